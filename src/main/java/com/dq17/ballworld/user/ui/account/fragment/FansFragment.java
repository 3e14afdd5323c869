/*
 * Shows a paged list of users from FollowVM, either fans or followed users depending on the type
 * argument, lets the viewer follow or unfollow from each row, and opens a user's homepage on row
 * tap. initVM reads the arguments and configures the view model, and initData and bindEvent depend
 * on it having run. Each page arrives through followData and is appended to the adapter, unless
 * resetPage has set isReset, in which case the list is cleared first. Follow changes are broadcast
 * through FollowState, and each instance ignores events tagged with its own hashCode. The fans
 * list also reloads when an attention event arrives on LiveEventBus.
 */
package com.dq17.ballworld.user.ui.account.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralnoria.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.user.adapter.FollowAdapter;
import com.dq17.ballworld.user.data.Follow;
import com.dq17.ballworld.user.ui.login.UserLoginActivity;
import com.dq17.ballworld.user.ui.presenter.FollowVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.data.bean.FollowState;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.information.data.CommunityPost;
import com.yb.ballworld.user.R;

import java.util.List;

public class FansFragment extends BaseRefreshFragment {

    /**
     * The two list types sit at the int extremes, and initVM falls back to TYPE_FOLLOW when no
     * type argument is present. Only TYPE_FANS subscribes to the attention event bus in bindEvent.
     */
    public static final int TYPE_FANS = Integer.MIN_VALUE;
    public static final int TYPE_FOLLOW = Integer.MAX_VALUE;

    private FollowAdapter fansAdapter;

    private SmartRefreshLayout smartRefreshLayout;
    private PlaceholderView placeholderView;
    private FollowVM mPresenter;
    private String userId;
    private int type;
    /**
     * Not used for loading; it is forwarded as the "type" extra when a row opens the personal
     * homepage.
     */
    private int from;
    /**
     * Set by resetPage and consumed by the next followData result, which clears the adapter before
     * appending, so a refresh replaces the list instead of extending it.
     */
    private boolean isReset;

    /**
     * Stores the arguments under the keys that initVM reads back; nothing is read until the
     * fragment creates its view model.
     */
    public static FansFragment newInstance(String userId, int type, int from) {
        FansFragment fragment = new FansFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("userId",userId);
        mBundle.putInt("type",type);
        mBundle.putInt("from",from);
        fragment.setArguments(mBundle);
        return fragment;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_fragment_fans_list;
    }

    @Override
    protected void initView() {
        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        smartRefreshLayout.setRefreshFooter(getRefreshFooter());
        smartRefreshLayout.setEnableAutoLoadMore(true);
        initRefreshView();
        // Load more starts disabled and is switched on only after a successful result reports
        // hasMore.
        enableRefresh(true);
        enableLoadMore(false);

        RecyclerView rvList = findViewById(R.id.rv_fans_list);
        fansAdapter = new FollowAdapter(R.layout.user_fanc_item_layout);
        rvList.setAdapter(fansAdapter);

        placeholderView = findViewById(R.id.placeholder);
    }

    @Override
    protected void initData() {
        showPageLoading();
        mPresenter.getList();
    }

    @Override
    public void initVM() {
        Bundle mBundle = getArguments();
        if (mBundle == null) {
            mBundle = new Bundle();
        }
        // When keys are missing, the defaults are an empty user id, TYPE_FOLLOW, and from = 0.
        userId = mBundle.getString("userId","");
        type = mBundle.getInt("type",Integer.MAX_VALUE);
        from = mBundle.getInt("from",0);

        mPresenter = getViewModel(FollowVM.class);
        mPresenter.setFocusUserId(userId);
        mPresenter.setType(type);
    }

    @Override
    protected void bindEvent() {
        // Retry reloads without calling resetPage, so isReset is untouched and the result goes
        // through the append path.
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPageLoading();
                mPresenter.getList();
            }
        });
        fansAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Follow info = (Follow) adapter.getData().get(position);
                if (info == null) {
                    return;
                }
                // Only taps on the follow button act, and logged-out users are sent to the login
                // screen instead of toggling.
                if (view.getId() == R.id.layout_follow) {
                    if (LoginManager.isLogin()) {
                        attentionAction(info,position);
                    } else {
                        startActivity(new Intent(getContext(),UserLoginActivity.class));
                    }

                }

            }
        });

        fansAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Follow info = (Follow) adapter.getData().get(position);
                if (info == null) {
                    return;
                }
                // The user id is converted to a string for the route, and from travels as the
                // homepage's "type" extra.
                ARouter.getInstance()
                        .build("/USER/PersonalHomepageActivity")
                        .withString("userId", String.valueOf(info.getUserId()))
                        .withInt("type", from)
                        .navigation(getActivity(), 0);
            }
        });

        mPresenter.followData.observe(this, new Observer<LiveDataResult<List<Follow>>>() {
            @Override
            public void onChanged(LiveDataResult<List<Follow>> result) {
                // One LiveData serves both refresh and load more, so both indicators are stopped
                // on every result.
                hidePageLoading();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();

                // The clear runs before the success check, so a failed refresh still empties the
                // list.
                if (isReset) {
                    isReset = false;
                    List<Follow> list = fansAdapter.getData();
                    if (list != null) {
                        list.clear();
                        fansAdapter.notifyDataSetChanged();
                    }
                }

                if (result.isSuccessed()) {
                    List<Follow> list = fansAdapter.getData();
                    if (list == null) {
                        fansAdapter.setNewData(result.getData());
                    } else {
                        // Example: with 20 rows shown and 10 returned, position is 20 and rows 20
                        // to 29 are announced as inserted.
                        int position = list.size();
                        list.addAll(result.getData());
                        fansAdapter.notifyItemRangeInserted(position, list.size() - position);
                    }
                    enableLoadMore(mPresenter.hasMore());
                } else {
                    // An error code of Integer.MIN_VALUE is shown as the empty page, and every
                    // other failure is shown as the error page.
                    if (result.getErrorCode() == Integer.MIN_VALUE) {
                        showPageEmpty(result.getErrorMsg());
                    } else {
                        showPageError(result.getErrorMsg());
                    }
                }
            }
        });

        // Any non-null CommunityPost on this key resets paging and reloads the fans list from the
        // first page.
        if (type == TYPE_FANS) {
            LiveEventBus.get("KEY_TOPIC_ATTENTION_USER_SPACE", CommunityPost.class).observe(this, new Observer<CommunityPost>() {
                @Override
                public void onChanged(CommunityPost user) {
                    if (user != null) {
                        resetPage();
                        showPageLoading();
                        mPresenter.getList();
                    }
                }
            });
        }
        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState followState) {
                if (followState == null) {
                    return;
                }
                // Events posted by this same instance are skipped, because attentionAction has
                // already updated the row before posting.
                if (followState.getPageHashCode() == FansFragment.this.hashCode()) {
                    return;
                }
                List<Follow> list = fansAdapter.getData();
                String userId = followState.getUserId();
                if (TextUtils.isEmpty(userId)) {
                    return;
                }
                if (list == null || list.isEmpty()) return;
                for (int i = 0; i < list.size(); i++) {
                    Follow follow = list.get(i);
                    if (follow != null) {
                        // Ids are compared as strings. Only the first matching row is updated
                        // before the loop breaks.
                        if (userId.equals(follow.getUserId() + "")) {
                            // If the row already shows the new state, nothing changes, so the fan
                            // count is not adjusted twice.
                            if (follow.getIsAttention() == followState.isFollow()) continue;
                            if (!followState.isFollow()) {
                                // The count is clamped at zero, so unfollowing a row showing 0
                                // fans leaves 0 rather than -1.
                                int fansCount = follow.getFansCount() - 1;
                                follow.setFansCount(fansCount >= 0 ? fansCount : 0);
                            } else {
                                follow.setFansCount(follow.getFansCount() + 1);
                            }
                            follow.setIsAttention(followState.isFollow());
                            follow.setMutualConcern(followState.isFollow());
                            fansAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            }
        });

    }

    @Override
    protected void processClick(View view) {
    }


    @Override
    protected void onLoadMoreData() {
        super.onLoadMoreData();
        // The view model decides which page comes next. Nothing is reset here, so the result is
        // appended.
        mPresenter.getList();
    }

    @Override
    protected void onRefreshData() {
        super.onRefreshData();
        // resetPage must come before getList so the reply is treated as a fresh first page.
        resetPage();
        mPresenter.getList();
    }

    /**
     * Sends the opposite of the row's current follow state. On success, info is still unflipped,
     * so the branches read the old value. Example: isAttention true means the request is an
     * unfollow, the cancel toast shows, the count drops by one, mutual concern is cleared, and the
     * flag then becomes false.
     */
    private void attentionAction(Follow info,int position) {
        showDialogLoading();
        mPresenter.attentionAction(String.valueOf(info.getUserId()), !info.getIsAttention(), new LifecycleCallback(FansFragment.this) {
            @Override
            public void onSuccess(Object data) {
                hideDialogLoading();
                if (info.getIsAttention()) {
                    ToastUtils.showToast(AppUtils.getString(R.string.user_cancel_attention_success));
                    int fansCount = info.getFansCount() - 1;
                    fansCount = fansCount >= 0 ? fansCount : 0;
                    info.setFansCount(fansCount);
                    info.setMutualConcern(false);
                } else {
                    ToastUtils.showToast(AppUtils.getString(R.string.user_attention_success));
                    info.setFansCount(info.getFansCount() + 1);
                    info.setMutualConcern(true);
                }
                info.setIsAttention(!info.getIsAttention());
                fansAdapter.notifyItemChanged(position);
                // Broadcasts the new state with this fragment's hashCode so that other pages
                // update and this one ignores its own event.
                FollowState.postFollowChangeEvent(info.getIsAttention(), info.getUserId()+"", FansFragment.this.hashCode());
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // A failure leaves info unchanged, so the toast is picked from the state the user
                // tried to leave.
                hideDialogLoading();
                if (info.getIsAttention()) {
                    ToastUtils.showToast(AppUtils.getString(R.string.user_cancel_attention_fail));
                } else {
                    ToastUtils.showToast(AppUtils.getString(R.string.user_attention_fail));
                }
            }
        });
    }

    /**
     * Resets the view model's paging and marks the next result to clear the adapter.
     */
    private void resetPage() {
        mPresenter.resetPage();
        isReset = true;
    }
}
