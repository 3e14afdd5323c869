/*
 * Shows a login dialog to a logged-out viewer on a timer built from Handler posts. startTimer
 * posts a check 60 seconds out. Each time the dialog is dismissed, the same check is posted again
 * 5 minutes later, so the dialog comes back while the user is logged out and the room is live. The
 * posted Runnable holds the manager only weakly. Login, the end of the live stream and onDestroy
 * remove pending posts and close the dialog.
 */
package com.yb.ballworld.common.manager;

import android.content.Context;
import android.os.Handler;

import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yb.ballworld.common.data.bean.LiveVideo;
import com.yb.ballworld.common.dialog.MatchLiveLoginDialog;

import java.lang.ref.WeakReference;

public class LiveLoginManager {
    /**
     * Delays in milliseconds: T1 is 60,000 for the first check and T5 is 300,000 for each check
     * after a dismiss.
     */
    private static long T1 = 60 * 1000;
    private static long T5 = 5 * 60 * 1000;

    /**
     * The no-argument Handler binds to the looper of the thread that builds this object, so
     * construction must happen on a looper thread.
     */
    private Handler handler = new Handler();
    /**
     * Starts true, so checks posted before any live-state report can still show the dialog.
     */
    private boolean isLiving = true;
    private Runnable runnable;
    private MatchLiveLoginDialog loginDialog;
    private FragmentManager fragmentManager;
    private LiveVideo.OnDefinitionChangeListener changeListener;

    public LiveLoginManager(Context context, FragmentManager fragmentManager) {
        // One Runnable instance is reused for every post, so removeCallbacks in stopPost can
        // cancel all of them.
        runnable = new WeakRunnable(new WeakReference<>(this));
        loginDialog = new MatchLiveLoginDialog();
        this.fragmentManager = fragmentManager;
        loginDialog.setOnLoginClickListener(() -> {
            //点登录
            ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(context);
        });
        // On dismiss the listener is asked to switch to the "流畅" label, and the next check is
        // scheduled.
        loginDialog.setOnDialogDismissListener(() -> {
            if (changeListener != null)
                changeListener.onChange("流畅", 0);
            handler.postDelayed(runnable, T5);
        });
    }

    /**
     * 开始计时
     */
    public void startTimer() {
        handler.postDelayed(runnable, T1);
    }

    private static class WeakRunnable implements Runnable {
        private WeakReference<LiveLoginManager> res;

        public WeakRunnable(WeakReference<LiveLoginManager> res) {
            this.res = res;
        }

        @Override
        public void run() {
            // The manager may have been collected before the message runs, so it is read once and
            // checked for null.
            LiveLoginManager manager = res.get();
            // Login and live state are checked when the post runs, not when it was posted. A check
            // that arrives after login or after the stream ended does nothing.
            if (manager != null && !LoginManager.isLogin() && manager.isLiving) {
                manager.show();
            }
        }
    }

    /**
     * 显示登录窗口
     */
    private void show() {
        if (this.loginDialog != null && this.fragmentManager != null) {
            try {
                dismiss();
                loginDialog.showDialog(this.fragmentManager);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void dismiss() {
        try {
            if (null != loginDialog) {
                // dismissAllowingStateLoss lets the close go through even after the host's state
                // has been saved.
                loginDialog.dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void stopPost() {
        try {
            handler.removeCallbacks(runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 登录状态改变
     */
    public void onLoginStateChange(boolean isLogin) {
        if (isLogin) {
            //停止计时发消息、关闭登陆弹窗
            stopPost();
            dismiss();
            if (changeListener != null)
                changeListener.onChange("原画质", 0);
        }
    }

    /**
     * 直播状态改变
     */
    public void onLiveStateChange(boolean isLiving) {
        // Stored, so that a post already queued sees the new state.
        this.isLiving = isLiving;
        if (!isLiving) {
            //停止计时发消息并移除直播间用来判断登录与否的弹窗
            stopPost();
            dismiss();
        }
    }

    /**
     * 销毁
     */
    public void onDestroy() {
        dismiss();
        stopPost();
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
