/*
 * Drives the lucky box feature of a live room. The presenter fetches the box group, and an
 * observer on its LiveData caches that group, refreshes the dialog and the banner countdown label,
 * notifies both listeners, and starts a timer task while some box is still unopened. Each task
 * run, hopped onto the UI thread, adds 1000 ms to an elapsed total stored in SharedPreferences
 * under the next box's key and derives the remaining countdown. At zero it stops the timer and
 * reports the scan time, which triggers a refetch. A Handler separately schedules one refetch for
 * just after the next day starts. onDestroy dismisses the dialog and cancels both timers.
 */
package com.dq17.ballworld.main.manager;

import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.main.vm.LuckyBoxPresenter;
import com.dq17.ballworld.main.widget.LuckyBoxDialog;
import com.dueeeke.videoplayer.util.SharedPreferenceUtil;
import com.yb.ballworld.baselib.data.live.data.entity.LuckyBox;
import com.yb.ballworld.baselib.data.live.data.entity.LuckyBoxGroup;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.DateUtil;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.widget.banner.CustomViewPager;
import com.yb.ballworld.main.R;

import java.util.TimerTask;

public class LuckyBoxManager {
    private FragmentActivity activity;
    private LuckyBoxPresenter presenter;
    private LifecycleOwner lifecycleOwner;
    /**
     * Receives open results and whether any box is still enabled; the timer also asks it isLiving
     * before each countdown step.
     */
    private LucyBoxEventListener listener;
    /**
     * True only after the observer receives a non-empty group; popLuckDialog uses it to choose
     * between showing cached boxes and fetching first.
     */
    private boolean hasLuckyBoxData;
    /**
     * Set when the dialog is requested before data exists, so the observer shows the dialog once
     * the list arrives; cleared after that one show.
     */
    private boolean isClickLuckBox;
    private LuckyBoxDialog boxDialog;
    //是否更新了定时器
    private boolean isUpdateLuckyBox;
    /**
     * Created with the constructing thread's Looper and used only to post the next-day refetch
     * runnable.
     */
    private Handler handler = new Handler();
    /**
     * Last non-empty group seen by the observer; its getNext box is the one the timer task counts
     * down.
     */
    private LuckyBoxGroup luckyBoxGroup;
    private LuckyListener luckyListener;

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (presenter != null) {
                presenter.getLuckyBoxList();
            }
        }
    };

    /**
     * initView must run before bindEvent, because bindEvent attaches the item click listener to
     * the dialog that initView creates.
     */
    public LuckyBoxManager(FragmentActivity activity, LifecycleOwner lifecycleOwner, LucyBoxEventListener listener) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.listener = listener;
        this.presenter = AppUtils.getViewModel(activity, LuckyBoxPresenter.class);
        initView();
        bindEvent();
    }

    public void setLuckyListener(LuckyListener luckyListener) {
        this.luckyListener = luckyListener;
    }

    private void initView() {
        boxDialog = new LuckyBoxDialog(activity);
    }

    /**
     * Does nothing when logged out. With cached data it shows the dialog at once; otherwise it
     * flags the click and fetches, leaving the observer to open the dialog.
     */
    protected void popLuckDialog() {
        if (!LoginManager.isLogin()) {
            return;
        }
        if (hasLuckyBoxData) {
            if (boxDialog != null) {
                boxDialog.show(luckyBoxGroup.getBoxes());
            }
        } else {
            isClickLuckBox = true;
            presenter.getLuckyBoxList();
        }
    }

    public void getLuckBoxList() {
        presenter.getLuckyBoxList();
    }

    public void initData() {

    }

    private void bindEvent() {
        boxDialog.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Any cast or index failure here is caught below, so a bad click is ignored.
                    LuckyBox luckyBox = (LuckyBox) adapter.getData().get(position);
                    if (luckyBox == null) {
                        return;
                    }
                    // Only boxes whose open status equals "2" send an open request; clicks on
                    // others do nothing.
                    if ("2".equals(luckyBox.getOpenStatus())) {
                        // Both outcomes refetch the list so the dialog matches server state, and
                        // the listener receives the failure message.
                        presenter.openLuckyBox(luckyBox.getId(), new LifecycleCallback<String>(lifecycleOwner) {
                            @Override
                            public void onSuccess(String s) {
                                presenter.getLuckyBoxList();
                                if (listener != null) {
                                    listener.openLuckyBoxResult(true, "");
                                }
                            }

                            @Override
                            public void onFailed(int code, String msg) {
                                presenter.getLuckyBoxList();
                                if (listener != null) {
                                    listener.openLuckyBoxResult(true, msg);
                                }
                            }
                        });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        presenter.boxsDate.observe(lifecycleOwner, new Observer<LuckyBoxGroup>() {
            @Override
            public void onChanged(LuckyBoxGroup luckyBoxGroup) {
                // A null or empty group marks data as absent, closes the dialog, reports no
                // enabled box and passes null to luckyListener.
                if (luckyBoxGroup == null || luckyBoxGroup.getBoxes().isEmpty()) {
                    hasLuckyBoxData = false;
                    if (boxDialog != null && boxDialog.isShowing()) {
                        boxDialog.dismiss();
                    }
                    if (listener != null) {
                        listener.hasEnableLuckyBox(false);
                    }
                    setLuckDataResult(null);
                    return;
                }
                hasLuckyBoxData = true;
                LuckyBoxManager.this.luckyBoxGroup = luckyBoxGroup;

                //持续时间走完，更新时间
                updateLuckBoxOnTime(luckyBoxGroup);
                if (boxDialog != null) {
                    boxDialog.update(luckyBoxGroup.getBoxes());
                }
                // When the opened count equals the box count, for example 3 of 3, nothing is left
                // to count down, so no timer starts.
                if (luckyBoxGroup.getOpentCount() == luckyBoxGroup.getBoxes().size()) {
                    if (listener != null) {
                        listener.hasEnableLuckyBox(false);
                    }
                    setLuckDataResult(null);
                } else {
                    //有已经开始倒计时的宝箱，进行timer计时
                    if (luckyBoxGroup.getEnableCount() > 0) {
                        setLuckDataResult(luckyBoxGroup);
                    } else {
                        // With no box enabled yet, the banner shows the next box's open time in
                        // mm:ss; for example, 90000 ms gives "01:30".
                        if (luckyBoxGroup.getNext() != null) {
                            setBoxTime(DateUtil.millisToDate(StringParser.toLong(luckyBoxGroup.getNext().getOpenTime()), "mm:ss"), true);
                        }
                        setLuckDataResult(luckyBoxGroup);
                    }
                    // A fresh task is started on every update that still has unopened boxes.
                    presenter.startTimer(getTask());
                    if (isClickLuckBox) {
                        isClickLuckBox = false;
                        if (boxDialog != null && !boxDialog.isShowing()) {
                            boxDialog.show();
                        }
                    }
                }
            }
        });
    }

    private void setLuckDataResult(LuckyBoxGroup luckyBoxGroup) {
        if (luckyListener != null) {
            luckyListener.getLuckyBoxGroup(luckyBoxGroup);
        }
    }

    public void onDestroy() {
        if (boxDialog != null) {
            boxDialog.dismiss();
        }
        if (presenter != null) {
            presenter.stopTimer();
        }
        if (handler != null && runnable != null) {
            try {
                handler.removeCallbacks(runnable);
                handler.removeCallbacksAndMessages(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The TimerTask runs off the main thread, so the work is posted to the UI thread because it
     * touches views and the dialog. The activity is checked again after the hop, since it may
     * finish in between.
     */
    public TimerTask getTask() {
        return new TimerTask() {
            @Override
            public void run() {
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (activity == null || activity.isFinishing() || lifecycleOwner == null) {
                            return;
                        }
                        try {
                            // While not live, logged out or without cached data, the step returns
                            // early and the stored elapsed time does not advance.
                            if (listener == null || !listener.isLiving()) {
                                return;
                            }
                            if (!LoginManager.isLogin()) {
                                return;
                            }
                            if (luckyBoxGroup == null) {
                                return;
                            }
                            LuckyBox luckyBox = luckyBoxGroup.getNext();
                            String key = luckyBox.getKey();
                            // Elapsed time grows by 1000 ms per step. For example, with 58000
                            // stored and a countdown of 60000, time is 59000 and countTime is
                            // 1000, shown as "00:01". The next step reaches 0.
                            long time = SharedPreferenceUtil.getInstance(AppUtils.getContext()).getLong(key) + 1000;
                            long countTime = luckyBox.getCountdown() - time;
                            if (countTime < 0) {
                                countTime = 0;
                            }
                            // The remaining milliseconds overwrite openTime, so the dialog update
                            // for that box index shows the new value.
                            luckyBox.setOpenTime(countTime + "");
                            if (boxDialog != null) {
                                boxDialog.update(luckyBox.getIndex());
                            }

                            // The elapsed total is persisted per box key, so a new task or restart
                            // resumes from it instead of from zero.
                            SharedPreferenceUtil.getInstance(AppUtils.getContext()).putLong(key, time);

                            // On reaching zero, the second text view shows the label and the timer
                            // stops. A successful scan report refetches the list and removes the
                            // stored elapsed time. A failed report clears hasLuckyBoxData, so the
                            // next popLuckDialog fetches again.
                            if (countTime <= 0) {
                                setBoxTime("开宝箱", false);
                                //时间结束，发送扫描接口
                                presenter.stopTimer();
                                presenter.sendScanTime(luckyBox.getCountdown(), new LifecycleCallback<String>(lifecycleOwner) {
                                    @Override
                                    public void onSuccess(String o) {
                                        presenter.getLuckyBoxList();
                                        SharedPreferenceUtil.getInstance(AppUtils.getContext()).remove(key);
                                    }

                                    @Override
                                    public void onFailed(int code, String msg) {
                                        hasLuckyBoxData = false;
                                    }
                                });
                            } else {
                                setBoxTime(DateUtil.millisToDate(countTime, "mm:ss"), true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
    }

    /**
     * Returns if the lucky box layout is not in the activity. Otherwise it updates every banner
     * page with that id. A true status shows the time in child 1 and hides child 2; false does the
     * reverse.
     */
    private void setBoxTime(String time, boolean status) {
        View viewById = activity.findViewById(R.id.layout_lucky_box);
        CustomViewPager parent = activity.findViewById(R.id.mzbanner_vp);
        if (viewById == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            int id = parent.getChildAt(i).getId();
            if (R.id.layout_lucky_box == id) {
                TextView tvTime = (TextView) ((FrameLayout) parent.getChildAt(i)).getChildAt(1);
                TextView textTwo = (TextView) ((FrameLayout) parent.getChildAt(i)).getChildAt(2);
                if (status) {
                    tvTime.setVisibility(View.VISIBLE);
                    textTwo.setVisibility(View.GONE);
                    tvTime.setText(time);
                } else {
                    tvTime.setVisibility(View.GONE);
                    textTwo.setVisibility(View.VISIBLE);
                    textTwo.setText(time);
                }
            }
        }
    }

    /**
     * Runs at most once per manager because of isUpdateLuckyBox. It takes the server time from the
     * first box, adds one day, formats that to a yyyy-MM-dd date and parses it back, which drops
     * the time of day, then adds one minute. For example, at 23:30 the pending delay is 31
     * minutes, or 1860000 ms.
     */
    private void updateLuckBoxOnTime(LuckyBoxGroup luckyBoxGroup) {
        try {
            if (isUpdateLuckyBox) {
                return;
            }
            LuckyBox luckyBox = luckyBoxGroup.getBoxes().get(0);
            if (luckyBox == null) {
                return;
            }
            long currentTime = StringParser.toLong(luckyBox.getCurrentTime());
            long nowDate = currentTime + 86400000;
            String today = DateUtil.millisToDate(nowDate, "yyyy-MM-dd");
            long todayStartTime = DateUtil.dateToMillis(today, "yyyy-MM-dd");
            long pendingTime = todayStartTime - currentTime + 60000;
            if (pendingTime > 0) {
                if (handler != null && runnable != null) {
                    isUpdateLuckyBox = true;
                    handler.postDelayed(runnable, pendingTime);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logging in fetches the boxes only while live; logging out only closes the dialog.
     */
    public void onLoginStatChange(boolean isLogin) {
        if (isLogin) {
            if (listener != null && listener.isLiving()) {
                presenter.getLuckyBoxList();
            }
        } else {
            if (boxDialog != null && boxDialog.isShowing()) {
                boxDialog.dismiss();
            }
        }
    }

    /**
     * Switching to vertical closes the dialog; switching to horizontal leaves it as is.
     */
    public void onOrientationChanged(boolean isVertical) {
        if (isVertical) {
            if (boxDialog != null && boxDialog.isShowing()) {
                boxDialog.dismiss();
            }
        }
    }

    /**
     * Any other state tears down the dialog and timers through onDestroy. A later fetch restarts
     * the timer through the observer.
     */
    public void onLiveStateChanged(boolean isLiving) {
        if (isLiving && LoginManager.isLogin()) {

            presenter.getLuckyBoxList();
        } else {
            onDestroy();
        }
    }

    /**
     * Receives the current group, or null when no box is left to count down or none exist.
     */
    public interface LuckyListener{
        void getLuckyBoxGroup(LuckyBoxGroup luckyBoxGroup);
    }

}
