/*
 * Base popup for the task screens. The constructor inflates the subclass layout, makes the window
 * full width and as tall as its content, and calls initView last.
 */
package com.dq17.ballworld.user.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Popup of the task screens: inflates getLayoutId(), closes on an outside touch.
 */
public abstract class BaseTaskWindow extends PopupWindow {
    protected Context mContext;

    public BaseTaskWindow(Context context) {
        super(context);
        mContext = context;
        // getLayoutId and initView run inside this constructor, before subclass field
        // initializers, so they must not depend on subclass fields.
        setContentView(LayoutInflater.from(context).inflate(getLayoutId(), null));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A focusable window that accepts outside touches and has a background drawable closes
        // when the user touches outside it; the transparent drawable adds no visible background.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initView();
    }

    public abstract int getLayoutId();

    protected void initView() {
    }
}
