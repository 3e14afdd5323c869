/*
 * Read-only author data of a news item as parsed from JSON. Getters return the stored values as
 * they are, null or 0 when absent.
 */
package com.yb.ballworld.information.data;

import java.io.Serializable;

/**
 * Author of a news item; isEditor 1 marks an editor (headline) account.
 */
public class InfoNewsUser implements Serializable {
    private String id;
    private String nickname;
    private String headImgUrl;
    private int isEditor;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public int getIsEditor() {
        return isEditor;
    }
}
