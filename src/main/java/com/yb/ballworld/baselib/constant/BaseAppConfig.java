/*
 * Builds a video play endpoint by appending a fixed path to BaseHttpApi's base URL, which is read
 * anew on every call.
 */
package com.yb.ballworld.baselib.constant;

import com.yb.ballworld.common.api.BaseHttpApi;

/**
 * 应用级的接口地址配置
 */
public class BaseAppConfig {

    /**
     * 第二路视频（点播 vid 换签名播放地址）接口，在应用的基础地址下
     */
    public static String getNo2VideoAPI() {
        return BaseHttpApi.getBaseUrl() + "/qiutx-live/video/vid/play";
    }
}
