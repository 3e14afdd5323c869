/*
 * Reports selection counts for a filter screen: how many items are selected and unselected, which
 * list type they belong to, the filter id, and a hash code supplied by the sender. The fields are
 * private and change only through setters.
 */
package com.dq17.ballworld.score.common.event;

public class MatchFilterEvent {
    private int type;
    private int sltCount;
    private int unsltCount;
    private int fitlerId;
    private int fragmentHashCode;
    /**
     * Values for type: the match list, two odds lists and the country list; nothing here checks
     * that type is one of them.
     */
    public static final int TYPE_MATCH = 0;
    public static final int TYPE_ODDS1 = 1;
    public static final int TYPE_ODDS2 = 2;
    public static final int TYPE_COUNTRY = 3;

    public MatchFilterEvent(int sltCount, int unsltCount, int type, int fitlerId, int fragmentHashCode) {
        this.sltCount = sltCount;
        this.unsltCount = unsltCount;
        this.type = type;
        this.fitlerId = fitlerId;
        this.fragmentHashCode = fragmentHashCode;
    }

    /**
     * This short form leaves unsltCount, fitlerId and fragmentHashCode at 0, so a receiver cannot
     * tell a real 0 from a value that was never given.
     */
    public MatchFilterEvent(int sltCount,int type) {
        this.sltCount = sltCount;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSltCount() {
        return sltCount;
    }

    public void setSltCount(int sltCount) {
        this.sltCount = sltCount;
    }

    public int getUnsltCount() {
        return unsltCount;
    }

    public void setUnsltCount(int unsltCount) {
        this.unsltCount = unsltCount;
    }

    public int getFitlerId() {
        return fitlerId;
    }

    public void setFitlerId(int fitlerId) {
        this.fitlerId = fitlerId;
    }

    public int getFragmentHashCode() {
        return fragmentHashCode;
    }

    public void setFragmentHashCode(int fragmentHashCode) {
        this.fragmentHashCode = fragmentHashCode;
    }
}
