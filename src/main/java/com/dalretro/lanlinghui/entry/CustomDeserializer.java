/*
 * Gson JsonDeserializer for WebText whose deserialize method reads none of the JSON element,
 * target type or context it receives; the WebText it creates is never returned.
 */
package com.dalretro.lanlinghui.entry;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.ui.setting.WebText;

import java.lang.reflect.Type;

/**
 * 自定义反序列化器：目前总是返回 null
 */
public class CustomDeserializer implements JsonDeserializer<WebText> {

    @Override
    public WebText deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        WebText bean = new WebText();
        return null;
    }
}
