/*
 * Supplies the text a TimerTextView shows on each refresh by turning the counted time into a
 * comment-style time string through CommondUtil, using the application context.
 */
package com.dq17.ballworld.information.ui.detail;

import com.dq17.ballworld.information.widget.TimerTextView;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.utils.CommondUtil;

public class OnTimeRefreshHandler implements TimerTextView.OnTimeRefreshListener {
    @Override
    public String onTimeRefresh(long countTime) {
        return CommondUtil.calcCommentTime(countTime, AppUtils.getContext());
    }
}
