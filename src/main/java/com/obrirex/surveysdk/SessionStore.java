package com.obrirex.surveysdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The member's credentials and registered id, kept in the SDK's own shared preferences.
 * A store opened writable edits them; one opened read-only only reads them.
 */
class SessionStore {
    private final SharedPreferences prefs;
    private final SharedPreferences.Editor editor;

    SessionStore(Context context, boolean writable) {
        prefs = context.getSharedPreferences("obrirex_session", Context.MODE_PRIVATE);
        editor = writable ? prefs.edit() : null;
    }

    void clear() {
        editor.clear().commit();
    }

    void saveCredentials(String memberId, String key) {
        editor.putString("member_id", memberId).putString("key", key).commit();
    }

    String getKey() {
        return prefs.getString("key", null);
    }

    String getMemberId() {
        return prefs.getString("member_id", null);
    }

    String getRegisteredId() {
        return prefs.getString("registered_id", null);
    }

    void setRegisteredId(String registeredId) {
        editor.putString("registered_id", registeredId).commit();
    }
}
