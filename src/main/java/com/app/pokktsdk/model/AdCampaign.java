/*
 * Holds one campaign parsed from a JSON object, plus the network it came from. The JSON
 * constructor reads each key with optString, optInt or optDouble, so a missing key gives an empty
 * string, 0 or the stated default instead of an exception. The no-arg constructor instead leaves
 * strings null. After construction only skip, gratified and videoTime have setters, and the two
 * path methods map the creative URLs to local cached files through FileUtils, keyed by the
 * network's name. Java serialization of this object succeeds only if its Network and
 * CalendarEventInfo are serializable too.
 */
package com.app.pokktsdk.model;

import android.content.Context;

import com.app.pokktsdk.enums.FollowUpType;
import com.app.pokktsdk.util.FileUtils;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A campaign from the ad server's campaign list: its video or HTML creative, how the player treats
 * it (flags are -1 off, 1 on, 0 as the AdConfig says) and its follow-up.
 */
public class AdCampaign implements Serializable {
    private String offerId;
    private String campaignId;
    private String trackId;
    private String campaignFormUrl;
    private String bannerSrc;
    private String bannerClickUrl;
    private String surveyUrl;
    private String surveyFallbackUrl;
    private String videoClickUrl;
    private String interstitialCreative;
    private String interstitialBaseUrl;
    private String branding;
    private String skipTimerMessage;
    private String incentiveMessage;
    private String gratificationMessage;
    private String customSkipMessage;
    private String skipConfirmYesLabel;
    private String skipConfirmNoLabel;
    private String moatPartnerId;
    private int backButtonDisableFlag;
    private int allowMute;
    private int allowSkipConfirm;
    private int gratificationTime;
    private int expiryDays;
    private float vc;
    private int skip;
    /**
     * 100 is also the JSON default, so both constructors start from the same value.
     */
    private int surveyPrefetchProgress = 100;
    private FollowUpType followUpType = FollowUpType.NONE;
    private CalendarEventInfo calendarEventInfo;
    /**
     * Final and filled only by the JSON constructor. getMoatAdIds hands out this map itself, so
     * changes a caller makes to it stick.
     */
    private final HashMap<String, String> moatAdIds = new HashMap<String, String>();
    /**
     * Its name chooses where cached files are looked up, so the path methods need it non-null.
     */
    private Network network;
    /**
     * Not read from the JSON; it stays false until setGratified is called.
     */
    private boolean gratified;
    private String videoTime;

    /**
     * Leaves every string and the network null and every int at 0, so isBannerAvailable reports
     * false.
     */
    public AdCampaign() {
    }

    public AdCampaign(JSONObject json, Network network) {
        this.network = network;
        // optString yields an empty string for a missing key, so strings from this constructor are
        // not null when the key is absent.
        offerId = json.optString("offerId");
        campaignId = json.optString("campaignId");
        trackId = json.optString("trackId");
        campaignFormUrl = json.optString("campaignFormUrl");
        bannerSrc = json.optString("bannerSrc");
        bannerClickUrl = json.optString("bannerClickUrl");
        surveyUrl = json.optString("surveyUrl");
        surveyFallbackUrl = json.optString("surveyFallbackUrl");
        videoClickUrl = json.optString("videoClickUrl");
        interstitialCreative = json.optString("interstitialCreative");
        interstitialBaseUrl = json.optString("interstitialBaseUrl");
        branding = json.optString("branding");
        skipTimerMessage = json.optString("skipTimerMessage");
        incentiveMessage = json.optString("incentiveMessage");
        gratificationMessage = json.optString("gratificationMessage");
        customSkipMessage = json.optString("customSkipMessage");
        skipConfirmYesLabel = json.optString("skipConfirmYesLabel");
        skipConfirmNoLabel = json.optString("skipConfirmNoLabel");
        moatPartnerId = json.optString("moatPartnerId");
        // optInt yields 0 for a missing or non-numeric value, so a missing flag lands on 0.
        backButtonDisableFlag = json.optInt("backButtonDisableFlag");
        allowMute = json.optInt("allowMute");
        allowSkipConfirm = json.optInt("allowSkipConfirm");
        gratificationTime = json.optInt("gratificationTime");
        expiryDays = json.optInt("expiryDays");
        // optDouble falls back to 0 and the result is narrowed to float: 2.5 stays 2.5f, while 0.1
        // becomes the nearest float.
        vc = (float) json.optDouble("vc", 0);
        skip = json.optInt("skip");
        surveyPrefetchProgress = json.optInt("surveyPrefetchProgress", 100);
        try {
            // valueOf needs the exact constant name: BANNER parses, banner throws and falls back
            // to NONE. A missing key parses the default NONE.
            followUpType = FollowUpType.valueOf(json.optString("followUpType", "NONE"));
        } catch (IllegalArgumentException e) {
            followUpType = FollowUpType.NONE;
        }
        // optJSONObject gives null when the key is missing or not an object, leaving
        // calendarEventInfo null.
        JSONObject calendar = json.optJSONObject("calendarEvent");
        if (calendar != null) {
            calendarEventInfo = new CalendarEventInfo(calendar);
        }
        JSONObject ids = json.optJSONObject("moatAdIds");
        if (ids != null) {
            // Every key is copied with its value read through optString.
            for (Iterator<String> keys = ids.keys(); keys.hasNext(); ) {
                String key = keys.next();
                moatAdIds.put(key, ids.optString(key));
            }
        }
    }

    public String getOfferId() {
        return offerId;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public String getTrackId() {
        return trackId;
    }

    public String getCampaignFormUrl() {
        return campaignFormUrl;
    }

    public String getBannerSrc() {
        return bannerSrc;
    }

    public String getBannerClickUrl() {
        return bannerClickUrl;
    }

    public String getSurveyUrl() {
        return surveyUrl;
    }

    public String getSurveyFallbackUrl() {
        return surveyFallbackUrl;
    }

    public String getVideoClickUrl() {
        return videoClickUrl;
    }

    public String getInterstitialCreative() {
        return interstitialCreative;
    }

    public String getInterstitialBaseUrl() {
        return interstitialBaseUrl;
    }

    public String getBranding() {
        return branding;
    }

    public String getSkipTimerMessage() {
        return skipTimerMessage;
    }

    public String getIncentiveMessage() {
        return incentiveMessage;
    }

    public String getGratificationMessage() {
        return gratificationMessage;
    }

    public String getCustomSkipMessage() {
        return customSkipMessage;
    }

    public String getSkipConfirmYesLabel() {
        return skipConfirmYesLabel;
    }

    public String getSkipConfirmNoLabel() {
        return skipConfirmNoLabel;
    }

    public String getMoatPartnerId() {
        return moatPartnerId;
    }

    public int getBackButtonDisableFlag() {
        return backButtonDisableFlag;
    }

    public int getAllowMute() {
        return allowMute;
    }

    public int getAllowSkipConfirm() {
        return allowSkipConfirm;
    }

    public int getGratificationTime() {
        return gratificationTime;
    }

    public int getExpiryDays() {
        return expiryDays;
    }

    public float getVc() {
        return vc;
    }

    public int getSkip() {
        return skip;
    }

    /**
     * The only setter for a field that was parsed from the JSON; it changes the skip value after
     * construction.
     */
    public void setSkip(int skip) {
        this.skip = skip;
    }

    public int getSurveyPrefetchProgress() {
        return surveyPrefetchProgress;
    }

    public FollowUpType getFollowUpType() {
        return followUpType;
    }

    public CalendarEventInfo getCalendarEventInfo() {
        return calendarEventInfo;
    }

    public Map<String, String> getMoatAdIds() {
        return moatAdIds;
    }

    public Network getNetwork() {
        return network;
    }

    public boolean isGratified() {
        return gratified;
    }

    public void setGratified(boolean gratified) {
        this.gratified = gratified;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public boolean isBannerAvailable() {
        // Trimming makes a whitespace-only source count as no banner, and the null check covers
        // the no-arg constructor.
        return bannerSrc != null && bannerSrc.trim().length() > 0;
    }

    /** The local path of the cached video. */
    public String getVideoUrl(Context context, String folder) {
        // The URL is trimmed before the lookup, so a value with stray spaces maps to the same file
        // as the bare URL.
        return FileUtils.getFileName(context, campaignFormUrl.trim(), folder, false, network.getName());
    }

    /** The local path of the cached banner. */
    public String getBannerUrl(Context context, String folder) {
        return FileUtils.getFileName(context, bannerSrc.trim(), folder, false, network.getName());
    }
}
