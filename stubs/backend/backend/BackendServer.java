/*
 * Stand-in for the app's backend server, which cannot be had: a small HTTP server on this machine
 * that answers every endpoint in constant.RequestConfig the app calls. Requests are form or
 * multipart POSTs of ParmGet = DesUtils.strEnc(json, keys); ParmGet is decoded here (Des.strDec),
 * the endpoint's handler computes the answer from the request and the state in Store (seeded from
 * the files in seed/ beside this file), and the answer is {"status":0,"err":"","data":...},
 * {"status":1,"err":...} or {"status":2,"err":...} (login needed). GET /pic/<path> serves a
 * placeholder picture (or an uploaded file) and GET /Page/<name> a plain page, for the picture
 * host and the web pages; GET /sns/oauth2/access_token plays WeChat's OAuth server
 * (AppConstant.WX_HOST, see UserApi.wxAccessToken).
 * Start it with `java backend.BackendServer [port]` (default 8848) or BackendServer.start(port).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorbedex.guaguagou.constant.LiuliangkaConstant;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class BackendServer {

    public interface Handler {
        Object handle(Request req);
    }

    /** A failed request: status 1 shows err to the user, status 2 asks for a new login. */
    public static class ApiException extends RuntimeException {
        final int status;

        ApiException(int status, String err) {
            super(err);
            this.status = status;
        }
    }

    public static ApiException fail(String err) {
        return new ApiException(1, err);
    }

    /** A success whose message the app shows: NetRequestMsg reads "err" from a success too. */
    public static Object ok(Object data, String msg) {
        return new Ok(data, msg);
    }

    private static class Ok {
        final Object data;
        final String msg;

        Ok(Object data, String msg) {
            this.data = data;
            this.msg = msg;
        }
    }

    public final Store store;
    /** Every request's endpoint and decoded parameters, newest last. */
    public final List<String> log = new ArrayList<>();
    private final AtomicInteger busy = new AtomicInteger();
    /** While true the server takes requests but never answers them (a dead backend). */
    public volatile boolean silent;
    private final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer server;

    private BackendServer(int port) throws IOException {
        store = new Store();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(4));
        Apis.registerAll(this);
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer(port);
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The address RequestConfig.HOST points at. */
    public String host() {
        return "http://localhost:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public void route(String endpoint, Handler handler) {
        routes.put(endpoint.toLowerCase(), handler);
    }

    /** How many requests are being answered right now. */
    public int busy() {
        return busy.get();
    }

    private void serve(HttpExchange ex) throws IOException {
        busy.incrementAndGet();
        try {
            answer(ex);
        } finally {
            busy.decrementAndGet();
        }
    }

    private void answer(HttpExchange ex) throws IOException {
        String path = URLDecoder.decode(ex.getRequestURI().getPath(), "UTF-8").substring(1);
        try {
            if (path.startsWith("pic/")) {
                byte[] file = store.files.get(path.substring(4));
                send(ex, 200, "image/png", file != null ? file : Store.placeholderPng());
                return;
            }
            if (path.startsWith("Page/")) {
                String name = path.substring(5);
                send(ex, 200, "text/html; charset=utf-8", ("<html><body><h3>" + store.page(name)
                        + "</h3></body></html>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (silent) {
                ex.close();
                return;
            }
            if (path.equals("sns/oauth2/access_token")) {
                String query = String.valueOf(ex.getRequestURI().getQuery());
                synchronized (log) {
                    log.add(path + " " + query);
                }
                send(ex, 200, "application/json; charset=utf-8", UserApi.wxAccessToken(query).toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            Handler handler = routes.get(path.toLowerCase());
            if (handler == null) {
                System.err.println("backend stand-in: no endpoint " + path);
                send(ex, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Request req = Request.read(this, path, ex);
            synchronized (log) {
                log.add(path + " " + req.params);
            }
            JsonObject answer = new JsonObject();
            try {
                Object data;
                synchronized (store) {
                    data = handler.handle(req);
                }
                answer.addProperty("status", 0);
                answer.addProperty("err", "");
                if (data instanceof Ok) {
                    answer.addProperty("err", ((Ok) data).msg);
                    data = ((Ok) data).data;
                }
                if (data != null) {
                    answer.add("data", data instanceof JsonElement ? (JsonElement) data : new Gson().toJsonTree(data));
                }
            } catch (ApiException e) {
                answer.addProperty("status", e.status);
                answer.addProperty("err", e.getMessage());
            }
            send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static JsonObject decodeParm(String parmGet) {
        String json = Des.strDec(parmGet, LiuliangkaConstant.firstKey, LiuliangkaConstant.secondKey, LiuliangkaConstant.thirdkey);
        return new JsonParser().parse(json).getAsJsonObject();
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8848);
        System.out.println("backend stand-in on " + s.host());
    }
}
