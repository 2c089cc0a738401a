package com.syrenor.mactivepro.libcommon.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON of the records the app caches in its settings and sends to the watch.
 */
public class GsonUtils {

    private static final Gson gson = new Gson();

    public static String toJsonString(Object object) {
        return gson.toJson(object);
    }

    /** the object the JSON holds, or null when the text is no JSON of that type */
    public static <T> T parserJsonToArrayBean(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            LogUtil.e("GsonUtils", "not a " + clazz.getSimpleName() + ": " + json);
            return null;
        }
    }

    /** the list a JSON array holds, empty when the text is no array of that type */
    public static <T> List<T> parserJsonToArrayBeans(String json, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        try {
            JsonElement element = JsonParser.parseString(json);
            if (element.isJsonArray()) {
                for (JsonElement item : element.getAsJsonArray()) {
                    list.add(gson.fromJson(item, clazz));
                }
            }
        } catch (RuntimeException e) {
            LogUtil.e("GsonUtils", "not a list of " + clazz.getSimpleName() + ": " + json);
        }
        return list;
    }
}
