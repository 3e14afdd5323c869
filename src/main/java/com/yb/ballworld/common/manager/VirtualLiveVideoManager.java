/*
 * Fills the inherited urlMap, a map from stream format to a map of label to URL, for a virtual
 * live stream, and calls setDefault once entries exist. initUrl parses a JSON address, replacing
 * all content, and stores each non-empty flv, rtmp and m3u8 URL under one label. addUrl files a
 * single URL under another label, in the format deduced from its text.
 */
package com.yb.ballworld.common.manager;

import android.text.TextUtils;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.google.gson.Gson;
import com.yb.ballworld.common.data.bean.PlayAddrBean;

import java.util.HashMap;
import java.util.Map;

public class VirtualLiveVideoManager extends BaseLiveVideoManager {

    @Override
    public void initUrl(String addr) {
        if (TextUtils.isEmpty(addr)) return;
        // Malformed JSON throws from fromJson uncaught here. A null result returns early and
        // leaves urlMap untouched.
        PlayAddrBean bean = new Gson().fromJson(addr, PlayAddrBean.class);
        if (bean == null) return;
        urlMap.clear();
        String flvUrl = bean.getFlv(), m3u8Url = bean.getM3u8(), rtmpUrl = bean.getRtmp();
        if (!TextUtils.isEmpty(flvUrl)) {
            Map<String, String> resolutionMap = new HashMap<>();
            resolutionMap.put("\u6807\u6e05", flvUrl);
            urlMap.put("flv", resolutionMap);
        }
        if (!TextUtils.isEmpty(rtmpUrl)) {
            Map<String, String> resolutionMap = new HashMap<>();
            resolutionMap.put("\u6807\u6e05", rtmpUrl);
            urlMap.put("rtmp", resolutionMap);
        }
        if (!TextUtils.isEmpty(m3u8Url)) {
            Map<String, String> resolutionMap = new HashMap<>();
            resolutionMap.put("\u6807\u6e05", m3u8Url);
            urlMap.put("m3u8", resolutionMap);
        }
        if (!urlMap.isEmpty()) {
            setDefault();
        }
    }

    @Override
    public void addUrl(String addr) {
        if (TextUtils.isEmpty(addr)) return;
        String type;
        // An rtmp-prefixed address is rtmp, one containing the m3u8 marker is m3u8, and anything
        // else counts as flv.
        if (addr.startsWith(BaseCommonConstant.Net_Protocol_Rtmp))
            type = "rtmp";
        else if (addr.contains(BaseCommonConstant.Video_Type_M3u8))
            type = "m3u8";
        else
            type = "flv";

        Map<String, String> resolutionMap = urlMap.get(type);
        if (resolutionMap == null) {
            resolutionMap = new HashMap<>();
        }
        // Adds to the format's existing map, so initUrl's entry under its own label stays, while a
        // repeated addUrl replaces the earlier value.
        resolutionMap.put("\u9ad8\u6e05", addr);
        urlMap.put(type, resolutionMap);
        if (!urlMap.isEmpty()) {
            setDefault();
        }
    }
}
