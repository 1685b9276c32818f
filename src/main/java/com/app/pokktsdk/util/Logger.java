/*
 * Provides a static logger controlled by one flag. When the flag is on, each level method writes
 * the message to the Android log under a fixed tag and appends it to a text file; when it is off,
 * they do nothing. setShouldLog supplies the flag and a context whose package name prefixes every
 * file entry. The file is found lazily on first write, on external storage if writable or
 * otherwise in the app's files directory, and cached in logFile. exportLog shares that cache and
 * lets the user pick a folder through FolderChooser, then copies the file there.
 */
package com.app.pokktsdk.util;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

public class Logger {

    /**
     * Off by default, so nothing is logged or saved until setShouldLog is called with true.
     */
    private static boolean shouldLog = false;
    private static Context context = null;
    static File logFile;
    static String TAG = "[POKKT-LOG]";
    private static String packageName = "";

    public static void setShouldLog(Context ctx, boolean shouldLog) {
        Logger.shouldLog = shouldLog;
        // A null context changes only the flag and keeps any earlier context and package name.
        if (ctx != null) {
            context = ctx;
            packageName = context.getPackageName();
        }
    }

    public static boolean getShouldLog() {
        return shouldLog;
    }

    public static void v(String log) {
        if (shouldLog) {
            saveToFile(log);
            Log.v(TAG, log);
        }
    }

    public static void e(String log) {
        if (shouldLog) {
            saveToFile(log);
            Log.e(TAG, log);
        }
    }

    public static void d(String log) {
        if (shouldLog) {
            saveToFile(log);
            Log.d(TAG, log);
        }
    }

    public static void i(String log) {
        if (shouldLog) {
            saveToFile(log);
            Log.i(TAG, log);
        }
    }

    public static void w(String log) {
        if (shouldLog) {
            saveToFile(log);
            Log.w(TAG, log);
        }
    }

    public static String buildExceptionString(String message, Throwable e) {
        StringWriter sw = new StringWriter();
        // The message comes first and the stack trace text follows it directly, with no separator.
        sw.write(message);
        e.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    public static void printStackTrace(Throwable e) {
        // Logs just the stack trace, with an empty message.
        printStackTrace("", e);
    }

    public static void printStackTrace(String message, Throwable e) {
        if (shouldLog) {
            saveToFile(buildExceptionString(message, e));
            Log.e(TAG, message, e);
        }
    }

    /**
     * Uses the context passed in, not the stored one, but is still gated by the flag.
     */
    public static void showToast(Context context, String log) {
        if (shouldLog) {
            Toast.makeText(context, log, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Chooses external storage when writable, otherwise the app's private files directory, and
     * creates the file if needed. Returns null when creation reports failure; exceptions inside
     * are logged here rather than thrown.
     */
    private static File getLogFile(Context context) throws IOException {
        File targetFile = null;
        try {
            if (AndroidDeviceInfo.isExternalStorageWritable(context)) {
                targetFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/pokktlogs.txt");
            } else {
                if(context != null) {
                    targetFile = new File(context.getFilesDir().getAbsolutePath() + "/pokktlogs.txt");
                }
            }

            if (!targetFile.exists()) {
                if (!targetFile.createNewFile()) {
                    targetFile = null;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return targetFile;
    }

    private static void saveToFile(String message) {
        BufferedWriter out = null;
        try {
            // Resolved only once; later calls reuse the cached file, including exportLog.
            if (logFile == null) {
                logFile = getLogFile(context);
            }
            if (logFile != null) {
                // Opens in append mode, and the file is opened and closed for each message, so
                // entries survive a crash without a separate flush step.
                out = new BufferedWriter(new FileWriter(logFile, true));
                // Each entry is the time in milliseconds, the package name and the message,
                // followed by a blank line, e.g. "123456789 com.example.app Ad loaded".
                out.write(System.currentTimeMillis() +" "+ packageName + " " + message);
                out.newLine();
                out.newLine();
                out.flush();
                out.close();
            } else {
                Log.e(TAG, "Could not log to file with debug on");
            }
        } catch (Exception e) {
            Log.e(TAG, "Could not log to file with debug on", e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Log.e(TAG, "Could not close file writer with debug on", e);
                }
            }
        }
    }

    public static void exportLog(final Activity context) {

        if (context == null) {
            Log.d(Logger.TAG, "Null context");
            return;
        }
        // Export stops unless external storage is writable, even when the log lives in the app's
        // private directory.
        if (!AndroidDeviceInfo.isExternalStorageWritable(context)) {
            Log.d(Logger.TAG, "Unable To Write To External Storage. No Permission.");
            return;
        }

        // Resolves the file here if nothing has been logged yet, so export can work before the
        // first write.
        if (logFile == null) {
            try {
                logFile = getLogFile(context);
            } catch (IOException noLogFile) {
                Log.e(TAG, "Could not export log to file with debug on", noLogFile);
            }
        }

        if (logFile == null) {
            Log.e(Logger.TAG, "Could not export log as log file is not initialized yet !!");
        } else {
            FolderChooser folchooser = new FolderChooser(context, new FolderChooser.Callback() {
                @Override
                public void onFolderSelected(String folderPath) {

                    Log.d(TAG, folderPath);
                    if (PokktUtils.hasValue(folderPath)) {
                        // The copy keeps the name pokktlogs.txt; if that file already exists in
                        // the chosen folder, it is reused as the copy target rather than created.
                        File targetFile = new File(folderPath + "/pokktlogs.txt");
                        try {
                            if (!targetFile.exists()) {
                                if (!targetFile.createNewFile()) {
                                    Log.e(TAG, "Could not create target file.. choose a different folder.");
                                    return;
                                }
                            }
                        } catch (IOException e) {
                            Log.e(TAG, "Could not create target file.. choose a different folder.", e);
                            return;
                        }
                        if (targetFile.exists()) {
                            FileUtils.copyFile(logFile, targetFile);
                        } else {
                            Log.d(TAG, "Failed to copy log file");
                        }
                    } else {
                        Log.d(TAG, "Invalid chosen directory");
                    }
                }
            });
            folchooser.chooseFolder();
        }
    }
}
