/*
 * Header view for an anchor item that inflates its fixed layout into itself when constructed and
 * binds no data.
 */
package com.dq17.ballworld.main.anchor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.yb.ballworld.main.R;

public class AnchorFindHotItemHeader extends RelativeLayout {

    public AnchorFindHotItemHeader(Context context) {
        this(context, null);
    }

    public AnchorFindHotItemHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor chains here, so the layout is inflated once per instance.
     */
    public AnchorFindHotItemHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_item_anchor_header, this);
    }

}
