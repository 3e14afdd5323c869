/*
 * Follow button for a live room that shows fan, followed or follow state and a locally adjusted
 * fan count. setFansCount and setLastFollowState seed the count and the known state. Each
 * setFollow then updates the label and moves the count by one only when the follow state flips.
 * Seed both before the first setFollow: with the default lastFollowState of false, a first
 * setFollow(true) adds one fan.
 */
package com.dq17.ballworld.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yb.ballworld.common.utils.StringUtils;
import com.yb.ballworld.main.R;

public class LiveFollowLayout extends FrameLayout {
    private ImageView ivAdd;
    private TextView tvFollow, tvFollowNum;
    private long fansCount;
    private boolean lastFollowState;

    public LiveFollowLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public LiveFollowLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LiveFollowLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.live_room_follow_state_layout, this, true);
        ivAdd = findViewById(R.id.iv_add);
        tvFollow = findViewById(R.id.tv_fan_type);
        tvFollowNum = findViewById(R.id.tv_fans_count);
    }

    /**
     * 关注功能文字表现
     *
     * @param follow 是否已关注
     * @param isFan  是否为粉丝（优先于关注状态显示）
     */
    public void setFollow(boolean follow, boolean isFan) {
        // Fan state wins over follow state; only the plain followed state disables the view, so
        // fans and non-followers can still tap it.
        if (isFan) {
            setEnabled(true);
            ivAdd.setVisibility(GONE);
            tvFollow.setText("粉丝");
        } else if (follow) {
            setEnabled(false);
            ivAdd.setVisibility(GONE);
            tvFollow.setText("已关注");
        } else {
            setEnabled(true);
            ivAdd.setVisibility(VISIBLE);
            tvFollow.setText("关注");
        }
        // With count 10 and last state false, setFollow(true, false) shows 11. Repeating the call
        // keeps 11, and setFollow(false, false) brings it back to 10; the count never goes below
        // 0.
        if (lastFollowState != follow) {
            if (follow) {
                fansCount++;
            } else {
                fansCount--;
            }
            if (fansCount < 0) {
                fansCount = 0;
            }
            lastFollowState = follow;
        }
        tvFollowNum.setText(StringUtils.getWanStr1(fansCount + ""));
    }

    public void setFansCount(long cnt) {
        this.fansCount = cnt;
    }

    public void setLastFollowState(boolean follow) {
        this.lastFollowState = follow;
    }
}
