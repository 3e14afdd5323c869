/*
 * Holds a reply-thread answer: the comment being answered in parent and one page of its replies in
 * sonComments.
 */
package com.dq17.ballworld.information.data;

/**
 * Reply thread of a comment: the comment itself and one page of its replies.
 */
public class SonCommentList {
    private CommitBean parent;
    private CommitBeanList sonComments;

    public CommitBean getParent() {
        return parent;
    }

    public CommitBeanList getSonComments() {
        return sonComments;
    }
}
