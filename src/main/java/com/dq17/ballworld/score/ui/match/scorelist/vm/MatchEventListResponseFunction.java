/*
 * Parses a list of text-live strings into a MatchEventListResponse and stores each parsed event in
 * the MatchEventDataManager singleton before returning it. Null or empty input, or a null parse
 * result, yields a response flagged empty, so the function never returns null.
 */
package com.dq17.ballworld.score.ui.match.scorelist.vm;

import com.dq17.ballworld.score.ui.match.manager.MatchEventDataManager;
import com.dq17.ballworld.score.ui.match.parser.MatchEventsStringStreamParser;
import com.dq17.ballworld.score.ui.match.scorelist.bean.MatchEventListResponse;
import com.yb.ballworld.baselib.data.match.MatchEventBean;

import io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * desc   : 文字直播响应函数
 */
public class MatchEventListResponseFunction implements Function<List<String>, MatchEventListResponse> {
    @Override
    public MatchEventListResponse apply(List<String> strings) throws Exception {
        if (strings == null || strings.isEmpty()) {
            MatchEventListResponse emptyResponse = new MatchEventListResponse();
            emptyResponse.setEmpty(true);
            return emptyResponse;
        } else {
            // 如果不为空，就执行解析并返回对象
            // 单次数据解析
            MatchEventsStringStreamParser matchEventsStringStreamParser = new MatchEventsStringStreamParser(strings);
            // Parsing is not wrapped in try/catch, so an exception from the parser or the store
            // reaches the caller.
            MatchEventListResponse matchEventListResponse = matchEventsStringStreamParser.startParse();
            if (matchEventListResponse != null) {
                // step-1: 更新数据到内存中
                if (matchEventListResponse.dataList != null) {
                    Set<Map.Entry<Integer, MatchEventBean>> entrySet = matchEventListResponse.dataList.entrySet();
                    for (Map.Entry<Integer, MatchEventBean> entry : entrySet) {
                        // Storing happens before the response is returned, so the manager already
                        // holds these events when downstream consumers receive it.
                        MatchEventDataManager.getInstance().put(entry.getValue());
                    }
                }
            }
            if (matchEventListResponse == null) {
                matchEventListResponse = new MatchEventListResponse();
                matchEventListResponse.setEmpty(true);
            }

            // step_2: 返回对象
            return matchEventListResponse;
        }
    }
}
