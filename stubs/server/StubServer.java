/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on this machine's
 * loopback that answers every endpoint util.ApiEndpoints builds, in the envelope the app reads
 * ({status, message, data}). It keeps users, auth tokens, points, OTP codes, answers, redemptions
 * and history in memory; its starting data is data.json beside this file. main(port) starts it;
 * a test starts it in-process with start(0) and reads the codes it sends with otpFor(phone).
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Answers app requests from in-memory state loaded from data.json. handle reads the query string
 * and a body that is either JSON or form-encoded. A /pages/ path whose name data.json lists gets
 * an HTML page; an /api/ path goes to route while the server's lock is held, and otpFor takes the
 * same lock, so the shared maps change for one call at a time. route answers the calls that need
 * no sign-in first, then finds the user by auth_token from the query or the JSON body and answers
 * 401 without a match. A null answer from route, or any other path, gives a 404 envelope, and a
 * JSON or runtime error gives 400.
 */
public class StubServer {

    private final HttpServer http;
    private final JSONObject data;
    /** Users by the Facebook uid they sign in with, and by the auth token last issued to them. */
    private final Map<String, JSONObject> users = new HashMap<>();
    private final Map<String, JSONObject> sessions = new HashMap<>();
    /** Codes sent before sign-in, by phone number: {code, at, verified}. */
    private final Map<String, JSONObject> outerCodes = new HashMap<>();
    /** The last code sent to each phone number, before or after sign-in. */
    private final Map<String, String> issued = new HashMap<>();
    /** Each device registered through mobile details, with the uid of its user. */
    private final Map<String, String> devices = new HashMap<>();
    private final Map<String, String> feedback = new HashMap<>();
    private final Random random = new SecureRandom();

    private StubServer(int port, File dataFile) throws IOException, JSONException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        String base = "http://" + loopback.getHostAddress() + ":" + http.getAddress().getPort() + "/";
        data = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8).replace("{base}", base));
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on 127.0.0.1 at the given port; 0 picks a free one. */
    public static StubServer start(int port) throws IOException, JSONException {
        return new StubServer(port, dataFile());
    }

    /** data.json beside this file, found from the working directory or one of its parents. */
    static File dataFile() throws FileNotFoundException {
        for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File file = new File(dir, "stubs/server/data.json");
            if (file.isFile()) {
                return file;
            }
        }
        throw new FileNotFoundException("stubs/server/data.json");
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last code sent to this phone number, or null if none was. */
    public synchronized String otpFor(String phone) {
        return issued.get(phone);
    }

    public static void main(String[] args) throws Exception {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + server.getPort() + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int code = 200;
        String type = "application/json; charset=utf-8";
        String reply;
        try {
            Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            JSONObject json = new JSONObject();
            if (!body.isEmpty()) {
                if (contentType != null && contentType.startsWith("application/json")) {
                    json = new JSONObject(body);
                } else {
                    params.putAll(form(body));
                }
            }
            JSONObject pages = data.getJSONObject("pages");
            if (path.startsWith("/pages/") && pages.has(path.substring(7))) {
                type = "text/html; charset=utf-8";
                reply = "<html><body><p>" + pages.getString(path.substring(7)) + "</p></body></html>";
            } else {
                JSONObject answer;
                synchronized (this) {
                    answer = path.startsWith("/api/") ? route(exchange.getRequestMethod(), path.substring(5), params, json) : null;
                }
                if (answer == null) {
                    code = 404;
                    answer = envelope(404, "Not Found", null);
                }
                reply = answer.toString();
            }
        } catch (JSONException | RuntimeException e) {
            code = 400;
            reply = "{\"status\":400,\"message\":" + JSONObject.quote("Bad Request: " + e.getMessage()) + "}";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /** The answer for one API call, or null when no such resource exists. */
    private JSONObject route(String method, String path, Map<String, String> params, JSONObject body) throws JSONException {
        switch (method + " " + path) {
            case "POST users/authenticate": return authenticate(body.getJSONObject("user"));
            case "PUT otp/request_outer": return requestOuterCode(params.get("primary_phone_number"));
            case "POST otp/verify_outer": return verifyOuterCode(str(body, "primary_phone_number"), str(body, "verification_code"));
            case "GET lookups": return lookups(new JSONArray(params.get("types")));
            case "GET lookups/qualifications": return lookups(new JSONArray("[\"Qualification\",\"Subject\"]"));
            case "GET news": return ok(data.getJSONObject("news"));
            case "GET app_version": return ok(new JSONObject().put("app_version", data.getInt("app_version")));
        }
        String token = params.get("auth_token");
        JSONObject user = sessions.get(token == null || token.isEmpty() ? str(body, "auth_token") : token);
        if (user == null) {
            return envelope(401, "unauthorized", null);
        }
        switch (method + " " + path) {
            case "PUT otp/request": return requestCode(user, params.get("primary_phone_number"));
            case "POST otp/verify": return verifyCode(user, str(body, "verification_code"));
            case "GET user/points": return ok(user.getInt("points"));
            case "GET user/profile": return ok(profile(user));
            case "PUT user/profile": return updateProfile(user, body.getJSONObject("user"));
            case "GET user/education": return ok(education(user));
            case "GET user/employment": return ok(employment(user));
            case "GET user/history": return page(reversed(user.getJSONArray("history")), params);
            case "POST mobile_details": return mobileDetail(user, body.getJSONObject("mobile_detail"));
            case "GET forms/daily_limit": return dailyLimit(user);
            case "GET forms": return page(openForms(user), params);
            case "POST forms/submit": return submit(user, body);
            case "GET rewards": return page(data.getJSONArray("rewards"), params);
            case "POST feedback": return feedback(user, str(body, "details"));
            case "GET points/providers": return providers();
            case "GET deals": return ok(data.getJSONArray("deals"));
            case "GET referral": return ok(new JSONObject().put("id", user.getInt("id"))
                    .put("referral_url", user.getString("referral_code")).put("referral_points", data.getInt("referral_points")));
            case "GET videos": return ok(data.getJSONArray("videos"));
        }
        String[] parts = path.split("/", -1);
        if (parts.length == 3) {
            if (method.equals("GET") && parts[0].equals("forms") && parts[2].equals("questions")) {
                return questions(user, parts[1]);
            }
            if (method.equals("POST") && parts[0].equals("rewards") && parts[2].equals("redeem")) {
                return redeem(user, parts[1]);
            }
            if (method.equals("POST") && parts[0].equals("videos") && parts[2].equals("watched")) {
                return watched(user, parts[1]);
            }
        }
        return null;
    }

    // Sign-in: finds the user by the uid the sign-in sends, or creates one, and issues a new token.
    private JSONObject authenticate(JSONObject signIn) throws JSONException {
        String uid = str(signIn, "uid");
        if (uid.isEmpty()) {
            return envelope(422, "The sign-in carries no uid.", null);
        }
        JSONObject user = users.get(uid);
        if (user == null) {
            user = new JSONObject().put("id", users.size() + 1).put("uid", uid).put("points", 0)
                    .put("referral_code", code(8, "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"))
                    .put("history", new JSONArray()).put("answered", new JSONObject()).put("answers", new JSONObject()).put("redeemed", new JSONArray())
                    .put("watched", new JSONArray()).put("education", new JSONArray()).put("employment", new JSONObject());
            for (String key : new String[]{"name", "gender", "birthday", "image", "primary_email"}) {
                user.put(key, str(signIn, key));
            }
            if (str(user, "primary_email").isEmpty()) {
                user.put("primary_email", str(signIn, "email"));
            }
            String phone = str(signIn, "primary_phone_number");
            JSONObject outer = outerCodes.get(phone);
            user.put("primary_phone", phone).put("phone_verified", outer != null && outer.getBoolean("verified"));
            users.put(uid, user);
        }
        sessions.remove(user.optString("auth_token"));
        String token = UUID.randomUUID().toString();
        user.put("auth_token", token);
        sessions.put(token, user);
        return ok(flags(user).put("auth_token", token).put("user_points", user.getInt("points")));
    }

    private JSONObject flags(JSONObject user) throws JSONException {
        boolean city = find(data.getJSONObject("lookups").getJSONArray("Cities"), "name", str(user, "city")) != null;
        boolean age = !str(user, "birthday").isEmpty() || !str(user, "age_group").isEmpty();
        boolean gender = !str(user, "gender").isEmpty();
        return new JSONObject().put("city_verified", city).put("age_verified", age).put("gender_present", gender)
                .put("profile_verified", city && age && gender && !str(user, "name").isEmpty())
                .put("verified", user.getBoolean("phone_verified"));
    }

    private JSONObject requestCode(JSONObject user, String phone) throws JSONException {
        if (!validPhone(phone)) {
            return envelope(422, "Please enter a valid mobile number.", null);
        }
        for (JSONObject other : users.values()) {
            if (other.getBoolean("phone_verified") && phone.equals(other.getString("primary_phone"))) {
                return ok(new JSONObject().put("registered", true).put("message", other == user
                        ? "This number is already verified." : "This number belongs to another account."));
            }
        }
        user.put("otp", new JSONObject().put("phone", phone).put("code", send(phone)).put("at", System.currentTimeMillis()));
        return ok(new JSONObject().put("registered", false).put("message", "A code was sent to " + phone + "."));
    }

    private JSONObject verifyCode(JSONObject user, String code) throws JSONException {
        JSONObject otp = user.optJSONObject("otp");
        JSONObject result = check(otp, code);
        if (result.getBoolean("verified")) {
            user.put("primary_phone", otp.getString("phone")).put("phone_verified", true).remove("otp");
        }
        return envelope(200, outcome(result), result);
    }

    private JSONObject requestOuterCode(String phone) throws JSONException {
        if (!validPhone(phone)) {
            return envelope(422, "Please enter a valid mobile number.", null);
        }
        outerCodes.put(phone, new JSONObject().put("code", send(phone)).put("at", System.currentTimeMillis()).put("verified", false));
        return ok(new JSONObject().put("registered", true).put("message", "A code was sent to " + phone + "."));
    }

    private JSONObject verifyOuterCode(String phone, String code) throws JSONException {
        JSONObject otp = outerCodes.get(phone);
        JSONObject result = check(otp, code);
        if (result.getBoolean("verified")) {
            otp.put("verified", true);
        }
        return envelope(200, outcome(result), result);
    }

    /** Compares a code with the one sent: verified, incorrect, or expired (too old, or none sent). */
    private JSONObject check(JSONObject otp, String code) throws JSONException {
        boolean expired = otp == null || otp.optBoolean("verified")
                || System.currentTimeMillis() - otp.getLong("at") > data.getInt("otp_valid_minutes") * 60000L;
        boolean correct = !expired && otp.getString("code").equals(code);
        return new JSONObject().put("verified", correct).put("incorrect", !expired && !correct).put("expired", expired);
    }

    private static String outcome(JSONObject result) throws JSONException {
        if (result.getBoolean("verified")) {
            return "Your number is verified.";
        }
        return result.getBoolean("expired") ? "The code has expired. Please ask for a new one." : "The code is incorrect.";
    }

    private String send(String phone) {
        String code = code(6, "0123456789");
        issued.put(phone, code);
        System.out.println("OTP for " + phone + ": " + code);
        return code;
    }

    private JSONObject profile(JSONObject user) throws JSONException {
        JSONObject profile = flags(user);
        for (String key : new String[]{"name", "age_group", "birthday", "primary_email", "primary_phone", "primary_address",
                "gender", "zip", "city", "country"}) {
            profile.put(key, str(user, key));
        }
        return profile.put("age_range", data.getJSONArray("age_ranges"));
    }

    private JSONObject updateProfile(JSONObject user, JSONObject update) throws JSONException {
        for (String key : new String[]{"name", "country", "primary_address", "gender", "birthday", "primary_email", "age_group", "zip"}) {
            if (update.has(key)) {
                user.put(key, str(update, key));
            }
        }
        if (update.has("current_city")) {
            user.put("city", str(update, "current_city"));
        }
        String phone = str(update, "primary_phone_number");
        if (update.has("primary_phone_number") && !phone.equals(user.getString("primary_phone"))) {
            user.put("primary_phone", phone).put("phone_verified", false);
        }
        JSONObject education = update.optJSONObject("user_qualifications_attributes");
        if (education != null) {
            JSONArray list = new JSONArray();
            for (int i = 0; education.has("" + i); i++) {
                list.put(education.getJSONObject("" + i));
            }
            user.put("education", list);
        }
        if (update.has("employment_attributes")) {
            user.put("employment", update.getJSONObject("employment_attributes"));
        }
        JSONObject devices = update.optJSONObject("mobile_details_attributes");
        if (devices != null && devices.has("0")) {
            user.put("gcm_reg_id", str(devices.getJSONObject("0"), "gcm_reg_id"));
        }
        return ok(flags(user).put("updated", true));
    }

    /** One row per qualification of the lookups, filled from the user's saved entry where there is one. */
    private JSONArray education(JSONObject user) throws JSONException {
        JSONObject lookups = data.getJSONObject("lookups");
        JSONArray qualifications = lookups.getJSONArray("Qualifications");
        JSONArray result = new JSONArray();
        for (int i = 0; i < qualifications.length(); i++) {
            String id = qualifications.getJSONObject(i).getString("id");
            Object saved = find(user.getJSONArray("education"), "qualification_id", id);
            JSONObject entry = saved == null ? new JSONObject().put("applicable", "true") : (JSONObject) saved;
            result.put(new JSONObject().put("qualification_id", id).put("subject_id", str(entry, "subject_id"))
                    .put("qualification_name", qualifications.getJSONObject(i).getString("name"))
                    .put("specialization", name(lookups.getJSONArray("Subjects"), str(entry, "subject_id")))
                    .put("passing_year", str(entry, "year")).put("applicable", "true".equals(str(entry, "applicable"))));
        }
        return result;
    }

    private JSONObject employment(JSONObject user) throws JSONException {
        JSONObject lookups = data.getJSONObject("lookups");
        JSONObject job = user.getJSONObject("employment");
        JSONObject result = new JSONObject(job.toString());
        if (job.length() > 0) {
            result.put("department", name(lookups.getJSONArray("Departments"), str(job, "department_id")))
                    .put("current_occupation_state", name(lookups.getJSONArray("OccupationStates"), str(job, "occupation_state_id")))
                    .put("designation", name(lookups.getJSONArray("Designations"), str(job, "designation_id")));
        }
        return result;
    }

    // A device counts once; its first registration may credit the user whose referral code it names.
    private JSONObject mobileDetail(JSONObject user, JSONObject detail) throws JSONException {
        String device = str(detail, "devise_id");
        if (devices.containsKey(device)) {
            return ok(new JSONObject().put("updated", false).put("already_exists", true));
        }
        devices.put(device, user.getString("uid"));
        user.put("gcm_reg_id", str(detail, "gcm_reg_id"));
        String referral = str(detail, "referral_code");
        for (JSONObject other : users.values()) {
            if (other != user && !referral.isEmpty() && referral.equals(other.getString("referral_code"))) {
                credit(other, data.getInt("referral_points"), "Referral");
            }
        }
        return ok(new JSONObject().put("updated", true).put("already_exists", false));
    }

    private int answeredToday(JSONObject user) throws JSONException {
        JSONObject answered = user.getJSONObject("answered");
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        int count = 0;
        for (Iterator<String> it = answered.keys(); it.hasNext(); ) {
            count += today.equals(answered.getString(it.next())) ? 1 : 0;
        }
        return count;
    }

    private JSONObject dailyLimit(JSONObject user) throws JSONException {
        int left = data.getInt("daily_form_limit") - answeredToday(user);
        return ok(new JSONObject().put("daily_response_limit_exceeded", left <= 0).put("message", left <= 0
                ? "You have answered today's surveys. Come back tomorrow." : "You can answer " + left + " more surveys today."));
    }

    private JSONArray openForms(JSONObject user) throws JSONException {
        JSONArray forms = data.getJSONArray("forms");
        JSONArray open = new JSONArray();
        for (int i = 0; i < forms.length(); i++) {
            JSONObject form = new JSONObject(forms.getJSONObject(i).toString());
            if (!user.getJSONObject("answered").has(form.getString("id"))) {
                form.remove("raw_data");
                form.remove("response_filling_time");
                open.put(form);
            }
        }
        return open;
    }

    private JSONObject questions(JSONObject user, String id) throws JSONException {
        JSONObject form = entry(data.getJSONArray("forms"), id);
        if (form == null) {
            return null;
        }
        boolean active = !user.getJSONObject("answered").has(id) && answeredToday(user) < data.getInt("daily_form_limit");
        return ok(new JSONObject().put("active", active).put("response_filling_time", form.getInt("response_filling_time"))
                .put("raw_data", form.getJSONObject("raw_data")));
    }

    // Checks that each question has its entry and each required one an answer, then credits the points.
    private JSONObject submit(JSONObject user, JSONObject submission) throws JSONException {
        String id = str(submission, "id");
        JSONObject form = entry(data.getJSONArray("forms"), id);
        String problem = null;
        if (form == null) {
            problem = "This survey is no longer available.";
        } else if (user.getJSONObject("answered").has(id)) {
            problem = "You have already answered this survey.";
        } else if (answeredToday(user) >= data.getInt("daily_form_limit")) {
            problem = "You have answered today's surveys. Come back tomorrow.";
        } else {
            JSONArray items = form.getJSONObject("raw_data").getJSONArray("items");
            JSONArray answers = submission.optJSONArray("data");
            if (answers == null || answers.length() != items.length()) {
                problem = "Every question needs an answer entry.";
            }
            for (int i = 0; problem == null && i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                if (item.getBoolean("is_required") && !item.getBoolean("child_question")
                        && str(answers.getJSONObject(i), "" + i).trim().isEmpty()) {
                    problem = "Please answer: " + item.getString("title");
                }
            }
        }
        if (problem != null) {
            return ok(new JSONObject().put("response_valid", false).put("message", problem));
        }
        user.getJSONObject("answers").put(id, submission.getJSONArray("data"));
        user.getJSONObject("answered").put(id, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
        int points = Integer.parseInt(form.getString("points"));
        credit(user, points, "Survey: " + form.getString("title"));
        return ok(new JSONObject().put("response_valid", true).put("message", "Thank you! You earned " + points + " points."));
    }

    private JSONObject redeem(JSONObject user, String id) throws JSONException {
        JSONObject reward = entry(data.getJSONArray("rewards"), id);
        if (reward == null) {
            return null;
        }
        JSONArray redeemed = user.getJSONArray("redeemed");
        int cost = reward.getInt("points");
        String message = null;
        if (find(redeemed, null, id) != null) {
            return ok(new JSONObject().put("redeemed", false).put("already_redeemed", true).put("message", "You have already claimed this reward."));
        } else if (reward.getInt("quantity") <= 0) {
            message = "This reward is out of stock.";
        } else if (user.getInt("points") < cost) {
            message = "You need " + (cost - user.getInt("points")) + " more points for this reward.";
        }
        if (message != null) {
            return ok(new JSONObject().put("redeemed", false).put("already_redeemed", false).put("message", message));
        }
        reward.put("quantity", reward.getInt("quantity") - 1);
        redeemed.put(id);
        credit(user, -cost, "Reward: " + reward.getString("name"));
        return ok(new JSONObject().put("redeemed", true).put("already_redeemed", false)
                .put("message", "You claimed " + reward.getString("name") + ". " + user.getInt("points") + " points left."));
    }

    private JSONObject watched(JSONObject user, String id) throws JSONException {
        JSONObject video = entry(data.getJSONArray("videos"), id);
        if (video == null) {
            return null;
        }
        JSONArray watched = user.getJSONArray("watched");
        if (find(watched, null, id) != null) {
            return ok(new JSONObject().put("watched", false).put("message", "You have already earned points for this video."));
        }
        watched.put(id);
        credit(user, video.getInt("points"), "Video: " + video.getString("title"));
        return ok(new JSONObject().put("watched", true).put("message", video.getString("url")));
    }

    private JSONObject feedback(JSONObject user, String details) throws JSONException {
        boolean submitted = !details.trim().isEmpty();
        if (submitted) {
            feedback.put(user.getString("uid") + "/" + feedback.size(), details);
        }
        return ok(new JSONObject().put("submitted", submitted));
    }

    private JSONObject providers() throws JSONException {
        JSONArray providers = data.getJSONArray("providers");
        JSONArray categories = new JSONArray();
        for (int i = 0; i < providers.length(); i++) {
            JSONObject provider = providers.getJSONObject(i);
            if (provider.getBoolean("state") && find(categories, null, provider.getString("sub_category")) == null) {
                categories.put(provider.getString("sub_category"));
            }
        }
        return ok(new JSONObject().put("external_points_providers", providers).put("sub_categories", categories));
    }

    /** Each named list, e.g. ["City"] gives {"Cities": [...]}. */
    private JSONObject lookups(JSONArray types) throws JSONException {
        JSONObject lookups = data.getJSONObject("lookups");
        JSONObject result = new JSONObject();
        for (int i = 0; i < types.length(); i++) {
            String type = types.getString(i);
            String key = type.endsWith("y") ? type.substring(0, type.length() - 1) + "ies" : type + "s";
            if (lookups.has(key)) {
                result.put(key, lookups.getJSONArray(key));
            }
        }
        return ok(result);
    }

    private void credit(JSONObject user, int points, String activity) throws JSONException {
        user.put("points", user.getInt("points") + points);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        user.getJSONArray("history").put(new JSONObject().put("activity_type", activity)
                .put("points", (points > 0 ? "+" : "") + points).put("created_at", format.format(new Date())).put("activity_icon", ""));
    }

    /** One page (numbered from 1) of a list; past its end, status 204. */
    private JSONObject page(JSONArray list, Map<String, String> params) throws JSONException {
        int page = Integer.parseInt(params.getOrDefault("page", "1"));
        int size = Integer.parseInt(params.getOrDefault("size", "10"));
        JSONArray result = new JSONArray();
        for (int i = Math.max(page - 1, 0) * size; i < list.length() && result.length() < size; i++) {
            result.put(list.get(i));
        }
        return result.length() == 0 ? envelope(204, "No Content", null) : ok(result);
    }

    private static JSONArray reversed(JSONArray list) throws JSONException {
        JSONArray result = new JSONArray();
        for (int i = list.length() - 1; i >= 0; i--) {
            result.put(list.get(i));
        }
        return result;
    }

    /** The entry whose key (or, with a null key, whose value) equals value, ignoring case; else null. */
    private static Object find(JSONArray list, String key, String value) throws JSONException {
        for (int i = 0; i < list.length(); i++) {
            Object entry = key == null ? list.get(i) : list.getJSONObject(i).opt(key);
            if (entry != null && String.valueOf(entry).equalsIgnoreCase(value)) {
                return list.get(i);
            }
        }
        return null;
    }

    private static JSONObject entry(JSONArray list, String id) throws JSONException {
        return (JSONObject) find(list, "id", id);
    }

    private static String name(JSONArray list, String id) throws JSONException {
        JSONObject entry = entry(list, id);
        return entry == null ? "" : entry.getString("name");
    }

    private static String str(JSONObject object, String key) {
        return object.isNull(key) ? "" : object.optString(key);
    }

    private static boolean validPhone(String phone) {
        return phone != null && phone.matches("\\+?[0-9]{10,13}");
    }

    private String code(int length, String alphabet) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < length; i++) {
            code.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return code.toString();
    }

    private static JSONObject ok(Object data) throws JSONException {
        return envelope(200, "OK", data);
    }

    private static JSONObject envelope(int status, String message, Object data) throws JSONException {
        JSONObject envelope = new JSONObject().put("status", status).put("message", message);
        return data == null ? envelope : envelope.put("data", data);
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> params = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return params;
    }
}
