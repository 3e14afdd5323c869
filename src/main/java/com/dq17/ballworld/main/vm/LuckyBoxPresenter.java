/*
 * Handles the lucky-box feature for the logged-in user: fetching the box group and working out the
 * next box's remaining countdown, reporting a box as opened, reporting viewing time, and running a
 * one-second repeating timer. Each network method returns without a request when no user is logged
 * in. The countdown subtracts an elapsed time stored in shared preferences under a per-user,
 * per-day, per-box key, and that key is attached to the box so callers can update the same entry.
 */
package com.dq17.ballworld.main.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.dueeeke.videoplayer.util.SharedPreferenceUtil;
import com.yb.ballworld.baselib.data.live.data.entity.LuckyBox;
import com.yb.ballworld.baselib.data.live.data.entity.LuckyBoxGroup;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.DateUtil;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.manager.LoginManager;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class LuckyBoxPresenter extends BaseViewModel {

    private LiveHttpApi api = new LiveHttpApi();
    public MutableLiveData<LuckyBoxGroup> boxsDate = new MutableLiveData<>();

    private Timer timer;

    public LuckyBoxPresenter(Application application) {
        super(application);
    }

    //获取幸运宝箱
    public void getLuckyBoxList() {
        Long uid = getUid();
        if (uid == null) return;
        api.getLuckyBoxs("" + uid, new ScopeCallback<LuckyBoxGroup>(this) {
            @Override
            public void onSuccess(LuckyBoxGroup data) {
                try {
                    if (data != null && data.getNext() != null) {
                        LuckyBox luckyBox = data.getNext();
                        // The key joins the user id, the server's current time formatted as a day,
                        // and the box index. For example, user 42 on box 3 gives "42_<day>_3", so
                        // stored progress starts fresh each day.
                        long uid = LoginManager.getUserInfo().getUid();
                        int index = luckyBox.getIndex();
                        String currentTime = DateUtil.millisToDate(StringParser.toLong(luckyBox.getCurrentTime()), "yyyy-MM-dd");
                        String key = uid + "_" + currentTime + "_" + index;
                        long oldTime = SharedPreferenceUtil.getInstance(AppUtils.getContext()).getLong(key);
                        // One extra second is added to the stored elapsed time. With a countdown
                        // of 60000 and a stored value of 20000, the result is 60000 - 21000 =
                        // 39000. A negative result is clamped to 0.
                        oldTime += 1000;
                        long disTime = luckyBox.getCountdown() - oldTime;
                        if (disTime < 0) {
                            disTime = 0;
                        }
                        luckyBox.setOpenTime("" + disTime);
                        luckyBox.setKey(key);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                boxsDate.setValue(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                boxsDate.setValue(new LuckyBoxGroup());
            }
        });
    }

    //上报已经打开幸运宝藏
    public void openLuckyBox(String boxKey, LifecycleCallback<String> callback) {
        Long uid = getUid();
        if (uid == null) return;
        api.openLuckyBox("" + uid, boxKey, new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                try {
                    // The body is parsed as JSON. Code 200 means success, any other code goes to
                    // onFailed with the server's msg, and a parse error becomes code -1 with a
                    // retry message.
                    JSONObject object = new JSONObject(data);
                    int code = object.optInt("code");
                    if (200 == code) {
                        object.optInt("leftAmount");
                        if (callback != null) {
                            callback.onSuccess("领取成功");
                        }
                    } else {
                        onFailed(code, object.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailed(-1, "操作失败，请稍后重试");
                }

            }

            @Override
            public void onFailed(int code, String msg) {
                if (callback != null) {
                    // An empty message is replaced by a default network-error text. A null
                    // callback means the result is dropped.
                    if (TextUtils.isEmpty(msg)) {
                        msg = "网络异常，请稍后重试";
                    }
                    callback.onFailed(code, msg);
                }
            }
        });
    }

    //上报浏览时间
    public void sendScanTime(int time, LifecycleCallback<String> callback) {
        Long uid = getUid();
        if (uid == null) return;
        api.sendScanTime("" + uid, time, callback);
    }

    private Long getUid() {
        Long uid = LoginManager.getUid();
        // A uid of 0 counts as logged out and maps to null, so callers return early without
        // invoking their callback.
        if (uid == 0) {
            return null;
        }

        return uid;
    }

    public void startTimer(TimerTask timerTask) {
        // Stopping first keeps at most one timer alive. The task first runs after one second and
        // then every second on the Timer's own thread, not the main thread.
        stopTimer();
        if (timerTask == null) return;
        timer = new Timer();
        timer.schedule(timerTask, 1000, 1000);
    }

    public void stopTimer() {
        try {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
