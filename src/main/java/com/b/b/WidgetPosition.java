package com.b.b;

/** Where the survey indicator sits on the screen. */
public enum WidgetPosition {
    TOP_LEFT, TOP_RIGHT, MIDDLE_LEFT, MIDDLE_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT
}
