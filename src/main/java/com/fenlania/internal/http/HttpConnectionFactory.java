/*
 * Adapts URL.openConnection to the ApiResult.ConnectionFactory interface, with and without a
 * proxy, and casts each result to HttpURLConnection.
 */
package com.fenlania.internal.http;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

final class HttpConnectionFactory implements ApiResult.ConnectionFactory {
    HttpConnectionFactory() {
    }

    @Override
    public HttpURLConnection openConnection(URL url) throws IOException {
        // The cast throws ClassCastException when the URL's scheme yields a connection that is not
        // HTTP.
        return (HttpURLConnection)url.openConnection();
    }

    @Override
    public HttpURLConnection openConnection(URL url, Proxy proxy) throws IOException {
        return (HttpURLConnection)url.openConnection(proxy);
    }
}
