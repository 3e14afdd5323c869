/*
 * Replacement of RxHttp's rxhttp.wrapper.utils.GsonUtil (the library is not served): the Gson
 * RxHttp parses with. As in RxHttp, a String field takes any JSON value (objects as their JSON
 * text) and an empty string reads as 0 for numbers.
 */
package rxhttp.wrapper.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

public class GsonUtil {
    private static Gson gson;

    public static synchronized Gson buildGson() {
        if (gson == null) {
            JsonDeserializer<String> string = (json, t, c) ->
                    json.isJsonNull() ? null : json.isJsonPrimitive() ? json.getAsString() : json.toString();
            gson = new GsonBuilder().disableHtmlEscaping()
                    .registerTypeAdapter(String.class, string)
                    .registerTypeAdapter(Integer.class, number(0))
                    .registerTypeAdapter(int.class, number(0))
                    .registerTypeAdapter(Long.class, number(1))
                    .registerTypeAdapter(long.class, number(1))
                    .registerTypeAdapter(Double.class, number(2))
                    .registerTypeAdapter(double.class, number(2))
                    .registerTypeAdapter(Float.class, number(3))
                    .registerTypeAdapter(float.class, number(3))
                    .create();
        }
        return gson;
    }

    private static JsonDeserializer<Number> number(int kind) {
        return (json, t, c) -> {
            if (json.isJsonNull()) return null;
            JsonPrimitive p = json.getAsJsonPrimitive();
            if (p.isString() && p.getAsString().trim().isEmpty()) p = new JsonPrimitive(0);
            switch (kind) {
                case 0: return p.getAsInt();
                case 1: return p.getAsLong();
                case 2: return p.getAsDouble();
                default: return p.getAsFloat();
            }
        };
    }

    public static <T> T getObject(String json, Type type) {
        return buildGson().fromJson(json, type);
    }

    public static String toJson(Object object) {
        return buildGson().toJson(object);
    }
}
