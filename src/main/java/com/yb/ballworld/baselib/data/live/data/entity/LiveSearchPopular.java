/*
 * Holds one popular search entry: its content, id and sort value, each read through
 * DefaultV.stringV.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.DefaultV;

public class LiveSearchPopular {
    @SerializedName("content")
    private String content;
    @SerializedName("id")
    private String id;
    /**
     * sorted is kept as text, so comparing two values as strings puts "10" before "2". Parse it to
     * a number to order numerically.
     */
    @SerializedName("sorted")
    private String sorted;

    public String getContent() {
        return DefaultV.stringV(content);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return DefaultV.stringV(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSorted() {
        return DefaultV.stringV(sorted);
    }

    public void setSorted(String sorted) {
        this.sorted = sorted;
    }
}
