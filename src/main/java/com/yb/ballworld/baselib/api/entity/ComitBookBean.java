/*
 * Holds one book entry that Gson maps to and from JSON, with each field bound to the key in its
 * SerializedName, and is Serializable so it can be passed whole.
 */
package com.yb.ballworld.baselib.api.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ComitBookBean implements Serializable {
    /**
     * Gson fills fields directly, so these key bindings, not accessor names such as isTop and
     * setTop, decide the JSON mapping.
     */
    @SerializedName("bookId")
    private String bookId;
    /** true://置顶比较靠后的
     false://置顶比较靠前的 **/
    @SerializedName("isTop")
    private boolean isTop;
    /**
     * addTime and isDefault start at 0 and keep that value when the object comes from the default
     * constructor and the JSON lacks the key.
     */
    @SerializedName("addTime")
    private long addTime = 0L;
    @SerializedName("isDefault")
    private int isDefault = 0;/**1表示默认的*/

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
