/*
 * Header row with an icon and a title. Each constructor chains to the three-argument one, which
 * inflates the layout into this view and finds both child views. So the two setters work on any
 * instance right after construction.
 */
package com.dq17.ballworld.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.yb.ballworld.main.R;

public class LiveRecyclerViewHeader extends LinearLayout {

    private ImageView ivHeader;
    private TextView tvHeader;

    public LiveRecyclerViewHeader(Context context) {
        this(context, null);
    }

    public LiveRecyclerViewHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveRecyclerViewHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.main_live_recycler_view_header, this);
        ivHeader = findViewById(R.id.iv_header);
        tvHeader = findViewById(R.id.tv_header);
    }

    public void setTitleBarText(String titleStr){
        tvHeader.setText(titleStr);
    }

    /**
     * Expects a drawable resource id and replaces whatever image the layout declared.
     */
    public void setTitleBarIcon(int icon){
        ivHeader.setImageResource(icon);
    }

}
