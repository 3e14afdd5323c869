/*
 * Runs the match home screen. It builds a ViewPager of tabs: world cup leagues first, then
 * football, basketball, e-sports and "其他", each added only when its config allows. It keeps a
 * sport code and a push chat-room id in step with the selected tab, and it shows or hides the
 * filter, score-mode, search and "回查" controls in the top bar. initView finds the views that
 * bindEvent later wires to listeners and LiveEventBus observers, and initData joins the football
 * room and builds the pager. Each page change runs onPageSelected, which updates the controls and
 * calls setTab. setTab maps the tab title to a sport code, hands that code to MatchHomeDataManager
 * and PushUtils, and ends in joinChatRoom, which uses the mRoomId/mLastRoomId pair to leave the
 * old room and join the new one.
 */
package com.dq17.ballworld.score.ui.home.ui;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.dq17.ballworld.score.common.MatchFilterConstants;
import com.dq17.ballworld.score.common.event.MatchAttentionEvent;
import com.dq17.ballworld.score.component.manager.MatchPushManager;
import com.dq17.ballworld.score.ui.match.filter.MatchFilterActivity;
import com.dq17.ballworld.score.ui.match.manager.MatchHomeDataManager;
import com.dq17.ballworld.score.ui.match.scorelist.ui.MatchCollectionListActivity;
import com.dq17.ballworld.score.ui.match.scorelist.ui.MatchOtherFragment;
import com.dq17.ballworld.score.ui.match.scorelist.ui.basketball.BasketballIndexFragment;
import com.dq17.ballworld.score.ui.match.scorelist.ui.football.FootballIndexFragment;
import com.dq17.ballworld.score.ui.match.scorelist.ui.worldcup.WorldCupFragmentFactory;
import com.dq17.ballworld.score.ui.match.widget.ScoreModelSelectionView;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.skin.support.content.res.SkinCompatResources;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.base.event.TimeToRefreshScoreDataEvent;
import com.yb.ballworld.baselib.api.WorldCupDataManager;
import com.yb.ballworld.baselib.api.data.WorldCupBean;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.common.base.BaseFragment;
import com.yb.ballworld.common.base.CommonFragmentStateAdapter;
import com.yb.ballworld.common.base.LifecycleHandler;
import com.yb.ballworld.common.im.ImPushParser;
import com.yb.ballworld.common.im.iminterface.PushUtils;
import com.yb.ballworld.common.statusbar.StatusBarUtils;
import com.yb.ballworld.common.thirdparty.umeng.UmengUtil;
import com.yb.ballworld.common.utils.OnMultiClickListener;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.config.match.MatchBasketballConfig;
import com.yb.ballworld.config.match.MatchConfig;
import com.yb.ballworld.config.match.MatchFootballConfig;
import com.yb.ballworld.config.match.MatchOtherConfig;
import com.yb.ballworld.manager.MatchNoticeManager;
import com.yb.ballworld.match.ui.MatchHomeESportsFragment;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.utils.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛事
 */
@Route(path = "/SCORE/MatchHomeFragment")
public class MatchHomeFragment extends BaseFragment {

    /**
     * Starts at 0 and is then set by onPageSelected. The filter click, the hide-filter observer
     * and joinChatRoom read it, so the setTab call in onPageSelected comes after it is updated.
     */
    private int mPosition;//当前选中的tab下标
    private ViewPager viewPager;
    private SlidingTabLayout scoreTabLayout;
    private ScoreModelSelectionView scoreModelSelectionView;
    private FrameLayout rl_esport_guide;
    private ImageView ivMatchFilter;
    private ImageView homeSearchIv;
    private ImageView ivSortFilter;
    private TextView tvMatchSchedule;
    private RelativeLayout rlSkinLayout;
    /**
     * Room to leave on the next switch. Each switch copies mRoomId here before looking up the new
     * id, and joinChatRoom leaves it only when the two differ.
     */
    private long mLastRoomId = 0L;
    private long mRoomId = 0L;
    /**
     * Tab to open first, read from the "currentTab" argument in initViewPagerInfo.
     */
    private int currentPage = 0; //当前tab下标 默认 0
    private int count = 0;
    /**
     * Sport code of the selected tab: 1 football, 2 basketball, 5 tennis, 3 baseball, -2 e-sports,
     * -1 hot. It is static, so every instance of this fragment shares it, and initView resets it
     * to 1.
     */
    private static int postionType = 1;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();//tabName
    /**
     * True when football config turns the filter off. It overrides the filter icon whenever a
     * football-like tab is shown.
     */
    private boolean hideFootballFilter = false; //隐藏足球筛选
    /**
     * When true, the filter icon is hidden on the "篮球" tab in onPageSelected and in the
     * hide-filter observer.
     */
    private boolean hideBasketballFilter = false; //隐藏篮球筛选
    private Handler handler = null;
    /**
     * E-sports list layout flag. Each "KEY_change_esport_Typesetting" event replaces it and
     * persists it through MatchNoticeManager.
     */
    private boolean isHorizontalSport = true; // 1、是否是横排列的赛事集合 2、默认是横排列
    /**
     * Page indexes of the sport tabs. initViewPagerInfo overwrites each one with its real index
     * when it adds that tab; otherwise the default here stays. onPageSelected, changeTopBg and
     * joinChatRoom compare page positions against them.
     */
    int football_pos = 0;
    int basketball_pos = 1;
    int tennisball_pos = 3;
    int esport_pos = 2;//显示电竞的位置，开关关了，位置就往前移
    /**
     * Sub-sport of the "其他" tab, either 5 (tennis) or 3 (baseball). KEY_MATCH_BASE_TENNIS sets it,
     * and setTab reads it so that coming back to that tab rejoins the same sport's room.
     */
    private int baseAndTennisType = 5;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_score_main;
    }

    @Override
    protected void initView() {
        // Both delayed jobs, the offscreen page limit and the delayed room join, are skipped while
        // this is null.
        handler = new LifecycleHandler(this);
        rlSkinLayout = findView(R.id.rl_skin_bg_match_layout);
        viewPager = findView(R.id.viewPager);
        scoreTabLayout = findView(R.id.scoreTabLayout);
        scoreModelSelectionView = findView(R.id.scoreModelSelectionView);
        rl_esport_guide = findView(R.id.rl_esport_guide);
        ivMatchFilter = findView(R.id.ivMatchFilter);
        tvMatchSchedule = findView(R.id.tvMatchSchedule);
        homeSearchIv = findView(R.id.iv_match_home_search);
        ivSortFilter = findView(R.id.ivSortFilter);

        // postionType is static, so it is set back to football before the filter buttons are
        // derived from it.
        postionType = 1;
        scoreTabLayout.setGradientIndicatorDrawable(R.drawable.indicator_info_home);
        //初始化顶部赛事筛选按钮 与赛事切换一致
        if (1 == postionType) {
            // Hidden when the master filter switch is off, or when both the match and odds filters
            // are off. For example, with master on, match off and odds off, hideFootballFilter
            // becomes true and the icon is GONE.
            hideFootballFilter = !MatchFootballConfig.isShowMatchFilter() || (!MatchFootballConfig.isShowMatchFilterMatch() && !MatchFootballConfig.isShowMatchFilterOdd());
            ivMatchFilter.setVisibility(hideFootballFilter ? View.GONE : View.VISIBLE);
            // The score-mode button is only offered for football.
            ivSortFilter.setVisibility(View.VISIBLE);
        } else if (2 == postionType) {
            hideBasketballFilter = !MatchBasketballConfig.isShowMatchFilter() || !MatchBasketballConfig.isShowMatchFilterMatch();
            ivMatchFilter.setVisibility(hideBasketballFilter ? View.GONE : View.VISIBLE);
            ivSortFilter.setVisibility(View.GONE);
        } else {
            ivMatchFilter.setVisibility(View.VISIBLE);
            ivSortFilter.setVisibility(View.GONE);
        }
        // Top padding equal to the status bar height keeps the tab bar below the system bar.
        rlSkinLayout.setPadding(0, StatusBarUtils.getStatusBarHeight(mContext), 0, 0);
    }

    private void goMatchCollectionListActivity() {
        // Passes the current postionType, so the collection list opens for the sport of the
        // selected tab.
        MatchCollectionListActivity.start(getActivity(), postionType);
    }

    @Override
    protected void bindEvent() {
        // Switches the "其他" tab between tennis (1 gives 5) and baseball (2 gives 3). Any other
        // value still writes the unchanged postionType to the data manager; the room of the chosen
        // sport is joined here and the previous one left.
        LiveEventBus.get("KEY_MATCH_BASE_TENNIS", Integer.class).observe(this, type -> {
            // Stays empty unless type is 1 or 2, and then no Umeng page event is sent.
            String name = "";
            // Saves the current room so that joinChatRoom can leave it if the new sport's room
            // differs.
            mLastRoomId = mRoomId;
            if (type == 1) {
                ImPushParser.receiveWhichOne(5);
                mRoomId = PushUtils.getInstance().getListRoomId(5);
                PushUtils.getInstance().setSportType(5);
                postionType = 5;
                baseAndTennisType = 5;
                name = "首页-赛事-网球";
            } else if (type == 2) {
                ImPushParser.receiveWhichOne(3);
                mRoomId = PushUtils.getInstance().getListRoomId(3);
                PushUtils.getInstance().setSportType(3);
                postionType = 3;
                baseAndTennisType = 3;
                name = "首页-赛事-棒球";
            }
            if (!TextUtils.isEmpty(name)) {
                UmengUtil.pageEvent1(getContext(), name);
            }
            // Runs for any type, so MatchHomeDataManager always receives the latest postionType,
            // whether or not it changed.
            MatchHomeDataManager.getInstance().setSportType(postionType);
            joinChatRoom();
        });
        LiveEventBus.get("MATCH_LIST_CHANGE", Integer.class)
                .observe(this, sportType -> {
                    // Maps the e-sports game code to a push sport type: CS to 101, LOL to 102, KOG
                    // to 103, and any other code to 104, the same type setTab uses for the general
                    // e-sports tab.
                    int sportType1;
                    if (MatchEnum.CS.code == sportType) {
                        sportType1 = 101;
                    } else if (MatchEnum.KOG.code == sportType) {
                        sportType1 = 103;
                    } else if (MatchEnum.LOL.code == sportType) {
                        sportType1 = 102;
                    } else {
                        sportType1 = 104;
                    }
                    ImPushParser.receiveWhichOne(sportType1);
                    // Same pattern as setTab: keep the old room id, look up the new one, then let
                    // joinChatRoom switch rooms.
                    mLastRoomId = mRoomId;
                    mRoomId = PushUtils.getInstance().getListRoomId(sportType1);
                    PushUtils.getInstance().setSportType(sportType1);
                    joinChatRoom();
                });

        //热门搜索
        homeSearchIv.setOnClickListener(view -> startActivity(new Intent(getActivity(), HotSearchActivity.class)));

        LiveEventBus.get("KEY_change_esport_Typesetting", Boolean.class)
                .observe(this, isSort -> {
                    isHorizontalSport = isSort;
                    // Written through MatchNoticeManager so the chosen layout persists.
                    MatchNoticeManager.putListTypeSetting(isHorizontalSport);
                });
        //顶部导航的比赛赛事栏
        scoreTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                changeTopBg(position);
            }

            @Override
            public void onTabReselect(int position) {
                // Tapping the selected tab again asks the lists to reload through
                // "KEY_DataRefresh" instead of switching pages.
                LiveEventBus.get("KEY_DataRefresh", Boolean.class).post(true);
            }
        });
        // Toggles the "回查" button; see openOrCloseFilterIconObserver.
        LiveEventBus.get("KEY_MatchFilterEvent1", Boolean.class).observe(this,
                openOrCloseFilterIconObserver);

        LiveEventBus.get("key_hide_filter_button", Boolean.class).observe(this,
                goneButton -> {
                    // A null payload counts as false and hides the filter icon.
                    if (goneButton == null) {
                        goneButton = false;
                    }
                    if (!goneButton) {
                        ivMatchFilter.setVisibility(View.GONE);
                    } else {
                        // Shows the icon on any page after index 0, or on index 0 when football is
                        // the first tab. It stays hidden on a first world cup tab, where
                        // football_pos is above 0. The football and basketball config flags can
                        // still hide it afterwards.
                        if (mPosition > 0 || football_pos == 0) {
                            ivMatchFilter.setVisibility(View.VISIBLE);
                            // 处理 足球、篮球是否隐藏筛选
                            if (1 == postionType) {
                                ivMatchFilter.setVisibility(hideFootballFilter ? View.GONE : View.VISIBLE);
                            } else if (2 == postionType) {
                                ivMatchFilter.setVisibility(hideBasketballFilter ? View.GONE : View.VISIBLE);
                            }
                        } else {
                            ivMatchFilter.setVisibility(View.GONE);
                        }
                    }

                });
        //顶部滚轴的筛选按钮
        ivMatchFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the title at mPosition, so titleList must have an entry at that index when
                // the icon is clicked.
                String title = titleList.get(mPosition);
                // The e-sports filter is handled inside the e-sports page through the
                // "MATCH_MATCH_FILTER" event. Every other tab opens MatchFilterActivity with the
                // type, status and date of the current match bean.
                if ("电竞".equals(title)) {
                    LiveEventBus.get("MATCH_MATCH_FILTER", String.class).post("");
                } else {
                    MatchFilterActivity.startToMatchFilter(getActivity(), getSportType(),
                            getSportStatus(), getMatchDate());
                }
            }
        });
        //顶部滚轴的比分模式切换按钮
        ivSortFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scoreModelSelectionView.show();
            }
        });
        scoreModelSelectionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the selection view outside an option closes it; option picks arrive
                // through the listener set below.
                scoreModelSelectionView.hide();
            }
        });
        //筛选用户配置信息
        if (!MatchFootballConfig.isBiFenMoShi()) {
            // When football score-mode config is off, mode 0 is forced and saved under
            // "f_score_model", so the icon below always shows mode 0's image.
            Constants.ScoreSetConstant.Companion.setScore_model(0);
            SpUtil.put("f_score_model", 0);
        }
        int score_model = Constants.ScoreSetConstant.Companion.getScore_model();
        // Modes 0, 1 and 2 each have their own icon; any other value leaves the button's current
        // image.
        if (score_model == 0) {
            ivSortFilter.setImageResource(R.drawable.top_cjiamtongbifen);
        } else if (score_model == 1) {
            ivSortFilter.setImageResource(R.drawable.top_bifen);
        } else if (score_model == 2) {
            ivSortFilter.setImageResource(R.drawable.top_jiaoqiuzhishu);
        }
        scoreModelSelectionView.setOnScoreModeSelectionListener(new ScoreModelSelectionView.OnScoreModeSelectionListener() {
            @Override
            public void onScoreModeSelection(ScoreModelSelectionView.ScoreModeSelection item, boolean isSelected) {
                scoreModelSelectionView.hide();
                // Same mode-to-icon mapping as above, kept in step with the picked item.
                if (item.scoreMode == 0) {
                    ivSortFilter.setImageResource(R.drawable.top_cjiamtongbifen);
                } else if (item.scoreMode == 1) {
                    ivSortFilter.setImageResource(R.drawable.top_bifen);
                } else if (item.scoreMode == 2) {
                    ivSortFilter.setImageResource(R.drawable.top_jiaoqiuzhishu);
                }
                // 刷新列表分数显示
                if(isSelected)LiveEventBus.get("key_home_sort_event", Boolean.class).post(true);
            }
        });
        tvMatchSchedule.setOnClickListener(v -> {
            // Acts only when the text is "回查". The filter observer and the default branch of
            // onPageSelected set that text.
            if (tvMatchSchedule.getText().equals("回查")) {
                goMatchCollectionListActivity();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Maps the page to a filter sport id: football 1, basketball 2, "其他" 5, and 0 for
                // any other page. With all four sport tabs and no world cup tabs, page 3 is "其他"
                // and gives 5.
                int tabPos = 0;
                if (position == football_pos) {
                    tabPos = 1;
                } else if (position == basketball_pos) {
                    tabPos = 2;
                } else if (position == tennisball_pos) {
                    tabPos = 5;
                }
                // The e-sports page posts 6 on "KEY_BAR_SCOLL_TOTAST"; other pages call
                // MatchFilterConstants.show with tabPos and the current sport status.
                if (position == esport_pos) {
                    LiveEventBus.get("KEY_BAR_SCOLL_TOTAST").post(6);
                } else {
                    MatchFilterConstants.show(getContext(), tabPos, getSportStatus());
                }
                WorldCupBean worldCupBean = WorldCupDataManager.getInstance().containsName(titleList.get(position));
                // && binds tighter than ||. The score-mode button shows on the football tab when
                // it is not a world cup league, or on a world cup tab whose sport type is 1;
                // otherwise it hides and its panel closes.
                if (tabPos == 1 && worldCupBean == null || worldCupBean != null && worldCupBean.getSportType() == 1) {
                    ivSortFilter.setVisibility(View.VISIBLE);
                } else {
                    ivSortFilter.setVisibility(View.GONE);
                    scoreModelSelectionView.hide();
                }
                // Must be set before setTab runs, because joinChatRoom decides between the two
                // room paths from mPosition.
                mPosition = position;
                //设置是否显示电竞引导功能
                rl_esport_guide.setVisibility(View.GONE);
                // postionType still holds the previous tab's code here, because setTab updates it
                // a few lines below. Code 3 goes to "KEY_FAST_ATTENTION", and every other code
                // goes to "KEY_MATCH_ATTENTION_EVENT".
                if (3 != postionType) {
                    LiveEventBus.get("KEY_MATCH_ATTENTION_EVENT", MatchAttentionEvent.class)
                            .post(new MatchAttentionEvent(postionType));
                } else {
                    LiveEventBus.get("KEY_FAST_ATTENTION").post(new MatchAttentionEvent(postionType));
                }
                // Switches the sport code and push room for the new page before the filter icon
                // rules below run.
                setTab(position);
                String currPage = titleList.get(position);
                MatchHomeDataManager.setSocreCurrPage(currPage);
                tvMatchSchedule.setVisibility(View.GONE);
                // Status 4 or any world cup tab hides the filter by default. The title checks that
                // follow can override this.
                if (getSportStatus() == 4 || worldCupBean != null) {
                    ivMatchFilter.setVisibility(View.GONE);
                } else {
                    ivMatchFilter.setVisibility(View.VISIBLE);
                }
                ivMatchFilter.setImageResource(R.drawable.top_icon_saixuan);
                if ("篮球".equals(currPage)) {
                    ivMatchFilter.setVisibility(hideBasketballFilter ? View.GONE : View.VISIBLE);
                } else if ("电竞".equals(currPage)) {
                    ivMatchFilter.setVisibility(View.VISIBLE);
                    // The e-sports guide shows only while the "MATCH_ESPORT_GUIDE" flag is unset.
                    // After 10000 ms it hides and sets the flag, so it appears once unless the
                    // flag is cleared.
                    boolean esport_match_guide = SpUtil.getBoolean("MATCH_ESPORT_GUIDE");
                    if (!esport_match_guide) {
                        rl_esport_guide.setVisibility(View.VISIBLE);
                        rl_esport_guide.postDelayed(() -> {
                            rl_esport_guide.setVisibility(View.GONE);
                            SpUtil.put("MATCH_ESPORT_GUIDE", true);
                        }, 10000);
                    }
                } else if ("热门".equals(currPage)) {
                    // The hot tab reuses the filter button with the data-library icon.
                    homeSearchIv.setVisibility(View.VISIBLE);
                    ivMatchFilter.setVisibility(View.VISIBLE);
                    ivMatchFilter.setImageResource(R.drawable.icon_icon_ziliaoku);
                } else {
                    //底下日程按钮恢复默认
                    tvMatchSchedule.setText("回查");
                    tvMatchSchedule.setBackgroundResource(R.drawable.ziliaoku_icon_4);
                    tvMatchSchedule.setTextColor(SkinCompatResources.getColor(mContext, R.color.color_skin_txt));
                    // Covers football, "其他" and world cup titles. The icon is hidden when football
                    // filtering is off, or on a world cup tab when football is not at index 0;
                    // otherwise it is visible.
                    ivMatchFilter.setVisibility(hideFootballFilter ? View.GONE : (worldCupBean != null && football_pos != 0 ? View.GONE : View.VISIBLE));
                }
            }
        });
        //电竞引导层监听事件
        rl_esport_guide.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                rl_esport_guide.setVisibility(View.GONE);
                SpUtil.put("MATCH_ESPORT_GUIDE", true);
            }
        });
    }
    //筛选状态变化时切换回查按钮的显示
    private Observer openOrCloseFilterIconObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean aBoolean) {
            if (!aBoolean) {
                tvMatchSchedule.setText("回查");
                if (postionType == 5 || postionType == 3 || postionType == 1 || postionType == 2) {
                    tvMatchSchedule.setVisibility(View.VISIBLE);
                } else {
                    tvMatchSchedule.setVisibility(View.GONE);
                }
            } else {
                tvMatchSchedule.setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected void initData() {
        // Starts with the football room as both the current and the previous id, so joinChatRoom
        // has nothing to leave the first time.
        mLastRoomId = mRoomId = PushUtils.getInstance().getListRoomId(1);
        // mPosition is still 0 here, and esport_pos still holds its default 2, so this joins both
        // the football and basketball rooms.
        joinChatRoom();
        initViewPagerInfo();//设置viewpager
    }

    /**
     * These three getters read MatchHomeDataManager's current match bean for the filter screen and
     * visibility checks.
     */
    private int getSportType() {
        return MatchHomeDataManager.getInstance().getCurrMatchBean().sportType;
    }

    private int getSportStatus() {
        return MatchHomeDataManager.getInstance().getCurrMatchBean().sportStatus;
    }

    private String getMatchDate() {
        return MatchHomeDataManager.getInstance().getCurrMatchBean().matchDate;
    }

    private void initViewPagerInfo() {
        // Both lists are rebuilt from scratch, and each tab position is recorded as it is added.
        titleList.clear();
        fragments.clear();
        List<WorldCupBean> worldCupBeans = WorldCupDataManager.getInstance().getWorldCupBeans();
        // World cup tabs come first, so the sport tabs shift right. With two leagues and all
        // sports on: leagues at 0 and 1, football 2, basketball 3, e-sports 4, "其他" 5.
        if (worldCupBeans != null && worldCupBeans.size() > 0) {
            for (WorldCupBean bean : worldCupBeans) {
                BaseFragment baseFragment = WorldCupFragmentFactory.buildWorldCupFragment(bean);
                // A league is added only when its bean and its fragment are both non-null, which
                // keeps titles and fragments at matching indexes.
                if (bean != null && baseFragment != null) {
                    titleList.add(bean.getLeagueName());
                    fragments.add(baseFragment);
                }
            }
            // The first page is a world cup league, so the score-mode button follows its sport
            // type and the filter icon is hidden.
            if (worldCupBeans.get(0).getSportType() == 1) {
                ivSortFilter.setVisibility(View.VISIBLE);
            } else {
                ivSortFilter.setVisibility(View.GONE);
            }
            ivMatchFilter.setVisibility(View.GONE);
        }
        // Each sport tab records its index as titleList.size() - 1, right after it is appended.
        if (MatchConfig.isShowFootball()) {
            titleList.add("足球");
            fragments.add(FootballIndexFragment.newInstance());
            football_pos = titleList.size() - 1;
        }
        if (MatchConfig.isShowBasketball()) {
            titleList.add("篮球");
            fragments.add(BasketballIndexFragment.newInstance());
            basketball_pos = titleList.size() - 1;
        }
        if (MatchConfig.isShowEsport()) {
            titleList.add("电竞");
            fragments.add(new MatchHomeESportsFragment());
            esport_pos = titleList.size() - 1;
        }
        if (MatchOtherConfig.isShow()) {
            titleList.add("其他");
            fragments.add(MatchOtherFragment.newInstance());
            tennisball_pos = titleList.size() - 1;
        }

        CommonFragmentStateAdapter adapter = new CommonFragmentStateAdapter(getChildFragmentManager(), fragments, titleList);
        viewPager.setAdapter(adapter);
        scoreTabLayout.setViewPager(viewPager, titleList);
        // Defaults to 0 when the "currentTab" argument is missing.
        currentPage = getArguments().getInt("currentTab", 0);
        if (currentPage == 0 && football_pos == 0)
            ivSortFilter.setVisibility(View.VISIBLE);
        if (getActivity() != null)
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Selects currentPage only when it is a valid index, so an out-of-range
                        // argument leaves the pager on its first page.
                        if (titleList != null && !titleList.isEmpty() && titleList.size() > currentPage) {
                            scoreTabLayout.onPageSelected(currentPage);
                            viewPager.setCurrentItem(currentPage);
                            String currPage = titleList.get(currentPage);
                            MatchHomeDataManager.getInstance().setSocreCurrPage(currPage);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Keeps every page except one alive offscreen; with 6 tabs the limit is 5.
                        // ViewPager treats values below 1 as 1, so an empty list still works.
                        viewPager.setOffscreenPageLimit(fragments.size() - 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 500);
        }

        //设置底部tab
        scoreTabLayout.setCurrentTab(currentPage);
        // Sets the header background to match the initial tab, because no tab-select callback has
        // fired yet.
        changeTopBg(currentPage);
    }

    //显示顶部背景图
    private void changeTopBg(int position) {
        // Sport tabs get skin_bg_main_top, and every other index, such as a world cup league, gets
        // skin_bg_main_top_3.
        if (position == football_pos || position == basketball_pos || position == tennisball_pos || position == esport_pos) {
            rlSkinLayout.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.skin_bg_main_top));
        } else {
            rlSkinLayout.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.skin_bg_main_top_3));
        }

    }

    //设置参数 并且加入房间号
    private void setTab(int position) {
        // The current room is saved before the range check, so an early return still moves mRoomId
        // into mLastRoomId.
        mLastRoomId = mRoomId;
        if (titleList.size() <= position)
            return;
        String title = titleList.get(position);
        if ("足球".equals(title)) {
            ImPushParser.receiveWhichOne(1);
            mRoomId = PushUtils.getInstance().getListRoomId(1);
            PushUtils.getInstance().setSportType(1);
            postionType = 1;
        } else if ("篮球".equals(title)) {
            ImPushParser.receiveWhichOne(2);
            mRoomId = PushUtils.getInstance().getListRoomId(2);
            PushUtils.getInstance().setSportType(2);
            postionType = 2;
        } else if ("电竞".equals(title)) {
            // E-sports uses the general push type 104. MATCH_LIST_CHANGE can later switch it to a
            // game-specific type.
            postionType = -2;
            ImPushParser.receiveWhichOne(104);
            mRoomId = PushUtils.getInstance().getListRoomId(104);
            PushUtils.getInstance().setSportType(104);
        } else if ("热门".equals(title)) {
            // The hot tab has no room of its own; mRoomId keeps its previous value, so
            // joinChatRoom rejoins the same room.
            postionType = -1;
        } else if ("其他".equals(title)) {
            // Restores whichever "其他" sport was last chosen through KEY_MATCH_BASE_TENNIS, tennis
            // by default.
            if (baseAndTennisType == 5) {
                ImPushParser.receiveWhichOne(5);
                mRoomId = PushUtils.getInstance().getListRoomId(5);
                PushUtils.getInstance().setSportType(5);
                postionType = 5;
            } else if (baseAndTennisType == 3) {
                ImPushParser.receiveWhichOne(3);
                mRoomId = PushUtils.getInstance().getListRoomId(3);
                PushUtils.getInstance().setSportType(3);
                postionType = 3;
            }
        }
        // Saves the selected tab title under "CUR_HOME_TAB_NAME".
        SpUtil.put("CUR_HOME_TAB_NAME", title);
        MatchHomeDataManager.getInstance().setSportType(postionType);
        sendUmengPageEvent(position);
        LiveEventBus.get("KEY_TimeToRefreshScoreData", TimeToRefreshScoreDataEvent.class).post(new TimeToRefreshScoreDataEvent());
        // Called last, after postionType and mRoomId are both updated for the new tab.
        joinChatRoom();

    }

    //加入房间
    private void joinChatRoom() {
        //如果位置不大于2，就加入足球和篮球房间
        // The e-sports tab is excluded: it joins its own room below, even at position 2.
        if (mPosition <= 2 && mPosition != esport_pos) {
            MatchPushManager.getInstance().joinChatRoom(PushUtils.getInstance().getListRoomId(1));
            MatchPushManager.getInstance().joinChatRoom(PushUtils.getInstance().getListRoomId(2));
        } else {
            // The leave happens right away, and the join is delayed 300 ms through the lifecycle
            // handler. For example, moving from football to tennis at index 3 leaves the football
            // room and then joins the tennis room. The first branch joins football and basketball
            // without leaving any room.
            if (mRoomId != mLastRoomId) MatchPushManager.getInstance().leaveChatRoom(mLastRoomId);
            if (handler != null){
                // No room is joined in this branch if handler is null.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MatchPushManager.getInstance().joinChatRoom(mRoomId);
                    }
                }, 300);
            }
        }
    }

    /**
     * 友盟统计页面进入事件
     * @param position 切换到的下标
     */
    private void sendUmengPageEvent(int position) {
        // Tabs with no mapping here, such as "其他" or a world cup league, still send an event with
        // an empty page name.
        if (titleList.size() <= position) {
            return;
        }
        String title = titleList.get(position);
        String pageName = "";
        if ("热门".equals(title)) {
            pageName = "首页-赛事-热门";
        } else if ("足球".equals(title)) {
            pageName = "首页-赛事-足球";
        } else if ("篮球".equals(title)) {
            pageName = "首页-赛事-篮球";
        } else if ("电竞".equals(title)) {
            pageName = "首页-赛事-电竞";
        }
        UmengUtil.pageEvent1(getContext(), pageName);
    }

    @Override
    public void onNetworkChanger(boolean isConnected) {
        super.onNetworkChanger(isConnected);
        // Network state changes are passed to the push manager.
        MatchPushManager.getInstance().onNetWorkChange(isConnected);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tears down the shared push manager when the fragment is destroyed.
        MatchPushManager.getInstance().destroy();
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void processClick(View view) {}
}
