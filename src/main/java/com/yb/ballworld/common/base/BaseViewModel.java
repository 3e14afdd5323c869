/*
 * Keeps a view model's RxJava work tied to its own lifetime and offers shortcuts for fetching one
 * entity or a list over HTTP. As an rxlife Scope, every subscription it is handed, and every
 * request started by the helpers, goes into one lazily created CompositeDisposable, which
 * onCleared disposes. The public getEntity, getEntityList, postEntityList and post overloads
 * differ only in the GET or POST flag, the result class and which outputs they pass. They all
 * funnel into queryEntity or queryEntityList. Those show a loading dialog, call BaseHttpApi, then
 * hide the dialog and hand the result or ErrorInfo to an optional callback and then to an optional
 * LiveDataWrap.
 */
package com.yb.ballworld.common.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;

import com.rxjava.rxlife.Scope;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.dialog.LoadingNewDialog;
import com.yb.ballworld.common.livedata.LiveDataWrap;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import rxhttp.RxHttp;

public class BaseViewModel extends AndroidViewModel implements Scope {
    /**
     * 绑定的会话
     */
    protected LifecycleOwner owner;


    /**
     * Stays null until the first subscription is added, so a view model that never subscribes
     * never allocates it.
     */
    protected CompositeDisposable mDisposables;


    /**
     * One BaseHttpApi per view model, shared by getRxHttp and both query helpers.
     */
    protected BaseHttpApi baseHttpApi = new BaseHttpApi();

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    public LifecycleOwner getOwner() {
        return owner;
    }

    public void setOwner(LifecycleOwner owner) {
        this.owner = owner;
    }

    /**
     * rxlife calls this when a subscription starts in this scope, which puts it in the same
     * container that onCleared disposes.
     */
    @Override
    public void onScopeStart(@NotNull Disposable disposable) {
        addDisposable(disposable);
    }

    @Override
    public void onScopeEnd() {

    }


    /**
     * Creates the container on first use. Once dispose has run, a CompositeDisposable disposes
     * anything added to it at once, so a request started after onCleared is cancelled as soon as
     * it is subscribed.
     */
    private void addDisposable(Disposable disposable) {
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(disposable);//订阅管理
    }

    /**
     * The null check covers a view model cleared before any subscription was made.
     */
    private void dispose() {
        if (mDisposables == null) {
            return;
        }
        mDisposables.dispose();
    }

    /**
     * dispose all subscriptions when the view-model is cleared
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        // Runs after the superclass clear step and cancels every request and scoped subscription
        // still running.
        dispose();
    }


    /**
     * Passes the caller's RxHttp through BaseHttpApi.getApi and returns that result, not the
     * original object.
     */
    protected RxHttp getRxHttp(RxHttp rxHttp) {
        return baseHttpApi.getApi(rxHttp);
    }

    /**
     * GET overloads pass true for isGet. A callback or LiveDataWrap left null is skipped when
     * results arrive.
     */
    public <T> void getEntityList(Map<String, Object> querys,
                                  String url,
                                  LiveDataWrap liveDataWrap,
                                  Function1<List<T>, Unit> onSuccess,
                                  Function1<ErrorInfo, Unit> onError,
                                  Class<T> clazz) {
        queryEntityList(true, querys, url, liveDataWrap, onSuccess, onError, clazz);
    }

    public <T> void getEntityList(Map<String, Object> querys,
                                  String url,
                                  Function1<List<T>, Unit> onSuccess,
                                  Function1<ErrorInfo, Unit> onError,
                                  Class<T> clazz) {
        queryEntityList(true, querys, url, null, onSuccess, onError, clazz);
    }

    public <T> void getEntityList(Map<String, Object> querys,
                                  String url,
                                  LiveDataWrap liveDataWrap,
                                  Class<T> clazz) {
        queryEntityList(true, querys, url, liveDataWrap, null, null, clazz);
    }

    /**
     * Same as the first getEntityList except that isGet is false, so the request goes through the
     * POST path of BaseHttpApi.
     */
    public <T> void postEntityList(Map<String, Object> querys,
                                   String url,
                                   LiveDataWrap liveDataWrap,
                                   Function1<List<T>, Unit> onSuccess,
                                   Function1<ErrorInfo, Unit> onError,
                                   Class<T> clazz) {
        queryEntityList(false, querys, url, liveDataWrap, onSuccess, onError, clazz);
    }


    public <T> void getEntity(Map<String, Object> querys,
                              String url,
                              LiveDataWrap liveDataWrap,
                              Function1<T, Unit> onSuccess,
                              Function1<ErrorInfo, Unit> onError,
                              Class<T> clazz) {
        queryEntity(true, querys, url, liveDataWrap, onSuccess, onError, clazz);
    }

    public <T> void getEntity(Map<String, Object> querys,
                              String url,
                              LiveDataWrap liveDataWrap,
                              Class<T> clazz) {
        queryEntity(true, querys, url, liveDataWrap, null, null, clazz);
    }

    /**
     * Fire-and-forget POST: the body is read as a String and nothing receives it, so the caller
     * only sees the loading dialog.
     */
    public <T> void post(Map<String, Object> querys,
                         String url) {
        queryEntity(false, querys, url, null, null, null, String.class);
    }


    /**
     * Shared by the list overloads. A new dialog is created per call, so two overlapping requests
     * each show and hide their own dialog.
     */
    private <T> void queryEntityList(boolean isGet,
                                     Map<String, Object> querys,
                                     String url,
                                     LiveDataWrap liveDataWrap,
                                     Function1<List<T>, Unit> onSuccess,
                                     Function1<ErrorInfo, Unit> onError,
                                     Class<T> clazz) {
        LoadingNewDialog dialog = new LoadingNewDialog();
        dialog.showDialog();
        Observable<List<T>> observable = baseHttpApi.queryEntityList(isGet, querys, url, clazz);
        // The subscription is registered before any result can arrive, so clearing the view model
        // cancels it. Callback and LiveData run on whatever thread the Observable from BaseHttpApi
        // delivers on.
        addDisposable(observable.subscribe(ts -> {
            dialog.hideDialog();
            // On success the dialog is hidden first, then the callback gets the list, then the
            // LiveDataWrap, so a callback sees the data before LiveData observers do.
            if (onSuccess != null) {
                onSuccess.invoke(ts);
            }
            if (liveDataWrap != null) {
                liveDataWrap.setData(ts);
            }
        }, new OnError() {
            @Override
            public void onError(ErrorInfo errorInfo) throws Exception {
                // The error path mirrors success: the dialog is hidden, then onError, then the
                // LiveDataWrap gets the code and message from ErrorInfo.
                dialog.hideDialog();
                if (onError != null) {
                    onError.invoke(errorInfo);
                }
                if (liveDataWrap != null) {
                    liveDataWrap.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                }
            }
        }));
    }

    /**
     * Single-entity twin of queryEntityList, with the same dialog handling, registration and
     * callback-then-LiveData order, typed by clazz.
     */
    private <T> void queryEntity(boolean isGet,
                                 Map<String, Object> querys,
                                 String url,
                                 LiveDataWrap liveDataWrap,
                                 Function1<T, Unit> onSuccess,
                                 Function1<ErrorInfo, Unit> onError,
                                 Class<T> clazz) {
        LoadingNewDialog dialog = new LoadingNewDialog();
        dialog.showDialog();
        Observable<T> observable = baseHttpApi.queryEntity(isGet, querys, url, clazz);
        addDisposable(observable.subscribe(t -> {
            dialog.hideDialog();
            if (onSuccess != null) {
                onSuccess.invoke(t);
            }
            if (liveDataWrap != null) {
                liveDataWrap.setData(t);
            }
        }, new OnError() {
            @Override
            public void onError(ErrorInfo errorInfo) throws Exception {
                dialog.hideDialog();
                if (onError != null) {
                    onError.invoke(errorInfo);
                }
                if (liveDataWrap != null) {
                    liveDataWrap.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                }
            }
        }));
    }

}
