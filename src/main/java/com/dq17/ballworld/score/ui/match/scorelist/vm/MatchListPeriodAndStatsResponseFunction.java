/*
 * Parses period-and-stats strings into a MatchListPeriodAndStatsResponse and saves a copy of each
 * entry through MatchPeriodAndStatsRepository. Each bean becomes a MatchPeriodAndStatsEntity
 * holding the match id and its penalty and period data as JSON strings. Errors are logged, not
 * thrown, and null results become an empty-flagged response.
 */
package com.dq17.ballworld.score.ui.match.scorelist.vm;

import com.dq17.ballworld.score.ui.match.parser.PeriodAndStatsStringStreamParser;
import com.dq17.ballworld.score.ui.match.scorelist.bean.MatchListPeriodAndStatsResponse;
import com.dq17.ballworld.score.ui.match.scorelist.bean.MatchPeriodAndStatsBean;
import com.zalmebex.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.entity.MatchPeriodAndStatsEntity;
import com.yb.ballworld.baselib.repository.MatchPeriodAndStatsRepository;
import com.yb.ballworld.common.utils.JsonUtil;

import io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * desc   : 赛事概要与统计数据 Function 响应服务器端返回的单个完整字符串
 * <p>
 */
public class MatchListPeriodAndStatsResponseFunction implements Function<List<String>, MatchListPeriodAndStatsResponse> {
    /**
     * Returns a new empty-flagged instance on every call.
     */
    public static MatchListPeriodAndStatsResponse buildEmpty() {
        MatchListPeriodAndStatsResponse emptyResponse = new MatchListPeriodAndStatsResponse();
        emptyResponse.setEmpty(true);
        return emptyResponse;
    }

    @Override
    public MatchListPeriodAndStatsResponse apply(List<String> strings) throws Exception {
        MatchListPeriodAndStatsResponse matchTypeList = null;
        try {
            if (strings == null || strings.isEmpty()) {
                return buildEmpty();
            }
            PeriodAndStatsStringStreamParser parser = new PeriodAndStatsStringStreamParser(strings);
            MatchListPeriodAndStatsResponse dataListNew = parser.startParse();
            matchTypeList = dataListNew;
            if (dataListNew == null) {
                return buildEmpty();
            }

            if (matchTypeList != null && matchTypeList.dataList != null) {
                Set<Map.Entry<Integer, MatchPeriodAndStatsBean>> entrySet = matchTypeList.dataList.entrySet();
                for (Map.Entry<Integer, MatchPeriodAndStatsBean> entry : entrySet) {
                    // 概要与统计数据
                    try {
                        MatchPeriodAndStatsBean matchPeriodAndStatsBean = entry.getValue();
                        MatchPeriodAndStatsEntity matchPeriodAndStatsEntity = new MatchPeriodAndStatsEntity();
                        matchPeriodAndStatsEntity.matchId = matchPeriodAndStatsBean.matchId;
                        // Penalty and period are stored as JSON text from JsonUtil.toJsonStr
                        // rather than as objects.
                        matchPeriodAndStatsEntity.penaltyJson = JsonUtil.toJsonStr(matchPeriodAndStatsBean.penalty);
                        matchPeriodAndStatsEntity.periodJson = JsonUtil.toJsonStr(matchPeriodAndStatsBean.period);
                        MatchPeriodAndStatsRepository.saveMatchPeriodAndStats(matchPeriodAndStatsEntity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logan.d("scorelist--> MatchListPeriodAndStatsResponse, e=" + e);
        }
        // The returned response is the parsed one, unchanged, because saving only reads from it.
        return matchTypeList == null ? buildEmpty() : matchTypeList;
    }
}
