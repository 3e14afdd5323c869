/*
 * Holds the URL of one image in a nine-grid, as a public mutable field.
 */
package com.yb.ballworld.baselib.widget;

/**
 * 九宫格里的一张图
 */
public class NineGridItem {
    public String url;

    public NineGridItem(String url) {
        this.url = url;
    }
}
