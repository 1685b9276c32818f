package com.privinex.sdk.rest;

/** The member's profile answers for this run of the offer wall; -1 is unanswered. */
public class AdscendSession {
    private static final AdscendSession instance = new AdscendSession();
    public int highestEducationIndex = -1;

    public static AdscendSession getInstance() {
        return instance;
    }
}
