// Stand-in for the video ad SDK's ad server and offerwall server (ad services can't be had here): a
// small HTTP server on 127.0.0.1 that registers users, lists one S2S network ("POKKT") and one video
// campaign, serves the campaign's media and survey page, records every tracker and event it is sent,
// and runs the offerwall's page, transactions and coins. Point the SDK at it with
// PokktStorage.getStore(context).setServerUrl(server.getUrl()).
package adserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class LocalAdServer {
    /** The campaign that getVideoList hands out; media URLs in it start with "/" on this server. */
    public final JSONObject campaign = new JSONObject();
    /** The offerwall's offers: campaign id, points and the app's package. */
    public final JSONArray offers = new JSONArray();
    private final List<Map<String, String>> requests = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private final Map<String, String> accessKeys = Collections.synchronizedMap(new HashMap<String, String>());
    private final Map<String, Integer> pendingTransactions = Collections.synchronizedMap(new HashMap<String, Integer>());
    private final Map<String, Integer> earnedTransactions = Collections.synchronizedMap(new LinkedHashMap<String, Integer>());
    private ServerSocket socket;

    public LocalAdServer() {
        try {
            campaign.put("offerId", "offer-1").put("campaignId", "campaign-1").put("trackId", "track-1")
                    .put("vc", 10).put("skip", 5).put("campaignFormUrl", "/media/video.mp4")
                    .put("bannerSrc", "/media/banner.png").put("bannerClickUrl", "/survey")
                    .put("surveyUrl", "/survey").put("followUpType", "NONE").put("gratificationTime", 10)
                    .put("expiryDays", 7).put("moatPartnerId", "POKK");
            offers.put(new JSONObject().put("campaign", "178").put("points", 50).put("package", "com.example.game"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Listens on 127.0.0.1 at the port, or at a free one for 0, and returns the port. */
    public int start(int port) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!socket.isClosed()) {
                    try {
                        final Socket client = socket.accept();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                serve(client);
                            }
                        }).start();
                    } catch (IOException closed) {
                        return;
                    }
                }
            }
        }, "LocalAdServer");
        accept.setDaemon(true);
        accept.start();
        return socket.getLocalPort();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + socket.getLocalPort();
    }

    public void stop() throws IOException {
        socket.close();
    }

    /** The parameters of every request to the path so far, each with its "path". */
    public List<Map<String, String>> requests(String path) {
        List<Map<String, String>> found = new ArrayList<Map<String, String>>();
        synchronized (requests) {
            for (Map<String, String> request : requests) {
                if (request.get("path").equals(path)) {
                    found.add(request);
                }
            }
        }
        return found;
    }

    private void serve(Socket client) {
        try {
            InputStream in = client.getInputStream();
            String requestLine = readLine(in);
            int length = 0;
            for (String header = readLine(in); header.length() > 0; header = readLine(in)) {
                if (header.toLowerCase().startsWith("content-length:")) {
                    length = Integer.parseInt(header.substring(15).trim());
                }
            }
            byte[] body = new byte[length];
            for (int read = 0; read < length; ) {
                read += in.read(body, read, length - read);
            }
            String target = requestLine.split(" ")[1];
            String path = target.contains("?") ? target.substring(0, target.indexOf('?')) : target;
            Map<String, String> params = new LinkedHashMap<String, String>();
            params.put("path", path);
            if (target.contains("?")) {
                parse(target.substring(target.indexOf('?') + 1), params);
            }
            parse(new String(body, "UTF-8"), params);
            requests.add(params);
            Object[] answer = answer(path, params);
            byte[] content = answer[1] instanceof byte[] ? (byte[]) answer[1] : answer[1].toString().getBytes("UTF-8");
            OutputStream out = client.getOutputStream();
            out.write(("HTTP/1.1 " + answer[0] + "\r\nContent-Type: " + answer[2] + "\r\nContent-Length: " + content.length
                    + "\r\nConnection: close\r\n\r\n").getBytes("UTF-8"));
            out.write(content);
            out.flush();
            client.close();
        } catch (Exception e) {
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }
    }

    private Object[] answer(String path, Map<String, String> params) throws Exception {
        String json = "application/json";
        String key = params.get("accessKey");
        boolean known = key != null && accessKeys.containsKey(key);
        if (path.equals("/index.php/api/userInfo/register")) {
            if (isBlank(params.get("appId")) || isBlank(params.get("securityKey"))) {
                return new Object[]{"200 OK", new JSONObject().put("status", "0").put("others", ""), json};
            }
            String accessKey = "key-" + (accessKeys.size() + 1);
            accessKeys.put(accessKey, params.get("appId"));
            return new Object[]{"200 OK", new JSONObject().put("status", "1")
                    .put("others", new JSONObject().put("accesskey", accessKey).toString()), json};
        }
        if (path.startsWith("/index.php/api/") && !known && !path.endsWith("/notifications")) {
            return new Object[]{"403 Forbidden", new JSONObject().put("status", "0"), json};
        }
        if (path.equals("/index.php/api/getNetworks")) {
            return new Object[]{"200 OK", new JSONObject().put("networks", new JSONArray().put(new JSONObject()
                    .put("name", "POKKT").put("networkId", "1").put("integrationType", "S2S"))), json};
        }
        if (path.equals("/index.php/api/getVideoList")) {
            if (!campaign.has("offerId")) {
                return new Object[]{"200 OK", new JSONObject().put("status", "0").put("campaigns", new JSONArray()), json};
            }
            JSONObject served = new JSONObject(campaign.toString());
            for (String field : new String[]{"campaignFormUrl", "bannerSrc", "bannerClickUrl", "surveyUrl"}) {
                if (served.optString(field).startsWith("/")) {
                    served.put(field, getUrl() + served.getString(field));
                }
            }
            return new Object[]{"200 OK", new JSONObject().put("status", "1").put("maxCachedVideos", "3")
                    .put("campaigns", new JSONArray().put(served)), json};
        }
        if (path.equals("/index.php/api/appInstall") && pendingTransactions.containsKey(params.get("transaction_id"))) {
            earnedTransactions.put(params.get("transaction_id"), pendingTransactions.remove(params.get("transaction_id")));
        }
        if (path.startsWith("/index.php/api/")) {
            return new Object[]{"200 OK", new JSONObject().put("status", "1"), json};
        }
        if (path.equals("/media/video.mp4")) {
            return new Object[]{"200 OK", new byte[4096], "video/mp4"};
        }
        if (path.equals("/media/banner.png")) {
            return new Object[]{"200 OK", png(64, 32, 0xFFC107), "image/png"};
        }
        if (path.equals("/survey")) {
            return new Object[]{"200 OK", "<html><body><p>Did you like the ad?</p>"
                    + "<button onclick=\"Android.closeVideoActivity()\">Done</button></body></html>", "text/html"};
        }
        if (path.equals("/mobile/userInfo")) {
            return new Object[]{"200 OK", "<html><body><ul id=\"offers\"></ul><script>"
                    + "function updateCampaignList(list){var ul=document.getElementById('offers');ul.innerHTML='';"
                    + "list.forEach(function(o){var tx=Math.floor(Math.random()*1e6);ul.innerHTML+='<li><a href=\"/mobile/proceed/'"
                    + "+o.campaign+'/'+o.points+'/'+tx+'?package='+o['package']+'\">'+o.points+' coins</a></li>';});}"
                    + "AndroidFunction.getCampaignList('" + offers + "');</script></body></html>", "text/html"};
        }
        if (path.startsWith("/mobile/proceed/") && path.split("/").length == 6) {
            String[] parts = path.split("/");
            pendingTransactions.put(parts[5], Integer.parseInt(parts[4]));
            return new Object[]{"302 Found\r\nLocation: " + path + "/webredirect?package=" + params.get("package"), "", "text/plain"};
        }
        if (path.startsWith("/mobile/proceed/")) {
            String[] parts = path.split("/");
            String transaction = parts[parts.length - 2];
            int points = Integer.parseInt(parts[parts.length - 3]);
            if (pendingTransactions.remove(transaction) != null) {
                earnedTransactions.put(transaction, points);
            }
            return new Object[]{"200 OK", "<html><body>Offer " + parts[3] + " started</body></html>", "text/html"};
        }
        if (path.equals("/mobile/checkTransaction")) {
            int coins = 0;
            StringBuilder ids = new StringBuilder();
            for (String id : params.get("transactions").split(",")) {
                Integer earned = earnedTransactions.remove(id);
                if (earned != null) {
                    coins += earned;
                    ids.append(ids.length() > 0 ? "," : "").append(id);
                }
            }
            return new Object[]{"200 OK", new JSONObject().put("coins", coins).put("transactions", ids.toString()), json};
        }
        if (path.equals("/mobile/campaignAvailable")) {
            return new Object[]{"200 OK", new JSONObject().put("count", offers.length()), json};
        }
        if (path.startsWith("/tracking/")) {
            return new Object[]{"200 OK", "ON", "text/plain"};
        }
        return new Object[]{"404 Not Found", "", "text/plain"};
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().length() == 0;
    }

    private static void parse(String query, Map<String, String> params) throws IOException {
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return line.toString();
    }

    /** A PNG of one colour. */
    private static byte[] png(int width, int height, int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0);
            for (int x = 0; x < width; x++) {
                raw.write(rgb >> 16);
                raw.write(rgb >> 8);
                raw.write(rgb);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            packed.write(buffer, 0, deflater.deflate(buffer));
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", new byte[]{0, 0, 0, (byte) width, 0, 0, 0, (byte) height, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", packed.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        int length = data.length;
        png.write(new byte[]{(byte) (length >> 24), (byte) (length >> 16), (byte) (length >> 8), (byte) length});
        byte[] typeBytes = type.getBytes("US-ASCII");
        png.write(typeBytes);
        png.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        long value = crc.getValue();
        png.write(new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value});
    }
}
