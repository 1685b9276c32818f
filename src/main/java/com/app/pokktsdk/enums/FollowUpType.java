/*
 * Follow-up kinds; AdCampaign maps unknown or missing names to NONE.
 */
package com.app.pokktsdk.enums;

public enum FollowUpType {
    BANNER, CALENDAR, SURVEY, NONE
}
