/*
 * Base for an app's rewarded video callbacks: subclasses supply the three outcome methods, and the
 * popup hooks pick each popup's texts and return whether to show it. Every hook in this class
 * returns true. The pre and no-fill defaults are public static fields that any code can change,
 * and they are read at call time; the post and interrupted defaults are fixed strings.
 */
package com.dorvero.android.ads.reward;

import android.content.Context;

/**
 * Rewarded video callbacks. Each handle...Popup hook returns whether the SDK shows its popup, with
 * the texts given (null for the default text).
 */
public abstract class RewardVideoDelegate {

    public static String noFillMessage = "No video is available right now. Please try again later.";
    public static String noFillTitle = "No video";
    public static String preMessage = "Watch the whole video to earn your reward.";
    public static String preTitle = "Earn a reward";

    /** The texts of the popup being shown. */
    public String popupTitle;
    public String popupMessage;

    public RewardVideoDelegate(Context context) {
    }

    public abstract void onRewardVideoCompleted(long reward);

    public abstract void onRewardVideoInterrupted(String message);

    public abstract void onRewardVideoPlaybackError(String message);

    /**
     * Null texts fall back to the defaults one by one, so handleNoFillPopup(null, "Oops") keeps
     * the title Oops but takes noFillMessage. The result is left in popupTitle and popupMessage
     * for the caller to read.
     */
    private boolean popup(String message, String title, String defaultMessage, String defaultTitle) {
        popupMessage = message != null ? message : defaultMessage;
        popupTitle = title != null ? title : defaultTitle;
        return true;
    }

    public boolean handleShowPrePopup(String message, String title) {
        return popup(message, title, preMessage, preTitle);
    }

    public boolean handleShowPostPopup(String message, String title) {
        return popup(message, title, "Your reward has been credited.", "Reward earned");
    }

    public boolean handleAdInterruptedPopup(String message, String title) {
        return popup(message, title, "The video was not watched to its end, so no reward was credited.", "No reward");
    }

    public boolean handleNoFillPopup(String message, String title) {
        return popup(message, title, noFillMessage, noFillTitle);
    }

    public boolean handleImpressionCapPopup() {
        return true;
    }
}
