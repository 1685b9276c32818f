/*
 * Builds the common request headers: the system http.agent property, when it is set, becomes
 * User-Agent, and the default locale's language code, such as en, becomes Accept-Language.
 */
package com.dorvero.android.ads.util;

import android.content.Context;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * Headers of every SDK request: user agent and language.
     */
    public static Map<String, String> buildHeaders(Context context) {
        Map<String, String> headers = new HashMap<String, String>();
        String agent = System.getProperty("http.agent");
        if (agent != null) {
            headers.put("User-Agent", agent);
        }
        headers.put("Accept-Language", Locale.getDefault().getLanguage());
        return headers;
    }

    public static Map<String, String> getRequestHeaders(Context context) {
        return buildHeaders(context);
    }
}
