/*
 * A single shared instance keeps a weak reference to the activity given to init and runs one
 * request in check. Nothing is sent unless the user is signed in, and the result moves to the main
 * thread. show opens the dialog only if the activity is alive and not finishing and the response
 * has a check-in part and a task list.
 */
package com.yb.ballworld.common.base;

import android.app.Activity;

import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.data.bean.MissionBaseBean;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.widget.dialog.MissionDialog;

import java.lang.ref.WeakReference;

import io.reactivex.android.schedulers.AndroidSchedulers;
import rxhttp.RxHttp;

/**
 * Daily check-in prompt of the main screen: for a signed-in user, check() reads the check-in
 * state and shows the seven-day check-in dialog when the backend asks for it (isShow "1").
 */
public class MissionManager {
    public static final String URL_CHECK_IN_INFO = "/qiutx-usercenter/v1/task/checkIn/info";
    private static final MissionManager INSTANCE = new MissionManager();
    private final BaseHttpApi api = new BaseHttpApi();
    /**
     * Weak so the singleton never keeps a finished activity alive; it starts empty, so show does
     * nothing until init runs.
     */
    private WeakReference<Activity> activity = new WeakReference<>(null);

    public static MissionManager getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public void check() {
        if (!LoginManager.isLogin()) return;
        api.getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + URL_CHECK_IN_INFO))
                .asResponse(MissionBaseBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::show, (OnError) e -> {
                });
    }

    private void show(MissionBaseBean bean) {
        Activity a = activity.get();
        if (a == null || a.isFinishing() || bean == null || bean.getUserCheckInVO() == null) return;
        if (!"1".equals(bean.getUserCheckInVO().getIsShow()) || bean.getTaskList() == null) return;
        new MissionDialog(a, bean.getTaskList(), bean.getUserCheckInVO().getCheckIn()).show();
    }
}
