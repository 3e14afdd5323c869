/*
 * Shows the posts a user has collected as a refreshable, date-grouped list and keeps that list in
 * step with events from the rest of the app. initVM reads the ZoneParams argument and hands it to
 * PostPersonalCollectionPresenter. initData and the refresh and load-more hooks then request
 * pages, and initDataObserver applies each result to the adapter, the load-more state and the
 * placeholder. bindEvent subscribes to LiveEventBus keys for uncollect, collect, comment, like and
 * admin delete, so rows are patched, removed or reloaded in place. Click listeners hand likes,
 * shares, block menus, profiles, video and votes to helpers, and the AutoPlayPresenter video is
 * released when the page pauses or is hidden.
 */
package com.dq17.ballworld.information.ui.personal.view.community;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.information.ui.community.adapter.PostCollectionAdapter;
import com.dq17.ballworld.information.ui.community.bean.CommunityPlayInfo;
import com.dq17.ballworld.information.ui.community.data.CommunityBlockBean;
import com.dq17.ballworld.information.ui.community.presenter.AutoPlayPresenter;
import com.dq17.ballworld.information.ui.community.presenter.VotePresenter;
import com.dq17.ballworld.information.ui.community.view.CommunityBlockProvider;
import com.dq17.ballworld.information.ui.community.view.TopicDetailActivity;
import com.dq17.ballworld.information.ui.personal.view.InformationPersonalActivityNew;
import com.dq17.ballworld.information.ui.personal.vm.community.PostPersonalCollectionPresenter;
import com.dq17.ballworld.information.utils.CommunityLikeUtil;
import com.yb.ballworld.baselib.utils.ShareTextUitl;
import com.dq17.ballworld.micro_video.bean.Count;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zalmebex.sncomponent.chartlib.view.utils.DensityUtil;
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
import com.yb.ballworld.common.widget.sticky.StickyRecycleviewUtil;
import com.yb.ballworld.common.widget.sticky.listener.PowerGroupListener;
import com.yb.ballworld.config.index.IndexCommunityConfig;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.CommunityPost;
import com.yb.ballworld.information.data.ZoneParams;
import com.yb.ballworld.information.helper.PersonalInfoHelper;
import com.yb.ballworld.information.widget.OnVoteItemClickListener;
import com.yb.ballworld.information.widget.VoteLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PersonalPostCollectionFragment extends BaseRefreshFragment {
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * Starts as the empty list given to the adapter. After a non-empty refresh it is reassigned to
     * adapter.getData(), and the event handlers, loadPostPosition and removeData search it by post
     * id.
     */
    private List<CommunityPost> dataList = new ArrayList<>();
    private PostCollectionAdapter adapter;
    private PostPersonalCollectionPresenter mPresenter;
    private ZoneParams params;
    private PlaceholderView placeholder;
    private VotePresenter<CommunityPost> votePresenter;
    private AutoPlayPresenter playPresenter;
    /**
     * Created in bindEvent and cleared in onDestroy; it holds the subscriptions made for the
     * uncollect event.
     */
    private CompositeDisposable compositeDisposable;
    private CommunityBlockProvider blockProvider;

    /**
     * Stores params under the "params" key, which is the key initVM reads back.
     */
    public static PersonalPostCollectionFragment newInstance(ZoneParams params) {
        PersonalPostCollectionFragment fragment = new PersonalPostCollectionFragment();
        Bundle args = new Bundle();
        args.putSerializable("params", params);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initVM() {
        super.initVM();
        Bundle bundle = getArguments();
        if (bundle != null) {
            Serializable p = bundle.getSerializable("params");
            if (p != null && p instanceof ZoneParams) {
                params = (ZoneParams) p;
            }
        }
        // Missing arguments, or arguments holding another type, fall back to an empty ZoneParams,
        // so later calls such as params.getUserId() and params.getParentHashCode() still have an
        // object to work on.
        if (params == null) {
            params = new ZoneParams();
        }
        mPresenter = getViewModel(PostPersonalCollectionPresenter.class);
        mPresenter.setZoneParams(params);
        // Created here because initView calls playPresenter.init, so this step has to run before
        // initView.
        playPresenter = new AutoPlayPresenter(new CommunityPlayInfo());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collect_post;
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
        initRefreshView();

        adapter = new PostCollectionAdapter(getActivity(), dataList);
        recyclerView.setAdapter(adapter);

        // Supplies the sticky headers. A post's group name is its formatted post date, so
        // neighbouring posts with the same date share one header. The date is cached in tempDate,
        // so getCreateDate runs once per post. Any exception, such as a position outside the data,
        // yields an empty group name.
        PowerGroupListener groupListener = new PowerGroupListener() {
            @Override
            public String getGroupName(int position) {
                try {
                    CommunityPost cl = adapter.getData().get(position);
                    if (TextUtils.isEmpty(cl.getTempDate())) {
                        cl.setTempDate(mPresenter.getCreateDate(cl.getPostDate()));
                    }
                    return cl.getTempDate();
                } catch (Exception e) {
                }
                return "";
            }

            @Override
            public View getGroupView(int position) {
                // Inflates a new title view on every call and fills it with the same cached date.
                // If the lookup fails, the view is still returned with its title untouched.
                View view = getLayoutInflater().inflate(R.layout.item_info_title, null, false);
                try {
                    CommunityPost cl = adapter.getData().get(position);
                    if (TextUtils.isEmpty(cl.getTempDate())) {
                        cl.setTempDate(mPresenter.getCreateDate(cl.getPostDate()));
                    }
                    TextView tvTitle = view.findViewById(R.id.tvTitle);
                    tvTitle.setText(cl.getTempDate());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return view;
            }
        };
        // The header height is 30dp converted to pixels. The LinearLayoutManager is passed in here
        // rather than set on the RecyclerView beforehand.
        StickyRecycleviewUtil.initStickRy(recyclerView, DensityUtil.dip2px(getContext(), 30f), new LinearLayoutManager(getContext()), groupListener);
        // Needs the adapter and the activity, so it runs after the adapter is attached.
        votePresenter = new VotePresenter<>(this, adapter);
        playPresenter.init(getActivity(), recyclerView);
        placeholder.setBackgroundColor(mContext.getResources().getColor(R.color.grey_f7));
        blockProvider = new CommunityBlockProvider(getActivity(), this);
    }

    @Override
    protected void bindEvent() {
        // Must exist before the uncollect observer below adds subscriptions to it.
        compositeDisposable = new CompositeDisposable();
        initDataObserver();
        initReLoadEvent();
        // On an uncollect event, finds the row index of the post id. The row is removed only when
        // the zone belongs to the logged-in user. loadPostPosition also emits -1 after any match,
        // and removeData drops that value in its bounds check.
        LiveEventBus.get("KEY_TOPIC_REMOVE_COLLECT", String.class)
                .observe(this, s -> {
                    compositeDisposable.add(loadPostPosition(s)
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .subscribe(integer -> {
                                //判断是否是自己
                                if (isMySelf()) {
                                    removeData(integer);
                                }
                            }));
                });
        // A new collection could belong anywhere in the list, so the whole list is reloaded from
        // the first page.
        LiveEventBus.get("KEY_TOPIC_COLLECT", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        mPresenter.refresh();
                    }
                });
        LiveEventBus.get("KEY_TOPIC_LIKE_PUBLIC_COMMENT", CommunityPost.class)
                .observe(this, new Observer<CommunityPost>() {
                    @Override
                    public void onChanged(CommunityPost publicComment) {
                        // A post of type 1 is identified by its replyId, and any other post by its
                        // id. The first row whose postId equals that value gets its sonNum raised
                        // by one, and only that row is redrawn.
                        String bizId;
                        if (publicComment.getPostType() == 1) {
                            bizId = String.valueOf(publicComment.getReplyId());
                        } else {
                            bizId = String.valueOf(publicComment.getId());
                        }
                        if (dataList.size() == 0) {
                            return;
                        }
                        for (int i = 0; i < dataList.size(); i++) {
                            CommunityPost listBean = dataList.get(i);
                            int mCommentCount = listBean.getSonNum();
                            if (bizId.equals(String.valueOf(listBean.getPostId()))) {
                                listBean.setSonNum(mCommentCount + 1);
                                try {
                                    adapter.notifyItemChanged(i);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            }
                        }
                    }
                });
        // Marks the first row whose postId equals the event string as liked, raises its likeCount
        // by one and redraws only that row.
        LiveEventBus.get("KEY_TOPIC_LIKE", String.class).observe(this, bizId -> {
            if (dataList.size() == 0) {
                return;
            }
            for (int i = 0; i < dataList.size(); i++) {
                CommunityPost listBean = dataList.get(i);
                if (bizId.equals(String.valueOf(listBean.getPostId()))) {
                    listBean.setLike(true);
                    listBean.setLikeCount(listBean.getLikeCount() + 1);
                    try {
                        adapter.notifyItemChanged(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        });
        //接收删除事件
        LiveEventBus.get("KEY_COMMUNITY_ADMIN_POST_DELETE", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (dataList.size() == 0) return;
                for (int i = 0; i < dataList.size(); i++) {
                    CommunityPost listBean = dataList.get(i);
                    if (s.equals(String.valueOf(listBean.getPostId()))) {
                        try {
                            adapter.getData().remove(listBean);
                            adapter.notifyItemRemoved(i);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
            }
        });
        // Resolves the row from its position and stops if none is found. A like needs a logged-in
        // user, otherwise the login route opens. Posts already marked as liked are not liked
        // again.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            CommunityPost listBean = null;
            try {
                listBean = (CommunityPost) adapter.getItem(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (listBean == null) return;
            if (view.getId() == R.id.rlLike) {
                if (LoginManager.getUserInfo() == null) {
                    ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getContext());
                    return;
                }
                if (!listBean.isLike()) {
                    likeAction(listBean, position, view);
                }
            } else if (view.getId() == R.id.rlShare) {
                //分享
                try {
                    // The title comes from the post content, and the web share URL fills both URL
                    // slots of ShareSdkParamBean.
                    ShareSdkParamBean shareSdkParam = new ShareSdkParamBean(ShareTextUitl.getShareTitle(listBean.getContent()),
                            listBean.getWebShareUrl(), listBean.getContent(), listBean.getImgUrl(),
                            listBean.getWebShareUrl(), listBean.getPostId(), "2");
                    ShareSdkUtils.showShare(getActivity(), shareSdkParam);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (view.getId() == R.id.ivShowBlock) {
                // The block and delete popup is anchored to the row's icon view. If that row is
                // not currently laid out, the view is null and nothing happens.
                View showBlockView = adapter.getViewByPosition(recyclerView, position, R.id.ivShowBlock);
                if (showBlockView != null) {
                    CommunityBlockBean blockBean = new CommunityBlockBean();
                    blockBean.setUserId(listBean.getPostUserId());
                    blockBean.setNickName(listBean.getNickname());
                    blockBean.setPostId(listBean.getPostId());
                    blockProvider.showBlockAndDeletePop(blockBean, showBlockView);
                }
            } else if (view.getId() == R.id.iv_user_head_info
                    || view.getId() == R.id.tv_name_info
                    || view.getId() == R.id.tv_date_info) {
                // The avatar, the name and the date all open the poster's profile page.
                InformationPersonalActivityNew.startActivity(mContext, String.valueOf(listBean.getPostUserId()), 1);
            } else if (view.getId() == R.id.player_container) {
                if (playPresenter != null) {
                    playPresenter.startPlay(position);
                }
            } else if (view.getId() == R.id.rlComment) {
                TopicDetailActivity.start(mContext, listBean.getPostId() + "");
            }
        });
        // A tap on the row itself opens the topic detail page, with the post id passed as a
        // string.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    CommunityPost listBean = (CommunityPost) adapter.getData().get(position);
                    TopicDetailActivity.start(mContext, listBean.getPostId() + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Votes are routed to votePresenter, which initView creates, so a tap arriving before
        // initView is ignored by the null check.
        adapter.setOnVoteItemClickListener(new OnVoteItemClickListener<CommunityPost>() {
            @Override
            public void onItemClick(VoteLayout voteLayout, CommunityPost data, VoteItem item) {
                if (votePresenter != null) {
                    votePresenter.onItemClick(voteLayout, data, item);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing counts as becoming hidden, so any playing video is released.
        onVisibility(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Tab switches arrive here. Only a change to hidden has an effect in onVisibility.
        onVisibility(isVisibleToUser);
    }

    @Override
    protected void initData() {
        // Shows the loading state and requests the first page. The adapter's admin mode is on only
        // when getIsNewsAdmin() equals 1.
        showPageLoading();
        mPresenter.refresh();
        adapter.setCommunityAdmin(1 == PersonalInfoHelper.getInstance().getPersonalInfo().getIsNewsAdmin());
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
     * 点赞
     */
    private void likeAction(CommunityPost item, int position, View likeView) {
        // The like request, the view feedback and the item update are handled inside
        // CommunityLikeUtil.like, which gets the post id, the tapped view and the post.
        CommunityLikeUtil.like(item.getPostId(), likeView, item, this);
    }

    private void initDataObserver() {
        // Stops all loading indicators first. It then posts the presenter's total count, tagged
        // with params.getIndex(), on a key built from the parent hash code, and this happens even
        // when the result is null. If a successful refresh returns an empty list, the adapter
        // keeps its previous rows and load-more follows whether those rows exist.
        mPresenter.refreshData.observe(this, result -> {
            onDataLoadComplete();
            LiveEventBus.get("KEY_EVENT_COMMUNITY_ZONE_COUNT_" + "_" + params.getParentHashCode(), Count.class)
                    .post(new Count(mPresenter.getTotalCount(), params.getIndex()));
            if (result == null) {
                return;
            }
            if (result.isSuccessed()) {
                List<CommunityPost> list = result.getData();
                if (list != null && list.size() > 0) {
                    //过滤竞猜
                    handlerFilterData(result.getData());
                    adapter.setNewData(list);
                    dataList = adapter.getData();
                }
                boolean enable = adapter.getData() != null && adapter.getData().size() > 0;
                enableLoadMore(enable);
                if (!enable) {
                    showPageEmpty(AppUtils.getString(R.string.info_place_holder_no_data));
                }
            } else {
                // An error code of Integer.MIN_VALUE is shown as an empty page. Any other error
                // also gives an empty page while the network is connected; without a connection
                // the error page appears, and its retry button calls refresh.
                if (result.getErrorCode() == Integer.MIN_VALUE) {
                    adapter.setNewData(new ArrayList<>());
                    enableLoadMore(false);
                    showPageEmpty(AppUtils.getString(R.string.info_place_holder_no_data));
                } else {
                    boolean netConnected = NetWorkUtils.isNetConnected(AppContext.getAppContext());
                    if (netConnected) {
                        adapter.setNewData(new ArrayList<>());
                        enableLoadMore(false);
                        showPageEmpty(AppUtils.getString(R.string.info_place_holder_no_data));
                    } else {
                        showPageError(result.getErrorMsg());
                    }
                }

            }
        });
        // Appends each filtered page to the existing rows and redraws the whole list. If the
        // adapter has no data list yet, replaceData is used instead.
        mPresenter.loadMoreData.observe(this, result -> {
            onDataLoadComplete();
            if (result == null) {
                return;
            }
            if (result.isSuccessed()) {
                List<CommunityPost> list = result.getData();
                if (list != null && list.size() > 0) {
                    //过滤竞猜
                    handlerFilterData(result.getData());
                    if (adapter.getData() == null) {
                        adapter.replaceData(list);
                    } else {
                        adapter.getData().addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                }
            } else {
                // An error code of Integer.MAX_VALUE turns off further paging. Other errors only
                // stop the spinner through onDataLoadComplete.
                if (result.getErrorCode() == Integer.MAX_VALUE) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    //过滤竞猜
    private void handlerFilterData(List _list) {
        // Works only when IndexCommunityConfig.isShowCircleJc() is false. In that case any post
        // whose circleName contains the info_guess string is removed from the given list. For
        // example, three posts with one such circleName leave two.
        if (!IndexCommunityConfig.isShowCircleJc()) {
            try {
                Iterator<Object> iterator = _list.iterator();
                while (iterator.hasNext()) {
                    Object obj = iterator.next();
                    if (obj != null && obj instanceof CommunityPost) {
                        CommunityPost caiPiaoCircleBean = (CommunityPost) obj;
                        if (!TextUtils.isEmpty(caiPiaoCircleBean.circleName) && caiPiaoCircleBean.circleName.contains(AppUtils.getString(R.string.info_guess))) {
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
     * Both finish calls run because the observers do not know whether a pull or a load-more
     * started the request.
     */
    private void onDataLoadComplete() {
        hidePageLoading();
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }

    @Override
    protected void processClick(View v) {
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    /**
     * 设置重新加载监听
     */
    private void initReLoadEvent() {
        // Retry reloads from the first page, just like a pull to refresh.
        placeholder.setPageErrorRetryListener(view -> {
            mPresenter.refresh();
        });
    }


    private boolean isMySelf() {
        // Compares the logged-in uid, as a string, with the userId of the zone being viewed.
        return String.valueOf(LoginManager.getUid()).equals(params.getUserId());
    }

    /**
     * The bounds check rejects -1 and stale indices. For example, with a size of 3, position 3 is
     * ignored.
     */
    private void removeData(Integer position) {
        if (dataList == null || position < 0 || dataList.size() <= position) return;
        CommunityPost yyChoiceness = dataList.get(position);
        if (dataList.contains(yyChoiceness)) {
            dataList.remove(yyChoiceness);
        }
        adapter.notifyDataSetChanged();
        // Once the last row is gone, the empty placeholder replaces the list.
        if (dataList.size() == 0) {
            placeholder.showEmpty(AppUtils.getString(R.string.info_place_holder_no_data));
        }
        //更新数量
        if (adapter.getData() != null) {
            // Lowers the total by one and posts it on the same count key as a refresh, so the zone
            // header count matches the list.
            mPresenter.setTotalCount(mPresenter.getTotalCount() - 1);
            LiveEventBus.get("KEY_EVENT_COMMUNITY_ZONE_COUNT_" + "_" + params.getParentHashCode(), Count.class)
                    .post(new Count(mPresenter.getTotalCount(), params.getIndex()));
        }
    }

    /**
     * A cold Observable that scans dataList when it is subscribed. It emits the index of every
     * matching post and then -1. For example, a match at index 2 emits 2 and then -1: removeData
     * removes row 2 and ignores -1.
     */
    private Observable<Integer> loadPostPosition(String postId) {

        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                List<CommunityPost> communityPosts = dataList;
                for (int i = 0; i < communityPosts.size(); i++) {
                    CommunityPost communityPost = communityPosts.get(i);
                    if (postId.equals(String.valueOf(communityPost.getPostId()))) {
                        emitter.onNext(i);
                    }
                }
                emitter.onNext(-1);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the uncollect subscriptions and frees the video player together with the
        // fragment.
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
        if (playPresenter != null) {
            playPresenter.onDestroy();
        }
    }

    private void onVisibility(boolean isVisible) {
        // Only a change to hidden acts here. Becoming visible does not restart playback, which
        // starts again only when the player container is tapped.
        if (playPresenter != null && !isVisible) {
            playPresenter.releaseVideoView();
        }
    }
}
