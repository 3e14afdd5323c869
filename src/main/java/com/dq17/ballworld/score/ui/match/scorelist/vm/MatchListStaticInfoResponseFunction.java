/*
 * Parses a list of raw static-info strings, writes each parsed MatchStaticInfoEntity to
 * StaticInfoRepository, and returns the parsed response. A null or empty list, or a null parse
 * result, yields a new response flagged empty. Unlike the match-list function, exceptions here
 * propagate to the caller.
 */
package com.dq17.ballworld.score.ui.match.scorelist.vm;

import com.dq17.ballworld.score.ui.match.parser.StaticInfoStringStreamParser;
import com.dq17.ballworld.score.ui.match.scorelist.bean.MatchListStaticInfoResponse;
import com.yb.ballworld.baselib.entity.MatchStaticInfoEntity;
import com.yb.ballworld.baselib.repository.StaticInfoRepository;

import io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;

public class MatchListStaticInfoResponseFunction implements Function<List<String>, MatchListStaticInfoResponse> {


    @Override
    public MatchListStaticInfoResponse apply(List<String> s) throws Exception {
        if (s != null && !s.isEmpty()) {
            StaticInfoStringStreamParser parser = new StaticInfoStringStreamParser(s);
            MatchListStaticInfoResponse dataBean = parser.startParse();

            // Only the map values are saved, and saving happens before the empty-flag check.
            if (dataBean != null && dataBean.dataList != null) {
                for (Map.Entry<Integer,MatchStaticInfoEntity> entry: dataBean.dataList.entrySet()){
                    MatchStaticInfoEntity  infoEntity = entry.getValue();
                    StaticInfoRepository.saveStaticInfo(infoEntity);
                }
            }

            // A non-null response is returned even when dataList is null.
            if (dataBean == null) {
                dataBean = new MatchListStaticInfoResponse();
                dataBean.setEmpty(true);
            }
            return dataBean;
        } else {
            MatchListStaticInfoResponse dataBean = new MatchListStaticInfoResponse();
            dataBean.setEmpty(true);
            return dataBean;
        }

    }
}
