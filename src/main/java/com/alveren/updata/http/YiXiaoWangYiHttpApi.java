/*
 * Posts a NetEase YiXiao conversion report through UpDataPoster under key; a null bean sends null
 * headers.
 */
package com.alveren.updata.http;

import android.content.Context;

import com.alveren.updata.bean.YiXiaoBean;

/**
 * 网易亿效转化回传
 */
public class YiXiaoWangYiHttpApi {

    public void upYiXiaoStart(Context context, String key, YiXiaoBean bean) {
        UpDataPoster.post("yixiao", key, bean, bean == null ? null : bean.headMap);
    }
}
