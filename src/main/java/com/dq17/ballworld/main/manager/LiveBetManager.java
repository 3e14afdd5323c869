/*
 * Drives the betting panel of a live room. init asks the PCLiveVM for the room's bet list and for
 * the user's bet result, then listens both to that view model's LiveData and to three LiveEventBus
 * keys. The first bet of each list fills a header row inserted at the top of the title container,
 * and tapping that row builds the tab-and-pager content and shows it. Bus events either refresh
 * the header totals in place or trigger fresh requests, while a result with positive winnings
 * opens a dialog at most once per stored key. init must run first, because every handler depends
 * on the fields it stores, and clear drops the activity and view model afterwards.
 */
package com.dq17.ballworld.main.manager;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.dq17.ballworld.main.liveroom.vm.PCLiveVM;
import com.dq17.ballworld.main.ui.dialog.LiveBetResultDialog;
import com.dq17.ballworld.main.ui.fragment.BetWinRateFragment;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.live.data.entity.BetInfo;
import com.yb.ballworld.baselib.data.live.data.entity.BetResultGiftData;
import com.yb.ballworld.baselib.utils.DebugUtils;
import com.yb.ballworld.baselib.utils.utils.MainStrUtil;
import com.yb.ballworld.baselib.web.WebActivity;
import com.yb.ballworld.common.base.BaseActivity;
import com.yb.ballworld.common.base.CommonFragmentStateAdapter;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.launcher.entity.LiveRoomParams;
import com.yb.ballworld.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间竞猜管理
 */
public class LiveBetManager {
    /**
     * Lifecycle owner for every observer and source of the fragment manager; null until init
     * succeeds and again after clear.
     */
    private BaseActivity activity;
    /**
     * View model that issues the bet list and bet result requests and exposes their LiveData.
     */
    private PCLiveVM mPresenter;
    /**
     * Room and match ids passed to every request and to each page fragment.
     */
    private LiveRoomParams params;
    /**
     * Header row inflated on the first non-empty bet list and reused for all later lists.
     */
    private View titleView;
    /**
     * Betting panel inflated on a header tap while the container is empty; showBetContent and
     * goneBetContent toggle it.
     */
    private View betContentView;
    /**
     * Becomes true only when the delayed addView of the header runs, so bus updates that arrive
     * earlier are dropped.
     */
    private boolean isTitleViewAdd = false;
    //包含竞猜tab和小标题的布局
    private LinearLayout layoutBetTitleContainer;
    /**
     * Host for the betting panel; an empty child list is what tells the header click to build the
     * panel.
     */
    private FrameLayout layoutBetContainer;
    /**
     * Header amount views, looked up again from titleView on each list result and updated in place
     * by bus events.
     */
    private TextView leftTitleNumTv;
    private TextView rightTitleNumTv;
    private TextView centerTitleTv;
    private ImageView backIv;//返回
    private ImageView ivDetail;//规则详情
    private TextView leftTabTv;//按胜负
    private TextView centerTabTv;//按单双
    private TextView rightTabTv;//按大小
    /**
     * Pager holding one BetWinRateFragment per supported bet type, in list order.
     */
    private ViewPager containerVp;
    /**
     * Wrappers of the three tabs, made visible only when a title exists for that position.
     */
    private FrameLayout leftContainerFl;
    private FrameLayout centerContainerFl;
    private FrameLayout rightContainerFl;
    /**
     * Tab titles and page fragments, appended together in initViewPager so index i of each list
     * describes the same page.
     */
    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Returns silently, storing nothing, if any argument is null; otherwise stores them, fires the
     * list and result requests, then registers the bus and view model observers.
     */
    public void init(BaseActivity activity, PCLiveVM presenter, LiveRoomParams params, LinearLayout layoutBetTitleContainer, FrameLayout layoutBetContainer) {
        if (activity == null || presenter == null || params == null || layoutBetTitleContainer == null || layoutBetContainer == null) {
            return;
        }
        this.activity = activity;
        this.mPresenter = presenter;
        this.params = params;
        this.layoutBetTitleContainer = layoutBetTitleContainer;
        this.layoutBetContainer = layoutBetContainer;
        mPresenter.getLiveBetInfoList(params.getRoomId(), params.getMatchId() + "");
        mPresenter.getLiveBetResult(params.getRoomId());
        bindEvent();
        observeVM();
    }

    /**
     * 根据金额，计算并设置双方比例显示
     *
     * @param leftNum
     * @param rightNum
     * @param leftAmount
     * @param rightAmount
     */
    public static void setTvWeight(TextView leftNum, TextView rightNum, long leftAmount, long rightAmount) {
        // Weights are shares of the total, with each side floored at about 15.4% so a small side
        // stays readable; for 10 against 90, leftRate 0.1 is below the floor, giving 0.1538 and
        // 0.8462, while 40 against 60 keeps 0.4 and 0.6.
        float leftWeight;
        float rightWeight;
        // Both zero would divide by zero, so equal weights of 1.0 split the row in half.
        if (leftAmount == 0 && rightAmount == 0) {
            leftWeight = rightWeight = (float) 1.0;
        } else {
            // The sum is held as a float so the two divisions below give fractions, not integer
            // results.
            float total = leftAmount + rightAmount;
            float leftRate = leftAmount / total;
            float rightRate = rightAmount / total;
            if (leftRate < 0.153846154f) {
                leftWeight = 0.153846154f;
                rightWeight = 0.846153846f;
            } else if (rightRate < 0.153846154f) {
                leftWeight = 0.846153846f;
                rightWeight = 0.153846154f;
            } else {
                leftWeight = leftRate;
                rightWeight = rightRate;
            }
        }
        // The casts require both views to sit directly in a LinearLayout; setting the params back
        // makes the new weights take effect on the next layout.
        LinearLayout.LayoutParams leftParams = (LinearLayout.LayoutParams) leftNum.getLayoutParams();
        leftParams.weight = leftWeight;
        LinearLayout.LayoutParams rightParams = (LinearLayout.LayoutParams) rightNum.getLayoutParams();
        rightParams.weight = rightWeight;
        leftNum.setLayoutParams(leftParams);
        rightNum.setLayoutParams(rightParams);
    }


    /**
     * The bus observers are tied to the activity's lifecycle, so they stop when it is destroyed;
     * the keys are global, so an event posted anywhere in the app reaches this room.
     */
    private void bindEvent() {
        if (activity == null) return;
        //广播，竞猜状态改变监听
        LiveEventBus.get("KEY_MAIN_BET_STATUS_CHANGE", Boolean.class).observe(activity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLogin) {
                // After clear has nulled the view model, status changes no longer trigger a
                // request.
                if (mPresenter == null || params == null || layoutBetContainer == null) return;
                mPresenter.getLiveBetInfoList(params.getRoomId(), params.getMatchId() + "");
            }
        });
        //广播，竞猜数据
        LiveEventBus.get("KEY_MAIN_BET_INFO", BetInfo.class).observe(activity, new Observer<BetInfo>() {
            @Override
            public void onChanged(BetInfo betInfo) {
                // Pushed totals overwrite only the header figures and count; the amounts are
                // divided by 100 before formatting, while the weights use the raw amounts, which
                // give the same ratio.
                if (betInfo == null || !isTitleViewAdd) return;
                leftTitleNumTv.setText(MainStrUtil.getWanStr(betInfo.getTotalLeftMoney() / 100));
                rightTitleNumTv.setText(MainStrUtil.getWanStr(betInfo.getTotalRightMoney() / 100));
                centerTitleTv.setText("参与竞猜" + betInfo.getGameCount() + "人");
                setTvWeight(leftTitleNumTv, rightTitleNumTv, betInfo.getTotalLeftMoney(), betInfo.getTotalRightMoney());
            }
        });
        //竞猜结果处理
        LiveEventBus.get("KEY_MAIN_BET_RESULT", Boolean.class).observe(activity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (mPresenter == null || params == null) return;
                // A result event only re-requests; whether the dialog appears is decided in
                // observeVM.
                mPresenter.getLiveBetResult(params.getRoomId());
            }
        });

    }

    /**
     * Failed results are ignored in both observers, so the header and any dialog state stay as
     * they were.
     */
    private void observeVM() {
        //获取竞猜列表
        mPresenter.betInfoListResult.observe(activity, new Observer<LiveDataResult<List<BetInfo>>>() {
            @Override
            public void onChanged(LiveDataResult<List<BetInfo>> result) {
                if (!result.isSuccessed()) return;
                List<BetInfo> data = result.getData();
                //更新竞猜标题栏
                initTitleView(activity, params, data);
            }
        });
        //竞猜赠送礼物
        mPresenter.betResultResult.observe(activity, new Observer<LiveDataResult<BetResultGiftData>>() {
            @Override
            public void onChanged(LiveDataResult<BetResultGiftData> result) {
                if (!result.isSuccessed()) return;
                BetResultGiftData data = result.getData();
                // The dialog needs positive winnings, a logged-in user and room params.
                if (data == null || data.getUserEarnsAllQZ() <= 0 || LoginManager.getUserInfo() == null || params == null)
                    return;
                // The key combines the result id, the room id and the user id, so each user is
                // tracked separately per result and room.
                String sharedId = data.getId() + params.getRoomId() + String.valueOf(LoginManager.getUid());
                //根据id、Uid判断是否已弹出过结果
                if (!SpUtil.getBoolean(sharedId)) {
                    showBetResultDialog(data);
                    // The flag is written right after the dialog is requested, so the result
                    // counts as shown even if it is dismissed at once.
                    SpUtil.put(sharedId, true);//保存弹出记录
                }
            }
        });
    }

    /**
     * Refreshes the header from the first BetInfo of the list; later entries matter only to the
     * pager built on tap.
     */
    private void initTitleView(Activity activity, LiveRoomParams params, List<BetInfo> betList) {
        if (activity == null || params == null || layoutBetTitleContainer == null || layoutBetContainer == null)
            return;
        // An empty list or null first entry hides both panel and header rather than removing them,
        // so a later non-empty list can show them again.
        if (betList == null || betList.isEmpty() || betList.get(0) == null) {
            goneBetContent();
            try {
                if (titleView != null) {
                    titleView.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        BetInfo bet = betList.get(0);
        // Inflated only once; later calls reuse the same view and just rebind its data.
        if (titleView == null) {
            titleView = View.inflate(activity, R.layout.main_layout_live_bet_title, null);
            //延时添加标题栏
            layoutBetTitleContainer.postDelayed(() -> {
                layoutBetTitleContainer.addView(titleView, 0);
                isTitleViewAdd = true;
            }, 500L);
        }
        titleView.setVisibility(View.VISIBLE);
        ImageView leftLogoIv = titleView.findViewById(R.id.iv_bet_left_team_icon);
        TextView leftTeamTv = titleView.findViewById(R.id.tv_bet_left_team_name);
        leftTitleNumTv = titleView.findViewById(R.id.tv_bet_left_num);
        ImageView rightLogoIv = titleView.findViewById(R.id.iv_bet_right_team_icon);
        TextView rightTeamTv = titleView.findViewById(R.id.tv_bet_right_team_name);
        rightTitleNumTv = titleView.findViewById(R.id.tv_bet_right_num);
        centerTitleTv = titleView.findViewById(R.id.tv_bet_num_prompt);
        //加载主客队徽
        ImgLoadUtil.loadWrapTeamLogo(activity, bet.getHostLogo(), leftLogoIv);
        leftTeamTv.setText(bet.getHostTeamName());
        leftTitleNumTv.setText(MainStrUtil.getWanStr(bet.getTotalLeftMoney() / 100));
        ImgLoadUtil.loadWrapTeamLogo(activity, bet.getGuestLogo(), rightLogoIv);
        rightTeamTv.setText(bet.getGuestTeamName());
        rightTitleNumTv.setText(MainStrUtil.getWanStr(bet.getTotalRightMoney() / 100));
        centerTitleTv.setText("参与竞猜" + bet.getGameCount() + "人");
        //根据状态设置双方选中
        if (bet.getStatus() == 2) {
            leftTitleNumTv.setSelected(false);
            rightTitleNumTv.setSelected(true);
        } else if (bet.getStatus() == 3) {
            leftTitleNumTv.setSelected(true);
            rightTitleNumTv.setSelected(false);
        }
        setTvWeight(leftTitleNumTv, rightTitleNumTv, bet.getTotalLeftMoney(), bet.getTotalRightMoney());
        // The listener is replaced on every list and captures that call's list, but the panel is
        // built only while the container is empty, so later lists do not rebuild it.
        titleView.setOnClickListener(v -> {
            //初始化投注内容布局
            if (layoutBetContainer.getChildCount() == 0) {
                setBetContentView(layoutBetContainer, betList);
            }
            showBetContent();
        });
    }

    /**
     * setListener must follow initContentView because it uses the views found there; any exception
     * is printed and the panel may remain partly built.
     */
    private void setBetContentView(ViewGroup viewGroup, List<BetInfo> betList) {
        try {
            betContentView = View.inflate(activity, R.layout.main_layout_live_bet, null);
            viewGroup.addView(betContentView);
            initContentView(betList);
            setListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initContentView(List<BetInfo> betList) {
        backIv = betContentView.findViewById(R.id.iv_bet_match_back);
        ivDetail = betContentView.findViewById(R.id.iv_bet_content_title_right);
        leftTabTv = betContentView.findViewById(R.id.tv_bet_content_left);
        centerTabTv = betContentView.findViewById(R.id.tv_bet_content_center);
        rightTabTv = betContentView.findViewById(R.id.tv_bet_content_right);
        containerVp = betContentView.findViewById(R.id.vp_live_bet_content_container);
        leftContainerFl = betContentView.findViewById(R.id.fl_bet_left_container);
        centerContainerFl = betContentView.findViewById(R.id.fl_bet_center_container);
        rightContainerFl = betContentView.findViewById(R.id.fl_bet_right_container);
        //按胜负
        leftTabTv.setSelected(true);
        initViewPager(betList);
    }

    private void setListener() {
        //返回
        backIv.setOnClickListener(v -> {
            // Back only hides the panel; it stays in the container and is reused on the next
            // header tap.
            goneBetContent();
        });
        //规则详情
        ivDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url;
                // The host is picked by build mode, checked as dev, test, beta, then the default;
                // the current time in milliseconds is appended as a query value so each opened URL
                // differs.
                if (DebugUtils.isDevModel()) {
                    url = "https://dev.app-host.example";
                } else if (DebugUtils.isTestModel()) {
                    url = "https://test.app-host.example";
                } else if (DebugUtils.isBetaModel()) {
                    url = "https://beta.app-host.example";
                } else {
                    url = "https://www.app-host.example";
                }
                //竞猜规则说明页
                WebActivity.start(v.getContext(), url + "/guess-help.html?t=" + System.currentTimeMillis(), "", true, 1);
            }
        });
        //按胜负
        leftTabTv.setOnClickListener(v -> {
            // The three tabs map to pager indices 0, 1 and 2.
            selectTabTv(leftTabTv, 0);
        });
        //按单双
        centerTabTv.setOnClickListener(v -> {
            selectTabTv(centerTabTv, 1);
        });
        //按大小
        rightTabTv.setOnClickListener(v -> {
            selectTabTv(rightTabTv, 2);
        });
    }

    /**
     * Builds one page per bet of type 1, 2 or 3 in list order and skips other types; a list of
     * types 1 and 3 gives two pages, with 按大小 on the center tab.
     */
    private void initViewPager(List<BetInfo> betList) {
        if (betList == null || betList.isEmpty() || params == null) return;
        for (BetInfo betInfo : betList) {
            //按照类型 1=按胜负 2=按单双 3=按大小
            switch (betInfo.getType()) {
                case 1:
                    titleList.add("按胜负");
                    fragmentList.add(BetWinRateFragment.newInstance(1, params.getRoomId(), params.getMatchId() + ""));
                    break;
                case 2:
                    titleList.add("按单双");
                    fragmentList.add(BetWinRateFragment.newInstance(2, params.getRoomId(), params.getMatchId() + ""));
                    break;
                case 3:
                    titleList.add("按大小");
                    fragmentList.add(BetWinRateFragment.newInstance(3, params.getRoomId(), params.getMatchId() + ""));
                    break;
            }
        }
        // Titles and fragments are added in pairs, so this test stops only when nothing matched,
        // leaving the tabs and adapter unset.
        if (titleList.isEmpty() || fragmentList.isEmpty() || titleList.size() != fragmentList.size())
            return;
        leftTabTv.setText(titleList.get(0));
        // Tab wrappers past the number of titles keep whatever visibility the layout gives them.
        leftContainerFl.setVisibility(View.VISIBLE);
        if (titleList.size() > 1) {//有中间
            centerTabTv.setText(titleList.get(1));
            centerContainerFl.setVisibility(View.VISIBLE);
        }
        if (titleList.size() > 2) {//有右边
            rightTabTv.setText(titleList.get(2));
            rightContainerFl.setVisibility(View.VISIBLE);
        }
        CommonFragmentStateAdapter adapter = new CommonFragmentStateAdapter(activity.getSupportFragmentManager(), fragmentList);
        containerVp.setAdapter(adapter);
        // The offscreen limit equals the page count, so every page stays alive while switching
        // tabs.
        containerVp.setOffscreenPageLimit(fragmentList.size());
    }

    /**
     * 更新TabTv选择状态
     *
     * @param selectedTabTv
     * @param pagerIndex
     */
    private void selectTabTv(TextView selectedTabTv, int pagerIndex) {
        leftTabTv.setSelected(false);
        centerTabTv.setSelected(false);
        rightTabTv.setSelected(false);
        selectedTabTv.setSelected(true);
        // A tab with no page keeps its highlight but the pager does not move, since the index is
        // checked against the page count.
        if (pagerIndex < fragmentList.size()) {
            containerVp.setCurrentItem(pagerIndex);
        }
    }

    private void showBetResultDialog(BetResultGiftData data) {
        // Skips the dialog once clear has nulled the activity.
        if (activity == null) return;
        new LiveBetResultDialog().setBetResultGiftData(data).showDialog(activity.getSupportFragmentManager());
    }

    /**
     * Drops the two references so bus callbacks stop making requests; views stay attached and
     * observers end with the activity's lifecycle.
     */
    public void clear() {
        activity = null;
        mPresenter = null;
    }

    private void showBetContent() {
        // Does nothing before the panel has been inflated; any exception from the visibility
        // change is only printed.
        try {
            if (betContentView != null) {
                betContentView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void goneBetContent() {
        try {
            if (betContentView != null) {
                betContentView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
