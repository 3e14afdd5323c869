/*
 * PlaceholderView with a transparent background. The one- and two-argument constructors chain to
 * the three-argument one, so the transparent color is set however the view is created.
 */
package com.yb.ballworld.baselib.widget.placeholder;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * 首页列表用的占位：与 PlaceholderView 相同，但背景透明以露出页面底色
 */
public class HomePlaceholderView extends PlaceholderView {

    public HomePlaceholderView(Context context) {
        this(context, null);
    }

    public HomePlaceholderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomePlaceholderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBgColor(Color.TRANSPARENT);
    }
}
