/*
 * Sends like and collect requests and turns each Response into a call on the listener that was
 * given. All three public methods share cb, which checks the body code and then dispatches on the
 * listener's type. The caller never handles the raw callback.
 */
package com.dq17.ballworld.information.ui.personal.vm;

import com.dq17.ballworld.information.http.InforMationHttpApi;
import com.dq17.ballworld.information.ui.personal.constant.CollectInfoCallbackListener;
import com.dq17.ballworld.information.ui.personal.constant.PraiseCallbackListener;
import com.dq17.ballworld.information.ui.personal.constant.RemoveCollectInfoCallBackListener;
import com.yb.ballworld.common.callback.ApiCallback;

import rxhttp.wrapper.entity.Response;

/**
 * Like and collect requests of the space lists; results come back as the Response envelope.
 */
public class ItemPraisePresenter {
    private final InforMationHttpApi api = new InforMationHttpApi();

    /** Answers one of the three listener kinds; only a body code 200 counts as success. */
    private static ApiCallback<Response> cb(Object l) {
        return new ApiCallback<Response>() {
            @Override
            public void onSuccess(Response d) {
                // A null body, or any code other than 200, is rerouted to onFailed with code -1
                // and the body's msg, which is null when there is no body. This gives listeners a
                // single failure path.
                if (d == null || d.getCode() != 200) {
                    onFailed(-1, d == null ? null : d.getMsg());
                } else if (l instanceof PraiseCallbackListener) {
                    ((PraiseCallbackListener) l).onPraiseSuccess(d);
                } else if (l instanceof CollectInfoCallbackListener) {
                    ((CollectInfoCallbackListener) l).onCollectSuccess(d);
                } else {
                    ((RemoveCollectInfoCallBackListener) l).onRemoveCollectSuccess(d);
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                if (l instanceof PraiseCallbackListener) {
                    ((PraiseCallbackListener) l).onPraiseFail(errMsg);
                } else if (l instanceof CollectInfoCallbackListener) {
                    ((CollectInfoCallbackListener) l).onCollectFail(errMsg);
                } else {
                    ((RemoveCollectInfoCallBackListener) l).onRemoveCollectFail(errMsg);
                }
            }
        };
    }

    /** Likes a news item (type 0) or a comment (type 1). */
    public void loadData(String id, int type, PraiseCallbackListener listener) {
        ApiCallback<Response> c = cb(listener);
        // Only type 1 goes to the comment endpoint; every other value, not just 0, likes a news
        // item.
        if (type == 1) {
            api.likeComment(id, c);
        } else {
            api.likeNews(id, c);
        }
    }

    public void collect(String newsId, CollectInfoCallbackListener listener) {
        // collect and removeCollect both go through cb, so the same code-200 rule decides their
        // success.
        api.collectInfo(newsId, cb(listener));
    }

    public void removeCollect(String newsId, RemoveCollectInfoCallBackListener listener) {
        api.removeCollectInfo(newsId, cb(listener));
    }
}
