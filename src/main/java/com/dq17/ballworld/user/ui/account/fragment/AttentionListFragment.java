/*
 * Shows a paged, pull-to-refresh list of followed users or anchors for one user, loaded through
 * AttentionVM, and lets the viewer follow or unfollow from each row. getIntentData reads the
 * arguments that Instance stored, and initData passes them to the view model with setParams before
 * the first refresh. Later refreshes and load-more pages reuse those params. Results arrive on the
 * view model's refreshData and loadMoreData LiveData, which replace or extend the adapter's list.
 * A follow toggle updates its row and posts a FollowState event tagged with this fragment's
 * hashCode, and the FollowState observer applies only events posted by other pages to matching
 * rows.
 */
package com.dq17.ballworld.user.ui.account.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnoria.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.user.adapter.AttentionListAdapter;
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
import com.yb.ballworld.launcher.LiveLauncher;
import com.yb.ballworld.launcher.entity.LiveParams;
import com.yb.ballworld.user.R;

import java.util.ArrayList;
import java.util.List;

public class AttentionListFragment extends BaseRefreshFragment {

    /**
     * List kind handed to AttentionVM.setParams; it defaults to 1 when the argument is missing.
     */
    private int listType;

    /**
     * User whose list is shown, read from the "userId" argument; it stays null if no argument was
     * supplied.
     */
    private String uid;

    private PlaceholderView placeholderView;

    private AttentionVM mPresenter;

    private SmartRefreshLayout refreshLayout;

    private RecyclerView rvAttentionList;

    /**
     * Built with an empty list so getData() is non-null before the first response arrives; both
     * observers then replace or append to this list.
     */
    private AttentionListAdapter adapter = new AttentionListAdapter(new ArrayList<>());

    /**
     * Stores the values under the "listType" and "userId" keys that getIntentData reads back, so
     * the key strings in both methods must match.
     */
    public static AttentionListFragment Instance(int listType, String uid) {
        AttentionListFragment fragment = new AttentionListFragment();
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
        // Load-more starts off and is switched on only around a refresh, so paging cannot run
        // before a first page exists.
        enableLoadMore(false);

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
        // The adapter's list is cleared and the adapter notified. The refreshData observer
        // notifies and then replaces the data once the response arrives.
        clearAdapterData();
        mPresenter.refresh();
        // Turned on at once; the refreshData observer turns it off again when the new page is
        // empty or the request failed.
        refreshLayout.setEnableLoadMore(true);
    }

    @Override
    protected void onLoadMoreData() {
        // Requests the next page, which arrives on loadMoreData. No params are set here, so it
        // relies on the earlier setParams call from initData or the retry listener.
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

        // Handles the first page and every pull-to-refresh. Both spinners are stopped before the
        // null check so that a null result does not leave them running.
        mPresenter.refreshData.observe(this, new Observer<LiveDataResult<List<AttentionItemData>>>() {
            @Override
            public void onChanged(LiveDataResult<List<AttentionItemData>> result) {
                hidePageLoading();
                getSmartRefreshLayout().finishLoadMore();
                getSmartRefreshLayout().finishRefresh();

                if (result == null) {
                    return;
                }

                if (result.isSuccessed()) {//刷新成功自动使用新数据替换
                    if (adapter.getData() != null) {
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                    }
                    // The response replaces the list. Load-more is enabled only when at least one
                    // row came back; an empty list shows the no-data page and blocks paging.
                    adapter.setNewData(result.getData());
                    boolean isHasData = adapter.getData() != null && adapter.getData().size() > 0;
                    getSmartRefreshLayout().setEnableLoadMore(isHasData);
                    if (!isHasData) {
                        showPageEmpty(AppUtils.getString(R.string.user_no_data));
                    }
                } else {//刷新失败显示失败面板
                    adapter.setNewData(new ArrayList<>());
                    getSmartRefreshLayout().setEnableLoadMore(false);
                    // A failure whose message equals the no-data string shows the empty page
                    // instead of the error page, so it looks the same as an empty success.
                    if (result.getErrorMsg().equals(AppUtils.getString(R.string.user_no_data))) {
                        showPageEmpty(result.getErrorMsg());
                    } else {
                        showPageError(result.getErrorMsg());
                    }
                }

            }
        });

        // Appends pages to the current list. A failure with error code Integer.MAX_VALUE marks the
        // end of the data; any other failure only stops the spinners and leaves the rows as they
        // are.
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
                    //加载成功
                    if (adapter.getData() == null) {
                        adapter.setNewData(result.getData());
                    } else {
                        // addAll followed by notifyDataSetChanged redraws every row, not only the
                        // appended ones.
                        adapter.getData().addAll(result.getData());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    if (result.getErrorCode() == Integer.MAX_VALUE) {
                        //没有数据了
                        getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AttentionItemData itemData = null;
                // An out-of-range position throws, the catch leaves itemData null, and the click
                // is then ignored.
                try {
                    itemData = (AttentionItemData) adapter.getData().get(position);
                } catch (Exception e) {
                }
                if (itemData == null) {
                    return;
                }

                // A row with an anchor id opens the live room, and the type label given to
                // LiveParams depends on whether getLiveStatus() equals "1". A row without one only
                // shows the connection-failure toast.
                if (!TextUtils.isEmpty(itemData.getAnchorId())) {
                    //主播Id不为空跳直播间
                    String type;
                    if ("1".equals(itemData.getLiveStatus())) {
                        type = "聊天";
                    } else {
                        type = "主播";
                    }
                    LiveLauncher.toLiveActivity(getActivity(), new LiveParams(itemData.getAnchorId(),type));
                } else {
                    showToastMsgShort(AppUtils.getString(R.string.user_net_error_connect_fail));
                }
            }
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            AttentionItemData itemData = null;
            try {
                itemData = (AttentionItemData) adapter.getData().get(position);
            } catch (Exception e) {
            }
            if (itemData == null) {
                return;
            }
            // The follow button needs a logged-in user; otherwise the login screen opens and no
            // request is sent.
            if (!LoginManager.isLogin()) {
                startActivity(new Intent(getContext(), UserLoginActivity.class));
                return;
            }
            int id = view.getId();
            if (id == R.id.layout_follow) {
                //点击关注按钮
                onAttentionClick(itemData, position);
            }
        });

        // Retry repeats the steps of initData: setParams comes before refresh so the view model
        // has the list type and user.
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
                // Events posted by this fragment carry its own hashCode and are skipped, because
                // attentionAction has already updated the row; without this check the fan count
                // would change twice.
                if (followState != null && followState.getPageHashCode() != AttentionListFragment.this.hashCode()) {//不是本页进行的关注与取消操作,需要刷新列表
                    List<AttentionItemData> list = adapter.getData();
                    String userId = followState.getUserId();
                    if (TextUtils.isEmpty(userId) || list == null || list.isEmpty()) return;
                    //循环查找是否有该用户,有进行关注状态修改
                    for (int i = 0; i < list.size(); i++) {
                        AttentionItemData itemData = list.get(i);
                        // Only the first row whose user id matches and whose follow flag differs
                        // is changed, then the loop stops. For example, a fan count of "5" with an
                        // unfollow event becomes "4", and "0" would give -1, which is stored as
                        // "0".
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
     * Following is refused when the row's user id equals the logged-in uid; unfollowing skips that
     * check.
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
     * isAttention is the state before the click, so true means an unfollow request. The row
     * changes only after the server call succeeds, and a failure shows a toast that matches the
     * direction.
     */
    private void attentionAction(boolean isAttention, AttentionItemData itemData, int position) {
        showDialogLoading();
        mPresenter.attentionAction(itemData.getUserId(), isAttention, new LifecycleCallback(this) {
            @Override
            public void onSuccess(Object o) {
                hideDialogLoading();

                List<AttentionItemData> list = adapter.getData();
                // The list can be refreshed or cleared while the request is pending, so the stored
                // position is checked against the current size before use.
                if (list.isEmpty() || position >= list.size()) {//位置不对 直接返回
                    return;
                }

                AttentionItemData item = list.get(position);
                item.setIsAttention(!isAttention);
                int fansCount = StringParser.toInt(item.getFansCount());
                // For example, a fan count of "10" becomes "9" on unfollow and "11" on follow; a
                // decrement below zero is stored as "0".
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
                //刷新列表
                adapter.notifyItemChanged(position);
                // Sends the new state (!isAttention) for this user to other pages; the hashCode
                // lets this fragment's own FollowState observer ignore it.
                FollowState.postFollowChangeEvent(!isAttention, "" + itemData.getUserId(), AttentionListFragment.this.hashCode());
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
