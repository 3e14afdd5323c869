/*
 * Posts a Youdao conversion report through UpDataPoster under key; a null bean sends null headers.
 */
package com.alveren.updata.http;

import android.content.Context;

import com.alveren.updata.bean.YouDaoUpBean;

/**
 * 有道转化回传
 */
public class YouDaoHttpApi {

    public void upYouDaoStart(Context context, String key, YouDaoUpBean bean) {
        UpDataPoster.post("youdao", key, bean, bean == null ? null : bean.headMap);
    }
}
