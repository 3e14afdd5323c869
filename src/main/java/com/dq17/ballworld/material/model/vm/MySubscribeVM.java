/*
 * Pages through the authors the user follows, using LoadMoreVM for paging. load() sends a GET
 * request with the parameters from getParams(), parses the response as FocusListBean, runs the
 * request on the scheduler from SchedulersUtils and delivers the result on the Android main
 * thread. attentionAction follows or unfollows an author and reports only to the given callback.
 */
package com.dq17.ballworld.material.model.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import capture.utils.SchedulersUtils;

import com.dq17.ballworld.information.http.InforMationHttpApi;
import com.dq17.ballworld.material.model.api.MaterialApi;
import com.dq17.ballworld.material.model.entity.FocusListBean;
import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.presenter.LoadMoreVM;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import rxhttp.RxHttp;

public class MySubscribeVM extends LoadMoreVM<FocusListBean.FocusBean> {

    private InforMationHttpApi inforMationHttpApi = new InforMationHttpApi();
    private MaterialApi api = new MaterialApi();

    public MySubscribeVM(@NonNull Application application) {
        super(application);
    }

    /**
     * isAttended true unfollows the author; false follows.
     */
    public void attentionAction(int authorId, boolean isAttended, ApiCallback callback) {
        if (isAttended) {//取关
            onScopeStart(inforMationHttpApi.attentionAuthorCancel(authorId, callback));
        } else {//关注
            onScopeStart(inforMationHttpApi.attentionAuthor(authorId, callback));
        }

    }

    @Override
    protected void load() {
        // The relative path is passed to api.getApi before the paging parameters are added.
        onScopeStart(api.getApi(RxHttp.get("/qiutx-news/app/prophecy/focus")).add(getParams())
                .asResponse(FocusListBean.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FocusListBean>() {
                    @Override
                    public void accept(FocusListBean bean) {
                        // Both success and failure go to getScopeCallback(), so this class keeps
                        // no page state of its own.
                        getScopeCallback().onSuccess(bean);
                    }
                }, new OnError() {
                    @Override
                    public void onError(ErrorInfo error) throws Exception {
                        // The error code and message are taken from ErrorInfo and passed on
                        // unchanged.
                        getScopeCallback().onFailed(error.getErrorCode(), error.getErrorMsg());
                    }
                }));
    }
}
