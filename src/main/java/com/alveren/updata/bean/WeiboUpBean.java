/*
 * The body holds convType and company; headMap is transient and only supplies the headers.
 */
package com.alveren.updata.bean;

import java.util.Map;

public class WeiboUpBean {
    public String convType;
    public String company;
    /** 请求头，不进请求体 */
    public transient Map<String,String> headMap;
}
