/*
 * Lazily creates one process-wide wrapper around the private preferences file welledor_shared_pref
 * and offers typed get and put calls on it. Writes use commit, which writes before it returns, and
 * they log failures instead of throwing. Reads return fixed defaults when a key is absent: an
 * empty string, 0, false, or true for getBooleanOrTrue.
 */
package welledor.android.com.welledor.storage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import welledor.android.com.welledor.WelledorApplication;

/**
 * Single shared wrapper around the "welledor_shared_pref" file; every store reads and writes through
 * it.
 */
public class SharedPrefStore {
    private SharedPreferences prefs ;
    /**
     * Whichever getInstance overload runs first creates the instance; a later call with a
     * different Context returns the existing one and ignores that Context.
     */
    private static SharedPrefStore instance = null;

    private SharedPrefStore() {
        prefs =WelledorApplication.getInstance().getApplicationContext().getSharedPreferences("welledor_shared_pref", Context.MODE_PRIVATE);
    }
    private SharedPrefStore(Context context) {
        prefs = context.getSharedPreferences("welledor_shared_pref", Context.MODE_PRIVATE);
    }
    /**
     * On first use it reaches the file through WelledorApplication's application context, so that
     * application object must already exist.
     */
    public static SharedPrefStore getInstance() {
        if (instance == null) {
            instance = new SharedPrefStore();
        }
        return instance;
    }

    public static SharedPrefStore getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPrefStore(context);
        }
        return instance;
    }

    @SuppressLint("CommitPrefEdits")
    public void putString(String key, String value) {
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, value);
            // commit finishes the disk write on the calling thread before returning; its boolean
            // result is not checked.
            editor.commit();
        } catch (Exception e) {
            Log.e("[WelledorSharedPref]: ", "putPref(): ", e);
        }
    }

    public String getString(String key) {

        return prefs.getString(key, "");
    }

    @SuppressLint("CommitPrefEdits")
    public void putInt(String key, int value) {
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(key, value);

            editor.commit();
        } catch (Exception e) {
            Log.e("[WelledorSharedPref]: ", "putPref(): ", e);
        }
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }
    @SuppressLint("CommitPrefEdits")
    public void putBoolean(String key, boolean value) {
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(key, value);

            editor.commit();
        } catch (Exception e) {
            Log.e("[WelledorSharedPref]: ", "putPref(): ", e);
        }
    }

    /**
     * Removes every key in the shared file, including those written by all stores, and unlike the
     * put methods it lets exceptions propagate.
     */
    public void clear() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }
    /**
     * For settings that should read as on until they are first written.
     */
    public boolean getBooleanOrTrue(String key) {
        return prefs.getBoolean(key, true);
    }


}
