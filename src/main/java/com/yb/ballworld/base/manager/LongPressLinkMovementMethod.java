/*
 * Link movement method that fires a ClickableSpan only when the finger lifts within CLICK_DELAY of
 * pressing it, so a held press does not open the link. The press time is kept in one shared
 * instance.
 */
package com.yb.ballworld.base.manager;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class LongPressLinkMovementMethod extends LinkMovementMethod {

    private static LongPressLinkMovementMethod sInstance;
    private long lastClickTime; // 上次按下的时间

    private static final long CLICK_DELAY = 500; // 按下后在500毫秒内抬起才触发链接点击

    /**
     * Every TextView that uses getInstance shares one object, so lastClickTime holds the most
     * recent press on any of them.
     */
    public static LongPressLinkMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new LongPressLinkMovementMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // Moves the touch point into layout coordinates by removing padding and adding scroll;
            // x 50 with 10 px left padding and 0 scroll gives x 40.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();
            x += widget.getScrollX();
            y += widget.getScrollY();
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            // Looks up spans at the touched character; when several overlap, only the first is
            // used.
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
            if (link.length != 0) {
                ClickableSpan clickableSpan = link[0];
                if (action == MotionEvent.ACTION_UP) {
                    // A press at 1000 ms with a lift at 1300 ms gives 300 < 500 and a click; a
                    // lift at 1700 ms gives no click.
                    if (System.currentTimeMillis() - lastClickTime < CLICK_DELAY) {
                        clickableSpan.onClick(widget);
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    lastClickTime = System.currentTimeMillis();
                    Selection.setSelection(buffer, buffer.getSpanStart(clickableSpan), buffer.getSpanEnd(clickableSpan));
                }
                // Consumes both the press and the lift on a link, so the superclass never handles
                // them.
                return true;
            } else {
                Selection.removeSelection(buffer);
            }
        }
        // Other actions, and presses away from links, fall through to LinkMovementMethod.
        return super.onTouchEvent(widget, buffer, event);
    }
}
