/*
 * Display label made of text, a background drawable resource id and a color. Gson maps it from
 * name, bgResId and color, and MaterialLabelCreator also builds it.
 */
package com.yb.ballworld.material.entity;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.DefaultV;

public class MaterialLabel {
    @SerializedName("name")
    private String name;

    @SerializedName("bgResId")
    private int bgResId;

    @SerializedName("color")
    private int color;

    /**
     * color is a resolved color int, as MaterialLabelCreator passes it, not a resource id.
     */
    public MaterialLabel(String name, int bgResId, int color) {
        this.name = name;
        this.bgResId = bgResId;
        this.color = color;
    }

    public String getName() {
        return DefaultV.stringV(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getBgResId() {
        return bgResId;
    }

    public void setBgResId(int bgResId) {
        this.bgResId = bgResId;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
