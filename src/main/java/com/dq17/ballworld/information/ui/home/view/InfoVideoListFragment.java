/*
 * Shows a pull-to-refresh, pageable list of video news items for one tab, category, sport type and
 * media type, and auto-plays the item in view. The four arguments from newInstance go into an
 * InfoListParam built by setLoadParams before every refresh or load-more request. The view model
 * posts results to refreshData and loadMoreData, whose observers fill the adapter, set the
 * placeholder and refresh layout, and restart playback. Fields targetId, itemPos,
 * posBeforeLoadMore and isVisible are shared across those observers, the LiveEventBus listeners,
 * the lifecycle callbacks and the detail-page return. setLoadParams and every observer need
 * infoVideoListVM from initVM, and initAdapterEvent needs the adapter created in initViews.
 */
package com.dq17.ballworld.information.ui.home.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralnoria.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.information.ui.community.bean.InfoPlayInfoCache;
import com.dq17.ballworld.information.ui.community.presenter.HomeAutoPlayPresenter;
import com.dq17.ballworld.information.ui.home.adapter.InfoVideoListAdapter;
import com.dq17.ballworld.information.ui.home.bean.InfoListParam;
import com.dq17.ballworld.information.ui.home.listener.PraiseResultListener;
import com.dq17.ballworld.information.ui.home.utils.NavigateToDetailUtil;
import com.dq17.ballworld.information.ui.home.vm.InfoPraisePresenter;
import com.dq17.ballworld.information.ui.home.vm.InfoVideoListVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.entity.LogoutEvent;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.NetWorkUtils;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.InfoNews;

import java.util.ArrayList;
import java.util.List;

/**
 * The base fragment's hooks (initView, initData, initVM, bindEvent, onRefreshData, onLoadMoreData)
 * are overridden here, and each one feeds into setLoadParams and the view model.
 */
public class InfoVideoListFragment extends BaseRefreshFragment {
    //页签ID
    private String tabId;
    //分类ID
    private String categoryId;
    //球类ID
    private String sportType;
    /**
     * Media type argument, passed unchanged into every InfoListParam.
     */
    private String mediaType;
    private PlaceholderView placeholder;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private InfoVideoListVM infoVideoListVM;
    private InfoVideoListAdapter videoAdapter;
    /**
     * After each successful refresh that returns items, this becomes the id of the first item, and
     * setLoadParams sends it with every later request.
     */
    private String targetId = "";
    /**
     * True between onResume and onPause; auto-play after a refresh and the two tab-reselect events
     * only act while it is true.
     */
    private boolean isVisible;
    /**
     * True only until the first setLoadParams call, so only the first request asks the view model
     * to read from cache.
     */
    private boolean initLoad = true;
    private HomeAutoPlayPresenter playPresenter;
    private InfoPraisePresenter praisePresenter;
    /**
     * Index of the item playing or last opened in detail; onVisibility resumes it, and
     * onActivityResult checks the returned news id against the item at this index.
     */
    private int itemPos = 0;
    /**
     * Index of the last item before a load-more; playback restarts there once the new page is
     * appended, and a pull refresh resets it to 0.
     */
    private int posBeforeLoadMore;
    private LinearLayoutManager layoutManager;


    private static final String TAB_ID = "TAB_ID", CATEGORYID = "CATEGORYID",SPORTTYPE = "SPORTTYPE",MEDIATYPE = "MEDIATYPE";

    /**
     * Stores all four values in the fragment arguments, which are read back in initArguments; any
     * of them may be null.
     */
    public static InfoVideoListFragment newInstance(String tabId,String categoryId,String mediaType,String sportType) {
        InfoVideoListFragment fragment = new InfoVideoListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TAB_ID, tabId);
        bundle.putString(CATEGORYID, categoryId);
        bundle.putString(MEDIATYPE, mediaType);
        bundle.putString(SPORTTYPE, sportType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        initArguments();
        initViews();
    }

    @Override
    protected void initData() {
        setLoadParams();
        // Parameters are set before the first refresh so that the view model has the ids and the
        // cache flag when it loads.
        infoVideoListVM.refresh();
    }

    private void initArguments() {
        Bundle arguments = getArguments();
        // Without arguments the four ids stay null and are sent as null in InfoListParam.
        if (arguments == null) {
            return;
        }
        tabId = arguments.getString(TAB_ID);
        categoryId = arguments.getString(CATEGORYID);
        sportType = arguments.getString(SPORTTYPE);
        mediaType = arguments.getString(MEDIATYPE);

    }

    private void initViews() {
        placeholder = (PlaceholderView) findView(R.id.placeholder);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        smartRefreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        initRefreshView();
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Starts empty; the refreshData observer replaces the list and the loadMoreData observer
        // appends to it.
        videoAdapter = new InfoVideoListAdapter(new ArrayList<>());
        recyclerView.setAdapter(videoAdapter);

        //视频自动播放相关配置
        playPresenter = new HomeAutoPlayPresenter(new InfoPlayInfoCache());
        playPresenter.init(getActivity(), recyclerView);
        // Records which row the presenter is playing, so resume and the return from the detail
        // page can continue that row.
        playPresenter.setCurrentPlayingObserver(new HomeAutoPlayPresenter.CurrentPlayingObserver() {
            @Override
            public void onCurrentPlayingItem(int position) {
                itemPos = position;
            }
        });
    }

    /**
     * Both result observers call this first, so both spinners and the page-loading view are
     * cleared whichever request finished.
     */
    private void onDataLoadComplete() {
        hidePageLoading();
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }

    @Override
    protected void onRefreshData() {
        posBeforeLoadMore = 0;
        setLoadParams();
        infoVideoListVM.refresh();
    }

    @Override
    protected void onLoadMoreData() {
        // With 20 items this stores 19, the last existing row; with an empty list the previous
        // value is kept.
        if (videoAdapter != null && videoAdapter.getData().size() >= 1) {
            posBeforeLoadMore = videoAdapter.getData().size() - 1;
        }
        setLoadParams();
        infoVideoListVM.loadMore();
    }

    private void setLoadParams() {
        InfoListParam param = new InfoListParam(tabId, categoryId,sportType, targetId,mediaType);
        infoVideoListVM.setLoadParams(param);
        infoVideoListVM.setFromCache(initLoad);
        // Set to false after the first call, so any later refresh, retry or load-more is not
        // served from cache.
        initLoad = false;
    }

    private void initDataObserver() {
        infoVideoListVM.refreshData.observe(this, result -> {
            onDataLoadComplete();
            if (result == null) {
                return;
            }
            if (result.isSuccessed()) {
                List<InfoNews> data = result.getData();
                boolean hasData = false;
                if (data != null && data.size() > 0) {
                    hasData = true;
                    // The first item's id becomes the targetId for the next requests.
                    targetId = data.get(0).getId();
                    videoAdapter.setNewData(data);
                }
                // Load-more is enabled only when the refresh returned at least one item.
                smartRefreshLayout.setEnableLoadMore(hasData);
                if (!hasData) {
                    showPageEmpty(getString(R.string.info_place_holder_no_data));
                }
            } else {
                // An error code of Integer.MIN_VALUE, or any failure while the network is up,
                // clears the list and shows the no-data page; only a failure while offline shows
                // the error page, whose retry is set in initReLoadEvent.
                if (result.getErrorCode() == Integer.MIN_VALUE) {
                    videoAdapter.setNewData(new ArrayList<>());
                    smartRefreshLayout.setEnableLoadMore(false);
                    showPageEmpty(getString(R.string.info_place_holder_no_data));
                } else {
                    if (NetWorkUtils.isNetConnected(AppContext.getAppContext())) {
                        videoAdapter.setNewData(new ArrayList<>());
                        smartRefreshLayout.setEnableLoadMore(false);
                        showPageEmpty(getString(R.string.info_place_holder_no_data));
                    } else {
                        showPageError(result.getErrorMsg());
                    }
                }
            }
            // Playback restarts from the first row after every refresh result, but only while the
            // fragment is visible.
            if (playPresenter != null && isVisible) {
                playPresenter.startPlay(0);
            }
        });

        infoVideoListVM.loadMoreData.observe(this, result -> {
            onDataLoadComplete();
            if (result == null) {
                return;
            }
            if (result.isSuccessed()) {
                List<InfoNews> data = result.getData();
                if (data != null && data.size() > 0) {
                    // A null list is replaced, otherwise the page is appended and the whole list
                    // redrawn; an empty page leaves the list unchanged.
                    if (videoAdapter.getData() == null) {
                        videoAdapter.setNewData(data);
                    } else {
                        videoAdapter.getData().addAll(data);
                        videoAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                // An error code of Integer.MAX_VALUE shows the no-more-data footer; other failures
                // only stop the spinner.
                if (result.getErrorCode() == Integer.MAX_VALUE) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
            // With 20 rows before loading, posBeforeLoadMore is 19, so playback resumes on the old
            // last row. Unlike refresh, this does not check isVisible.
            if (playPresenter != null) {
                playPresenter.startPlay(posBeforeLoadMore);
            }
        });
    }

    @Override
    protected void bindEvent() {
        initDataObserver();
        initReLoadEvent();
        initObserverEvent();
        initAdapterEvent();
    }

    private void initAdapterEvent() {
        //点赞presenter
        praisePresenter = new InfoPraisePresenter(getActivity());
        videoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            try {
                InfoNews itemData = videoAdapter.getData().get(position);
                if (view.getId() == R.id.rl_praise_root) {//点赞
                    // A logged-out user is sent to the login screen and the item is not changed.
                    if (LoginManager.getUserInfo() == null) {
                        ARouter.getInstance().build("/USER/LoginRegisterActivity")
                                .navigation(getContext());
                        return;
                    }

                    if (!NetWorkUtils.isNetConnected(AppContext.getAppContext())) {
                        ToastUtils.showToast(getString(R.string.info_un_connect_net));
                        return;
                    }

                    String newsId = itemData.getId();
                    boolean isLike = itemData.isIsLike();
                    int likeCount = itemData.getLikeCount();
                    // An item that is already liked is left unchanged. Otherwise the count and
                    // flag are set locally before the request is sent, and both listener callbacks
                    // are empty, so the outcome of the request does not change them.
                    if (!isLike) {
                        // A row that is laid out is updated in place through changeLike; otherwise
                        // notifyItemChanged redraws it when it is bound.
                        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(position);
                        //刷新点赞数量
                        itemData.setLikeCount(likeCount + 1);
                        itemData.setIsLike(true);
                        if (viewHolder != null) {
                            videoAdapter.changeLike((BaseViewHolder) viewHolder, itemData);
                        } else {
                            adapter.notifyItemChanged(position);
                        }
                        //播放动画
                        NavigateToDetailUtil.setAnim(AppContext.getAppContext(), view.findViewById(R.id.iv_praise_icon));
                        //请求服务器
                        praisePresenter.loadData(newsId, new PraiseResultListener() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onFail() {
                            }
                        });
                    } else if (view.getId() == R.id.ll_root_view_video) {
                        //进入详情页面
                        navigateToDetail(itemData.getId(), 1,position);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        //视频播放监听
        videoAdapter.setOnPlayItemChildClickListener(position -> {
            if (playPresenter != null) {
                playPresenter.startPlay(position);
            }
        });

        // Opens the detail page as a playing video (newsType 1) and records the row in itemPos for
        // the return in onActivityResult.
        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    InfoNews infoNews = videoAdapter.getData().get(position);
                    String id = infoNews.getId();
                    navigateToDetail(id, 1,position);
                }catch (Exception e){}

            }
        });
    }

    private void initObserverEvent() {
        //监听评论的发布
        LiveEventBus.get("KEY_NEWS_COLLECTION", String.class)
                .observe(this, newsId -> {
                    try {
                        if (TextUtils.isEmpty(newsId)) {
                            return;
                        }
                        if (videoAdapter == null || videoAdapter.getData() == null || videoAdapter.getData().size() <= 0) {
                            return;
                        }
                        List<InfoNews> data = videoAdapter.getData();
                        int size = data.size();
                        for (int i = 0; i < size; i++) {
                            InfoNews infoNews = data.get(i);
                            String id = infoNews.getId();
                            int commentCount = infoNews.getCommentCount();
                            if (newsId.equals(id)) {
                                commentCount = commentCount + 1;
                                infoNews.setCommentCount(commentCount);
                                videoAdapter.notifyItemChanged(i);
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

        // Adds one to the matching item's like count and marks it liked. It does not check
        // isIsLike first, so each event adds one.
        LiveEventBus.get("KEY_NEWS_LIKE", String.class)
                .observe(this, newsId -> {
                    try {
                        if (TextUtils.isEmpty(newsId)) {
                            return;
                        }
                        if (videoAdapter == null || videoAdapter.getData() == null || videoAdapter.getData().size() <= 0) {
                            return;
                        }
                        List<InfoNews> data = videoAdapter.getData();
                        for (int i = 0; i < data.size(); i++) {
                            InfoNews infoNews = data.get(i);
                            String id = infoNews.getId();
                            int commentCount = infoNews.getLikeCount();
                            if (newsId.equals(id)) {
                                commentCount = commentCount + 1;
                                infoNews.setLikeCount(commentCount);
                                infoNews.setIsLike(true);
                                videoAdapter.notifyItemChanged(i);
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });


        // A login event rebuilds the parameters and refreshes. The null check on the view model
        // covers events that arrive before initVM has run.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class)
                .observe(this, new Observer<UserInfo>() {
                    @Override
                    public void onChanged(UserInfo userInfo) {
                        if (userInfo == null) {
                            return;
                        }
                        if (infoVideoListVM == null) {
                            return;
                        }
                        setLoadParams();
                        infoVideoListVM.refresh();
                    }
                });

        // Logout is handled the same way as login: the parameters are rebuilt and the list is
        // refreshed.
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class)
                .observe(this, new Observer<LogoutEvent>() {
                    @Override
                    public void onChanged(LogoutEvent logoutEvent) {
                        if (logoutEvent == null) {
                            return;
                        }
                        if (infoVideoListVM == null) {
                            return;
                        }
                        setLoadParams();
                        infoVideoListVM.refresh();
                    }
                });

        //将对应资讯标记为置灰
        LiveEventBus.get("KEY_MAIN_NOTIFY_INFO_GREY_REFRESH", String.class)
                .observe(this, newsId -> {
                    try {
                        if (videoAdapter == null || videoAdapter.getData() == null || videoAdapter.getData().size() <= 0) {
                            return;
                        }
                        int position = -1;
                        List<InfoNews> data = videoAdapter.getData();
                        for (int i = 0; i < data.size(); i++) {
                            if(newsId.equals(data.get(i).getId())){
                                position = i;
                                break;
                            }
                        }
                        if (position == -1) {
                            return;
                        }
                        if(position < data.size()){
                            data.get(position).setGray(true);
                            videoAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });


        //监听底部导航的选择
        LiveEventBus.get("KEY_MAIN_HOME_TAB_SELECTED____", Boolean.class)
                .observe(this, selected -> {
                    if (!isVisible) {
                        return;
                    }
                    try {
                        if (recyclerView != null) {
                            boolean canScrollUp = recyclerView.canScrollVertically(-1);
                            boolean canScrollDown = recyclerView.canScrollVertically(1);
                            if (canScrollUp) {//列表不在顶部时回到顶部
                                recyclerView.scrollToPosition(0);
                                if (playPresenter != null) {
                                    playPresenter.startPlay(0);
                                }
                                itemPos = 0;
                            }
                            smartRefreshLayout.autoRefresh();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

        //资讯tab选择信号
        LiveEventBus.get("KEY_INFO_TAB_BAR_SELECT_EVENT", Integer.class)
                .observe(this, activityPosition -> {
                    if (!isVisible) {
                        return;
                    }
                    if (recyclerView == null) {
                        return;
                    }
                    try {
                        boolean canScrollUp = recyclerView.canScrollVertically(-1);
                        if (canScrollUp) {//列表不在顶部时回到顶部
                            recyclerView.scrollToPosition(0);
                            if (playPresenter != null) {
                                playPresenter.startPlay(0);
                            }
                            itemPos = 0;
                        }
                        smartRefreshLayout.autoRefresh();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
    }


    /**
     * 网络重试监听
     */
    private void initReLoadEvent() {
        // The retry shows the page-loading view again, which onDataLoadComplete hides when the
        // refresh result arrives.
        placeholder.setPageErrorRetryListener(view -> {
            showPageLoading();
            setLoadParams();
            infoVideoListVM.refresh();
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_info;
    }

    @Override
    public boolean enableLazyData() {
        return true;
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
    protected void initVM() {
        super.initVM();
        // Sets the view model that setLoadParams, every refresh and both result observers depend
        // on.
        infoVideoListVM = getViewModel(InfoVideoListVM.class);
    }
    @Override
    protected void processClick(View v) {

    }

    /**
     * Only newsType 1 is sent as playing; the current playback position goes with it, or 0 when
     * there is no presenter.
     */
    public void navigateToDetail(String newsId, int newsType,int itemPos){
        this.itemPos = itemPos;
        boolean isPlaying = false;
        if(newsType == 1){
            isPlaying = true;
        }
        NavigateToDetailUtil.navigateToDetail(this, newsId, isPlaying,getVideoPlayPosition(),0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //刷新视频的播放位置
        if(resultCode == Integer.MAX_VALUE){
            if(data == null){
                return;
            }
            try{
                long position = data.getLongExtra("CurrentPosition", -1);
                String url = data.getStringExtra("KEY_PLAYER_URL_");
                String newsId = data.getStringExtra("KEY_PLAYER_NEWS_ID");
                if(TextUtils.isEmpty(url)||TextUtils.isEmpty(newsId)){
                    return;
                }
                if(videoAdapter == null){
                    return;
                }
                // The list may have changed while the detail page was open, so an index of -1 or
                // one past the end is ignored.
                if(itemPos == -1 || itemPos >= videoAdapter.getData().size()){
                    return;
                }
                InfoNews infoNews = videoAdapter.getData().get(itemPos);
                if(infoNews == null){
                    return;
                }
                String oldId = infoNews.getId();
                if(!TextUtils.isEmpty(oldId)){
                    // Playback resumes at the returned position only if the row at itemPos still
                    // holds the same news. For example, if row 3 with id "a" was opened and "a"
                    // comes back with position 12000, this calls startPlay(3, 12000).
                    if(newsId.equals(oldId)){
                        if(playPresenter != null){
                            playPresenter.startPlay(itemPos,position);
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private long getVideoPlayPosition() {
        if(playPresenter != null){
            return  playPresenter.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        onVisibility(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        onVisibility(false);
    }

    @Override
    public void onDestroy() {
        // The presenter is torn down before the base class finishes destroying the fragment.
        if (playPresenter != null) {
            playPresenter.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Pausing releases the video view; resuming restarts playback at itemPos, which is the last
     * playing or opened row.
     */
    private void onVisibility(boolean visibility) {
        isVisible = visibility;
        if (playPresenter != null) {
            if (!isVisible) {
                playPresenter.releaseVideoView();
            } else {
                playPresenter.startPlay(itemPos);
            }
        }
    }
}
