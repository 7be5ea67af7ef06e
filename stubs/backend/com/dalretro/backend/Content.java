// Stands in for the app's backend server (not app code): loads the content that only the
// operators create (protocol texts, tags and careers, courses, activity rules, banners, help
// articles, notification texts ...) from the JSON data file beside it, backend-data.json.
package com.dalretro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

final class Content {

    static final String FILE_NAME = "backend-data.json";
    static final String PROPERTY = "lanlinghui.backendData";

    final JsonObject root;

    private Content(JsonObject root) {
        this.root = root;
    }

    /** The data file: the argument, else -Dlanlinghui.backendData, else stubs/backend/backend-data.json near the working directory or the classes. */
    static String locate(String explicit) {
        if (explicit != null && !explicit.isEmpty()) {
            return explicit;
        }
        String prop = System.getProperty(PROPERTY);
        if (prop != null && !prop.isEmpty()) {
            return prop;
        }
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        for (File d = dir; d != null; d = d.getParentFile()) {
            File f = new File(d, "stubs/backend/" + FILE_NAME);
            if (f.isFile()) {
                return f.getPath();
            }
            File g = new File(d, "main/stubs/backend/" + FILE_NAME);
            if (g.isFile()) {
                return g.getPath();
            }
        }
        try {
            File classes = new File(Content.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (File d = classes; d != null; d = d.getParentFile()) {
                File f = new File(d, "stubs/backend/" + FILE_NAME);
                if (f.isFile()) {
                    return f.getPath();
                }
            }
        } catch (URISyntaxException | RuntimeException ignored) {
            // fall through
        }
        throw new IllegalStateException("backend data file " + FILE_NAME + " not found; set -D" + PROPERTY);
    }

    static Content load(String path) throws IOException {
        String text = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        return new Content(JsonParser.parseString(text).getAsJsonObject());
    }

    JsonObject section(String name) {
        JsonElement e = root.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject().deepCopy() : new JsonObject();
    }

    JsonArray list(String name) {
        JsonElement e = root.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray().deepCopy() : new JsonArray();
    }

    String text(String name, String def) {
        JsonElement e = root.get(name);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : def;
    }

    boolean flag(String section, String name, boolean def) {
        return Json.bool(section(section), name, def);
    }
}
