/*
 * Draws items as a vertical wheel centered on the selected index and scrolls it by touch. The
 * state is the index plus a pixel offset: scrollWheel steps the index each time the offset passes
 * half a row, so the row nearest the center is the selected one. A drag calls scrollWheel
 * directly. On release, a fling feeds it from computeScroll, then the offset eases back to zero,
 * and the listener gets the selection if the wheel moved. With cyclic set, the index wraps around
 * both ends.
 */
package com.yb.ballworld.common.widget.picker.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of items: the item in the middle is selected (drawn in the selected colour
 * between two divider lines); it is dragged or flung and snaps to an item. Items show
 * IWheelEntity.getWheelText() or their text.
 */
public class WheelView<T> extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final List<T> data = new ArrayList<>();
    private int visibleItems = 5;
    private float textSize;
    private float lineSpacing;
    private int normalColor = 0xFF999999;
    private int selectedColor = 0xFF333333;
    private int dividerColor = 0xFFEEEEEE;
    private float dividerHeight = 1;
    private boolean showDivider = true;
    /**
     * Off by default, so the wheel stops at its first and last items.
     */
    private boolean cyclic;
    /**
     * Pixel shift of all rows from their rest position. A positive value moves rows down, toward
     * earlier items.
     */
    private float offset;
    /**
     * The Y position used for deltas: the touch Y during a drag and the scroller's Y during a
     * fling.
     */
    private float lastY;
    private int selected;
    /**
     * Set by every scroll step and cleared once the listener is told. The listener therefore fires
     * once per gesture and never for positions set in code.
     */
    private boolean moved;
    private VelocityTracker tracker;
    private OnItemSelectedListener<T> listener;

    public interface OnItemSelectedListener<T> {
        void onItemSelected(WheelView<T> wheelView, T data, int position);
    }

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        // Defaults are 15sp text and 12dp spacing. One row is their sum in pixels.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        lineSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
    }

    private float px(float v, boolean isSp) {
        return TypedValue.applyDimension(isSp ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private float itemHeight() {
        // Measuring, drawing and scrolling all use this row height.
        return textSize + lineSpacing;
    }

    public void setData(List<T> list) {
        data.clear();
        if (list != null) data.addAll(list);
        // Keeps the old index while it is still valid and clamps it otherwise. Selected 7 with 3
        // new items becomes 2, and empty data gives 0.
        selected = Math.max(0, Math.min(selected, data.size() - 1));
        offset = 0;
        requestLayout();
        invalidate();
    }

    public List<T> getData() {
        return data;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    public T getSelectedItemData() {
        // Returns null for empty data. Otherwise the index is in range, because setData and
        // setSelectedItemPosition keep it so.
        return data.isEmpty() ? null : data.get(selected);
    }

    public int getSelectedItemPosition() {
        return selected;
    }

    public void setSelectedItemPosition(int position) {
        // Out-of-range positions are ignored. A running fling is stopped so that it cannot move
        // the new selection.
        if (position < 0 || position >= data.size()) return;
        scroller.forceFinished(true);
        selected = position;
        offset = 0;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        requestLayout();
    }

    public void setTextSize(float size, boolean isSp) {
        // Stored in pixels; isSp false means dp.
        textSize = px(size, isSp);
        requestLayout();
    }

    public void setLineSpacing(float spacing, boolean isDp) {
        // Without isDp the value is already in pixels.
        lineSpacing = isDp ? px(spacing, false) : spacing;
        requestLayout();
    }

    public void setDividerHeight(float height, boolean isDp) {
        dividerHeight = isDp ? px(height, false) : height;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void setShowDivider(boolean show) {
        showDivider = show;
        invalidate();
    }

    public void setNormalItemTextColorRes(int res) {
        normalColor = ContextCompat.getColor(getContext(), res);
        invalidate();
    }

    public void setSelectedItemTextColorRes(int res) {
        selectedColor = ContextCompat.getColor(getContext(), res);
        invalidate();
    }

    public void setAutoFitTextSize(boolean autoFit) {
        paint.setTextScaleX(1f);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    private String text(T item) {
        return item instanceof IWheelEntity ? ((IWheelEntity) item).getWheelText() : String.valueOf(item);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height fits visibleItems rows plus padding, e.g. 5 rows of 45 px give 225 px. The
        // parent's spec can override it.
        int height = (int) (itemHeight() * visibleItems) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data.isEmpty()) return;
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        paint.setTextSize(textSize);
        // Draws one extra row above and below the visible ones, so rows sliding in during a scroll
        // are already drawn. 5 visible rows give span 3, indexes -3 to 3.
        int span = visibleItems / 2 + 1;
        for (int i = -span; i <= span; i++) {
            int index = selected + i;
            // The double modulo keeps a negative index in range, e.g. -1 with 5 items gives 4.
            if (cyclic) index = ((index % data.size()) + data.size()) % data.size();
            else if (index < 0 || index >= data.size()) continue;
            float y = centerY + i * h + offset;
            // The center row uses the selected colour only while it is within half a row of the
            // center.
            paint.setColor(i == 0 && Math.abs(offset) < h / 2 ? selectedColor : normalColor);
            // Moving the baseline by half of descent plus ascent centers the glyphs vertically on
            // y.
            canvas.drawText(text(data.get(index)), getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
        if (showDivider) {
            paint.setColor(dividerColor);
            // The two lines lie at the top and bottom edges of the center row, each dividerHeight
            // thick and drawn inward.
            canvas.drawRect(0, centerY - h / 2, getWidth(), centerY - h / 2 + dividerHeight, paint);
            canvas.drawRect(0, centerY + h / 2 - dividerHeight, getWidth(), centerY + h / 2, paint);
        }
    }

    /**
     * Moves the wheel by dy pixels, stepping the selection past each item height.
     */
    private void scrollWheel(float dy) {
        float h = itemHeight();
        moved = true;
        offset += dy;
        // Example: with h 45, an offset of 30 passes 22.5, so the index moves up one and the
        // offset becomes -15.
        while (offset > h / 2) {
            // At the first item the offset stops at half a row, so the wheel cannot pass that end.
            // The next loop does the same at the last item.
            if (!cyclic && selected == 0) {
                offset = Math.min(offset, h / 2);
                break;
            }
            selected = cyclic ? (selected - 1 + data.size()) % data.size() : selected - 1;
            offset -= h;
        }
        while (offset < -h / 2) {
            if (!cyclic && selected == data.size() - 1) {
                offset = Math.max(offset, -h / 2);
                break;
            }
            selected = cyclic ? (selected + 1) % data.size() : selected + 1;
            offset += h;
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) return false;
        // One tracker serves each gesture and is released on up or cancel.
        if (tracker == null) tracker = VelocityTracker.obtain();
        tracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                // Stops a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollWheel(event.getY() - lastY);
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracker.computeCurrentVelocity(1000);
                // The fling starts at 0 with the release velocity in pixels per second. lastY is
                // reset to 0 to match that start, so the deltas in computeScroll begin from there.
                scroller.fling(0, 0, 0, (int) tracker.getYVelocity(), 0, 0, -100000, 100000);
                lastY = 0;
                tracker.recycle();
                tracker = null;
                postInvalidateOnAnimation();
                return true;
            default:
                return true;
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Feeds each fling step to scrollWheel as the change since the previous scroller Y.
            scrollWheel(scroller.getCurrY() - lastY);
            lastY = scroller.getCurrY();
            postInvalidateOnAnimation();
        } else if (offset != 0 && tracker == null && !data.isEmpty()) {
            // The offset shrinks by a third each frame and snaps to 0 below 4 px, e.g. 15, 10,
            // 6.7, 4.4, 3.0, 0.
            offset += Math.abs(offset) < 4 ? -offset : -offset / 3;
            invalidate();
        } else if (moved && tracker == null && !data.isEmpty()) {
            moved = false;
            if (listener != null) listener.onItemSelected(this, getSelectedItemData(), selected);
        }
    }
}
