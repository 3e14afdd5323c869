/*
 * Drives a login-gift dialog in a live room. It fetches the gift list through a view model,
 * decides whether to act on first entry, lets users claim gifts and keeps several managers in step
 * over an event bus. Each list result carries a RegisterTag telling the observer where the fetch
 * came from. A fetch from init runs first-entry logic, which only marks the dialog as handled; a
 * fetch from a later request shows the dialog. Claim results patch the cached list in place and
 * broadcast a change keyed by this instance's hashCode, so only the other managers refetch.
 * Orientation events hide the dialog in landscape and restore it in portrait.
 */
package com.dq17.ballworld.main.manager;

import android.content.res.Configuration;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralnoria.util.ToastUtils;
import com.dq17.ballworld.main.vm.LiveActivitesRegisterVM;
import com.dq17.ballworld.main.widget.AnchorRegisterGiftDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.live.CommonBannerInfo;
import com.yb.ballworld.baselib.data.live.data.itemdata.LoginGift;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.information.data.LoginParams;

import java.util.ArrayList;
import java.util.List;

public class LiveActivitiesRegisterManager implements ILiveActivitiesManager {

    private FragmentActivity activity;
    private AnchorRegisterGiftDialog dialog;
    private LiveActivitesRegisterVM presenter;
    /**
     * Holds the last list received, replaced with an empty list on failure or null data. It is
     * read by showDialog and by the claim handler.
     */
    private List<LoginGift> list = new ArrayList<>();
    private boolean isDestroy = false;
    /**
     * Set when the dialog should appear but the screen is not portrait. The next portrait event
     * shows the dialog and clears the flag.
     */
    private boolean isLandScapeSHow = false;//横屏是否展示
    /**
     * Supplied by the host. The first-entry branch of the list observer acts only when this is
     * true.
     */
    private boolean isFirstInit;
    /**
     * Forwarded in the login params by toLoginWithChannel.
     */
    private String anchorId;
    /**
     * Becomes true once the first-entry check has handled the dialog, or when any manager posts
     * the has-show event. It stops the first-entry check from acting again.
     */
    public boolean hasShow;


    private LiveActivitiesRegisterManager() {
    }

    public LiveActivitiesRegisterManager(FragmentActivity activity, String anchorId, CommonBannerInfo activities, boolean isFirstInit) {
        this.activity = activity;
        presenter = AppUtils.getViewModel(activity, LiveActivitesRegisterVM.class);
        this.anchorId = anchorId;
        this.isFirstInit = isFirstInit;
        dialog = new AnchorRegisterGiftDialog(activity);
        // A null banner leaves whatever activities the view model already holds.
        if (activities != null) {
            presenter.setActivities(activities);
        }
        init();
    }

    private void init() {
        // isFirst is set explicitly, so this initial result takes the first-entry branch of the
        // list observer instead of popping the dialog.
        LiveActivitesRegisterVM.RegisterTag tag = new LiveActivitesRegisterVM.RegisterTag(true);
        tag.isFirst = true;
        presenter.getLoginGiftList(tag);
        dialog.setOnGetBtClickListener(new AnchorRegisterGiftDialog.OnGetBtClickListener() {
            @Override
            public void OnClick(LoginGift data) {
                // A claim needs a logged-in user; otherwise the click goes to login carrying this
                // anchor. Status 0 starts a claim and status 2 shows a tip; any other status does
                // nothing.
                if (presenter.isLogin()) {
                    if (data == null) {
                        return;
                    }
                    if (data.getStatus() == 0) {
                        presenter.getLoginGift(data.getActivityId(), data.getPrizeType());
                    } else if (data.getStatus() == 2) {
                        dialog.showRegisterOtherTip();
                    }
                } else {
                    toLoginWithChannel();
                }
            }
        });

        presenter.listData.observe(activity, new Observer<LiveDataResult<List<LoginGift>>>() {
            @Override
            public void onChanged(LiveDataResult<List<LoginGift>> data) {
                // Drops results that arrive after onDestroy or once the activity is finishing.
                if (isDestroy || data == null || LiveActivitiesRegisterManager.this.activity == null || LiveActivitiesRegisterManager.this.activity.isFinishing()) {
                    return;
                }
                if (data != null && data.isSuccessed()) {
                    list = data.getData();
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                } else {
                    // A failed request leaves an empty cache, so a later showDialog() refetches
                    // instead of showing old rows.
                    list = new ArrayList<>();
                }
                // A result without a RegisterTag only updates the cached list and leaves the
                // dialog alone.
                if (data.getTag() != null) {
                    if (data.getTag() instanceof LiveActivitesRegisterVM.RegisterTag) {
                        LiveActivitesRegisterVM.RegisterTag tag = (LiveActivitesRegisterVM.RegisterTag) data.getTag();
                        if (tag.enableShow) {
                            if (tag.isFirst) {//是初始化进来的
                                // First entry without login only sets hasShow and posts the event;
                                // the dialog stays closed. With a login and a receivable list, the
                                // gifts are preloaded and the same marks are made. With a login
                                // but nothing receivable, hasShow stays false.
                                if (isFirstInit && !hasShow) {//是第一次进直播间
                                    if (!LoginManager.isLogin()) {//没有登录，只标记为已展示
                                        hasShow = true;
                                        LiveEventBus.get("KEY_LIVE_ACTIVITYS_REGISTER_HAS_SHOW_", Boolean.class).post(true);
                                    } else if (presenter.isReceive(list)) {//已登录，可领取礼物
                                        presenter.preloadGift(list);
                                        hasShow = true;
                                        LiveEventBus.get("KEY_LIVE_ACTIVITYS_REGISTER_HAS_SHOW_", Boolean.class).post(true);
                                    }
                                }
                            } else {//不是初始化进来的，直接展示弹框
                                showDialog();
                            }
                        }
                    }
                }
            }
        });

        presenter.getResultData.observe(activity, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> data) {
                if (isDestroy || data == null || LiveActivitiesRegisterManager.this.activity == null || LiveActivitiesRegisterManager.this.activity.isFinishing()) {
                    return;
                }

                if (data.isSuccessed()) {
                    // The event carries this instance's hashCode. Other managers' observers
                    // refetch on it, while this one recognises its own post and skips it.
                    LiveEventBus.get("KEY_LIVE_ACTIVITYS_REGISTER_DATA_CHANGE_", Integer.class).post(LiveActivitiesRegisterManager.this.hashCode());
                    //领取成功，本地list修正数据
                    String prizeType = "";
                    // The prize type comes back as the result's tag. Without it, or with no cached
                    // list, the local fix-up, gift events and dialog update are all skipped.
                    Object tag = data.getTag();
                    if (tag != null && tag instanceof String) {
                        prizeType = (String) tag;
                    }
                    if (TextUtils.isEmpty(prizeType) || list == null || list.isEmpty()) {
                        return;
                    }
                    LoginGift result = null;
                    for (LoginGift item : list) {
                        if (item != null && prizeType.equals(item.getPrizeType())) {
                            // Only the first item with a matching prize type is set to status 1,
                            // in place, so the dialog later receives the already-updated list.
                            item.setStatus(1);
                            result = item;
                            break;
                        }
                    }
                    if (result == null) {
                        return;
                    }
                    String rawStatus = DefaultV.stringV(data.getData());
                    // The returned status and the prize type choose the event. Status "1" with
                    // type "1" posts the QZ event; status "1" with type "2", or "2" with type "3",
                    // posts the broadcast event. Other pairs post nothing, but the dialog is still
                    // updated.
                    if (rawStatus.equals("1") && result.getPrizeType().equals("1")) {
                        LiveEventBus.get("KEY_LIVE_ACTIVITYS_GET_QZ_", Boolean.class).post(true);
                    } else if (rawStatus.equals("1") && result.getPrizeType().equals("2")) {
                        LiveEventBus.get("KEY_LIVE_ACTIVITYS_GET_BROADCAST_", Boolean.class).post(true);
                    } else if (rawStatus.equals("2") && result.getPrizeType().equals("3")) {
                        LiveEventBus.get("KEY_LIVE_ACTIVITYS_GET_BROADCAST_", Boolean.class).post(true);
                    }
                    dialog.onGetGiftSuccess(result, list, rawStatus);
                } else {
                    //接口请求不成功
                    ToastUtils.showToast(DefaultV.stringV(data.getErrorMsg()));
                }
            }
        });

        // 接收数据，重新刷新内容
        LiveEventBus.get("KEY_LIVE_ACTIVITYS_REGISTER_DATA_CHANGE_", Integer.class).observe(activity, new Observer<Integer>() {
            @Override
            public void onChanged(Integer hash) {
                if (isDestroy) {
                    return;
                }
                // Posts from this instance are skipped by hash. For any other sender the dialog
                // closes and the list is refetched with RegisterTag(false), and the list observer
                // handles that result.
                if (hash != null && LiveActivitiesRegisterManager.this.hashCode() != hash) {//不是自己发的消息，关闭弹窗，刷新一遍数据
                    dismiss();
                    presenter.getLoginGiftList(new LiveActivitesRegisterVM.RegisterTag(false));
                }
            }
        });

        //接收登录后，领取登录礼物弹框是否已经展示过了
        LiveEventBus.get("KEY_LIVE_ACTIVITYS_REGISTER_HAS_SHOW_", Boolean.class).observe(activity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean hash) {
                if (isDestroy) {
                    return;
                }
                // Any post, whether from this or another manager, marks the dialog as handled; the
                // posted value is not read.
                hasShow = true;
            }
        });

        // The key includes the activity's hashCode, so only orientation changes posted for this
        // activity arrive here.
        LiveEventBus.get("KEY_LIVE_DETAIL_ORIENTATION_CHANGED_" + activity.hashCode(), Boolean.class).observe(activity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLandscape) {
                if (isLandscape) {//横屏，隐藏注册礼物弹框
                    if (dialog != null && dialog.isShowing()) {
                        dismiss();
                        // The flag is set only if the dialog was actually open. Portrait then
                        // restores it without opening a dialog that had been closed.
                        isLandScapeSHow = true;
                    }
                } else {//竖屏展示注册礼物弹框
                    if (isLandScapeSHow) {
                        showDialog();
                    }
                    isLandScapeSHow = false;
                }
            }
        });
    }

    public void showDialog() {
        // When not portrait, showing is deferred: the flag makes the next portrait event call this
        // method again.
        if (activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {//现在是横屏，展示竖屏缓存标志位
            isLandScapeSHow = true;
            return;
        }
        showDialog(false);
    }

    /**
     * Same as dismiss(), but swallows any exception thrown by the dialog.
     */
    public void dismissDialog() {
        try {
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With isFirst true the list is always refetched. Otherwise the cached list is shown directly,
     * and only an empty cache triggers a fetch. Unlike init, these refetches do not set the tag's
     * isFirst field.
     */
    public void showDialog(boolean isFirst) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        if (isFirst) {
            //只有第一次才刷新用户是否已领取某个奖励
            presenter.getLoginGiftList(new LiveActivitesRegisterVM.RegisterTag(true));
        } else {
            if (list == null || list.isEmpty()) {
                presenter.getLoginGiftList(new LiveActivitesRegisterVM.RegisterTag(true));
            } else {
                dialog.showRegisterFromLive(list);
            }
        }
    }

    /**
     * Opens login with channel "1" and the anchor id, using request code 3002 so the activity can
     * match the result it gets back.
     */
    private void toLoginWithChannel() {
        LoginParams params = new LoginParams();
        params.setChannelType("1");
        params.setAnchorId(anchorId);
        ARouter.getInstance().build("/USER/LoginRegisterActivity")
                .withSerializable("params", params)
                .navigation(activity, 3002);
    }

    @Override
    public void onShow() {

        // Goes through the orientation check, so in landscape the dialog waits for portrait.
        showDialog();
    }

    public void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onDestroy() {
        // The bus and list observers check this flag, so later results and events no longer reopen
        // the dialog.
        isDestroy = true;
        dismiss();
    }


    @Override
    public void onScreenStateChanged(boolean isDestroy) {
        // Dismisses only when the flag is true; false leaves the dialog as it is.
        if (isDestroy) {
            dismiss();
        }

    }

    @Override
    public void onLoginStateChanged(boolean isLogin) {
        if (isLogin) {
            // Login refetches through showDialog(true) only when the dialog is already open; a
            // hidden dialog stays hidden.
            if (dialog != null && dialog.isShowing()) {//显示了展示过了则刷新数据
                showDialog(true);
            }
        }
    }
}
