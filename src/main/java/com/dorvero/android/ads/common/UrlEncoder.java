package com.dorvero.android.ads.common;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class UrlEncoder {

    private UrlEncoder() {
    }

    /**
     * URL-encodes the text; an unknown encoding leaves it unchanged.
     */
    public static String encode(String text, String encoding) {
        try {
            return URLEncoder.encode(text, encoding);
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
