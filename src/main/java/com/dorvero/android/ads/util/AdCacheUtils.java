package com.dorvero.android.ads.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes ad markup to files that the web view loads.
 */
public final class AdCacheUtils {

    private AdCacheUtils() {
    }

    public static File getExternalCache(Context context) {
        return context.getExternalCacheDir();
    }

    /**
     * Writes the ad markup fetched from url; returns null when it cannot be written.
     */
    public static CachedAdFile cacheAdFile(String markup, String url, Context context) {
        return cacheAd(markup, url, context);
    }

    public static CachedAdFile cacheAd(String content, String key, Context context) {
        CachedAdFile file = new CachedAdFile(context.getCacheDir());
        try {
            FileOutputStream out = new FileOutputStream(file.getPath(key));
            try {
                out.write(content.getBytes("UTF-8"));
            } finally {
                out.close();
            }
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
