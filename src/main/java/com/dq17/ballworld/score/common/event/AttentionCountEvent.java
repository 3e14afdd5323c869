/*
 * Carries a count together with a type and league id; the constructor fills all three public
 * fields, and getters exist for count and type but not leagueId.
 */
package com.dq17.ballworld.score.common.event;

public class AttentionCountEvent {
    public int count;
    public int type;
    public int leagueId;

    public AttentionCountEvent(int count, int type, int leagueId) {
        this.count = count;
        this.type = type;
        this.leagueId = leagueId;
    }

    public int getCount() {
        return count;
    }

    public int getType() {
        return type;
    }
}
