/*
 * Six player states as plain constants; no transitions are kept here.
 */
package com.app.pokktsdk.enums;

public enum VideoPlayerState {
    INCOMPLETE, PLAYING, PAUSED, COMPLETE, SKIPPED, OBSCURED
}
