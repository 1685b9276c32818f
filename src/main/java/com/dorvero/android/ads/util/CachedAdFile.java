package com.dorvero.android.ads.util;

import java.io.File;

/**
 * The folder where ad files are written; each key names one file in it.
 */
public final class CachedAdFile {

    private final File folder;

    CachedAdFile(File folder) {
        this.folder = folder;
    }

    public String getPath(String key) {
        return new File(folder, "vmax_" + Integer.toHexString(key.hashCode()) + ".html").getPath();
    }
}
