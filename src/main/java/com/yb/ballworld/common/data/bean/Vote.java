/*
 * A plain holder with a getter and setter for each field. Counts and times are Strings, so code
 * working out the time left or percentages must parse voteSum, endDate and currentTime and cope
 * with null. expire and vote are separate booleans, so an ended vote the user took part in has
 * both set to true.
 */
package com.yb.ballworld.common.data.bean;

import java.util.List;

/**
 * The vote of a post: title, options, total votes, whether it ended or the user voted, and the end and server times (ms).
 */
public class Vote {
    private String voteTitle;
    private List<VoteItem> optionList;
    private String voteSum;
    private boolean expire;
    private boolean vote;
    private String endDate;
    /**
     * Because the server time sits next to endDate, the remaining time can be measured against the
     * server clock; an end of 60000 and a current time of 15000 leave 45000 ms.
     */
    private String currentTime;
    private String userId;

    public String getVoteTitle() {
        return voteTitle;
    }

    public void setVoteTitle(String voteTitle) {
        this.voteTitle = voteTitle;
    }

    public List<VoteItem> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<VoteItem> optionList) {
        this.optionList = optionList;
    }

    public String getVoteSum() {
        return voteSum;
    }

    public void setVoteSum(String voteSum) {
        this.voteSum = voteSum;
    }

    public boolean isExpire() {
        return expire;
    }

    public void setExpire(boolean expire) {
        this.expire = expire;
    }

    public boolean isVote() {
        return vote;
    }

    public void setVote(boolean vote) {
        this.vote = vote;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
