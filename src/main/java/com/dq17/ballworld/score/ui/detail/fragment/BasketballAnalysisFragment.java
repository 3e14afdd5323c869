/*
 * Hosts two analysis tabs for a basketball match in a ViewPager with a sliding tab strip.
 * newInstance copies the match bean's ids, names, logos and rate into a MatchTeamInfo stored as a
 * Serializable argument. getIntentData reads it back, and initView builds the two child fragments
 * from that same object, with tab titles in matching order.
 */
package com.dq17.ballworld.score.ui.detail.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.yb.ballworld.baselib.api.entity.MatchTeamInfo;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.base.BaseFragmentStateAdapter;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.MatchItemBean;

import java.util.ArrayList;
import java.util.List;

public class BasketballAnalysisFragment
        extends BaseRefreshFragment {

    private SlidingTabLayout xTabLayout;
    private ViewPager viewPager;

    /**
     * Filled in getIntentData and passed to both child fragments; getFragments reads it, so it
     * needs getIntentData to have run first.
     */
    private MatchTeamInfo matchTeamInfo;

    /**
     * Returns null for a null bean, so callers must handle a null fragment. The int match id is
     * stored as a String in the info object.
     */
    public static BasketballAnalysisFragment newInstance(MatchItemBean bean) {
        if (bean == null) {
            return null;
        }
        MatchTeamInfo info = new MatchTeamInfo();
        info.setMatchId(String.valueOf(bean.getMatchId()));
        info.setLeagueId(bean.getLeagueId());
        info.setAsiaRate(bean.getAsiaRate());
        info.setHostTeamId(bean.getHostTeamId());
        info.setHostTeamName(bean.getHostTeamName());
        info.setHostTeamLogo(bean.getHostTeamLogo());
        info.setGuestTeamId(bean.getGuestTeamId());
        info.setGuestTeamName(bean.getGuestTeamName());
        info.setGuestTeamLogo(bean.getGuestTeamLogo());

        BasketballAnalysisFragment fragment = new BasketballAnalysisFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", info);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_anlysis_layout;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void initView() {
        xTabLayout = findView(R.id.x_tab);
        viewPager = findView(R.id.viewPager);
        List<Fragment> mFragments = getFragments();
        List<String> titles = getTitles();

        BaseFragmentStateAdapter adapter = new BaseFragmentStateAdapter(getChildFragmentManager(), mFragments);
        viewPager.setAdapter(adapter);
        // The off-screen limit equals the page count (2), so both analysis pages stay created
        // while switching tabs.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        // Titles are matched to pages by index, so the order in getTitles must follow the order in
        // getFragments.
        xTabLayout.setViewPager(viewPager, titles);
        viewPager.setCurrentItem(0);
    }

    private List<String> getTitles() {
        List<String> titles = new ArrayList<>(2);
        titles.add(AppUtils.getString(R.string.score_jiben_face));
        titles.add(AppUtils.getString(R.string.score_jishu_face));
        return titles;
    }

    private List<Fragment> getFragments() {
        List<Fragment> mFragments = new ArrayList<>(2);
        mFragments.add(BBBasicAnaFragment.newInstance(matchTeamInfo));
        mFragments.add(BBProAnaFragment.newInstance(matchTeamInfo));
        return mFragments;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Bundle arguments = getArguments();
        // Falls back to an empty MatchTeamInfo when the "data" argument is missing, so the child
        // fragments are never given null.
        matchTeamInfo = (MatchTeamInfo) arguments.get("data");
        if (matchTeamInfo == null) {
            matchTeamInfo = new MatchTeamInfo();
        }
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void processClick(View v) {

    }
}
