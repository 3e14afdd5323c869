/*
 * Enum of video quality levels, each pairing a numeric index with a display label.
 */
package com.yb.ballworld.baselib.data.live.data;

import com.google.gson.annotations.SerializedName;

public enum VideoType {

    SD(1,"标清"),
    HD(2,"高清"),
    BHD(3,"蓝光");
    @SerializedName("index")
    private int index;

    @SerializedName("name")
    private String name;

    VideoType(int index, String name){
        this.index = index;
        this.name = name;
    }



    public String getName() {
        return name;
    }
    public int getIndex() {
        return index;
    }

    /**
     * Finds the label by a linear scan of values(); for example, 2 matches HD and returns its
     * label, while an unknown index such as 0 returns "". Because it takes an int, this static
     * overload does not clash with Enum.name().
     */
    public static String name(int liveType) {
        VideoType[] values = VideoType.values();
        for (VideoType value : values) {
            if (value.getIndex() == liveType) {
                return value.getName();
            }
        }
        return "";
    }
}
