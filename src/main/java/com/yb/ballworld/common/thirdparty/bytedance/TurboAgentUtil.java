/*
 * Wraps the TurboAgent reporting library in static calls: init must run once with the Application
 * before onAppActive or onNextDayStay report anything, and it builds the agent config from
 * appId_pls, a fixed app name and console logging switched on.
 */
package com.yb.ballworld.common.thirdparty.bytedance;

import android.app.Application;

import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;

public class TurboAgentUtil {
    public static final String appId_pls = "YOUR_TURBO_APP_ID";


    public static void init(Application application) {
        TurboAgent.init(TurboConfig.TurboConfigBuilder.create(application)
                .setAppId(appId_pls)
                /**
                 * 设置App名称
                 */
                .setAppName("jingyu")
                /**
                 * 开启控制台日志
                 */
                .setEnableDebug(true)
                .build());
    }

    /**
     * 活跃上报 切前台上报
     */
    public static void onAppActive() {
        TurboAgent.onAppActive();
    }

    /**
     * 次留上报
     */
    public static void onNextDayStay() {
        TurboAgent.onNextDayStay();
    }
}
