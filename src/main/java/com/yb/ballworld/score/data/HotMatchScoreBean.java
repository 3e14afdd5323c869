/*
 * Adapts either a schedule item or a search result to one list row. The search constructor copies
 * the shared fields into a fresh MatchScheduleListItemBean, so the adapter always reads the same
 * shape through getMatch, while getItemType picks the layout and getMatchDate supplies the sticky
 * header text.
 */
package com.yb.ballworld.score.data;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.baselib.data.match.SearchScheduleListItemBean;
import com.yb.ballworld.baselib.utils.TimeUtils;

/**
 * Hot-list row for one match of any sport. The view type is the sport type (1 football, 2
 * basketball, 3 baseball, 5 tennis), or 11 for a running football match that has an animation.
 */
public class HotMatchScoreBean implements MultiItemEntity {
    public MatchScheduleListItemBean match;
    public int sportType;
    /**
     * Kept only for the deferred full names; transient keeps it out of Java serialization and
     * default Gson output.
     */
    private transient SearchScheduleListItemBean search;

    public HotMatchScoreBean(MatchScheduleListItemBean match, int sportType) {
        this.match = match;
        this.sportType = sportType;
    }

    /** Row of a search result; the full team names are read later (they are filled in after). */
    public HotMatchScoreBean(SearchScheduleListItemBean s) {
        // Field names differ between the two beans (homeTeamName to hostTeamName, statusName to
        // statusLable), and a newly copied field must be added here by hand.
        this(new MatchScheduleListItemBean(), s.sportType);
        search = s;
        match.matchId = s.matchId;
        match.sportType = s.sportType;
        match.matchTime = s.matchTime;
        match.status = s.status;
        match.statusCode = s.statusCode;
        match.statusLable = s.statusName;
        match.timePlayed = s.timePlayed;
        match.leagueName = s.leagueName;
        match.leagueLevelColor = s.leagueLevelColor;
        match.hostTeamName = s.homeTeamName;
        match.guestTeamName = s.awayTeamName;
        match.hostTeamLogo = s.hostTeamLogo;
        match.guestTeamLogo = s.guestTeamLogo;
        match.hostTeamScore = s.homeTeamScore;
        match.guestTeamScore = s.awayTeamScore;
        match.animUrl = s.animUrl;
        match.lmtMode = s.lmtMode;
        match.hasLive = s.hasLive;
        match.hasVid = s.hasVid;
        match.hasTips = s.hasTips;
        match.jcRound = s.jcRound;
        match.focus = s.focus;
    }

    public MatchScheduleListItemBean getMatch() {
        // Copied on every call, so names filled in on the search bean later still appear; rows
        // built from a schedule bean keep their own names.
        if (search != null && match != null) {
            match.hostTeamFullName = search.hostTeamFullName;
            match.guestTeamFullName = search.guestTeamFullName;
        }
        return match;
    }

    public long getMatchTime() {
        return match == null ? 0 : match.matchTime;
    }

    /** Sticky group title: "yyyy-MM-dd 星期X" of the match time. */
    public String getMatchDate() {
        long t = getMatchTime();
        return TimeUtils.getYearMonthDay(t) + " " + TimeUtils.getDayOfWeek(t);
    }

    @Override
    public int getItemType() {
        // All conditions must hold: sportType 1, status 2, animation live and animUrl set gives
        // 11; an empty animUrl falls back to 1, and other sports return their sportType unchanged.
        if (sportType == 1 && match != null && match.status == 2 && match.isHasAnimLive() && !TextUtils.isEmpty(match.animUrl)) {
            return 11;
        }
        return sportType;
    }
}
