/*
 * Sets a row's counter icon and text from one comment count; either view may be null and is then
 * skipped.
 */
package com.dq17.ballworld.information.ui.home.utils;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.yb.ballworld.common.utils.CommondUtil;
import com.yb.ballworld.information.R;

/**
 * Comment counter of a list row; from HOT_COUNT comments the row shows the hot icon.
 */
public class CommentHotUtil {
    public static final int HOT_COUNT = 100;

    public static void setHotComment(Context context, ImageView icon, TextView count, int commentCount) {
        // Example: 99 gives the normal icon and unselected text, 100 the hot icon and selected
        // text, and 0 an empty label.
        if (icon != null) {
            icon.setImageResource(commentCount >= HOT_COUNT ? R.drawable.icon_comment_hot_info : R.drawable.icon_comment_info);
        }
        if (count != null) {
            count.setText(commentCount > 0 ? CommondUtil.commentCount(commentCount, context) : "");
            count.setSelected(commentCount >= HOT_COUNT);
        }
    }
}
