/*
 * Saves and loads Serializable objects in the application's default shared preferences, stored as
 * Base64 text under a caller-chosen key. Both methods do nothing and return null when SdkManager
 * has no application yet.
 */
package com.fenlania.internal.util;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.fenlania.internal.SdkManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class PrefsStore {
    public PrefsStore() {
    }

    // Stores the serialized object as a Base64 string in the default shared preferences.
    public static void save(Serializable object, String key) {
        // Without an application there is no context for preferences, so the object is silently
        // not saved.
        Application application = SdkManager.getInstance().application;
        if (application != null) {
            SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(application.getApplicationContext());
            SharedPreferences.Editor editor = preference.edit();
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();

            try {
                ObjectOutputStream objectStream = new ObjectOutputStream(byteStream);
                // A null object serializes as a null reference, which load later reads back as
                // null.
                objectStream.writeObject(object);
                byte[] bytes = byteStream.toByteArray();
                objectStream.close();
                byteStream.close();
                String arrayStr = Base64.encodeToString(bytes, 0);
                editor.putString(key, arrayStr);
                // commit writes synchronously on the calling thread.
                editor.commit();
            } catch (IOException e) {
                // A serialization failure, for example a non-serializable field, only prints the
                // trace and leaves the preference unchanged.
                e.printStackTrace();
            }

        }
    }

    // Reads back an object stored by save; an unreadable entry is overwritten with null.
    public static Object load(String key) {
        Object result = null;
        Application application = SdkManager.getInstance().application;
        if (application != null) {
            SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(application.getApplicationContext());
            // A missing key and an empty stored string both yield null.
            String personStr = preference.getString(key, "");
            if (!personStr.equals("")) {
                try {
                    // Decodes with the same flags that save encoded with.
                    byte[] bytes = Base64.decode(personStr, 0);
                    ByteArrayInputStream byteStream = new ByteArrayInputStream(bytes);
                    ObjectInputStream objectStream = new ObjectInputStream(byteStream);
                    Object loaded = objectStream.readObject();
                    byteStream.close();
                    objectStream.close();
                    result = loaded;
                } catch (Exception e) {
                    // Any failure, such as a changed class or corrupt text, replaces the entry
                    // with a serialized null so later loads succeed and return null.
                    save((Serializable)null, key);
                    e.printStackTrace();
                }
            }
        }

        return result;
    }
}
