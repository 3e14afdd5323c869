/*
 * Holds one entry's index, time, score text and integer host and guest scores, and orders entries
 * by index_pos so that a sorted list runs from the lowest index up.
 */
package com.yb.ballworld.baselib.api.entity;

public class Bodan implements Comparable<Bodan>{

    //(子弹ID)
    private int index_pos;

    //赛事时间 ("2020-03-02 14:21:35")
    private String times;

    //分数 ("3:2")
    private String scores;

    //0.初级 1.中级 2.高级 3.皇冠
    private int session = 0;

    /**
     * total, hostScore and guestScore start at 0 and are set separately from the scores string;
     * nothing keeps them in agreement.
     */
    private int total = 0;


    /**
     *  主队分数
     */
    private int hostScore = 0;


    /**
     *  客队分数
     */
    private int guestScore = 0;

    public int getIndex_pos() {
        return index_pos;
    }

    public void setIndex_pos(int index_pos) {
        this.index_pos = index_pos;
    }

    public int getSession() {
        return session;
    }

    public int getHostScore() {
        return hostScore;
    }

    public void setHostScore(int hostScore) {
        this.hostScore = hostScore;
    }

    public int getGuestScore() {
        return guestScore;
    }

    public void setGuestScore(int guestScore) {
        this.guestScore = guestScore;
    }

    public void setSession(int session) {
        this.session = session;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getTimes() {
        return defaultValue(times);
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getScores() {
        return defaultValue(scores);
    }

    public void setScores(String scores) {
        this.scores = scores;
    }

    /**
     * Subtracts the other index from this one: 3 against 5 returns -2, so index 3 sorts first;
     * equal indexes return 0 and keep their relative order in a stable sort such as
     * Collections.sort.
     */
    @Override
    public int compareTo(Bodan o) {
        return this.getIndex_pos()-o.getIndex_pos();
    }

    /**
     * Maps null to "" for the two String getters.
     */
    private String defaultValue(String value){
        if(value == null){
            return  "";
        }
        return value;
    }
}
