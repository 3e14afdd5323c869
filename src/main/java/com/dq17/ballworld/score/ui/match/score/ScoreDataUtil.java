/*
 * Helpers for the match score list: they reorder and count the MatchScheduleScoreBean entries of a
 * mixed MultiItemEntity list by dataType, and read a saved MatchFilterConfig from SpUtil as JSON.
 * The cache key is a caller prefix plus a status word from getMatchStatus, the same mapping
 * ScoreUtils uses, so a prefix from ScoreUtils.getMatchFilter reads the entry that
 * ScoreUtils.clear removes.
 */
package com.dq17.ballworld.score.ui.match.score;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yb.ballworld.baselib.data.match.MatchFilterConfig;
import com.yb.ballworld.baselib.utils.JsonUtils;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.score.data.MatchScheduleScoreBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ScoreDataUtil {

    /**
     * 排序：数据类型为 2 的排在最前，其余按数据类型升序
     * @param dataList
     */
    public static void  sortDataList(List<MultiItemEntity> dataList){
        // A null list is left untouched; an empty one passes through both loops with no change.
        if (dataList == null){
            return;
        }
        List<MultiItemEntity> beans = new ArrayList<>();
        for (MultiItemEntity item : dataList) {
            if (item instanceof MatchScheduleScoreBean) {
                beans.add(item);
            }
        }
        // Only MatchScheduleScoreBean items are ranked, within the slots they already occupy;
        // other items keep their positions.
        Collections.sort(beans, new Comparator<MultiItemEntity>() {
            @Override
            public int compare(MultiItemEntity o1, MultiItemEntity o2) {
                int res = 0;
                if (o1 instanceof MatchScheduleScoreBean && o2 instanceof MatchScheduleScoreBean) {
                    MatchScheduleScoreBean temp1 = (MatchScheduleScoreBean) o1;
                    MatchScheduleScoreBean temp2 = (MatchScheduleScoreBean) o2;
                    // Type 2 outranks every other type, and the rest ascend by subtraction; e.g.
                    // types 3, 2, 1 end as 2, 1, 3, and beans with equal types keep their order
                    // because Collections.sort is stable.
                    if(temp1.dataType == 2 && temp2.dataType != 2){
                       return -1;
                    }
                    if(temp1.dataType != 2 && temp2.dataType == 2){
                        return 1;
                    }
                    res = temp1.dataType - temp2.dataType;
                }
                return res;
            }
        });
        // The sorted beans are written back only into indices that held a bean; next walks beans
        // in order and stops at beans.size() because both loops count the same items.
        int next = 0;
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i) instanceof MatchScheduleScoreBean) {
                dataList.set(i, beans.get(next++));
            }
        }
    }

    /**
     * 加载增量的筛选数据
     * @param saveStatusPrefix
     * @param indexPage
     * @return
     */
    public static MatchFilterConfig loadFilterConfig(String saveStatusPrefix, int indexPage) {
        // Key example: prefix "football_" with indexPage 1 reads "football_going"; indexPage 0 and
        // any unmapped value both read the "all" entry.
        String json = SpUtil.getString(saveStatusPrefix + getMatchStatus(indexPage), "");
        // A parse exception is printed and turns into a null result, as does a null string from
        // SpUtil, so callers must handle null.
        if (json != null) {
            try {
                return JsonUtils.fromJson(json,MatchFilterConfig.class);
            } catch (Exception e) { // 容错
                e.printStackTrace();
            }
        }
        return null;
    }
    /**
     * 统计各数据类型的条数：{总数, 类型2, 类型1, 类型3, 类型4}
     * @param scoreData
     * @return
     */
    public static int[] loadDataLength(List<MultiItemEntity> scoreData) {
        int totalCount = 0;
        int hotCount = 0;
        int mCount = 0;
        int gundongCount = 0;
        int eCount = 0;
        if (scoreData != null){
            for (MultiItemEntity itemEntity : scoreData) {
                if (itemEntity instanceof MatchScheduleScoreBean) {
                    MatchScheduleScoreBean temp = (MatchScheduleScoreBean) itemEntity;
                    switch (temp.getDataType()) {
                        case 2:
                            hotCount++;
                            break;
                        case 1:
                            mCount++;
                            break;
                        case 3:
                            gundongCount++;
                            break;
                        case 4:
                            eCount++;
                            break;
                    }
                    // totalCount counts every bean, including types other than 1 to 4, so it can
                    // exceed the sum of the other four; e.g. types 2, 2, 5 give {3, 2, 0, 0, 0}.
                    totalCount++;
                }
            }
        }
        int[] res = {totalCount,hotCount,mCount,gundongCount,eCount};
        return res;
    }


    /**
     * Status 1, 2 and 3 map to going, uncoming and finish; 0 and all other values fall to all,
     * matching ScoreUtils.getMatchStatus.
     */
    public static String getMatchStatus(int status) {
        switch (status) {
            case 1:
                return "going";
            case 2:
                return "uncoming";
            case 3:
                return "finish";
            default:
                return "all";
        }
    }

}
