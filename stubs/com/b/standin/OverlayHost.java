// Stand-in for the com.b survey overlay's host (an outside survey service), on this machine's loopback.
package com.b.standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import standin.LoopbackServer;

/**
 * Stand-in for the com.b survey overlay's host (set the setting b.host to its base()): serves the
 * widget page, registers devices of a known api key with a secret and, when it has one, a survey;
 * keeps what devices post (attributes, answers), and reports a completed survey with its reward.
 */
public class OverlayHost extends LoopbackServer {
    private final String apiKey;
    private final int price;
    private final boolean surveyAvailable;
    private final Map<String, String> devices = new HashMap<>();
    public final List<String> posts = new ArrayList<>();

    public OverlayHost(String apiKey, int price, boolean surveyAvailable) {
        this.apiKey = apiKey;
        this.price = price;
        this.surveyAvailable = surveyAvailable;
    }

    @Override
    protected synchronized String[] handle(String method, String path, String query, String body) throws Exception {
        if (path.equals("/v2/widget")) {
            return new String[]{"text/html", "<html><body><script>Overlay.init();</script></body></html>"};
        }
        if (path.equals("/v2/device/register")) {
            JSONObject device = new JSONObject(body);
            JSONObject reply = new JSONObject();
            if (apiKey.equals(device.optString("api_key"))) {
                String secret = "S" + (devices.size() + 1);
                devices.put(secret, device.optString("request_uuid"));
                reply.put("secret", secret);
                if (surveyAvailable) {
                    reply.put("survey", new JSONObject().put("price", price).put("short_survey", false)
                            .put("content", "<html><body><form onsubmit=\"Overlay.postJson('/v2/survey/complete', '{}', 'true')\"></form></body></html>"));
                }
            }
            return new String[]{"application/json", reply.toString()};
        }
        posts.add(path + " " + body);
        if (path.equals("/v2/survey/complete")) {
            return new String[]{"application/json", new JSONObject().put("completed", true).put("reward", price).toString()};
        }
        return new String[]{"application/json", "{}"};
    }
}
