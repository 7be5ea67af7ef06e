// Stands in for the app's backend server (not app code): a small HTTP server on loopback that
// answers the app's Retrofit services in the app's BaseResp envelope, with state in memory for
// one run. Tests start it in-process (BackendServer.start(0)); `main` starts it standalone.
package com.dalretro.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    /** The Java system property that points RetrofitManager / RetryRetrofitManager here. */
    public static final String BASE_URL_PROPERTY = "lanlinghui.baseUrl";

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;
    private final Api.Router router = new Api.Router();

    private BackendServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        Routes.registerAll(router, store);
        this.executor = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
    }

    /**
     * Starts the stand-in on the loopback address; port 0 picks a free port. The operator content is read from
     * the data file (system property lanlinghui.backendData, else stubs/backend/backend-data.json
     * found from the working directory upwards).
     */
    public static BackendServer start(int port) throws IOException {
        return start(port, Content.locate(null));
    }

    public static BackendServer start(int port, String dataFile) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackendServer server = new BackendServer(http, new Store(Content.load(dataFile)));
        VideoSets.seed(server.store, server.getBaseUrl());
        OssRoutes.serveDefaultAvatar(server.store, server.getBaseUrl());
        http.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The base URL to put in the lanlinghui.baseUrl property (ends with '/'). */
    public String getBaseUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + getPort() + "/";
    }

    /** The verification code last issued for a phone number (the stand-in's "SMS"), or null. */
    public String lastCode(String phoneNumber) {
        synchronized (store) {
            return store.lastCode(phoneNumber);
        }
    }

    /** The newest WeChat Pay / Alipay order made for the phone number's account, or null. */
    public String lastOrder(String phoneNumber) {
        synchronized (store) {
            Store.Account a = store.accountByPhone(phoneNumber);
            String last = null;
            for (JsonObject o : store.orders.values()) {
                if (a != null && Json.integer(o, "accountId", 0) == a.id) {
                    last = Json.str(o, "orderNo");
                }
            }
            return last;
        }
    }

    /**
     * Records who invited an account, as the server does when a friend signs up through an
     * inviter's link or is scanned by a promoter (no route of the app sets it for a friend).
     */
    public void setInviter(String inviteePhone, String inviterPhone) {
        synchronized (store) {
            store.accountByPhone(inviteePhone).inviterId = store.accountByPhone(inviterPhone).id;
        }
    }

    /** The push token the app uploaded for the account of a phone number, or null. */
    public String pushToken(String phoneNumber) {
        synchronized (store) {
            Store.Account a = store.accountByPhone(phoneNumber);
            return a == null ? null : a.pushToken;
        }
    }

    /** The operators review the account's waiting creator application (as the server's back office). */
    public void reviewComposerApply(String phoneNumber) {
        synchronized (store) {
            StudyRoutes.reviewComposerApply(store, store.accountByPhone(phoneNumber));
        }
    }

    Store store() {
        return store;
    }

    int routeCount() {
        return router.size();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod().toUpperCase();
            String path = ex.getRequestURI().getRawPath();
            path = URLDecoder.decode(path.replace("+", "%2B"), "UTF-8");
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");

            Api.Raw oss = OssRoutes.handle(store, method, path, body, contentType, ex.getRequestHeaders().getFirst("Range"));
            if (oss != null) {
                sendRaw(ex, oss);
                return;
            }
            Object[] found = router.find(method, path);
            Api.Route route = (Api.Route) found[0];
            if (route == null) {
                boolean known = (Boolean) found[2];
                send(ex, known ? 405 : 404, envelope(false, known ? "000405" : "000404",
                        (known ? "不支持的方法 " : "没有这个接口 ") + method + " " + path, null));
                return;
            }
            @SuppressWarnings("unchecked")
            Map<String, String> vars = (Map<String, String>) found[1];
            Api.Req req = new Api.Req(method, path, vars, query, ex.getRequestHeaders(), body, contentType);
            Object result;
            synchronized (store) {
                String token = req.header("accessToken");
                if (token != null && !token.trim().isEmpty()) {
                    req.token = token.trim();
                    req.me = store.accountByToken(req.token);
                    // An open route takes an unknown token as signed out; a signed-in route answers
                    // a token that was signed out "login expired", any other unknown one HTTP 401.
                    if (req.me == null && route.auth == Api.Auth.USER) {
                        throw store.endedTokens.contains(req.token)
                                ? new Api.ApiError("100106", "登录已失效，请重新登录") : Api.ApiError.unauthorized();
                    }
                }
                if (route.auth == Api.Auth.USER) {
                    req.user();
                }
                result = route.handler.handle(req);
            }
            if (result instanceof Api.Raw) {
                sendRaw(ex, (Api.Raw) result);
                return;
            }
            send(ex, 200, envelope(true, null, null, result));
        } catch (Api.ApiError e) {
            send(ex, e.httpStatus, envelope(false, e.code, e.getMessage(), null));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, envelope(false, "000500", "服务器内部错误: " + e, null));
        }
    }

    private static String envelope(boolean ok, String code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("resultStatus", ok);
        o.addProperty("errorCode", code);
        o.addProperty("errorMessage", message);
        JsonElement d = data == null ? JsonNull.INSTANCE
                : Json.withBooleanAliases(data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        o.add("resultData", d);
        return GSON.toJson(o);
    }

    private static void sendRaw(HttpExchange ex, Api.Raw raw) throws IOException {
        ex.getResponseHeaders().set("Content-Type", raw.contentType);
        if (raw.contentRange != null) {
            ex.getResponseHeaders().set("Content-Range", raw.contentRange);
        }
        ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
        if (raw.body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(raw.body);
            }
        }
        ex.close();
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
        ex.close();
    }

    private static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            out.put(k, v);
        }
        return out;
    }

    /**
     * Standalone start: {@code java -cp gson.jar:classes com.dalretro.backend.BackendServer [port] [dataFile]}.
     * Prints the port and the base URL, then serves until killed.
     */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        String data = Content.locate(args.length > 1 ? args[1] : null);
        BackendServer server = start(port, data);
        System.out.println("PORT=" + server.getPort());
        System.out.println("Backend stand-in on " + server.getBaseUrl() + " (" + server.routeCount()
                + " routes, data " + data + ")");
        System.out.println("Start the app with -D" + BASE_URL_PROPERTY + "=" + server.getBaseUrl()
                + " -Dlanlinghui.datapayUrl=" + server.getBaseUrl());
        System.out.flush();
        Thread.currentThread().join();
    }

    static List<String> routes(BackendServer s) {
        return s.router.describe();
    }
}
