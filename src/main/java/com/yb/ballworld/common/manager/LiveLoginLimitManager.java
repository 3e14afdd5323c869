/*
 * Counts how long a logged-out viewer has watched live rooms and shows a login dialog at two time
 * limits. A polling callback adds one to a seconds counter on each tick. The counter is loaded
 * from storage when the object is built and saved back by cancel, so it carries over between
 * rooms. Past 120 seconds the dialog is shown once with true passed to setShowClose, and a stored
 * flag keeps it from showing that way again. Past 300 seconds it is shown with false on every tick
 * where it is not already showing. Logging in or the stream ending stops the timer and closes the
 * dialog.
 */
package com.yb.ballworld.common.manager;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalmebex.sncomponent.loglib.Logan;
import com.yb.ballworld.common.data.bean.LiveVideo;
import com.yb.ballworld.common.dialog.MatchLiveLoginDialog;
import com.yb.ballworld.common.utils.AndroidSpUtils;
import com.yb.ballworld.utils.PollingCall;
import com.yb.ballworld.utils.PollingTimeHelper;

//直播间登入拦截弹窗
public class LiveLoginLimitManager {

    private final int First_Time = 120;//2min 后第一次弹
    //直播间看了5分钟 弹第二次
    private final int Second_Time = 5 * 60;//5min 后第二次弹

    private FragmentActivity mContext;
    private FragmentManager mManager;
    private FragmentManager fragmentManager;
    private MatchLiveLoginDialog loginDialog;

    private LiveVideo.OnDefinitionChangeListener changeListener;

    /**
     * Seconds watched so far, counted across instances through the Has_Look_Time preference.
     */
    private int mLookTime = 0;
    private final static String TAG = "LiveLoginLimitManager ====>>> ";

    private String Has_Look_Time = "HAS_LOOK_TIME";
    /**
     * Nothing here clears this preference, so once the 2-minute dialog has shown, later rooms skip
     * straight to the 5-minute rule.
     */
    private String HasShowOneTime = "HasShowOneTime";


    public LiveLoginLimitManager(FragmentActivity activity, FragmentManager mManager) {
        mContext = activity;
        this.mManager = mManager;
        // Restores the total that cancel last saved, or 0 on first use.
        mLookTime = AndroidSpUtils.getInt(Has_Look_Time, 0);
    }


    /**
     * Built lazily by show on first use, with the manager show displays into. Dismissing the
     * dialog asks the listener to switch to the "标清" label, passing 0.
     */
    private void initDialog(Context context, FragmentManager fragmentManager) {
        loginDialog = new MatchLiveLoginDialog();
        this.fragmentManager = fragmentManager;
        loginDialog.setOnLoginClickListener(() -> {
            //点登录
            ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(context);
        });
        loginDialog.setOnDialogDismissListener(() -> {
            if (changeListener != null) {
                changeListener.onChange("标清", 0);
            }

        });
    }


    //每秒回调一次，累计观看时长
    PollingCall call = new PollingCall() {

        // optTime also adds this value to mLookTime, so each callback counts as one second.
        @Override
        public int getRateValue() {
            return 1;
        }

        @Override
        public void callBack(long time) {
            optTime();
        }
    };

    /**
     * Worked case for a logged-out user with the flag unset: at mLookTime 121 it shows the
     * closable dialog and sets the flag. From 301 on it shows the dialog with false whenever the
     * dialog is not already up.
     */
    private void optTime() {
        Logan.d(TAG + " 看了 " + mLookTime + " s");
        // While the dialog is up, the counter is frozen and the dialog is not shown again.
        if (loginDialog != null && loginDialog.isShowing()) {
            //直播间弹窗展示中，不需要关闭
            return;
        }

        // The count is added before the login check, so time watched while logged in still adds to
        // the total.
        mLookTime += call.getRateValue();
        if (LoginManager.isLogin()) {
            return;
        }
        // This is checked first, so a viewer already past five minutes never gets the closable
        // 2-minute dialog.
        if (getLookTime() > 5 * 60) {
            show(false);
            return;
        }

        if (getLookTime() > 2 * 60 && !AndroidSpUtils.getBoolean(HasShowOneTime, false)) {
            show(true);
            AndroidSpUtils.put(HasShowOneTime, true);
        }
    }

    /**
     * 开始计时
     */
    public void startTimer() {
        PollingTimeHelper.INSTANCE.addCallBack(call);

    }

    private int getLookTime() {
        return mLookTime;
    }


    /**
     * 显示登录窗口
     */
    public void show(boolean isShow) {
        // If the activity is not resumed, the timer is stopped and the time is saved. The count
        // will not grow again until startTimer is called.
        if (mContext == null || mContext.isFinishing() || mContext.isDestroyed() || mContext.getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
            Logan.d(TAG + " activity 状态===>> " + mContext.isFinishing() + " " + mContext.isDestroyed() + "  " + (mContext.getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) + " ");
            cancel();
            return;
        }

        if (loginDialog == null) {
            initDialog(mContext, mManager);
        }

        if (loginDialog != null && fragmentManager != null) {
            try {
                // Any earlier showing is dismissed before the same dialog instance is shown again.
                dismiss();
                loginDialog.showDialog(fragmentManager);
                // This is set after showDialog. It gets true only from the 2-minute rule and false
                // from the 5-minute rule.
                loginDialog.setShowClose(isShow);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private void dismiss() {
        try {
            if (null != loginDialog) {
                loginDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 登录状态改变
     */
    public void onLoginStateChange(boolean isLogin) {
        // After login, the timer stops and the saved total is kept. The listener is asked to
        // switch to the "原画质" label.
        if (isLogin) {
            //停止计时、关闭登陆弹窗
            cancel();
            dismiss();
            if (changeListener != null) {
                changeListener.onChange("原画质", 0);
            }
        }
    }

    /**
     * 直播状态改变
     */
    public void onLiveStateChange(boolean isLiving) {
        if (!isLiving) {
            //停止计时并移除直播间用来判断登录与否的弹窗
            cancel();
            dismiss();
        }
    }

    /**
     * 停止计时并保存已观看时长
     */
    public void cancel() {
        PollingTimeHelper.INSTANCE.removeCallBack(call);
        // The total is saved here, so the next instance resumes from it.
        AndroidSpUtils.put(Has_Look_Time, getLookTime());
    }

    /**
     * 销毁
     */
    public void onDestroy() {
        dismiss();
        cancel();
    }


    /**
     * 设置清晰度切换监听
     *
     * @param listener 清晰度切换监听
     */
    public void setDefinitionChangeListener(LiveVideo.OnDefinitionChangeListener listener) {
        changeListener = listener;
    }

}
