/*
 * Keeps one boolean and the view's selected flag in step through setChecked, which both taps and
 * code go through.
 */
package com.yb.ballworld.common.widget.shinebutton;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A star/like button that is checked or not; a tap toggles it (the owner's click listener runs
 * after the toggle). The checked state is shown through the selected drawable state.
 */
public class ShineButton extends AppCompatImageView {
    private boolean checked;

    public ShineButton(Context context) {
        this(context, null);
    }

    public ShineButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        // Both must change together: isChecked reads the field, and drawing reads the selected
        // state.
        this.checked = checked;
        setSelected(checked);
    }

    public void setChecked(boolean checked, boolean anim) {
        setChecked(checked);
    }

    @Override
    public boolean performClick() {
        // Toggles first, so listeners called from super.performClick already see the new state
        // through isChecked.
        setChecked(!checked);
        return super.performClick();
    }
}
