package com.fenlania.callback;

/** Told when the user leaves the survey wall. */
public interface SurveyCallback {
    void onSurveyClosed();
}
