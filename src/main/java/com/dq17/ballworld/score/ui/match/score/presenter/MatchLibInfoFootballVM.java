/*
 * Builds football match-library statistics for display: bar groups for goal time, goals per match,
 * corners and popular scores, plus labelled season best items. handBarStatData scales each bar
 * against its group's largest value, which getMaxValue computes while skipping null items. Unlike
 * the basketball version, it always returns four groups, so each group's index is fixed.
 * getBarData publishes randomly generated bars on the inherited barData field.
 */
package com.dq17.ballworld.score.ui.match.score.presenter;

import android.app.Application;
import android.graphics.Point;

import com.yb.ballworld.baselib.api.BaseMatchLibInfoVM;
import com.yb.ballworld.baselib.api.data.MatchLibInfoBarStat;
import com.yb.ballworld.baselib.api.data.MatchLibInfoBarStatItem;
import com.yb.ballworld.baselib.api.data.MatchLibInfoSeasonTeamStat;
import com.yb.ballworld.baselib.api.data.MatchLibInfoSeasonTeamStatItem;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.material.entity.BarInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class MatchLibInfoFootballVM extends BaseMatchLibInfoVM {

    public MatchLibInfoFootballVM(Application application) {
        super(application);
    }

    /**
     * Group indexes are fixed: 0 goal time, 1 goals per match, 2 corners, 3 popular scores. Null
     * items are skipped, so a group can hold fewer bars than its source list.
     */
    @Override
    public List<List<BarInfo>> handBarStatData(MatchLibInfoBarStat barStat) {
        List<List<BarInfo>> groupList = new ArrayList<>();

        //进球时间
        List<BarInfo> data = new ArrayList<>();
        List<MatchLibInfoBarStatItem> goalTime = barStat.getGoalTime();
        if(goalTime != null && !goalTime.isEmpty()) {
            // getMaxValue skips null items, as does the loop below.
            float max = getMaxValue(goalTime);
            for(int i = 0; i < goalTime.size(); i ++) {
                MatchLibInfoBarStatItem goalTimeItem = goalTime.get(i);
                if(goalTimeItem == null) continue;
                BarInfo barInfo = new BarInfo();
                barInfo.setContent(goalTimeItem.getDesc());
                // When every item is null or parses to 0 or less, max is 0 and no percent is set.
                // For example, values "2" and "4" give percents 0.5 and 1.0.
                if(max > 0) {
                    barInfo.setPercent(StringParser.toFloat(goalTimeItem.getValue()) / max);
                }
                barInfo.setContentBGColor(new Point(0xfffaae5e, 0xffffcd99));
                barInfo.setName(goalTimeItem.getName());
                barInfo.setType(0);
                data.add(barInfo);
            }
        }

        //场均进球
        List<BarInfo> data2 = new ArrayList<>();
        List<MatchLibInfoBarStatItem> goal = barStat.getGoal();
        if(goal != null && !goal.isEmpty()) {
            float max = getMaxValue(goal);
            for(int i = 0; i < goal.size(); i ++) {
                MatchLibInfoBarStatItem goalItem = goal.get(i);
                if(goalItem == null) continue;
                BarInfo barInfo = new BarInfo();
                barInfo.setContent(goalItem.getDesc());
                if(max > 0) {
                    barInfo.setPercent(StringParser.toFloat(goalItem.getValue()) / max);
                }
                // i counts positions in the source list, including skipped nulls, so a bar's
                // colour depends on its original position and not on its place in data2.
                if(i < 4) {
                    barInfo.setContentBGColor(new Point(0xffec6868,0xffff7d7d));
                } else {
                    barInfo.setContentBGColor(new Point(0xff63d087, 0xff8be0a7));
                }
                barInfo.setName(goalItem.getName());
                barInfo.setType(1);
                data2.add(barInfo);
            }
        }

        //角球
        List<BarInfo> data3 = new ArrayList<>();
        List<MatchLibInfoBarStatItem> corner = barStat.getCorner();
        if(corner != null && !corner.isEmpty()) {
            float max = getMaxValue(corner);
            for(int i = 0; i < corner.size(); i ++) {
                MatchLibInfoBarStatItem cornerItem = corner.get(i);
                if(cornerItem == null) continue;
                BarInfo barInfo = new BarInfo();
                barInfo.setContent(cornerItem.getDesc());
                if(max > 0) {
                    barInfo.setPercent(StringParser.toFloat(cornerItem.getValue()) / max);
                }
                // Corners switch from red to green after three items rather than four.
                if(i < 3) {
                    barInfo.setContentBGColor(new Point(0xffec6868,0xffff7d7d));
                } else {
                    barInfo.setContentBGColor(new Point(0xff63d087, 0xff8be0a7));
                }
                barInfo.setName(cornerItem.getName());
                barInfo.setType(3);
                data3.add(barInfo);
            }
        }

        //热门波胆
        List<BarInfo> data4 = new ArrayList<>();
        List<MatchLibInfoBarStatItem> hotPoint = barStat.getHotPoint();
        if(hotPoint != null && !hotPoint.isEmpty()) {
            float max = getMaxValue(hotPoint);
            for(int i = 0; i < hotPoint.size(); i ++) {
                MatchLibInfoBarStatItem hotPointItem = hotPoint.get(i);
                if(hotPointItem == null) continue;
                BarInfo barInfo = new BarInfo();
                barInfo.setContent(hotPointItem.getDesc());
                if(max > 0) {
                    barInfo.setPercent(StringParser.toFloat(hotPointItem.getValue()) / max);
                }
                // Three colour tiers: index 0 to 3 are red, 4 and 5 are green, and 6 onward are
                // blue.
                if(i < 4) {
                    barInfo.setContentBGColor(new Point(0xffec6868,0xffff7d7d));
                } else if(i < 6){
                    barInfo.setContentBGColor(new Point(0xff63d087, 0xff8be0a7));
                } else {
                    barInfo.setContentBGColor(new Point(0xff6da1ff, 0xff90bdff));
                }
                barInfo.setName(hotPointItem.getName());
                barInfo.setType(4);
                data4.add(barInfo);
            }
        }

        // Groups are added even when they are empty, which keeps every index the same for callers.
        groupList.add(data);
        groupList.add(data2);
        groupList.add(data3);
        groupList.add(data4);
        return groupList;
    }

    /**
     * Works like the basketball version: it writes fixed labels onto the items it returns, keeps
     * the order win rate, attack, defend, and skips missing entries.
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
        return bestDataList;
    }

    /**
     * Returns the largest parsed value of the non-null items, or 0 when there is no such item.
     */
    private float getMaxValue(List<MatchLibInfoBarStatItem> items) {
        List<Float> tempFloats = new ArrayList<>();
        for(int i = 0; i < items.size(); i ++) {
            if(items.get(i) == null) continue;
            String value = items.get(i).getValue();
            tempFloats.add(StringParser.toFloat(value));
        }
        // Collections.max throws on an empty list, so the empty check returns 0 instead. For
        // example, the items "3", null and "7" give [3.0, 7.0] and return 7.
        return tempFloats.isEmpty() ? 0 : Collections.max(tempFloats);
    }

    /**
     * Fills four groups with Random content and percents and publishes them on barData. Server
     * statistics are not used.
     */
    public void getBarData() {
        LiveDataResult<List<List<BarInfo>>> result = new LiveDataResult<>();
        List<List<BarInfo>> groupList = new ArrayList<>();

        Random random = new Random();
        List<BarInfo> data = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            BarInfo barInfo = new BarInfo();
            barInfo.setContent(random.nextInt(100) + "球");
            barInfo.setPercent(random.nextFloat());
            barInfo.setContentBGColor(new Point(0xfffaae5e, 0xffffcd99));
            // This yields names such as "0′-15′" for i = 0, up to "75′-90′" for i = 5.
            barInfo.setName((i*15) + "′-" + ((i + 1)*15) + "′");
            barInfo.setType(0);
            data.add(barInfo);
        }

        List<BarInfo> data2 = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            BarInfo barInfo = new BarInfo();
            barInfo.setContent(random.nextInt(100) + "场");
            barInfo.setPercent(random.nextFloat());
            if(i < 4) {
                barInfo.setContentBGColor(new Point(0xffec6868,0xffff7d7d));
            } else {
                barInfo.setContentBGColor(new Point(0xff63d087, 0xff8be0a7));
            }
            // Seven bars are named "0球" through "6球". Indexes 0 to 3 are red and 4 to 6 are green.
            barInfo.setName(i + "球");
            barInfo.setType(1);
            data2.add(barInfo);
        }

        List<BarInfo> data3 = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            BarInfo barInfo = new BarInfo();
            barInfo.setContent(random.nextInt(100) + "场");
            barInfo.setPercent(random.nextFloat());
            if(i < 3) {
                barInfo.setContentBGColor(new Point(0xffec6868,0xffff7d7d));
            } else {
                barInfo.setContentBGColor(new Point(0xff63d087, 0xff8be0a7));
            }
            // Names run from "7个" to "12个", because the index is offset by 7.
            barInfo.setName((i + 7) + "个");
            barInfo.setType(3);
            data3.add(barInfo);
        }

        List<BarInfo> data4 = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            BarInfo barInfo = new BarInfo();
            barInfo.setContent(random.nextInt(100) + "场");
            barInfo.setPercent(random.nextFloat());
            if(i < 4) {
                barInfo.setContentBGColor(new Point(0xffec6868,0xffff7d7d));
            } else if(i < 6){
                barInfo.setContentBGColor(new Point(0xff63d087, 0xff8be0a7));
            } else {
                barInfo.setContentBGColor(new Point(0xff6da1ff, 0xff90bdff));
            }
            // Every bar in this group gets the same name, "1-0".
            barInfo.setName("1-0");
            barInfo.setType(4);
            data4.add(barInfo);
        }

        groupList.add(data);
        groupList.add(data2);
        groupList.add(data3);
        groupList.add(data4);

        // The groups are published in the same fixed order that handBarStatData uses.
        result.setData(groupList);
        barData.setValue(result);


    }
}
