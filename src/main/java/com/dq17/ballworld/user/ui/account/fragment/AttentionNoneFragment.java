/*
 * Shows a pull-to-refresh list of followed users for one user through AttentionVM, using an
 * adapter whose display mode comes from the list type, and lets the viewer follow or unfollow a
 * row. getIntentData reads the list type and user id that Instance stored in the arguments, and
 * initData or the retry listener passes them to setParams before refresh. The refreshData and
 * loadMoreData LiveData replace or extend the adapter list, and a row click opens a personal
 * homepage route. A follow toggle updates its row and posts a FollowState event tagged with this
 * fragment's hashCode, so only other pages react to it.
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
import com.dq17.ballworld.user.adapter.AttentionNoneAdapter;
import com.dq17.ballworld.user.data.AttentionItemData;
import com.dq17.ballworld.user.ui.login.UserLoginActivity;
import com.dq17.ballworld.user.ui.presenter.AttentionVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.data.bean.FollowState;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.OnMultiClickListener;
import com.yb.ballworld.user.R;

import java.util.ArrayList;
import java.util.List;

public class AttentionNoneFragment extends BaseRefreshFragment {

    /**
     * List kind used both for AttentionVM.setParams and for the adapter's show type; it defaults
     * to 1 when the argument is missing.
     */
    private int listType;
    private String uid;
    private PlaceholderView placeholderView;
    private AttentionVM mPresenter;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvAttentionList;


    /**
     * Starts with an empty list so getData() is non-null before any response; the observers
     * replace or append to it.
     */
    private AttentionNoneAdapter adapter = new AttentionNoneAdapter(new ArrayList<>());

    /**
     * Writes the "listType" and "userId" keys that getIntentData reads back, so the keys must
     * match in both places.
     */
    public static AttentionNoneFragment Instance(int listType, String uid) {
        AttentionNoneFragment fragment = new AttentionNoneFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("listType", listType);
        bundle.putString("userId", uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(AttentionVM.class);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        if (getArguments() != null) {
            listType = getArguments().getInt("listType", 1);
            uid = getArguments().getString("userId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_fragment_attention_list;
    }

    @Override
    protected void initView() {
        placeholderView = findViewById(R.id.placeholder);
        refreshLayout = findViewById(R.id.smart_attention_layout);
        rvAttentionList = findViewById(R.id.rv_attention_list);

        initRefreshView();
        enableRefresh(true);
        enableLoadMore(false);
        // The adapter's show type comes from listType, which getIntentData must already have read
        // from the arguments.
        adapter.setShowType(listType);
        rvAttentionList.setAdapter(adapter);
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void onRefreshData() {
        // The list is cleared and notified. The refresh observer notifies and then replaces
        // the data.
        clearAdapterData();
        mPresenter.refresh();
        // Enabled before the response arrives; the refreshData observer disables it again for an
        // empty page or a failed request.
        refreshLayout.setEnableLoadMore(true);
    }

    @Override
    protected void onLoadMoreData() {
        // Asks for the next page using the params from the last setParams call, and the result
        // arrives on loadMoreData.
        mPresenter.loadMore();
    }

    private void clearAdapterData() {
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void bindEvent() {

        // Stopping both spinners comes first, so they also stop when the result is null.
        mPresenter.refreshData.observe(this, new Observer<LiveDataResult<List<AttentionItemData>>>() {
            @Override
            public void onChanged(LiveDataResult<List<AttentionItemData>> result) {
                hidePageLoading();
                getSmartRefreshLayout().finishLoadMore();
                getSmartRefreshLayout().finishRefresh();

                if (result == null) {
                    return;
                }

                if (result.isSuccessed()) {
                    if (adapter.getData() != null) {
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                    }
                    // The new page replaces the list, and load-more stays on only if at least one
                    // row arrived. An empty page shows the no-data placeholder.
                    adapter.setNewData(result.getData());
                    boolean isHasData = adapter.getData() != null && adapter.getData().size() > 0;
                    getSmartRefreshLayout().setEnableLoadMore(isHasData);
                    if (!isHasData) {
                        showPageEmpty(AppUtils.getString(R.string.user_no_data));
                    }
                } else {
                    adapter.setNewData(new ArrayList<>());
                    getSmartRefreshLayout().setEnableLoadMore(false);
                    // An error whose message equals the no-data string is shown as the empty page;
                    // any other message shows the error page with that text.
                    if (result.getErrorMsg().equals(AppUtils.getString(R.string.user_no_data))) {
                        showPageEmpty(result.getErrorMsg());
                    } else {
                        showPageError(result.getErrorMsg());
                    }
                }

            }
        });

        // Successful pages are appended and every row is redrawn. Only a failure with error code
        // Integer.MAX_VALUE marks the end of the data; other failures just stop the spinners.
        mPresenter.loadMoreData.observe(this, new Observer<LiveDataResult<List<AttentionItemData>>>() {
            @Override
            public void onChanged(LiveDataResult<List<AttentionItemData>> result) {
                hidePageLoading();
                getSmartRefreshLayout().finishLoadMore();
                getSmartRefreshLayout().finishRefresh();
                if (result == null) {
                    return;
                }
                if (result.isSuccessed()) {
                    if (adapter.getData() == null) {
                        adapter.setNewData(result.getData());
                    } else {
                        adapter.getData().addAll(result.getData());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    if (result.getErrorCode() == Integer.MAX_VALUE) {
                        getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AttentionItemData itemData = (AttentionItemData) adapter.getData().get(position);
                // Covers a null entry in the list; such a click does nothing.
                if (itemData == null) {
                    return;
                }
                // Rows of item type 4 open the homepage route with type 0, and every other item
                // type uses type 1. Both pass the row's user id and request code 0.
                if (itemData.getItemType() == 4) {
                    ARouter.getInstance()
                            .build("/USER/PersonalHomepageActivity")
                            .withString("userId", itemData.getUserId())
                            .withInt("type", 0)
                            .navigation(getActivity(), 0);
                } else {
                    ARouter.getInstance()
                            .build("/USER/PersonalHomepageActivity")
                            .withString("userId", itemData.getUserId())
                            .withInt("type", 1)
                            .navigation(getActivity(), 0);
                }
            }
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            AttentionItemData itemData = (AttentionItemData) adapter.getData().get(position);
            if (itemData == null) {
                return;
            }
            // Follow requests need a login; without one the login screen opens and the click goes
            // no further.
            if (!LoginManager.isLogin()) {
                startActivity(new Intent(getContext(), UserLoginActivity.class));
                return;
            }
            int id = view.getId();
            // Only the child view flow_none_attention starts a follow toggle; other child clicks
            // are ignored.
            if (id == R.id.flow_none_attention) {
                onAttentionClick(itemData, position);
            }
        });

        // Retry runs the same sequence as initData, with setParams before refresh.
        placeholderView.setPageErrorRetryListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                showPageLoading();
                mPresenter.setParams(listType, uid);
                mPresenter.refresh();
            }
        });

        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState followState) {
                // Skips events tagged with this fragment's own hashCode, because attentionAction
                // has already changed that row and applying the event again would change the fan
                // count twice.
                if (followState != null && followState.getPageHashCode() != AttentionNoneFragment.this.hashCode()) {//不是本页进行的关注与取消操作,需要刷新列表
                    List<AttentionItemData> list = adapter.getData();
                    String userId = followState.getUserId();
                    if (TextUtils.isEmpty(userId) || list == null || list.isEmpty()) return;
                    //循环查找是否有该用户,有进行关注状态修改
                    for (int i = 0; i < list.size(); i++) {
                        AttentionItemData itemData = list.get(i);
                        // The first row with a matching user id and a different follow flag is
                        // updated and the loop ends. For example, an unfollow event turns a fan
                        // count of "3" into "2", and a count of "0" stays "0".
                        if (itemData != null && userId.equals("" + itemData.getUserId())
                                && itemData.isIsAttention() != followState.isFollow()) {//只处理与本列表关注状态不一致的
                            int fansCount = StringParser.toInt(itemData.getFansCount());
                            if (!followState.isFollow()) {
                                fansCount--;
                                itemData.setFansCount("" + (fansCount >= 0 ? fansCount : 0));
                            } else {
                                fansCount++;
                                itemData.setFansCount(String.valueOf(fansCount));
                            }
                            itemData.setIsAttention(followState.isFollow());
                            adapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            }
        });

    }

    /**
     * Only a follow (isAttention false) is checked against the logged-in uid, so a user cannot
     * follow themselves; an unfollow goes straight to the request.
     */
    private void onAttentionClick(AttentionItemData itemData, int position) {
        boolean isAttention = itemData.isIsAttention();
        String uid = itemData.getUserId();
        if (!isAttention) {//如果是关注主播id是不能和当前的登录id一样
            if (uid.equals(String.valueOf(LoginManager.getUid()))) {//不能关注主播自己
                ToastUtils.showToast(AppUtils.getString(R.string.user_can_not_attention_yourself));
                return;
            }
        }

        attentionAction(isAttention, itemData, position);
    }

    /**
     * isAttention is the state before the click, so true sends an unfollow. The dialog stays up
     * until the server call succeeds or fails.
     */
    private void attentionAction(boolean isAttention, AttentionItemData itemData, int position) {
        showDialogLoading();
        mPresenter.attentionAction(itemData.getUserId(), isAttention, new LifecycleCallback(this) {
            @Override
            public void onSuccess(Object o) {
                hideDialogLoading();
                List<AttentionItemData> list = adapter.getData();
                // The list may have been refreshed while the call was pending, so the position is
                // checked against the current size first.
                if (list.isEmpty() || position >= list.size()) {//位置不对 直接返回
                    return;
                }

                AttentionItemData item = list.get(position);
                item.setIsAttention(!isAttention);
                adapter.notifyItemChanged(position);

                // For example, a fan count of "7" becomes "6" on unfollow and "8" on follow; a
                // result below zero is stored as "0".
                int fansCount = StringParser.toInt(item.getFansCount());
                if (isAttention) {//取消关注,关注数量要减一
                    fansCount--;
                    item.setFansCount("" + (fansCount >= 0 ? fansCount : 0));
                    ToastUtils.showToast(AppUtils.getString(R.string.user_cancel_attention_success));
                } else {
                    //关注,+1;
                    fansCount++;
                    item.setFansCount(String.valueOf(fansCount));
                    ToastUtils.showToast(AppUtils.getString(R.string.user_attention_success));
                }

                // Sends the new follow state with this fragment's hashCode, so other pages update
                // their matching rows while this fragment's observer skips it.
                FollowState.postFollowChangeEvent(!isAttention, "" + itemData.getUserId(), AttentionNoneFragment.this.hashCode());
            }

            @Override
            public void onFailed(int code, String error) {
                hideDialogLoading();
                if (isAttention) {
                    ToastUtils.showToast(AppUtils.getString(R.string.user_cancel_attention_fail));
                } else {
                    ToastUtils.showToast(AppUtils.getString(R.string.user_attention_fail));
                }

            }
        });
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void initData() {
        showPageLoading();
        mPresenter.setParams(listType, uid);
        mPresenter.refresh();
    }

}
