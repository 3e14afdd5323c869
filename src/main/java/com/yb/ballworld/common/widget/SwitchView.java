/*
 * Draws a custom on/off switch: a rounded track plus a white knob, both painted from the checked
 * flag. A click toggles the flag through setChecked, which redraws, and then calls the listener.
 * The listener receives no state and must read isChecked(), which by then holds the new value.
 * setChecked alone never calls the listener.
 */
package com.yb.ballworld.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A two-state switch drawn as a track and a knob; a tap flips it and tells the listener.
 */
public class SwitchView extends View {
    /**
     * Reused for every draw. Only its color changes between the track and the knob.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean checked;
    private OnClickCheckedListener listener;

    public interface OnClickCheckedListener {
        void onClick();
    }

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The state flips before the listener runs, so isChecked() inside onClick already returns
        // the new value.
        setOnClickListener(v -> {
            setChecked(!checked);
            if (listener != null) listener.onClick();
        });
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public void setOnClickCheckedListener(OnClickCheckedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        // The track's corner radius is half the height, which gives round ends. With w 50 and h
        // 30, r is 15, and the knob (radius 12) is centered at x 15 when off and x 35 when on.
        float r = h / 2f;
        rect.set(0, 0, getWidth(), h);
        paint.setColor(checked ? Color.parseColor("#f6b32d") : Color.parseColor("#dddddd"));
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(checked ? getWidth() - r : r, r, r * 0.8f, paint);
    }
}
