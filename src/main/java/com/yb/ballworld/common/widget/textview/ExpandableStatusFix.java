/*
 * Read by ExpandableTextView.bind, where a null status counts as contracted.
 */
package com.yb.ballworld.common.widget.textview;

/**
 * A list item that remembers whether its text is expanded, so recycled views show it the same.
 */
public interface ExpandableStatusFix {

    void setStatus(StatusType status);

    StatusType getStatus();
}
