/*
 * A match card that shows start and ready times, the league name, both teams with logos, a final
 * score or "VS", and a live or finished label. All of these come from a MatchItemBean passed to
 * setMatchItemDetail. The small right icon calls OnClickOpenListener and the whole card calls
 * OnJumpClickListener, both through OnMultiClickListener. The view is also a LifecycleOwner whose
 * state moves only when the host calls onCreate, onStart or onKillApp.
 */
package com.dq17.ballworld.material.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.yb.ballworld.common.utils.OnMultiClickListener;
import com.dq17.ballworld.material.model.entity.MatchItemBean;
import com.dq17.ballworld.material.util.NullJudgeUtil;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.information.R;

public class MatchItemView extends RelativeLayout implements LifecycleOwner {
    private TextView tvLeftTime, tvRightTime, tvMatchName, tvHostName, tvGuestName, tvVS, tvReadTime;
    private ImageView ivHostLogo, ivGuestLogo;
    private View ivRightSmall;
    private View rootView;
    private Context context;
    private LifecycleRegistry lifecycleRegistry;

    public MatchItemView(Context context) {
        // Passes null attributes, so both constructors go through the same set-up.
        this(context, null);
    }

    public MatchItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The registry is created before initViews and stays in its initial state until onCreate()
        // is called.
        lifecycleRegistry = new LifecycleRegistry(this);
        initViews();
    }

    private void initViews() {
        // Clears any children so that the inflated card is the only child of this layout.
        this.removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.cell_match_views, this, false);
        addView(view);

        rootView = view.findViewById(R.id.rl_head_info_detail_root_view);
        tvLeftTime = view.findViewById(R.id.tv_mtl_left_time);
        tvRightTime = view.findViewById(R.id.tv_mtl_right_time);

        tvMatchName = view.findViewById(R.id.tv_mtl_center_match_name);
        tvHostName = view.findViewById(R.id.tv_mtl_host_name);
        tvGuestName = view.findViewById(R.id.tv_mtl_guest_name);
        ivHostLogo = view.findViewById(R.id.iv_mtl_host_logo);
        ivGuestLogo = view.findViewById(R.id.iv_mtl_guest_logo);
        tvVS = view.findViewById(R.id.tv_mtl_vs);

        tvReadTime = view.findViewById(R.id.tv_ready_time);

        ivRightSmall = view.findViewById(R.id.iv_right_small);
        // The listener fields are read at click time, so listeners set after construction still
        // take effect; while a field is null the click does nothing.
        ivRightSmall.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (mOnClickOpenListener != null) {
                    mOnClickOpenListener.onClick();
                }
            }
        });
        rootView.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (mOnJumpClickListener != null) {
                    mOnJumpClickListener.onClick();
                }
            }
        });
    }

    /**
     * Expects a non-null bean; an empty right time hides that label rather than showing blank
     * text.
     */
    public void setMatchItemDetail(MatchItemBean matchItemDetail) {
        tvLeftTime.setText(NullJudgeUtil.notNull(matchItemDetail.getLeftTime()));
        String rightTime = matchItemDetail.getRightTime();
        if (!TextUtils.isEmpty(rightTime)) {
            tvRightTime.setVisibility(View.VISIBLE);
            tvRightTime.setText(rightTime);
        } else {
            tvRightTime.setVisibility(View.GONE);
        }
        tvMatchName.setText(NullJudgeUtil.notNull(matchItemDetail.getMatchName()));
        tvHostName.setText(NullJudgeUtil.notNull(matchItemDetail.getHostTeamName()));
        tvGuestName.setText(NullJudgeUtil.notNull(matchItemDetail.getGuestTeamName()));
        ImgLoadUtil.loadWrapTeamLogo(context, matchItemDetail.getHostTeamLogoUrl(), ivHostLogo);
        ImgLoadUtil.loadWrapTeamLogo(context, matchItemDetail.getGuestTeamLogoUrl(), ivGuestLogo);

        String hostScore = matchItemDetail.getHostScore();
        String guestScore = matchItemDetail.getGuestScore();
        // A score shows only when both scores are non-empty and the match is finished, e.g. "2"
        // and "1" give "2-1" in orange; otherwise the text is "VS" in dark grey.
        if (!TextUtils.isEmpty(hostScore) && !TextUtils.isEmpty(guestScore) && matchItemDetail.isFinishMatch()) {
            StringBuilder tempScoreBuilder = new StringBuilder();
            tempScoreBuilder.append(hostScore).append("-").append(guestScore);
            tvVS.setText(tempScoreBuilder.toString());
            tvVS.setTextColor(context.getResources().getColor(R.color.color_f76e00));
        } else {
            tvVS.setText("VS");
            tvVS.setTextColor(context.getResources().getColor(R.color.color_1e1e1e));
        }

        // The margin is changed in place on the existing params: 45dp when the icon shows or in
        // detail mode, otherwise 8dp.
        LayoutParams layoutParams = (LayoutParams) tvRightTime.getLayoutParams();
        if (matchItemDetail.isShowRightSmall()) {
            ivRightSmall.setVisibility(View.VISIBLE);
            layoutParams.rightMargin = DensityUtil.dp2px(45);
        } else {
            ivRightSmall.setVisibility(View.GONE);
            if (matchItemDetail.isDetail()) {
                layoutParams.rightMargin = DensityUtil.dp2px(45);
            } else {
                layoutParams.rightMargin = DensityUtil.dp2px(8);
            }
        }

        // Detail mode also switches the right time to a grey background.
        if (matchItemDetail.isDetail()) {
            tvRightTime.setBackgroundResource(R.drawable.mtl_time_shape_gray);
        } else {
            tvRightTime.setBackgroundResource(R.drawable.mtl_time_shape);
        }
        int state = matchItemDetail.getState();
        // 2: 进行中, 3: 已结束
        if (2 == state || 3 == state) {
            // Any other state hides the label, so a reused card shows no stale text.
            tvReadTime.setVisibility(View.VISIBLE);
            setReadTimeText(state);
        } else {
            tvReadTime.setVisibility(View.GONE);
        }
    }

    /**
     * Called only for states 2 and 3; any other value leaves the text unchanged.
     */
    private void setReadTimeText(int state) {
        if (null != tvReadTime) {
            if (2 == state) {
                tvReadTime.setText(context.getResources().getString(R.string.mtl_match_going));
                tvReadTime.setTextColor(context.getResources().getColor(R.color.color_ff6b00));
            } else if (3 == state) {
                tvReadTime.setText(context.getResources().getString(R.string.mtl_match_finish));
                tvReadTime.setTextColor(context.getResources().getColor(R.color.color_999999));
            }
        }
    }

    /**
     * Nothing in this view calls these three; the host must call them to move getLifecycle()
     * through its states.
     */
    public void onCreate() {
        lifecycleRegistry.markState(Lifecycle.State.CREATED);
    }

    public void onStart() {
        lifecycleRegistry.markState(Lifecycle.State.STARTED);
    }

    public void onKillApp() {
        lifecycleRegistry.markState(Lifecycle.State.DESTROYED);
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /**
     * Target of a tap anywhere on the card's root view.
     */
    private OnJumpClickListener mOnJumpClickListener;

    public void setOnJumpClickListener(OnJumpClickListener onJumpClickListener) {
        this.mOnJumpClickListener = onJumpClickListener;
    }

    public interface OnJumpClickListener {
        void onClick();
    }

    /**
     * Target of a tap on the small right icon, which shows only when the bean asks for it.
     */
    private OnClickOpenListener mOnClickOpenListener;

    public void setOnClickOpenListener(OnClickOpenListener onClickOpenListener) {
        this.mOnClickOpenListener = onClickOpenListener;
    }

    public interface OnClickOpenListener {
        void onClick();
    }
}
