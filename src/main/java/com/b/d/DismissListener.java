package com.b.d;

/** Told when the user dismisses the survey panel. */
public interface DismissListener {
    void onDismissed();
}
