/*
 * Hosts the tennis and baseball score pages in a non-swipeable pager, switched by a sport tab and
 * a floating icon. initData builds the page list from the MatchConfig flags, posts the first sport
 * on "KEY_MATCH_BASE_TENNIS" and sets the icon drawable; bindEvent wires the tab, the icon clicks
 * and two bus events. Showing the tab hides the floating icon and schedules animationRun on
 * lifecycleHandler; after delayMilli that runnable fades the tab out and brings the icon back.
 * currentSportType is shared by the tab listener, the switch icon and the fade-out.
 */
package com.dq17.ballworld.score.ui.match.scorelist.ui;

import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.dq17.ballworld.score.common.MatchFilterConstants;
import com.dq17.ballworld.score.ui.home.ui.HotSearchActivity;
import com.dq17.ballworld.score.ui.match.scorelist.ui.baseball.BaseballIndexFragment;
import com.dq17.ballworld.score.ui.match.scorelist.ui.tennis.TennisIndexFragment;
import com.dq17.ballworld.score.ui.match.widget.MatchTennisBaseBallTab;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.baselib.data.match.MatchFilterConfig;
import com.yb.ballworld.baselib.utils.ViewUtils;
import com.yb.ballworld.common.base.BaseFragment;
import com.yb.ballworld.common.base.CommonFragmentStateAdapter;
import com.yb.ballworld.common.base.LifecycleHandler;
import com.yb.ballworld.common.utils.AnimUtil;
import com.yb.ballworld.common.utils.OnMultiClickListener;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.common.widget.viewpager.NoScrollViewPager;
import com.yb.ballworld.config.match.MatchConfig;
import com.yb.ballworld.score.R;

import java.util.ArrayList;
import java.util.List;

public class MatchOtherFragment extends BaseFragment {
    private NoScrollViewPager viewPager;
    private ImageView ivTab, ivSwitchIcon;
    protected MatchTennisBaseBallTab tennisBaseBallTab;
    protected LifecycleHandler lifecycleHandler;
    /**
     * Milliseconds the sport tab stays visible before animationRun collapses it back to the
     * floating icon; each show or tab selection restarts this wait.
     */
    private int delayMilli = 5000;

    public static MatchOtherFragment newInstance() {
        MatchOtherFragment fragment = new MatchOtherFragment();
        return fragment;
    }

    /**
     * Page order follows initData: tennis first when enabled, then baseball. The list is empty
     * when neither sport is enabled.
     */
    private List<Fragment> fragments = new ArrayList<>();

    // 5 = tennis, 3 = baseball
    private int currentSportType = 5;

    @Override
    protected int getLayoutId() {
        return R.layout.match_other_fragment_layout;
    }

    @Override
    protected void initView() {
        viewPager = findViewById(R.id.viewpager_other);
        ivTab = findViewById(R.id.iv_match_other_type);
        tennisBaseBallTab = findView(R.id.tennisBaseMatchTypeTab);
        ivSwitchIcon = findView(R.id.ivSwitchIcon);
        lifecycleHandler = new LifecycleHandler(this);
        //设置和赛事tab同步的当前选中
        SpUtil.put("KEY_MAIN_TBA_SELECTED_WB", 1);
    }

    /**
     * Removing any pending animationRun before posting it again means the tab always stays up for
     * a full delayMilli from the latest call, not from an earlier one.
     */
    private void showTennisBaseTypeTab() {
        setSuspendVisibility(false);
        AnimUtil.fadeIn(tennisBaseBallTab, 400L);
        lifecycleHandler.removeCallbacks(animationRun);
        lifecycleHandler.postDelayed(animationRun, delayMilli);
    }

    /**
     * True slides the floating icon in and false hides it; the early returns stop the animation
     * from replaying when the icon is already in the requested state.
     */
    private void setSuspendVisibility(boolean tabFirst) {
        if (tabFirst) {
            if (ivTab.getVisibility() == View.VISIBLE) {
                return;
            }
            ivTab.setAnimation(AnimationUtils.makeInAnimation(mContext, false));
            ivTab.setVisibility(View.VISIBLE);
        } else {
            if (ivTab.getVisibility() == View.GONE) {
                return;
            }
            ivTab.setVisibility(View.GONE);
            ivTab.setAnimation(AnimationUtils.makeOutAnimation(mContext, true));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void bindEvent() {
        // The search type only opens HotSearchActivity, leaving the hide timer, the page and the
        // filter untouched. Every other type restarts the hide timer, then caches and shows an
        // "all" filter for the chosen sport.
        tennisBaseBallTab.setOnMatchTabSelectedListener((tab, type) -> {
            if (type == MatchEnum.SEARCH.code) {
                startActivity(new Intent(getActivity(), HotSearchActivity.class));
            } else {

                lifecycleHandler.removeCallbacks(animationRun);
                lifecycleHandler.postDelayed(animationRun, delayMilli);
                // The default 3 survives only for baseball; tennis and any other non-search type
                // end up as 5.
                int filterSportType = 3;
                if (type == MatchEnum.TENNIS_BALL.code) {
                    currentSportType = 5;
                    LiveEventBus.get("KEY_MATCH_BASE_TENNIS", Integer.class).post(1);
                    if (fragments.get(0) != null) {
                        viewPager.setCurrentItem(0, false);
                        setTennisBall();
                    }
                    //设置和赛事tab同步的当前选中
                    SpUtil.put("KEY_MAIN_TBA_SELECTED_WB", 1);
                    filterSportType = 5;


                } else if (type == MatchEnum.BASE_BALL.code) {
                    currentSportType = 3;
                    LiveEventBus.get("KEY_MATCH_BASE_TENNIS", Integer.class).post(2);
                    // Baseball, when enabled, is always the last page.
                    if (MatchConfig.isShowBaseball()) {
                        viewPager.setCurrentItem(fragments.size() - 1, false);
                        setBaseBall();
                    }
                    //设置和赛事tab同步的当前选中
                    SpUtil.put("KEY_MAIN_TBA_SELECTED_WB", 2);

                } else {
                    filterSportType = 5;
                }
                // The isAll filter is cached for the same sport and second argument that show
                // receives, and the cache is written before show is called.
                MatchFilterConfig showFilterConfig = new MatchFilterConfig();
                showFilterConfig.isAll = true;
                MatchFilterConstants.saveCacheFilter(filterSportType, 1, showFilterConfig);
                MatchFilterConstants.show(getContext(), filterSportType, 1);


            }


        });
        ivTab.setOnClickListener(v -> {
            showTennisBaseTypeTab();
        });
        // True shows the tab and starts the hide timer; false cancels any pending fade and hides
        // both the icon and the tab at once, so no later fade brings the icon back.
        LiveEventBus.get("SCORE_HOT_TENNIS_FLAG", Boolean.class).observe(this, isOther -> {
            if (isOther) {
                showTennisBaseTypeTab();
            } else {
                lifecycleHandler.removeCallbacks(animationRun);
                ViewUtils.INSTANCE.setGone(ivTab);
                ViewUtils.INSTANCE.setGone(tennisBaseBallTab);
            }
        });
        // The value is ignored: any post, false included, reshows the tab and restarts the timer.
        LiveEventBus.get("KEY_BAR_ANIMATION_START", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                showTennisBaseTypeTab();
            }
        });
        // Toggles currentSportType between 3 and 5, switches the page and posts 2 or 1 on the bus.
        // Unlike the tab listener it leaves the timer, SpUtil and the filter as they are.
        ivSwitchIcon.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (currentSportType == 3) {
                    currentSportType = 5;
                    LiveEventBus.get("KEY_MATCH_BASE_TENNIS", Integer.class).post(1);
                    if (fragments.get(0) != null) {
                        viewPager.setCurrentItem(0, false);
                        setTennisBall();
                    }

                } else if (currentSportType == 5) {
                    currentSportType = 3;
                    LiveEventBus.get("KEY_MATCH_BASE_TENNIS", Integer.class).post(2);
                    if (MatchConfig.isShowBaseball()) {
                        viewPager.setCurrentItem(fragments.size() - 1, false);
                        setBaseBall();
                    }
                }
            }
        });
    }


    /**
     * fadeOut receives currentSportType as it stands when the runnable runs, so a switch made
     * during the delay changes how the tab fades.
     */
    private final Runnable animationRun = new Runnable() {
        @Override
        public void run() {
            AnimUtil.fadeOut(tennisBaseBallTab, 400L, currentSportType);
            setSuspendVisibility(true);
        }
    };

    @Override
    protected void initData() {
        // The order of these adds fixes the page indices that the listeners use: 0 for tennis and
        // the last index for baseball.
        if (MatchConfig.isShowTennisball()) {
            fragments.add(TennisIndexFragment.newInstance());
        }
        if (MatchConfig.isShowBaseball()) {
            fragments.add(BaseballIndexFragment.newInstance());
        }
        // Whenever tennis is enabled it becomes the initial sport, whether or not baseball is
        // enabled; this matches currentSportType's starting value of 5.
        if (MatchConfig.isShowTennisball() && MatchConfig.isShowBaseball()) {
            LiveEventBus.get("KEY_MATCH_BASE_TENNIS", Integer.class).post(1);
            setTennisBall();

        } else if (MatchConfig.isShowTennisball()) {
            LiveEventBus.get("KEY_MATCH_BASE_TENNIS", Integer.class).post(1);
            setTennisBall();
        } else if (MatchConfig.isShowBaseball()) {
            LiveEventBus.get("KEY_MATCH_BASE_TENNIS", Integer.class).post(2);
            setBaseBall();
        }
        // With no pages the floating icon is hidden, so the tab cannot be reopened from it.
        if (fragments.size() == 0) {
            ivTab.setVisibility(View.GONE);
        }
        CommonFragmentStateAdapter adapter = new CommonFragmentStateAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
    }

    /**
     * Only the drawable differs between the two sports; both methods set the icon to selected.
     */
    private void setTennisBall() {
        ivTab.setBackgroundResource(R.drawable.floating_but_wq);
        ivTab.setSelected(true);
    }

    private void setBaseBall() {
        ivTab.setBackgroundResource(R.drawable.floating_but_bq);
        ivTab.setSelected(true);
    }


    @Override
    public boolean enableLazyData() {
        return true;
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null drops every pending callback on this handler, animationRun included, so no
        // fade runs against views after destroy.
        if (lifecycleHandler != null) {
            lifecycleHandler.removeCallbacksAndMessages(null);
        }
    }

}
