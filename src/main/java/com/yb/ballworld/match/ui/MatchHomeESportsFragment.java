/*
 * Runs the e-sports match home screen: a ViewPager of per-game sub-fragments chosen by config
 * flags, a sliding tab strip, a floating game selector (matchTypeTab) and a collapsed floating
 * button (ll_suspend). A game switch can come from the selector, from sticky jump events or from a
 * swipe, and each path goes through changeTab or the pager's onPageSelected, which keep
 * currentMatchType and currentTxt in step with the shown page. One runnable on a lifecycle-bound
 * handler hides the selector and decides whether the floating button returns; every trigger
 * cancels and reposts it, so only the latest delay counts. Live score pushes are dropped unless
 * they match the selected game, then forwarded to the list and ESportPushManager.
 */
package com.yb.ballworld.match.ui;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zalmebex.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.common.base.LifecycleHandler;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.AnimUtil;
import com.yb.ballworld.common.utils.JsonUtil;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.common.vm.CommonVM;
import com.yb.ballworld.common.widget.MatchFilterToast;
import com.yb.ballworld.config.match.MatchESportConfig;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.base.BaseESportsFragment;
import com.yb.ballworld.match.manager.ESportPushManager;
import com.yb.ballworld.match.model.MatchPush;
import com.yb.ballworld.match.model.MatchPushEvent;
import com.yb.ballworld.match.ui.activity.MatchFilterESportsActivity;
import com.yb.ballworld.match.ui.activity.MatchNoticeConfigESportsActivity;
import com.yb.ballworld.match.ui.adapter.CommonVpStateAdapter;
import com.yb.ballworld.match.ui.fragment.MatchHomeSubESportsFragment;
import com.yb.ballworld.match.util.MatchUtil;
import com.yb.ballworld.match.widget.MatchTypeTab;

import java.util.ArrayList;
import java.util.List;

public class MatchHomeESportsFragment extends BaseESportsFragment {
    /**
     * How long the selector stays shown after showTypeTab or a game pick before animationRun hides
     * it; list scrolls and inner page changes repost the same runnable with shorter delays (200 ms
     * and 100 ms).
     */
    private final long delayMilli = 5000;
    private CommonVM commonVM;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private ImageView filterIv;
    private String selectDate;
    /**
     * Stays DOTA only until initViewPager sets it from the first configured title; if no game is
     * enabled it is never replaced.
     */
    private int currentMatchType = MatchEnum.DOTA.code;
    private final List<String> titleList = new ArrayList<>();
    /**
     * Inner page index last reported by any sub-fragment; the floating button is shown, and the
     * selector reopened on resume, only while this is 0.
     */
    private int subPosition = 0;
    private MatchTypeTab matchTypeTab;
    private LinearLayout ll_suspend;
    private String currentTxt = MatchEnum.DOTA.desc;
    /**
     * All posts of animationRun go through this handler, and onDestroy removes them, so a pending
     * hide cannot run after the fragment is destroyed.
     */
    private final Handler handler = new LifecycleHandler(this);
    private final Runnable animationRun = new Runnable() {
        @Override
        public void run() {
            // Fades the selector out, then shows ll_suspend if the inner page is 0 and hides it
            // otherwise.
            AnimUtil.fadeOut(matchTypeTab, 400, currentMatchType);
            setSuspendVisibility(subPosition == 0);
        }
    };
    private ImageView iv_selected_tab;

    @Override
    protected int getLayoutId() {
        return R.layout.match_fragment_home;
    }

    @Override
    protected void initVM() {
        commonVM = getViewModel(CommonVM.class);
    }

    @Override
    protected void initView() {
        tabLayout = findView(R.id.stl_match_tab);
        viewPager = findView(R.id.vp_match_home);
        filterIv = findView(R.id.iv_match_filter);
        matchTypeTab = findView(R.id.matchTypeTab);
        ll_suspend = findView(R.id.ll_suspend);
        iv_selected_tab = findView(R.id.iv_selected_tab);
        ESportPushManager.getInstance().init();
        initViewPager();
    }

    @Override
    protected void initData() {
        if (LoginManager.isLogin()) {
            commonVM.commitAppStart();
        }
    }

    @Override
    protected void setListener() {
        matchTypeTab.setOnMatchTabSelectedListener(currentTxt -> {
            // Picking the game already selected does nothing: no toast, no page change and no
            // restart of the hide timer.
            if (currentMatchType == MatchEnum.getCode(currentTxt)) {
                return;
            }
            this.currentTxt = currentTxt;
            MatchFilterToast.show(getContext(), this.currentTxt + "-全部");
            // Only moves the pager; the pager's onPageSelected then updates currentMatchType and
            // posts MATCH_LIST_CHANGE, so this listener sets currentTxt but not the type code.
            changeTab(currentTxt);
            iv_selected_tab.setImageResource(MatchUtil.getMatchFloatingIcon(currentTxt));
            // Restarts the full delay so the selector stays visible for 5 s after the latest pick.
            handler.removeCallbacks(animationRun);
            handler.postDelayed(animationRun, delayMilli);
        });
        ll_suspend.setOnClickListener(view -> {
            if (ll_suspend.getVisibility() == View.GONE) return;
            showTypeTab();
        });
    }

    @Override
    protected void observeEvent() {
        LiveEventBus.get("MATCH_TAB_COLLECTION", Boolean.class)
                .observe(this, aBoolean -> {
                    // INVISIBLE rather than GONE keeps the filter icon's space in the layout.
                    if (aBoolean) {
                        filterIv.setVisibility(View.INVISIBLE);
                    } else {
                        filterIv.setVisibility(View.VISIBLE);
                    }
                });
        LiveEventBus.get("COMMON_JUMP_DOTA", Boolean.class)
                .observeSticky(this, isJump -> changeTab(MatchEnum.DOTA.desc));
        LiveEventBus.get("COMMON_JUMP_LOL", Boolean.class)
                .observeSticky(this, isJump -> changeTab(MatchEnum.LOL.desc));
        LiveEventBus.get("COMMON_JUMP_CS", Boolean.class)
                .observeSticky(this, isJump -> changeTab(MatchEnum.CS.desc));
        LiveEventBus.get("COMMON_JUMP_KOG", Boolean.class)
                .observeSticky(this, isJump -> changeTab(MatchEnum.KOG.desc));
        LiveEventBus.get("MATCH_LIST_SELECT_DATE", String.class)
                .observe(this, s -> selectDate = s);
        LiveEventBus.get("MATCH_MATCH_FILTER", String.class)
                .observe(this, s -> MatchFilterESportsActivity.start(getBaseActivity(), currentMatchType, selectDate));
        LiveEventBus.get("MATCH_NOTICE_CONFIG", String.class)
                .observe(this, s -> MatchNoticeConfigESportsActivity.start(getBaseActivity()));
        LiveEventBus.get("MATCH_LIST_SCROLL", String.class)
                .observe(this, s ->{
                    // A list scroll hides the selector after only 200 ms.
                    handler.removeCallbacks(animationRun);
                    handler.postDelayed(animationRun, 200);
                });
        LiveEventBus.get("esportScore", String.class)
                .observe(this, matchObserver);

        LiveEventBus.get("KEY_BAR_SCOLL_TOTAST", Integer.class)
                .observe(this, t -> {
                    if (t == 6) {
                        MatchFilterToast.show(getContext(), this.currentTxt + "-全部");
                    }
                });

    }

    @Override
    public void onResume() {
        super.onResume();
        ESportPushManager.getInstance().showFloatMatchAnim(getBaseActivity());
        // Coming back on the first inner page reopens the selector, which hides again after the
        // full delay.
        if (subPosition == 0) {
            showTypeTab();
        }
    }

    @Override
    protected void loadOnResume() {
        // Repeats the start report from initData on each resume for a logged-in user.
        if (LoginManager.isLogin()) {
            commonVM.commitAppStart();
        }
    }

    private void initViewPager() {
        List<Fragment> mFragmentList = new ArrayList<>();
        // 初始化默认选中显示
        int iconRes = -1;
        if (MatchESportConfig.isShowDOTA2()) {
            titleList.add(MatchEnum.DOTA.desc);
            MatchHomeSubESportsFragment fragment = MatchHomeSubESportsFragment.newInstance(MatchEnum.DOTA, -1);
            // Every sub-fragment shares this one listener, so subPosition holds the inner page of
            // whichever sub-fragment changed page last.
            fragment.setOnPageChangeListener(onPageChangeListener);
            mFragmentList.add(fragment);
            iconRes = R.drawable.icon_match_floating_dota2;
        }
        if (MatchESportConfig.isShowLOL()) {
            titleList.add(MatchEnum.LOL.desc);
            MatchHomeSubESportsFragment lolFragment = MatchHomeSubESportsFragment.newInstance(MatchEnum.LOL, -1);
            lolFragment.setOnPageChangeListener(onPageChangeListener);
            mFragmentList.add(lolFragment);
            if (iconRes == -1) {
                iconRes = R.drawable.icon_match_floating_lol;
            }
        }
        if (MatchESportConfig.isShowCSGO()) {
            titleList.add(MatchEnum.CS.desc);
            MatchHomeSubESportsFragment csFragment = MatchHomeSubESportsFragment.newInstance(MatchEnum.CS, -1);
            csFragment.setOnPageChangeListener(onPageChangeListener);
            mFragmentList.add(csFragment);
            if (iconRes == -1) {
                iconRes = R.drawable.icon_match_floating_csgo;
            }
        }
        if (MatchESportConfig.isShowKOG()) {
            titleList.add(MatchEnum.KOG.desc);
            MatchHomeSubESportsFragment kogFragment = MatchHomeSubESportsFragment.newInstance(MatchEnum.KOG, -1);
            kogFragment.setOnPageChangeListener(onPageChangeListener);
            mFragmentList.add(kogFragment);
            if (iconRes == -1) {
                iconRes = R.drawable.icon_match_floating_kog;
            }
        }
        // With no game enabled, the method returns before the adapter is set: the pager stays
        // empty and the type and name keep their DOTA defaults.
        if (titleList.isEmpty() || mFragmentList.isEmpty() || (titleList.size() != mFragmentList.size())) {
            Logan.e("未开启显示任何电竞赛事");
            return;
        }
        iv_selected_tab.setImageResource(iconRes);

        viewPager.setAdapter(new CommonVpStateAdapter(getChildFragmentManager(), mFragmentList));
        // A limit equal to the page count keeps every sub-fragment alive while switching games.
        viewPager.setOffscreenPageLimit(mFragmentList.size());
        tabLayout.setViewPager(viewPager, titleList);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position >= 0 && position < titleList.size()) {
                    // The type code comes from the tab title, so each title must be a desc that
                    // MatchEnum.getCode recognises.
                    currentMatchType = MatchEnum.getCode(titleList.get(position));
                    currentTxt = titleList.get(position);
                    iv_selected_tab.setImageResource(MatchUtil.getMatchFloatingIcon(currentTxt));
                    // Tells the match lists which game code is now shown.
                    LiveEventBus.get("MATCH_LIST_CHANGE", Integer.class).post(currentMatchType);
                }
            }
        });

        // onPageSelected does not fire for the initial page, so the current type and name are set
        // here from the first title. No MATCH_LIST_CHANGE is posted for it.
        currentMatchType = MatchEnum.getCode(titleList.get(0));
        currentTxt = titleList.get(0);
    }

    private final ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            // Records the inner page, then runs animationRun after 100 ms to hide the selector and
            // set the floating button for that page.
            subPosition = i;
            handler.removeCallbacks(animationRun);
            handler.postDelayed(animationRun, 100);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    private Observer<String> matchObserver = s -> {
        Logan.d("matchObserver", s);
        // Pushes are handled only when this stored flag is exactly 1; any other value, including
        // the default 0, drops them.
        int flag = SpUtil.getInt("KEY_MAIN_SCORE_TBA_SELECTED", 0);
        if (flag != 1) {
            return;
        }
        if (TextUtils.isEmpty(s)) {
            return;
        }
        try {
            MatchPush matchPush = JsonUtil.jsonToObject(s, MatchPush.class);
            int sportId = matchPush.getSportId();
            // A push for a game other than the selected one is ignored, so only scores for the
            // visible tab go further.
            if (currentMatchType != sportId) {
                return;
            }
            List<MatchPushEvent> data = matchPush.getEvents();
            if (data == null || data.isEmpty()) {
                return;
            }
            // Sent to the match list first, then handed to the push manager for the floating score
            // display.
            LiveEventBus.get("MATCH_PUSH_SCORE", MatchPush.class).post(matchPush);
            ESportPushManager.getInstance().addData(matchPush);
        } catch (Exception e) {
            e.printStackTrace();
        }
    };

    private void changeTab(String type) {
        if (titleList.isEmpty() || TextUtils.isEmpty(type) || null == viewPager) {
            return;
        }
        // Compares every title; a type that matches none leaves the pager where it is.
        for (int i = 0; i < titleList.size(); i++) {
            if (type.equals(titleList.get(i))) {
                viewPager.setCurrentItem(i);
            }
        }

    }

    /**
     * 控制 浮动的ll_suspend隐藏和显示
     */
    private void setSuspendVisibility(boolean visibility) {
        if (visibility) {
            // Acts only when the state changes, so repeated calls do not replay the slide
            // animation.
            if (ll_suspend.getVisibility() != View.VISIBLE) {
                ll_suspend.setAnimation(AnimationUtils.makeInAnimation(getBaseActivity(), false));
                ll_suspend.setVisibility(View.VISIBLE);
            }
        } else {
            if (ll_suspend.getVisibility() != View.GONE) {
                ll_suspend.setVisibility(View.GONE);
                ll_suspend.setAnimation(AnimationUtils.makeOutAnimation(getBaseActivity(), true));
            }
        }
    }

    /**
     * 显示 联赛 tab，并行显示5秒后自动消失
     */
    private void showTypeTab() {
        // With one game or fewer there is nothing to choose, so the selector is not shown and the
        // floating button is left as it is.
        if (matchTypeTab.getNum() <= 1) {
            return;
        }
        // The floating button is hidden while the selector is visible; animationRun brings it back
        // when it fires.
        setSuspendVisibility(false);
        AnimUtil.fadeIn(matchTypeTab, 400);
        handler.removeCallbacks(animationRun);
        handler.postDelayed(animationRun, delayMilli);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ESportPushManager.getInstance().removeFloatMatchAnim(getBaseActivity());
        // Removes any pending animationRun so it cannot touch views after destruction.
        handler.removeCallbacksAndMessages(null);
        // Clears the push manager's data, balancing the init call in initView.
        ESportPushManager.getInstance().clear();
    }
}
