/*
 * Draws a vertical column of index letters, marks one of them and maps touches to letters. Both
 * touch and list scrolling move the mark held in current. Only touches notify the listener and
 * drive the overlay, which shows while the finger is down.
 */
package com.dq17.ballworld.score.component.widget.sideBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Letter index at the side of the filter lists. Touching a letter reports it with its position
 * (one list group per letter) and shows it in the overlay; scrolling the list moves the mark.
 */
public class SideIndexBar extends View {

    public interface OnIndexTouchedChangedListener {
        void onIndexChanged(String index, int position);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> items = new ArrayList<>();
    private int current = -1;
    private TextView overlay;
    private OnIndexTouchedChangedListener listener;

    public SideIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setIndexItems(List<String> items) {
        // null becomes an empty list, and the mark is cleared because old indexes no longer apply.
        this.items = items == null ? new ArrayList<>() : items;
        current = -1;
        invalidate();
    }

    public SideIndexBar setOverlayTextView(TextView overlay) {
        this.overlay = overlay;
        return this;
    }

    public SideIndexBar setOnIndexChangedListener(OnIndexTouchedChangedListener listener) {
        this.listener = listener;
        return this;
    }

    /** Marks the letter of the first visible list row. */
    public void setScrollPosition(int position) {
        // Out-of-range and already-marked positions are ignored, which skips a redraw on every
        // scroll step within one group.
        if (position >= 0 && position < items.size() && position != current) {
            current = position;
            invalidate();
        }
    }

    private float itemHeight() {
        // Each row takes the smaller of an equal share of the height and 1.8 text heights, e.g. 5
        // letters in 600px with 33px text give min(120, 59.4) = 59.4, so short lists stay packed
        // at the top.
        return items.isEmpty() ? 0 : Math.min(getHeight() / (float) items.size(), paint.getTextSize() * 1.8f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        for (int i = 0; i < items.size(); i++) {
            paint.setColor(i == current ? 0xff4185ff : 0xff959db0);
            canvas.drawText(items.get(i), getWidth() / 2f, h * i + (h + paint.getTextSize()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float h = itemHeight();
        // With no items there is no row height, so the touch is not claimed and the division below
        // never runs.
        if (h <= 0) return false;
        // Touches beyond either end clamp to the first or last letter, e.g. y = 130 with 59.4px
        // rows gives index 2.
        int i = Math.max(0, Math.min(items.size() - 1, (int) (event.getY() / h)));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // A press always reports, even on the marked letter; a move reports only when it
                // enters another letter.
                if (i != current || event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    current = i;
                    invalidate();
                    if (listener != null) listener.onIndexChanged(items.get(i), i);
                }
                if (overlay != null) {
                    overlay.setText(items.get(i));
                    overlay.setVisibility(VISIBLE);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (overlay != null) overlay.setVisibility(GONE);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
