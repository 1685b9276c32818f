/*
 * Each constant pairs a number with a text. The numbers run from 1 to 23 in declaration order and
 * every text differs, so getValue currently equals ordinal plus one.
 */
package com.app.pokktsdk.enums;

/**
 * Events reported to the ad server: a number and the tracker type sent with it.
 */
public enum PokktEvents {
    VIDEO_EVENT_IMPRESSION(1, "impression"),
    VIDEO_EVENT_START(2, "start"),
    VIDEO_EVENT_FIRSTQUARTILE(3, "firstQuartile"),
    VIDEO_EVENT_MIDPOINT(4, "midpoint"),
    VIDEO_EVENT_THIRDQUARTILE(5, "thirdQuartile"),
    VIDEO_EVENT_COMPLETE(6, "complete"),
    VIDEO_EVENT_PAUSE(7, "pause"),
    VIDEO_EVENT_MUTE(8, "mute"),
    VIDEO_EVENT_UNMUTE(9, "unmute"),
    VIDEO_EVENT_SKIP(10, "skip"),
    VIDEO_EVENT_VIEW_CLICK(11, "click"),
    VIDEO_EVENT_CLOSED(12, "close"),
    VIDEO_EVENT_CREATIVE_VIEW(13, "creativeView"),
    VIDEO_EVENT_BANNER_CLICK(14, "bannerClick"),
    VIDEO_EVENT_GRATIFICATION(15, "gratification"),
    VIDEO_EVENT_PLAY_BUTTON_CLICK(16, "playButtonClick"),
    VIDEO_EVENT_PLAY_ERROR(17, "playError"),
    VIDEO_EVENT_FILE_ERROR(18, "fileError"),
    VIDEO_EVENT_AD_AVAILABLE(19, "adAvailable"),
    SURVEY_FETCH_EVENT(20, "surveyFetch"),
    SURVEY_SHOWN_EVENT(21, "surveyShown"),
    CALENDAR_EVENT_ADDED(22, "calendarEventAdded"),
    APP_INSTALLED_SUCCESS(23, "appInstalled");

    /**
     * Keeps the number stable: inserting a constant in the middle would shift ordinal() but leave
     * every getValue unchanged.
     */
    private final int value;
    /**
     * The tracker text, which can differ from the constant name; for example,
     * VIDEO_EVENT_VIEW_CLICK gives click.
     */
    private final String description;

    PokktEvents(int value, String description) {
        this.value = value;
        this.description = description;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
