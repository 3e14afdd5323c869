/*
 * Shows the material list for one match and controls a publish button for it. initVM passes the
 * fragment's params to MatchMaterialVM, and initView builds a list that supports pull-to-refresh
 * but no paging. initData shows the loading page, asks the view model whether the match has odds,
 * re-reads the user's expert flag and refreshes the list. A successful positive odds result calls
 * showPublish, which shows the button only while the match time carried in the result's tag is
 * more than five minutes away. The expert flag, refreshed again on login and logout events,
 * decides where a tap on the button leads.
 */
package com.dq17.ballworld.material.view.ui.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dq17.ballworld.information.http.PersonalHttpApi;
import com.dq17.ballworld.information.ui.home.utils.NavigateToDetailUtil;
import com.dq17.ballworld.material.model.entity.MaterialData;
import com.dq17.ballworld.material.model.entity.MaterialPublishMatch;
import com.dq17.ballworld.material.model.entity.MaterialPublishParams;
import com.dq17.ballworld.material.model.entity.MaterialPublishSuccessEvent;
import com.dq17.ballworld.material.model.vm.MatchMaterialVM;
import com.dq17.ballworld.material.view.ui.activity.MaterialAuthActivity;
import com.dq17.ballworld.material.view.ui.activity.MaterialPublishActivityNew;
import com.dq17.ballworld.material.view.ui.adapter.MaterialMatchAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.base.event.TimeToRefreshScoreDataEvent;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.entity.LogoutEvent;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.presenter.LoadMoreVM;
import com.yb.ballworld.common.utils.NavigationUtils;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.MaterialParams;
import com.yb.ballworld.information.data.PersonalInfo;

/**
 * 首页-资料列表界面
 */
@Route(path = "/MATERIAL/MaterialMatchFragment")
public class MaterialMatchNewFragment extends BaseMaterialListFragment {
    /**
     * Assigned in initVM; bindEvent observes its hasOdds and initData calls it, so both need it
     * set first.
     */
    private MatchMaterialVM mPresenter;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    //是否是专家
    private boolean isMaterialExpert = false;

    /**
     * Stores the MaterialParams as a Serializable argument under the key "params".
     */
    public static MaterialMatchNewFragment newInstance(MaterialParams params) {
        MaterialMatchNewFragment fragment = new MaterialMatchNewFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initVM() {
        super.initVM();
        mPresenter = getViewModel(MatchMaterialVM.class);
        // The view model gets the match params here, ahead of initData's getMatchOdds and refresh
        // calls.
        mPresenter.setMaterialParams(params);
    }

    @Override
    public LoadMoreVM<MaterialData> getPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_material_match_new_layout;
    }

    private PlaceholderView placeholder;
    @Override
    protected void initView() {
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        ivMore = findView(R.id.iv_live_material_more);
        ivPush = findView(R.id.iv_live_material_push);
        placeholder = findView(R.id.placeholder);
        recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MaterialMatchAdapter();
        recyclerView.setAdapter(adapter);
        initRefreshView();
        // Pull-to-refresh is on and load-more is off, so the whole list comes from refresh calls.
        enableRefresh(true);
        enableLoadMore(false);
        setFooterNoMoreDataMsg(getString(R.string.info_no_more_content));
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    private ImageView ivMore;
    private ImageView ivPush;

    @Override
    protected void bindEvent() {
        super.bindEvent();

        // Retry runs the full initData, so the odds check, the expert flag and the list all reload
        // together.
        placeholder.setPageErrorRetryListener(v -> {
            initData();
        });

        ivPush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    try2Publish(activity);
                }
            }
        });

        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //更多
                NavigationUtils.toMain(NavigationUtils.MainTab.MATERIAL);
            }
        });

        // Acts only on a successful result whose data is true; a failed or false result leaves
        // ivPush as it is.
        mPresenter.hasOdds.observe(this, new Observer<LiveDataResult<Boolean>>() {
            @Override
            public void onChanged(LiveDataResult<Boolean> result) {

                if (result.isSuccessed()) {
                    if (result.getData()) {
                        //有赔率了
                        //显示发布按钮
                        Object tag = result.getTag();
                        // The match time travels in the result's tag, not its data; a missing or
                        // non-String tag falls back to "".
                        String time = "";
                        if (tag != null && tag instanceof String) {
                            time = (String) tag;
                        }
                        showPublish(time);
                    }
                }
            }
        });

        //发布成功的通知
        LiveEventBus.get("KEY_MATERIAL_PUBLISH_SUCCESS", MaterialPublishSuccessEvent.class)
                .observe(this, new Observer<MaterialPublishSuccessEvent>() {
                    @Override
                    public void onChanged(MaterialPublishSuccessEvent materialPublishSuccessEvent) {
                        //刷新投稿tab
                        mPresenter.refresh();
                    }
                });

        // Login and logout both re-query the expert flag so that try2Publish branches on the
        // current account.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class)
                .observe(this, new Observer<UserInfo>() {
                    @Override
                    public void onChanged(UserInfo userInfo) {
                        //监听登录成功
                        getMaterialExpertState();
                    }
                });

        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class)
                .observe(this, new Observer<LogoutEvent>() {
                    @Override
                    public void onChanged(LogoutEvent logoutEvent) {
                        //监听退出登录成功
                        getMaterialExpertState();
                    }
                });
    }

    @Override
    protected void initData() {
        // Order of work: loading page first, then the odds check, the expert query and the list
        // refresh, whose results arrive independently.
        showPageLoading();
        //检查所选的比赛 是否有赔率
        mPresenter.getMatchOdds(params.getMatchId());
        getMaterialExpertState();
        mPresenter.refresh();
    }

    /**
     * 检测后再进入页面
     *
     * @param activity
     */
    private void try2Publish(Activity activity) {
        // Not logged in goes to login; logged in but not an expert goes to authentication; an
        // expert goes to the publish screen.
        if (NavigateToDetailUtil.isLogin()) {
            //已经登录
            //检测是否是专家
            if (isMaterialExpert) {
                //是专家，进入发布页
                MaterialPublishParams params = new MaterialPublishParams();
                // The local params shadows the field, so this.params supplies the match id and
                // sport type for the new publish request.
                params.setMatch(new MaterialPublishMatch(this.params.getMatchId(), this.params.getSportType()));
                MaterialPublishActivityNew.start(this, params);
            } else {
                //不是专家，去认证页
                MaterialAuthActivity.launch(activity);
            }
        } else {
            //未登录
            NavigateToDetailUtil.toLogin(activity);
        }
    }

    private void showPublish(String timeStr) {
        // The parsed value is compared with System.currentTimeMillis(), so it is treated as epoch
        // milliseconds.
        long time = StringParser.toLong(timeStr);
        // Integer division truncates whole minutes, e.g. a 5 min 59 s gap gives 359000 / 60000 = 5
        // and hides the button, 6 min gives 6 and shows it; a past time gives zero or less and
        // hides it.
        if ((time - System.currentTimeMillis()) / (1000 * 60) <= 5) {
            //比赛时间 比当前 时间小或者差距不足5分钟，不显示发布
            ivPush.setVisibility(View.GONE);
        } else {
            //有空闲时间再显示
            ivPush.setVisibility(View.VISIBLE);
            //订阅按分钟回调
            LiveEventBus.get("KEY_TimeToRefreshScoreData", TimeToRefreshScoreDataEvent.class)
                    .observe(this, tCardTimeUpdateEvent -> {
                        if ((time - System.currentTimeMillis()) / (1000 * 60) <= 5) {
                            ivPush.setVisibility(View.GONE);
                        }
                    });
        }
    }

    /**
     * 获取当前用户是否是专家
     */
    private void getMaterialExpertState() {
        try {
            UserInfo userInfo = LoginManager.getUserInfo();
            if (userInfo != null) {
                PersonalHttpApi personalHttpApi = new PersonalHttpApi();
                // The uid is turned into a String by concatenation with "" before the request.
                personalHttpApi.getPersonalCommunityInfo(userInfo.getUid() + "", new LifecycleCallback<PersonalInfo>(this) {
                    @Override
                    public void onSuccess(PersonalInfo personalInfo) {
                        if (personalInfo != null) {
                            // Only an IsProphecyAuthor value of exactly 1 counts as expert; a null
                            // PersonalInfo leaves the flag unchanged.
                            isMaterialExpert = personalInfo.getIsProphecyAuthor() == 1;
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String message) {

                    }
                });
            }
        } catch (Exception e) {
            // Exceptions thrown while setting up the request are printed and dropped, leaving the
            // flag as it was.
            e.printStackTrace();
        }
    }

    @Override
    protected void toDetail(String id) {
        if (params != null) {
            // Type 1 opens the video detail page; any other type, or no params, goes to the base
            // class detail.
            if (params.getType() == 1) {
                //视频资料
                NavigateToDetailUtil.toMaterialDetai1WithVideo(getActivity(), id, true);
            } else {
                super.toDetail(id);
            }
        } else {
            super.toDetail(id);
        }
    }

    @Override
    protected void onEventRefresh(String action, int payload) {
        // A refresh event reloads only the list, not the odds check or the expert flag.
        mPresenter.refresh();
    }

    @Override
    protected String getEmptyMsg() {
        return getString(R.string.info_no_data_except_you_info);
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }
}
