/*
 * Holds one bar-chart entry. Every getter routes its field through DefaultV.stringV, while setters
 * store raw values.
 */
package com.yb.ballworld.baselib.api.data;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.DefaultV;

public class MatchLibInfoBarStatItem {

    @SerializedName("name")
    private String name;//名称
    @SerializedName("desc")
    private String desc;
    @SerializedName("value")
    private String value;//数据

    /**
     * The stored field may be null when the key is missing. Reading always goes through
     * DefaultV.stringV rather than returning the field directly.
     */
    public String getName() {
        return DefaultV.stringV(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return DefaultV.stringV(desc);
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getValue() {
        return DefaultV.stringV(value);
    }

    public void setValue(String value) {
        this.value = value;
    }
}
