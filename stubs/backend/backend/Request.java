/*
 * Part of the backend stand-in: one request's decoded ParmGet parameters, its token and its
 * uploaded files.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class Request {
    public final String endpoint;
    public final JsonObject params;
    /** The token header the app sends (the stored "Token"), or the Token parameter. */
    public final String token;
    /** Uploaded files by form field name, with the name the app gave each file. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    public final Map<String, String> fileNames = new LinkedHashMap<>();
    final Store store;

    private Request(String endpoint, JsonObject params, String token, Store store) {
        this.endpoint = endpoint;
        this.params = params;
        this.token = token;
        this.store = store;
    }

    static Request read(BackendServer server, String endpoint, HttpExchange ex) throws IOException {
        byte[] body = BackendServer.readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> fields = new LinkedHashMap<>();
        Map<String, byte[]> files = new LinkedHashMap<>();
        Map<String, String> names = new LinkedHashMap<>();
        if (type.startsWith("multipart/")) {
            Multipart.parse(body, type, fields, files, names);
        } else {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        JsonObject params = fields.containsKey("ParmGet") && !fields.get("ParmGet").isEmpty()
                ? BackendServer.decodeParm(fields.get("ParmGet")) : new JsonObject();
        String token = ex.getRequestHeaders().getFirst("token");
        if ((token == null || token.isEmpty()) && params.has("Token") && !params.get("Token").isJsonNull()) {
            token = params.get("Token").getAsString();
        }
        Request req = new Request(endpoint, params, token, server.store);
        req.files.putAll(files);
        req.fileNames.putAll(names);
        return req;
    }

    public boolean has(String key) {
        JsonElement e = params.get(key);
        return e != null && !e.isJsonNull() && !(e.isJsonPrimitive() && e.getAsString().isEmpty());
    }

    public String str(String key) {
        return str(key, "");
    }

    public String str(String key, String def) {
        return has(key) ? params.get(key).getAsString() : def;
    }

    /** A required text field: a missing or empty one fails with msg. */
    public String need(String key, String msg) {
        if (!has(key)) {
            throw BackendServer.fail(msg);
        }
        return str(key);
    }

    public int intv(String key, int def) {
        try {
            return has(key) ? (int) Double.parseDouble(params.get(key).getAsString()) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public double num(String key, double def) {
        try {
            return has(key) ? Double.parseDouble(params.get(key).getAsString()) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The logged-in user, or null. */
    public JsonObject userOrNull() {
        return store.userByToken(token);
    }

    /** The logged-in user; without a valid login the app is told to log in again. */
    public JsonObject user() {
        JsonObject u = userOrNull();
        if (u == null) {
            throw new BackendServer.ApiException(2, "请重新登录");
        }
        return u;
    }

    public String userId() {
        return user().get("CustomerID").getAsString();
    }
}
