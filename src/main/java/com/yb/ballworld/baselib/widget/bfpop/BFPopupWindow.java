/*
 * Fixed-size PopupWindow. setView stores the content and the anchor, and show drops the popup
 * below that anchor.
 */
package com.yb.ballworld.baselib.widget.bfpop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 固定大小的弹出框，显示在锚点 view 的下方（点外部关闭）
 */
public class BFPopupWindow extends PopupWindow {

    private View anchor;

    public BFPopupWindow(Context context, int width, int height) {
        super(width, height);
        setFocusable(true);
        setOutsideTouchable(true);
        // The background drawable lets outside touches dismiss the popup; PopupWindow needs one
        // for this on older Android versions.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setView(View contentView, View anchor) {
        setContentView(contentView);
        this.anchor = anchor;
    }

    public void show() {
        // Skipped when there is no anchor, when the anchor has no window token yet (showing would
        // then throw), or when the popup is already showing, so repeated show calls are ignored.
        if (anchor != null && anchor.getWindowToken() != null && !isShowing()) {
            showAsDropDown(anchor);
        }
    }
}
