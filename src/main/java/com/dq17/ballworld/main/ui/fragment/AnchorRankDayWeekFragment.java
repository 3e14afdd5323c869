/*
 * Shows one anchor's contribution ranking, either the daily (type 0) or the weekly (type 1) list,
 * in a pull-to-refresh list with a page placeholder. Each load goes through loadData, which asks
 * AnchorRankVM for the list; the answer comes back through the LiveData observer in
 * netCallbackEvent, which clears every loading indicator and fills the adapter or shows the empty
 * or error page. Tapping a row opens AnchorDialog, from which the user can follow or unfollow that
 * user, or open their profile. A successful follow change is posted through FollowState, and the
 * bus listener then updates the matching rows in place. Login and logout events reload the list.
 */
package com.dq17.ballworld.main.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralnoria.util.ToastUtils;
import com.dq17.ballworld.main.ui.adapter.AnchorRankAdapter;
import com.dq17.ballworld.main.vm.AnchorRankVM;
import com.dq17.ballworld.main.widget.AnchorDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.yb.ballworld.base.event.MainEventUtil;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.live.data.AnchorContribution;
import com.yb.ballworld.baselib.entity.LogoutEvent;
import com.yb.ballworld.baselib.widget.dialog.BFDialogLoading;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.data.bean.FollowState;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.config.zone.ZoneConfig;
import com.yb.ballworld.main.R;

import java.util.ArrayList;
import java.util.List;

public class AnchorRankDayWeekFragment extends BaseRefreshFragment {

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rvRanking;
    private PlaceholderView placeholder;
    private AnchorRankAdapter rankingAdapter;
    private String anchorId;
    /**
     * Read from the arguments in getLocalData, and overwritten by the parent page through setType
     * before each reload.
     */
    private int type; //0：日榜 1：周榜
    /**
     * Created in initLoadingDialog, which needs a Context; until then the show and dismiss helpers
     * do nothing.
     */
    private BFDialogLoading bfDialogLoading;

    /**
     * Only changes what the next loadData call requests; it does not reload by itself.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void showDialogLoading() {
        try {
            if (bfDialogLoading != null) bfDialogLoading.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dismissDialogLoading() {
        try {
            if (bfDialogLoading != null) bfDialogLoading.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both keys are read back in getLocalData, which runs from initView.
     */
    public static AnchorRankDayWeekFragment newInstance(String anchorId, int type) {

        Bundle args = new Bundle();

        args.putString("anchorId", anchorId);
        args.putInt("type", type);
        AnchorRankDayWeekFragment fragment = new AnchorRankDayWeekFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private AnchorRankVM mPresenter;

    @Override
    public void initVM() {
        mPresenter = getViewModel(AnchorRankVM.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_anchor_rank_day;
    }

    @Override
    protected void initView() {
        // Triggers the first request, showing the full-page loading state because it passes false.
        getLocalData();
        initLoadingDialog();
        smartRefreshLayout = findView(R.id.smart_refresh_layout);
        placeholder = findView(R.id.placeholder);
        rvRanking = findView(R.id.rv_anchor_ranking);
        initRefreshView();
        rankingAdapter = new AnchorRankAdapter(new ArrayList<>());
        rvRanking.setAdapter(rankingAdapter);
        // The list is loaded in one request, so pull-to-refresh stays on and load-more stays off.
        enableRefresh(true);
        enableLoadMore(false);
        initReLoadEvent();
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    private void initLoadingDialog() {
        try {
            Context context = getContext();
            if (context != null) {
                bfDialogLoading = new BFDialogLoading(context);
                try {
                    Window dialogWindow = bfDialogLoading.getWindow();
                    if (dialogWindow != null) {
                        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                        if (lp != null) {
                            // Moves the loading dialog 100dp off its default vertical position so
                            // that it does not sit at the exact centre of the window.
                            lp.y = DensityUtil.dp2px(100f);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onRefreshData() {
        // A pull-to-refresh uses the dialog loading indicator instead of replacing the page with
        // the loading placeholder.
        loadData(true);
    }

    private void initReLoadEvent() {
        // Retry from the error page passes false, so the page shows its full loading state again.
        placeholder.setPageErrorRetryListener(view -> loadData(false));
    }

    @Override
    protected void bindEvent() {
        busEvent();
        netCallbackEvent();
        adapterEvent();
    }

    @Override
    protected void processClick(View v) {

    }

    private void adapterEvent() {
        rankingAdapter.setOnClickListener(item -> enterShowDialog(item));
    }

    /**
     * open anchor dialog
     */
    private void enterShowDialog(AnchorContribution item) {

        try {
            Context context = getContext();
            if (context != null) {
                // Decides whether the dialog treats the tapped row as the logged-in user;
                // anonymous users never match.
                boolean followSelf = false;
                if (isLogin()) {
                    long uid = LoginManager.getUid();
                    String userId = item.getUserId();
                    // The uid is a long and the row id is a String, so the uid is turned into text
                    // before comparing; for example, uid 1024 matches only the id "1024".
                    followSelf = String.valueOf(uid).equals(userId);
                }

                AnchorDialog anchorDialog = new AnchorDialog(context, followSelf);
                anchorDialog.show();
                // The details are set after show(), once the dialog is already on screen.
                anchorDialog.setDetailData(item);
                anchorDialog.setSureOrCancelListener(new AnchorDialog.SureOrCancelListener() {
                    @Override
                    public void follow() {
                        anchorDialog.dismiss();
                        // Login is checked again here because it may have changed while the dialog
                        // was open.
                        if (isLogin()) {
                            long uid = LoginManager.getUid();
                            String userId = item.getUserId();
                            if (String.valueOf(uid).equals(userId)) {
                                //不能关注自己
                                ToastUtils.showToast("不能关注自己");
                                return;
                            }
                            reqFollowOrCancel(item);
                        } else {
                            navigateToLogin();
                        }

                    }

                    @Override
                    public void hisZone() {
                        anchorDialog.dismiss();
                        navigateToPerson(item.getUserId());
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * A focusStatus of 1 means the row is already followed, so the request cancels the follow; any
     * other value sends a new follow. On success the change is not written to the row here; it is
     * posted through FollowState, and busEvent applies it to the rows.
     */
    private void reqFollowOrCancel(AnchorContribution item) {
        if (item == null) return;
        String userId = item.getUserId();
        // Every branch of both callbacks dismisses this dialog, on success and on failure.
        showDialogLoading();
        boolean isFollow = item.getFocusStatus() == 1;
        if (isFollow) {
            mPresenter.cancelFollow(userId, new LifecycleCallback(AnchorRankDayWeekFragment.this) {
                @Override
                public void onSuccess(Object response) {

                    dismissDialogLoading();

                    ToastUtils.showToast("取消关注成功");

                    // This event comes back to busEvent in this fragment, which flips the row's
                    // status and adjusts its fan count.
                    FollowState.postFollowChangeEvent(false, userId);
                }

                @Override
                public void onFailed(int code, String failed) {

                    dismissDialogLoading();

                    // Shows the server message when there is one, and a fixed failure text
                    // otherwise.
                    ToastUtils.showToast(TextUtils.isEmpty(failed) ? "取消关注失败" : failed);
                }
            });
        } else {
            mPresenter.follow(userId, new LifecycleCallback(AnchorRankDayWeekFragment.this) {
                @Override
                public void onSuccess(Object response) {

                    dismissDialogLoading();

                    ToastUtils.showToast("关注成功");

                    FollowState.postFollowChangeEvent(true, userId);
                }

                @Override
                public void onFailed(int code, String failed) {

                    dismissDialogLoading();

                    ToastUtils.showToast(TextUtils.isEmpty(failed) ? "关注失败" : failed);
                }
            });
        }


    }

    private void netCallbackEvent() {

        mPresenter.getAnchorContribution().observe(this, new LiveDataObserver<List<AnchorContribution>>() {
            @Override
            public void onSuccess(List<AnchorContribution> result) {
                // Clears whichever indicator loadData showed, whether page or dialog, and also
                // ends any pull-to-refresh.
                hideLoading();
                if (result != null && result.size() > 0) {
                    // Replaces the whole list with the new result; a null or empty result shows
                    // the empty page.
                    rankingAdapter.setNewData(result);
                } else {
                    showPageEmpty(getResources().getString(R.string.main_go_and_up));
                }
            }

            @Override
            public void onFailed(int code, String failed) {
                hideLoading();
                // A failure reported with code 200 is shown as an empty list, not as an error
                // page.
                if (code == 200) {
                    showPageEmpty(getResources().getString(R.string.main_go_and_up));
                } else {
                    showPageError("");
                }
            }
        });
    }

    private void busEvent() {

        FollowState.registerFollowChangeEvent(this, (FollowState followState) -> {

            if (followState == null) return;
            if (rankingAdapter != null) {
                List<AnchorContribution> data = rankingAdapter.getData();
                if (data == null || data.isEmpty()) return;
                for (AnchorContribution item : data) {
                    if (item == null) continue;
                    // All rows with the same user id are updated, not just the first one. A row is
                    // only changed when its status differs from the event, so a repeated event
                    // does not count the fan change twice.
                    if (followState.getUserId().equals(item.getUserId())) {
                        if (followState.isFollow() != (item.getFocusStatus() == 1)) {
                            updateFollowState(followState.isFollow(), item);
                        }
                    }
                }
            }
        });

        // A login changes who is asking, so the list is requested again.
        MainEventUtil.registerLogin(this, (UserInfo userInfo) -> {
            if (userInfo == null) return;
            loadData(true);
        });

        MainEventUtil.registerLogout(this, (LogoutEvent event) -> {
            if (event == null) return;
            loadData(true);
        });
    }

    private boolean isLogin() {
        // Any stored user info counts as logged in.
        return LoginManager.getUserInfo() != null;
    }

    private void navigateToLogin() {
        //登录
        ARouter.getInstance().build("/USER/LoginRegisterActivity")
                .navigation(getActivity(), 3000);
    }


    private void navigateToPerson(String userId) {
        //跳转到个人主页
        if (ZoneConfig.isShow() && ZoneConfig.isShowInfo()) {
            ARouter.getInstance().build("/USER/PersonalHomepageActivity")
                    .withString("userId", userId)
                    .withInt("type", 0)
                    .navigation(getActivity(), 0);
        }
    }

    /**
     * Used on both success and failure so that no loading state stays on screen, whichever one
     * loadData showed.
     */
    private void hideLoading() {
        hidePageLoading();
        dismissDialogLoading();
        stopRefresh();
    }

    private void getLocalData() {
        Bundle arguments = getArguments();
        // Without arguments, no first request is made and anchorId stays null.
        if (arguments != null) {
            anchorId = arguments.getString("anchorId");
            type = arguments.getInt("type");
            loadData(false);
        }
    }

    /**
     * Public so that AnchorRankFragment can reload this page after it calls setType. false shows
     * the page placeholder loading state, and true shows the dialog loading state. The request is
     * skipped while mPresenter is still null. The result arrives later in the observer set up in
     * netCallbackEvent.
     */
    public void loadData(boolean refresh) {
        try {
            if (!refresh) {
                showPageLoading();
            } else {
                showDialogLoading();
            }

            if (mPresenter != null) {
                mPresenter.loadAnchorContribution(anchorId, type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 更新本地关注数据
     */
    private void updateFollowState(boolean follow, AnchorContribution item) {
        // Only the local row object is changed. For example, with a fan count of 5, a follow gives
        // 6 and an unfollow gives 4.
        if (follow) {
            if (item != null) {
                item.setFocusStatus(1);
                // The lower bound of 1 keeps a just-followed row at one fan or more, even if its
                // stored count was 0 or negative.
                int fanCount = Math.max(1, item.getFansCount() + 1);
                item.setFansCount(fanCount);
            }
        } else {
            if (item != null) {
                item.setFocusStatus(0);
                // The count never drops below zero, so unfollowing a row with 0 fans leaves it at
                // 0.
                int fanCount = Math.max(0, item.getFansCount() - 1);
                item.setFansCount(fanCount);
            }
        }
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }
}
