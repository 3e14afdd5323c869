/*
 * Short-lived popup showing text with an optional left icon. show places it to the right of and
 * above the anchor, animates the text up and out, and dismisses it when the animation ends. It is
 * not touchable, so taps pass through to the views beneath.
 */
package com.dq17.ballworld.information.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * "+1" that floats up from a liked view and fades.
 */
public class GoodView extends PopupWindow {
    private final TextView textView;

    public GoodView(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setTextColor(Color.RED);
        textView.setTextSize(16);
        setContentView(textView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setTouchable(false);
    }

    public void setText(String text) {
        textView.setText(text);
        // Clears any icon, so setImage must be called after setText to keep one.
        textView.setCompoundDrawables(null, null, null, null);
    }

    public void setImage(Drawable drawable) {
        if (drawable == null) return;
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    public void show(View anchor) {
        // Dismissing first and resetting alpha and offset lets a repeated tap restart the effect.
        // The popup sits half the anchor width in and twice its height up, then drifts 80px up
        // over 800 ms.
        if (isShowing()) dismiss();
        textView.setAlpha(1f);
        textView.setTranslationY(0);
        showAsDropDown(anchor, anchor.getWidth() / 2, -anchor.getHeight() * 2);
        textView.animate().translationY(-80).alpha(0f).setDuration(800).withEndAction(() -> {
            if (isShowing()) dismiss();
        }).start();
    }
}
