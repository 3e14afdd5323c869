/*
 * Loads a data-bank tournament's detail and its match list. The list becomes adapter rows by
 * inserting title rows (itemType 1) ahead of the match rows (itemType 0) before delivery on the
 * main thread.
 */
package com.yb.ballworld.match.vm;

import android.app.Application;
import android.text.TextUtils;

import com.yb.ballworld.baselib.data.MatchDataItem;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.match.model.TournamentMatchListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A tournament of the e-sports data bank: its details and its matches.
 */
public class MatchDataVM extends BaseESportsVM {
    public LiveDataWrap<MatchDataItem> getGameDataDetailResult = new LiveDataWrap<>();
    public LiveDataWrap<List<TournamentMatchListBean>> getTournamentMatchDataListResult = new LiveDataWrap<>();

    public MatchDataVM(Application application) {
        super(application);
    }

    public void getGameDataDetail(long tournamentId, int sportId) {
        request(get("/dqiu-esport-score/data/api/v1/game/tournament/detail").add("tournamentId", tournamentId).add("sportId", sportId)
                .asResponse(MatchDataItem.class), getGameDataDetailResult);
    }

    /**
     * The matches in server order, with a title row (type 1) wherever the day or the stage
     * changes.
     */
    public void getMatchDataList(int sportId, String tournamentId, String userId) {
        request(get("/dqiu-esport-score/data/api/v1/game/tournament/match/list").add("sportId", sportId)
                .add("tournamentId", tournamentId).add("userId", userId)
                .asResponseList(TournamentMatchListBean.class)
                .map(list -> {
                    List<TournamentMatchListBean> rows = new ArrayList<>();
                    String key = null;
                    for (TournamentMatchListBean m : list) {
                        // The day is the part of matchTime before the first space. A null
                        // matchTime gives an empty day, so a key is still formed.
                        String day = m.matchTime == null ? "" : m.matchTime.split(" ")[0];
                        // The key is day plus stageName, compared only with the previous row. For
                        // example, two group-stage matches and then a playoff match on one day
                        // yield title, match, match, title, match. A null stageName joins as the
                        // text null and still compares consistently.
                        if (!TextUtils.equals(day + m.stageName, key)) {
                            key = day + m.stageName;
                            TournamentMatchListBean t = new TournamentMatchListBean();
                            // The title copies matchTime and stageName so its row can show the day
                            // and the stage.
                            t.itemType = 1;
                            t.matchTime = m.matchTime;
                            t.stageName = m.stageName;
                            rows.add(t);
                        }
                        m.itemType = 0;
                        rows.add(m);
                    }
                    return rows;
                }), getTournamentMatchDataListResult);
    }
}
