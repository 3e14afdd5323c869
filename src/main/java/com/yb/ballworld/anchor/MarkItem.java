/*
 * Holds one mark entry that Gson reads from JSON, with an image link, ids, names and an integer
 * place. The getters return the stored fields unchanged, so a key missing from the JSON comes back
 * as null for a string and as 0 for place.
 */
package com.yb.ballworld.anchor;

import com.google.gson.annotations.SerializedName;

public class MarkItem {
    /**
     * Four position codes: 4 for left bottom, 3 for left top, 2 for right bottom and 1 for right
     * top. No code in this class reads them or checks place against them.
     */
    public static final int MARK_TYPE_LEFT_BOTTOM = 4;
    public static final int MARK_TYPE_LEFT_TOP = 3;
    public static final int MARK_TYPE_RIGHT_BOTTOM = 2;
    public static final int MARK_TYPE_RIGHT_TOP = 1;
    /**
     * img : https://www.baidu.com
     * markId : 212
     * place : 3
     * markTypeId : id
     * markName : name
     * markTypeName : typeName
     */

    @SerializedName("img")
    private String img;
    @SerializedName("markId")
    private String markId;
    /**
     * Primitive int, so a missing "place" key leaves it at 0, which matches none of the four
     * position codes.
     */
    @SerializedName("place")
    private int place;
    @SerializedName("markTypeId")
    private String markTypeId;
    @SerializedName("markName")
    private String markName;
    @SerializedName("markTypeName")
    private String markTypeName;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getMarkId() {
        return markId;
    }

    public void setMarkId(String markId) {
        this.markId = markId;
    }

    public int getPlace() {
        return place;
    }

    public void setPlace(int place) {
        this.place = place;
    }

    public String getMarkTypeId() {
        return markTypeId;
    }

    public void setMarkTypeId(String markTypeId) {
        this.markTypeId = markTypeId;
    }

    public String getMarkName() {
        return markName;
    }

    public void setMarkName(String markName) {
        this.markName = markName;
    }

    public String getMarkTypeName() {
        return markTypeName;
    }

    public void setMarkTypeName(String markTypeName) {
        this.markTypeName = markTypeName;
    }
}
