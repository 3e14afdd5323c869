/*
 * Copies a schedule list item's scores, status, timing and corner data into a DispatchMatchBean
 * and posts it on LiveEventBus under KEY_DISPATCH_MATCH_PUSH_EVENT. isMatches lets a page check
 * whether a sport and match id pair equals the single match id held by ImPushParser.
 */
package com.yb.ballworld.score.data;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.common.im.ImPushParser;
import com.yb.ballworld.common.im.entity.ScoreBean;

public class DispatchPushEvent {
    /**
     * 当前页面是否显示该比赛 相等是显示
     * @param matchId 比赛id
     */
    public static boolean isMatches(int sportType, int matchId) {
        // Both ids must be positive before the comparison; e.g. sportType 1 with matchId 0 returns
        // false even if getSingleMatchId also returns 0.
        return sportType > 0 && matchId > 0 && matchId == ImPushParser.getSingleMatchId();
    }
    public static void proxyDispatchPushEvent(MatchScheduleListItemBean scheduleListItemBean){
        try {
            DispatchMatchBean matchBean = new DispatchMatchBean();
            matchBean.setGameScore(scheduleListItemBean.getGameScore());
            matchBean.setGuestGameScore(scheduleListItemBean.getGuestGameScore());
            matchBean.setHostGameScore(scheduleListItemBean.getHostGameScore());
            matchBean.setGuestHalfScore(scheduleListItemBean.getGuestHalfScore());
            matchBean.setHostHalfScore(scheduleListItemBean.getHostHalfScore());
            // A NullPointerException from any of these four copies ends only this block: setters
            // already run stay applied, and the remaining fields are still copied and the event
            // still posts.
            try {
                matchBean.setGuestTeamScore(scheduleListItemBean.getGuestTeamScore());
                matchBean.setHostTeamScore(scheduleListItemBean.getHostTeamScore());
                matchBean.setGuestCurrentDisk(scheduleListItemBean.getGuestCurrentDisk());
                matchBean.setHostCurrentDisk(scheduleListItemBean.getHostCurrentDisk());
            } catch (NullPointerException e){

            }
            matchBean.setSportId(scheduleListItemBean.getSportType());
            matchBean.setMatchId(scheduleListItemBean.getMatchId());
            matchBean.setMatchStatus(scheduleListItemBean.getStatus());
            matchBean.setMatchTime(scheduleListItemBean.getMatchTime());
            matchBean.setMatchStatusCode(scheduleListItemBean.getStatusCode());
            matchBean.setMatchStatusDesc(scheduleListItemBean.getStatusLable());
            matchBean.setSide(scheduleListItemBean.getSide());
            matchBean.setTimePlayed(scheduleListItemBean.getTimePlayed());
            matchBean.setUpdateTimestamp(scheduleListItemBean.updateTimestamp);
            // Corner kicks are set only when a penalty object exists; its host and guest corner
            // counts become one ScoreBean.
            if (scheduleListItemBean.getPenalty() != null) {
                matchBean.setCornerKicks(new ScoreBean(scheduleListItemBean.getPenalty().getHostCorner(), scheduleListItemBean.getPenalty().getGuestCorner()));
            }
            LiveEventBus.get("KEY_DISPATCH_MATCH_PUSH_EVENT",DispatchMatchBean.class).post(matchBean);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
