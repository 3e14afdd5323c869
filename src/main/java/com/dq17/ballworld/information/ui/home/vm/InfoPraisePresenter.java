/*
 * Sends a like for one news id and reports the outcome to a PraiseResultListener. The Activity is
 * held only to drop results that arrive after that screen has started finishing.
 */
package com.dq17.ballworld.information.ui.home.vm;

import android.app.Activity;

import com.dq17.ballworld.information.http.InforMationHttpApi;
import com.dq17.ballworld.information.ui.home.listener.PraiseResultListener;
import com.yb.ballworld.common.callback.ApiCallback;

/**
 * Likes a news item from a list, which shows the like itself (KEY_NEWS_LIKE is the detail screens' news).
 */
public class InfoPraisePresenter {
    private final InforMationHttpApi api = new InforMationHttpApi();
    private final Activity activity;

    public InfoPraisePresenter(Activity activity) {
        this.activity = activity;
    }

    public void loadData(String newsId, PraiseResultListener listener) {
        api.submitArticleLike(newsId, new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // A late result is dropped, so the listener never touches a closing screen; a null
                // listener is also allowed and ignored.
                if (activity == null || activity.isFinishing()) return;
                if (listener != null) listener.onSuccess();
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                if (listener != null && activity != null && !activity.isFinishing()) listener.onFail();
            }
        });
    }
}
