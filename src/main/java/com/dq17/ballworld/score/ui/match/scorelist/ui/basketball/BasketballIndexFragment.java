/*
 * Builds the basketball score tab page, choosing which list tabs appear from MatchBasketballConfig
 * flags and pairing each title with its fragment. It also ties the BasketballDataManager
 * singleton's lifecycle to this fragment, giving it a ScoreAnimationHelper in onCreate and calling
 * its onDestroy after this fragment's own.
 */
package com.dq17.ballworld.score.ui.match.scorelist.ui.basketball;

import android.os.Bundle;

import com.dq17.ballworld.score.component.manager.ScoreAnimationHelper;
import com.dq17.ballworld.score.ui.match.manager.BasketballDataManager;
import com.dq17.ballworld.score.ui.match.scorelist.ui.BaseIndexFragment;
import com.dq17.ballworld.score.ui.match.scorelist.ui.BaseScoreListFragment;
import com.yb.ballworld.config.match.MatchBasketballConfig;

import java.util.ArrayList;
import java.util.List;

public class BasketballIndexFragment extends BaseIndexFragment {

    public static BasketballIndexFragment newInstance() {
        return new BasketballIndexFragment();
    }

    @Override
    protected List<String> getTitles() {
        List<String> titles = new ArrayList<>();
        if(MatchBasketballConfig.isShowListAll()){
            titles.add("完整");
        }
        // The hot tab is always present and is backed by the AllBasketballFragment with index 5.
        titles.add("热门");

        if(MatchBasketballConfig.isShowListGoing()){
            titles.add("进行中");
        }
        if(MatchBasketballConfig.isShowListSchedule()){
            titles.add("赛程");
        }
        if(MatchBasketballConfig.isShowListFinish()){
            titles.add("赛果");
        }
        if(MatchBasketballConfig.isShowListCollect()){
            titles.add("收藏");
        }
        return titles;
    }

    @Override
    protected List<BaseScoreListFragment> getFragments() {
        List<BaseScoreListFragment> fragments = new ArrayList<>();
        if(MatchBasketballConfig.isShowListAll()){
            fragments.add(AllBasketballFragment.newInstance(0));
        }
        fragments.add(AllBasketballFragment.newInstance(5));
        if(MatchBasketballConfig.isShowListGoing()){
            fragments.add(GoingBasketballFragment.newInstance(1));
        }
        if(MatchBasketballConfig.isShowListSchedule()){
            fragments.add(OtherBasketballFragment.newInstance(2));
        }
        if(MatchBasketballConfig.isShowListFinish()){
            fragments.add(OtherBasketballFragment.newInstance(3));
        }
        if(MatchBasketballConfig.isShowListCollect()){
            fragments.add(CollectionBasketballFragment.newInstance(4));

        }
        return fragments;
    }

    @Override
    protected int getSportType() {
        return 2;
    }

    @Override
    protected boolean showSettingBtn() {
        return MatchBasketballConfig.isShowScoreSet();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The animation helper is installed before BasketballDataManager.onCreate runs.
        ScoreAnimationHelper scoreAnimationHelper = new ScoreAnimationHelper(getActivity());
        BasketballDataManager.getInstance().setScoreAnimationHelper(scoreAnimationHelper);
        BasketballDataManager.getInstance().onCreate();
    }

    @Override
    protected void initView(){
        super.initView();

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so the manager shuts down last.
        BasketballDataManager.getInstance().onDestroy();
    }


}
