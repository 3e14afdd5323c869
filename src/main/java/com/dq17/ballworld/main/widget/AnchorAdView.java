/*
 * Player control component that overlays an anchor announcement on the video. setAd shows or hides
 * the text, places it on a three-by-three grid, applies colors and wires a click that opens the ad
 * link. The player-state, progress, lock and show/hide callbacks are empty, so the overlay does
 * not react to playback.
 */
package com.dq17.ballworld.main.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.yb.ballworld.baselib.data.live.data.entity.LiveAd;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.web.WebActivity;
import com.yb.ballworld.main.R;

/**
 * anchor 公告播放器控制。
 */
public class AnchorAdView extends FrameLayout implements IControlComponent {

    private TextView tvContent;
    private ControlWrapper mControlWrapper;

    /**
     * All three constructors repeat the same inflation and binding, so a layout change must be
     * made in each.
     */
    public AnchorAdView(@NonNull Context context) {
        super(context);
        setVisibility(VISIBLE);
        LayoutInflater.from(getContext()).inflate(R.layout.anchor_ad_view_layout, this, true);
        tvContent = findViewById(R.id.tv_content);
    }

    public AnchorAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setVisibility(VISIBLE);
        LayoutInflater.from(getContext()).inflate(R.layout.anchor_ad_view_layout, this, true);
        tvContent = findViewById(R.id.tv_content);
    }

    public AnchorAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(VISIBLE);
        LayoutInflater.from(getContext()).inflate(R.layout.anchor_ad_view_layout, this, true);
        tvContent = findViewById(R.id.tv_content);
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
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        // Returning this makes the whole frame the component's view inside the player.
        return this;
    }

    @Override
    public void hide(Animation anim) {

    }

    @Override
    public void show(Animation anim) {

    }

    @Override
    public void onPlayStateChanged(int playState) {

    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    public void setAd(LiveAd ad) {
        // A null or hidden ad hides only the text view; the frame itself stays visible.
        if (ad == null || ad.isHidden()) {
            tvContent.setVisibility(GONE);
        } else {
            tvContent.setVisibility(VISIBLE);

            // 显示位置。
            FrameLayout.LayoutParams params = (LayoutParams) tvContent.getLayoutParams();
            // The -1 passed as second argument is outside 1 to 9, so it lands in getGravity's
            // bottom-left default.
            params.gravity = getGravity(StringParser.toInt(ad.getPosition(), -1));
            tvContent.setLayoutParams(params);

            // 设置内容。
            tvContent.setText(ad.getContent());
            tvContent.setTextColor(StringParser.toColor(ad.getFtColor(), Color.WHITE));
            // White text and a white background with 0x33 alpha are the fallback colors handed to
            // the parser.
            tvContent.setBackgroundColor(StringParser.toColor(ad.getBgColor(), 0x33ffffff));

            // 设置点击事件。
            String url = ad.getUrl();
            // Browse type "2" opens the system browser; any other value opens the in-app
            // WebActivity. Each setAd call replaces the listener with one holding the new url.
            boolean isSystemBrowser = "2".equals(ad.getBrowseType());
            tvContent.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty or null url makes the click do nothing.
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    if (isSystemBrowser) {
                        AppUtils.startBrowser(url);
                    } else {
                        WebActivity.start(getContext(), url, "", true, false, 1);
                    }
                }
            });
        }
    }

    /**
     * Positions 1 to 9 run row by row over a three-by-three grid: 1 is top-left, 5 center, 9
     * bottom-right, and 6 gives right with vertical centering. Any other number falls back to
     * bottom-left, the same as 7.
     */
    private int getGravity(int position) {
        switch (position) {
            case 1:
                return Gravity.LEFT | Gravity.TOP;
            case 2:
                return Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            case 3:
                return Gravity.RIGHT | Gravity.TOP;
            case 4:
                return Gravity.LEFT | Gravity.CENTER_VERTICAL;
            case 5:
                return Gravity.CENTER;
            case 6:
                return Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            case 7:
                return Gravity.LEFT | Gravity.BOTTOM;
            case 8:
                return Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            case 9:
                return Gravity.RIGHT | Gravity.BOTTOM;
            default:
                return Gravity.LEFT | Gravity.BOTTOM;
        }
    }

    @Override
    public void adjustView(int orientation, int space) {

    }
}
