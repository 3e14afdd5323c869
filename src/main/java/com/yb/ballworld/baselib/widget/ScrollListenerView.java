/*
 * NestedScrollView subclass with only the three standard constructors; it scrolls and nests
 * exactly like its parent and adds no listener of its own.
 */
package com.yb.ballworld.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * 页面的纵向滚动容器（布局里声明，可嵌套滚动）
 */
public class ScrollListenerView extends NestedScrollView {

    public ScrollListenerView(Context context) {
        super(context);
    }

    public ScrollListenerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollListenerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
