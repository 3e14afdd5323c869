/*
 * Tracks whether the current touch gesture produced a long click. performLongClick sets the flag,
 * ACTION_DOWN clears it, and onTouchEvent swallows the closing UP or CANCEL while the flag is set.
 * Because of this, the span click that super.onTouchEvent would handle on release is not
 * delivered.
 */
package com.dq17.ballworld.score.ui.detail.adapter.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Chat text with clickable name/content spans and a long press: once a long press has fired,
 * the finger lifting does not also click the span under it.
 */
public class ControlClickSpanTextView extends AppCompatTextView {
    private boolean longPressed;

    public ControlClickSpanTextView(Context context) {
        super(context);
    }

    public ControlClickSpanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ControlClickSpanTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performLongClick() {
        longPressed = true;
        return super.performLongClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // The flag is reset at the start of every gesture, so a long press in one gesture does not
        // block a tap in the next.
        if (action == MotionEvent.ACTION_DOWN) longPressed = false;
        if (longPressed && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            // The pressed state is cleared here by hand because the super call, which would
            // otherwise release it, is skipped.
            setPressed(false);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
