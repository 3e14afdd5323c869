/*
 * Parses the extension-data strings into a MatchListExtendsResponse and saves every parsed entity
 * through MatchExtendsRepository before returning the response. Empty or null input and a null
 * parse result both give a response flagged empty instead of null.
 */
package com.dq17.ballworld.score.ui.match.scorelist.vm;

import com.dq17.ballworld.score.ui.match.parser.ExtendsStringStreamParser;
import com.dq17.ballworld.score.ui.match.scorelist.bean.MatchListExtendsResponse;
import com.yb.ballworld.baselib.entity.MatchExtendsEntity;
import com.yb.ballworld.baselib.repository.MatchExtendsRepository;

import io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * desc   : 赛事扩展数据 Function 响应服务器端返回的单个完整字符串
 * <p>
 */
public class MatchListExtendsResponseFunction implements Function<List<String>, MatchListExtendsResponse> {
    @Override
    public MatchListExtendsResponse apply(List<String> strings) throws Exception {
        if (strings == null || strings.isEmpty()) {
            MatchListExtendsResponse emptyResponse = new MatchListExtendsResponse();
            emptyResponse.setEmpty(true);
            return emptyResponse;
        } else {
            ExtendsStringStreamParser extendsStringStreamParser = new ExtendsStringStreamParser(strings);
            // There is no try/catch here, so a parser or save failure propagates to the caller,
            // and entities saved before the failure stay saved.
            MatchListExtendsResponse matchListExtendsResponse = extendsStringStreamParser.startParse();
            if (matchListExtendsResponse != null) {
                // 保存扩展数据
                if (matchListExtendsResponse.dataList != null) {
                    Set<Map.Entry<Integer, MatchExtendsEntity>> entrySet = matchListExtendsResponse.dataList.entrySet();
                    for (Map.Entry<Integer, MatchExtendsEntity> entry : entrySet) {
                        // Only the map values are passed to the repository, not their keys.
                        MatchExtendsRepository.saveMatchExtends(entry.getValue());
                    }
                }
            }
            if (matchListExtendsResponse == null) {
                matchListExtendsResponse = new MatchListExtendsResponse();
                matchListExtendsResponse.setEmpty(true);
            }
            // 如果不为空，就执行解析并返回对象
            return matchListExtendsResponse;
        }
    }
}
