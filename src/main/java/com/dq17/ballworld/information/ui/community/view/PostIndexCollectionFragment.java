/*
 * Shows the current user's collected posts in a refreshable list, with sticky date headers and
 * inline video playback. PostIndexCollectionVM delivers posts through two LiveData streams, one
 * for refresh and one for load-more, and this fragment copies them into dataList, which also backs
 * PostCollection2Adapter. Item child clicks lead to liking, sharing, blocking, opening a profile
 * or detail page, playing video or removing the collection. LiveEventBus keys keep the list in
 * step with like, comment, delete and uncollect events posted from here or elsewhere, each found
 * by matching postId. AutoPlayPresenter is created in initVM, bound to the RecyclerView in
 * initView, released when the page is hidden or paused, and destroyed with the fragment.
 */
package com.dq17.ballworld.information.ui.community.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralnoria.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.information.ui.community.adapter.PostCollection2Adapter;
import com.dq17.ballworld.information.ui.community.bean.CommunityPlayInfo;
import com.dq17.ballworld.information.ui.community.data.CommunityBlockBean;
import com.dq17.ballworld.information.ui.community.presenter.AutoPlayPresenter;
import com.dq17.ballworld.information.ui.community.presenter.PostIndexCollectionVM;
import com.dq17.ballworld.information.ui.community.presenter.VotePresenter;
import com.dq17.ballworld.information.ui.personal.view.InformationPersonalActivityNew;
import com.dq17.ballworld.information.utils.CommunityLikeUtil;
import com.yb.ballworld.baselib.utils.ShareTextUitl;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zalmebex.sncomponent.chartlib.view.utils.DensityUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.data.bean.VoteItem;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.sharesdk.ShareSdkParamBean;
import com.yb.ballworld.common.sharesdk.ShareSdkUtils;
import com.yb.ballworld.common.utils.NetWorkUtils;
import com.yb.ballworld.common.widget.sticky.StickyRecycleviewUtil;
import com.yb.ballworld.common.widget.sticky.listener.PowerGroupListener;
import com.yb.ballworld.config.index.IndexCommunityConfig;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.CommunityPost;
import com.yb.ballworld.information.helper.PersonalInfoHelper;
import com.yb.ballworld.information.widget.OnVoteItemClickListener;
import com.yb.ballworld.information.widget.VoteLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 收藏帖子列表
 */
public class PostIndexCollectionFragment extends BaseRefreshFragment {
    private PlaceholderView placeholder;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Single backing list: the adapter is constructed on it, and the event handlers search and
     * mutate it by index, so its order must match the adapter's positions.
     */
    private List<CommunityPost> dataList = new ArrayList<>();
    private PostCollection2Adapter adapter;
    private VotePresenter<CommunityPost> votePresenter;
    private CommunityBlockProvider blockProvider;
    /**
     * Not read anywhere in this class.
     */
    private static final String USER_ID = "USER_ID";

    private PostIndexCollectionVM indexCollectionVM;
    private SmartRefreshLayout smartRefreshLayout;
    private CompositeDisposable compositeDisposable;

    public static PostIndexCollectionFragment newInstance() {
        return new PostIndexCollectionFragment();
    }

    @Override
    protected void initVM() {
        super.initVM();
        indexCollectionVM = getViewModel(PostIndexCollectionVM.class);
        // The presenter must exist before initView, which calls init on it; otherwise that call
        // would fail on null.
        playPresenter = new AutoPlayPresenter(new CommunityPlayInfo());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collect_post2;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void initView() {
        smartRefreshLayout = findView(R.id.smartRefreshLayout);
        recyclerView = findView(R.id.recyclerView);
        placeholder = findView(R.id.placeholder);
        initRefreshView();
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PostCollection2Adapter(getActivity(), dataList);
        recyclerView.setAdapter(adapter);
        // Both callbacks compute the header date lazily: the first call formats postDate through
        // the view model and caches it in tempDate, so later scrolls reuse the cached string.
        PowerGroupListener groupListener = new PowerGroupListener() {
            @Override
            public String getGroupName(int position) {
                String date = "";
                // An out-of-range position or a failing conversion falls through to the empty
                // string, so that item gets a blank group name instead of crashing the scroll.
                try {
                    CommunityPost post = adapter.getData().get(position);
                    if (TextUtils.isEmpty(post.getTempDate())) {
                        post.setTempDate(indexCollectionVM.getCreateDate(post.getPostDate()));
                    }
                    return post.getTempDate();
                } catch (Exception e) {
                }
                return date;
            }

            @Override
            public View getGroupView(int position) {
                // Inflated without a parent, giving a detached header view that the sticky utility
                // positions itself.
                View view = getLayoutInflater().inflate(R.layout.item_info_title_2, null, false);
                try {
                    CommunityPost post = adapter.getData().get(position);
                    if (TextUtils.isEmpty(post.getTempDate())) {
                        post.setTempDate(indexCollectionVM.getCreateDate(post.getPostDate()));
                    }
                    ((TextView) view.findViewById(R.id.tvTitle)).setText(post.getTempDate());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return view;
            }
        };

        // Sticky header height is 30dp converted to pixels for the current screen density; a
        // separate LinearLayoutManager instance is passed to the utility.
        StickyRecycleviewUtil.initStickRy(recyclerView, DensityUtil.dip2px(getContext(), 30), new LinearLayoutManager(getContext()), groupListener);
        // The vote presenter is given this adapter, so vote results can be applied to the rows it
        // shows.
        votePresenter = new VotePresenter<>(this, adapter);
        playPresenter.init(getActivity(), recyclerView);
        //init屏蔽和删除帖子相关
        blockProvider = new CommunityBlockProvider(getActivity(), this);
    }

    @Override
    protected void bindEvent() {
        // Created before any observer registers, because the remove-collect handler adds its
        // subscription here and onDestroy clears it.
        compositeDisposable = new CompositeDisposable();
        initDataObserver();
        initReLoadEvent();
        //移除收藏
        LiveEventBus.get("KEY_TOPIC_REMOVE_COLLECT", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // loadPostPosition emits once for each index whose postId matches, and each
                // emitted index goes to removeData.
                compositeDisposable.add(loadPostPosition(s)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(integer -> removeData(integer)));
            }
        });
        // Raises the comment count on the matching row. The id compared depends on the event: for
        // postType 1 it is replyId, otherwise id; for example, a type 1 event with replyId 42
        // bumps sonNum on the row whose postId is "42".
        LiveEventBus.get("KEY_TOPIC_LIKE_PUBLIC_COMMENT", CommunityPost.class).observe(this, new Observer<CommunityPost>() {
            @Override
            public void onChanged(CommunityPost post) {
                String replay_id = "";
                if (post.getPostType() == 1) {
                    replay_id = String.valueOf(post.getReplyId());
                } else {
                    replay_id = String.valueOf(post.getId());
                }
                if (dataList.size() == 0) {
                    return;
                }
                // Stops at the first match, so only one row is updated even if the same post
                // appears twice.
                for (int i = 0; i < dataList.size(); i++) {
                    CommunityPost p = dataList.get(i);
                    int commnetNum = p.getSonNum();
                    if (replay_id.equals(p.getPostId())) {
                        p.setSonNum(commnetNum + 1);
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
        //点赞主贴
        LiveEventBus.get("KEY_TOPIC_LIKE", String.class).observe(this, post_id -> {
            if (dataList.size() == 0) {
                return;
            }
            for (int i = 0; i < dataList.size(); i++) {
                CommunityPost post = dataList.get(i);
                if (post_id.equals(post.getPostId())) {
                    post.setLike(true);
                    post.setLikeCount(post.getLikeCount() + 1);
                    try {
                        adapter.notifyItemChanged(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }

            }
        });
        // Removes the first row matching a post deleted by an admin and animates just that row out
        // with notifyItemRemoved.
        LiveEventBus.get("KEY_COMMUNITY_ADMIN_POST_DELETE", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String post_id) {
                if (dataList.size() == 0) {
                    return;
                }
                for (int i = 0; i < dataList.size(); i++) {
                    CommunityPost p = dataList.get(i);
                    if (post_id.equals(p.getPostId())) {
                        try {
                            adapter.getData().remove(p);
                            adapter.notifyItemRemoved(i);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
            }
        });
        // Child clicks are told apart by view id, and every branch needs a non-null item at that
        // position.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            CommunityPost item = null;
            try {
                item = (CommunityPost) adapter1.getItem(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (item == null) {
                return;
            }
            if (view.getId() == R.id.rlLike) {
                // A guest is sent to the login screen instead of liking, and a post already liked
                // is ignored.
                if (LoginManager.getUserInfo() == null) {
                    ARouter.getInstance()
                            .build("/USER/LoginRegisterActivity")
                            .navigation(getContext());
                    return;
                }
                if (!item.isLike()) {
                    likeAction(item,position, view);
                }
            }else if (view.getId() == R.id.rlShare) {
                try {
                    // The share title is derived from the post content; the web share URL is
                    // passed both as the link and as a second URL argument, with the post id and
                    // type "2".
                    ShareSdkParamBean mShareSdkParamBean = new ShareSdkParamBean(ShareTextUitl.getShareTitle(item.getContent()),
                            item.getWebShareUrl(),
                            item.getContent(),
                            item.getImgUrl(), item.getWebShareUrl(), item.getPostId(), "2");
                    ShareSdkUtils.showShare(getActivity(), mShareSdkParamBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }else if (view.getId() == R.id.ivShowBlock) {
                // The anchor view is looked up again through the adapter, so the pop-up opens only
                // when that row is currently laid out.
                View viewv = adapter.getViewByPosition(recyclerView, position, R.id.ivShowBlock);
                if (viewv != null) {
                    CommunityBlockBean blockBean = new CommunityBlockBean();
                    blockBean.setUserId(String.valueOf(item.getPostUserId()));
                    blockBean.setNickName(item.getNickname());
                    blockBean.setPostId(item.getPostId() + "");
                    blockProvider.showBlockAndDeletePop(blockBean, viewv);
                }
            } else if (view.getId() == R.id.iv_user_head_info
                    || view.getId() == R.id.tv_name_info
                    || view.getId() == R.id.tv_date_info) {
                // Avatar, name and date all open the poster's profile; the trailing 1 is passed
                // through to that activity unchanged.
                InformationPersonalActivityNew.startActivity(mContext, String.valueOf(item.getPostUserId()), 1);
            } else if (view.getId() == R.id.player_container) {
                if (playPresenter != null) {
                    playPresenter.startPlay(position);
                }
            } else if (view.getId() == R.id.rlComment) {
                TopicDetailActivity.start(mContext, String.valueOf(item.getPostId()));
            }else if (view.getId() ==R.id.iv_collect){
                try {
                    String postId=adapter.getItem(position).getPostId();
                    // The collect icon stays disabled until the request returns, so repeated taps
                    // cannot send several removal requests at once.
                    view.setEnabled(false);
                    indexCollectionVM.removeCollectTopic(postId, new LifecycleCallback<String>(this) {
                        @Override
                        public void onSuccess(String data) {
                            view.setEnabled(true);
                            //把数据对应的收藏状态也改为未收藏的
                            LiveEventBus.get("KEY_TOPIC_REMOVE_COLLECT", String.class).post(postId);
                        }

                        @Override
                        public void onFailed(int code, String msg) {
                            view.setEnabled(true);
                            ToastUtils.showToast(msg);

                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        // Tapping anywhere else on a row opens the post's detail page; a bad position is caught
        // and only logged.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    CommunityPost post = (CommunityPost) (adapter.getData().get(position));
                    TopicDetailActivity.start(mContext, String.valueOf(post.getPostId()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Vote clicks are forwarded to the vote presenter along with the post that owns the vote
        // layout.
        adapter.setOnVoteItemClickListener(new OnVoteItemClickListener<CommunityPost>() {
            @Override
            public void onItemClick(VoteLayout voteLayout, CommunityPost parentItem, VoteItem voteItem) {
                if (votePresenter != null) {
                    votePresenter.onItemClick(voteLayout, parentItem, voteItem);
                }
            }
        });
    }

    private void initDataObserver() {
        indexCollectionVM.refreshData.observe(this, new Observer<LiveDataResult<List<CommunityPost>>>() {
            @Override
            public void onChanged(LiveDataResult<List<CommunityPost>> result) {
                // Runs before the null check so the loading view and refresh or load-more
                // animations always stop, even on a null result.
                onDataLoadComplete();
                if (result == null) {
                    return;
                }
                if (result.isSuccessed()) {
                    List<CommunityPost> datas = result.getData();
                    // The list is cleared and refilled in place, so the adapter built on dataList
                    // sees the new posts without being given a new list.
                    dataList.clear();
                    dataList.addAll(datas);
                    if (dataList != null && dataList.size() > 0) {
                        handlerFilterData(dataList);
                    }
                    adapter.notifyDataSetChanged();
                    // Load-more is allowed only when the refreshed list is not empty, and an empty
                    // result shows the no-data placeholder.
                    boolean enabled = (adapter.getData() != null && adapter.getData().size() > 0);
                    enableLoadMore(enabled);
                    if (!enabled) {
                        showPageEmpty(AppUtils.getString(R.string.info_place_holder_no_data));
                    }
                } else {
                    // When the error code is Integer.MIN_VALUE, or the device is still online, the
                    // list is cleared and shown as empty; only when there is no network does the
                    // error page with retry appear.
                    if (result.getErrorCode() == Integer.MIN_VALUE) {
                        dataList.clear();
                        adapter.notifyDataSetChanged();
                        enableLoadMore(false);
                        showPageEmpty(AppUtils.getString(R.string.info_place_holder_no_data));
                    } else if (NetWorkUtils.isNetConnected(AppContext.getAppContext())) {
                        dataList.clear();
                        adapter.notifyDataSetChanged();
                        enableLoadMore(false);
                        showPageEmpty(AppUtils.getString(R.string.info_place_holder_no_data));
                    } else {
                        showPageError(result.getErrorMsg());
                    }
                }
            }
        });
        indexCollectionVM.loadMoreData.observe(this, new Observer<LiveDataResult<List<CommunityPost>>>() {
            @Override
            public void onChanged(LiveDataResult<List<CommunityPost>> result) {
                onDataLoadComplete();
                if (result == null) {
                    return;
                }
                if (result.isSuccessed()) {
                    List<CommunityPost> datas = result.getData();
                    if (datas != null) {
                        if (datas.size() > 0) {
                            // Filtering runs before the append, so hidden posts never reach the
                            // adapter during paging.
                            handlerFilterData(result.getData());
                            if (adapter.getData() == null) {
                                adapter.replaceData(datas);
                            } else {
                                // Appends to the adapter's list and redraws every row instead of
                                // inserting a range.
                                adapter.getData().addAll(datas);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                } else {
                    // An error code of Integer.MAX_VALUE ends paging; any other load-more failure
                    // is silently ignored, and the user can pull again.
                    if (result.getErrorCode() == Integer.MAX_VALUE) {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }

            }
        });
    }

    /**
     * The raw List type lets this accept both dataList and a load-more page. When the config turns
     * circle guesses off, any post whose circleName contains the info_guess string is removed in
     * place through the iterator, which avoids a ConcurrentModificationException.
     */
    private void handlerFilterData(List dataList) {
        if (!IndexCommunityConfig.isShowCircleJc()) {
            try {
                Iterator<Object> iterator = dataList.iterator();
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    if (next != null && (next instanceof CommunityPost)) {
                        CommunityPost post = (CommunityPost) next;
                        if (!TextUtils.isEmpty(post.circleName)
                                && post.circleName.contains(AppUtils.getString(R.string.info_guess))) {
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
     * Called first by both observers so no spinner is left running, whether a request succeeds,
     * fails or returns null.
     */
    private void onDataLoadComplete() {
        hidePageLoading();
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }

    @Override
    protected void onRefreshData() {
        super.onRefreshData();
        indexCollectionVM.refresh();
    }

    @Override
    protected void onLoadMoreData() {
        super.onLoadMoreData();
        indexCollectionVM.loadMore();
    }

    @Override
    protected void initData() {
        //直接刷新
        indexCollectionVM.refresh();
        //直接赋值
        adapter.setCommunityAdmin(1 == PersonalInfoHelper.getInstance().getPersonalInfo().getIsNewsAdmin());
    }

    /***
     * 点赞
     * @param item
     * @param view
     */
    private void likeAction(CommunityPost item,int pos ,View view) {
        // The position argument is not used; the like request works from the post id, the clicked
        // view and the item, bound to this fragment.
        CommunityLikeUtil.like(item.getPostId(), view, item, this);
    }



    @Override
    public void onPause() {
        super.onPause();
        // Pausing counts as hidden, so any playing video is released.
        onVisibility(false);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible does nothing in onVisibility; only hiding releases the video view.
        onVisibility(isVisibleToUser);
    }

    private void initReLoadEvent() {
        // The retry button on the error page starts a fresh refresh, not a load-more.
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                indexCollectionVM.refresh();
            }
        });
    }

    private void removeData(int position) {
        // An index at or past the list size is ignored, which covers a row already removed by
        // another event. The whole list is redrawn, and if it becomes empty the placeholder shows
        // no data.
        if (dataList != null && dataList.size() > position) {
            CommunityPost post = dataList.get(position);
            if (dataList.contains(post)) {
                dataList.remove(post);
            }
            adapter.notifyDataSetChanged();
            if (dataList.size() == 0) {
                placeholder.showEmpty(AppUtils.getString(R.string.info_place_holder_no_data));
            }
        }
    }

    private Observable<Integer> loadPostPosition(String bid) {
        // Walks dataList synchronously when subscribed and emits every matching index; it does not
        // call onComplete. For example, if the post is at index 3 only, only 3 is emitted.
        return Observable.create(emitter -> {
            List<CommunityPost> dataList = this.dataList;
            for (int i = 0; i < dataList.size(); i++) {
                if (bid.equals(String.valueOf(dataList.get(i).getPostId()))) {
                    emitter.onNext(i);//返回所在的position
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing disposes the pending remove-collect subscriptions before the player is
        // destroyed.
        compositeDisposable.clear();
        if (playPresenter != null) {
            playPresenter.onDestroy();
        }
    }

    //视频相关
    private AutoPlayPresenter playPresenter;

    /**
     * Only the hide case acts: the player's video view is released whenever the page is paused or
     * no longer visible.
     */
    private void onVisibility(boolean isShow) {
        if (playPresenter != null && !isShow) {
            playPresenter.releaseVideoView();
        }
    }
}
