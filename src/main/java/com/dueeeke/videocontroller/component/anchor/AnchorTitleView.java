/*
 * Top bar for a live video player that shows a title, an anchor avatar with a follow toggle, and
 * more and share buttons, and plugs into the player controller as a control component. The
 * controller supplies the ControlWrapper through attach. It then drives the bar with play state,
 * player state, lock and orientation callbacks, which switch its visibility, its padding and its
 * full-screen-only sections. setTitle stores the text and setText renders it, shortening it unless
 * the player is full screen. The follow box's selection callback and the avatar's click handler
 * work together to show or hide the follow box and the name.
 */
package com.dueeeke.videocontroller.component.anchor;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.jzvd.R;

import com.dueeeke.videocontroller.MarqueeTextView;
import com.dueeeke.videocontroller.constant.PlayerConstant;
import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * 直播界面顶部标题栏
 */

public class AnchorTitleView extends FrameLayout implements IControlComponent {

    private ImageView back;
    private MarqueeTextView mTitle;
    private ControlWrapper mControlWrapper;
    private LinearLayout mLayout_right;
    private TextView tvFollow;

    /**
     * 标题栏容器，根据屏幕方向调整左右内边距
     */
    private RelativeLayout mTitleContainer;

    /**
     * 顶部标题栏中间布局，仅全屏时显示
     */
    private ViewGroup layoutCenter;

    private OnClickListener listener;
    /**
     * Last title passed to setTitle, kept so setText can render it again when the player state
     * changes; setTitle maps null to an empty string, so it is never null.
     */
    private String title = "";
    // 为 true 时隐藏更多按钮
    private Boolean riskFlag = false;

    private SelectLinearLayout layoutFollow;
    private ImageView ivShareScreen;
    private ImageView ivMore;
    private TextView tvName;
    private ImageView ivAnchor;
    private ViewGroup layoutLandscape;
    private ImageView ivFollow;

    /**
     * Starts GONE so the bar stays hidden until a play state callback shows it. The other two
     * constructors repeat this same setup, so a change here must be copied to them.
     */
    public AnchorTitleView(@NonNull Context context) {
        super(context);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.anchor_title_view_layout, this, true);
        mTitleContainer = findViewById(R.id.title_container);
        layoutCenter = findViewById(R.id.layout_center);
        layoutLandscape = findViewById(R.id.layout_title_landscape);
        tvName = findViewById(R.id.tv_anchor_name);
        ivAnchor = findViewById(R.id.iv_anchor);
        ivFollow = findViewById(R.id.iv_follow);
        mLayout_right = findViewById(R.id.layout_right);
        tvFollow = findViewById(R.id.tv_follow);
        layoutFollow = findViewById(R.id.layout_follow);
        // Runs only when the follow box's selection actually changes. Selecting sets the followed
        // text, hides the follow icon and clicks the avatar so its handler can collapse the follow
        // box and name; deselecting restores the follow text and icon.
        layoutFollow.setListener(new SelectLinearLayout.onSeclectedListener() {
            @Override
            public void onSelected(boolean isSelected) {
                if (isSelected) {
                    tvFollow.setText(PlayerConstant.Had_Attention);
                    ivFollow.setVisibility(GONE);
                    ivAnchor.performClick();//点击头像
                } else {
                    tvFollow.setText(PlayerConstant.Attention);
                    ivFollow.setVisibility(VISIBLE);
                }
            }
        });
        // The box starts unselected, so this call matches the current state and does not fire the
        // listener; the text and icon keep their layout values.
        layoutFollow.setSelected(false);
        layoutLandscape.setVisibility(GONE);
        ivMore = findViewById(R.id.iv_more);
        ivShareScreen = findViewById(R.id.iv_share_screen);
        back = findViewById(R.id.back);
        back.setVisibility(INVISIBLE);
        mTitle = findViewById(R.id.title);
        // Avatar tap: once followed, each tap toggles the follow box and name between VISIBLE and
        // GONE; while not followed, a tap only shows them and never hides them. Example: after
        // following, the click sent by the selection callback finds the box visible and hides
        // both.
        ivAnchor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int visibility = layoutFollow.getVisibility();
                if (layoutFollow.isSelected()) {
                    if (visibility == View.VISIBLE) {
                        layoutFollow.setVisibility(GONE);
                        tvName.setVisibility(GONE);
                    } else {
                        layoutFollow.setVisibility(VISIBLE);
                        tvName.setVisibility(VISIBLE);
                    }
                } else {
                    if (visibility != View.VISIBLE) {
                        layoutFollow.setVisibility(VISIBLE);
                        tvName.setVisibility(VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Same setup as the single-argument constructor.
     */
    public AnchorTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.anchor_title_view_layout, this, true);
        mTitleContainer = findViewById(R.id.title_container);
        layoutCenter = findViewById(R.id.layout_center);
        layoutLandscape = findViewById(R.id.layout_title_landscape);
        tvName = findViewById(R.id.tv_anchor_name);
        ivAnchor = findViewById(R.id.iv_anchor);
        ivFollow = findViewById(R.id.iv_follow);
        mLayout_right = findViewById(R.id.layout_right);
        tvFollow = findViewById(R.id.tv_follow);
        layoutFollow = findViewById(R.id.layout_follow);
        layoutFollow.setListener(new SelectLinearLayout.onSeclectedListener() {
            @Override
            public void onSelected(boolean isSelected) {
                if (isSelected) {
                    tvFollow.setText(PlayerConstant.Had_Attention);
                    ivFollow.setVisibility(GONE);
                    ivAnchor.performClick();//点击头像
                } else {
                    tvFollow.setText(PlayerConstant.Attention);
                    ivFollow.setVisibility(VISIBLE);
                }
            }
        });
        layoutFollow.setSelected(false);
        layoutLandscape.setVisibility(GONE);
        ivMore = findViewById(R.id.iv_more);
        ivShareScreen = findViewById(R.id.iv_share_screen);
        back = findViewById(R.id.back);
        back.setVisibility(INVISIBLE);
        mTitle = findViewById(R.id.title);
        ivAnchor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int visibility = layoutFollow.getVisibility();
                if (layoutFollow.isSelected()) {
                    if (visibility == View.VISIBLE) {
                        layoutFollow.setVisibility(GONE);
                        tvName.setVisibility(GONE);
                    } else {
                        layoutFollow.setVisibility(VISIBLE);
                        tvName.setVisibility(VISIBLE);
                    }
                } else {
                    if (visibility != View.VISIBLE) {
                        layoutFollow.setVisibility(VISIBLE);
                        tvName.setVisibility(VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Same setup as the single-argument constructor.
     */
    public AnchorTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.anchor_title_view_layout, this, true);
        mTitleContainer = findViewById(R.id.title_container);
        layoutCenter = findViewById(R.id.layout_center);
        layoutLandscape = findViewById(R.id.layout_title_landscape);
        tvName = findViewById(R.id.tv_anchor_name);
        ivAnchor = findViewById(R.id.iv_anchor);
        ivFollow = findViewById(R.id.iv_follow);
        mLayout_right = findViewById(R.id.layout_right);
        tvFollow = findViewById(R.id.tv_follow);
        layoutFollow = findViewById(R.id.layout_follow);
        layoutFollow.setListener(new SelectLinearLayout.onSeclectedListener() {
            @Override
            public void onSelected(boolean isSelected) {
                if (isSelected) {
                    tvFollow.setText(PlayerConstant.Had_Attention);
                    ivFollow.setVisibility(GONE);
                    ivAnchor.performClick();//点击头像
                } else {
                    tvFollow.setText(PlayerConstant.Attention);
                    ivFollow.setVisibility(VISIBLE);
                }
            }
        });
        layoutFollow.setSelected(false);
        layoutLandscape.setVisibility(GONE);
        ivMore = findViewById(R.id.iv_more);
        ivShareScreen = findViewById(R.id.iv_share_screen);
        back = findViewById(R.id.back);
        back.setVisibility(INVISIBLE);
        mTitle = findViewById(R.id.title);
        ivAnchor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int visibility = layoutFollow.getVisibility();
                if (layoutFollow.isSelected()) {
                    if (visibility == View.VISIBLE) {
                        layoutFollow.setVisibility(GONE);
                        tvName.setVisibility(GONE);
                    } else {
                        layoutFollow.setVisibility(VISIBLE);
                        tvName.setVisibility(VISIBLE);
                    }
                } else {
                    if (visibility != View.VISIBLE) {
                        layoutFollow.setVisibility(VISIBLE);
                        tvName.setVisibility(VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Null becomes an empty string, then the text is shown at once using the current full-screen
     * state.
     */
    public void setTitle(String title) {
        if (title == null)
            title = "";
        this.title = title;
        setText();
    }

    /**
     * When not full screen, titles over 10 characters keep their first 10 plus an ellipsis: a
     * 12-character title ABCDEFGHIJKL shows as ABCDEFGHIJ..., while a title of exactly 10 is shown
     * whole. In full screen the whole title is shown. If attach has not run yet, the wrapper is
     * null and the exception is caught, leaving the label as it was.
     */
    private void setText() {
        try {
            if (title.length() > 10 && !mControlWrapper.isFullScreen()) {
                mTitle.setText(title.substring(0, 10) + "...");
            } else {
                mTitle.setText(title);
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        // setText's full-screen check and onPlayerStateChanged both read this wrapper, so this
        // must be called before they can work.
        mControlWrapper = controlWrapper;
    }

    /**
     * Portrait removes the container's side padding; landscape and reverse landscape both pad left
     * and right by the dp_26 dimension. Any other orientation leaves the padding as it was.
     */
    @Override
    public void adjustView(int newOrientation, int reqOrientation) {
        if (newOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {//竖屏
            mTitleContainer.setPadding(0, 0, 0, 0);
        } else if (newOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {//横屏
            int padding = (int) getResources().getDimension(R.dimen.dp_26);
            mTitleContainer.setPadding(padding, 0, padding, 0);
        } else if (newOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {//反向横屏
            int padding = (int) getResources().getDimension(R.dimen.dp_26);
            mTitleContainer.setPadding(padding, 0, padding, 0);
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Idle hides the bar, and error, preparing, prepared, playing and completed show it;
        // states not matched here leave visibility unchanged.
        switch (playState) {
            case VideoView.STATE_IDLE:
                setVisibility(GONE);
                break;
            case VideoView.STATE_ERROR:
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_PREPARED:
            case VideoView.STATE_PLAYING:
            case VideoView.STATE_PLAYBACK_COMPLETED:
                setVisibility(VISIBLE);
                break;
            case 8:
                setVisibility(GONE);
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {

        // Shows the bar when the controller's controls are showing; otherwise visibility is left
        // to the other callbacks.
        if (mControlWrapper.isShowing()) {
            setVisibility(VISIBLE);
        }

        // 11：全屏
        if (playerState == VideoView.PLAYER_FULL_SCREEN) {
            // Full screen: hides the more button, shows the landscape and center sections, then
            // re-renders the title, which is not shortened while full screen.
            ivMore.setVisibility(View.GONE);
            mTitle.setNeedFocus(true);
            layoutLandscape.setVisibility(View.VISIBLE);
            layoutCenter.setVisibility(View.VISIBLE);
            setText();
        } else {
            if (!riskFlag) {//riskFlag 为 true 时隐藏更多按钮
                ivMore.setVisibility(View.VISIBLE);
            }
            // Outside full screen the title gets an end ellipsis, the full-screen sections are
            // hidden, and setText shortens titles over 10 characters.
            mTitle.setNeedFocus(true);
            mTitle.setEllipsize(TextUtils.TruncateAt.END);
            layoutLandscape.setVisibility(View.GONE);
            layoutCenter.setVisibility(View.GONE);
            setText();
        }
    }

    /**
     * Stores the flag and applies it to the more button at once: true hides it, false shows it.
     * The stored value also governs later non-full-screen updates in onPlayerStateChanged. Returns
     * this so calls can be chained.
     */
    public AnchorTitleView setFlag(Boolean riskFlag) {
        this.riskFlag = riskFlag;
        if (ivMore != null) {
            if (!riskFlag) {
                ivMore.setVisibility(View.VISIBLE);
            } else {
                ivMore.setVisibility(View.GONE);
            }
        }
        return this;
    }

    @Override
    public void setProgress(int duration, int position) {

    }

    /**
     * Locking hides the bar and unlocking shows it, whatever the play state.
     */
    @Override
    public void onLockStateChanged(boolean isLocked) {
        if (isLocked) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    /**
     * Acts only when the bar is GONE, so an INVISIBLE bar is not shown; the animation runs only if
     * one is given.
     */
    @Override
    public void show(Animation anim) {
        if (getVisibility() == GONE) {
            setVisibility(VISIBLE);
            if (anim != null) {
                startAnimation(anim);
            }
        }
    }

    /**
     * Acts only when the bar is currently VISIBLE.
     */
    @Override
    public void hide(Animation anim) {
        if (getVisibility() == VISIBLE) {
            if (anim != null) {
                setVisibility(GONE);
                startAnimation(anim);
            }
        }
    }

    /**
     * These getters expose the avatar, name, follow box, more and share views so the host can bind
     * data and click handlers to them.
     */
    public ImageView getIvAnchor() {
        return ivAnchor;
    }

    public TextView getAnchorNameView() {
        return tvName;
    }

    public View getFollowView() {
        return layoutFollow;
    }

    public ImageView getMoreView() {
        return ivMore;
    }

    public ImageView getShareSreenView() {
        return ivShareScreen;
    }

    public void setOnBackClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * VISIBLE shows the right-side button group; any other value, GONE included, makes it
     * INVISIBLE, so it still takes up its space.
     */
    public void setShareHide(int visibility) {
        if (visibility == View.VISIBLE) {
            mLayout_right.setVisibility(View.VISIBLE);
        } else {
            mLayout_right.setVisibility(View.INVISIBLE);
        }
    }

}
