/*
 * A text view for the text of a bubble popup. It adds nothing to AppCompatTextView and only passes
 * its constructor arguments through.
 */
package com.yb.ballworld.common.widget.bubbleview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text of a bubble popup.
 */
public class BubbleTextView extends AppCompatTextView {

    public BubbleTextView(Context context) {
        super(context);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
