/*
 * Shows anchor search results in a list and lets the user follow an anchor from its row. The
 * search term comes in through newInstance's arguments and initVM hands it to the view model. The
 * base class's refresh and load-more hooks forward to the view model, and its refreshData LiveData
 * fills the adapter or shows the empty or error page. A follow tap keeps its row in lastDelete
 * until the attention reply arrives; then that row's flag and fan count are updated and the change
 * is posted through FollowState. Follow changes posted by other screens are applied back to
 * matching rows. mPresenter must be set by initVM before bindEvent, refreshData or refreshSearch
 * run.
 */
package com.dq17.ballworld.main.search.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralnoria.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.main.search.vm.LiveSearchResultAnchorVM;
import com.dq17.ballworld.main.ui.adapter.LiveSearchResultAnchorAdapter;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.live.data.entity.LiveSearchAnchor;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.base.BaseRcvFragment;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.data.bean.FollowState;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.NetWorkUtils;
import com.yb.ballworld.launcher.LiveLauncher;
import com.yb.ballworld.launcher.entity.LiveParams;
import com.yb.ballworld.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章名称：LiveSearchResultAnchorFragment
 * 功   能：搜索结果 主播列表 Fragment
 */
public class LiveSearchResultAnchorFragment extends BaseRcvFragment {

    /**
     * View model that holds the search term, loads result pages and sends follow requests; it is
     * null until initVM runs.
     */
    private LiveSearchResultAnchorVM mPresenter;

    /**
     * Created with the field so getAdapter and the observers in bindEvent always work on the same
     * instance.
     */
    private LiveSearchResultAnchorAdapter adapter = new LiveSearchResultAnchorAdapter(new ArrayList<>());

    public LiveSearchResultAnchorFragment() {

    }

    /**
     * Stores the term under the "search" key, which initVM reads back. Fragment arguments are
     * restored when the system re-creates the fragment, so the term survives that.
     */
    public static LiveSearchResultAnchorFragment newInstance(String search) {
        Bundle bundle = new Bundle();
        bundle.putString("search", search);
        LiveSearchResultAnchorFragment fragment = new LiveSearchResultAnchorFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(LiveSearchResultAnchorVM.class);
        Bundle bundle = getArguments();
        // A fragment built with the empty constructor has no arguments, and the view model's term
        // is then left unset.
        if (bundle != null) {
            mPresenter.setSearch(bundle.getString("search"));
        }
    }

    @Override
    protected void refreshData() {
        mPresenter.refresh();
    }

    @Override
    protected void loadMoreData() {
        mPresenter.loadMore();
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void initView() {
        super.initView();
        placeholderView.setEmptyImage(R.drawable.bg_live_search_empty_img);
        placeholderView.setBackgroundResource(R.color.color_f7f7f7);
        // Pull-to-refresh and load-more are off, so the list changes only when refreshData
        // delivers, for example after refreshSearch.
        enableRefresh(false);
        enableLoadMore(false);
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<LiveSearchAnchor> list = ((LiveSearchResultAnchorAdapter) adapter).getData();
        // Guards against a stale position: a tap at position 5 on a 3-item list returns without
        // launching anything.
        if (list == null || position >= list.size())
            return;
        LiveSearchAnchor liveSearchAnchor = list.get(position);
        if (liveSearchAnchor == null)
            return;

        // Only an isLive of exactly "1" opens the room with the "聊天" source; any other value, null
        // included, passes "主播".
        String mFrom = "1".equals(liveSearchAnchor.getIsLive()) ? "聊天" : "主播";
        LiveLauncher.toLiveActivity(getActivity(), new LiveParams(liveSearchAnchor.getAnchorId(), mFrom));
    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Any exception here, such as a stale position or a bad cast, is logged and the tap does
        // nothing.
        try {
            LiveSearchAnchor search = (LiveSearchAnchor) adapter.getData().get(position);
            //关注点击
            if (view.getId() == R.id.layout_follow) {
                if ("1".equals(search.getIsAttention())) {    //已关注
                    //按条目点击处理
                    BaseQuickAdapter.OnItemClickListener onItemClickListener = adapter.getOnItemClickListener();
                    // A follow tap on an already followed anchor does not unfollow. It is handed
                    // to the adapter's item click listener, if one is set, so it acts like a tap
                    // on the row.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(adapter, view, position);
                    }
                } else {      //未关注
                    UserInfo userInfo = LoginManager.getUserInfo();
                    // With no logged-in user, the login screen opens instead of sending a follow
                    // request.
                    if (search == null || userInfo == null) {
                        toLogin();
                        return;
                    }

                    showDialogLoading();
                    mPresenter.attention(userInfo.getUid(), search.getUserId());
                    // Remembers the row so onSuccess knows which item to update. Only the latest
                    // tap is kept, so a second tap before the first reply replaces it.
                    lastDelete = search;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void toLogin() {
        ARouter.getInstance()
                .build("/USER/LoginRegisterActivity")
                .navigation(getActivity(), 3000);
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();

        // Every delivery first ends the base class's loading state; a null result then changes
        // nothing else.
        mPresenter.refreshData.observe(this, tSelectData -> {
            onDataLoadComplete();
            if (tSelectData == null) return;
            if (tSelectData.isSuccessed()) {
                List<LiveSearchAnchor> list = tSelectData.getData();
                // A non-empty list replaces the adapter data. An empty success shows the empty
                // page but leaves the adapter's current data in place.
                if (list != null && list.size() > 0) {
                    adapter.setNewData(list);
                } else {
                    //暂无相关主播
                    showPageEmpty("暂无相关主播");
                }
            } else {
                // On failure with a network connection the page is treated as having no results;
                // without a connection the error page shows the server message. Both branches
                // clear the list first.
                if (NetWorkUtils.isNetConnected(AppContext.getAppContext())) {
                    adapter.setNewData(new ArrayList<>());
                    showPageEmpty("暂无相关主播");
                } else {
                    adapter.setNewData(new ArrayList<>());
                    showPageError(tSelectData.getErrorMsg());
                }
            }
        });

        //列表关注
        mPresenter.attentionDelete().observe(this, new LiveDataObserver<String>() {
            // Runs when the follow request succeeds; the reply value itself is not used.
            @Override
            public void onSuccess(String value) {
                try {
                    hideDialogLoading();
                    List<LiveSearchAnchor> list = adapter.getData();
                    // Updates only if the remembered row is still in the current list. This is
                    // checked with contains, so it depends on LiveSearchAnchor's equals.
                    if (lastDelete != null && list.contains(lastDelete)) {
                        String isAttention = lastDelete.getIsAttention();
                        // Toggles rather than setting "1": "1" becomes "0", and any other value
                        // becomes "1".
                        lastDelete.setIsAttention("1".equals(isAttention) ? "0" : "1");
                        boolean isFollow = "1".equals(lastDelete.getIsAttention());

                        // The fan count is parsed, moved by one and written back as text. For
                        // example, "120" becomes "121" after a follow.
                        long fans = StringParser.toLong(lastDelete.getFans());
                        fans = isFollow ? fans + 1 : fans - 1;
                        lastDelete.setFans(String.valueOf(fans));

                        adapter.notifyDataSetChanged();
                        // Posts with this fragment's hashCode as the source so that the listener
                        // registered below can skip its own event.
                        FollowState.postFollowChangeEvent("1".equals(lastDelete.getIsAttention()), lastDelete.getUserId(), LiveSearchResultAnchorFragment.this.hashCode());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String error) {
                // On failure the row is left unchanged and the error text is shown as a toast.
                hideDialogLoading();
                ToastUtils.showToast(error);
            }
        });


        //关注状态改变(其他地方的关注处理 同步当前列表状态)
        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState data) {
                // Events whose hashCode equals this fragment's hashCode are ignored, because this
                // fragment has already updated its own row.
                if (data == null || adapter == null || LiveSearchResultAnchorFragment.this.hashCode() == data.hashCode())
                    return;

                List<LiveSearchAnchor> mData = adapter.getData();
                if (mData == null || mData.size() <= 0)
                    return;

                // Only a row whose userId matches and whose flag differs is changed. Its fans move
                // by one, the list is redrawn, and the loop stops at that first corrected row. A
                // matching row that already agrees is passed over.
                for (LiveSearchAnchor info : mData) {
                    if (info != null) {
                        String userId = info.getUserId();
                        if (!TextUtils.isEmpty(userId) && userId.equals(data.getUserId())) {
                            boolean isFollow = data.isFollow();
                            if (isFollow != "1".equals(info.getIsAttention())) {
                                //状态不一致 修改状态
                                info.setIsAttention(isFollow ? "1" : "0");

                                boolean isFollow2 = "1".equals(info.getIsAttention());
                                long fans = StringParser.toLong(info.getFans());
                                fans = isFollow2 ? fans + 1 : fans - 1;
                                info.setFans(String.valueOf(fans));

                                adapter.notifyDataSetChanged();
                                return;
                            }
                        }
                    }
                }
            }
        });
    }

    //刷新搜索
    public void refreshSearch(String search) {
        // Sets the term before refresh so that the reload searches for the new term.
        mPresenter.setSearch(search);
        mPresenter.refresh();
    }

    //----------------------------------关注---------------------------------------------------------
    //记录上次关注操作的主播信息
    private LiveSearchAnchor lastDelete;
}
