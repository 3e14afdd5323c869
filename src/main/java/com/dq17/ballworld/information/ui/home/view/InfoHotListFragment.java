/*
 * Shows the "hot" news list: it pulls pages through InfoHotListVM and places the results, plus a
 * banner and block header, into an InfoNewsListAdapter. refresh and loadMore both rebuild the load
 * parameters first, and LiveData observers turn the view-model's results into list, empty or error
 * states. A floating publish button is shown only to logged-in users; a cached isEditor flag
 * decides whether tapping it opens the publish pop-up or the author-verification screen.
 * LiveEventBus events from elsewhere in the app patch single items in place or trigger a
 * scroll-to-top and refresh.
 */
package com.dq17.ballworld.information.ui.home.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralnoria.util.ToastUtils;
import com.dq17.ballworld.information.http.PersonalHttpApi;
import com.dq17.ballworld.information.ui.auth.SpecialAuthActivity;
import com.dq17.ballworld.information.ui.home.adapter.InfoHotHeaderHelper;
import com.dq17.ballworld.information.ui.home.adapter.InfoNewsListAdapter;
import com.dq17.ballworld.information.ui.home.bean.InfoListParam;
import com.dq17.ballworld.information.ui.home.bean.hot.InfoHotHeaderData;
import com.yb.ballworld.common.utils.OnMultiClickListener;
import com.dq17.ballworld.information.ui.home.utils.NavigateToDetailUtil;
import com.dq17.ballworld.information.ui.home.vm.InfoHotListVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.base.user.bean.ActRule;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.entity.LogoutEvent;
import com.yb.ballworld.baselib.widget.InfoPublishPopView;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.NetWorkUtils;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.InfoNews;
import com.yb.ballworld.information.data.PersonalInfo;

import java.util.ArrayList;
import java.util.List;

public class InfoHotListFragment extends BaseInfoListFragment {
    private InfoHotListVM infoHotListVM;
    private ImageView btnPublish;
    /**
     * True only until the first setLoadParams call, so only the first load asks the view-model to
     * read from cache.
     */
    private boolean initLoad = true;
    /**
     * Cached editor permission from the last successful community-info lookup, used by the publish
     * button's click handler.
     */
    private boolean isEditor = false;
    private PersonalHttpApi httpApi = new PersonalHttpApi();

    /**
     * Builds the fragment with its tab, label type, category, media type and sport type packed
     * into the argument Bundle under fixed keys.
     */
    public static InfoHotListFragment newInstance(String tabId, int type, String categoryId, String mediaType, String sportType) {
        InfoHotListFragment fragment = new InfoHotListFragment();
        Bundle args = new Bundle();
        args.putInt("LABELTYPE", type);
        args.putString("TAB_ID", tabId);
        args.putString("CATEGORYID", categoryId);
        args.putString("MEDIATYPE", mediaType);
        args.putString("SPORTTYPE", sportType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        btnPublish = findView(R.id.iv_publish);
        // Runs once the button is found, so the button's visibility and the editor flag match the
        // login state when the view first appears.
        getBtnPublishState();
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    public InfoNewsListAdapter getAdapter() {
        return new InfoNewsListAdapter(new ArrayList<>(), labelType);
    }

    @Override
    protected void initVM() {
        super.initVM();
        infoHotListVM = getViewModel(InfoHotListVM.class);
    }

    @Override
    public void refresh() {
        // Parameters are rebuilt on every call so each request carries the current targetId and
        // cache flag.
        setLoadParams();
        infoHotListVM.refresh();
    }

    @Override
    public void loadMore() {
        setLoadParams();
        infoHotListVM.loadMore();
    }

    private void setLoadParams() {
        // targetId comes from the first item of the most recent successful refresh, so later pages
        // are requested relative to that item.
        InfoListParam param = new InfoListParam(tabId, categoryId, sportType, targetId, mediaType);
        infoHotListVM.setLoadParams(param);
        // On the first call this passes true and then clears the flag; for example, the first
        // refresh reads from cache and every later refresh or loadMore passes false.
        infoHotListVM.setFromCache(initLoad);
        initLoad = false;
    }

    @Override
    public void initDataObserver() {
        // Fed by getActRule, which the "add_friend" event triggers; on success with a logged-in
        // user and a rule, it opens the invite screen with the uid and the rule's minimum amount
        // and explanation.
        infoHotListVM.actRuleData.observe(this, result -> {
            if (result == null) {
                return;
            }
            if (result.isSuccessed()) {
                ActRule actRule = result.getData();
                UserInfo userInfo = LoginManager.getUserInfo();
                if (userInfo == null || actRule == null) {
                    return;
                }
                try {
                    ARouter.getInstance()
                            .build("/USER/AccountInviteActivity")
                            .withLong("uid", userInfo.getUid())
                            .withString("leastMoney", actRule.getLeastMoney())
                            .withString("ruleExplain", actRule.getRuleExplain())
                            .navigation();
                } catch (Exception e) {
                    // A routing failure is only printed, so the list stays usable.
                    e.printStackTrace();
                }

            } else {
                // Falls back to a generic error string when the server sends no message.
                ToastUtils.showToast(TextUtils.isEmpty(result.getErrorMsg()) ? getString(R.string.app_recycler_error) : result.getErrorMsg());
            }
        });
        infoHotListVM.infoHotHeaderData.observe(this, result -> {
            if (result == null) {
                return;
            }
            InfoHotHeaderData headerData = result.getData();
            // Hands the banner, bullet and special blocks to the helper, which attaches them to
            // the adapter.
            InfoHotHeaderHelper.addHeader(mAdapter, getActivity(), headerData.getBannerList(), headerData.getBulletBlocks(), headerData.getSpecialBlocks());
        });
        infoHotListVM.refreshData.observe(this, result -> {
            // Called before the null check so the refresh indicator is stopped even when no result
            // arrives.
            onDataLoadComplete();
            if (result == null) {
                return;
            }
            boolean isDataValid = false;
            if (result.isSuccessed()) {
                List<InfoNews> infoNews = result.getData();
                if (infoNews != null && infoNews.size() > 0) {
                    isDataValid = true;
                    // Remembers the newest item's id for the next setLoadParams call.
                    targetId = infoNews.get(0).getId();
                    mAdapter.setNewData(setNewsShadowType(infoNews));
                }
                // Load-more is enabled only when the refresh returned at least one item.
                setEnableLoadMore(isDataValid);
                // A Boolean true tag on the result means the pull was cancelled; the empty page is
                // then skipped and the current content is kept on screen.
                boolean isCancelPull = result.getTag() != null && result.getTag() instanceof Boolean && (boolean) result.getTag();
                if (!isDataValid && !isCancelPull) {
                    showPageEmpty(getString(R.string.info_place_holder_no_data));
                }
            } else {
                // An error code of Integer.MIN_VALUE clears the list and shows the empty page, the
                // same outcome as a failure while the network is connected.
                if (result.getErrorCode() == Integer.MIN_VALUE) {
                    mAdapter.setNewData(new ArrayList<>());
                    setEnableLoadMore(false);
                    showPageEmpty(getString(R.string.info_place_holder_no_data));
                } else {
                    // With a connection the failure is shown as "no data"; only when offline is
                    // the error page with the server message shown.
                    if (NetWorkUtils.isNetConnected(AppContext.getAppContext())) {
                        mAdapter.setNewData(new ArrayList<>());
                        setEnableLoadMore(false);
                        showPageEmpty(getString(R.string.info_place_holder_no_data));
                    } else {
                        showPageError(result.getErrorMsg());
                    }
                }
            }
        });
        infoHotListVM.loadMoreData.observe(this, result -> {
            onDataLoadComplete();
            if (result == null) {
                return;
            }
            if (result.isSuccessed()) {
                List<InfoNews> infoNews = result.getData();
                if (infoNews != null && infoNews.size() > 0) {
                    List<InfoNews> newsList = setNewsShadowType(infoNews);
                    // Appends to the existing data, or sets it if the adapter has none, and then
                    // redraws the whole list.
                    if (mAdapter.getData() == null) {
                        mAdapter.setNewData(newsList);
                    } else {
                        mAdapter.getData().addAll(newsList);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                // Integer.MAX_VALUE marks the end of paging; any other load-more failure only
                // stops the loading indicator.
                if (result.getErrorCode() == Integer.MAX_VALUE) {
                    finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    @Override
    protected void initScrollEvent() {
        //设置垂直滚动监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //RecyclerView是否还可以向上滚动，为false就是到顶部了
                boolean isCanScrollToTop = recyclerView.canScrollVertically(-1);
                //滚动停止时显示发布按钮，拖动时隐藏。
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Idle shows the button, but only for a logged-in user (see ifShowEditor);
                        // dragging always hides it.
                        ifShowEditor(true);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        ifShowEditor(false);
                        break;
                }
            }
        });
    }


    @Override
    protected void initEventObserver() {
        btnPublish.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Uses the cached flag first to avoid a network round trip; otherwise it asks the
                // server once and routes from that answer.
                if (isEditor) {
                    initPopView(btnPublish);
                } else {
                    if (getActivity() == null) {
                        return;
                    }
                    UserInfo userInfo = LoginManager.getUserInfo();
                    if (userInfo != null) {
                        // No action is taken when no user is logged in, because the lookup needs a
                        // uid.
                        httpApi.getPersonalCommunityInfo("" + userInfo.getUid(), new LifecycleCallback<PersonalInfo>(InfoHotListFragment.this) {
                            @Override
                            public void onSuccess(PersonalInfo personalInfo) {
                                if (personalInfo != null) {
                                    isEditor = personalInfo.getIsEditor() == 1;
                                }
                                if (isEditor) {
                                    initPopView(btnPublish);
                                } else {
                                    SpecialAuthActivity.launch(getActivity());
                                }
                            }

                            @Override
                            public void onFailed(int errCode, String errMessage) {
                                // A failed lookup is treated as "not an editor" and opens the
                                // verification screen.
                                SpecialAuthActivity.launch(getActivity());
                            }
                        });
                    }


                }
            }
        });


        // 评论数 +1
        LiveEventBus.get("KEY_NEWS_COLLECTION", String.class).observe(this, id -> {
            try {
                // Matches the broadcast id against the loaded items and increments the comment
                // count of the first match only.
                if (mAdapter != null && mAdapter.getData() != null && !mAdapter.getData().isEmpty()) {
                    List<InfoNews> list = mAdapter.getData();
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        InfoNews item = list.get(i);
                        String getId = item.getId();
                        int count = item.getCommentCount();
                        if (id.equals(getId)) {
                            count++;
                            item.setCommentCount(count);
                            // Notifies position i + 1, one past the list index, so list item 0 is
                            // refreshed at adapter position 1.
                            mAdapter.notifyItemChanged(i + 1);
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // 点赞
        LiveEventBus.get("KEY_NEWS_LIKE", String.class).observe(this, id -> {
            try {
                if (mAdapter != null && mAdapter.getData() != null && !mAdapter.getData().isEmpty()) {
                    List<InfoNews> list = mAdapter.getData();
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        InfoNews item = list.get(i);
                        String getId = item.getId();
                        int count = item.getLikeCount();
                        if (id.equals(getId)) {
                            // Marks the first matching item as liked and raises its like count by
                            // one, using the same i + 1 position offset.
                            item.setLike(true);
                            item.setLikeCount(count + 1);
                            mAdapter.notifyItemChanged(i + 1);
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                if (userInfo == null) {
                    return;
                }
                // Login and logout both reload the list and recompute the publish button's
                // visibility and editor flag.
                refresh();
                getBtnPublishState();
            }
        });

        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, new Observer<LogoutEvent>() {
            @Override
            public void onChanged(LogoutEvent logoutEvent) {
                if (logoutEvent == null) {
                    return;
                }
                refresh();
                getBtnPublishState();
            }
        });

        // 已点击过的资讯置灰
        LiveEventBus.get("KEY_MAIN_NOTIFY_INFO_GREY_REFRESH", String.class).observe(InfoHotListFragment.this, id -> {
            try {
                // Greys out the first item whose id matches the broadcast id; nothing is redrawn
                // when no item matches.
                if (mAdapter != null && mAdapter.getData() != null && !mAdapter.getData().isEmpty()) {
                    List<InfoNews> list = mAdapter.getData();
                    int size = list.size();
                    int index = -1;
                    for (int i = 0; i < size; i++) {
                        InfoNews item = list.get(i);
                        if (id.equals(item.getId())) {
                            index = i;
                            break;
                        }
                    }
                    if (index != -1) {
                        list.get(index).setGray(true);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        LiveEventBus.get("KEY_MAIN_HOME_TAB_SELECTED____", Boolean.class).observe(InfoHotListFragment.this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isTrue) {
                // Only the visible fragment reacts, so hidden tabs don't scroll or refresh.
                if (!isVisible) {
                    return;
                }
                if (recyclerView == null) {
                    return;
                }
                try {
                    // Scrolls to the top only when not already there, then starts a
                    // pull-to-refresh.
                    if (recyclerView.canScrollVertically(-1)) {
                        recyclerView.scrollToPosition(0);
                    }
                    smartRefreshLayout.autoRefresh();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        LiveEventBus.get("add_friend", Boolean.class).observe(this, (Boolean isTrue) -> {
            try {
                // Handled only when labelType is 2; a guest is sent to login with request code
                // 3000, and a logged-in user has the activity rule fetched, which the actRuleData
                // observer then routes.
                if (isTrue != null && labelType == 2) {
                    UserInfo userInfo = LoginManager.getUserInfo();
                    if (!LoginManager.isLogin() || userInfo == null) {
                        ARouter.getInstance().build("/USER/LoginRegisterActivity")
                                .navigation((Activity) getContext(), 3000);
                    } else {
                        infoHotListVM.getActRule();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        LiveEventBus.get("KEY_INFO_TAB_BAR_SELECT_EVENT", Integer.class).observe(InfoHotListFragment.this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer pos) {
                // Same scroll-to-top-and-refresh behaviour as the home-tab event, driven by the
                // info tab bar instead.
                if (!isVisible) {
                    return;
                }
                if (recyclerView == null) {
                    return;
                }
                try {
                    if (recyclerView.canScrollVertically(-1)) {
                        recyclerView.scrollToPosition(0);
                    }
                    smartRefreshLayout.autoRefresh();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void initPopView(View view) {
        FragmentActivity activity = getActivity();
        // Skips the pop-up when the fragment is detached or its activity is finishing, because a
        // window can't be attached to it then.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        InfoPublishPopView popView = new InfoPublishPopView(activity, "" + LoginManager.getUid());

        popView.showPop(view);
    }

    /**
     * Shows the button for a logged-in user right away and refreshes isEditor in the background; a
     * failed lookup leaves the previous flag in place.
     */
    private void getBtnPublishState() {
        try {
            UserInfo userInfo = LoginManager.getUserInfo();
            if (userInfo != null) {
                //获取用户权限，是否为编辑

                ifShowBtnPublish(true);
                PersonalHttpApi httpApi = new PersonalHttpApi();
                httpApi.getPersonalCommunityInfo("" + userInfo.getUid(), new LifecycleCallback<PersonalInfo>(this) {
                    @Override
                    public void onSuccess(PersonalInfo result) {
                        if (result != null) {
                            isEditor = result.getIsEditor() == 1;
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String message) {
                    }
                });
            } else {
                ifShowBtnPublish(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Keeps the button hidden while dragging or when logged out; for example, a guest who stops
     * scrolling still doesn't see it.
     */
    private void ifShowEditor(boolean b) {
        //b为true且用户已登录时显示发布按钮, 否则隐藏
        if (b && NavigateToDetailUtil.isLogin()) {
            ifShowBtnPublish(true);
        } else {
            ifShowBtnPublish(false);
        }
    }

    private void ifShowBtnPublish(boolean b) {
        // Guards calls that arrive before initView has found the button.
        if (btnPublish == null) {
            return;
        }
        if (b) {
            btnPublish.setVisibility(View.VISIBLE);
        } else {
            btnPublish.setVisibility(View.GONE);
        }
    }


}
