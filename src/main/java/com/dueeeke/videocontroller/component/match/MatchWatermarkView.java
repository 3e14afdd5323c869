/*
 * Watermark for match live rooms, identical to WatermarkView because it only forwards the context.
 */
package com.dueeeke.videocontroller.component.match;

import android.content.Context;

import com.dueeeke.videocontroller.component.anchor.WatermarkView;

/**
 * 赛事直播画面水印
 */
public class MatchWatermarkView extends WatermarkView {
    public MatchWatermarkView(Context context) {
        super(context);
    }
}
