/*
 * A holder of String fields with accessors. ratio starts as null and holds text, so the view must
 * store its share with setRatio before reading it back; for example, 25 votes of 100 gives "25".
 */
package com.yb.ballworld.common.data.bean;

/**
 * One option of a post's vote: the option, its votes and its share (0 to 100, set by the vote view).
 */
public class VoteItem {
    private String postId;
    private String voteOption;
    private String voteSum;
    private String ratio;

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getVoteOption() {
        return voteOption;
    }

    public void setVoteOption(String voteOption) {
        this.voteOption = voteOption;
    }

    public String getVoteSum() {
        return voteSum;
    }

    public void setVoteSum(String voteSum) {
        this.voteSum = voteSum;
    }

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }
}
