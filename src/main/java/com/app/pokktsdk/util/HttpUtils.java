/*
 * Carries the SDK's HTTP traffic. Every request passes through resolve, which swaps either of two
 * built-in host prefixes for the stored server address, and then open applies the stored timeout.
 * post sends a URL-encoded form body and returns the reply as UTF-8 text; postWithPackage appends
 * the package parameters first. download streams a reply straight into a file, optionally with its
 * own timeout, and appendRequestParam builds form bodies piece by piece.
 */
package com.app.pokktsdk.util;

import android.content.Context;

import com.app.pokktsdk.PokktConfig;
import com.app.pokktsdk.PokktPackage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Requests to the ad and offerwall servers. Their hosts, named in the code, are replaced by the
 * server address setting (PokktStorage.getServerUrl).
 */
public class HttpUtils {
    /**
     * These prefixes are matched literally by resolve; only a URL starting with one of them is
     * redirected.
     */
    static final String AD_SERVER = "https://vdo.adserver.example";
    static final String OFFERWALL_SERVER = "http://www.offerwall.example";

    public static void appendRequestParam(StringBuilder request, String name, String value) {
        try {
            // The name goes in as given and only the value is encoded, so callers put the
            // separator and '=' in the name. For example, name "&age=" and value "a b" append
            // "&age=a+b", and a null value appends just the name. UTF-8 is always supported, so
            // the wrapped exception is not expected.
            request.append(name).append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String resolve(Context context, String url) {
        String server = PokktStorage.getStore(context).getServerUrl();
        // Only the prefix is swapped and the rest is kept: the ad server prefix followed by
        // /campaigns becomes the stored server followed by /campaigns. The ad server is checked
        // first, and any other URL passes through unchanged.
        if (url.startsWith(AD_SERVER)) {
            return server + url.substring(AD_SERVER.length());
        }
        if (url.startsWith(OFFERWALL_SERVER)) {
            return server + url.substring(OFFERWALL_SERVER.length());
        }
        return url;
    }

    /**
     * Posts the parameters followed by the SDK's package parameters, prepared for this request.
     */
    public static String postWithPackage(Context context, PokktConfig pokktConfig, String url, CharSequence params, boolean isOfferwall) throws IOException {
        // The pieces are joined as text, params first; post then drops a leading "&" from the
        // combined body.
        return post(context, url, params + PokktPackage.getPokktPackage().prepareRequestString(context, pokktConfig, isOfferwall));
    }

    /**
     * Posts form parameters (a leading "&" is dropped) and returns the answer; an HTTP error throws.
     */
    public static String post(Context context, String url, String params) throws IOException {
        HttpURLConnection connection = open(context, url);
        try {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            // Builders start each pair with "&", so the first separator is dropped here:
            // "&a=1&b=2" is sent as "a=1&b=2".
            out.write((params.startsWith("&") ? params.substring(1) : params).getBytes("UTF-8"));
            out.close();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            copy(connection.getInputStream(), answer);
            return answer.toString("UTF-8");
        } finally {
            // getInputStream throws for an error status, and the connection is still disconnected
            // on that path.
            connection.disconnect();
        }
    }

    public static void download(Context context, String url, File target, int timeout) throws IOException {
        HttpURLConnection connection = open(context, url);
        // A positive timeout replaces the stored one that open already set; zero or less keeps the
        // stored value.
        if (timeout > 0) {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
        }
        try {
            // Opening the stream creates or empties target before any byte arrives.
            FileOutputStream out = new FileOutputStream(target);
            try {
                copy(connection.getInputStream(), out);
            } finally {
                out.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    private static HttpURLConnection open(Context context, String url) throws IOException {
        // Every request is resolved first, so callers may pass URLs with either built-in host.
        HttpURLConnection connection = (HttpURLConnection) new URL(resolve(context, url)).openConnection();
        int timeout = PokktStorage.getStore(context).getHttpTimeout();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        return connection;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        // Only the input is closed here; the caller owns and closes the output.
        in.close();
    }
}
