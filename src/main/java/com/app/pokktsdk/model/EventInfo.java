/*
 * Mutable event description for the tracker tasks: SendTrackerTask reads the campaign and
 * trackerType, while SendAppInstallEventTask reads only eventType's numeric value.
 */
package com.app.pokktsdk.model;

import com.app.pokktsdk.enums.PokktEvents;

public class EventInfo {
    private AdCampaign adCampaign;
    /**
     * SendTrackerTask treats the event as a completion only when this text equals
     * VIDEO_EVENT_COMPLETE's description exactly.
     */
    private String trackerType;
    private PokktEvents eventType;

    public AdCampaign getAdCampaign() {
        return adCampaign;
    }

    public void setAdCampaign(AdCampaign adCampaign) {
        this.adCampaign = adCampaign;
    }

    public String getTrackerType() {
        return trackerType;
    }

    public void setTrackerType(String trackerType) {
        this.trackerType = trackerType;
    }

    public PokktEvents getEventType() {
        return eventType;
    }

    public void setEventType(PokktEvents eventType) {
        this.eventType = eventType;
    }
}
