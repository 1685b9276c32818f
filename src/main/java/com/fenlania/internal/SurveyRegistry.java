package com.fenlania.internal;

import com.fenlania.callback.SurveyCallback;

/** Holds the app's survey callback for the survey wall. */
public class SurveyRegistry {
    private static final SurveyRegistry instance = new SurveyRegistry();
    public SurveyCallback callback;

    public static SurveyRegistry getInstance() {
        return instance;
    }
}
