/*
 * Live control bar with a definition text button that keeps its layout state until
 * setDefinitionTxt gives it a label and makes it visible. The caller supplies the tap handler
 * through setSelectDefinitionListener.
 */
package com.dueeeke.videocontroller.component.match;

import android.content.Context;
import android.widget.TextView;

import cn.jzvd.R;

import com.dueeeke.videocontroller.component.LiveControlView;

/**
 * 赛事直播控制条，带清晰度/线路按钮
 */
public class MatchLiveControlView extends LiveControlView {
    private final TextView tvDefinition;

    public MatchLiveControlView(Context context) {
        super(context);
        tvDefinition = findViewById(R.id.tv_definition);
    }

    public void setDefinitionTxt(String text) {
        tvDefinition.setText(text);
        tvDefinition.setVisibility(VISIBLE);
    }

    public void setSelectDefinitionListener(OnClickListener listener) {
        tvDefinition.setOnClickListener(listener);
    }
}
