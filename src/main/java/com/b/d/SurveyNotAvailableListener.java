package com.b.d;

/** Implemented by the host activity: no survey is available. */
public interface SurveyNotAvailableListener {
    void a();
}
