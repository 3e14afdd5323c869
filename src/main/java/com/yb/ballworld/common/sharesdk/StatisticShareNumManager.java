/*
 * Reports a finished share to the statistics API through one lazily created instance held in a
 * static field. Callers pass the url type and the content id. Type "0" or an empty type sends
 * nothing. Only a type "1" success is rebroadcast, posting the response string on the LiveEventBus
 * key KEY_MICRO_SHARE_STATISTICS.
 */
package com.yb.ballworld.common.sharesdk;

import android.text.TextUtils;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.common.api.StatisticsHttpApi;
import com.yb.ballworld.common.callback.ApiCallback;

public class StatisticShareNumManager {

    private static StatisticShareNumManager instance;

    private StatisticsHttpApi httpApi = new StatisticsHttpApi();

    private StatisticShareNumManager() {
    }

    public static StatisticShareNumManager getInstance() {
        if (instance == null) {
            instance = new StatisticShareNumManager();
        }
        return instance;
    }

    /**
     * 分享完成后 发送 请求 统计分享数量
     * type 为 1 时，成功后通过事件总线通知
     *
     * @param urlType
     * @param id
     */
    public void statisticShareNum(String urlType, String id) {
        try {
            // Copied into a final local so the anonymous callback below can read it.
            final String type = urlType;
            // Type "0" and empty types are not counted, so no request is made for them.
            if (urlType.equals("0") || TextUtils.isEmpty(urlType)) {
                return;
            }
            httpApi.calcShareNum(urlType, id, new ApiCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    // Failures are ignored, so subscribers of the bus key only hear about
                    // successful type "1" counts.
                    if (type.equals("1")) {
                        LiveEventBus.get("KEY_MICRO_SHARE_STATISTICS", String.class).post(data);
                    }
                }

                @Override
                public void onFailed(int errCode, String errMsg) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
