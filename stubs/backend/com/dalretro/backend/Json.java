// Stands in for the app's backend server (not app code): small JSON helpers used to write the
// entry classes' fields (the names the app's beans parse).
package com.dalretro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Builds Gson trees from key/value pairs and collections, dropping null values and converting each
 * value through Api.prim. It reads fields back leniently: a missing, null, non-primitive or
 * unparsable field gives the caller's default. Numbers are parsed as doubles, so "2.6" gives 3
 * from integer but 2 from lng. Id and string lists accept a JSON array or a comma-separated
 * string. page counts pages from 1 and gives an empty list past the end. Dates use the JVM's
 * default time zone. withBooleanAliases recursively adds each boolean member's is-prefixed or
 * unprefixed twin, never overwriting an existing member.
 */
final class Json {

    private Json() {
    }

    /** obj("a", 1, "b", "x") → {"a":1,"b":"x"}; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        put(o, kv);
        return o;
    }

    static JsonObject put(JsonObject o, Object... kv) {
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v != null) {
                o.add((String) kv[i], Api.prim(v));
            }
        }
        return o;
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object o : items) {
            a.add(Api.prim(o));
        }
        return a;
    }

    static JsonArray arr(Object... items) {
        JsonArray a = new JsonArray();
        for (Object o : items) {
            a.add(Api.prim(o));
        }
        return a;
    }

    static String str(JsonObject o, String f) {
        JsonElement e = o == null ? null : o.get(f);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonPrimitive()) {
            return e.getAsString();
        }
        return e.toString();
    }

    static String str(JsonObject o, String f, String def) {
        String s = str(o, f);
        return s == null ? def : s;
    }

    static int integer(JsonObject o, String f, int def) {
        JsonElement e = o == null ? null : o.get(f);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) {
            return def;
        }
        try {
            return (int) Math.round(Double.parseDouble(e.getAsString().trim()));
        } catch (NumberFormatException ex) {
            return def;
        }
    }

    static long lng(JsonObject o, String f, long def) {
        JsonElement e = o == null ? null : o.get(f);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) {
            return def;
        }
        try {
            return (long) Double.parseDouble(e.getAsString().trim());
        } catch (NumberFormatException ex) {
            return def;
        }
    }

    static double doubleOr(JsonObject o, String f, double def) {
        JsonElement e = o == null ? null : o.get(f);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) {
            return def;
        }
        try {
            return Double.parseDouble(e.getAsString().trim());
        } catch (NumberFormatException ex) {
            return def;
        }
    }

    static boolean bool(JsonObject o, String f, boolean def) {
        JsonElement e = o == null ? null : o.get(f);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) {
            return def;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) {
            return p.getAsBoolean();
        }
        if (p.isNumber()) {
            return p.getAsInt() != 0;
        }
        return Boolean.parseBoolean(p.getAsString().trim());
    }

    static JsonObject object(JsonObject o, String f) {
        JsonElement e = o == null ? null : o.get(f);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static JsonArray array(JsonObject o, String f) {
        JsonElement e = o == null ? null : o.get(f);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** Ints from [1,2], "1,2" or a single number. */
    static List<Integer> ints(JsonElement e) {
        List<Integer> out = new ArrayList<>();
        if (e == null || e instanceof JsonNull) {
            return out;
        }
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (x.isJsonPrimitive()) {
                    try {
                        out.add((int) Double.parseDouble(x.getAsString().trim()));
                    } catch (NumberFormatException ignored) {
                        // not an id
                    }
                }
            }
            return out;
        }
        if (e.isJsonPrimitive()) {
            for (String s : e.getAsString().split(",")) {
                try {
                    if (!s.trim().isEmpty()) {
                        out.add((int) Double.parseDouble(s.trim()));
                    }
                } catch (NumberFormatException ignored) {
                    // not an id
                }
            }
        }
        return out;
    }

    static List<String> strings(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e == null || e.isJsonNull()) {
            return out;
        }
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (!x.isJsonNull()) {
                    out.add(x.isJsonPrimitive() ? x.getAsString() : x.toString());
                }
            }
        } else if (e.isJsonPrimitive()) {
            for (String s : e.getAsString().split(",")) {
                if (!s.trim().isEmpty()) {
                    out.add(s.trim());
                }
            }
        }
        return out;
    }

    /** One page of a list, pageNo counted from 1. */
    static <T> List<T> page(List<T> all, int pageNo, int pageSize) {
        int from = Math.max(0, (pageNo - 1) * pageSize);
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(millis));
    }

    static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(millis));
    }

    static String month(long millis) {
        return new SimpleDateFormat("yyyy-MM", Locale.ROOT).format(new Date(millis));
    }

    /** Copies every member of src into dst (overwriting). */
    static JsonObject merge(JsonObject dst, JsonObject src) {
        if (src != null) {
            for (String k : src.keySet()) {
                dst.add(k, src.get(k));
            }
        }
        return dst;
    }

    /**
     * Gives every boolean member its other bean spelling too ("likeStatus" ↔ "isLikeStatus",
     * "isDownload" ↔ "download"): the entry classes still being written from their callers' isX()
     * getters may name the field either way, and Gson ignores the spelling a class does not have.
     */
    static JsonElement withBooleanAliases(JsonElement e) {
        if (e == null) {
            return null;
        }
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                withBooleanAliases(x);
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (String k : new ArrayList<>(o.keySet())) {
                JsonElement v = o.get(k);
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isBoolean()) {
                    String alias = k.length() > 2 && k.startsWith("is") && Character.isUpperCase(k.charAt(2))
                            ? Character.toLowerCase(k.charAt(2)) + k.substring(3)
                            : "is" + Character.toUpperCase(k.charAt(0)) + k.substring(1);
                    if (!o.has(alias)) {
                        o.add(alias, v);
                    }
                } else {
                    withBooleanAliases(v);
                }
            }
        }
        return e;
    }

    /** "" for null: the app's Kotlin beans declare their strings non-null. */
    static String nn(String s) {
        return s == null ? "" : s;
    }

    static boolean contains(String hay, String needle) {
        return needle == null || needle.isEmpty() || (hay != null && hay.toLowerCase(Locale.ROOT).contains(needle.toLowerCase(Locale.ROOT)));
    }
}
