/*
 * Base for list rows that hold a data value and report their index-letter group and whether they
 * start it.
 */
package com.dq17.ballworld.user.ui.areacode;

public abstract class Item<T> {

    public T data;

    public Item(T data) {
        this.data = data;
    }

    /**
     * 获取索引首字母，表示属于哪一分组
     */
    public abstract String getGroupName();
    /**
     * 是否为组首
     */
    public abstract boolean isHead();

}
