/*
 * The body fields are write-only: they are set through setters and read by Gson straight from the
 * private fields. Only headMap has a getter, which VivoHttpApi reads to supply the request
 * headers. Because headMap is transient, Gson leaves it out, so the JSON holds the package, source
 * and client identifiers and the dataList.
 */
package com.alveren.updata.bean;

import java.util.List;
import java.util.Map;

/**
 * vivo 转化回传的请求体
 */
public class VivoUpBean {
    private String pkgName;
    private String srcType;
    private String srcId;
    private String advertiserId;
    private String clientId;
    /**
     * Gson writes this as a nested array with one object per conversion. It is null unless set,
     * and Gson then omits it by default.
     */
    private List<DataItem> dataList;
    /** 请求头，不进请求体 */
    private transient Map<String, String> headMap;

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setSrcType(String srcType) {
        this.srcType = srcType;
    }

    public void setSrcId(String srcId) {
        this.srcId = srcId;
    }

    public void setAdvertiserId(String advertiserId) {
        this.advertiserId = advertiserId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setDataList(List<DataItem> dataList) {
        this.dataList = dataList;
    }

    public Map<String, String> getHeadMap() {
        return headMap;
    }

    public void setHeadMap(Map<String, String> headMap) {
        this.headMap = headMap;
    }

    /**
     * 一条转化：类型、时间（毫秒）与用户标识类型
     */
    public static class DataItem {
        private String cvType;
        /**
         * cvTime is a string, so callers format the millisecond count themselves before setting
         * it.
         */
        private String cvTime;
        private String userIdType;

        public void setCvType(String cvType) {
            this.cvType = cvType;
        }

        public void setCvTime(String cvTime) {
            this.cvTime = cvTime;
        }

        public void setUserIdType(String userIdType) {
            this.userIdType = userIdType;
        }
    }
}
