/*
 * Builds the baseball score page's tab set. getTitles and getFragments run the same five
 * MatchBaseballConfig checks in the same order, so the title at each position belongs to the
 * fragment at that position. Sport type 3 and the settings-button flag are handed to
 * BaseIndexFragment. The fragment's create and destroy callbacks start and stop the shared
 * BaseballDataManager singleton.
 */
package com.dq17.ballworld.score.ui.match.scorelist.ui.baseball;

import android.os.Bundle;

import com.dq17.ballworld.score.component.manager.ScoreAnimationHelper;
import com.dq17.ballworld.score.ui.match.manager.BaseballDataManager;
import com.dq17.ballworld.score.ui.match.scorelist.ui.BaseIndexFragment;
import com.dq17.ballworld.score.ui.match.scorelist.ui.BaseScoreListFragment;
import com.yb.ballworld.config.match.MatchBaseballConfig;
import com.yb.ballworld.score.R;

import java.util.ArrayList;
import java.util.List;

public class BaseballIndexFragment extends BaseIndexFragment {

    public static BaseballIndexFragment newInstance() {
        BaseballIndexFragment fragment = new BaseballIndexFragment();
        return fragment;
    }

    protected int getLayoutId() {
        return R.layout.head_football_tab;
    }

    /**
     * Each enabled config flag adds one title. The order here must match getFragments, or tabs
     * would show the wrong list.
     */
    protected List<String> getTitles() {
        List<String> titles = new ArrayList<>();
        if(MatchBaseballConfig.isShowListAll()){//完整
            titles.add("完整");
        }
        if(MatchBaseballConfig.isShowListGoing()){//进行中
            titles.add("进行中");
        }
        if(MatchBaseballConfig.isShowListSchedule()){//赛程
            titles.add("赛程");
        }
        if(MatchBaseballConfig.isShowListFinish()){//赛果
            titles.add("赛果");
        }
        if(MatchBaseballConfig.isShowListCollect()){//收藏
            titles.add("收藏");
        }
        return titles;
    }

    /**
     * The list type passed to each child depends on its kind, not its position. With "完整" hidden,
     * the first tab is GoingBaseballFragment, still created with type 1. Schedule and results
     * share OtherBaseballFragment and differ only by type 2 or 3.
     */
    protected List<BaseScoreListFragment> getFragments() {
        List<BaseScoreListFragment> fragments = new ArrayList<>();
        if(MatchBaseballConfig.isShowListAll()){//完整
            fragments.add (AllBaseballFragment.newInstance(0) );
        }
        if(MatchBaseballConfig.isShowListGoing()){//进行中
            fragments.add(GoingBaseballFragment.newInstance(1));
        }
        if(MatchBaseballConfig.isShowListSchedule()){//赛程
            fragments.add( OtherBaseballFragment.newInstance(2) );
        }
        if(MatchBaseballConfig.isShowListFinish()){//赛果
            fragments.add( OtherBaseballFragment.newInstance(3) );
        }
        if(MatchBaseballConfig.isShowListCollect()){//收藏
            fragments.add(CollectionBaseballFragment.newInstance(4));
        }
        return fragments;
    }

    protected int hotIndex() {
        return 4;
    }

    protected int attIndex() {
        return 4;
    }

    protected int getSportType() {
        return 3;
    }

    protected boolean showSettingBtn() {
        return MatchBaseballConfig.isShowScoreSet();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The animation helper is installed on the manager before the manager's onCreate runs, so
        // the manager has it from the start.
        ScoreAnimationHelper scoreAnimationHelper = new ScoreAnimationHelper(getActivity());
        /*
         * 支持得分动画
         */
        BaseballDataManager.getInstance().setScoreAnimationHelper(scoreAnimationHelper);
        BaseballDataManager.getInstance().onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the singleton manager when this page goes away, pairing the onCreate call above.
        BaseballDataManager.getInstance().onDestroy();
    }
}
