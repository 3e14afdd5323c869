/*
 * Inflates its layout into itself and binds the publish time and follow state from an
 * InfoDetailUserFollowBean. Handling the follow tap is left to the caller through
 * setOnFollowClickListener. changeFollow is public, so the button can be redrawn from an updated
 * bean without rebinding the time.
 */
package com.dq17.ballworld.information.ui.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dq17.ballworld.information.ui.home.bean.InfoDetailUserFollowBean;
import com.dq17.ballworld.information.ui.home.utils.NavigateToDetailUtil;
import com.yb.ballworld.common.utils.TimeUtil;
import com.yb.ballworld.information.R;

/**
 * Article author line: the publish time and the follow button (hidden on one's own articles).
 */
public class InfoDetailUserFollowView extends LinearLayout {
    private final TextView tvTime;
    private final TextView tvFollow;

    public InfoDetailUserFollowView(Context context) {
        this(context, null);
    }

    public InfoDetailUserFollowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_info_detail_user_follow, this);
        tvTime = findViewById(R.id.tvTime);
        tvFollow = findViewById(R.id.tvFollow);
    }

    public void setUserInfo(InfoDetailUserFollowBean bean) {
        // Requires a non-null bean. For the signed-in user's own id the button is hidden, but its
        // state is still updated.
        tvTime.setText(TimeUtil.getNewsfriendlyTime(bean.getTime()));
        tvFollow.setVisibility(NavigateToDetailUtil.isSelf(bean.getUserId()) ? GONE : VISIBLE);
        changeFollow(tvFollow, bean);
    }

    public void setOnFollowClickListener(View.OnClickListener l) {
        tvFollow.setOnClickListener(l);
    }

    public void changeFollow(View view, InfoDetailUserFollowBean bean) {
        // The selected state and the label both come from isHasFollow, so a followed author shows
        // info_had_follow in the selected state and an unfollowed one shows info_follow
        // unselected.
        tvFollow.setSelected(bean.isHasFollow());
        tvFollow.setText(bean.isHasFollow() ? R.string.info_had_follow : R.string.info_follow);
    }
}
