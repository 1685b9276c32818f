package com.b.f;

import org.json.JSONException;
import org.json.JSONObject;

/** The survey result the host last reported, and whether the user has accepted the overlay. */
public class SurveySession {
    private boolean completed;
    private int reward;
    private boolean accepted;

    public boolean getResultCode() {
        return completed;
    }

    public int getResultData() {
        return reward;
    }

    public void setAccepted(boolean accepted) {
        this.accepted = accepted;
    }

    public boolean hasAccepted() {
        return accepted;
    }

    /** Takes the result from a host reply that carries one. */
    void update(String reply) {
        try {
            JSONObject json = new JSONObject(reply);
            if (json.has("completed")) {
                completed = json.getBoolean("completed");
                reward = json.optInt("reward");
            }
        } catch (JSONException e) {
            // not a result
        }
    }

    public String toJson() {
        try {
            return new JSONObject().put("completed", completed).put("reward", reward).put("accepted", accepted).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
