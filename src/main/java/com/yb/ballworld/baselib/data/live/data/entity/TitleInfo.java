/*
 * Both values come from the constructor, and no method changes them afterwards.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

/**
 * 分组标题：图标资源与名称
 */
public class TitleInfo {
    private int resId;
    private String name;

    public TitleInfo(int resId, String name) {
        this.resId = resId;
        this.name = name;
    }

    public int getResId() {
        return resId;
    }

    public String getName() {
        return name;
    }
}
