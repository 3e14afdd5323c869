/*
 * Parses a JSON object of string pairs into the inherited urlMap, grouped by live room. Each key
 * has the form "<field>_<room>". The field part names a static field of LiveVideo.Definition,
 * whose value becomes the inner key for that room's URL. If at least one room was parsed,
 * setDefault is called.
 */
package com.yb.ballworld.common.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.common.data.bean.LiveVideo;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class LiveVideoManager extends BaseLiveVideoManager {

    @Override
    public void initUrl(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }

        // Malformed JSON makes fromJson throw here, outside the per-entry try, so the exception
        // goes to the caller and urlMap is left unchanged.
        Gson gson = new Gson();
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();

        Map<String, String> jsonMap = gson.fromJson(json, type);
        // Empty input or a null result returns before the clear, so the previous urlMap is kept.
        if (jsonMap == null) {
            return;
        }

        urlMap.clear();
        Set<Map.Entry<String, String>> entries = jsonMap.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            // Any failure in one entry skips only that entry, such as a key without "_" or an
            // unknown field name.
            try {
                String key = entry.getKey();
                String value = entry.getValue();

                key = DefaultV.stringV(key);
                value = DefaultV.stringV(value);

                // Example: "abc_12" gives field "abc" and room "12". With "a_b_c", room is "b" and
                // "c" is ignored. A key with no "_" throws on split[1].
                String[] split = key.split("_");
                String definitionFiledName = DefaultV.stringV(split[0]);
                String liveRoom = DefaultV.stringV(split[1]);
                if (TextUtils.isEmpty(definitionFiledName) || TextUtils.isEmpty(liveRoom) ||
                        TextUtils.isEmpty(value)) continue;

                // Existing inner maps are reused, so several definitions of one room merge into
                // the same map.
                Map<String, String> definitionMap = urlMap.get(liveRoom);
                if (definitionMap == null) {
                    definitionMap = new HashMap<>();
                }

                setDefinition(definitionMap, definitionFiledName, value);
                urlMap.put(liveRoom, definitionMap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!urlMap.isEmpty()) {
            setDefault();//加载默认直播
        }
    }

    /**
     * Reads the named field of LiveVideo.Definition by reflection and uses its String value as the
     * key. Passing the class as the target only works because static field reads ignore it. A
     * missing field or a non-String value throws to initUrl's catch.
     */
    private void setDefinition(Map<String, String> maps, String name, String value) throws NoSuchFieldException, IllegalAccessException {
        if (TextUtils.isEmpty(name) || maps == null) return;

        Class clazz = LiveVideo.Definition.class;
        Field field = clazz.getDeclaredField(name);
        field.setAccessible(true);
        String key = (String) field.get(clazz);
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) return;

        maps.put(key, value);
    }
}
