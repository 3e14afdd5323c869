/*
 * Gson, in UpDataPoster, serializes the public fields except headMap, which transient keeps out.
 * toString prints only the body fields.
 */
package com.alveren.updata.bean;

import java.util.Map;

public class UcHuichuanUpBean {
    public String appName;
    public String appId;
    /** 请求头，不进请求体 */
    public transient Map<String,String> headMap;
    public String actType;

    @Override
    public String toString() {
        return "appId=" + appId + ", appName=" + appName + ", actType=" + actType;
    }
}
