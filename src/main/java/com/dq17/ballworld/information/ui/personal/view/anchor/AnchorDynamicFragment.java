/*
 * Shows one user's list of posts with pull-to-refresh and paged loading, backed by
 * AnchorDynamicPresenter, whose LiveData results replace or extend the adapter's list. The base
 * fragment drives the setup: initVM reads the arguments and builds the presenters, initView wires
 * the views, bindEvent attaches click handlers and observers, and initData starts the first
 * refresh. Event-bus messages from other screens patch the in-memory list in place: new posts and
 * replies are inserted at the top, like and comment counts go up, and deleted posts are removed.
 * The publish button is shown when isShowBt is true and the page was not opened with
 * isHomePageJump, and it is hidden while the list is being dragged. Video playback is released
 * whenever the fragment is paused or hidden.
 */
package com.dq17.ballworld.information.ui.personal.view.anchor;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralnoria.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.information.ui.community.CommunityHttpApi;
import com.dq17.ballworld.information.ui.community.adapter.AnchorDynamicPostAdapter;
import com.dq17.ballworld.information.ui.community.bean.CommunityPlayInfo;
import com.dq17.ballworld.information.ui.community.presenter.AutoPlayPresenter;
import com.dq17.ballworld.information.ui.community.view.TopicDetailActivity;
import com.dq17.ballworld.information.ui.personal.view.InformationPersonalActivityNew;
import com.dq17.ballworld.information.ui.personal.vm.anchor.AnchorDynamicPresenter;
import com.dq17.ballworld.information.utils.CommunityLikeUtil;
import com.yb.ballworld.baselib.utils.ShareTextUitl;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.entity.LogoutEvent;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.baserx.OnRxMainListener;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.sharesdk.ShareSdkParamBean;
import com.yb.ballworld.common.sharesdk.ShareSdkUtils;
import com.yb.ballworld.common.smartrefresh.CustomClassicsFooter;
import com.yb.ballworld.common.widget.dialog.ChoiceDialog;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.AnchorZoneParams;
import com.yb.ballworld.information.data.CommunityPost;
import com.yb.ballworld.information.data.EventData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Registered with ARouter so the fragment can be created from this route path as well as through
 * newInstance.
 */
@Route(path = "/LIVEzone/AnchorDynamicFragment")
public class AnchorDynamicFragment extends BaseRefreshFragment {
    protected RecyclerView recyclerView;
    /**
     * Zone settings read from the "params" argument; its userId is compared with the logged-in uid
     * in isSelf and getTip.
     */
    protected AnchorZoneParams params;
    private AnchorDynamicPresenter mPresenter;
    private PlaceholderView placeholder;
    private SmartRefreshLayout smartRefreshLayout;
    protected AnchorDynamicPostAdapter releaseAdapter;
    protected ImageView floatBt;
    private LinearLayoutManager layoutManager;
    private AutoPlayPresenter playPresenter;
    /**
     * Only puts params into the arguments, so isHomePageJump stays at its default of false for
     * fragments created here.
     */
    public static AnchorDynamicFragment newInstance(AnchorZoneParams params){
        AnchorDynamicFragment anchorZoneFragment = new AnchorDynamicFragment();
        Bundle bundle = getBundle(params);
        anchorZoneFragment.setArguments(bundle);
        return anchorZoneFragment;
    }
    /**
     * Protected and static so subclasses can build the same "params" argument bundle.
     */
    protected static Bundle getBundle(AnchorZoneParams params){
        Bundle bundle = new Bundle();
        bundle.putSerializable("params",params);
        return bundle;
    }
    /**
     * Read from the "isHomePageJump" argument, default false; when true the publish button stays
     * hidden and the scroll listener returns early.
     */
    private boolean isHomePageJump;
    @Override
    protected void initVM() {
        super.initVM();
        Bundle data = getArguments();
        if (data!=null){
            Serializable result = data.getSerializable("params");
            isHomePageJump = data.getBoolean("isHomePageJump", false);
            // A missing value, or a value of another Serializable type, falls back to an empty
            // AnchorZoneParams.
            if (result!=null&&result instanceof AnchorZoneParams)
                params  = (AnchorZoneParams) result;
            else {
                params = new AnchorZoneParams();
            }
        }
        // The presenter must receive params before the first refresh, which initData triggers
        // later.
        mPresenter = getViewModel(AnchorDynamicPresenter.class);
        mPresenter.setParams(params);

        // Auto-play is off, so a video starts only when its player container is tapped
        // (onPlayBtClick).
        playPresenter = new AutoPlayPresenter(new CommunityPlayInfo());
        playPresenter.setAutoPlay(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_anchor_dynamic;
    }

    @Override
    protected void initView() {
        smartRefreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        floatBt = (ImageView) findView(R.id.iv_publish);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        placeholder = (PlaceholderView) findView(R.id.placeholder);
        smartRefreshLayout.setRefreshHeader(getRefreshHeader());
        smartRefreshLayout.setRefreshFooter(getRefreshFooter());

        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts with an empty list; the refreshData observer fills it.
        releaseAdapter = new AnchorDynamicPostAdapter(getActivity(), new ArrayList<>());
        recyclerView.setAdapter(releaseAdapter);
        // Called after the adapter is attached because the play presenter works on this
        // RecyclerView.
        playPresenter.init(getActivity(),recyclerView);
        initRefreshView();
        // The cast expects the base class's getRefreshFooter to return a CustomClassicsFooter; any
        // other footer type throws here. 0xffd9d9d9 is an opaque light grey for the "nothing more"
        // text.
        CustomClassicsFooter refreshFooter = (CustomClassicsFooter) smartRefreshLayout.getRefreshFooter();
        refreshFooter.setTextNothing(getString(R.string.info_i_have_bottom));
        refreshFooter.setTextNothingColor(0xffd9d9d9);

        if (isHomePageJump) {
            floatBt.setVisibility(View.GONE);
        } else {
            floatBt.setVisibility(isShowBt()?View.VISIBLE:View.GONE);
        }
        // A missing placeholderLayout gives a null view; the exception is caught and printed so
        // the rest of initView still runs.
        try {
            View v = placeholder.findViewById(R.id.placeholderLayout);
            v.setBackgroundColor(0xfff8faff);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Load-more stays off until a refresh returns a non-empty list (see the refreshData
        // observer).
        enableLoadMore(false);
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
    protected void processClick(View view) {

    }

    @Override
    protected void onRefreshData() {
        mPresenter.refresh();
    }

    @Override
    protected void onLoadMoreData() {
        mPresenter.loadMore();
    }

    @Override
    protected void bindEvent() {
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.refresh();
            }
        });
        initPostRefreshData();
        // Dispatches on the id of the child view that was tapped. The whole body is inside a try,
        // so a stale position or a null field is printed instead of crashing.
        releaseAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            try {
                List<CommunityPost> data = releaseAdapter.getData();
                if(data==null||data.isEmpty()){
                    return;
                }
                CommunityPost communityPost = data.get(position);
                if(communityPost ==null){
                    return;
                }
                if(view.getId()==R.id.rlLike){
                    // Liking requires a login; without one the login page opens and the like is
                    // dropped.
                    if (LoginManager.getUserInfo() == null) {
                        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getContext());
                        return;
                    }
                    CommunityLikeUtil.like(communityPost.getId(),view,communityPost,this);
                }else if(view.getId()==R.id.rlShare){
                    try {
                        // The share title is derived from the post content; the web share URL is
                        // passed twice, once as the link and once as a further URL argument.
                        ShareSdkParamBean shareSdkParamBean = new ShareSdkParamBean(ShareTextUitl.getShareTitle(communityPost.getContent()),
                                communityPost.getWebShareUrl(), communityPost.getContent(),
                                communityPost.getImgUrl(), communityPost.getWebShareUrl(),
                                communityPost.getId(), "3");
                        ShareSdkUtils.showShare(getActivity(), shareSdkParamBean);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                else if(view.getId()==R.id.iv_user_head_info||view.getId()==R.id.tv_name_info||view.getId()==R.id.tv_date_info){
                    if (!TextUtils.isEmpty(communityPost.getUserId())) {
                        InformationPersonalActivityNew.startActivity(getContext(), communityPost.getUserId(), 4);
                    }
                }else if(view.getId() == R.id.player_container){
                    onPlayBtClick(adapter, view, position);
                }else if(view.getId() == R.id.rlComment){
                    // The post id is turned into a String by concatenation; the detail screen is
                    // started with request code 10086.
                    TopicDetailActivity.start(mContext,communityPost.getId()+"",10086);
                }else if(view.getId() == R.id.layout_delete){
                    // Deletion runs only after the user confirms in the dialog; the server result
                    // comes back through the deleteData observer.
                    ChoiceDialog choiceDialog = new ChoiceDialog(getActivity(), AppUtils.getString(R.string.info_are_u_sure_delete));
                    choiceDialog.show();
                    choiceDialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
                        @Override
                        public void cancel() {
                            choiceDialog.dismiss();
                        }
                        @Override
                        public void sure() {
                            choiceDialog.dismiss();
                            mPresenter.deleteTopic(communityPost.getId());
                        }

                    });
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        });
        // A tap on the row itself opens the detail screen through the anchor-specific entry, not
        // the comment entry.
        releaseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    CommunityPost communityPost = releaseAdapter.getData().get(position);

                    TopicDetailActivity.startFromAnchor(mContext, communityPost.getId() + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // A freshly published post is inserted at index 0 with item view type 2 and the whole list
        // is redrawn; the loading overlay is hidden in case the page was still empty.
        LiveEventBus.get("KEY_LIVE_ANCHOR_PUBLISH", CommunityPost.class).observe(this, new Observer<CommunityPost>() {
            @Override
            public void onChanged(CommunityPost commuonVo) {
                commuonVo.setItemViewType(2);
                releaseAdapter.addData(0,commuonVo);
                releaseAdapter.notifyDataSetChanged();
                placeholder.hideLoading();
            }
        });
        // Comment event: for postType 1 the affected post is the one named by replyId, otherwise
        // by id. For example, postType 1 with replyId 42 matches the list item whose id is "42",
        // and its sonNum goes from 5 to 6. Only the first match is updated.
        LiveEventBus.get("KEY_TOPIC_LIKE_PUBLIC_COMMENT", CommunityPost.class).observe(this, new Observer<CommunityPost>() {
            @Override
            public void onChanged(CommunityPost commuonVo) {
                String topicId = "";
                if (commuonVo.getPostType() == 1) {
                    topicId = String.valueOf(commuonVo.getReplyId());
                }else {
                    topicId = String.valueOf(commuonVo.getId());
                }
                List<CommunityPost> list = releaseAdapter.getData();
                if(list==null ||list.size()==0){
                    return;
                }

                for(int i=0;i<list.size();i++){
                    CommunityPost b = list.get(i);
                    int sonNum = b.getSonNum();
                    if (topicId.equals(b.getId())) {
                        b.setSonNum(sonNum+1);
                        try {
                            releaseAdapter.notifyItemChanged(i);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
            }
        });
        // The event carries a post id; the first matching post gets its like flag set and its like
        // count raised by one, and only that row is redrawn.
        LiveEventBus.get("KEY_TOPIC_LIKE", String.class).observe(this, s -> {
            List<CommunityPost> list = releaseAdapter.getData();
            if (list == null || list.size() == 0) {
                return;
            }
            for (int i = 0; i < list.size(); i++) {
                CommunityPost b = list.get(i);
                if (s.equals(b.getId())) {
                    b.setLike(true);
                    b.setLikeCount(b.getLikeCount() + 1);
                    releaseAdapter.notifyItemChanged(i);
                    break;
                }
            }
        });
        // Publishing requires a login (request code 3000) and then a freeze check in
        // judgeUserState.
        floatBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(LoginManager.getUserInfo()==null) {
                    toLogin();
                    return;
                }
                judgeUserState();
            }
        });
        // While dragging, the button is hidden; at idle it is restored according to isShowBt;
        // settling leaves it unchanged.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (isHomePageJump)return;
                switch (newState){
                    case RecyclerView.SCROLL_STATE_IDLE:{
                        floatBt.setVisibility(isShowBt()?View.VISIBLE:View.GONE);
                    }break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:{
                        floatBt.setVisibility(View.GONE);
                    }break;
                    case RecyclerView.SCROLL_STATE_SETTLING:{
                    }break;
                }
            }
        });
        // A topic deletion elsewhere triggers a full reload, not a local removal.
        LiveEventBus.get("KEY_EVENT_DELETE_TOPIC___", Object.class).observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                mPresenter.refresh();
            }
        });
        // Every refresh result first stops both the refresh and load-more indicators and clears
        // the "no more data" state. Success with an empty list disables load-more and shows the
        // empty page with getTip's text; a failure also empties the list and shows the same page.
        mPresenter.refreshData.observe(this, new Observer<LiveDataResult<List<CommunityPost>>>() {
            @Override
            public void onChanged(LiveDataResult<List<CommunityPost>> listLiveDataResult) {
                hidePageLoading();
                getSmartRefreshLayout().finishLoadMore();
                getSmartRefreshLayout().finishRefresh();
                getSmartRefreshLayout().resetNoMoreData();
                onRefreshFinish();
                if (listLiveDataResult == null) return;
                if (listLiveDataResult.isSuccessed()) {
                    // The old rows are cleared and redrawn before the new list is set.
                    if (releaseAdapter.getData() != null) {
                        releaseAdapter.getData().clear();
                        releaseAdapter.notifyDataSetChanged();
                    }
                    releaseAdapter.setNewData(listLiveDataResult.getData());
                    boolean hasData = releaseAdapter.getData() != null && releaseAdapter.getData().size() > 0;
                    getSmartRefreshLayout().setEnableLoadMore(hasData);
                    if (!hasData) showPageEmpty(getTip());
                } else {
                    releaseAdapter.setNewData(new ArrayList<>());
                    getSmartRefreshLayout().setEnableLoadMore(false);
                    showPageEmpty(getTip());
                }

            }
        });
        // Load-more results are appended on success. An error code of Integer.MAX_VALUE marks the
        // end of the list, and the footer then shows the "nothing more" text set in initView.
        // Other failures only stop the spinner.
        mPresenter.loadMoreData.observe(this, new Observer<LiveDataResult<List<CommunityPost>>>() {
            @Override
            public void onChanged(LiveDataResult<List<CommunityPost>> listLiveDataResult) {
                hidePageLoading();
                getSmartRefreshLayout().finishLoadMore();
                getSmartRefreshLayout().finishRefresh();
                onloadMorefinish();
                if (listLiveDataResult == null) return;
                if (listLiveDataResult.isSuccessed()) {
                    if (releaseAdapter.getData() == null) releaseAdapter.setNewData(listLiveDataResult.getData());
                    else {
                        releaseAdapter.getData().addAll(listLiveDataResult.getData());
                        releaseAdapter.notifyDataSetChanged();
                    }
                } else if (listLiveDataResult.getErrorCode() == Integer.MAX_VALUE) {
                    getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
                }
            }
        });

        // Every row is rebound on logout, and on login below, so any state that depends on the
        // current user is drawn again.
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, new Observer<LogoutEvent>() {
            @Override
            public void onChanged(LogoutEvent bean) {
                if (releaseAdapter != null) releaseAdapter.notifyDataSetChanged();
            }
        });
        LiveEventBus.get("KEY_UserLoginSuccess", LogoutEvent.class).observe(this, new Observer<LogoutEvent>() {
            @Override
            public void onChanged(LogoutEvent bean) {
                if (releaseAdapter != null) releaseAdapter.notifyDataSetChanged();
            }
        });
        // Keeps several instances in sync. An event posted by this instance carries its own
        // hashCode in code and is skipped; other instances remove the post whose id is in msg, if
        // they hold it.
        LiveEventBus.get("KEY_DELETE_ANCHOR_DYNAMIC_", EventData.class).observe(this, new Observer<EventData>() {
            @Override
            public void onChanged(EventData eventData) {
                if (eventData != null && AnchorDynamicFragment.this.hashCode() != eventData.getCode()) {
                    String id = eventData.getMsg();
                    int position = mPresenter.findPositionById(id,releaseAdapter.getData());
                    if (position!=-1) {
                        releaseAdapter.remove(position);
                    }
                }
            }
        });
        // After a successful server delete, the row is removed, a toast is shown, and the id is
        // broadcast with this instance's hashCode so other instances drop it too. If the id is not
        // in the list, nothing is shown or broadcast.
        mPresenter.deleteData.observe(this, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> result) {
                if (result.isSuccessed()) {
                    String id = result.getData();
                    int position = mPresenter.findPositionById(id,releaseAdapter.getData());
                    if (position!=-1) {
                        releaseAdapter.remove(position);
                        showToast(AppUtils.getString(R.string.info_delete_success));
                        LiveEventBus.get("KEY_DELETE_ANCHOR_DYNAMIC_", EventData.class)
                                .post(new EventData<>(AnchorDynamicFragment.this.hashCode(), id));
                    }
                } else {
                    showToast(result.getErrorMsg());
                }
            }
        });
    }

    /**
     * True when the zone's userId equals the logged-in uid as text, e.g. uid 123 matches "123"; an
     * empty userId or any exception gives false.
     */
    private boolean isSelf(){
        try{
            long uid = LoginManager.getUid();
            return !TextUtils.isEmpty(params.getUserId())&&params.getUserId().equals(uid+"");
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing releases the current video view.
        onVisibility(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hiding the fragment, as in a pager, releases the video; showing it does nothing to
        // playback.
        onVisibility(isVisibleToUser);
    }

    /**
     * Hook for subclasses, called after each refresh result is received and before it is applied.
     */
    protected void onRefreshFinish() {

    }

    /**
     * Hook for subclasses, called after each load-more result is received and before it is
     * applied.
     */
    protected void onloadMorefinish() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // onVisibility(true) has no effect on playback, because onVisibility acts only on false.
        if(getUserVisibleHint()){
            onVisibility(true);
        }
    }

    private void toLogin() {
        // Opens the login screen for a result with request code 3000.
        ARouter.getInstance()
                .build("/USER/LoginRegisterActivity")
                .navigation(getActivity(), 3000);
    }

    private void judgeUserState() {
        // Not frozen opens the publish screen with circleId -1; frozen shows a toast; a failed
        // request is ignored.
        new CommunityHttpApi().judgeUserFreeze(new LifecycleCallback<Boolean>(getActivity()) {
            @Override
            public void onSuccess(Boolean tag) {
                if(!tag){
                    ARouter.getInstance().build("/LIVE/AnchorPublishActivity")
                            .withLong("circleId",-1)
                            .navigation(AnchorDynamicFragment.this.getActivity());
                }else {
                    ToastUtils.showToast(AppUtils.getString(R.string.info_user_freeze));
                }
            }

            @Override
            public void onFailed(int error, String errMsg) {}
        });
    }

    private void initPostRefreshData() {
        // A reply event is cloned through CommunityPost.clone; the clone arrives on the main
        // thread and is inserted at index 0 with item view type 2.
        LiveEventBus.get("key_author_replay_tie", CommunityPost.class).observe(this, new Observer<CommunityPost>() {
            @Override
            public void onChanged(CommunityPost commuonVo) {
                if(commuonVo==null){
                    return;
                }
                CommunityPost.clone(commuonVo, new OnRxMainListener<CommunityPost>() {
                    @Override
                    public void onMainThread(CommunityPost clone) {
                        if(clone!=null){
                            clone.setItemViewType(2);
                            List<CommunityPost> s = releaseAdapter.getData();
                            if(s==null){
                                s = new ArrayList<>();
                            }
                            s.add(0, clone);
                            releaseAdapter.notifyDataSetChanged();
                            hidePageLoading();
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
        // Shows the full-page loading state before the first refresh; the refreshData observer
        // hides it.
        showPageLoading();
        mPresenter.refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 is handled, and only a non-null result Intent triggers a reload.
        switch (requestCode) {
            case 1001:{
                if (data != null) {
                    mPresenter.refresh();
                }
            }
            break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player when the fragment is destroyed.
        if(playPresenter !=null) playPresenter.onDestroy();
    }

    /**
     * Only the hidden case acts: it releases the video view so playback stops off-screen.
     */
    private void onVisibility(boolean isVisible){
        if(playPresenter !=null&&!isVisible){
            playPresenter.releaseVideoView();
        }
    }

    /**
     * Picks the empty-list message: the "you have not published" text when the zone belongs to the
     * logged-in user (uid compared as text with params' userId), otherwise the anchor text.
     */
    private String getTip(){
        UserInfo userInfo = LoginManager.getUserInfo();
        if(userInfo!=null){
            Long uid = userInfo.getUid();
            if(uid!=null && (uid+"").equals(params.getUserId())){
                return AppUtils.getString(R.string.info_have_not_publish);
            }
        }
        return AppUtils.getString(R.string.info_anchor_have_not_publish);
    }

    /**
     * Protected so subclasses can change what a tap on the player does; by default it starts
     * playback of the item at that adapter position.
     */
    protected void onPlayBtClick(BaseQuickAdapter adapter, View view, int position) {
        if(playPresenter !=null){
            playPresenter.startPlay(position);
        }
    }
    /**
     * Returns true so BaseRefreshFragment loads this fragment's data lazily.
     */
    @Override
    public boolean enableLazyData() {
        return true;
    }

    /**
     * Subclasses may override this; by default the publish button is shown only in the user's own
     * zone.
     */
    protected boolean isShowBt(){
        return isSelf();
    }
}
