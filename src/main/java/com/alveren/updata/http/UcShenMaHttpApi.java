/*
 * Posts the bean as data under a fixed platform path, with its headMap as headers. A null bean
 * sends null data and no headers.
 */
package com.alveren.updata.http;

import android.content.Context;

import com.alveren.updata.bean.UcHuichuanUpBean;

/**
 * UC 汇川（神马）转化回传
 */
public class UcShenMaHttpApi {

    public void upUcShenMaStart(Context context, String key, UcHuichuanUpBean bean) {
        UpDataPoster.post("uc", key, bean, bean == null ? null : bean.headMap);
    }
}
