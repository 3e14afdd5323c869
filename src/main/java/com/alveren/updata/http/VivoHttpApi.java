/*
 * Posts a vivo conversion report through UpDataPoster under key; a null bean sends null headers.
 */
package com.alveren.updata.http;

import android.content.Context;

import com.alveren.updata.bean.VivoUpBean;

/**
 * vivo 转化回传
 */
public class VivoHttpApi {

    public void upVivoStart(Context context, String key, VivoUpBean bean) {
        UpDataPoster.post("vivo", key, bean, bean == null ? null : bean.getHeadMap());
    }
}
