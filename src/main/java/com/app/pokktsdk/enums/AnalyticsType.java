/*
 * Analytics backends as plain constants with no data or behaviour.
 */
package com.app.pokktsdk.enums;

public enum AnalyticsType {
    GOOGLE_ANALYTICS, MIXPANEL, FLURRY, FABRIC
}
