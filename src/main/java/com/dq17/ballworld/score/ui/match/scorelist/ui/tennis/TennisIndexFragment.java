/*
 * Sets up the tennis score-list screen on top of BaseIndexFragment. It supplies tab titles and
 * their list fragments, both gated by the same MatchTennisballConfig flags. It also gives the base
 * class the sport type, tab indexes and settings-button flag it asks for. Its create and destroy
 * callbacks start and stop the shared TennisDataManager for this fragment's lifetime.
 */
package com.dq17.ballworld.score.ui.match.scorelist.ui.tennis;

import android.os.Bundle;

import com.dq17.ballworld.score.component.manager.ScoreAnimationHelper;
import com.dq17.ballworld.score.ui.match.manager.TennisDataManager;
import com.dq17.ballworld.score.ui.match.scorelist.ui.BaseIndexFragment;
import com.dq17.ballworld.score.ui.match.scorelist.ui.BaseScoreListFragment;
import com.yb.ballworld.config.match.MatchTennisballConfig;

import java.util.ArrayList;
import java.util.List;

public class TennisIndexFragment extends BaseIndexFragment {

    public static TennisIndexFragment newInstance() {
        TennisIndexFragment tabRacingFragment = new TennisIndexFragment();
        return tabRacingFragment;
    }

    @Override
    protected int getLayoutId() {
        return com.yb.ballworld.score.R.layout.head_football_tab;
    }

    @Override
    protected List<String> getTitles() {
        // Titles are added under the same five flags, in the same order as getFragments, so title
        // i labels fragment i; changing one list without the other shifts every later tab.
        List<String> titles = new ArrayList<>();
        if (MatchTennisballConfig.isShowListAll())
            titles.add("完整");
        if (MatchTennisballConfig.isShowListGoing())
            titles.add("进行中");
        if (MatchTennisballConfig.isShowListSchedule())
            titles.add("赛程");
        if (MatchTennisballConfig.isShowListFinish())
            titles.add("赛果");
        if (MatchTennisballConfig.isShowListCollect())
            titles.add("收藏");
        return titles;
    }

    @Override
    protected List<BaseScoreListFragment> getFragments() {
        // Each list fragment keeps a fixed index from 0 to 4 whatever tabs are hidden. The
        // schedule and results tabs share OtherTennisFragment and are told apart only by index 2
        // versus 3.
        List<BaseScoreListFragment> fragments = new ArrayList<>();
        if (MatchTennisballConfig.isShowListAll())
            fragments.add(AllTennisFragment.newInstance(0));
        if (MatchTennisballConfig.isShowListGoing())
            fragments.add(GoingTennisFragment.newInstance(1));
        if (MatchTennisballConfig.isShowListSchedule())
            fragments.add(OtherTennisFragment.newInstance(2));
        if (MatchTennisballConfig.isShowListFinish())
            fragments.add(OtherTennisFragment.newInstance(3));
        if (MatchTennisballConfig.isShowListCollect())
            fragments.add(CollectionTennisFragment.newInstance(4));
        return fragments;
    }

    @Override
    protected boolean showSettingBtn() {
        return MatchTennisballConfig.isShowScoreSet();
    }

    @Override
    protected int getSportType() {
        // 5 is the sport type that WorldCupFragmentFactory also routes to AllTennisFragment.
        return 5;
    }

    @Override
    protected int hotIndex() {
        // Both this and attIndex return 4, the position of the collection tab when all five config
        // flags are on.
        return 4;
    }

    @Override
    protected int attIndex() {
        return 4;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScoreAnimationHelper helper = new ScoreAnimationHelper(getActivity());
        // TennisDataManager is a process-wide singleton, so the helper built on this fragment's
        // activity is handed to it before its onCreate runs. onDestroy below ends the manager
        // along with this fragment.
        TennisDataManager.getInstance().setScoreAnimationHelper(helper);
        TennisDataManager.getInstance().onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TennisDataManager.getInstance().onDestroy();
    }
}
