/*
 * Posts a Xiaomi conversion report through UpDataPoster under key; a null bean sends null headers.
 */
package com.alveren.updata.http;

import android.content.Context;

import com.alveren.updata.bean.XiaomiUpBean;

/**
 * 小米转化回传
 */
public class XiaomiUpHttpApi {

    public void upXiaoMiStart(Context context, String key, XiaomiUpBean bean) {
        UpDataPoster.post("xiaomi", key, bean, bean == null ? null : bean.headMap);
    }
}
