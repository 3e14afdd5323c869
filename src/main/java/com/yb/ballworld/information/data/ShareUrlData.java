/*
 * Gson holder for a share link in full and short form. Both getters go through defaultValue, so a
 * missing value reads as an empty string.
 */
package com.yb.ballworld.information.data;

import com.google.gson.annotations.SerializedName;

public class ShareUrlData {

    @SerializedName("shortUrl")
    private String shortUrl;
    @SerializedName("url")
    private String url;

    public String getUrl() {
        return defaultValue(url);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShortUrl() {
        return defaultValue(shortUrl);
    }

    public void setShortUrl(String shortUrl) {
        this.shortUrl = shortUrl;
    }

    /**
     * Returns an empty string for null and leaves any other value unchanged.
     */
    private String defaultValue(String value){
        return value==null?"":value;
    }
}
