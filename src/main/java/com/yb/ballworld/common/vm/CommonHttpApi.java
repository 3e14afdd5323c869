/*
 * Wraps two backend HTTP calls and reports each through an ApiCallback on the Android main thread.
 * Errors are turned into an error code and message by OnError.
 */
package com.yb.ballworld.common.vm;

import capture.utils.SchedulersUtils;

import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.data.bean.UserAuth;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseParser;

public class CommonHttpApi extends BaseHttpApi {
    /**
     * Static, and the Disposable is not returned, so the caller cannot cancel the request. It runs
     * on SchedulersUtils' scheduler.
     */
    public static void getRyToken(String deviceId, ApiCallback<UserAuth> callback) {
        RxHttp.get(getBaseUrl()+"/api/improxy/connection")
                .add("deviceId", deviceId)
                .asParser(new ResponseParser<UserAuth>(){})
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,(OnError) info->{
                    // The callback gets only the code and message, never the exception object.
                    callback.onFailed(info.getErrorCode(),info.getErrorMsg());
                });
    }

    /**
     * Goes through getApi and returns the Disposable so the owner can dispose it. price is sent
     * multiplied by 100, so a price of 5 goes out as 500.
     */
    public Disposable postPayFkRed(int dmType, int price, ApiCallback<Boolean> callback){
        return getApi(RxHttp.get(getBaseUrl()+"/qiutx-news/app/fk/red/buy"))
                .add("dmType", dmType)
                .add("price", price*100)
                .asResponse(Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, (OnError) info->{
                    callback.onFailed(info.getErrorCode(), info.getErrorMsg());
                });
    }
}
