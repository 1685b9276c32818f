/*
 * Integration choices: video only, offerwall only, or all features.
 */
package com.app.pokktsdk.enums;

public enum PokktIntegrationType {
    INTEGRATION_TYPE_VIDEO_ONLY, INTEGRATION_TYPE_OFFERWALL_ONLY, INTEGRATION_TYPE_ALL
}
