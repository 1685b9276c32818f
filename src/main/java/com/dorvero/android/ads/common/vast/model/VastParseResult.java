/*
 * Turns VAST XML into a cached ad holding the first media file URL, the click-through URL, the
 * skip offset, companion markup or URL, and tracking URLs grouped by event name. parse walks the
 * start tags once with a pull parser and fills one result object as tags appear, so later
 * click-through and companion tags overwrite earlier ones. The track methods then hand the stored
 * URL list for an event to a new EventTracker.
 */
package com.dorvero.android.ads.common.vast.model;

import android.content.Context;
import android.util.Xml;

import com.dorvero.android.ads.tracking.EventTracker;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

/**
 * A parsed VAST inline ad: media file, click-through, skip offset, tracking events and companion.
 */
public class VastParseResult extends CachedAd {

    private String videoUrl;
    private String clickThrough;
    /** Seconds before the ad may be skipped; -1 when the ad has no skip offset. */
    public int skipOffset = -1;

    /**
     * Parses VAST XML; returns null when it holds no media file.
     */
    public static VastParseResult parse(String xml) {
        VastParseResult result = new VastParseResult();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            String event = null;
            // Only start tags are handled; nextText reads an element's text up to its end tag, and
            // the loop continues after that element.
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                String name = parser.getName();
                if ("Linear".equals(name) && parser.getAttributeValue(null, "skipoffset") != null) {
                    result.skipOffset = seconds(parser.getAttributeValue(null, "skipoffset"));
                } else if ("Impression".equals(name)) {
                    result.add("impression", parser.nextText());
                } else if ("Tracking".equals(name)) {
                    // A Tracking tag without an event attribute gives null, and add then drops its
                    // URL.
                    event = parser.getAttributeValue(null, "event");
                    result.add(event, parser.nextText());
                } else if ("ClickThrough".equals(name)) {
                    result.clickThrough = parser.nextText().trim();
                } else if ("ClickTracking".equals(name)) {
                    result.add("click", parser.nextText());
                } else if ("MediaFile".equals(name) && result.videoUrl == null) {
                    result.videoUrl = parser.nextText().trim();
                } else if ("StaticResource".equals(name) || "IFrameResource".equals(name)) {
                    result.companionUrl = parser.nextText().trim();
                } else if ("HTMLResource".equals(name)) {
                    result.companionData = parser.nextText().trim();
                }
            }
        } catch (Exception e) {
            // Any parse or number-format error, including a malformed skipoffset, discards the
            // whole result.
            return null;
        }
        return result.videoUrl == null ? null : result;
    }

    private static int seconds(String hms) {
        String[] parts = hms.trim().split(":");
        if (parts.length != 3) {
            return -1;
        }
        // Example: "00:00:05.5" gives 0*3600 + 0*60 + 5.5 = 5.5, truncated to 5 seconds; a value
        // without exactly three colon-separated parts, such as a percentage, gives -1.
        return (int) (Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Float.parseFloat(parts[2]));
    }

    private void add(String event, String url) {
        if (event == null) {
            return;
        }
        List<String> urls = trackingUrls.get(event);
        if (urls == null) {
            // The list is created at the first URL for an event, so getTrackingUrls later returns
            // that same list with its URLs in document order.
            trackingUrls.put(event, urls = new ArrayList<String>());
        }
        urls.add(url.trim());
    }

    public String getVideoUrl(Context context) {
        return videoUrl;
    }

    public String getInteractionUrl() {
        return clickThrough;
    }

    public void trackClick() {
        new EventTracker().fireUrls(getTrackingUrls("click"));
    }

    public void trackInteraction() {
        new EventTracker().fireUrls(getTrackingUrls("interaction"));
    }

    public void trackEvent(String event) {
        new EventTracker().fireUrls(getTrackingUrls(event));
    }
}
