/*
 * Configures the football score page: it builds a tab title list and a matching list of child
 * score fragments, both filtered by the same MatchFootballConfig switches, and ties the shared
 * FootballDataManager to this page's lifecycle. On create it builds one football score animation
 * helper, registers it with ScoreManager and the data manager, then starts the manager. On destroy
 * it stops the manager again.
 */
package com.dq17.ballworld.score.ui.match.scorelist.ui.football;

import android.os.Bundle;

import com.dq17.ballworld.score.ui.match.manager.FootballDataManager;
import com.dq17.ballworld.score.ui.match.scorelist.ui.BaseIndexFragment;
import com.dq17.ballworld.score.ui.match.scorelist.ui.BaseScoreListFragment;
import com.dq17.ballworld.score.ui.match.scorelist.ui.anima.ScoreAnimationHelperFoot;
import com.yb.ballworld.config.match.MatchFootballConfig;
import com.yb.ballworld.score.ScoreManager;

import java.util.ArrayList;
import java.util.List;

public class FootballIndexFragment extends BaseIndexFragment {

    public static FootballIndexFragment newInstance() {
        return new FootballIndexFragment();
    }

    @Override
    protected List<String> getTitles() {
        // Titles are added in the same order and under the same conditions as getFragments, so
        // title i labels fragment i; a change to one list must be mirrored in the other. The
        // second entry is unconditional, so the list always holds at least one title.
        List<String> list = new ArrayList<>();
        if (MatchFootballConfig.isShowListAll()){
            list.add("完整");
        }
        list.add("热门");
        if (MatchFootballConfig.isShowListGoing()){
            list.add("进行中");
        }
        if (MatchFootballConfig.isShowListSchedule()){
            list.add("赛程");
        }
        if (MatchFootballConfig.isShowListFinish()){
            list.add("赛果");
        }
        if (MatchFootballConfig.isShowListCollect()){
            list.add("收藏");
        }
        return list;
    }

    @Override
    protected List<BaseScoreListFragment> getFragments() {
        List<BaseScoreListFragment> list = new ArrayList<>();
        if (MatchFootballConfig.isShowListAll()){
            list.add(AllFootballFragment.newInstance(0));
        }
        // Unconditional tab: an AllFootballFragment given list type 5, paired with the
        // always-present title in getTitles.
        list.add(AllFootballFragment.newInstance(5));
        if (MatchFootballConfig.isShowListGoing()){
            list.add(GoingFootballFragment.newInstance(1));
        }
        if (MatchFootballConfig.isShowListSchedule()){
            list.add(OtherFootballFragment.newInstance(2));
        }
        if (MatchFootballConfig.isShowListFinish()){
            list.add(OtherFootballFragment.newInstance(3));
        }
        if (MatchFootballConfig.isShowListCollect()){
            list.add(CollectionFootballFragment.newInstance(4));
        }
        return list;
    }

    @Override
    protected boolean showSettingBtn() {
        return MatchFootballConfig.isShowScoreSet();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same helper instance goes to both ScoreManager and FootballDataManager, and it is
        // set before the manager's onCreate runs.
        ScoreAnimationHelperFoot foot = new  ScoreAnimationHelperFoot(getActivity());
        ScoreManager.setScore(foot);
        FootballDataManager.getInstance().setScoreAnimationHelper(foot);
        FootballDataManager.getInstance().onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FootballDataManager.getInstance().onDestroy();
    }

    @Override
    protected int getSportType() {
        return 1;
    }
}
