/*
 * Posts a Weibo conversion report through UpDataPoster under key; a null bean sends null headers.
 */
package com.alveren.updata.http;

import android.content.Context;

import com.alveren.updata.bean.WeiboUpBean;

/**
 * 微博转化回传
 */
public class WeiboUpHttpApi {

    public void upWeiboStart(Context context, String key, WeiboUpBean bean) {
        UpDataPoster.post("weibo", key, bean, bean == null ? null : bean.headMap);
    }
}
