/*
 * Fixed header view that inflates main_live_info_header into itself. Each constructor chains to
 * the three-argument one, so the inflation runs once whichever is used. It has no setters; its
 * content comes from the layout alone.
 */
package com.dq17.ballworld.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.yb.ballworld.main.R;

public class LiveInfoHeader extends LinearLayout {
    public LiveInfoHeader(Context context) {
        this(context, null);
    }

    public LiveInfoHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveInfoHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.main_live_info_header, this);
    }
}
