/*
 * Shared plumbing of the stand-ins (NOT the operator's backend, NOT a real home router):
 * servers on 127.0.0.1, request parameters, multipart bodies, JSON helpers, data-file lookup.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

abstract class Web {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    final List<HttpServer> servers = new ArrayList<>();

    /** Thrown by a handler to answer with an error. */
    static class Fail extends RuntimeException {
        Fail(String msg) { super(msg); }
    }

    /** One request: merged query and form parameters, the raw body, and the reply. */
    static class Req {
        final HttpExchange ex;
        final Map<String, String> p = new HashMap<>();
        final byte[] body;
        final String path;
        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            this.path = ex.getRequestURI().getPath();
            body = ex.getRequestBody().readAllBytes();
            parse(ex.getRequestURI().getRawQuery(), p);
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct == null || ct.contains("x-www-form-urlencoded")) parse(new String(body, StandardCharsets.UTF_8), p);
        }
        String get(String k) { String v = p.get(k); return v == null ? "" : v; }
        /** Host the client called, without port (used to build URLs pointing back at us). */
        String host() {
            String h = ex.getRequestHeaders().getFirst("Host");
            if (h == null) return "127.0.0.1";
            return h.startsWith("[") ? h.substring(0, h.indexOf(']') + 1) : h.replaceAll(":\\d+$", "");
        }
    }

    static void parse(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            into.put(dec(k), dec(v));
        }
    }

    static String dec(String s) {
        // URLDecoder.decode throws IllegalArgumentException on a malformed escape such as a
        // trailing "%". Here that case returns the text undecoded instead, so a bad parameter
        // never fails the request.
        try { return URLDecoder.decode(s, "UTF-8"); } catch (Exception e) { return s; }
    }

    /** Multipart parts by name: {name -> [filename or null, bytes]}. */
    static Map<String, Object[]> multipart(Req r) {
        Map<String, Object[]> parts = new HashMap<>();
        String ct = r.ex.getRequestHeaders().getFirst("Content-Type");
        int bi = ct == null ? -1 : ct.indexOf("boundary=");
        if (bi < 0) return parts;
        String boundary = ct.substring(bi + 9).replace("\"", "").split(";")[0].trim();
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] b = r.body;
        int pos = indexOf(b, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length;
            if (start + 2 <= b.length && b[start] == '-' && b[start + 1] == '-') break;
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(b, sep, start);
            if (headEnd < 0 || next < 0) break;
            String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
            int dataEnd = next - 2 >= headEnd + 4 ? next - 2 : headEnd + 4;
            byte[] data = java.util.Arrays.copyOfRange(b, headEnd + 4, dataEnd);
            String name = attr(head, "name"), file = attr(head, "filename");
            if (name != null) parts.put(name, new Object[]{file, data});
            pos = next;
        }
        return parts;
    }

    static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    static int indexOf(byte[] a, byte[] n, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - n.length; i++) {
            for (int j = 0; j < n.length; j++) if (a[i + j] != n[j]) continue outer;
            return i;
        }
        return -1;
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    static void sendJson(HttpExchange ex, Object o) throws IOException {
        String s = o instanceof String ? (String) o : GSON.toJson(o);
        send(ex, 200, "application/json;charset=UTF-8", s.getBytes(StandardCharsets.UTF_8));
    }

    // --- JSON helpers ---
    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        // JsonObject.get gives null for a missing key. Here a missing key and an explicit JSON
        // null both read as "", so callers cannot tell them apart from an empty string.
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static long n(JsonObject o, String k) {
        String v = s(o, k);
        // Parsing as a double first lets a value like "12.7" read as 12, truncated toward zero.
        // Text that is not a number reads as 0.
        try { return v.isEmpty() ? 0 : (long) Double.parseDouble(v); } catch (NumberFormatException e) { return 0; }
    }

    static JsonObject obj(String json) {
        try {
            // JsonParser.parseString throws on malformed text. Here null, empty or malformed
            // input, and any JSON that is not an object, all come back as a new empty JsonObject.
            JsonElement e = JsonParser.parseString(json == null || json.isEmpty() ? "{}" : json);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (Exception e) { return new JsonObject(); }
    }

    static JsonObject copy(JsonObject o) { return o.deepCopy(); }

    /** A JSON object from key/value pairs; also adds pairs to an existing object passed first. */
    static JsonObject json(Object... kv) {
        int i = kv.length % 2;
        JsonObject o = i == 1 ? (JsonObject) kv[0] : new JsonObject();
        for (; i + 1 < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static <T> T must(T v, String missing) {
        if (v == null) throw new Fail(missing);
        return v;
    }

    /** A seed file: system property standin.dataDir, ./stubs/server/data, or found from the class path. */
    static String readData(String name) {
        return new String(readDataBytes(name), StandardCharsets.UTF_8);
    }

    static byte[] readDataBytes(String name) {
        List<File> tries = new ArrayList<>();
        String dir = System.getProperty("standin.dataDir");
        if (dir != null) tries.add(new File(dir, name));
        tries.add(new File("stubs/server/data", name));
        try {
            File f = new File(Web.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (int i = 0; i < 5 && f != null; i++, f = f.getParentFile())
                tries.add(new File(f, "stubs/server/data/" + name));
        } catch (Exception ignored) { }
        for (File f : tries) {
            if (f.isFile()) {
                try { return Files.readAllBytes(f.toPath()); } catch (IOException ignored) { }
            }
        }
        try (InputStream in = Web.class.getResourceAsStream("/" + name)) {
            if (in != null) return in.readAllBytes();
        } catch (IOException ignored) { }
        throw new IllegalStateException("stand-in data file not found: " + name + " (tried " + tries + ")");
    }

    /** Listens on 127.0.0.1:port (or -Dstandin.bind=127.0.0.x), every path going to handle(). */
    void listen(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(System.getProperty("standin.bind", "127.0.0.1"), port), 50);
        server.createContext("/", ex -> {
            try {
                handle(new Req(ex));
            } catch (Throwable t) {
                log("error on " + ex.getRequestURI() + ": " + t);
                try { send(ex, 500, "text/plain", String.valueOf(t).getBytes(StandardCharsets.UTF_8)); } catch (IOException ignored) { }
            } finally {
                ex.close();
            }
        });
        server.setExecutor(Executors.newCachedThreadPool(rn -> {
            Thread t = new Thread(rn, "standin-" + port);
            t.setDaemon(true);
            return t;
        }));
        server.start();
        servers.add(server);
    }

    void stop() {
        for (HttpServer s : servers) {
            s.stop(0);
            ((java.util.concurrent.ExecutorService) s.getExecutor()).shutdownNow();
        }
        servers.clear();
    }

    abstract void handle(Req r) throws IOException;

    static void log(String msg) { System.out.println("[standin] " + msg); }
}
