/*
 * Holds the record id returned for a session. If "id" is missing or not an integer, the JSON
 * constructor leaves it at 0.
 */
package com.fenlania.internal.request;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionEvent {
    public int recordId = 0;

    public SessionEvent(JSONObject json) {
        try {
            recordId = json.getInt("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public SessionEvent() {
    }
}
