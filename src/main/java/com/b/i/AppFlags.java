package com.b.i;

/** Whether the app asked to keep the survey indicator hidden. */
public class AppFlags {
    public static boolean shouldHide;
}
