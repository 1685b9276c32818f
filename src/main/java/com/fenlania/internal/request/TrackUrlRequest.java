/*
 * Request that reports a survey URL for a campaign identifier. It turns off requiresAuth and puts
 * both values into params in the constructor, before any build step.
 */
package com.fenlania.internal.request;

public class TrackUrlRequest extends BaseRequest {

    public String cpIdentifier;
    public String surveyUrl;

    public TrackUrlRequest(String cpIdentifier, String surveyUrl) {
        this.name = "Track URL";
        this.key = "campaign_survey_urls";
        this.requiresAuth = false;

        this.cpIdentifier = cpIdentifier;
        this.surveyUrl = surveyUrl;

        this.params.put("cp_identifier", this.cpIdentifier);
        this.params.put("survey_url", this.surveyUrl);
    }
}
