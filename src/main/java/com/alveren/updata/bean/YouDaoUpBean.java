/*
 * The body holds only actType; headMap is transient and only supplies the headers.
 */
package com.alveren.updata.bean;

import java.util.Map;

public class YouDaoUpBean {
    /** 请求头，不进请求体 */
    public transient Map<String,String> headMap;
    public String actType;
}
