/*
 * Error overlay for news videos; it only forwards the context to ErrorView and overrides nothing.
 */
package com.dueeeke.videocontroller.component.news;

import android.content.Context;

import com.dueeeke.videocontroller.component.ErrorView;

/**
 * 资讯视频播放出错界面
 */
public class NewsErrorView extends ErrorView {
    public NewsErrorView(Context context) {
        super(context);
    }
}
