// Stand-in for DKPlayer (com.dueeeke.videoplayer fork): a component told about danmaku settings.
package com.dueeeke.videoplayer.controller;

public interface IDanmuSettingComponent extends IControlComponent {
    void showSetting(boolean show);

    void onDanmuStateChange(int state);
}
