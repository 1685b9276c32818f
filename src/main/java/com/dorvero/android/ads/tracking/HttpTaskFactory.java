/*
 * Performs the SDK's HTTP exchanges with HttpURLConnection. send does one request synchronously
 * and packs the status, body and headers, or the exception, into a Result. HttpRequestTask runs
 * send on a BaseAsyncTask worker and then calls one of its two handlers on the main thread.
 * TrackRequest fixes the body at construction, so its execute needs no argument. Neither path
 * throws to its caller: a failure ends as a Result with error set or with a status outside 2xx.
 */
package com.dorvero.android.ads.tracking;

import android.content.Context;

import com.dorvero.android.ads.util.BaseAsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * HTTP requests of the SDK. Method 0 is GET and 1 is POST; a timeout of 0 means 10 seconds.
 */
public class HttpTaskFactory {

    public interface ResponseHandler {
        /**
         * @param response the body of a 2xx answer
         * @param headers  the answer's headers, keyed by lower-case name
         */
        void onResponse(Object response, Map headers);
    }

    public interface ErrorHandler {
        /**
         * @param error the HTTP status of a failed answer, or the exception of a failed exchange
         */
        void onError(Object error);
    }

    /** The outcome of one exchange: status, body and headers, or the exception that ended it. */
    public static final class Result {
        /**
         * Stays 0 when the exchange fails before any response arrives, and isSuccess rejects that
         * just as it rejects any status outside 200 to 299.
         */
        public int code;
        public String body;
        public final Map<String, String> headers = new HashMap<String, String>();
        public Exception error;

        public boolean isSuccess() {
            return error == null && code >= 200 && code < 300;
        }
    }

    /**
     * Sends one request on the calling thread.
     */
    public static Result send(int method, String url, String body, Map headers, int timeout) {
        Result result = new Result();
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Both timeouts take the same value in milliseconds; zero or a negative value falls
            // back to 10000.
            conn.setConnectTimeout(timeout > 0 ? timeout : 10000);
            conn.setReadTimeout(timeout > 0 ? timeout : 10000);
            // Any method other than 1 is sent as GET, so 0 and unknown codes behave alike.
            conn.setRequestMethod(method == 1 ? "POST" : "GET");
            if (headers != null) {
                for (Object key : headers.keySet()) {
                    conn.setRequestProperty(String.valueOf(key), String.valueOf(headers.get(key)));
                }
            }
            // A body is written only for POST, and a null body is sent as empty; for GET the body
            // argument is ignored.
            if (method == 1) {
                conn.setDoOutput(true);
                OutputStream out = conn.getOutputStream();
                out.write((body != null ? body : "").getBytes("UTF-8"));
                out.close();
            }
            result.code = conn.getResponseCode();
            for (Map.Entry<String, List<String>> header : conn.getHeaderFields().entrySet()) {
                if (header.getKey() != null) {
                    // Only the first value of each header is kept, and the status line, whose key
                    // is null, is skipped. Lower-cased names let callers look headers up
                    // regardless of case.
                    result.headers.put(header.getKey().toLowerCase(), header.getValue().get(0));
                }
            }
            // Statuses of 400 and above are read from the error stream, which may be null, so an
            // error answer can still carry its body.
            InputStream in = result.code < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                in.close();
            }
            // The body is decoded as UTF-8 whatever charset the response declares.
            result.body = bytes.toString("UTF-8");
        } catch (Exception e) {
            // Any exception ends up here, including a malformed URL or a timeout. code keeps
            // whatever was set before, so a failure while reading a 200 body still counts as a
            // failure through error.
            result.error = e;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result;
    }

    /**
     * A request in the background; its handlers run on the main thread. execute takes the body.
     */
    public class HttpRequestTask extends BaseAsyncTask {

        private final int method;
        private final String url;
        private final ResponseHandler responseHandler;
        private final ErrorHandler errorHandler;
        private final Map headers;
        private final int timeout;

        public HttpRequestTask(int method, String url, ResponseHandler responseHandler, ErrorHandler errorHandler, Map headers, int timeout, Context context) {
            this.method = method;
            this.url = url;
            this.responseHandler = responseHandler;
            this.errorHandler = errorHandler;
            this.headers = headers;
            this.timeout = timeout;
        }

        @Override
        protected Object doInBackground(Object... params) {
            // The first execute argument, if there is one, is the request body and must be a
            // String.
            return send(method, url, params.length > 0 ? (String) params[0] : null, headers, timeout);
        }

        @Override
        protected void onPostExecute(Object obj) {
            Result result = (Result) obj;
            // Only one handler runs. responseHandler gets the body on success; otherwise
            // errorHandler gets the exception if there was one, else the boxed status such as 404.
            // A null handler drops its outcome.
            if (result.isSuccess()) {
                if (responseHandler != null) {
                    responseHandler.onResponse(result.body, result.headers);
                }
            } else if (errorHandler != null) {
                errorHandler.onError(result.error != null ? result.error : Integer.valueOf(result.code));
            }
        }
    }

    /**
     * A tracking request whose body is given up front.
     */
    public class TrackRequest extends HttpRequestTask {

        private final String body;

        public TrackRequest(int method, String url, String body, ResponseHandler responseHandler, ErrorHandler errorHandler, Map headers, int timeout, Context context) {
            super(method, url, responseHandler, errorHandler, headers, timeout, context);
            this.body = body;
        }

        public void execute() {
            // Passes the stored body as the single execute argument, which doInBackground reads as
            // the request body.
            execute(body);
        }
    }
}
