/*
 * Builds the football analysis screen for one match. A static factory packs match and team fields
 * into a MatchTeamInfo argument, getIntentData reads it back, and initView builds two child pages
 * from it and binds them to a ViewPager with a sliding tab strip. The titles list pairs with the
 * pages by index, so the two lists must keep the same length and order.
 */
package com.dq17.ballworld.score.ui.detail.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ralnoria.util.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.yb.ballworld.baselib.api.entity.MatchTeamInfo;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.base.BaseFragmentStateAdapter;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.MatchItemBean;

import java.util.ArrayList;
import java.util.List;

public class FootballAnalysisFragment extends BaseRefreshFragment {

    private SlidingTabLayout xTabLayout;
    private ViewPager viewPager;
    private MatchTeamInfo matchTeanInfo;

    /**
     * Returns null when item is null, so callers must check the result. Otherwise it copies the
     * match, league, rate and both teams' ids, names and logos into a MatchTeamInfo, stored under
     * the "data" key that getIntentData reads.
     */
    public static FootballAnalysisFragment newInstance(MatchItemBean item) {
        if (item == null)
            return null;
        MatchTeamInfo mtf = new MatchTeamInfo();
        mtf.setMatchId(String.valueOf(item.getMatchId()));
        mtf.setLeagueId(item.getLeagueId());
        // Appending an empty string converts these fields to String form for the setters; a null
        // leagueName becomes the text "null".
        mtf.setLeagueName(item.leagueName + "");
        mtf.setAsiaRate(item.getAsiaRate());
        mtf.setHostTeamId(item.getHostTeamId());
        mtf.setHostTeamName(item.getHostTeamName());
        mtf.setHostTeamLogo(item.getHostTeamLogo());
        mtf.setGuestTeamId(item.getGuestTeamId());
        mtf.setGuestTeamName(item.getGuestTeamName());
        mtf.setGuestTeamLogo(item.getGuestTeamLogo());
        mtf.setSeasonId(item.seasonId + "");
        FootballAnalysisFragment fragment = new FootballAnalysisFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", mtf);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_anlysis_fb_layout;
    }

    @Override
    protected void initView() {
        xTabLayout = findView(R.id.x_tab);
        viewPager = findView(R.id.viewPager);
        List<Fragment> fragments = getFragments();
        List<String> titles = getTitles();
        // getFragments returns null only when matchTeanInfo is null. In that case a no-data toast
        // is shown and the pager is left without an adapter.
        if (null == fragments) {
            ToastUtils.showToast(AppUtils.getString(R.string.no_data));
            return;
        }
        BaseFragmentStateAdapter adapter = new BaseFragmentStateAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // The limit equals the page count, which is two, so both pages stay alive while the user
        // swipes between them.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        xTabLayout.setViewPager(viewPager , titles);
        viewPager.setCurrentItem(0);

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    private List<String> getTitles() {
        List<String> data = new ArrayList<>(2);
        data.add(AppUtils.getString(R.string.score_jiben_face));//基本面
        data.add(AppUtils.getString(R.string.score_jishu_face));//技术面
        return data;
    }

    private List<Fragment> getFragments() {
        List<Fragment> f = null;
        if (null != matchTeanInfo) {
            f = new ArrayList<>(2);
            f.add(FBBasicAnaFragment.newInstance(matchTeanInfo));
            f.add(FBProAnaFragment.newInstance(matchTeanInfo));
        }
        return f;
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        // A missing "data" entry is replaced by an empty MatchTeamInfo, so getFragments still
        // builds both pages after this runs.
        matchTeanInfo = (MatchTeamInfo) getArguments().get("data");
        if (null == matchTeanInfo) {
            matchTeanInfo = new MatchTeamInfo();
        }
    }
}
