/*
 * Performs one blocking HTTP exchange and keeps the reply's status, headers and UTF-8 body in
 * memory. request opens the connection through the static factory, then sets the method, the
 * caching flag and the headers, and writes the body when one is given. It then reads the reply by
 * handing the input or error stream to StreamCopier with an in-memory buffer as the target. The
 * connection is disconnected in a finally block, so this also happens when reading throws. Task
 * runs call() and turns a TaskException into an IOException, and it closes its stream afterwards
 * when autoClose is set.
 */
package com.fenlania.internal.http;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * One HTTP exchange with the survey API: status, headers and body of the reply.
 */
public class ApiResult {
    /**
     * Static and not final, so other code can replace how connections are opened; each request
     * reads the field at the moment it is called.
     */
    static ConnectionFactory connectionFactory = new HttpConnectionFactory();

    int bufferSize = 8192;
    long bytesCopied;
    long totalBytes;
    ProgressListener progressListener = new NoOpProgressListener();
    private int statusCode;
    private Map<String, List<String>> headers;
    private String body;

    /** Sends body (when not null) with the given method and headers and reads the whole reply. */
    public static ApiResult request(String method, String url, String body, Map<String, String> requestHeaders, boolean useCaches) throws IOException {
        HttpURLConnection connection = connectionFactory.openConnection(new URL(url));
        try {
            connection.setRequestMethod(method);
            connection.setUseCaches(useCaches);
            for (Map.Entry<String, String> header : requestHeaders.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (body != null) {
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                // The body is always encoded as UTF-8, and the stream is closed before the
                // response code is read.
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            ApiResult result = new ApiResult();
            result.statusCode = connection.getResponseCode();
            result.headers = connection.getHeaderFields();
            // HttpURLConnection returns -1 here when the reply gives no length, so totalBytes can
            // be -1.
            result.totalBytes = connection.getContentLength();
            // A status of 400 or more reads the error stream, so the body of a 404 or 500 reply is
            // still captured; getErrorStream may return null, which the check below handles.
            InputStream in = result.statusCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                new StreamCopier(result, in, true, in, bytes).run();
            }
            // When no stream was available, the buffer is empty and the body is an empty string
            // rather than null.
            result.body = bytes.toString("UTF-8");
            return result;
        } finally {
            connection.disconnect();
        }
    }

    public String getBody() {
        return body;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /** True when the server answered that the cached copy is still current. */
    public boolean isCached() {
        // Status 304, which the server sends for a conditional request whose cached copy is still
        // valid.
        return statusCode == HttpURLConnection.HTTP_NOT_MODIFIED;
    }

    public interface ConnectionFactory {
        HttpURLConnection openConnection(URL url) throws IOException;

        HttpURLConnection openConnection(URL url, Proxy proxy) throws IOException;
    }

    public interface ProgressListener {
        void onProgress(long bytesWritten, long totalBytes);
    }

    public static class TaskException extends Exception {
        public TaskException(Throwable cause) {
            super(cause);
        }
    }

    /** Work on a stream that closes it afterwards when autoClose is set. */
    public abstract static class Task {
        private final Closeable closeable;
        private final boolean autoClose;

        protected Task(Closeable closeable, boolean autoClose) {
            this.closeable = closeable;
            this.autoClose = autoClose;
        }

        public abstract Object call() throws TaskException, IOException;

        /**
         * The close in finally runs after call() returns or throws; by Java rules, an IOException
         * from close replaces whatever call() threw.
         */
        public Object run() throws IOException {
            try {
                return call();
            } catch (TaskException e) {
                throw new IOException(e);
            } finally {
                if (autoClose) {
                    closeable.close();
                }
            }
        }
    }
}
