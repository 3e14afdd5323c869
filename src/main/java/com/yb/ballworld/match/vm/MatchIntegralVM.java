/*
 * Fetches esports tournament standings data over HTTP and publishes it through three LiveDataWrap
 * fields that a screen observes. Each public method builds a request and parses the response on
 * the io scheduler. It may then reshape the result, and it delivers either the data or an error
 * code and message on the main thread. getMatchList turns a flat standings list into a display
 * list of title rows, header rows and team rows. getStage passes the stage list through unchanged,
 * and getPromote reorders bracket matches so that linked ones come first.
 */
package com.yb.ballworld.match.vm;

import android.app.Application;
import android.text.TextUtils;

import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.match.constant.MatchHttpConstant;
import com.yb.ballworld.match.model.MatchIntegral;
import com.yb.ballworld.match.model.MatchIntegralData;
import com.yb.ballworld.match.model.MatchIntegralPromotion;
import com.yb.ballworld.match.model.MatchIntegralStage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseListParser;
import rxhttp.wrapper.parse.ResponseParser;

public class MatchIntegralVM extends BaseViewModel {

    /**
     * Receives the flattened standings list from getMatchList, where itemType 0 marks a group
     * title and 1 a header row, with team rows following each such pair.
     */
    public LiveDataWrap<List<MatchIntegral>> getMatchListResult = new LiveDataWrap<>();
    /**
     * Receives the stage list from getStage exactly as parsed.
     */
    public LiveDataWrap<List<MatchIntegralStage>> getMatchListStageResult = new LiveDataWrap<>();
    /**
     * Receives promotion data from getPromote after its match list has been reordered and
     * filtered.
     */
    public LiveDataWrap<MatchIntegralData> getMatchListPromotionResult = new LiveDataWrap<>();

    public MatchIntegralVM(Application application) {
        super(application);
    }

    /**
     * The game type chooses both the schedule endpoint and which grouping rule the map step
     * applies.
     */
    public void getMatchList(int type, String id) {
        String url = "";
        if (type == MatchEnum.DOTA.code) {
            url = "/dqiu-esport-score/data/api/v1/dota/tournament/schedule";
        } else if (type == MatchEnum.CS.code) {
            url = "/dqiu-esport-score/data/api/v1/csgo/tournament/schedule";
        } else if (type == MatchEnum.LOL.code) {
            url = "/dqiu-esport-score/data/api/v1/lol/tournament/schedule";
        } else if (type == MatchEnum.KOG.code) {
            url = "/dqiu-esport-score/data/api/v1/kog/tournament/schedule";
        }
        onScopeStart(getRxHttp(RxHttp.get(MatchHttpConstant.getUrl(url)))
                .add("tournamentId", id)
                .asParser(new ResponseListParser<MatchIntegral>() {
                })
                .map(matchIntegrals -> {
                    // A null or empty response becomes an empty list, so observers get a non-null
                    // list.
                    if (matchIntegrals == null || matchIntegrals.isEmpty()) {
                        return new ArrayList<MatchIntegral>();
                    } else {
                        List<MatchIntegral> integrals = new ArrayList<>();
                        // This branch relies on rows of one group being adjacent: a title and
                        // header pair is inserted only when the stage-group key changes. For
                        // example, A/g1, A/g1, A/g2 gives title A-g1, header, row, row, title
                        // A-g2, header, row. A group split across the list gets two titles.
                        if (type == MatchEnum.KOG.code || type == MatchEnum.CS.code) {
                            String stageName = "";
                            // 按 stageName-groupName 分组，每组前插入标题和表头
                            for (int i = 0; i < matchIntegrals.size(); i++) {
                                MatchIntegral integral = matchIntegrals.get(i);
                                if (integral != null) {
                                    // Only the first non-null row reaches this branch with an
                                    // empty key. If that row's stage name is empty, the fixed
                                    // default label is used. Afterwards, rows with an empty stage
                                    // name join whatever group is current.
                                    if (TextUtils.isEmpty(stageName)) {
                                        String tempStageName = integral.getStageName();
                                        if (TextUtils.isEmpty(tempStageName)) {
                                            stageName = "第一级别";
                                        } else {
                                            stageName = tempStageName + "-" + integral.getGroupName();
                                        }
                                        integrals.add(new MatchIntegral(stageName, 0));
                                        integrals.add(new MatchIntegral("", 1));
                                    } else if (!TextUtils.isEmpty(integral.getStageName())) {
                                        String tmp = integral.getStageName() + "-" + integral.getGroupName();
                                        if (!stageName.equals(tmp)) {
                                            stageName = tmp;
                                            integrals.add(new MatchIntegral(stageName, 0));
                                            integrals.add(new MatchIntegral("", 1));
                                        }
                                    }
                                    integrals.add(integral);
                                }
                            }
                        } else {
                            // Other games are grouped by stage name regardless of row order. Names
                            // are collected in first-seen order, and then each name gets a title,
                            // a header and every matching row.
                            List<String> temp = new ArrayList<>();
                            // 先去重stageName
                            for (int i = 0; i < matchIntegrals.size(); i++) {
                                if (TextUtils.isEmpty(matchIntegrals.get(i).getStageName())) {
                                    // Rows are mutated in place: an empty stage name becomes the
                                    // default label, and a part stage name is appended. Stage S
                                    // with part P becomes S-P, so rows that differ only by part
                                    // land in different groups.
                                    matchIntegrals.get(i).setStageName("第一级别");
                                }
                                if (!TextUtils.isEmpty(matchIntegrals.get(i).getPartStageName())) {
                                    matchIntegrals.get(i).setStageName(matchIntegrals.get(i).getStageName() + "-" + matchIntegrals.get(i).getPartStageName());
                                }
                                if (!temp.contains(matchIntegrals.get(i).getStageName())) {
                                    temp.add(matchIntegrals.get(i).getStageName());
                                }
                            }

                            // Example: stage names X, Y, X produce title X, header, rows 1 and 3,
                            // then title Y, header, row 2. The inner scan over all rows makes this
                            // quadratic in the row count.
                            for (int i = 0; i < temp.size(); i++) {
                                MatchIntegral item1 = new MatchIntegral();
                                item1.setShowStageName(temp.get(i));
                                item1.setItemType(0);
                                integrals.add(item1);
                                MatchIntegral item2 = new MatchIntegral();
                                item2.setItemType(1);
                                integrals.add(item2);
                                for (int j = 0; j < matchIntegrals.size(); j++) {
                                    if (matchIntegrals.get(j).getStageName().equals(temp.get(i))) {
                                        // Only this branch marks team rows as type 2.
                                        matchIntegrals.get(j).setItemType(2);
                                        integrals.add(matchIntegrals.get(j));
                                    }
                                }
                            }
                        }
                        return integrals;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> getMatchListResult.setData(list),
                        new OnError() {
                            @Override
                            public void onError(ErrorInfo error) throws Exception {
                                // Failures reach observers as an error code and message instead of
                                // data.
                                getMatchListResult.setError(error.getErrorCode(), error.getErrorMsg());
                            }
                        }));
    }

    /**
     * Posts the game type and tournament id as JSON and publishes the parsed stage list with no
     * reshaping.
     */
    public void getStage(int type, String id) {
        onScopeStart(getRxHttp(RxHttp.postJson(MatchHttpConstant.getUrl("/dqiu-esport-score/data/api/v1/stat/tournament/stage")))
                .add("game", type)
                .add("tournamentId", id)
                .asParser(new ResponseListParser<MatchIntegralStage>() {
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> getMatchListStageResult.setData(list),
                        new OnError() {
                            @Override
                            public void onError(ErrorInfo error) throws Exception {
                                getMatchListStageResult.setError(error.getErrorCode(), error.getErrorMsg());
                            }
                        }));
    }

    /**
     * Requests promotion data for one stage and part; id is sent as stageId.
     */
    public void getPromote(int type, int id, String tournamentId, String partId) {
        onScopeStart(getRxHttp(RxHttp.postJson(MatchHttpConstant.getUrl("/dqiu-esport-score/data/api/v1/stat/tournament/stage/promote")))
                .add("game", type)
                .add("stageId", id)
                .add("tournamentId", tournamentId)
                .add("partId", partId)
                .asParser(new ResponseParser<MatchIntegralData>() {
                })
                .map(data -> {
                    // Each line entry needs a number at index 0 and, at index 1, a list whose
                    // first element is a number. The casts below require both parsed numbers to be
                    // Double.
                    List<List<Object>> list = data.getPvpLineList();
                    ArrayList<MatchIntegralPromotion> dataList = (ArrayList<MatchIntegralPromotion>) data.getPvpList();
                    // If either list is null or empty, the data is returned unchanged.
                    if (list != null && !list.isEmpty() && dataList != null && !dataList.isEmpty()) {
                        // 连线两端的对阵排在前面，其余有队伍的对阵追加在后
                        List<MatchIntegralPromotion> temp1 = new ArrayList<>();
                        for (List<Object> ls : list) {
                            // Entries with fewer than two elements have no second end and are
                            // skipped.
                            if (ls.size() <= 1) {
                                continue;
                            }
                            int index1 = ((Double) ls.get(0)).intValue();
                            int index2 = ((ArrayList<Double>) ls.get(1)).get(0).intValue();
                            // Matches whose num equals either end are flagged hasLine and
                            // collected in line-entry order, and within one entry in response
                            // order.
                            for (MatchIntegralPromotion obj : dataList) {
                                // A promotion whose num matches ends of several line entries is
                                // added to temp1 only once.
                                if ((obj.getNum() == index1 || obj.getNum() == index2) && !temp1.contains(obj)) {
                                    obj.setHasLine(true);
                                    temp1.add(obj);
                                }
                            }
                        }
                        List<MatchIntegralPromotion> newList = new ArrayList<>(temp1);
                        // The remaining matches are those not collected above, found by equals,
                        // the same test contains uses. The work is done on a copy, so dataList
                        // itself is not altered.
                        List<MatchIntegralPromotion> temp2 = (ArrayList<MatchIntegralPromotion>) dataList.clone();
                        temp2.removeAll(temp1);
                        List<MatchIntegralPromotion> temp3 = new ArrayList<>(temp2);
                        for (MatchIntegralPromotion item : temp3) {
                            // Leftover matches with neither team id set are dropped. Example: a
                            // line [1,[5]] with matches numbered 1, 2 and 5, where match 2 has
                            // both ids 0, yields 1 then 5.
                            if (item.getHomeTeamId() != 0 || item.getAwayTeamId() != 0)
                                newList.add(item);
                        }
                        // The new order replaces the list on the same data object that is then
                        // published.
                        data.setPvpList(newList);
                    }
                    return data;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> getMatchListPromotionResult.setData(data),
                        new OnError() {
                            @Override
                            public void onError(ErrorInfo error) throws Exception {
                                getMatchListPromotionResult.setError(error.getErrorCode(), error.getErrorMsg());
                            }
                        }));
    }

}
