/*
 * Builds one tab per game of a match and fills each tab with a child fragment chosen by the page
 * type passed in. Supported types cover LOL, KOG, Dota and CS battle or outs pages. initData
 * copies the match's battle ids into battleIdList and builds the pager. A MATCH_TIME_REFRESH bus
 * event later triggers a background comparison of that copy with the match's current ids, and the
 * pager is rebuilt only when they differ. The tab opened first is the one whose id equals the
 * battleId argument. Otherwise it depends on match status: the last game when live, finished or
 * cancelled, and the first otherwise.
 */
package com.yb.ballworld.match.ui.fragment.dota;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mty.codec.binary.StringUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.data.bean.MatchInfo;
import com.yb.ballworld.common.utils.JsonUtil;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.base.BaseESportsFragment;
import com.yb.ballworld.match.model.MatchStatus;
import com.yb.ballworld.match.ui.adapter.CommonVpStateAdapter;
import com.yb.ballworld.match.ui.fragment.cs.CsOutsSubESportsFragment;
import com.yb.ballworld.rxjava.RxJavaUtils;
import com.yb.ballworld.rxjava.task.RxAsyncTask;
import com.yb.ballworld.utils.NumUtil;

import java.util.ArrayList;
import java.util.List;

public class DotaOutsESportsFragment extends BaseESportsFragment {

    public static DotaOutsESportsFragment newInstance(MatchInfo matchInfo, String matchPageType, String battleId) {
        DotaOutsESportsFragment fragment = new DotaOutsESportsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("MATCH_INFO", matchInfo);
        bundle.putString("MATCH_PAGE_TYPE", matchPageType);
        bundle.putString("MATCH_BATTLE_ID", battleId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private MatchInfo matchInfo;
    private String matchPageType;
    private String battleId;

    /**
     * titleList and fragmentList are filled in the same loop and must stay the same length,
     * because the tab layout pairs them by position.
     */
    private final List<String> titleList = new ArrayList<>();
    private final List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Holds the battle ids the pager was last built from, and serves as the baseline for the
     * refresh comparison.
     */
    private final List<String> battleIdList = new ArrayList<>();
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private PlaceholderView placeholderView;

    @Override
    protected void getIntentData() {
        Bundle bundle = getArguments();
        if (bundle == null) return;
        matchInfo = bundle.getParcelable("MATCH_INFO");
        matchPageType = bundle.getString("MATCH_PAGE_TYPE");
        battleId = bundle.getString("MATCH_BATTLE_ID");
        if (matchInfo == null) {
            matchInfo = new MatchInfo();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_fragment_dota_outs;
    }

    @Override
    protected void initVM() {

    }

    /**
     * Returns the placeholder found in initView, so the base class's empty and loading calls use
     * this layout's view; it is null before initView runs.
     */
    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initView() {
        tabLayout = findView(R.id.stl_tabLayout);
        viewPager = findView(R.id.vp_viewPager);
        placeholderView = findView(R.id.pv_placeholder);
    }

    @Override
    protected void initData() {
        // Without a page type getFragment cannot create any tab, so nothing is loaded.
        if (TextUtils.isEmpty(matchPageType)) return;
        battleIdList.clear();
        battleIdList.addAll(matchInfo.getBattleIds());
        initViewPager();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void observeEvent() {
        // The event's payload is not used; each event starts an async task whose thread part
        // compares the id lists and whose UI part rebuilds the pager on a change.
        LiveEventBus.get("MATCH_TIME_REFRESH", Boolean.class).observe(this, isSame ->
                RxJavaUtils.executeAsyncSingleTask(new RxAsyncTask<Boolean, Boolean>(false) {

                    @Override
                    public void doInUIThread(Boolean isSame) {
                        if (!isSame) initViewPager();
                    }

                    @Override
                    public Boolean doInThread(Boolean aBoolean) {
                        // Serialising both lists to JSON compares their contents and order, so [a,
                        // b] against [a, b, c] counts as different and triggers a rebuild.
                        boolean same = TextUtils.equals(JsonUtil.toJsonStr(battleIdList), JsonUtil.toJsonStr(matchInfo.getBattleIds()));
                        if (!same) {
                            // The copy is refreshed in the background step, before the UI step
                            // rebuilds, so initViewPager reads the new ids.
                            battleIdList.clear();
                            battleIdList.addAll(matchInfo.getBattleIds());
                        }
                        return same;
                    }
                }));
    }

    private void initViewPager() {
        // A match with no battle ids shows the empty-match placeholder and leaves any existing
        // pager untouched.
        if (battleIdList == null || battleIdList.isEmpty()) {
            showPageEmptyMatch();
            return;
        } else {
            hidePageLoading();
        }
        // Clearing makes a rebuild after a refresh start from scratch instead of appending
        // duplicate tabs.
        titleList.clear();
        fragmentList.clear();
        int selectedIndex = -1;
        for (int i = 0; i < battleIdList.size(); i++) {
            // Titles are built from the 1-based game number.
            titleList.add("第" + NumUtil.convert(i + 1) + "局");
            Fragment fragment = getFragment(i);
            if (fragment != null) {
                fragmentList.add(fragment);
            }

            // Remembers which tab holds the battle id this page was opened with; if ids repeat,
            // the last match wins.
            if (StringUtils.equals(battleId, battleIdList.get(i))) selectedIndex = i;
        }

        if (titleList.isEmpty() || fragmentList.isEmpty()) return;
        // An unknown page type makes getFragment return null, so the lists can end up empty or
        // uneven; the pager is then left as it was.
        if (titleList.size() != fragmentList.size()) return;

        // Up to five tabs share the width equally; with six or more, each tab keeps its own width.
        if (titleList.size() <= 5) {
            tabLayout.setTabSpaceEqual(true);
        } else {
            tabLayout.setTabSpaceEqual(false);
        }
        viewPager.setAdapter(new CommonVpStateAdapter(getChildFragmentManager(), fragmentList));
        // Keeping every game's page alive avoids rebuilding the child fragments while swiping.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        tabLayout.setViewPager(viewPager, titleList);
        MatchStatus matchStatus = MatchStatus.typeOfValue(matchInfo.getStatus());
        // For example, with 3 games, no matching id and a FINISH status, page 2 (the last game)
        // opens; for other statuses page 0 opens.
        if (selectedIndex == -1) {
            if (matchStatus == MatchStatus.MATCHING || matchStatus == MatchStatus.FINISH || matchStatus == MatchStatus.CANCEL) {
                viewPager.setCurrentItem(fragmentList.size() - 1);
            } else {
                viewPager.setCurrentItem(0);
            }
        } else {
            viewPager.setCurrentItem(selectedIndex);
        }
    }


    /**
     * Maps the page type to a child fragment for the game at this index. The child uses the index
     * to look up its own battle id, and null is returned for types not listed.
     */
    private Fragment getFragment(int index) {
        if (TextUtils.isEmpty(matchPageType)) return null;
        switch (matchPageType) {
            case "LOL_BATTLE":
            case "DOTA_BATTLE":
                return DotaBattleSubESportsFragment.newInstance(matchInfo, index);
            case "LOL_OUTS":
            case "KOG_OUTS":
            case "DOTA_OUTS":
                return DotaOutsSubESportsFragment.newInstance(matchInfo, index);
            case "CS_OUTS":
                return CsOutsSubESportsFragment.newInstance(matchInfo, index);
            default:
                return null;
        }
    }

}
