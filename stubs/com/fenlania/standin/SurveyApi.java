// Stand-in for the com.fenlania survey wall's API (an outside survey service), on this machine's loopback.
package com.fenlania.standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import standin.LoopbackServer;

/**
 * Stand-in for the com.fenlania survey API (set the setting fenlania.host to its base()): checks
 * the SDK version, logs devices in as players with an offer, counts sessions and impressions,
 * records tracked survey URLs, and reports each player's completed surveys once as rewards.
 */
public class SurveyApi extends LoopbackServer {
    private final String token;
    private final String minimumVersion;
    private final String latestVersion;
    private final boolean surveysAvailable;
    private final Map<String, Integer> players = new HashMap<>();
    private final Map<Integer, JSONArray> completed = new HashMap<>();
    public final List<String> trackedUrls = new ArrayList<>();
    private int records;

    public SurveyApi(String token, String minimumVersion, String latestVersion, boolean surveysAvailable) {
        this.token = token;
        this.minimumVersion = minimumVersion;
        this.latestVersion = latestVersion;
        this.surveysAvailable = surveysAvailable;
    }

    /** The survey provider's side: a player finished a survey worth points. */
    public synchronized void completeSurvey(int playerId, String cpIdentifier, int points) throws Exception {
        if (!completed.containsKey(playerId)) {
            completed.put(playerId, new JSONArray());
        }
        completed.get(playerId).put(new JSONObject().put("cp_identifier", cpIdentifier).put("vc_reward", points));
    }

    @Override
    protected synchronized String[] handle(String method, String path, String query, String body) throws Exception {
        String key = path.substring(1);
        JSONObject in = method.equals("GET") ? new JSONObject(form(query)) : new JSONObject(body).getJSONObject(key);
        JSONObject out = new JSONObject();
        if (key.equals("versions")) {
            String version = in.getString("version");
            out.put("status", version.compareTo(minimumVersion) < 0 ? 2 : version.compareTo(latestVersion) < 0 ? 1 : 0);
        } else if (key.equals("campaign_survey_urls")) {
            trackedUrls.add(in.getString("survey_url"));
        } else if (!token.equals(in.optString("api_token", token))) {
            return new String[]{"application/json", "{}", "401"};
        } else if (key.equals("device_players")) {
            String player = in.optString("device_identifier") + "/" + in.optString("user_identifier");
            if (!players.containsKey(player)) {
                players.put(player, players.size() + 1);
            }
            int id = players.get(player);
            out.put("message_hash", new JSONObject().put("abandon_alert_title", "Leave survey?").put("abandon", "You will lose this survey.")
                    .put("abandon_alert_continue", "Leave").put("abandon_alert_cancel", "Stay"));
            out.put("offer_url", base() + "/offer?player=" + id);
            out.put("abandon_url", base() + "/abandon?cp={CP_IDENTIFIER}");
            out.put("id", id).put("has_offer", surveysAvailable).put("server_to_server", false);
            out.put("offer_reason", surveysAvailable ? 0 : 1).put("reason_comment", surveysAvailable ? "" : "No survey for this player");
        } else if (key.equals("app_sessions") || key.equals("app_impressions")) {
            out.put("id", ++records);
        } else if (key.equals("campaign_completes")) {
            JSONArray rewards = completed.remove(in.getInt("device_player_id"));
            out.put("rewards", rewards == null ? new JSONArray() : rewards);
        } else {
            return new String[]{"text/html", "<html><body>Survey</body></html>"};
        }
        return new String[]{"application/json", new JSONObject().put(key, out).toString()};
    }
}
