// Stand-in for the vmax SDK's ad server (an outside ad service): an HTTP server on 127.0.0.1 that
// answers each ad spot's request with the ad and config registered for it (VAST video, markup,
// native JSON or a mediation chain) or with no fill, serves the video files, hands out ad tokens,
// and takes the tracking, click and conversion calls, which it records. Point the SDK at it with
// System.setProperty("vmax.server", server.url()).
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class VmaxAdServer {

    private final HttpServer server;
    private final Map<String, String[]> ads = new ConcurrentHashMap<String, String[]>();
    private final Map<String, byte[]> media = new ConcurrentHashMap<String, byte[]>();
    /** Every request taken: "METHOD /path?query body". */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    public VmaxAdServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The ad spot's answer: its config (JSON, sent as X-Vmax-Config; null for none) and its body
     * (empty for no fill).
     */
    public void setAd(String adSpotId, String configJson, String body) {
        ads.put(adSpotId, new String[]{configJson, body});
    }

    public void putMedia(String name, byte[] bytes) {
        media.put(name, bytes);
    }

    /**
     * A VAST inline ad of the media file name on this server, with its tracking events here.
     */
    public String vast(String mediaName, int skipOffsetSeconds) {
        String track = url() + "/track?e=";
        StringBuilder events = new StringBuilder();
        for (String e : new String[]{"start", "firstQuartile", "midpoint", "thirdQuartile", "complete", "skip", "close"}) {
            events.append("<Tracking event=\"").append(e).append("\">").append(track).append(e).append("</Tracking>");
        }
        String skip = skipOffsetSeconds >= 0 ? " skipoffset=\"00:00:" + (skipOffsetSeconds < 10 ? "0" : "") + skipOffsetSeconds + "\"" : "";
        return "<VAST version=\"3.0\"><Ad><InLine><Impression>" + track + "impression</Impression><Creatives><Creative>"
                + "<Linear" + skip + "><Duration>00:00:10</Duration><TrackingEvents>" + events + "</TrackingEvents>"
                + "<VideoClicks><ClickThrough>" + url() + "/landing</ClickThrough><ClickTracking>" + track + "click</ClickTracking></VideoClicks>"
                + "<MediaFiles><MediaFile type=\"video/mp4\">" + url() + "/media/" + mediaName + "</MediaFile></MediaFiles>"
                + "</Linear></Creative></Creatives></InLine></Ad></VAST>";
    }

    /** How many requests have a path starting with the prefix. */
    public int count(String pathPrefix) {
        int n = 0;
        synchronized (requests) {
            for (String r : requests) {
                if (r.substring(r.indexOf(' ') + 1).startsWith(pathPrefix)) {
                    n++;
                }
            }
        }
        return n;
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        ByteArrayOutputStream in = new ByteArrayOutputStream();
        InputStream body = exchange.getRequestBody();
        byte[] buffer = new byte[4096];
        for (int n; (n = body.read(buffer)) > 0; ) {
            in.write(buffer, 0, n);
        }
        requests.add(exchange.getRequestMethod() + " " + path + (query != null ? "?" + query : "") + " " + in.toString("UTF-8"));
        int code = 200;
        byte[] out = new byte[0];
        if (path.equals("/ad")) {
            String[] ad = ads.get(param(query, "zoneid"));
            if (ad != null) {
                if (ad[0] != null) {
                    exchange.getResponseHeaders().add("X-Vmax-Config", ad[0]);
                }
                out = ad[1].getBytes("UTF-8");
            }
        } else if (path.equals("/adtoken")) {
            out = UUID.randomUUID().toString().getBytes("UTF-8");
        } else if (path.startsWith("/media/")) {
            byte[] file = media.get(path.substring("/media/".length()));
            if (file != null) {
                out = file;
            } else {
                code = 404;
            }
        }
        exchange.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        OutputStream stream = exchange.getResponseBody();
        stream.write(out);
        stream.close();
    }

    private static String param(String query, String name) {
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return java.net.URLDecoder.decode(pair.substring(name.length() + 1));
            }
        }
        return null;
    }
}
