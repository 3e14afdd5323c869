/*
 * Gson-filled pair of one comment and a page of its replies; it has no setters, so it is read-only
 * after parsing.
 */
package com.dq17.ballworld.information.ui.community.bean;

import com.yb.ballworld.information.data.CommunityPost;

/**
 * Reply thread of a post comment: the comment and one page of its replies.
 */
public class TopicCommentList {
    private CommunityPost parent;
    private TopicComment son;

    public CommunityPost getParent() {
        return parent;
    }

    public TopicComment getSon() {
        return son;
    }
}
