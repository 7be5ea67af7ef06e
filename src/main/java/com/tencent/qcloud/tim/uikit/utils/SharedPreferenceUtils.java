package com.tencent.qcloud.tim.uikit.utils;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists of beans kept as a JSON array under one key of a preferences file.
 */
public class SharedPreferenceUtils {

    private static final Gson GSON = new Gson();

    /**
     * The list stored under key, each element read as cls; an empty list when nothing (or nothing
     * readable) is stored.
     */
    public static <T> List<T> getArrayListData(SharedPreferences sp, String key, Class<T> cls) {
        List<T> list = new ArrayList<>();
        String json = sp.getString(key, "");
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            JsonArray array = JsonParser.parseString(json).getAsJsonArray();
            for (JsonElement element : array) {
                list.add(GSON.fromJson(element, cls));
            }
        } catch (RuntimeException e) {
            TUIKitLog.e("SharedPreferenceUtils", "bad list under " + key + ": " + e);
        }
        return list;
    }

    public static <T> void putListData(SharedPreferences sp, String key, List<T> list) {
        sp.edit().putString(key, GSON.toJson(list)).apply();
    }
}
