package com.b.d;

/** Implemented by the host activity: a survey is available (short survey?, its price). */
public interface SurveyReceivedListener {
    void a(boolean shortSurvey, int price);
}
