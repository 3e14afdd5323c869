/*
 * Bean holding one anchor's head image URL, with only a getter.
 */
package com.yb.ballworld.baselib.api.data;

public class AnchorInfoBean {
    private String headImgUrl;

    public String getHeadImgUrl() {
        return headImgUrl;
    }
}
