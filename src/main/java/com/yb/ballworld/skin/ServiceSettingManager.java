/*
 * Process-wide singleton that fetches a remote service configuration on each getSkinOpenData call
 * and spreads it into cached fields, shared preferences and the skin manager. The H5 host and
 * four-id getters read the field first, then preferences, then a built-in default. getSsrUrl falls
 * back to preferences only. Its getters return values even before a successful request, or without
 * one. A response whose skin switch is "1" also starts SkinUpdateManager.updateSkinInfo.
 */
package com.yb.ballworld.skin;

import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.ralnoria.tydomain.provider.TYDomainProviderSDK;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.utils.AndroidSpUtils;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.mission.LineServiceData;

public class ServiceSettingManager {
    private boolean isRequestSuccess;
    private BaseHttpApi httpApi = new BaseHttpApi();
    private LineServiceData mLineServiceData;

    private static ServiceSettingManager instance;
    private boolean isShowRechargeEntrance = true;
    private boolean isPullChatHistoryMsg;
    private String h5Url = "";
    private String geeTestFourId = "";
    private String ssrUrl = "";

    /**
     * Created lazily under the class lock, so concurrent first calls share one instance.
     */
    public static synchronized ServiceSettingManager getInstance() {
        if (instance == null) {
            instance = new ServiceSettingManager();
        }
        return instance;
    }

    public void getSkinOpenData(LifecycleOwner lifecycleOwner) {
        // The callback is tied to lifecycleOwner. A failure leaves every cached value and
        // preference as it was.
        httpApi.getRequest("/qiutx-support/get/echat/url", null, LineServiceData.class, new LifecycleCallback<LineServiceData>(lifecycleOwner) {
            @Override
            public void onSuccess(LineServiceData data) {
                if (data != null) {
                    mLineServiceData = data;
                    TYDomainProviderSDK.setWeightFlag(data.isWeightFlag());
                    isRequestSuccess = true;

                    if (!TextUtils.isEmpty(data.getStaticResourceUrl())) {
                        SpUtil.put("KEY_H5_STATIC_DOMAIN", data.getStaticResourceUrl());
                    }
                    // The entrance stays shown unless the flag is exactly "0", so a missing flag
                    // keeps it on. Chat history is pulled only when the flag is exactly "true".
                    isShowRechargeEntrance = !"0".equals(data.getIsRechargeEntrance());
                    isPullChatHistoryMsg = "true".equals(data.getHistoryFlag());
                    // Stores only the host of an http(s) URL, both in memory and under the H5_URL
                    // preference.
                    setH5Url(parseH5Url(data.getH5Url()));
                    setSsrUrl(data.getSsrUrl());
                    if ("1".equals(data.getSkinSwitch())) SkinUpdateManager.getInstance().updateSkinInfo();
                    if (!TextUtils.isEmpty(data.getEchatUrl())) {
                        SpUtil.put("echat_url", data.getEchatUrl());
                    }
                }
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    public boolean isShowRechargeEntrance() {
        return isShowRechargeEntrance;
    }

    public boolean isPullChatHistoryMsg() {
        return isPullChatHistoryMsg;
    }

    public String getH5Url() {
        // Resolution order is the cached field, then the H5_URL preference, then the default
        // constant, which is also written back to the field.
        if (!TextUtils.isEmpty(h5Url)) {
            return h5Url;
        }

        String url = AndroidSpUtils.getString("H5_URL", BaseCommonConstant.DouQiu_Run_H5_Url);
        if (url != null) {
            h5Url = url;
        }
        if (!TextUtils.isEmpty(h5Url)) {
            return h5Url;
        }
        h5Url = BaseCommonConstant.DouQiu_Run_H5_Url;
        return h5Url;
    }

    private static String parseH5Url(String h5Url) {
        // An http or https URL is reduced to its host, dropping scheme, path and query. Any other
        // string, or empty input, passes through unchanged.
        if (!TextUtils.isEmpty(h5Url) && (h5Url.startsWith("https://") || h5Url.startsWith("http://"))) {
            try {
                Uri uri = Uri.parse(h5Url);
                return uri.getHost();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return h5Url;
    }

    private void setH5Url(String h5Url) {
        this.h5Url = h5Url;
        AndroidSpUtils.put("H5_URL", h5Url);
    }

    private void setGeeTestFourId(String fourId) {
        this.geeTestFourId = fourId;
        AndroidSpUtils.put("GEE_TEST_FOURID", fourId);
    }

    public String getGeeTestFourId() {
        if (!TextUtils.isEmpty(geeTestFourId)) {
            return geeTestFourId;
        }
        String fourId = AndroidSpUtils.getString("GEE_TEST_FOURID", "YOUR_GEETEST_CAPTCHA_ID");
        if (fourId != null) {
            geeTestFourId = fourId;
        }
        if (!TextUtils.isEmpty(geeTestFourId)) {
            return geeTestFourId;
        }
        geeTestFourId = "YOUR_GEETEST_CAPTCHA_ID";
        return geeTestFourId;
    }

    /**
     * Appends "anchorRanking" with exactly one slash: "x/" and "x" both give "x/anchorRanking",
     * and an empty base gives "/anchorRanking".
     */
    public String getSsrUrl() {
        if (!TextUtils.isEmpty(ssrUrl)) {
            if (ssrUrl.endsWith("/")) {
                return ssrUrl + "anchorRanking";
            } else {
                return ssrUrl + "/anchorRanking";
            }

        }
        // Falls back to the SSR_URL preference, which defaults to empty, and caches whatever it
        // read.
        String ssrUrl = AndroidSpUtils.getString("SSR_URL", "");
        this.ssrUrl = ssrUrl;
        if (ssrUrl.endsWith("/")) {
            return ssrUrl + "anchorRanking";
        } else {
            return ssrUrl + "/anchorRanking";
        }
    }

    private void setSsrUrl(String ssrUrl) {
        this.ssrUrl = ssrUrl;
        AndroidSpUtils.put("SSR_URL", ssrUrl);
    }

    public LineServiceData getLineServiceData() {
        return mLineServiceData;
    }


}
