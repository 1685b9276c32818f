// Stand-in for the com.obrirex survey service (an outside survey service), on this machine's loopback.
package com.obrirex.standin;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import standin.LoopbackServer;

/**
 * Stand-in for the com.obrirex survey service (set the setting obrirex.host to its base()):
 * routes a member with a known key to a survey page, registers members, and credits a completed
 * survey with points and a transaction id.
 */
public class SurveyService extends LoopbackServer {
    private final String key;
    private final int points;
    private final Map<String, String> registered = new HashMap<>();
    private int transactions;

    public SurveyService(String key, int points) {
        this.key = key;
        this.points = points;
    }

    @Override
    protected synchronized String[] handle(String method, String path, String query, String body) throws Exception {
        Map<String, String> form = form(body);
        String member = form.get("MEMBER_ID");
        if (path.equals("/survey_route/get_survey")) {
            JSONObject reply = new JSONObject();
            if (!key.equals(form.get("KEY"))) {
                reply.put("message", "Invalid key");
            } else {
                JSONObject data = new JSONObject().put("url", base() + "/survey/" + member);
                if (registered.containsKey(member)) {
                    data.put("is_register", true);
                }
                reply.put("data", data);
            }
            return new String[]{"application/json", reply.toString()};
        }
        if (path.equals("/register/ecrd")) {
            if (!registered.containsKey(member)) {
                registered.put(member, "R" + (registered.size() + 1));
            }
            return new String[]{"text/plain", registered.get(member)};
        }
        if (path.equals("/register/decrd/")) {
            return new String[]{"text/plain", points + ":TX" + (++transactions)};
        }
        return new String[]{"text/html", "<html><body><a href=\"" + base() + "/complete/" + path.substring(path.lastIndexOf('/') + 1) + "\">Finish</a></body></html>"};
    }
}
