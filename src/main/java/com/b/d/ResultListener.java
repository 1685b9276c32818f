package com.b.d;

/** Told when the survey panel closes: whether a survey was completed, and its reward. */
public interface ResultListener {
    void onResult(boolean completed, int reward);
}
