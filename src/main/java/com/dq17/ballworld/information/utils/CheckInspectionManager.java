/*
 * Sends a text to the inspection endpoint and reports back through InsCallBack. The result is
 * either the text with its flagged words coloured red, or a code when nothing is to be marked. One
 * shared instance is used through getInstance. Each call builds its own request and callback, tied
 * to the given LifecycleOwner.
 */
package com.dq17.ballworld.information.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.lifecycle.LifecycleOwner;

import com.dq17.ballworld.information.http.InfoBaseHttpApi;
import com.yb.ballworld.common.callback.LifecycleCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import rxhttp.RxHttp;

/**
 * Checks text for sensitive words before it is published.
 */
public class CheckInspectionManager extends InfoBaseHttpApi {
    public static final String URL_INSPECTION = "/qiutx-news/app/inspection/check";
    private static final CheckInspectionManager INSTANCE = new CheckInspectionManager();

    public static CheckInspectionManager getInstance() {
        return INSTANCE;
    }

    public interface InsCallBack {
        /** the text with its sensitive words marked red */
        void onSuccess(SpannableString text);

        /** no sensitive word: the server code, 200 when the text may be published */
        void onEmpty(int code);
    }

    /**
     * from: 1 a title, 2 a body; type: InspectionType of the text. Empty text passes at once.
     */
    public void checkInspection(int from, String content, String type, LifecycleOwner owner, InsCallBack callBack) {
        // Empty text is never sent; the caller gets onEmpty(200) at once, the same as a clean
        // result.
        if (TextUtils.isEmpty(content)) {
            callBack.onEmpty(200);
            return;
        }
        sub(getApi(RxHttp.postJson(URL_INSPECTION)).add("text", content).add("type", type).add("from", from)
                .asString(), new LifecycleCallback<String>(owner) {
            @Override
            public void onSuccess(String body) {
                try {
                    JSONObject o = new JSONObject(body);
                    JSONArray words = o.optJSONArray("data");
                    // A non-200 code, a missing data array or an empty one all end in onEmpty with
                    // the server code. So code 200 there means no word was flagged.
                    if (o.optInt("code") != 200 || words == null || words.length() == 0) {
                        callBack.onEmpty(o.optInt("code"));
                        return;
                    }
                    SpannableString ss = new SpannableString(content);
                    for (int i = 0; i < words.length(); i++) {
                        String w = words.optString(i);
                        // Finds every occurrence of the word, because the next search starts after
                        // the end of the last match; "ab" in "abab" is marked at 0 to 2 and at 2
                        // to 4. An empty word starts at -1 and is skipped, since searching for it
                        // would match at the same index forever.
                        for (int at = TextUtils.isEmpty(w) ? -1 : content.indexOf(w); at >= 0; at = content.indexOf(w, at + w.length())) {
                            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of a
                            // word from taking the red colour.
                            ss.setSpan(new ForegroundColorSpan(Color.RED), at, at + w.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    callBack.onSuccess(ss);
                } catch (Exception e) {
                    // Any parse error is reported as onEmpty(-1).
                    callBack.onEmpty(-1);
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                // Transport failures also pass their error code to onEmpty, so only 200 from
                // onEmpty should be read as passed.
                callBack.onEmpty(errCode);
            }
        });
    }
}
