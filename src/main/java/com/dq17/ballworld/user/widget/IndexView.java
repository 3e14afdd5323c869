/*
 * Draws a list of index strings in equal slices of its height and maps each touch to a slice.
 * onTouchEvent turns the finger's y position into an index, highlights it and calls onSelected
 * when the index changes. When the finger lifts it clears the highlight and calls onReleased.
 * Subclasses override these two hooks.
 */
package com.dq17.ballworld.user.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical letter index beside a grouped list: touching or sliding over a letter selects it.
 */
public class IndexView extends View {

    public interface OnSelectedListener {
        void onSelected(String index);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> indexList = new ArrayList<>();
    /**
     * Index of the highlighted entry, or -1 when nothing is touched.
     */
    private int current = -1;
    private OnSelectedListener listener;

    public IndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setIndexList(List<String> list) {
        // A null list becomes empty, so nothing is drawn and touches are not consumed.
        indexList = list == null ? new ArrayList<>() : list;
        current = -1;
        invalidate();
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    protected void onSelected(String index) {
        if (listener != null) listener.onSelected(index);
    }

    protected void onReleased() {
    }

    private float itemHeight() {
        // Equal share of the height, for example 540px over 27 entries gives 20px each.
        return indexList.isEmpty() ? 0 : getHeight() / (float) indexList.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        for (int i = 0; i < indexList.size(); i++) {
            paint.setColor(i == current ? 0xffff6e3c : 0xff959db0);
            // The baseline is the slice's middle plus half the text size. With 20px slices and
            // 12px text, entry 2 is drawn at 40 + 16 = 56.
            canvas.drawText(indexList.get(i), getWidth() / 2f, h * i + (h + paint.getTextSize()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float h = itemHeight();
        // With no entries or no height, the touch is not consumed.
        if (h <= 0) return false;
        // The index is clamped, so sliding above the top or below the bottom keeps the first or
        // last entry. A y of 105 with 20px slices gives 5.
        int i = Math.max(0, Math.min(indexList.size() - 1, (int) (event.getY() / h)));
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Only a change of entry notifies, so moving within one slice fires once.
            if (i != current) {
                current = i;
                invalidate();
                onSelected(indexList.get(i));
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            current = -1;
            invalidate();
            onReleased();
        }
        return true;
    }
}
