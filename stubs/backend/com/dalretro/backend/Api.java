// Stands in for the app's backend server (not app code): the request/route plumbing of the
// small loopback server that answers the app's Retrofit services (com.dalretro.lanlinghui.net.service).
package com.dalretro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Routing table, request view and error type of the stand-in. */
final class Api {

    private Api() {
    }

    /** How a route treats the accessToken header. */
    enum Auth {
        /** Needs a signed-in account: a missing or unknown token answers HTTP 401. */
        USER,
        /** Works signed out too; an unknown token counts as signed out. */
        OPEN
    }

    interface Handler {
        Object handle(Req req);
    }

    /** A failure the app handles: resultStatus false with errorCode/errorMessage, or an HTTP status. */
    static final class ApiError extends RuntimeException {
        final int httpStatus;
        final String code;

        ApiError(String code, String message) {
            this(200, code, message);
        }

        ApiError(int httpStatus, String code, String message) {
            super(message);
            this.httpStatus = httpStatus;
            this.code = code;
        }

        static ApiError unauthorized() {
            // BaseActivity.onError: HTTP 401 → sign-in screen; code 100106 is the app's "login expired".
            return new ApiError(401, "100106", "登录已失效，请重新登录");
        }

        static ApiError notFound(String what) {
            return new ApiError("000404", what + "不存在");
        }

        static ApiError bad(String message) {
            return new ApiError("000400", message);
        }
    }

    /** A response sent as is, outside the BaseResp envelope. */
    static final class Raw {
        final int status;
        final String contentType;
        final byte[] body;
        /** "bytes first-last/total" for a part of an object (206). */
        String contentRange;

        Raw(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    static final class Route {
        final String method;
        final String[] segments;
        final Auth auth;
        final Handler handler;
        final int literals;

        Route(String method, String path, Auth auth, Handler handler) {
            this.method = method;
            this.segments = split(normalize(path));
            this.auth = auth;
            this.handler = handler;
            int n = 0;
            for (String s : segments) {
                if (!s.startsWith("{")) {
                    n++;
                }
            }
            this.literals = n;
        }

        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != segments.length) {
                return null;
            }
            Map<String, String> vars = new LinkedHashMap<>();
            for (int i = 0; i < segments.length; i++) {
                String s = segments[i];
                if (s.startsWith("{") && s.endsWith("}")) {
                    vars.put(s.substring(1, s.length() - 1), path[i]);
                } else if (!s.equals(path[i])) {
                    return null;
                }
            }
            return vars;
        }
    }

    /** Paths as the service annotations write them: with or without a leading '/', '//' inside, a fixed query. */
    static String normalize(String path) {
        int q = path.indexOf('?');
        if (q >= 0) {
            path = path.substring(0, q);
        }
        path = "/" + path;
        while (path.contains("//")) {
            path = path.replace("//", "/");
        }
        if (path.length() > 1 && path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        return path;
    }

    static String[] split(String normalized) {
        if (normalized.equals("/")) {
            return new String[0];
        }
        return normalized.substring(1).split("/");
    }

    static final class Router {
        private final List<Route> routes = new ArrayList<>();

        void add(String method, String path, Auth auth, Handler handler) {
            routes.add(new Route(method, path, auth, handler));
        }

        void get(String path, Auth auth, Handler h) {
            add("GET", path, auth, h);
        }

        void post(String path, Auth auth, Handler h) {
            add("POST", path, auth, h);
        }

        void put(String path, Auth auth, Handler h) {
            add("PUT", path, auth, h);
        }

        void delete(String path, Auth auth, Handler h) {
            add("DELETE", path, auth, h);
        }

        int size() {
            return routes.size();
        }

        List<String> describe() {
            List<String> out = new ArrayList<>();
            for (Route r : routes) {
                out.add(r.method + " /" + String.join("/", r.segments));
            }
            Collections.sort(out);
            return out;
        }

        /** The matching route with the most literal segments (so /live/going wins over /live/{liveId}). */
        Object[] find(String method, String path) {
            String[] segs = split(normalize(path));
            Route best = null;
            Map<String, String> bestVars = null;
            boolean pathKnown = false;
            for (Route r : routes) {
                Map<String, String> vars = r.match(method, segs);
                if (vars == null) {
                    if (!pathKnown && r.match(r.method, segs) != null) {
                        pathKnown = true;
                    }
                    continue;
                }
                pathKnown = true;
                if (best == null || r.literals > best.literals) {
                    best = r;
                    bestVars = vars;
                }
            }
            return new Object[]{best, bestVars, pathKnown};
        }
    }

    /** One request as the handlers see it. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, String> vars;
        final Map<String, String> query;
        final Map<String, List<String>> headers;
        final byte[] body;
        final String contentType;
        Store.Account me;
        String token;
        private JsonElement json;

        Req(String method, String path, Map<String, String> vars, Map<String, String> query,
            Map<String, List<String>> headers, byte[] body, String contentType) {
            this.method = method;
            this.path = path;
            this.vars = vars;
            this.query = query;
            this.headers = headers;
            this.body = body == null ? new byte[0] : body;
            this.contentType = contentType == null ? "" : contentType;
        }

        /** The signed-in account; HTTP 401 without one. */
        Store.Account user() {
            if (me == null) {
                throw ApiError.unauthorized();
            }
            return me;
        }

        String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                    return e.getValue().get(0);
                }
            }
            return null;
        }

        String var(String name) {
            String v = vars.get(name);
            if (v == null) {
                throw ApiError.bad("缺少路径参数 " + name);
            }
            return v;
        }

        int varInt(String name) {
            try {
                return Integer.parseInt(var(name).trim());
            } catch (NumberFormatException e) {
                throw ApiError.bad("路径参数 " + name + " 不是数字");
            }
        }

        String q(String name) {
            return query.get(name);
        }

        boolean has(String name) {
            return query.containsKey(name);
        }

        String q(String name, String def) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? def : v;
        }

        int qi(String name, int def) {
            String v = query.get(name);
            if (v == null || v.trim().isEmpty()) {
                return def;
            }
            try {
                return Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw ApiError.bad("参数 " + name + " 不是数字");
            }
        }

        boolean qb(String name, boolean def) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? def : Boolean.parseBoolean(v.trim());
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        JsonElement json() {
            if (json == null) {
                String t = text().trim();
                if (t.isEmpty()) {
                    json = JsonNull.INSTANCE;
                } else {
                    try {
                        json = JsonParser.parseString(t);
                    } catch (RuntimeException e) {
                        throw ApiError.bad("请求体不是 JSON");
                    }
                }
            }
            return json;
        }

        /** The JSON body as an object ({} when absent). */
        JsonObject obj() {
            JsonElement e = json();
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        String s(String field) {
            return Json.str(obj(), field);
        }

        int i(String field, int def) {
            return Json.integer(obj(), field, def);
        }

        boolean b(String field, boolean def) {
            return Json.bool(obj(), field, def);
        }

        /** An int list from a body field ([1,2] or "1,2"). */
        List<Integer> ids(String field) {
            return Json.ints(obj().get(field));
        }

        /** Paging as the app asks: pageNo (or pageNum) from 1, pageSize (default 20), from query or JSON body. */
        int pageNo() {
            int p = qi("pageNo", qi("pageNum", -1));
            if (p < 0 && json().isJsonObject()) {
                p = Json.integer(obj(), "pageNo", Json.integer(obj(), "pageNum", 1));
            }
            return Math.max(1, p);
        }

        int pageSize() {
            int s = qi("pageSize", -1);
            if (s < 0 && json().isJsonObject()) {
                s = Json.integer(obj(), "pageSize", 20);
            }
            return s <= 0 ? 20 : Math.min(s, 200);
        }

        boolean isMultipart() {
            return contentType.toLowerCase().startsWith("multipart/");
        }
    }

    static JsonElement prim(Object o) {
        if (o == null) {
            return JsonNull.INSTANCE;
        }
        if (o instanceof JsonElement) {
            return (JsonElement) o;
        }
        if (o instanceof Number) {
            return new JsonPrimitive((Number) o);
        }
        if (o instanceof Boolean) {
            return new JsonPrimitive((Boolean) o);
        }
        if (o instanceof JsonArray) {
            return (JsonArray) o;
        }
        return new JsonPrimitive(String.valueOf(o));
    }
}
