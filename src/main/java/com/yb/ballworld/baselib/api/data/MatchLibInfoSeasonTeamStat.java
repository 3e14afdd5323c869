/*
 * Bundles four season leader entries, each a MatchLibInfoSeasonTeamStatItem read by Gson from its
 * own JSON key. The getters return the nested objects as stored.
 */
package com.yb.ballworld.baselib.api.data;

import com.google.gson.annotations.SerializedName;

/**
 * Each leader entry is an independent nested object; a key absent from the JSON leaves that entry
 * null.
 */
public class MatchLibInfoSeasonTeamStat {
    @SerializedName("defend")
    private MatchLibInfoSeasonTeamStatItem defend;//防守最强

    @SerializedName("attack")
    private MatchLibInfoSeasonTeamStatItem attack;//进球最多

    @SerializedName("winRate")
    private MatchLibInfoSeasonTeamStatItem winRate;//胜率最高
    @SerializedName("draw")
    private MatchLibInfoSeasonTeamStatItem draw;//平局最高
    /**
     * Returns null when the "defend" object was not present, so callers must check before reading
     * team fields.
     */
    public MatchLibInfoSeasonTeamStatItem getDefend() {
        return defend;
    }

    public void setDefend(MatchLibInfoSeasonTeamStatItem defend) {
        this.defend = defend;
    }

    public MatchLibInfoSeasonTeamStatItem getAttack() {
        return attack;
    }

    public void setAttack(MatchLibInfoSeasonTeamStatItem attack) {
        this.attack = attack;
    }

    public MatchLibInfoSeasonTeamStatItem getWinRate() {
        return winRate;
    }

    public void setWinRate(MatchLibInfoSeasonTeamStatItem winRate) {
        this.winRate = winRate;
    }

    public MatchLibInfoSeasonTeamStatItem getDraw() {
        return draw;
    }

    public void setDraw(MatchLibInfoSeasonTeamStatItem draw) {
        this.draw = draw;
    }
}
