/*
 * Loads basketball match-library data and turns bar and season statistics into display-ready
 * lists. loadBasketballData starts three requests (schedule, data overview, match info), and each
 * callback wraps its data or error in a LiveDataResult and publishes it on a field inherited from
 * BaseMatchLibInfoVM. handBarStatData and handSeasonTeamBest override base hooks: they turn server
 * statistics into grouped BarInfo lists and into labelled best-stat items. getBarData fills
 * barData with randomly generated bars instead of server values.
 */
package com.dq17.ballworld.score.ui.match.score.presenter;

import android.app.Application;
import android.graphics.Point;

import com.yb.ballworld.baselib.api.BaseMatchLibInfoVM;
import com.yb.ballworld.baselib.api.data.MatchLibInfoBarStat;
import com.yb.ballworld.baselib.api.data.MatchLibInfoBarStatItem;
import com.yb.ballworld.baselib.api.data.MatchLibInfoSeasonTeamStat;
import com.yb.ballworld.baselib.api.data.MatchLibInfoSeasonTeamStatItem;
import com.yb.ballworld.baselib.api.data.MatchPlanBean;
import com.yb.ballworld.baselib.api.data.SoccerSurveyDigital;
import com.yb.ballworld.baselib.api.data.SoccerSurveyInfo;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.material.entity.BarInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class MatchLibInfoBasketballVM extends BaseMatchLibInfoVM {

    public MatchLibInfoBasketballVM(Application application) {
        super(application);
    }

    /**
     * Nothing is requested unless isDataLoadFinished() returns true. count is set to 3, the number
     * of requests started just below, before any of them begins, so it is in place before any
     * callback runs setResultCallBack.
     */
    public void loadBasketballData(String matchId) {
        if(isDataLoadFinished()) {
            count = 3;
            getBasketballSurveySchedule(matchId);
            getBasketballSurveyDigital(matchId);
            getBasketballSurveyInfo(matchId);
        }
    }

    /**
     * 赛程
     */
    private void getBasketballSurveySchedule(String matchId) {
        // All three loaders have the same shape. Success wraps the payload with setData and
        // failure wraps the code and message with setError. Both paths call setResultCallBack
        // before publishing, so observers get exactly one result per request whether it succeeds
        // or fails.
        onScopeStart(api.getBasketballSurveySchedule(matchId, new ScopeCallback<List<MatchPlanBean>>(this) {
            @Override
            public void onSuccess(List<MatchPlanBean> matchPlanBeanList) {
                setResultCallBack();
                LiveDataResult<List<MatchPlanBean>> result = new LiveDataResult<>();
                result.setData(matchPlanBeanList);
                // The callback parameter has the same name as the field and hides it, so the
                // enclosing instance is named explicitly to reach the field rather than the list.
                MatchLibInfoBasketballVM.this.matchPlanBeanList.setValue(result);
            }

            @Override
            public void onFailed(int code, String error) {
                setResultCallBack();
                LiveDataResult<List<MatchPlanBean>> result = new LiveDataResult<>();
                result.setError(code, error);
                MatchLibInfoBasketballVM.this.matchPlanBeanList.setValue(result);
            }
        }));
    }

    /**
     * 数据总览
     */
    private void getBasketballSurveyDigital(String matchId) {
        onScopeStart(api.getBasketballSurveyDigital(matchId, new ScopeCallback<SoccerSurveyDigital>(this){
            @Override
            public void onSuccess(SoccerSurveyDigital surveyDigital) {
                setResultCallBack();
                LiveDataResult<SoccerSurveyDigital> result = new LiveDataResult<>();
                result.setData(surveyDigital);
                // Publishes the overview result on matchData, which is separate from the schedule
                // and info results, so each observer gets only its own request's outcome.
                MatchLibInfoBasketballVM.this.matchData.setValue(result);
            }

            @Override
            public void onFailed(int code, String error) {
                setResultCallBack();
                LiveDataResult<SoccerSurveyDigital> result = new LiveDataResult<>();
                result.setError(code, error);
                MatchLibInfoBasketballVM.this.matchData.setValue(result);
            }
        }));
    }

    /**
     * 比赛资料
     */
    private void getBasketballSurveyInfo(String matchId) {
        onScopeStart(api.getBasketballSurveyInfo(matchId, new ScopeCallback<SoccerSurveyInfo>(this) {
            @Override
            public void onSuccess(SoccerSurveyInfo soccerSurveyInfo) {
                setResultCallBack();
                LiveDataResult<SoccerSurveyInfo> result = new LiveDataResult<>();
                result.setData(soccerSurveyInfo);
                // No qualification is needed here because no parameter shares this field's name.
                matchZiLiao.setValue(result);
            }

            @Override
            public void onFailed(int code, String error) {
                setResultCallBack();
                LiveDataResult<SoccerSurveyInfo> result = new LiveDataResult<>();
                result.setError(code, error);
                matchZiLiao.setValue(result);
            }
        }));
    }

    /**
     * Builds up to three bar groups from the quarter, gap and win lists. Within a group, each
     * bar's percent is its parsed value divided by the largest value in that group, so the largest
     * bar gets 1.
     */
    @Override
    public List<List<BarInfo>> handBarStatData(MatchLibInfoBarStat barStat) {
        List<List<BarInfo>> groupList = new ArrayList<>();

        //得分
        List<BarInfo> quaterData = new ArrayList<>();
        List<MatchLibInfoBarStatItem> quater = barStat.getQuarter();
        if(quater != null && !quater.isEmpty()) {
            // All values are parsed first so that the group maximum is known before any bar is
            // built.
            List<Float> tempFloats = new ArrayList<>();
            for(int i = 0; i < quater.size(); i ++) {
                String value = quater.get(i).getValue();
                tempFloats.add(StringParser.toFloat(value));
            }
            float max = Collections.max(tempFloats);
            for(int i = 0; i < quater.size(); i ++) {
                MatchLibInfoBarStatItem quaterItem = quater.get(i);
                BarInfo barInfo = new BarInfo();
                barInfo.setContent(quaterItem.getDesc());
                // For example, values "10", "25" and "50" give max 50 and percents 0.2, 0.5 and
                // 1.0. When the maximum is 0 or less, no percent is set, which avoids dividing by
                // zero.
                if(max > 0) {
                    barInfo.setPercent(StringParser.toFloat(quaterItem.getValue()) / max);
                }
                // The first four items (index 0 to 3) get the red pair and every later item gets
                // the blue pair. Point carries the two colour ints as x and y.
                if(i < 4) {
                    barInfo.setContentBGColor(new Point(0xffec6868,0xffff7d7d));
                } else {
                    barInfo.setContentBGColor(new Point(0xff6da1ff, 0xff90bdff));
                }
                barInfo.setName(quaterItem.getName());
                // Each group tags its bars with its own type: 0 here, 1 for gap and 3 for win.
                barInfo.setType(0);
                quaterData.add(barInfo);
            }
        }

        //差值
        List<BarInfo> gapData = new ArrayList<>();
        List<MatchLibInfoBarStatItem> gap = barStat.getGap();
        if(gap != null && !gap.isEmpty()) {
            List<Float> tempFloats = new ArrayList<>();
            for(int i = 0; i < gap.size(); i ++) {
                String value = gap.get(i).getValue();
                tempFloats.add(StringParser.toFloat(value));
            }
            float max = Collections.max(tempFloats);
            for(int i = 0; i < gap.size(); i ++) {
                MatchLibInfoBarStatItem gapItem = gap.get(i);
                BarInfo barInfo = new BarInfo();
                barInfo.setContent(gapItem.getDesc());
                if(max > 0) {
                    barInfo.setPercent(StringParser.toFloat(gapItem.getValue()) / max);
                }
                // Unlike the quarter group, every gap bar uses the same red pair, whatever its
                // position.
                barInfo.setContentBGColor(new Point(0xffec6868,0xffff7d7d));
                barInfo.setName(gapItem.getName());
                barInfo.setType(1);
                gapData.add(barInfo);
            }
        }

        //比赛胜率
        List<BarInfo> winData = new ArrayList<>();
        List<MatchLibInfoBarStatItem> win = barStat.getWin();
        if(win != null && !win.isEmpty()) {
            List<Float> tempFloats = new ArrayList<>();
            for(int i = 0; i < win.size(); i ++) {
                String value = win.get(i).getValue();
                tempFloats.add(StringParser.toFloat(value));
            }
            float max = Collections.max(tempFloats);
            for(int i = 0; i < win.size(); i ++) {
                MatchLibInfoBarStatItem winItem = win.get(i);
                BarInfo barInfo = new BarInfo();
                barInfo.setContent(winItem.getDesc());
                if(max > 0) {
                    barInfo.setPercent(StringParser.toFloat(winItem.getValue()) / max);
                }
                barInfo.setContentBGColor(new Point(0xffec6868,0xffff7d7d));
                barInfo.setName(winItem.getName());
                barInfo.setType(3);
                winData.add(barInfo);
            }
        }

        // Empty groups are left out, so the result holds zero to three lists, and a group's index
        // depends on which of the others are present.
        if(!quaterData.isEmpty()) {
            groupList.add(quaterData);
        }
        if(!gapData.isEmpty()) {
            groupList.add(gapData);
        }
        if(!winData.isEmpty()) {
            groupList.add(winData);
        }

        return groupList;
    }

    /**
     * Each statistic present gets a fixed label written onto the item object itself, so the
     * objects inside seasonTeamStat are changed too. The order is always win rate, attack, defend,
     * and missing entries are skipped, so the list holds zero to three items.
     */
    @Override
    public List<MatchLibInfoSeasonTeamStatItem> handSeasonTeamBest(MatchLibInfoSeasonTeamStat seasonTeamStat) {
        List<MatchLibInfoSeasonTeamStatItem> bestDataList = new ArrayList<>();

        MatchLibInfoSeasonTeamStatItem winRateStat = seasonTeamStat.getWinRate();
        if(winRateStat != null) {
            winRateStat.setName("胜率");
            bestDataList.add(winRateStat);
        }
        MatchLibInfoSeasonTeamStatItem attackStat = seasonTeamStat.getAttack();
        if(attackStat != null) {
            attackStat.setName("进攻");
            bestDataList.add(attackStat);
        }
        MatchLibInfoSeasonTeamStatItem defendStat = seasonTeamStat.getDefend();
        if(defendStat != null) {
            defendStat.setName("防守");
            bestDataList.add(defendStat);
        }
        return  bestDataList;
    }

    /**
     * Builds three groups from Random values without reading any server data, then publishes them
     * on barData. Content numbers fall in 0 to 99 and percents in [0, 1).
     */
    public void getBarData() {
        LiveDataResult<List<List<BarInfo>>> result = new LiveDataResult<>();
        List<List<BarInfo>> groupList = new ArrayList<>();

        Random random = new Random();
        List<BarInfo> data = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            BarInfo barInfo = new BarInfo();
            barInfo.setContent(random.nextInt(100) + "");
            barInfo.setPercent(random.nextFloat());
            barInfo.setContentBGColor(new Point(0xfffaae5e, 0xffffcd99));
            // This yields names "第1节" through "第6节" for i = 0 to 5.
            barInfo.setName("第" + (i + 1) + "节");
            barInfo.setType(0);
            data.add(barInfo);
        }

        List<BarInfo> data2 = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            BarInfo barInfo = new BarInfo();
            barInfo.setContent(random.nextInt(100) + "场");
            barInfo.setPercent(random.nextFloat());
            barInfo.setContentBGColor(new Point(0xffec6868, 0xffff7d7d));
            // i runs from 0 to 5, giving the ranges "0-5", "5-10", up to "25-30".
            barInfo.setName((i*5) + "-" + ((i + 1)*5));
            barInfo.setType(1);
            data2.add(barInfo);
        }

        List<BarInfo> data3 = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            BarInfo barInfo = new BarInfo();
            barInfo.setContent(random.nextInt(100) + "%");
            barInfo.setPercent(random.nextFloat());
            barInfo.setContentBGColor(new Point(0xffec6868, 0xffff7d7d));
            // Seven bars are named (i+1)-(2(i+1)): "1-2", "2-4", up to "7-14".
            barInfo.setName((i + 1) + "-" + ((i + 1)*2));
            barInfo.setType(3);
            data3.add(barInfo);
        }

        // All three groups are added without a check, so this result always has three lists of
        // sizes 6, 6 and 7.
        groupList.add(data);
        groupList.add(data2);
        groupList.add(data3);

        // Only the data side of the result is set, so observers never get an error from this path.
        result.setData(groupList);
        barData.setValue(result);

    }

}
