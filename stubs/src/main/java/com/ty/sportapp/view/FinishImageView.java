// Replaces com.ty.sportapp.view.FinishImageView (an ImageView the app's title bar uses as back button);
// a replacement written from the app's calls.
package com.ty.sportapp.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class FinishImageView extends AppCompatImageView {
    public FinishImageView(Context context) {
        super(context);
    }

    public FinishImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FinishImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
