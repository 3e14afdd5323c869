/*
 * Converts between objects and JSON with Gson, returning null or an empty list instead of throwing
 * for the failures each method catches. A single static Gson serves most methods, while jsonToList
 * builds its own.
 */
package com.yb.ballworld.common.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JsonUtil {

    private static Gson gson = new Gson();

    private JsonUtil() {
    }

    /**
     * Any exception during serialization yields null.
     */
    public static String toJsonStr(Object object) {
        String result = null;
        try {
            if (gson != null) {
                result = gson.toJson(object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Only JsonSyntaxException is caught, and it yields null. A null json string also gives null.
     */
    public static <T> T jsonToObject(String json, Class<T> clazz) {
        T result = null;
        try {
            if (gson != null) {
                result = gson.fromJson(json, clazz);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 将json格式的字符串转成list
     *
     * @param json json格式的字符串
     * @param cls  JavaBean类型对象
     * @param <T>  JavaBean类型
     * @return 与json对应的JavaBean列表
     */
    public static <T> List<T> jsonToList(String json, Class<T> cls) {
        Gson gson = new Gson();
        List<T> list = new ArrayList<>();
        try {
            // A valid non-array value throws IllegalStateException, which also gives an empty list.
            JsonArray array = new JsonParser().parse(json).getAsJsonArray();
            // Each array element is converted separately, so the list keeps the array's order and
            // length.
            for (final JsonElement elem : array) {
                list.add(gson.fromJson(elem, cls));
            }
        } catch (JsonSyntaxException | IllegalStateException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * T is a type variable, so Gson treats it as Object and builds values from the JSON shape
     * alone. Nested objects become maps and numbers become Double.
     */
    public static <T> List<Map<String, T>> jsonToListMaps(String gsonString) {
        if (gson != null) {
            return gson.fromJson(gsonString, new TypeToken<List<Map<String, T>>>() {}.getType());
        }
        return null;
    }

    public static <T> Map<String, T> jsonToMap(String gsonString) {
        if (gson != null) {
            return gson.fromJson(gsonString, new TypeToken<Map<String, T>>() {}.getType());
        }
        return null;
    }
}
