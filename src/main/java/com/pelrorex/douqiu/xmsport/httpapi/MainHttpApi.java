/*
 * Sends fire-and-forget reports to the support service and fetches the line service settings.
 * Every report goes through post(), which builds the call with the base getApi, reads the response
 * as a String, and subscribes with a success consumer and IGNORE, so failures never reach the
 * caller. Each method returns the Disposable so that the caller can cancel the request.
 */
package com.pelrorex.douqiu.xmsport.httpapi;

import com.dq17.ballworld.information.http.InfoHttpApi;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.mission.LineServiceData2;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import rxhttp.RxHttp;

/**
 * Reports of the main screen (app start, install channel and agent code, launch behaviour, device
 * activation) and the service line settings. The headers carry device, channel and version.
 */
public class MainHttpApi extends BaseHttpApi {
    public static final String URL_OPEN_APP = "/qiutx-support/v1/app/open";
    public static final String URL_AGENT_CODE = "/qiutx-support/v1/app/agent/code";
    public static final String URL_CHANNEL_NUM = "/qiutx-support/v1/app/channel/num";
    public static final String URL_BEHAVIOR_OPPO = "/qiutx-support/v1/app/behavior/oppo";
    public static final String URL_ACTIVATION = "/qiutx-support/v1/app/activation/log";
    /**
     * An error handler that does nothing, so a failed report leaves no trace and stores no flag.
     */
    private static final OnError IGNORE = e -> {
    };

    private Disposable post(RxHttp rxHttp, Consumer<String> onSuccess) {
        return getApi(rxHttp).asResponse(String.class).subscribe(onSuccess, IGNORE);
    }

    public Disposable postOpenApp() {
        // The empty success consumer means the response body is never read.
        return post(RxHttp.postJson(URL_OPEN_APP), s -> {
        });
    }

    /**
     * The agent code the install came with (Huawei track channel or OpenInstall channel).
     */
    public Disposable upAgentCode(String agentCode) {
        return post(RxHttp.postJson(URL_AGENT_CODE).add("agentCode", agentCode), s -> {
        });
    }

    /**
     * The channel number of a shared install code; success is stored in
     * SP_LAUNCH_POST_CHANNEL_SUCCESS so that it is not sent again.
     */
    public Disposable postChannelNum(String channelNum) {
        // Only a successful response writes the flag, so a failed post leaves it unset.
        return post(RxHttp.postJson(URL_CHANNEL_NUM).add("channelNum", channelNum),
                s -> SpUtil.put("SP_LAUNCH_POST_CHANNEL_SUCCESS", true));
    }

    /**
     * Launch behaviour for the OPPO channel: 1 first launch, 4 first launch on a later day.
     */
    public Disposable upLoadBehaviorOppo(int type) {
        return post(RxHttp.postJson(URL_BEHAVIOR_OPPO).add("type", type), s -> {
        });
    }

    /**
     * Device activation (type 0: the motion sensor saw a real device move); success is stored in
     * ACTIVATION_ACCESS_LOG so that the sensor is not watched again.
     */
    public Disposable reportActivation(int type) {
        // As with the channel number, only a successful response sets the flag.
        return post(RxHttp.postJson(URL_ACTIVATION).add("type", type),
                s -> SpUtil.put("ACTIVATION_ACCESS_LOG", true));
    }

    public Disposable getEchatUrl2(ApiCallback<LineServiceData2> callback) {
        // Unlike the reports, this call hands its result to the caller's ApiCallback through the
        // base getRequest; the path constant comes from InfoHttpApi.
        return getRequest(InfoHttpApi.LINE_SERVICE, null, LineServiceData2.class, callback);
    }
}
