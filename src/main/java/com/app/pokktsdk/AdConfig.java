/*
 * Holds one ad slot's identity, its screen name and rewarded flag, fixed at construction, plus
 * playback options that stay mutable. Skip, skip confirmation and mute start on, the back button
 * starts enabled, skip time starts at 0 and the texts at null. Identity alone drives equals and
 * hashCode, so the options can change while a config serves as a map key.
 */
package com.app.pokktsdk;

import java.io.Serializable;

/**
 * One ad slot (screen name and whether it is rewarded) and how its video plays. State is kept per
 * slot, so two configs are equal when the screen name and the reward flag match.
 */
public class AdConfig implements Serializable, Cloneable {
    private final String screenName;
    private final boolean rewarded;
    private boolean backButtonDisabled;
    private boolean shouldAllowSkip = true;
    private boolean shouldSkipConfirm = true;
    private boolean allowMute = true;
    private int defaultSkipTime;
    private String skipTimerMessage;
    private String incentiveMessage;
    private String skipConfirmMessage;
    private String skipConfirmYesLabel;
    private String skipConfirmNoLabel;

    public AdConfig(String screenName, boolean rewarded) {
        // Null becomes an empty name, so equals and hashCode never meet a null.
        this.screenName = screenName == null ? "" : screenName;
        this.rewarded = rewarded;
    }

    public String getScreenName() {
        return screenName;
    }

    public boolean isRewarded() {
        return rewarded;
    }

    public boolean isBackButtonDisabled() {
        return backButtonDisabled;
    }

    public void setBackButtonDisabled(boolean backButtonDisabled) {
        this.backButtonDisabled = backButtonDisabled;
    }

    public boolean isShouldAllowSkip() {
        return shouldAllowSkip;
    }

    public void setShouldAllowSkip(boolean shouldAllowSkip) {
        this.shouldAllowSkip = shouldAllowSkip;
    }

    public boolean getShouldSkipConfirm() {
        return shouldSkipConfirm;
    }

    public void setShouldSkipConfirm(boolean shouldSkipConfirm) {
        this.shouldSkipConfirm = shouldSkipConfirm;
    }

    public boolean isAllowMute() {
        return allowMute;
    }

    public void setAllowMute(boolean allowMute) {
        this.allowMute = allowMute;
    }

    public int getDefaultSkipTime() {
        return defaultSkipTime;
    }

    /**
     * Stored as given, with no range check.
     */
    public void setDefaultSkipTime(int defaultSkipTime) {
        this.defaultSkipTime = defaultSkipTime;
    }

    public String getSkipTimerMessage() {
        return skipTimerMessage;
    }

    public void setSkipTimerMessage(String skipTimerMessage) {
        this.skipTimerMessage = skipTimerMessage;
    }

    public String getIncentiveMessage() {
        return incentiveMessage;
    }

    public void setIncentiveMessage(String incentiveMessage) {
        this.incentiveMessage = incentiveMessage;
    }

    public String getSkipConfirmMessage() {
        return skipConfirmMessage;
    }

    public void setSkipConfirmMessage(String skipConfirmMessage) {
        this.skipConfirmMessage = skipConfirmMessage;
    }

    public String getSkipConfirmYesLabel() {
        return skipConfirmYesLabel;
    }

    public void setSkipConfirmYesLabel(String skipConfirmYesLabel) {
        this.skipConfirmYesLabel = skipConfirmYesLabel;
    }

    public String getSkipConfirmNoLabel() {
        return skipConfirmNoLabel;
    }

    public void setSkipConfirmNoLabel(String skipConfirmNoLabel) {
        this.skipConfirmNoLabel = skipConfirmNoLabel;
    }

    @Override
    public AdConfig clone() {
        try {
            // Field-by-field copy; every field is a primitive or an immutable String, so the clone
            // shares nothing mutable with the original.
            return (AdConfig) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen, since the class implements Cloneable.
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        // Also false for null.
        if (!(o instanceof AdConfig)) {
            return false;
        }
        AdConfig that = (AdConfig) o;
        // Options such as skip settings and messages are ignored, so two differently tuned configs
        // for one slot compare equal.
        return rewarded == that.rewarded && screenName.equals(that.screenName);
    }

    @Override
    public int hashCode() {
        // For the same name, the rewarded slot hashes exactly 1 higher than the non-rewarded one,
        // even when the multiplication wraps.
        return 31 * screenName.hashCode() + (rewarded ? 1 : 0);
    }
}
