package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Backend stand-in: an HTTP server on a free loopback port that answers DemoApi's paths from an
 * in-memory store seeded from seed/*.json. Each area registers its routes in its own XxxApi file.
 * Gson here is 2.8.5 (retrofit's): no JsonParser.parseString, no JsonArray.isEmpty.
 */
public class Backend {
    public static final String URL_PROPERTY = "leyikao.api.url";
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** A route: computes the reply (serialised by Gson; byte[] is sent as is) from the request. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static Backend instance;

    public final Store store = new Store();
    public final String url;
    private final HttpServer server;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();

    private static void registerAreas(Backend b) {
        BaseApi.register(b);
        AccountApi.register(b);
        MeApi.register(b);
        HomeApi.register(b);
        LiveApi.register(b);
        ExamApi.register(b);
        ExamTabApi.register(b);
        CourseApi.register(b);
        PlayApi.register(b);
        OrderApi.register(b); WalletApi.register(b); AgentApi.register(b);
        CommunityApi.register(b); QaApi.register(b);
    }

    /** The running server (started on first call); points "leyikao.api.url" at it on every call. */
    public static synchronized Backend start() {
        if (instance == null) {
            try {
                instance = new Backend();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty(URL_PROPERTY, instance.url);
        return instance;
    }

    private Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::serve);
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        store.base = url;
        store.reload();
        registerAreas(this);
        server.start();
    }

    public void on(String path, Handler handler) {
        routes.put(path.startsWith("/") ? path.substring(1) : path, handler);
    }

    /** The handler on a path, for a test that wraps it. */
    public Handler route(String path) {
        return routes.get(path.startsWith("/") ? path.substring(1) : path);
    }

    /** {"success":true,"message":"成功","entity":entity} (entity left out when null). */
    public static JsonObject ok(Object entity) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("message", "成功");
        if (entity != null) {
            o.add("entity", GSON.toJsonTree(entity));
        }
        return o;
    }

    /** {"success":false,"message":message}. */
    public static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("message", message);
        return o;
    }

    /** Address of a file kept in the store (served by the "files/" route). */
    public String fileUrl(String name) {
        return url + "files/" + name;
    }

    private void serve(HttpExchange ex) throws IOException {
        int code = 200;
        Object reply;
        try {
            Req r = new Req(this, ex);
            Handler h = routes.get(r.path);
            if (h == null && r.path.startsWith("files/")) {
                byte[] bytes = store.files.get(r.path.substring("files/".length()));
                reply = bytes != null ? bytes : fail("没有这个文件");
                code = bytes != null ? 200 : 404;
            } else if (h == null) {
                code = 404;
                reply = fail("没有这个接口: " + r.path);
            } else if (r.p("userId") != null && AccountApi.ended(store, ex.getRequestHeaders().getFirst("token"))) {
                // a user's call with the token of a session that has ended (R.string.logout)
                reply = fail("登录已失效,请重新登录");
            } else {
                reply = h.handle(r);
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            reply = fail("服务器错误: " + e);
        }
        byte[] body;
        if (reply instanceof byte[]) {
            body = (byte[]) reply;
            ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        } else {
            body = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
