// Stand-in for the reward dialog's ad server (an outside ad service), on this machine's loopback.
package app.core.standin;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import standin.LoopbackServer;

/**
 * Stand-in for the reward dialog's ad server (set the setting app.dialog.host to its base()):
 * answers GET /zones/ZONE for the app's key and secret with the zone's reward, 204 when the zone
 * has none, 401 for another key.
 */
public class AdServer extends LoopbackServer {
    private final String key;
    private final String secret;
    private final Map<String, String[]> rewards = new HashMap<>();

    public AdServer(String key, String secret) {
        this.key = key;
        this.secret = secret;
    }

    public synchronized void offer(String zone, String title, String description) {
        rewards.put(zone, new String[]{title, description});
    }

    @Override
    protected synchronized String[] handle(String method, String path, String query, String body) throws Exception {
        Map<String, String> params = form(query);
        if (!key.equals(params.get("key")) || !secret.equals(params.get("secret"))) {
            return new String[]{"application/json", "{}", "401"};
        }
        String[] reward = rewards.get(path.substring(path.lastIndexOf('/') + 1));
        if (reward == null) {
            return new String[]{"application/json", "", "204"};
        }
        return new String[]{"application/json", new JSONObject().put("title", reward[0]).put("description", reward[1]).toString()};
    }
}
