/*
 * Wraps one match type code, set by the constructor and readable as a public field or through the
 * getter.
 */
package com.dq17.ballworld.score.common.event;

public class MatchAttentionEvent {
    public int matchType;

    public MatchAttentionEvent(int matchType) {
        this.matchType = matchType;
    }

    public int getMatchType() {
        return matchType;
    }

}
