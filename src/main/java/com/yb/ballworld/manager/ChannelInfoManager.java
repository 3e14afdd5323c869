/*
 * Fetches the channel settings on each init and writes them through SpUtil. The getters read only
 * those stored values, so they reflect the last successful response, possibly from an earlier run,
 * or the defaults before any response.
 */
package com.yb.ballworld.manager;

import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.utils.SpUtil;

import rxhttp.RxHttp;

/**
 * Settings of the install channel, loaded at start and kept for the next start: whether the
 * recharge entrance is open and the watermark shown on match videos.
 */
public class ChannelInfoManager {
    public static final ChannelInfoManager INSTANCE = new ChannelInfoManager();
    private static final String URL = "/qiutx-support/app/channel/info";
    private static final String SP_RECHARGE = "SP_Channel_Open_Recharge", SP_WATER_MARK = "SP_Channel_Water_Mark";

    public void init() {
        BaseHttpApi api = new BaseHttpApi();
        // A failed request only prints the error, so the values stored earlier stay in effect.
        api.getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + URL))
                .add("channel", BaseHttpApi.getAppChannelValue())
                .asResponse(ChannelInfo.class)
                .subscribe(info -> {
                    SpUtil.put(SP_RECHARGE, info.openRecharge);
                    // A null URL is stored as "", the same value getWaterMarkUrl returns when
                    // nothing is stored.
                    SpUtil.put(SP_WATER_MARK, info.waterMarkUrl == null ? "" : info.waterMarkUrl);
                }, (OnError) e -> e.printStackTrace());
    }

    public boolean isOpenRecharge() {
        // Recharge counts as open until a response has stored otherwise.
        return SpUtil.getBoolean(SP_RECHARGE, true);
    }

    public static String getWaterMarkUrl() {
        return SpUtil.getString(SP_WATER_MARK, "");
    }

    static class ChannelInfo {
        /**
         * The implicit no-argument constructor keeps this initializer when Gson finds no such
         * field, so a missing flag means open.
         */
        boolean openRecharge = true;
        String waterMarkUrl;
    }
}
