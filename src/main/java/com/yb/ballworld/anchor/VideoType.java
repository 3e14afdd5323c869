/*
 * Three quality levels, each with an index and a display label.
 */
package com.yb.ballworld.anchor;

import com.google.gson.annotations.SerializedName;

public enum VideoType {
    SD(1, "标清"),
    HD(2, "高清"),
    BHD(3, "蓝光");

    @SerializedName("index")
    private int index;
    @SerializedName("name")
    private String name;

    VideoType(int index, String taskName) {
        this.index = index;
        name = taskName;
    }

    public String getName() {
        return name;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Overloads Enum.name(). name() gives the constant name, such as "HD", while name(2) scans
     * values() and returns HD's label. An index with no match, such as 0, gives "".
     */
    public static String name(int index) {
        for (VideoType type : VideoType.values()) {
            if (type.getIndex() == index) {
                return type.getName();
            }
        }
        return "";
    }

}
