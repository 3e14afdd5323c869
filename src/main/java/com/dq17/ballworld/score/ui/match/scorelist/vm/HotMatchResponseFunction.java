/*
 * Turns the raw schedule JSON of the hot-match request into a HotMatchResponse, running on the
 * request's background scheduler. StringStreamParser parses the string. The followed, static-info
 * and extends records for the parsed match ids are then looked up and applied to each status group
 * through MatchListResponseFunction.checkMatchScheduleTodayItem. Groups are appended in the order
 * finished, upcoming, in progress, unknown, with each bean wrapped by buildHotMatchScoreBean;
 * HotMatchConsumer later sorts the combined list by match time.
 */
package com.dq17.ballworld.score.ui.match.scorelist.vm;

import android.text.TextUtils;

import com.dq17.ballworld.score.ui.match.parser.StringStreamParser;
import com.zalmebex.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.baselib.data.response.HotMatchResponse;
import com.yb.ballworld.baselib.data.response.MatchScheduleTodayResponse;
import com.yb.ballworld.baselib.data.response.MathScheduleTodayResponseItem;
import com.yb.ballworld.baselib.entity.FollowedEntity;
import com.yb.ballworld.baselib.entity.MatchExtendsEntity;
import com.yb.ballworld.baselib.entity.MatchStaticInfoEntity;
import com.yb.ballworld.baselib.repository.FollowedRepository;
import com.yb.ballworld.baselib.repository.MatchExtendsRepository;
import com.yb.ballworld.baselib.repository.StaticInfoRepository;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.manager.LoginManager;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HotMatchResponseFunction  implements Function<String, HotMatchResponse>{
    @Override
    public HotMatchResponse apply(String s) throws Exception {
        Logan.d("hot--> response--apply HotMatchResponse start");
        MatchScheduleTodayResponse mstr = null;
        String json = s;
        // A null or empty body skips parsing, so the result has an empty match list and no match
        // ids.
        if (!TextUtils.isEmpty(json)) {
            mstr = new StringStreamParser(json).startParse();
        }
        Logan.d("hot--> response--apply HotMatchResponse json");

        //还需要把赛程数据补充下
        HotMatchResponse mListResponse = new HotMatchResponse();
        // The match list is always non-null, even when nothing was parsed.
        mListResponse.matches = new ArrayList<>();
        if (mstr != null) {
            mListResponse.matchIds = mstr.matchIds;
            String deviceId = null;
            String mUid = null;
            HashMap<Integer, FollowedEntity> map;
            // Followed state is looked up by user id when user info exists, and by device id
            // otherwise.
            if (LoginManager.getUserInfo() != null) {
                mUid = BaseHttpApi.getUidStr();
            } else {
                deviceId = BaseHttpApi.getDeviceId();
            }
            if (!TextUtils.isEmpty(mUid)) {
                map = FollowedRepository.findFollowed4User(mstr.matchIds, mUid);
            } else {
                map = FollowedRepository.findFollowed4Device(mstr.matchIds, deviceId);
            }
            // Both lookups are keyed by the same match ids and feed every
            // checkMatchScheduleTodayItem call below.
            HashMap<Integer, MatchStaticInfoEntity> mapStatic = StaticInfoRepository.findStaticInfo(mstr.matchIds);
            HashMap<Integer, MatchExtendsEntity> mapMatchExtends = MatchExtendsRepository.findMatchExtends(mstr.matchIds);
            // Gathers the matches that checkMatchScheduleTodayItem returns for the upcoming group
            // so they can be added to the in-progress group. For this to work, upcoming must be
            // handled before going.
            List<MatchScheduleListItemBean> staringList = new ArrayList<>();
            if (mstr.getFinished() != null) {
                MathScheduleTodayResponseItem finishedItem = mstr.getFinished();
                MatchListResponseFunction.checkMatchScheduleTodayItem(finishedItem.getMatches(), map, mapStatic, mapMatchExtends,true);
                if (finishedItem.matches == null) {
                } else {
                    for (MatchScheduleListItemBean bean : finishedItem.matches) {
                        // Finished matches are added first, and a null finished list adds nothing.
                        mListResponse.matches.add(mListResponse.buildHotMatchScoreBean(bean));
                    }
                }
            }
            if (mstr.getUncoming() != null) {
                MathScheduleTodayResponseItem uncomingItem = mstr.getUncoming();
                if (uncomingItem != null) {
                    if (uncomingItem.matches == null || uncomingItem.matches.size() == 0) {
                    } else {
                        List<MatchScheduleListItemBean> inStartList = MatchListResponseFunction.checkMatchScheduleTodayItem(uncomingItem.getMatches(), map, mapStatic, mapMatchExtends,true);
                        staringList.addAll(inStartList);
                        // Moves the count between groups. With an upcoming count of 10 and 2
                        // returned matches, upcoming becomes 8 and the going count later grows by
                        // 2.
                        uncomingItem.setCount(uncomingItem.getCount() - staringList.size());
                        for (MatchScheduleListItemBean bean : uncomingItem.matches) {
                            mListResponse.matches.add(mListResponse.buildHotMatchScoreBean(bean));
                        }
                    }

                }
            }

            if (mstr.getGoing() != null) {
                MathScheduleTodayResponseItem goingItem = mstr.getGoing();
                if (goingItem != null) {
                    if (goingItem.matches == null || goingItem.matches.size() == 0) {
                    } else {
                        MatchListResponseFunction.checkMatchScheduleTodayItem(goingItem.getMatches(), map, mapStatic, mapMatchExtends,true);
                        goingItem.setCount(goingItem.getCount() + staringList.size());
                        // Appends the matches gathered from the upcoming group, so the loop below
                        // also builds them as beans.
                        goingItem.getMatches().addAll(staringList);
                        for (MatchScheduleListItemBean bean : goingItem.matches) {
                            mListResponse.matches.add(mListResponse.buildHotMatchScoreBean(bean));
                        }
                    }

                }
            }
            // Unknown-status matches come last, and none are moved between groups.
            if (mstr.getUnknown() != null) {
                MathScheduleTodayResponseItem unknownItem = mstr.getUnknown();
                if (unknownItem != null) {
                    if (unknownItem.matches == null || unknownItem.matches.size() == 0) {
                    } else {
                        MatchListResponseFunction.checkMatchScheduleTodayItem(unknownItem.getMatches(), map, mapStatic, mapMatchExtends,true);
                        for (MatchScheduleListItemBean bean : unknownItem.matches) {
                            mListResponse.matches.add(mListResponse.buildHotMatchScoreBean(bean));
                        }
                    }
                }
            }

        }
        if (mstr == null) {
            mstr = new MatchScheduleTodayResponse();
            mstr.setEmpty(true);
        }
        Logan.d("hot--> response--apply HotMatchResponse end");
        return mListResponse;
    }


}
