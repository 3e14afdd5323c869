/*
 * Image view whose height follows the picture: adjustViewBounds resizes it to the drawable's
 * aspect ratio, and CENTER_CROP fills the bounds.
 */
package com.yb.ballworld.information.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The single large picture of a list item, sized to the picture's aspect.
 */
public class SingleImageView extends AppCompatImageView {
    public SingleImageView(Context context) {
        // Passes null attributes, so views built in code get the same settings as inflated ones.
        this(context, null);
    }

    public SingleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdjustViewBounds(true);
        setScaleType(ScaleType.CENTER_CROP);
    }
}
