// Stand-in for the shop's backend (not available here): a small working HTTP server on 127.0.0.1.
// Its state lives in memory, seeded from shop-data.json beside this file; every answer is computed
// from that state and the request. The app reaches it through the JVM's http proxy setting.
package net.wellarex.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ShopServer {

    /** One request: its path, form fields, the first object of inputJsonStr and the session's user. */
    public static class Req {
        public String path;
        public Map<String, String> form = new HashMap<>();
        public JsonObject in = new JsonObject();
        public JsonObject user;
        String setCookie;

        public String str(String key) {
            if (in.has(key) && !in.get(key).isJsonNull()) return in.get(key).getAsString();
            return form.get(key);
        }

        public int num(String key, int def) {
            String v = str(key);
            try { return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v); } catch (NumberFormatException e) { return def; }
        }
    }

    public interface Endpoint { Object answer(ShopServer shop, Req req) throws Exception; }

    private static ShopServer running;
    private final HttpServer http;
    public final Gson gson = new Gson();
    public JsonObject data;
    private final Map<String, JsonObject> sessions = new HashMap<>();
    public final Map<String, Endpoint> endpoints = new LinkedHashMap<>();
    /** What the update XML says; a test may set a newer version. */
    public String appVersion = "1.0";
    public int mustUpdate = 0;
    public String updateDescription = "修复了一些问题";
    /** Every request path seen, in order, for tests that check what the app asked. */
    public final java.util.List<String> log = java.util.Collections.synchronizedList(new java.util.ArrayList<>());

    /** The port the app's proxy setting names; see relay. */
    private final java.net.ServerSocket front;

    private ShopServer(int port) throws IOException {
        java.net.ServerSocket socket;
        try {
            socket = new java.net.ServerSocket(port, 50, java.net.InetAddress.getByName("127.0.0.1"));
        } catch (IOException busy) {
            socket = new java.net.ServerSocket(0, 50, java.net.InetAddress.getByName("127.0.0.1"));
        }
        front = socket;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(4));
        reset();
    }

    /**
     * Starts the server once per JVM (once per Robolectric sandbox: a test class with its own @Config or graphics
     * mode loads this class again) and points the JVM's http proxy at it, on every call, so the app talks to the
     * server of the test that runs.
     */
    public static synchronized ShopServer start() throws IOException {
        if (running == null) {
            running = new ShopServer(Integer.getInteger("http.proxyPort", 0));
            running.http.start();
            Thread accept = new Thread(running::accept, "shop-front");
            accept.setDaemon(true);
            accept.start();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(running.front.getLocalPort()));
        return running;
    }

    private void accept() {
        while (true) {
            try {
                java.net.Socket client = front.accept();
                Thread t = new Thread(() -> relay(client), "shop-relay");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /**
     * Passes one request on to the HTTP server and its answer back, the request line's target made a
     * valid URI on the way: the app sends raw [ ] { } " in its queries (e.g. ?inputJsonStr=[{goods_id:9001}]),
     * which a lenient web server takes as they are but the JDK's HTTP server refuses. Each connection
     * carries one request ("Connection: close" both ways), so the app opens a new one for the next.
     */
    private void relay(java.net.Socket client) {
        try (java.net.Socket c = client; java.net.Socket server = new java.net.Socket("127.0.0.1", http.getAddress().getPort())) {
            InputStream in = new java.io.BufferedInputStream(c.getInputStream());
            OutputStream out = new java.io.BufferedOutputStream(server.getOutputStream());
            String line = readLine(in);
            if (line == null) return;
            int first = line.indexOf(' '), last = line.lastIndexOf(' ');
            if (first > 0 && last > first) line = line.substring(0, first + 1) + validUri(line.substring(first + 1, last)) + line.substring(last);
            out.write((line + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
            long length = 0;
            boolean chunked = false;
            while ((line = readLine(in)) != null && !line.isEmpty()) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-length:")) length = Long.parseLong(line.substring(15).trim());
                if (lower.startsWith("transfer-encoding:") && lower.contains("chunked")) chunked = true;
                if (!lower.startsWith("connection:")) out.write((line + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
            }
            out.write("Connection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            while (chunked) {
                line = readLine(in);
                int size = Integer.parseInt(line.split(";")[0].trim(), 16);
                out.write((line + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
                out.write(in.readNBytes(size + 2));
                chunked = size > 0;
            }
            out.write(in.readNBytes((int) length));
            out.flush();
            // the answer says "Connection: close" too, so the app does not send its next request on this connection
            InputStream back = new java.io.BufferedInputStream(server.getInputStream());
            OutputStream to = c.getOutputStream();
            while ((line = readLine(back)) != null && !line.isEmpty()) to.write((line + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
            to.write("Connection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            back.transferTo(to);
        } catch (Exception ignored) {
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1 && b != '\n') line.write(b);
        if (b == -1 && line.size() == 0) return null;
        String text = line.toString(StandardCharsets.ISO_8859_1);
        return text.endsWith("\r") ? text.substring(0, text.length() - 1) : text;
    }

    /** The target with every byte a URI may not hold as it is written as %XX. */
    static String validUri(String target) {
        StringBuilder sb = new StringBuilder();
        for (char ch : target.toCharArray()) {
            if (ch <= 0x20 || ch >= 0x7f || "\"<>\\^`{|}[]".indexOf(ch) >= 0) sb.append(String.format("%%%02X", (int) ch));
            else sb.append(ch);
        }
        return sb.toString();
    }

    /** Restores the seeded state from the data file, and the endpoints a test may have replaced. */
    public synchronized void reset() {
        endpoints.clear();
        ShopEndpoints.register(this);
        try (InputStream is = ShopServer.class.getResourceAsStream("shop-data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(is, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        sessions.clear();
        log.clear();
        appVersion = "1.0";
        mustUpdate = 0;
    }

    public JsonArray table(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    public JsonObject find(String table, String key, String value) {
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(value)) return o;
        }
        return null;
    }

    /** The app's PasswordEncoder: lower-case hex MD5 of the UTF-8 password. */
    public static String encode(String password) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : d) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    /** Opens a session for the user; the answer carries its cookie. */
    public void login(Req req, JsonObject user) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, user);
        req.setCookie = "JSESSIONID=" + token + "; Path=/";
        req.user = user;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req req = new Req();
            req.path = ex.getRequestURI().getPath();
            log.add(req.path);
            parseForm(ex.getRequestURI().getRawQuery(), req.form);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = ex.getRequestBody().readAllBytes();
            if (type == null || !type.startsWith("multipart/")) {
                parseForm(new String(body, StandardCharsets.UTF_8), req.form);
            } else {
                Multipart.parse(type, body, req.form);
            }
            String input = req.form.get("inputJsonStr");
            if (input != null && !input.isEmpty()) {
                JsonElement el = JsonParser.parseString(input);
                if (el.isJsonArray() && el.getAsJsonArray().size() > 0) el = el.getAsJsonArray().get(0);
                if (el.isJsonObject()) req.in = el.getAsJsonObject();
            }
            String cookie = ex.getRequestHeaders().getFirst("Cookie");
            // uploads carry the session cookie as a form field ("Cookie")
            if (cookie == null) cookie = req.form.get("Cookie");
            if (cookie != null) {
                for (String part : cookie.split("[;,]")) {
                    String p = part.trim();
                    if (p.startsWith("JSESSIONID=")) req.user = sessions.get(p.substring(11));
                }
            }
            if (req.path.endsWith(".apk")) {
                send(ex, 200, "application/vnd.android.package-archive", apk());
                return;
            }
            if (req.path.matches(".*\\.(png|jpg|jpeg|gif)$")) {
                send(ex, 200, "image/png", image(req.path));
                return;
            }
            if (req.path.endsWith("/app.xml")) {
                send(ex, 200, "text/xml; charset=utf-8", updateXml().getBytes(StandardCharsets.UTF_8));
                return;
            }
            String name = req.path.substring(req.path.lastIndexOf("/app/") >= 0 ? req.path.lastIndexOf("/app/") + 5 : 1);
            Endpoint endpoint = endpoints.get(name);
            if (endpoint == null) {
                send(ex, 404, "text/plain", ("no endpoint " + name).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object answer;
            synchronized (this) {
                answer = endpoint.answer(this, req);
            }
            String text = answer instanceof String ? (String) answer : gson.toJson(answer);
            if (req.setCookie != null) ex.getResponseHeaders().add("Set-Cookie", req.setCookie);
            send(ex, 200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    String updateXml() {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<info>\n"
                + "  <version>" + appVersion + "</version>\n"
                + "  <url>http://appb.shop.example/download/wellarex-" + appVersion + ".apk</url>\n"
                + "  <description>" + updateDescription + "</description>\n"
                + "  <isMustUpate>" + mustUpdate + "</isMustUpate>\n</info>\n";
    }

    /** A small zip in the apk's place, naming the version it stands for. */
    byte[] apk() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(appVersion.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    /** A solid 16x16 PNG whose colour follows the image's path, so different images look different. */
    static byte[] image(String path) throws IOException {
        int rgb = (path.hashCode() & 0x7f7f7f) + 0x404040;
        byte[] raw = new byte[16 * (1 + 16 * 3)];
        for (int y = 0, i = 0; y < 16; y++) {
            raw[i++] = 0;
            for (int x = 0; x < 16; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (java.util.zip.DeflaterOutputStream d = new java.util.zip.DeflaterOutputStream(z)) {
            d.write(raw);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", java.nio.ByteBuffer.allocate(13).putInt(16).putInt(16).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(body);
        out.write(java.nio.ByteBuffer.allocate(4).putInt(body.length).array());
        out.write(type.getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
