/*
 * Parses odds strings into a MatchListOddsResponse and rewrites the slash values of the _1 and
 * _121 items of each entry through YaPanTransformation.getValue. Any exception is logged rather
 * than thrown, and a null result is replaced by an empty-flagged response.
 */
package com.dq17.ballworld.score.ui.match.scorelist.vm;

import com.dq17.ballworld.score.ui.match.parser.OddsStringStreamParser;
import com.dq17.ballworld.score.ui.match.scorelist.bean.MatchListOddsResponse;
import com.zalmebex.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.data.match.MatchOddsItemBean;
import com.yb.ballworld.score.utils.YaPanTransformation;

import io.reactivex.functions.Function;

import java.util.List;
import java.util.Set;

/**
 * desc   : 赛事赔率 Function 响应服务器端返回的单个完整字符串
 * <p>
 */
public class MatchListOddsResponseFunction implements Function<List<String>, MatchListOddsResponse> {

    /**
     * Returns a new instance on each call, flagged empty, with no data set here.
     */
    public static MatchListOddsResponse buildEmpty() {
        MatchListOddsResponse emptyResponse = new MatchListOddsResponse();
        emptyResponse.setEmpty(true);
        return emptyResponse;
    }

    @Override
    public MatchListOddsResponse apply(List<String> strings) throws Exception {
        MatchListOddsResponse oddsResponse = null;
        try {
            if (strings == null || strings.isEmpty()) {
                return buildEmpty();
            }
            OddsStringStreamParser parser = new OddsStringStreamParser(strings);
            MatchListOddsResponse dataListNew = parser.startParse();
            oddsResponse = dataListNew;
            if (dataListNew == null) {
                return buildEmpty();
            }
            if (oddsResponse != null && oddsResponse.dataList != null) {
                Set<Integer> keySet = oddsResponse.dataList.keySet();
                // Beans are changed in place, and the same objects are returned in the response.
                for (Integer key : keySet) {
                    MatchOddsItemBean item1 = oddsResponse.dataList.get(key)._1;
                    MatchOddsItemBean item121 = oddsResponse.dataList.get(key)._121;
                    if (item1 != null) {
                        item1.ovalueSlash = YaPanTransformation.getValue(item1.ovalueSlash);
                        item1.ovalue0Slash = YaPanTransformation.getValue(item1.ovalue0Slash);
                    }
                    if (item121 != null) {
                        item121.ovalueSlash = YaPanTransformation.getValue(item121.ovalueSlash);
                        item121.ovalue0Slash = YaPanTransformation.getValue(item121.ovalue0Slash);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logan.d("scorelist--> MatchListOddsResponse, e=" + e);
        }
        return oddsResponse == null ? buildEmpty() : oddsResponse;
    }
}
