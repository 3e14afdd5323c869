/*
 * A TextView that turns on fake bold on its own paint right before each draw, giving text a
 * heavier stroke without a bold typeface; the constructors only forward to AppCompatTextView.
 */
package com.yb.ballworld.match.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class MediumBoldTextView extends AppCompatTextView {
    public MediumBoldTextView(@NonNull Context context) {
        super(context);
    }

    public MediumBoldTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MediumBoldTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Set on every draw and before super.onDraw renders the text, so the flag is in place
        // whenever the text is painted.
        TextPaint textPaint = getPaint();
        if (textPaint != null) {
            textPaint.setFakeBoldText(true);
        }
        super.onDraw(canvas);
    }
}
