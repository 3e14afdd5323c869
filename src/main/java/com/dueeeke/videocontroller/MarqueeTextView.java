/*
 * Text view that can scroll its text as a marquee without real focus. setNeedFocus(true) makes it
 * single-line with an endless marquee, and isFocused then reports true.
 */
package com.dueeeke.videocontroller;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 跑马灯文字：needFocus 为 true 时单行滚动
 */
public class MarqueeTextView extends AppCompatTextView {
    private boolean needFocus;

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNeedFocus(boolean needFocus) {
        this.needFocus = needFocus;
        if (needFocus) {
            setSingleLine(true);
            setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // -1 repeats the marquee without end.
            setMarqueeRepeatLimit(-1);
        }
        // Turning it off only clears the selection and the forced focus; the single-line and
        // marquee settings stay.
        setSelected(needFocus);
    }

    @Override
    public boolean isFocused() {
        // Reporting focus keeps the marquee running while another view holds the real focus.
        return needFocus || super.isFocused();
    }
}
