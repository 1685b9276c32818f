/*
 * Immutable event read once from a JSON object. The constructor uses the org.json opt getters, so
 * they never throw on an absent key. A missing text key leaves an empty string rather than null,
 * and a missing frequencyCount leaves 0.
 */
package com.app.pokktsdk.model;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The calendar event of a CALENDAR follow-up; times are "yyyy-MM-dd HH:mm".
 */
public class CalendarEventInfo implements Serializable {
    private final String startTime;
    private final String endTime;
    private final String title;
    private final String description;
    private final String frequency;
    private final int frequencyCount;

    public CalendarEventInfo(JSONObject json) {
        startTime = json.optString("startTime");
        endTime = json.optString("endTime");
        title = json.optString("title");
        description = json.optString("description");
        frequency = json.optString("frequency");
        frequencyCount = json.optInt("frequencyCount");
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getFrequency() {
        return frequency;
    }

    public int getFrequencyCount() {
        return frequencyCount;
    }
}
