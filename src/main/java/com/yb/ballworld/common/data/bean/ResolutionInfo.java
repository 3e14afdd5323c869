/*
 * Holds one stream variant. compareTo orders by sort alone, so sorting a list puts smaller sort
 * values first and ignores url, type and format. Two different entries with equal sort compare as
 * 0.
 */
package com.yb.ballworld.common.data.bean;

/**
 * One definition of a video: its address, the definition name, the stream format and the order in the definition list.
 */
public class ResolutionInfo implements Comparable<ResolutionInfo> {
    private String url;
    private String resolutionType;
    private String videoFormat;
    private int sort;

    public ResolutionInfo() {
    }

    /**
     * sort stays 0 here, so entries built this way all tie until setSort is called.
     */
    public ResolutionInfo(String resolutionType, String videoFormat, String url) {
        this.resolutionType = resolutionType;
        this.videoFormat = videoFormat;
        this.url = url;
    }

    /**
     * Ordered by sort, ascending.
     */
    @Override
    public int compareTo(ResolutionInfo o) {
        // Integer.compare returns the sign without subtracting; for example, sort 1 against 3
        // gives a negative result, so 1 comes first.
        return Integer.compare(sort, o.sort);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getResolutionType() {
        return resolutionType;
    }

    public void setResolutionType(String resolutionType) {
        this.resolutionType = resolutionType;
    }

    public String getVideoFormat() {
        return videoFormat;
    }

    public void setVideoFormat(String videoFormat) {
        this.videoFormat = videoFormat;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
