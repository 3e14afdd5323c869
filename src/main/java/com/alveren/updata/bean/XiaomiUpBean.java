/*
 * Only convType, appId and customerId reach the JSON body. signKey, encryptKey and headMap are
 * transient and stay out.
 */
package com.alveren.updata.bean;

import java.util.Map;

public class XiaomiUpBean {
    public String convType;
    public String appId;
    public String customerId;
    public transient String signKey;
    public transient String encryptKey;
    /** 请求头，不进请求体 */
    public transient Map<String,String> headMap;
}
