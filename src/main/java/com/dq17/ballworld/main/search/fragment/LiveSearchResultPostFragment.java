/*
 * Shows post results for a live-search keyword in a list. The keyword arrives through the fragment
 * arguments or refreshSearch and is handed to LiveSearchResultPostVM. Each result the view model
 * publishes on refreshData becomes list data, an empty page or an error page. Before display,
 * posts whose circle name contains "竞猜" are dropped when IndexCommunityConfig's switch is off.
 * Tapping a row or a child view opens the topic detail screen for that post through ARouter.
 * initVM sets mPresenter, so it has to run before bindEvent and refreshSearch.
 */
package com.dq17.ballworld.main.search.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.main.anchor.adapter.AnchorSearchPostAdapter;
import com.dq17.ballworld.main.search.vm.LiveSearchResultPostVM;
import com.yb.ballworld.common.base.BaseRcvFragment;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.utils.NetWorkUtils;
import com.yb.ballworld.config.index.IndexCommunityConfig;
import com.yb.ballworld.information.data.CommunityPost;
import com.yb.ballworld.main.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LiveSearchResultPostFragment extends BaseRcvFragment {
    private LiveSearchResultPostVM mPresenter;
    private AnchorSearchPostAdapter postAdapter;

    public LiveSearchResultPostFragment() {
        // The adapter is built once per fragment instance with an empty list, so getAdapter never
        // returns null; later setNewData calls replace its contents rather than the adapter.
        postAdapter = new AnchorSearchPostAdapter(new ArrayList<>());
    }

    /**
     * The keyword is stored under the "search" key, and initVM reads that same key back, so the
     * two must stay in sync.
     */
    public static LiveSearchResultPostFragment newInstance(String search) {
        Bundle args = new Bundle();
        args.putString("search", search);
        LiveSearchResultPostFragment fragment = new LiveSearchResultPostFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(LiveSearchResultPostVM.class);
        Bundle bundle = getArguments();
        // Without arguments, for example when the no-arg constructor is used alone, no keyword is
        // set on the view model here.
        if (bundle != null) {
            String search = bundle.getString("search");
            mPresenter.setSearch(search);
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
        return postAdapter;
    }

    @Override
    protected void initView() {
        super.initView();
        placeholderView.setEmptyImage(R.drawable.bg_live_search_empty_img);
        placeholderView.setBackgroundResource(R.color.color_f7f7f7);
        // Pull-to-refresh and load-more are both switched off, so the list is not paged by
        // gestures; new results come through refreshSearch.
        enableRefresh(false);
        enableLoadMore(false);
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<CommunityPost> list = postAdapter.getData();
        // Guards against a stale position, e.g. a tap at position 5 arriving after a new search
        // left only 3 posts in the adapter.
        if (list == null || position >= list.size()) return;
        CommunityPost item = list.get(position);
        if (item != null) {
            // The post's id is sent as topicId, along with isToFirst set to true.
            ARouter.getInstance().build("/INFORMATION/TopicDetailActivity")
                    .withString("topicId", item.id)
                    .withBoolean("isToFirst", true)
                    .navigation(getContext());
        }
    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Child-view clicks are forwarded, so they behave exactly like a tap on the row.
        onItemClick(adapter,view,position);
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        mPresenter.refreshData.observe(this, result -> {
            // onDataLoadComplete runs first for every emission, null included, so the loading
            // state ends even when nothing is shown.
            onDataLoadComplete();
            if (result == null) {
                return;
            }
            if (result.isSuccessed()) {
                List<CommunityPost> data = result.getData();
                // ifShowCircleJc removes posts from this same list in place, and the filtered list
                // is what the adapter then holds.
                if (data != null && data.size() > 0) {
                    ifShowCircleJc(data);
                    postAdapter.setNewData(data);
                } else {
                    showPageEmpty("暂无相关帖子");
                }
            } else {
                // On failure, a connected network is treated as "no results" and shows the empty
                // page; only without a connection is the server's error message shown. In both
                // branches the old list is cleared first.
                if (NetWorkUtils.isNetConnected(AppContext.getAppContext())) {
                    postAdapter.setNewData(new ArrayList<>());
                    showPageEmpty("暂无相关帖子");
                } else {
                    postAdapter.setNewData(new ArrayList<>());
                    showPageError(result.getErrorMsg());
                }
            }
        });
    }

    /**
     * Replaces the keyword and reloads in one step; mPresenter must already be set by initVM.
     */
    public void refreshSearch(String search){
        mPresenter.setSearch(search);
        mPresenter.refresh();
    }

    /**
     * Removes posts through the iterator, which avoids a ConcurrentModificationException, and only
     * when isShowCircleJc() returns false. Null posts and posts with an empty circleName are kept.
     * For example, with the switch off, [A with circleName "x竞猜", B with none] becomes [B]. If the
     * list rejects removal, the exception is caught and printed, and the list stays as filtered up
     * to that point.
     */
    public void ifShowCircleJc(List<CommunityPost>  posts){
        if(!IndexCommunityConfig.isShowCircleJc()){//竞猜开关
            try {
                Iterator<CommunityPost> iterator = posts.iterator();
                while (iterator.hasNext()){
                    CommunityPost post = iterator.next();
                    if (post != null && !TextUtils.isEmpty(post.circleName) && post.circleName.contains("竞猜")){
                        iterator.remove();
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

}
