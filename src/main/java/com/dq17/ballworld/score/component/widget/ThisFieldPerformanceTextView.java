/*
 * Shows small grey text with an optional 12dp icon on its left. The constructor fixes the style,
 * and setText(String, int) replaces the text and the icon together.
 */
package com.dq17.ballworld.score.component.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

/**
 * One entry of a player's performance in this match (line-up table): an event icon followed by a
 * short text such as "x2" or "75'".
 */
public class ThisFieldPerformanceTextView extends AppCompatTextView {

    public ThisFieldPerformanceTextView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setTextColor(0xff666666);
        setCompoundDrawablePadding((int) (2 * getResources().getDisplayMetrics().density));
    }

    /** iconRes -1 shows the text alone. */
    public void setText(String text, int iconRes) {
        setText(text);
        Drawable icon = null;
        if (iconRes != -1) {
            icon = ContextCompat.getDrawable(getContext(), iconRes);
            // Bounds are required because setCompoundDrawables draws with them as set, e.g. 12dp
            // at density 3 is 36px.
            int size = (int) (12 * getResources().getDisplayMetrics().density);
            if (icon != null) icon.setBounds(0, 0, size, size);
        }
        // Passing null when iconRes is -1 also clears an icon left by an earlier call.
        setCompoundDrawables(icon, null, null, null);
    }
}
