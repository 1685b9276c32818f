package com.b.d;

/** Implemented by the host activity: a survey is available (short survey?, its price). */
public interface d {
    void a(boolean shortSurvey, int price);
}
