/*
 * Base for the e-sports view models. get and post build an RxHttp request on a path resolved by
 * MatchHttpConstant.getUrl, and subclasses add parameters and pick a parser. request then
 * subscribes and posts the value or the error to a LiveDataWrap on the main thread.
 */
package com.yb.ballworld.match.vm;

import android.app.Application;

import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.match.constant.MatchHttpConstant;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import rxhttp.RxHttp;

/**
 * E-sports view model: requests on the e-sports data paths whose result or error goes to a
 * LiveDataWrap on the main thread.
 */
public class BaseESportsVM extends BaseViewModel {

    public BaseESportsVM(Application application) {
        super(application);
    }

    /**
     * Both builders pass through getRxHttp from BaseViewModel before the caller adds any
     * parameters.
     */
    protected RxHttp get(String path) {
        return getRxHttp(RxHttp.get(MatchHttpConstant.getUrl(path)));
    }

    protected RxHttp post(String path) {
        return getRxHttp(RxHttp.postJson(MatchHttpConstant.getUrl(path)));
    }

    protected <T> void request(Observable<T> observable, LiveDataWrap<T> result) {
        request(observable, result, null);
    }

    /**
     * The tag goes with the data or the error to the observers.
     */
    protected <T> void request(Observable<T> observable, LiveDataWrap<T> result, Object tag) {
        // The error lambda is typed as OnError so that its code and message reach setError. The
        // subscription is handed to onScopeStart, and the same tag goes with either outcome.
        onScopeStart(observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> result.setData(data, tag), (OnError) e -> result.setError(e.getErrorCode(), e.getErrorMsg(), tag)));
    }
}
