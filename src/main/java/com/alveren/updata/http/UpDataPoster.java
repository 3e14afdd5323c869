/*
 * post wraps the key and the data in a JSON body, builds the URL from BaseHttpApi's base address
 * and the platform name, copies the headers, and enqueues the call on one shared OkHttp client. It
 * returns at once. The outcome reaches only the log, so callers never learn whether a report
 * arrived.
 */
package com.alveren.updata.http;

import com.google.gson.JsonObject;
import com.google.gson.Gson;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.zalmebex.sncomponent.loglib.Logan;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 各平台回传的公共发送：POST {基础地址}/updata/{平台}，请求体 {"key": 应用/事件标识, "data": 回传内容}，
 * 请求头为调用方给的 headMap；结果只记日志
 */
public final class UpDataPoster {

    /**
     * One client serves every post, so its connection pool and dispatcher threads are shared.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static void post(String platform, String key, Object data, Map<String, String> headMap) {
        JsonObject body = new JsonObject();
        body.addProperty("key", key);
        // Gson turns the data into a tree and skips transient fields, so header maps and keys stay
        // out of the body. Null data becomes JSON null.
        body.add("data", new Gson().toJsonTree(data));
        Request.Builder builder = new Request.Builder()
                .url(BaseHttpApi.getBaseUrl() + "/updata/" + platform)
                .post(RequestBody.create(JSON, body.toString()));
        if (headMap != null) {
            for (Map.Entry<String, String> e : headMap.entrySet()) {
                // Entries with a null key or value are skipped. header replaces any earlier value
                // under the same name.
                if (e.getKey() != null && e.getValue() != null) builder.header(e.getKey(), e.getValue());
            }
        }
        // The callback runs on an OkHttp thread; a non-2xx code still arrives in onResponse and is
        // only logged.
        CLIENT.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logan.e("updata/" + platform, "fail", e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                Logan.d("updata/" + platform, "code", response.code());
                // The body is never read; closing the response releases the connection.
                response.close();
            }
        });
    }
}
