/*
 * Shows one user's published news feed with pull-to-refresh, paging, likes and inline video
 * playback, and decides whether an open-account or publish button appears for the signed-in user.
 * The arguments read in initView pick the user, the tab type and the event addressing. initData
 * builds load parameters for the presenter from initVM and starts a refresh. The observers
 * registered in bindEvent then fill the adapter from initView, and each refresh result is reported
 * to the parent as a count. Event-bus channels update single rows or trigger reloads, and the
 * video player is released whenever the fragment is paused or hidden.
 */
package com.dq17.ballworld.information.ui.personal.view.info;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralnoria.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.information.http.PersonalHttpApi;
import com.dq17.ballworld.information.ui.auth.SpecialAuthActivity;
import com.dq17.ballworld.information.ui.community.bean.InfoPlayInfo;
import com.dq17.ballworld.information.ui.community.presenter.AutoPlayPresenter;
import com.dq17.ballworld.information.ui.home.utils.NavigateToDetailUtil;
import com.dq17.ballworld.information.ui.personal.adapter.ItemPraiseAdapterHelper;
import com.dq17.ballworld.information.ui.personal.adapter.info.InfoZonePublishAdapter;
import com.dq17.ballworld.information.ui.personal.bean.info.InfoPublishLoadParams;
import com.dq17.ballworld.information.ui.personal.constant.PraiseCallbackListener;
import com.dq17.ballworld.information.ui.personal.vm.ItemPraisePresenter;
import com.dq17.ballworld.information.ui.personal.vm.info.InfoZonePublishPresenter;
import com.yb.ballworld.baselib.utils.ShareTextUitl;
import com.dq17.ballworld.information.widget.GoodView;
import com.dq17.ballworld.information.widget.listener.OnElementClickListener2;
import com.dq17.ballworld.micro_video.bean.Count;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.InfoPublishPopView;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.NetWorkUtils;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.InfoNews;
import com.yb.ballworld.information.data.PersonalInfo;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.entity.Response;

/**
 * The router path allows the fragment to be created by path. isHomePageJump is not set by either
 * factory, so it stays false unless the caller puts it in the arguments.
 */
@Route(path = "/INFORMATION/InfoZonePublishFragment")
public class InfoZonePublishFragment extends BaseRefreshFragment {

    /**
     * Bundle key under which the profile user id is stored and read back in initView.
     */
    private static final String PERSONAL_ID = "personal_user_id";

    private Button ktBt;

    private ImageView btPublish;
    /**
     * Tab type that marks the video list. In initData it becomes the "1" filter; it also stops
     * getSelfUserInfo from changing buttons and skips the scroll listener that hides the publish
     * button.
     */
    public final static int KEY_TYPE_VIDEO=100;
    private String userId;
    private GoodView goodView ;
    private PlaceholderView  placeholder;
    private InfoZonePublishAdapter adapter;
    /**
     * Used for like clicks made from this fragment; bindEvent gives ItemPraiseAdapterHelper its
     * own separate presenter instance.
     */
    private ItemPraisePresenter praisePresenter = new ItemPraisePresenter();

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;//数据列表
    /**
     * True only after getSelfUserInfo finds the user is an editor; the scroll listener toggles the
     * publish button only while this is set.
     */
    private boolean isShowPublishBt;
    private boolean isHomePageJump;
    private InfoPublishPopView popupWindow;
    private InfoZonePublishPresenter mPresenter;
    private int type;
    /**
     * index and parentHashCode are only used to address the count event sent to the parent after
     * each refresh.
     */
    private int index;
    private int parentHashCode;
    private AutoPlayPresenter playPresenter;
    /**
     * Sets no arguments, so userId stays null and initData shows the empty page without loading
     * anything.
     */
    public static InfoZonePublishFragment newInstance(){
        return new InfoZonePublishFragment();
    }
    /**
     * Packs the profile id, tab type, tab index and parent hash code into the arguments that
     * initView reads back.
     */
    public static InfoZonePublishFragment newInstance(String userId, int type, int index, int parentHashCode) {
        InfoZonePublishFragment fragment = new InfoZonePublishFragment();
        Bundle bundle = new Bundle();
        try {
            bundle.putString(PERSONAL_ID, userId);
            bundle.putInt("type", type);
            bundle.putInt("index", index);
            bundle.putInt("parentHashCode", parentHashCode);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.information_fragment_publish;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void initVM() {
        super.initVM();
        mPresenter = getViewModel(InfoZonePublishPresenter.class);
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            userId = bundle.getString(PERSONAL_ID);
            type=bundle.getInt("type");
            index=bundle.getInt("index");
            parentHashCode=bundle.getInt("parentHashCode");
            // Defaults to false when the caller did not supply it; when true the publish button is
            // kept hidden throughout.
            isHomePageJump=bundle.getBoolean("isHomePageJump",false);
        }
        ktBt = findView(R.id.bt_kt);
        btPublish = findView(R.id.iv_publish);
        if(isHomePageJump){
            btPublish.setVisibility(View.GONE);
        }
        smartRefreshLayout = findView(R.id.smartRefreshLayout);
        recyclerView = findView(R.id.recyclerView);
        placeholder = findView(R.id.placeholder);
        View lyPlaceView = findView(R.id.lyPlaceView);
        // lyPlaceView is always hidden here; the PlaceholderView found just above is the one used
        // for the empty and error states.
        lyPlaceView.setVisibility(View.GONE);
        initRefreshView();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts empty and is filled by the refresh observer; it also receives the
        // profile user id.
        adapter = new InfoZonePublishAdapter(getContext(), new ArrayList<>(), false,userId);
        recyclerView.setAdapter(adapter);

        goodView = new GoodView(mContext);
        goodView.setText("+1");
        goodView.setImage(getResources().getDrawable(R.drawable.icon_priase_info_v1));
        placeholder.setBackgroundColor(mContext.getResources().getColor(R.color.grey_f7));
        // Only the owner of the profile has their community info fetched, which decides which of
        // the two buttons is shown.
        if (LoginManager.isLogin()&&isSelf(userId)) {
            getSelfUserInfo();
        }
    }

    @Override
    protected void initData() {

        // With no user id nothing is requested and playPresenter stays null; the later null checks
        // on playPresenter cover this path.
        if(TextUtils.isEmpty(userId)){
            showPageEmpty(AppUtils.getString(R.string.info_place_holder_no_data));
            return;
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // The auto-play presenter is bound to this list, and its startPlay, releaseVideoView and
        // onDestroy are driven from the click, visibility and destroy callbacks below.
        playPresenter = new AutoPlayPresenter(new InfoPlayInfo());
        playPresenter.init(getActivity(), recyclerView);
        // Example: a video tab (type 100) on your own profile gives the filters ("1", ""), while a
        // non-video tab on someone else's profile gives ("", "2").
        InfoPublishLoadParams loadParams = new InfoPublishLoadParams(userId,KEY_TYPE_VIDEO==type?"1":"",isSelf(userId)?"":"2");
        mPresenter.setLoadParams(loadParams);
        mPresenter.refresh();
    }
    /**
     * Shared by both observers; ending both the refresh and the load-more animation means
     * whichever one is running is stopped.
     */
    private void onDataLoadComplete() {
        hidePageLoading();
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }

    /**
     * Pull-to-refresh also fetches the owner's community info again, so the buttons follow a
     * change in editor status.
     */
    @Override
    protected void onRefreshData() {
        mPresenter.refresh();
        if (LoginManager.isLogin() && isSelf(userId)) {
            getSelfUserInfo();
        }

    }

    @Override
    protected void onLoadMoreData() {
        mPresenter.loadMore();
    }

    /**
     * Refresh results replace the list and load-more results are appended; both observers first
     * stop the loading indicators, even when the result is null.
     */
    private void initDataObserver() {
        mPresenter.refreshData.observe(this, listLiveDataResult -> {
            onDataLoadComplete();
            if (listLiveDataResult == null) {
                return;
            }
            if (listLiveDataResult.isSuccessed()) {
                List<InfoNews> newsList = listLiveDataResult.getData();
                // Rows are marked not gray before display. An empty successful result leaves the
                // rows already in the adapter as they were.
                if (newsList != null && newsList.size() > 0) {
                    int size = newsList.size();
                    for (int i = 0; i < size; i++) {
                        InfoNews item = newsList.get(i);
                        item.setGray(false);
                    }
                    adapter.setNewData(newsList);
                }
                // Load more is enabled whenever the adapter holds any rows, judged from the
                // adapter contents rather than the new list; with no rows the empty placeholder is
                // shown.
                boolean hasMore = adapter.getData() != null && adapter.getData().size() > 0;
                enableLoadMore(hasMore);
                if (!hasMore) {
                    showPageEmpty(AppUtils.getString(R.string.info_place_holder_no_data));
                }
            } else if (listLiveDataResult.getErrorCode() == Integer.MIN_VALUE) {
                adapter.setNewData(new ArrayList<>());
                enableLoadMore(false);
                showPageEmpty(AppUtils.getString(R.string.info_place_holder_no_data));
            } else {
                // For other failures, a connected device shows the empty page, while an offline
                // device shows the error page whose retry listener calls refresh again.
                if (NetWorkUtils.isNetConnected(AppContext.getAppContext())) {
                    adapter.setNewData(new ArrayList<>());
                    enableLoadMore(false);
                    showPageEmpty(AppUtils.getString(R.string.info_place_holder_no_data));
                } else {
                    showPageError(listLiveDataResult.getErrorMsg());
                }
            }
            // Posted after every non-null refresh result, success or not. The channel name
            // includes the parent's hash code so that only the parent that created this tab
            // receives the total count and tab index.
            LiveEventBus.get("KEY_EVENT_INFO_ZONE_COUNT_"+parentHashCode, Count.class).post(new Count(mPresenter.getTotalCount(),index));
        });
        mPresenter.loadMoreData.observe(this, listLiveDataResult -> {
            onDataLoadComplete();
            if (listLiveDataResult == null) {
                return;
            }
            if (listLiveDataResult.isSuccessed()) {
                List<InfoNews> newsList = listLiveDataResult.getData();
                if (newsList != null && newsList.size() > 0) {
                    int size = newsList.size();
                    for (int i = 0; i < size; i++) {
                        InfoNews item = newsList.get(i);
                        item.setGray(false);
                    }
                    // When the adapter has no backing list the page replaces it; otherwise rows
                    // are appended in place and the whole list is redrawn.
                    if (adapter.getData() == null) {
                        adapter.replaceData(newsList);
                    } else {
                        adapter.getData().addAll(newsList);
                        adapter.notifyDataSetChanged();
                    }
                }
            } else if (listLiveDataResult.getErrorCode() == Integer.MAX_VALUE) {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        // Any post on this channel reloads the list and, for the owner, the button state as well.
        LiveEventBus.get("REFRESH_MISSION_AUTHOR_LIST", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                onRefreshData();
            }
        });

    }

    @Override
    protected void bindEvent() {
        // The list observers are registered here, so results only reach the adapter after
        // bindEvent has run.
        initDataObserver();

        // The payload is a news id. The first row with that id gets its comment count raised by
        // one and only that row is rebound; for example, a count of 5 becomes 6.
        LiveEventBus.get("KEY_NEWS_COLLECTION", String.class).observe(this, s -> {
            if (adapter == null || adapter.getData() == null || adapter.getData().size() <= 0) {
                return;
            }
            List<InfoNews> datas = adapter.getData();
            int size = datas.size();
            for (int i = 0; i < size; i++) {
                InfoNews item = datas.get(i);
                String id = item.getId();
                int count = item.getCommentCount();
                if (s.equals(id)) {
                    item.setCommentCount(++count);
                    try {
                        adapter.notifyItemChanged(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }

        });
        placeholder.setPageErrorRetryListener(view -> mPresenter.refresh());
        // Load more starts off and is switched on only by a refresh result that leaves rows in the
        // adapter.
        smartRefreshLayout.setEnableLoadMore(false);
        ItemPraiseAdapterHelper.initPublishPraise(adapter,new ItemPraisePresenter(),goodView);

        // Marks the matching row as liked without changing its like count; only the first row with
        // that id is updated.
        LiveEventBus.get("KEY_INFO_LIKE", String.class).observe(this, s -> {
            if (adapter == null || adapter.getData() == null || adapter.getData().size() <= 0) {
                return;
            }
            List<InfoNews> datas = adapter.getData();
            int size = datas.size();
            for (int i = 0; i < size; i++) {
                InfoNews item = datas.get(i);
                String id = item.getId();
                if (s.equals(id)) {
                    item.setIsLike(true);
                    try {
                        adapter.notifyItemChanged(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }

        });

        // Opens the image gallery at the tapped picture index, using the item's content and share
        // URL for the title and share data; any exception is printed and swallowed.
        adapter.setOnElementClickListener(new OnElementClickListener2<InfoNews>() {
            @Override
            public void onElementClick(InfoNews item, String elementType, int position, int index, List<String> proportionList) {
                try {
                    NavigateToDetailUtil.navigateToGalleryActivity(getContext(), proportionList,
                            index, ShareTextUitl.getShareTitle(item.getContent()), item.getWebShareUrl(),item.getContent() , item.getWebShareUrl(), item.getId(), "1");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Only taps on rlLike are handled. Logged-out users are sent to the login screen, and rows
        // already liked are ignored.
        adapter.setOnElementLikeClickListener(new InfoZonePublishAdapter.OnElementLikeClickListener() {
            @Override
            public void onLikeViewClick(BaseQuickAdapter adapter, View view, int position) {
                Object item = adapter.getItem(position);
                if (item instanceof InfoNews) {
                    if (view.getId() == R.id.rlLike) {
                        if (LoginManager.getUserInfo() == null) {
                            ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getContext());
                            return;
                        }
                        InfoNews newsInfo = (InfoNews) item;
                        String infoId = newsInfo.getId();
                        int likeCount = newsInfo.getLikeCount();
                        boolean isLiked = newsInfo.isIsLike();
                        ImageView imageView = (ImageView) view.findViewById(R.id.ivLike);
                        // The row is updated before the request is sent, for example from 7 likes
                        // to 8. Neither the success nor the failure callback below touches the row
                        // again, so the local count and state stay changed either way.
                        if (imageView != null&&!isLiked) {
                            newsInfo.setLikeCount(++likeCount);
                            newsInfo.setIsLike(true);
                            adapter.notifyItemChanged(position);
                            ToastUtils.showToast(AppUtils.getString(R.string.info_prize_success));
                            goodView.show(view);
                            praisePresenter.loadData(infoId, 0, new PraiseCallbackListener() {
                                @Override
                                public void onPraiseSuccess(Response response) {

                                }

                                @Override
                                public void onPraiseFail(String msg) {

                                }
                            });
                        }
                    }
                }
            }
        });
        // Child taps on a playable row start video at that position, but only once initData has
        // created the player.
        adapter.setOnPlayItemChildClickListener(new InfoZonePublishAdapter.OnPlayItemChildClickListener() {
            @Override
            public void onItemChildClick(int position) {
                if(playPresenter!=null){
                    playPresenter.startPlay(position);
                }
            }
        });
        // Opens the account-opening screen, sending logged-out users to login first.
        ktBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!LoginManager.isLogin()){
                    NavigateToDetailUtil.toLogin(getActivity());
                    return;
                }
                SpecialAuthActivity.launch(getActivity());
            }
        });

        btPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!LoginManager.isLogin()){
                    NavigateToDetailUtil.toLogin(getActivity());
                    return;
                }
                // The popup is built once with the uid of the user logged in at that moment and is
                // reused on later taps.
                if(popupWindow==null){
                    UserInfo userInfo = LoginManager.getUserInfo();
                    popupWindow = new InfoPublishPopView(getActivity(), userInfo.getUid() + "");
                }
                popupWindow.showPop(btPublish);
            }
        });
        // After a login the button state is fetched again; getSelfUserInfo does not check whether
        // this profile belongs to that user.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                getSelfUserInfo();
            }
        });
        // Only non-video tabs get this listener. It hides the publish button while the list is
        // dragged and shows it again once the list is idle, provided the user is an editor and the
        // page was not opened from the home page.
        if(type!=KEY_TYPE_VIDEO) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if(isHomePageJump){
                        return;
                    }
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_IDLE:
                            if (isShowPublishBt) {
                                btPublish.setVisibility(View.VISIBLE);
                            }
                            break;
                        case RecyclerView.SCROLL_STATE_DRAGGING:
                            if (isShowPublishBt) {
                                btPublish.setVisibility(View.GONE);
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        // A successful special-auth event refreshes the buttons, so a newly approved editor sees
        // the publish button.
        LiveEventBus.get("KEY_SPECIAL_AUTH_SUCCESS_EVENT", Intent.class).observe(this, new Observer<Intent>() {
            @Override
            public void onChanged(Intent intent) {
                getSelfUserInfo();
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing counts as becoming invisible, so any playing video view is released.
        onVisibility(false);
    }

    /**
     * <p>类似ViewPager的时候会调用到该方法</p>
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Called by pager-style parents when the tab changes; losing visibility releases the
        // video, while gaining it starts nothing.
        super.setUserVisibleHint(isVisibleToUser);
        onVisibility(isVisibleToUser);

    }

    /**
     * 获取自己的社区信息，按是否自媒体切换开通/发布按钮
     */
    private void getSelfUserInfo() {
        // Video tabs leave both buttons unchanged. The call is skipped when no user is logged in,
        // and a failed request leaves the buttons as they were.
        if(type==KEY_TYPE_VIDEO){
            return;
        }
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            PersonalHttpApi personalHttpApi = new PersonalHttpApi();
            personalHttpApi.getPersonalCommunityInfo(userInfo.getUid() + "", new LifecycleCallback<PersonalInfo>(this) {
                @Override
                public void onSuccess(PersonalInfo result) {
                    if (result != null) {
                        int editorState = result.getIsEditor();
                        // An isEditor value of 1 hides the open-account button and shows publish,
                        // unless the page was opened from the home page; any other value does the
                        // reverse.
                        if (editorState == 1) {//自媒体
                            ktBt.setVisibility(View.GONE);
                            if(!isHomePageJump) {
                                btPublish.setVisibility(View.VISIBLE);
                            }
                            isShowPublishBt = true;

                        } else {
                            ktBt.setVisibility(View.VISIBLE);
                            btPublish.setVisibility(View.GONE);
                            isShowPublishBt = false;
                        }
                    }
                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {

                }
            });
        }
    }


    /**
     * Compares the logged-in uid as a string with the profile id. For example, uid 12345 and
     * "12345" give true, while an empty id or a uid of 0 gives false.
     */
    private boolean isSelf(String userId) {
        if (TextUtils.isEmpty(userId)) return false;
        long uid = LoginManager.getUid();
        if (uid == 0) {
            return false;
        }
        return String.valueOf(uid).equals(userId);
    }

    private void onVisibility(boolean isVisibleToUser) {
        // Only releases playback; playback starts only through startPlay on a child click.
        if (playPresenter != null && !isVisibleToUser){
            playPresenter.releaseVideoView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(playPresenter!=null){
            // Lets the player free its resources; the check covers the case where initData
            // returned early and no player was created.
            playPresenter.onDestroy();
        }
    }

    @Override
    public boolean enableLazyData() {
        // Always returns true to turn on the base class's lazy-data option.
        return true;
    }
}
