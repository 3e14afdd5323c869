/*
 * Pairs a type code with a list of match ids; the list reference is stored as passed, so later
 * changes by the sender show through to receivers.
 */
package com.dq17.ballworld.score.common.event;

import java.util.ArrayList;

/**
 * 所有可取消关注的比赛
 */
public class AttentionMatchsEvent {
    public ArrayList<Integer> matchIds;
    public int type;

    public AttentionMatchsEvent(int type, ArrayList<Integer> matchIds) {
        this.type = type;
        this.matchIds = matchIds;
    }

    public int getType() {
        return type;
    }

    public ArrayList<Integer> getMatchIds() {
        return matchIds;
    }
}
