/*
 * Manages an on-disk cache under the app's private files folder. Each app id gets separate folders
 * for videos, images, notification images and partly downloaded notification images. File names
 * are derived from download URLs, and helpers list, copy and recursively delete cached files.
 */
package com.app.pokktsdk.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Cached videos, banners and notification images, each kind in its own folder per app id under the
 * app's files folder.
 */
public class FileUtils {
    public static String getVideoFolderName(String appId) {
        return "pokkt/" + appId + "/videos";
    }

    public static String getImageFolderName(String appId) {
        return "pokkt/" + appId + "/images";
    }

    public static String getNotiImageFolderName(String appId) {
        return "pokkt/" + appId + "/notifications";
    }

    public static String getNotiImagePartFolderName(String appId) {
        return "pokkt/" + appId + "/notifications_part";
    }

    public static String getFilePath(Context context, String folder) {
        File dir = new File(context.getFilesDir(), folder);
        // Runs on every call, so asking for a path also creates the folder. The result is ignored
        // because an existing folder is fine.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * The local path for a URL: the network's name and the URL's last segment, with ".part" while
     * a download is still running.
     */
    public static String getFileName(Context context, String url, String folder, boolean isPart, String networkName) {
        String name = Uri.parse(url).getLastPathSegment();
        // For example, the path /media/clip.mp4 from network n in the videos folder gives
        // <files>/pokkt/<appId>/videos/n_clip.mp4, or n_clip.mp4.part while isPart is true.
        return getFilePath(context, folder) + "/" + networkName + "_" + name + (isPart ? ".part" : "");
    }

    public static List<String> getAllFiles(Context context, String folder) {
        String[] names = new File(getFilePath(context, folder)).list();
        // Only bare names come back, not paths. When the folder can't be listed, File.list gives
        // null and an empty, modifiable list is returned instead.
        return names == null ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(names));
    }

    public static void deleteFiles(File file) {
        // Depth first: children are removed before their folder, since a folder must be empty to
        // delete. For a plain file, listFiles gives null and only the file itself is deleted;
        // delete results are not checked.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFiles(child);
            }
        }
        file.delete();
    }

    public static void copyFile(File source, File target) {
        try {
            // Both streams close on leaving this block, also when a read or write throws.
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        } catch (Exception e) {
            // Errors end the copy and are only logged; the method returns normally either way.
            Logger.printStackTrace("Copy file failed", e);
        }
    }
}
