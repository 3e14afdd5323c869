/*
 * Drives an invite-reward dialog for a live room. It fetches the invite list through a view model
 * and mirrors each result into the dialog. It also lets the user claim rows, open a details web
 * page or share a link. The view model's listData is observed with the activity as lifecycle
 * owner. Every fetch lands in that one observer, whether at construction, on show or after login;
 * the observer replaces the cached list and pushes it to the dialog. Claims go through a callback
 * instead of LiveData and patch the adapter row in place. After onDestroy, later list results are
 * ignored.
 */
package com.dq17.ballworld.main.manager;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralnoria.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.main.vm.LiveActivitiesInviteVM;
import com.dq17.ballworld.main.widget.LiveActivitiesInviteDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.live.CommonBannerInfo;
import com.yb.ballworld.baselib.data.live.data.entity.LiveActivitiesInvite;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.web.WebActivity;
import com.yb.ballworld.common.api.H5UrlConstant;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.sharesdk.ShareSdkParamBean;
import com.yb.ballworld.common.sharesdk.ShareSdkUtils;
import com.yb.ballworld.main.R;

import java.util.ArrayList;
import java.util.List;

public class LiveActivitiesInviteManager implements ILiveActivitiesManager {

    private LiveActivitiesInviteDialog dialog;
    private LiveActivitiesInviteVM presenter;
    private FragmentActivity activity;
    /**
     * Holds the last list received. It is never null after the observer runs, because a failed or
     * empty result is replaced by an empty list.
     */
    private List<LiveActivitiesInvite> list = new ArrayList<>();
    /**
     * Set by onDestroy. The list observer checks it so that results arriving after teardown leave
     * the dialog alone.
     */
    private boolean isDestroy = false;

    /**
     * Hidden, so the manager can only be built with an activity and banner info.
     */
    private LiveActivitiesInviteManager() {
    }

    public LiveActivitiesInviteManager(FragmentActivity activity, CommonBannerInfo activities) {
        this.activity = activity;
        presenter = AppUtils.getViewModel(activity, LiveActivitiesInviteVM.class);
        // Stored on the view model before init; share() later reads the banner link back from
        // there.
        presenter.setActivities(activities);
        dialog = new LiveActivitiesInviteDialog(activity);
        init();
    }

    private void init() {
        presenter.getDataList();
        presenter.listData.observe(activity, new Observer<LiveDataResult<List<LiveActivitiesInvite>>>() {
            @Override
            public void onChanged(LiveDataResult<List<LiveActivitiesInvite>> data) {
                // Drops stale results. After onDestroy, or once the activity is finishing, the
                // dialog must not be updated.
                if (isDestroy || data == null || LiveActivitiesInviteManager.this.activity == null || LiveActivitiesInviteManager.this.activity.isFinishing()) {
                    return;
                }
                if (data != null && data.isSuccessed()) {
                    list = data.getData();
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                } else {
                    // A failed request clears the cached rows instead of keeping old ones, so the
                    // dialog shows an empty list.
                    list = new ArrayList<>();
                }

                refreshAdapter();
            }
        });
        dialog.setOnDetailClickListener(new LiveActivitiesInviteDialog.OnDetailClickListener() {
            @Override
            public void onClick() {
                detail();
            }
        });
        dialog.setOnShareClickListener(new LiveActivitiesInviteDialog.OnShareClickListener() {
            @Override
            public void onClick() {
                share();
            }
        });
        dialog.setOnItemChildClickListener(new LiveActivitiesInviteDialog.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Any exception is printed and swallowed, so the click simply does nothing.
                // Examples are a position outside the adapter's data or an item that is not an
                // invite.
                try {
                    // Only the receive button starts a claim, and only for a row in status "1";
                    // other statuses are ignored.
                    if (R.id.tvReceive == view.getId()) {
                        LiveActivitiesInvite data = (LiveActivitiesInvite) adapter.getData().get(position);
                        if (data != null && ("1".equals(data.getStatus()))) {   // 1可领取   2已领取
                            // The button stays disabled until either callback re-enables it. This
                            // blocks a second claim for the same row while the request is in
                            // flight.
                            view.setEnabled(false);
                            presenter.getDataReceive(data.getActivityId(), data.getId(), new LifecycleCallback<String>(activity) {
                                @Override
                                public void onSuccess(String msg) {
                                    view.setEnabled(true);
                                    ToastUtils.showToast("领取成功");
                                    ((LiveActivitiesInvite) adapter.getData().get(position)).setStatus("2");
                                    // The row is marked "2" locally and redrawn without refetching
                                    // the whole list. The bus event then tells other observers
                                    // that invite data changed.
                                    adapter.notifyItemChanged(position);
                                    LiveEventBus.get("KEY_LIVE_ACTIVITIES_INVITE_DATA_CHANGE_", Intent.class).post(new Intent());
                                }

                                @Override
                                public void onFailed(int errorCode, String errorMsg) {
                                    view.setEnabled(true);
                                    ToastUtils.showToast(TextUtils.isEmpty(errorMsg) ? "网络出了小差，连接失败~" : errorMsg);
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void detail() {
        if (activity != null && !activity.isFinishing()) {
            WebActivity.start(activity, H5UrlConstant.getShareActivityDetailUrl(), "活动详情", true, -1);
        }

    }

    private void share() {
        if (activity != null && !activity.isFinishing()) {
// 分享前判断是否登录
            if (!LoginManager.isLogin()) {
                // Users who are not logged in are sent to the login route instead, so sharing
                // needs another tap after login.
                ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(activity);
            } else {
                // The share link comes from the banner info held by the view model.
                ShareSdkUtils.showShare(activity, new ShareSdkParamBean("\"看高清英超，上鲸鱼体育,\" +\n \"最全高清赛事，就上鲸鱼体育,\" +\n\"免费高清赛事，专家推单分析,\" +\n \"看英超，分红包，撩主播\"",
                        presenter.getActivities().getLink(), "\"看高清英超，上鲸鱼体育,\" +\n \"最全高清赛事，就上鲸鱼体育,\" +\n\"免费高清赛事，专家推单分析,\" +\n \"看英超，分红包，撩主播\"",
                        "", presenter.getActivities().getLink(), "0", "5"));
            }
        }

    }

    private void refreshAdapter() {
        if (dialog != null) {
            dialog.setInviteData(list);
        }
    }

    /**
     * Dismisses only if the dialog is showing, so repeated calls are harmless.
     */
    public void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }


    /**
     * Shows the dialog with the cached list at once, then refetches. The observer replaces the
     * rows when the new result arrives.
     */
    @Override
    public void onShow() {
        if (dialog != null) {
            dialog.show();
            refreshAdapter();
            presenter.getDataList();
        }
    }

    @Override
    public void onDestroy() {
        isDestroy = true;
        dismiss();
    }


    /**
     * Dismisses only when the flag is true; false leaves the dialog as it is.
     */
    @Override
    public void onScreenStateChanged(boolean isDestroy) {
        if (isDestroy) {
            dismiss();
        }

    }

    /**
     * After login the list is refetched; a logout does nothing here.
     */
    @Override
    public void onLoginStateChanged(boolean isLogin) {
        if (isLogin) {
            presenter.getDataList();
        }
    }
}
