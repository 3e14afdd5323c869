/*
 * Title bar for match live rooms that also shows in portrait, adds a signal-name text and a
 * screen-share icon, and lets the host take over the back button. A tap on the signal name passes
 * the text view to the OnSwitchListener so the host can relabel it. The share icon is only exposed
 * through getShareSreenView for the host to wire.
 */
package com.dueeeke.videocontroller.component.match;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.R;

import com.dueeeke.videocontroller.component.TitleView;

/**
 * 赛事直播标题栏：横竖屏都显示，带线路切换和投屏按钮
 */
public class MatchTitleView extends TitleView {
    private final TextView tvSignalName;
    private final ImageView ivShareScreen;
    private OnClickListener backListener;
    private OnSwitchListener switchListener;

    public MatchTitleView(Context context) {
        super(context);
        tvSignalName = findViewById(R.id.tv_signal_name);
        tvSignalName.setOnClickListener(v -> {
            if (switchListener != null) switchListener.onSwitch(tvSignalName);
        });
        ivShareScreen = findViewById(R.id.iv_share_screen);
    }

    @Override
    protected boolean showInPortrait() {
        return true;
    }

    @Override
    protected void onBack(View v) {
        // A listener set here replaces the default entirely, including leaving full screen and
        // finishing the Activity.
        if (backListener != null) backListener.onClick(v);
        else super.onBack(v);
    }

    public void setOnBackListener(OnClickListener listener) {
        backListener = listener;
    }

    public void showSignalNameView(boolean show) {
        tvSignalName.setVisibility(show ? VISIBLE : GONE);
    }

    public void setSignalName(String name) {
        tvSignalName.setText(name);
    }

    public void setOnSwitchListener(OnSwitchListener listener) {
        switchListener = listener;
    }

    public ImageView getShareSreenView() {
        return ivShareScreen;
    }

    public interface OnSwitchListener {
        void onSwitch(TextView textView);
    }
}
