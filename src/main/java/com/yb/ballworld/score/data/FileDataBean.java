/*
 * Pairs an image's remote URL with its local path, mapped by Gson from imgUrl and imgPath.
 */
package com.yb.ballworld.score.data;

import com.google.gson.annotations.SerializedName;

public class FileDataBean {

    @SerializedName("imgUrl")
    public String imgUrl;
    @SerializedName("imgPath")
    public String imgPath;

    public FileDataBean(String imgUrl, String imgPath) {
        this.imgUrl = imgUrl;
        this.imgPath = imgPath;
    }
}
