/*
 * Shows a user's own community posts as a paged, refreshable list, and keeps that list in sync
 * with app-wide like, comment and delete events. initVM reads the ZoneParams argument and hands it
 * to PersonalPostHistoryPresenter. initView builds the adapter and its helpers. bindEvent wires
 * the observers and click handlers. initData then starts the first refresh. Results come back
 * through the presenter's refreshData and loadMoreData, are filtered by handlerFilterData, and go
 * into the adapter. dataList is shared with the adapter, so the event handlers edit the same rows
 * that are on screen.
 */
package com.dq17.ballworld.information.ui.personal.view.community;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.information.ui.community.bean.CommunityPlayInfo;
import com.dq17.ballworld.information.ui.community.data.CommunityBlockBean;
import com.dq17.ballworld.information.ui.community.presenter.AutoPlayPresenter;
import com.dq17.ballworld.information.ui.community.presenter.VotePresenter;
import com.dq17.ballworld.information.ui.community.view.CommunityBlockProvider;
import com.dq17.ballworld.information.ui.community.view.TopicDetailActivity;
import com.dq17.ballworld.information.ui.personal.adapter.community.PostHistoryAdapter;
import com.dq17.ballworld.information.ui.personal.view.InformationPersonalActivityNew;
import com.dq17.ballworld.information.ui.personal.vm.community.PersonalPostHistoryPresenter;
import com.dq17.ballworld.information.utils.CommunityLikeUtil;
import com.yb.ballworld.baselib.utils.ShareTextUitl;
import com.dq17.ballworld.micro_video.bean.Count;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.data.bean.VoteItem;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.sharesdk.ShareSdkParamBean;
import com.yb.ballworld.common.sharesdk.ShareSdkUtils;
import com.yb.ballworld.common.utils.NetWorkUtils;
import com.yb.ballworld.config.index.IndexCommunityConfig;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.CommunityPost;
import com.yb.ballworld.information.data.ZoneParams;
import com.yb.ballworld.information.helper.PersonalInfoHelper;
import com.yb.ballworld.information.widget.OnVoteItemClickListener;
import com.yb.ballworld.information.widget.VoteLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PersonalPostHistoryFragment extends BaseRefreshFragment {

    private PostHistoryAdapter adapter;
    private ZoneParams params;
    private PersonalPostHistoryPresenter mPresenter;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private PlaceholderView placeholder;
    private LinearLayoutManager layoutManager;
    /**
     * Starts as the list handed to the adapter's constructor. After a successful refresh it is
     * pointed at adapter.getData(), so the bus handlers search and change the very list the
     * adapter draws from.
     */
    private List<CommunityPost> dataList = new ArrayList<>();
    private CommunityBlockProvider blockProvider;
    /**
     * Created in initView once the adapter exists, because it needs the adapter. It takes the vote
     * clicks forwarded by the adapter's vote listener.
     */
    private VotePresenter<CommunityPost> votePresenter;// 我的发帖那里需要处理投票
    /**
     * Created in initVM but only bound to the RecyclerView in initView. It is released when the
     * fragment is paused or hidden, and destroyed with the fragment.
     */
    private AutoPlayPresenter playPresenter;

    /**
     * The ZoneParams travels as a Serializable under the "params" key, which is the key initVM
     * reads back.
     */
    public static PersonalPostHistoryFragment newInstance(ZoneParams params) {
        PersonalPostHistoryFragment fragment = new PersonalPostHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initVM() {
        super.initVM();
            Bundle argument = getArguments();
            // The value is used only if it is a ZoneParams. A missing or wrongly typed argument
            // falls through to the default below.
            if(argument != null &&  argument.getSerializable("params")!= null && argument.getSerializable("params") instanceof ZoneParams){
                this.params = (ZoneParams) argument.getSerializable("params");
            }

            // This guarantees params is non-null. initDataObserver dereferences it to build the
            // count event key, and mPresenter is given it before any refresh runs.
            if(params == null){
                params = new ZoneParams();
            }
        mPresenter = getViewModel(PersonalPostHistoryPresenter.class);
        mPresenter.setZoneParams(params);
        playPresenter = new AutoPlayPresenter(new CommunityPlayInfo());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_footprint_post;
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void initView() {
        smartRefreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        placeholder = (PlaceholderView) findView(R.id.placeholder);
        initRefreshView();
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PostHistoryAdapter(getActivity(), dataList);
        recyclerView.setAdapter(adapter);
        votePresenter = new VotePresenter<>(this,adapter);
        playPresenter.init(getActivity(),recyclerView);
        // The placeholder gets the grey page background, so empty and error states blend with the
        // list page.
        placeholder.setBackgroundColor(mContext.getResources().getColor(R.color.grey_f7));
        //黑名单提示
        blockProvider = new CommunityBlockProvider(getActivity(),this);
    }

    @Override
    protected void bindEvent() {
        initDataObserver();//来自viewmodel的数据onChanged处理
        initReLoadEvent();//出现异常后的View点击事件

        /**
         * 公共头部评论点赞  重新计算评论数量
         */
        LiveEventBus
                .get("KEY_TOPIC_LIKE_PUBLIC_COMMENT", CommunityPost.class)
                .observe(this, new Observer<CommunityPost>() {
                    @Override
                    public void onChanged(CommunityPost communityPost) {
                        String id;
                        // A postType of 1 matches on the reply id, and any other type on the post
                        // id. Example: postType 1 with replyId 42 gives "42", so the row whose
                        // postId is "42" goes from sonNum 3 to 4.
                        if (communityPost.getPostType() == 1) {
                            id = String.valueOf(communityPost.getReplyId());
                        } else {
                            id = String.valueOf(communityPost.getId());
                        }
                        if (dataList.size() == 0) {
                            return;
                        }
                        // Only the first matching row is updated, and the loop returns right
                        // after, so duplicate post ids beyond the first stay unchanged.
                        for (int j = 0; j < dataList.size(); j++) {
                            CommunityPost item = dataList.get(j);
                            int sonNum = item.getSonNum();
                            if (id.equals(item.getPostId())) {
                                item.setSonNum(sonNum + 1);
                                try {
                                    adapter.notifyItemChanged(j);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return;
                            }
                        }
                    }
                });

        //点赞事件  这里通知页面更新
        LiveEventBus.get("KEY_TOPIC_LIKE", String.class)
                .observe(this, t -> {
                    if (dataList.size() == 0) {
                        return;
                    }
                    // Each matching event marks the row liked and adds one to its count, with no
                    // check of the current like state. A repeated event for the same id adds one
                    // again.
                    for (int j = 0; j < dataList.size(); j++) {
                        CommunityPost item = dataList.get(j);
                        if (t.equals(item.getPostId())) {
                            item.setLike(true);
                            item.setLikeCount(item.getLikeCount() + 1);
                            try {
                                adapter.notifyItemChanged(j);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return;
                        }
                    }
                });

        //删除
        LiveEventBus.get("KEY_COMMUNITY_ADMIN_POST_DELETE", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String postId) {
                        if (dataList.size() == 0) {
                            return;
                        }
                        // Index i is taken from dataList but the item is removed from
                        // adapter.getData(). The row notification lines up only because both names
                        // refer to the same list after a refresh.
                        for (int i = 0; i < dataList.size(); i++) {
                            CommunityPost communityPost = dataList.get(i);
                            if (postId.equals(communityPost.getPostId())) {
                                try {
                                    adapter.getData().remove(communityPost);
                                    adapter.notifyItemRemoved(i);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return;
                            }
                        }
                    }
                });

        // The item is read defensively. A failed cast or bad position leaves post null, and the
        // click is ignored.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            CommunityPost post = null;
            try {
                post = (CommunityPost) adapter.getItem(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (post == null) {
                return;
            }
            if (view.getId() == R.id.rlLike) {
                // A logged-out user is sent to the login screen instead of liking. A logged-in
                // user can only like a post not already liked; there is no unlike here.
                if (LoginManager.getUserInfo() == null) {
                    ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getContext());
                } else {
                    if (!post.isLike()) {
                        likeAction(post, position, view);
                    }
                }
            } else if (view.getId() == R.id.rlShare) {
                ShareSdkParamBean shareBean = null;
                try {
                    // The post content supplies both the share title (through ShareTextUitl) and
                    // the description. The web share URL is passed twice, and the post id
                    // identifies the shared item.
                    shareBean = new ShareSdkParamBean(
                            ShareTextUitl.getShareTitle(post.getContent()),
                            post.getWebShareUrl(),
                            post.getContent(),
                            post.getImgUrl(),
                            post.getWebShareUrl(),
                            post.getPostId(),
                            "2");//构造一个分享供应商sdk需要的参数

                    ShareSdkUtils.showShare(getActivity(), shareBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (view.getId() == R.id.ivShowBlock) {//每个item的更多功能
                // The button's own view is looked up as the anchor for the block and delete popup.
                // It can be null when the row is not currently bound, and then nothing is shown.
                View itemView = adapter.getViewByPosition(recyclerView, position, R.id.ivShowBlock);
                if (itemView != null) {
                    CommunityBlockBean data = new CommunityBlockBean();
                    data.setUserId(post.getPostUserId());
                    data.setNickName(post.getNickname());
                    data.setPostId(post.getPostId());
                    blockProvider.showBlockAndDeletePop(data,itemView);
                }
            } else  if (view.getId() == R.id.iv_user_head_info
                    || view.getId() == R.id.tv_name_info
                    || view.getId() == R.id.tv_date_info) {
                // Tapping the avatar, the name or the date all open the poster's personal page,
                // using the post's user id.
                InformationPersonalActivityNew.startActivity(mContext, String.valueOf(post.getPostUserId()), 1);
            } else if (view.getId() == R.id.player_container) {
                // Tapping the video container starts playback for the tapped row through the
                // auto-play presenter bound to this RecyclerView.
                if (playPresenter != null){
                    playPresenter.startPlay(position);
                }
            } else if (view.getId() == R.id.rlComment) {
                TopicDetailActivity.start(mContext, post.getPostId() + "");
            }
        });


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            /**
             * 点击帖子后进入详情界面
             */
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // A tap on the row body outside the child views opens the post detail. The id
                    // is turned into a string by concatenation.
                    CommunityPost post = (CommunityPost) adapter.getData().get(position);
                    TopicDetailActivity.start(mContext, post.getPostId() + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        adapter.setOnVoteItemClickListener(new OnVoteItemClickListener<CommunityPost>() {
            @Override
            public void onItemClick(VoteLayout voteLayout, CommunityPost item, VoteItem voteItem) {
                if (votePresenter != null){
                    votePresenter.onItemClick(voteLayout,item,voteItem);
                }
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing counts as becoming invisible, so any playing video is released and does not keep
        // playing in the background.
        onVisibility(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Switching away from this tab also releases the video. Becoming visible does nothing
        // here.
        onVisibility(isVisibleToUser);
    }

    @Override
    protected void initData() {
        // Loading is shown before the request, and onDataLoadComplete hides it when either result
        // arrives.
        showPageLoading();
        mPresenter.refresh();
        // The adapter gets admin mode only when the personal info reports isNewsAdmin equal to 1.
        // Any other value turns it off.
        adapter.setCommunityAdmin(1 == PersonalInfoHelper.getInstance().getPersonalInfo().getIsNewsAdmin());
    }

    private void likeAction(CommunityPost post, int position, View view) {
        CommunityLikeUtil.like(post.getPostId(), view, post, this);
    }

    /**
     * 初始化数据返回监听
     */
    private void initDataObserver() {
        mPresenter.refreshData.observe(this, result -> {
            onDataLoadComplete();
            // The total count is posted on every refresh result, even a null or failed one, before
            // the result is checked. The key ends with params.getParentHashCode(), so only
            // observers on that same key receive it. The Count also carries params.getIndex().
            LiveEventBus.get("KEY_EVENT_COMMUNITY_ZONE_COUNT__" + params.getParentHashCode(), Count.class)
                    .post(new Count(mPresenter.getTotalCount(), params.getIndex()));

            if (result == null) return;
            if (result.isSuccessed()) {
                List<CommunityPost> dataResult = result.getData();
                // Filtering happens after the size check. If every post is filtered out,
                // setNewData gets an empty list, morePage becomes false and the empty page is
                // shown. Example: 3 posts, all in the hidden circle, leave 0 rows.
                if (dataResult != null && dataResult.size() > 0) {
                    handlerFilterData(result.getData());
                    adapter.setNewData(dataResult);
                    dataList = adapter.getData();
                }
                // Load-more is enabled whenever the adapter has any rows, not based on a page
                // size. A refresh with no data keeps whatever rows the adapter already had.
                boolean morePage = adapter.getData() != null && adapter.getData().size() > 0;
                enableLoadMore(morePage);
                if (!morePage) {
                    showPageEmpty(AppUtils.getString(R.string.info_place_holder_no_data));
                }
            } else {
                // An error code of Integer.MIN_VALUE clears the list and shows the empty page.
                if (result.getErrorCode() == Integer.MIN_VALUE) {
                    adapter.setNewData(new ArrayList<>());
                    enableLoadMore(false);
                    showPageEmpty(AppUtils.getString(R.string.info_place_holder_no_data));
                } else if(NetWorkUtils.isNetConnected(AppContext.getAppContext())){
                    adapter.setNewData(new ArrayList<>());
                    enableLoadMore(false);
                    showPageEmpty(AppUtils.getString(R.string.info_place_holder_no_data));
                }else {
                    showPageError(result.getErrorMsg());
                }
            }
        });

        mPresenter.loadMoreData.observe(this, result -> {
            onDataLoadComplete();

            if (result == null) return;
            if (result.isSuccessed()) {
                //有数据
                if (result.getData() == null) return;
                List<CommunityPost> dataResult = result.getData();
                // An empty or null page is dropped without stopping load-more. Only an error code
                // of Integer.MAX_VALUE marks the end of the data.
                if (dataResult == null || dataResult.size() <= 0) return;
                handlerFilterData(result.getData());
                if (adapter.getData() == null) {
                    adapter.replaceData(dataResult);
                } else {
                    // New rows are added in place to the adapter's list, so dataList, which points
                    // to the same list after a refresh, sees them too. The whole list is then
                    // redrawn.
                    adapter.getData().addAll(dataResult);
                    adapter.notifyDataSetChanged();
                }

            } else {
                if (result.getErrorCode() == Integer.MAX_VALUE) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void onRefreshData() {
        mPresenter.refresh();
    }

    @Override
    protected void onLoadMoreData() {
        mPresenter.loadMore();
    }

    /**
     * Removes, in place, every CommunityPost whose circleName contains the info_guess string, and
     * only when IndexCommunityConfig says that circle is hidden. Example: 10 posts with 2 such
     * circle names leave 8. Nulls and items of other types are skipped.
     */
    private void handlerFilterData(List dataList) {
        boolean showCircleJc = IndexCommunityConfig.isShowCircleJc();

        if (!showCircleJc) {//不显示竞彩圈
            try {
                Iterator iterator = dataList.iterator();

                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    if (next != null && next instanceof CommunityPost) {
                        CommunityPost post = (CommunityPost) next;
                        if (!TextUtils.isEmpty(post.circleName) && post.circleName.contains(AppUtils.getString(R.string.info_guess))) {
                            iterator.remove();
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Used for both refresh and load-more results, so the loading view and both the refresh and
     * load-more indicators are stopped whichever one finished.
     */
    private void onDataLoadComplete() {
        hidePageLoading();
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }

    private void initReLoadEvent() {
        // Retry from the error page always does a full refresh from the first page, not a
        // load-more.
        placeholder.setPageErrorRetryListener(v -> mPresenter.refresh());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(playPresenter != null){
            playPresenter.onDestroy();
        }
    }

    private void onVisibility(boolean isVisible){
        if(playPresenter != null &&(!isVisible)){
            playPresenter.releaseVideoView();
        }
    }

}
