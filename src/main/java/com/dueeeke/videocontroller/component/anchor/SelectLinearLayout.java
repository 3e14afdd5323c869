/*
 * LinearLayout that reports selection changes to a single listener through setSelected.
 */
package com.dueeeke.videocontroller.component.anchor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 选中状态变化时回调监听的 LinearLayout
 */

public class SelectLinearLayout extends LinearLayout {

    private onSeclectedListener listener;
    private boolean isFirst;

    public SelectLinearLayout(Context context) {
        super(context);
    }

    public SelectLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setSelected(boolean selected) {
        // isFirst is only ever false, so the state changes and the listener is called only when
        // the new value differs; setting the current value again does nothing. The listener runs
        // after the state is updated, so isSelected already returns the new value inside it.
        if (isFirst || isSelected() != selected) {
            super.setSelected(selected);
            if (listener != null)
                listener.onSelected(selected);
            isFirst = false;
        }
    }

    public interface onSeclectedListener {
        void onSelected(boolean isSelected);
    }

    public onSeclectedListener getListener() {
        return listener;
    }

    public void setListener(onSeclectedListener listener) {
        this.listener = listener;
    }
}
