/*
 * Runs one HTTP request off the main thread and hands the response body to a CallBack, tagged with
 * a request id the caller chooses. The constructor fixes URL, method, body and id. doInBackground
 * sends either a GET with the body appended to the URL or a POST with the body as request content,
 * and onPostExecute delivers the joined response lines on the UI thread. Failures call onErr from
 * the background thread and yield null, which deliverResult does not pass to onResp.
 */
package com.obrirex.surveysdk;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

class RestTask extends AsyncTask<Void, Void, String> {
    /**
     * Method codes and request ids are separate numbering spaces; METHOD_GET and SURVEY_REQUEST
     * share the value 1 without meaning the same thing.
     */
    static final int METHOD_GET = 1;
    static final int METHOD_POST = 2;
    /**
     * Request ids are echoed back in onResp and onErr so one CallBack can tell its requests apart.
     */
    static final int SURVEY_REQUEST = 1;
    static final int SEND_COMP_DETAIL = 2;
    static final int REGISTER_REQUEST = 3;
    private final String url;
    private final int method;
    private final CallBack callback;
    private final String body;
    private final int requestId;


    // The survey service's base URL: the setting obrirex.host, this machine unless set.
    static String host() {
        return System.getProperty("obrirex.host", "http://127.0.0.1:8700");
    }

    public RestTask(String url, int method, String body, CallBack callback, int requestId) {
        this.url = url;
        this.method = method;
        this.body = body;
        this.callback = callback;
        this.requestId = requestId;
    }

    /**
     * For GET the body is appended to the URL exactly as given, so it must carry its own ?
     * separator; any other method value returns null.
     */
    protected String executeRequest(Void... params1) {

        String resp = null;

        switch (method) {
            case METHOD_GET:
                resp = sendGet(url + body);
                break;

            case METHOD_POST:
                resp = sendPost(url, body);
                break;

        }

        return resp;
    }

    @Override
    protected String doInBackground(Void... params1) {
        return executeRequest(params1);
    }

    @Override
    protected void onPostExecute(String results) {
        deliverResult(results);
    }

    /**
     * Only a non-null result reaches onResp. A null result from a failed request produces no
     * callback here, because sendGet or sendPost has already called onErr.
     */
    protected void deliverResult(String result) {
        super.onPostExecute(result);

        if (result != null && !isCancelled()) {
            callback.onResp(result, requestId);
        } else if (isCancelled()) {
            callback.onErr("Request Cancelled by user", requestId);
        }
    }

    /**
     * Reads the reply with a 100 s read timeout and a 150 s connect timeout, joining lines without
     * separators, so newlines in the body are lost.
     */
    private String sendGet(String urlS) {
        StringBuilder builder = new StringBuilder();
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(urlS);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setReadTimeout(100000);
            urlConnection.setConnectTimeout(150000);
            urlConnection.setRequestMethod("GET");
            urlConnection.connect();
            // HttpURLConnection throws from getInputStream on an error status such as 404, which
            // lands in the catch below and reports onErr.
            urlConnection.getResponseCode();
            BufferedInputStream in = new BufferedInputStream(urlConnection.getInputStream());
            BufferedReader br = new BufferedReader(new InputStreamReader(in));
            String line;
            while ((line = br.readLine()) != null) {
                builder.append(line);
            }
            return builder.toString();

        } catch (MalformedURLException | ProtocolException e) {
            e.printStackTrace();
            callback.onErr(e.getLocalizedMessage(), requestId);

        } catch (Exception e) {
            e.printStackTrace();
            callback.onErr(e.getLocalizedMessage(), requestId);
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return null;
    }

    /**
     * Writes the body as UTF-8, then reads and joins the reply lines the same way as sendGet, with
     * the same timeouts.
     */
    private String sendPost(String urlS, String body) {


        StringBuilder builder = new StringBuilder();
        Log.i("url", "sendPost: " + urlS);
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(urlS);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setReadTimeout(100000);
            urlConnection.setConnectTimeout(150000);
            urlConnection.setRequestMethod("POST");
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);
            urlConnection.setAllowUserInteraction(false);

            //Send request

            OutputStream os = urlConnection.getOutputStream();
            BufferedWriter writer = new BufferedWriter(
                    new OutputStreamWriter(os, "UTF-8"));
            writer.write(body);
            writer.flush();
            writer.close();

            urlConnection.connect();

            InputStream is = urlConnection.getInputStream();
            BufferedInputStream in = new BufferedInputStream(is);
            BufferedReader br = new BufferedReader(new InputStreamReader(in));
            String line;
            while ((line = br.readLine()) != null) {
                builder.append(line);
            }
            return builder.toString();
        } catch (Exception e) {
            callback.onErr(e.getMessage(), requestId);
            e.printStackTrace();
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return null;
    }


    /**
     * Implemented by the requesting component: onResp runs on the UI thread through onPostExecute,
     * while onErr can arrive on the background thread.
     */
    public interface CallBack {
        public void onResp(String resp, final int requestId);

        public void onErr(String error, final int requestId);
    }

}
