// Stand-in for Google Drive's server (files of the Drive v3 REST API, which cannot be reached
// here): a small HTTP server on loopback that keeps files in memory and answers what the app's
// Drive client sends: files.list with its q filters, files.create of a folder and a resumable upload,
// and files.get with alt=media. The app is pointed at it by the
// SHARED_PREF_KEY_DRIVE_ROOT_URL setting.
package localdrive;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class DriveServer {
    /** A stored file: its metadata as Drive returns it, and its content. */
    static final class StoredFile {
        final JSONObject meta;
        byte[] content = new byte[0];

        StoredFile(JSONObject meta) {
            this.meta = meta;
        }
    }

    private final HttpServer server;
    private final Map<String, StoredFile> files = new LinkedHashMap<>();
    private final Map<String, StoredFile> pendingUploads = new HashMap<>();
    private int nextId = 1;

    public DriveServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The root URL to give the Drive client. */
    public String rootUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The names of the stored files, newest first, as files.list returns them. */
    public synchronized List<String> names() {
        List<String> names = new ArrayList<>();
        for (StoredFile file : newestFirst()) names.add(file.meta.optString("name"));
        return names;
    }

    private List<StoredFile> newestFirst() {
        List<StoredFile> all = new ArrayList<>(files.values());
        java.util.Collections.reverse(all);
        return all;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            // Only checks that some Authorization header is present and never looks at its token;
            // the real Drive API answers 401 to a token it cannot verify.
            if (exchange.getRequestHeaders().getFirst("Authorization") == null) {
                reply(exchange, 401, "{\"error\":{\"code\":401,\"message\":\"Login Required\"}}");
                return;
            }
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            InputStream in = exchange.getRequestBody();
            // The Drive client compresses what it sends.
            if ("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))) in = new GZIPInputStream(in);
            byte[] body = read(in);
            String method = exchange.getRequestMethod();
            if (method.equals("GET") && path.equals("/drive/v3/files")) {
                list(exchange, query.get("q"));
            } else if (method.equals("GET") && path.startsWith("/drive/v3/files/")) {
                StoredFile file = files.get(path.substring("/drive/v3/files/".length()));
                if (file == null) {
                    reply(exchange, 404, "{\"error\":{\"code\":404,\"message\":\"File not found\"}}");
                } else {
                    // The app only downloads content (alt=media).
                    reply(exchange, 200, file.content, "application/octet-stream");
                }
            } else if (method.equals("POST") && path.equals("/drive/v3/files")) {
                reply(exchange, 200, store(new JSONObject(new String(body, StandardCharsets.UTF_8))).meta.toString());
            } else if (method.equals("POST") && path.equals("/upload/drive/v3/files")) {
                upload(exchange, body);
            } else if (method.equals("PUT") && path.equals("/upload/drive/v3/files")) {
                StoredFile file = pendingUploads.remove(query.get("upload_id"));
                file.content = body;
                files.put(file.meta.getString("id"), file);
                reply(exchange, 200, file.meta.toString());
            } else {
                reply(exchange, 404, "{\"error\":{\"code\":404,\"message\":\"Not found\"}}");
            }
        } catch (JSONException | RuntimeException e) {
            reply(exchange, 400, "{\"error\":{\"code\":400,\"message\":" + JSONObject.quote(String.valueOf(e)) + "}}");
        }
    }

    private void list(HttpExchange exchange, String q) throws IOException, JSONException {
        JSONArray found = new JSONArray();
        for (StoredFile file : newestFirst()) {
            if (matches(file.meta, q)) found.put(file.meta);
        }
        // Every match comes back in one response with no nextPageToken, whatever pageSize asks
        // for; the real files.list pages its results.
        reply(exchange, 200, new JSONObject().put("files", found).toString());
    }

    /** Filters of the form field='value' joined by "and"; nothing is ever trashed here. */
    private static boolean matches(JSONObject meta, String q) {
        if (q == null) return true;
        for (String condition : q.split(" and ")) {
            condition = condition.trim();
            if (condition.equals("trashed=false")) continue;
            int equals = condition.indexOf('=');
            String field = condition.substring(0, equals).trim();
            String value = condition.substring(equals + 1).trim().replaceAll("^'|'$", "");
            if (!value.equals(meta.optString(field))) return false;
        }
        return true;
    }

    /** A resumable upload: the metadata first, then the content is PUT to the returned place. */
    private void upload(HttpExchange exchange, byte[] body) throws IOException, JSONException {
        JSONObject meta = new JSONObject(new String(body, StandardCharsets.UTF_8));
        StoredFile file = newFile(meta, exchange.getRequestHeaders().getFirst("X-Upload-Content-Type"));
        String uploadId = file.meta.getString("id");
        pendingUploads.put(uploadId, file);
        exchange.getResponseHeaders().add("Location", rootUrl() + "upload/drive/v3/files?uploadType=resumable&upload_id=" + uploadId);
        reply(exchange, 200, "");
    }

    private StoredFile newFile(JSONObject meta, String mediaType) throws JSONException {
        meta.put("id", "file" + nextId++);
        if (!meta.has("mimeType")) meta.put("mimeType", mediaType != null ? mediaType : "application/octet-stream");
        meta.put("kind", "drive#file");
        return new StoredFile(meta);
    }

    private StoredFile store(JSONObject meta) throws JSONException {
        StoredFile file = newFile(meta, null);
        files.put(file.meta.getString("id"), file);
        return file;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int equals = pair.indexOf('=');
            String key = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, int status, String json) throws IOException {
        reply(exchange, status, json.getBytes(StandardCharsets.UTF_8), "application/json; charset=UTF-8");
    }

    private static void reply(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
