/*
 * Hosts the tabbed score list for one WorldCupBean on top of BaseIndexFragment, using the bean's
 * sport type and league id. Every tab, attention-count event and followed-match lookup is filtered
 * by that pair. newInstance stores the bean in both the field and the arguments, getIntentData
 * restores it, and getFragments then picks one family of five list fragments by sport type. The
 * attention badge is fed in two ways: by events matching the sport and league, and by a background
 * count of locally followed matches.
 */
package com.dq17.ballworld.score.ui.match.scorelist.ui.worldcup;

import android.os.Bundle;

import com.dq17.ballworld.score.common.event.AttentionCountEvent;
import com.dq17.ballworld.score.ui.match.scorelist.ui.BaseIndexFragment;
import com.dq17.ballworld.score.ui.match.scorelist.ui.BaseScoreListFragment;
import com.dq17.ballworld.score.ui.match.scorelist.ui.baseball.AllBaseballFragment;
import com.dq17.ballworld.score.ui.match.scorelist.ui.baseball.CollectionBaseballFragment;
import com.dq17.ballworld.score.ui.match.scorelist.ui.baseball.GoingBaseballFragment;
import com.dq17.ballworld.score.ui.match.scorelist.ui.baseball.OtherBaseballFragment;
import com.dq17.ballworld.score.ui.match.scorelist.ui.basketball.AllBasketballFragment;
import com.dq17.ballworld.score.ui.match.scorelist.ui.basketball.CollectionBasketballFragment;
import com.dq17.ballworld.score.ui.match.scorelist.ui.basketball.GoingBasketballFragment;
import com.dq17.ballworld.score.ui.match.scorelist.ui.basketball.OtherBasketballFragment;
import com.dq17.ballworld.score.ui.match.scorelist.ui.football.AllFootballFragment;
import com.dq17.ballworld.score.ui.match.scorelist.ui.football.CollectionFootballFragment;
import com.dq17.ballworld.score.ui.match.scorelist.ui.football.GoingFootballFragment;
import com.dq17.ballworld.score.ui.match.scorelist.ui.football.OtherFootballFragment;
import com.dq17.ballworld.score.ui.match.scorelist.ui.tennis.AllTennisFragment;
import com.dq17.ballworld.score.ui.match.scorelist.ui.tennis.CollectionTennisFragment;
import com.dq17.ballworld.score.ui.match.scorelist.ui.tennis.GoingTennisFragment;
import com.dq17.ballworld.score.ui.match.scorelist.ui.tennis.OtherTennisFragment;
import com.yb.ballworld.baselib.api.data.WorldCupBean;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.repository.FollowedRepository;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.manager.LoginManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class WorldCupIndexFragment extends BaseIndexFragment {
    /**
     * Source of both the sport type and the league id. It must be set by newInstance or
     * getIntentData before the overrides below run, since each of them dereferences it.
     */
    private WorldCupBean worldCupBean;

    public static WorldCupIndexFragment newInstance(WorldCupBean worldCupBean) {
        WorldCupIndexFragment tabRacingFragment = new WorldCupIndexFragment();
        // The bean is kept in the fragment arguments as well as in the field, so a fragment
        // recreated by the system without newInstance reads it back in getIntentData.
        Bundle args = new Bundle();
        args.putSerializable("worldCupBean", worldCupBean);
        tabRacingFragment.setArguments(args);
        tabRacingFragment.worldCupBean = worldCupBean;
        return tabRacingFragment;

    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Only a fragment built by newInstance carries this argument; getArguments returns null
        // when no arguments were set, so this read relies on that entry point.
        worldCupBean = (WorldCupBean) getArguments().getSerializable("worldCupBean");
    }

    @Override
    protected int getSportType() {
        // The sport type comes from the bean rather than a fixed value, so one class serves every
        // sport the bean can carry.
        return worldCupBean.getSportType();
    }


    @Override
    protected List<String> getTitles() {
        // All five titles are always shown here with no config flags, so their order must match
        // the five fragments that getFragments adds for each sport.
        List<String> titles = new ArrayList<>();
        titles.add("完整");
        titles.add("进行中");
        titles.add("赛程");
        titles.add("赛果");
        titles.add("收藏");
        return titles;
    }

    @Override
    protected List<BaseScoreListFragment> getFragments() {
        List<BaseScoreListFragment> fragments = new ArrayList<>();
        // Each sport gets the same shape: indexes 0 to 4 with the bean's league id, and the
        // schedule and results tabs share the Other fragment class, told apart by index 2 versus
        // 3. A sport type other than 1, 2, 5 or 3 returns an empty list.
        if (getSportType() == 1) {
            fragments.add(AllFootballFragment.newInstance(0, worldCupBean.getLeagueId()));
            fragments.add(GoingFootballFragment.newInstance(1, worldCupBean.getLeagueId()));
            fragments.add(OtherFootballFragment.newInstance(2, worldCupBean.getLeagueId()));
            fragments.add(OtherFootballFragment.newInstance(3, worldCupBean.getLeagueId()));
            fragments.add(CollectionFootballFragment.newInstance(4, worldCupBean.getLeagueId()));
        } else if (getSportType() == 2) {
            fragments.add(AllBasketballFragment.newInstance(0, worldCupBean.getLeagueId()));
            fragments.add(GoingBasketballFragment.newInstance(1, worldCupBean.getLeagueId()));
            fragments.add(OtherBasketballFragment.newInstance(2, worldCupBean.getLeagueId()));
            fragments.add(OtherBasketballFragment.newInstance(3, worldCupBean.getLeagueId()));
            fragments.add(CollectionBasketballFragment.newInstance(4, worldCupBean.getLeagueId()));
        }else if (getSportType() == 5){
            fragments.add(AllTennisFragment.newInstance(0, worldCupBean.getLeagueId()));
            fragments.add(GoingTennisFragment.newInstance(1, worldCupBean.getLeagueId()));
            fragments.add(OtherTennisFragment.newInstance(2, worldCupBean.getLeagueId()));
            fragments.add(OtherTennisFragment.newInstance(3, worldCupBean.getLeagueId()));
            fragments.add(CollectionTennisFragment.newInstance(4, worldCupBean.getLeagueId()));
        }else if (getSportType() == 3){
            fragments.add(AllBaseballFragment.newInstance(0, worldCupBean.getLeagueId()));
            fragments.add(GoingBaseballFragment.newInstance(1, worldCupBean.getLeagueId()));
            fragments.add(OtherBaseballFragment.newInstance(2, worldCupBean.getLeagueId()));
            fragments.add(OtherBaseballFragment.newInstance(3, worldCupBean.getLeagueId()));
            fragments.add(CollectionBaseballFragment.newInstance(4, worldCupBean.getLeagueId()));
        }
        return fragments;
    }

    @Override
    protected boolean showSettingBtn() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return com.yb.ballworld.score.R.layout.head_football_tab;
    }

    @Override
    public void attentionCountEvent(AttentionCountEvent event) {
        // Both checks are needed, because counts posted for the same sport in another league, or
        // for the same league id under another sport, would otherwise overwrite this badge. For
        // example, an event with type 1 and this league id updates here only when the bean's sport
        // type is also 1.
        if (event.type == getSportType() && event.leagueId == worldCupBean.getLeagueId()) {
            updateAttentionCount(event.count);
        }
    }

    @Override
    protected void loadLocalAttentionCount() {
        // The empty-string Observable only serves as a trigger. The lookup runs on
        // Schedulers.single(), RxJava's one shared background thread, so lookups queue behind each
        // other off the main thread.
        Observable.just("")
                .subscribeOn(Schedulers.single())
                .map(new Function<String, List<String>>() {
                    @Override
                    public List<String> apply(String s) {
                        String uid = "";
                        String deviceId = "";
                        UserInfo userInfo = LoginManager.getUserInfo();
                        // A logged-in user is looked up by user id and a guest by device id; only
                        // one of the two identifiers is filled.
                        if (userInfo != null) {
                            uid = BaseHttpApi.loadUserId();
                        } else {
                            deviceId = BaseHttpApi.getDeviceId();
                        }
                        return FollowedRepository.findFollowedAll(uid, deviceId, getSportType(), worldCupBean.getLeagueId());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> list) throws Exception {
                        // The count arrives on the main thread via observeOn, and a null list
                        // counts as zero followed matches.
                        updateAttentionCount(list == null ? 0 : list.size());
                    }
                }, new Consumer<Throwable>() {
                    // Supplying this error consumer keeps a failed lookup from reaching RxJava's
                    // global error handler as an unhandled error.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed lookup leaves the badge as it is.
                    }
                });
    }
}
