/*
 * Builds the set of overlay components for a live anchor screen, mixing match views (prepare,
 * error, gesture) with anchor views (live control bar, title, complete, danmu settings). Each call
 * creates new component instances, ready to be added to a controller.
 */
package com.dueeeke.videocontroller.component;

import android.content.Context;

import com.dueeeke.videocontroller.component.anchor.AnchorCompleteView;
import com.dueeeke.videocontroller.component.anchor.AnchorDanmuSettingView;
import com.dueeeke.videocontroller.component.anchor.AnchorLiveControlView;
import com.dueeeke.videocontroller.component.anchor.AnchorTitleView;
import com.dueeeke.videocontroller.component.match.MatchErrorView;
import com.dueeeke.videocontroller.component.match.MatchGestureView;
import com.dueeeke.videocontroller.component.match.MatchPrepareView;
import com.dueeeke.videoplayer.controller.IControlComponent;

/**
 * 这里可以放业务逻辑的UI
 */
public class ComponentBuilder {

    public static IControlComponent[] anchorComponent(Context context) {
        // The title is a fixed literal rather than a parameter, so every anchor screen built here
        // shows the same text.
        AnchorTitleView titleView = new AnchorTitleView(context);
        titleView.setTitle("西班牙对阵英格兰西班牙对阵英格兰西班牙对阵英格兰");
        IControlComponent[] iControlComponents = new IControlComponent[]{
                new MatchPrepareView(context),
                new MatchErrorView(context),
                new AnchorLiveControlView(context),
                titleView,
                new AnchorCompleteView(context),
                new MatchGestureView(context),
                new AnchorDanmuSettingView(context)
        };
        return iControlComponents;
    }

}
