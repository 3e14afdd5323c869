/*
 * Shows a user's zone posts and replies in a pull-to-refresh list, fed by the refreshData and
 * loadMoreData live data of PersonalPostReplyPresenter. A refresh result replaces the adapter's
 * list and a load-more result is appended to it. When config hides the guess circle, its posts are
 * filtered out first. Likes and the block popup start from row child clicks, and like results come
 * back through postLikeResult. When the zone belongs to the logged-in user, newly published
 * comments from the event bus are inserted at the top and the zone count is posted again to the
 * parent.
 */
package com.dq17.ballworld.information.ui.personal.view.community;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralnoria.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.information.ui.community.data.CommunityBlockBean;
import com.dq17.ballworld.information.ui.community.view.CommunityBlockProvider;
import com.dq17.ballworld.information.ui.personal.adapter.community.PostReplyAdapter;
import com.dq17.ballworld.information.ui.personal.vm.community.PersonalPostReplyPresenter;
import com.dq17.ballworld.micro_video.bean.Count;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.utils.ViewUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.NetWorkUtils;
import com.yb.ballworld.config.index.IndexCommunityConfig;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.CommunityPost;
import com.yb.ballworld.information.data.ZoneParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Personal-zone list of posts and replies. Refresh, load-more, like and the block popup all run
 * through PersonalPostReplyPresenter; the adapter starts on dataList, and a refresh replaces its
 * list.
 */
public class PersonalPostReplyFragment extends BaseRefreshFragment {

    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private PlaceholderView placeholder;
    private LinearLayoutManager layoutManager;
    private PostReplyAdapter adapter;
    /**
     * Backing list handed to the adapter when it is created; after a refresh, setNewData swaps in
     * the result list, so later reads go through adapter.getData() rather than this field.
     */
    private List<CommunityPost> dataList = new ArrayList<>();
    /**
     * Never null after initVM, which falls back to an empty ZoneParams, so isMySelf and the count
     * events can dereference it.
     */
    private ZoneParams params;
    private CommunityBlockProvider blockProvider;

    private PersonalPostReplyPresenter mPresenter;

    /**
     * Passes the zone parameters as a Serializable argument under "params", which initVM reads
     * back.
     */
    public static PersonalPostReplyFragment newInstance(ZoneParams params) {
        PersonalPostReplyFragment fragment = new PersonalPostReplyFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initVM() {
        super.initVM();
        Bundle arguments = getArguments();
        if (arguments != null) {
            Serializable params = arguments.getSerializable("params");
            // An argument that is missing or is not a ZoneParams is ignored, and the default below
            // is used instead.
            if (params != null && params instanceof ZoneParams) {
                this.params = (ZoneParams) params;
            }
        }
        if (this.params == null) {
            this.params = new ZoneParams();
        }
        // The presenter receives the same params object, so it and this fragment work on the same
        // zone.
        mPresenter = getViewModel(PersonalPostReplyPresenter.class);
        mPresenter.setZoneParams(params);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reply_post;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    protected void initView() {
        smartRefreshLayout = findView(R.id.smartRefreshLayout);
        recyclerView = findView(R.id.recyclerView);
        placeholder = findView(R.id.placeholder);

        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        initRefreshView();
        adapter = new PostReplyAdapter(dataList, getActivity());
        recyclerView.setAdapter(adapter);

        placeholder.setBackgroundColor(mContext.getResources().getColor(R.color.grey_f7));

        blockProvider = new CommunityBlockProvider(getActivity(), this);
    }

    @Override
    protected void bindEvent() {
        initDataObserver();
        initReLoadEvent();

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Every child click first resolves the row item; an id that parses to 0 shows the
                // like-failed toast and stops, which also blocks the block popup for that row.
                Object item = adapter.getItem(position);
                if (item instanceof CommunityPost) {
                    CommunityPost homeFeed = (CommunityPost) item;
                    int id = StringParser.toInt(homeFeed.getId());
                    if (id == 0) {
                        ToastUtils.showToast(AppUtils.getString(R.string.prompt_likeFailed));
                        return;
                    }
                    boolean like = homeFeed.isLike();
                    // Like path: a logged-out user is sent to the login screen, then offline and
                    // fast repeated clicks are dropped. A request is sent only while the post is
                    // not yet liked, so tapping an already liked post does nothing.
                    if (view.getId() == R.id.rl_praise_root) {
                        if (LoginManager.getUserInfo() == null) {
                            ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getContext());
                            return;
                        }
                        if (!NetWorkUtils.isNetConnected()) {
                            ToastUtils.showToast(R.string.app_recycler_error);
                            return;
                        }
                        if (ViewUtils.INSTANCE.isFastClick()) {
                            return;
                        }
                        if (!like) {
                            mPresenter.postLike(homeFeed, position);
                        }
                    } else if (view.getId() == R.id.ivShowBlock) {//屏蔽
                        // getViewByPosition gives null when the row's view is not currently bound,
                        // and then no popup is shown; otherwise the popup anchors to the block
                        // icon.
                        View viewByPosition = adapter.getViewByPosition(recyclerView, position, R.id.ivShowBlock);
                        if (viewByPosition != null) {
                            CommunityBlockBean communityBlockBean = new CommunityBlockBean();
                            communityBlockBean.setUserId(String.valueOf(homeFeed.getUserId()));
                            communityBlockBean.setNickName(homeFeed.getNickname());
                            // The post id given to the block popup is the reply id, not the post's
                            // own id.
                            communityBlockBean.setPostId(homeFeed.getReplyId() + "");
                            blockProvider.showBlockAndDeletePop(communityBlockBean, viewByPosition);
                        }
                    }
                }

            }
        });

        // Published comments arrive here and are added only while the logged-in user is viewing
        // their own zone.
        LiveEventBus.get("KEY_TOPIC_LIKE_PUBLIC_COMMENT", CommunityPost.class).observe(this, new Observer<CommunityPost>() {
            @Override
            public void onChanged(CommunityPost communityPost) {
                if (communityPost == null) {
                    return;
                }
                if (isMySelf()){
                    // A non-empty video URL selects item view type 2, otherwise type 1, so the
                    // adapter picks the matching row layout.
                    if (!TextUtils.isEmpty(communityPost.getVideoUrl())){
                        communityPost.setItemViewType(2);
                    }else {
                        communityPost.setItemViewType(1);
                    }
                    // Inserted at index 0 so the newest comment shows first, then the whole list
                    // is redrawn.
                    adapter.getData().add(0,communityPost);
                    adapter.notifyDataSetChanged();

                    // Raises the total by one and posts it with this tab's index on the
                    // parent-scoped count key; for example, a total of 7 becomes 8.
                    mPresenter.setTotalCount(mPresenter.getTotalCount() + 1);
                    LiveEventBus.get("KEY_EVENT_COMMUNITY_ZONE_COUNT__" + params.getParentHashCode(), Count.class).post(new Count(mPresenter.getTotalCount(), params.getIndex()));
                }


            }
        });

        mPresenter.postLikeResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String data) {
                // The result is matched to its row through the observer's tag, which must be a Map
                // holding the post under KEY_BEAN and an Integer position under KEY_POSITION; any
                // other shape skips the update.
                Object tag = getTag();
                if (tag instanceof Map){
                    Map<String, Object> bundle = (Map<String, Object>) tag;
                    Object homeFeed = bundle.get("KEY_BEAN");
                    Object position = bundle.get("KEY_POSITION");

                    if (homeFeed instanceof CommunityPost && position instanceof Integer){
                        CommunityPost post = (CommunityPost) homeFeed;
                        int pst = (int) position;
                        postLikeSuccess(post, pst);
                    }
                }

            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                postLikeFail(errorMsg);
            }
        });

    }

    @Override
    protected void initData() {
        // The first page loads under the loading placeholder, which the observers in
        // initDataObserver hide.
        showPageLoading();
        mPresenter.refresh();
        adapter.setCommunityAdmin(false);
    }

    private void initDataObserver() {
        // Each refresh result first stops the loading and refresh indicators and posts the total
        // count again, even when the result is null or failed.
        mPresenter.refreshData.observe(this, result -> {
            onDataLoadComplete();
            LiveEventBus.get("KEY_EVENT_COMMUNITY_ZONE_COUNT__" + params.getParentHashCode(), Count.class).post(new Count(mPresenter.getTotalCount(), params.getIndex()));
            if (result == null) {
                return;
            }
            if (result.isSuccessed()) {
                List<CommunityPost> data = result.getData();
                // An empty page leaves the current list as it is; handlerFilterData removes
                // entries from this same list in place, so setNewData receives the filtered list.
                if (data != null && data.size() > 0) {
                    handlerFilterData(result.getData());
                    adapter.setNewData(data);
                }
                // Load-more is enabled only while the adapter holds rows; with none, the empty
                // placeholder is shown.
                boolean hasData = adapter.getData() != null && adapter.getData().size() > 0;
                enableLoadMore(hasData);
                if (!hasData) {
                    showPageEmpty(AppUtils.getString(R.string.info_place_holder_no_data));
                }
            } else {
                // Integer.MIN_VALUE clears the list and shows the empty page. Any other error also
                // counts as empty while the network is up, and only offline is the error page with
                // retry shown.
                if (result.getErrorCode() == Integer.MIN_VALUE) {
                    adapter.setNewData(new ArrayList<>());
                    enableLoadMore(false);
                    showPageEmpty(AppUtils.getString(R.string.info_place_holder_no_data));
                } else {
                    if (NetWorkUtils.isNetConnected(AppContext.getAppContext())) {
                        adapter.setNewData(new ArrayList<>());
                        enableLoadMore(false);
                        showPageEmpty(AppUtils.getString(R.string.info_place_holder_no_data));
                    } else {
                        showPageError(result.getErrorMsg());
                    }
                }
            }
        });
        // Load-more results are appended after filtering. A failure carrying Integer.MAX_VALUE
        // marks the footer as having no more data, and any other failure only stops the indicator.
        mPresenter.loadMoreData.observe(this, result -> {
            onDataLoadComplete();
            if (result == null) {
                return;
            }
            if (result.isSuccessed()) {
                List<CommunityPost> data = result.getData();
                if (data != null && data.size() > 0) {
                    handlerFilterData(result.getData());
                    if (adapter.getData() == null) {
                        adapter.replaceData(data);
                    } else {
                        adapter.getData().addAll(data);
                        adapter.notifyDataSetChanged();
                    }
                }
            } else {
                if (result.getErrorCode() == Integer.MAX_VALUE) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    /**
     * Runs only when IndexCommunityConfig hides the guess circle, and removes through the iterator
     * so the list can shrink while being walked. Entries whose circleName contains the localized
     * guess string are dropped, so a list of three with one such post becomes two; null entries
     * and non-CommunityPost entries stay.
     */
    private void handlerFilterData(List infoNewsList) {
        /* 不显示竞猜圈子时，过滤掉竞猜圈子的帖子 */
        if (!IndexCommunityConfig.isShowCircleJc()){
            try {
                for (Iterator iterable = infoNewsList.iterator(); iterable.hasNext();) {
                    CommunityPost guessFollowBo = null;
                    Object o = iterable.next();
                    if (o != null && o instanceof CommunityPost){
                        guessFollowBo = (CommunityPost) o;
                        if (!TextUtils.isEmpty(guessFollowBo.circleName) && guessFollowBo.circleName.contains(AppUtils.getString(R.string.info_guess))){
                            iterable.remove();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Finishes both refresh and load-more, since the same helper serves both observers and either
     * may be running.
     */
    private void onDataLoadComplete() {
        hidePageLoading();
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }

    /**
     * Updates the local model instead of reloading: marks the post liked, adds one to its like
     * count (4 becomes 5) and redraws only that row.
     */
    public void postLikeSuccess(CommunityPost videoPostModel, int position) {
        videoPostModel.setLike(true);
        videoPostModel.setLikeCount(videoPostModel.getLikeCount() + 1);
        adapter.notifyItemChanged(position);
    }

    public void postLikeFail(String message) {
        ToastUtils.showToast(message);
    }
    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void onRefreshData() {
        super.onRefreshData();
        mPresenter.refresh();
    }

    @Override
    protected void onLoadMoreData() {
        super.onLoadMoreData();
        mPresenter.loadMore();
    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * Compares both ids as strings, so a uid of 42 matches a zone userId of 42 whatever their
     * numeric types.
     */
    private boolean isMySelf() {
        String myUid = String.valueOf(LoginManager.getUid());
        String userId = String.valueOf(params.getUserId());
        return myUid.equals(userId);
    }

    private void initReLoadEvent() {
        // Retry on the error page just asks for the first page again, and the result lands in the
        // refreshData observer.
        placeholder.setPageErrorRetryListener(view -> {
            mPresenter.refresh();
        });
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

}
