/*
 * Error overlay for match live rooms; it only forwards the context to ErrorView and overrides
 * nothing.
 */
package com.dueeeke.videocontroller.component.match;

import android.content.Context;

import com.dueeeke.videocontroller.component.ErrorView;

/**
 * 赛事/直播间播放出错界面
 */
public class MatchErrorView extends ErrorView {
    public MatchErrorView(Context context) {
        super(context);
    }
}
