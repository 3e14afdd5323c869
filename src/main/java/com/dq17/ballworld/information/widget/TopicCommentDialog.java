/*
 * Adds nothing to TipOffDialog; its row list, bottom layout and callbacks all come from it.
 */
package com.dq17.ballworld.information.widget;

import android.content.Context;

/**
 * Action menu of a comment (reply, copy, report or delete); the rows are ReportAuthorReasons
 * carrying the comment.
 */
public class TopicCommentDialog extends TipOffDialog {
    public TopicCommentDialog(Context context) {
        super(context);
    }
}
