/*
 * Title bar for news list videos; it keeps TitleView's rule of appearing only in full screen.
 */
package com.dueeeke.videocontroller.component.news;

import android.content.Context;

import com.dueeeke.videocontroller.component.TitleView;

/**
 * 资讯列表视频标题栏，只在全屏时显示
 */
public class NewsListTitleView extends TitleView {
    public NewsListTitleView(Context context) {
        super(context);
    }
}
