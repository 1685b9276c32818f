/*
 * Sets up the backend the profile tests run against. Constructing it starts a StubServer on a free
 * loopback port, points ApiEndpoints at it and registers a content provider for the "sms"
 * authority whose queries return no rows. signIn posts a user to the server's authenticate
 * endpoint over a plain HttpURLConnection, reads the auth token from the reply and can store it in
 * UserSession so later app calls go out as that user. signIn builds its URL from base, so it needs
 * a constructed instance, and stop must run after each test to shut the server down and clear the
 * base URL.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import server.StubServer;
import welledor.android.com.welledor.storage.UserSession;
import welledor.android.com.welledor.util.ApiEndpoints;

/**
 * The profile tests' backend: the stub server on loopback, a user signed in on it, and an empty
 * SMS inbox for the OTP screen's query.
 */
public final class ProfileServer {
    final StubServer server;
    final String base;

    ProfileServer() throws Exception {
        // Port 0 lets the stub server take any free port, which getPort then reports for building
        // base.
        server = StubServer.start(0);
        base = "http://127.0.0.1:" + server.getPort() + "/";
        // Points the app's API base URL at the stub so its requests reach it; stop sets it back to
        // null.
        ApiEndpoints.setBaseUrl(base);
        // Registers a provider under the "sms" authority so the OTP screen's inbox query finds one
        // and gets a cursor with no rows.
        Robolectric.setupContentProvider(EmptySmsInbox.class, "sms");
    }

    /** Signs the user in on the server; the app keeps the token unless keep is false. */
    String signIn(String uid, boolean keep) throws Exception {
        JSONObject user = new JSONObject().put("uid", uid).put("name", "Asha").put("gender", "female")
                .put("primary_email", "asha@mail.example").put("primary_phone_number", "");
        HttpURLConnection http = (HttpURLConnection) new URL(base + "api/users/authenticate").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = http.getOutputStream()) {
            out.write(new JSONObject().put("user", user).toString().getBytes(StandardCharsets.UTF_8));
        }
        // The \A delimiter makes next() return the whole response body as a single token.
        String reply = new Scanner(http.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        // Expects the reply shaped as {"data":{"auth_token":...}}; getJSONObject and getString
        // throw JSONException when either key is missing.
        String token = new JSONObject(reply).getJSONObject("data").getString("auth_token");
        // With keep false only the server sees this sign-in and the app keeps whatever token it
        // already had, which ProfileTest uses to make the two disagree.
        if (keep) {
            // As the app's sign-in leaves them: the token and the Facebook name
            new UserSession().setAuthToken(token);
            new UserSession().setName(user.getString("name"));
        }
        return token;
    }

    void stop() {
        server.stop();
        ApiEndpoints.setBaseUrl(null);
    }

    /**
     * Every query returns an empty MatrixCursor with a single "body" column, and every write is a
     * no-op that returns null or 0.
     */
    public static class EmptySmsInbox extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return new MatrixCursor(new String[]{"body"}); }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }
}
