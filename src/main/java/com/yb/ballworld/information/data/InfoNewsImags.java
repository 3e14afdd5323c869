/*
 * Wraps a single picture URL of a news item in a Serializable holder.
 */
package com.yb.ballworld.information.data;

import java.io.Serializable;

/**
 * One picture of a news item.
 */
public class InfoNewsImags implements Serializable {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
