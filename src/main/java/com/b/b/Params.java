/*
 * Holds the overlay's settings. The api key is fixed at construction; the other fields stay public
 * and changeable, with the widget at top left unless set.
 */
package com.b.b;

/** The overlay's settings, made by OverlayManager.ParamsBuilder. */
public class Params {
    public final String apiKey;
    public int indicatorPadding;
    public WidgetPosition position = WidgetPosition.TOP_LEFT;
    public String requestUuid;
    public boolean releaseMode;
    public boolean customMode;

    public Params(String apiKey) {
        this.apiKey = apiKey;
    }
}
