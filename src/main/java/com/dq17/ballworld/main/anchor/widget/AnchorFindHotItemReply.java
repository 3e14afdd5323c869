/*
 * Reply row for an anchor item that inflates its fixed layout into itself when constructed and
 * exposes no data or listeners.
 */
package com.dq17.ballworld.main.anchor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.yb.ballworld.main.R;

public class AnchorFindHotItemReply extends LinearLayout {

    public AnchorFindHotItemReply(Context context) {
        this(context, null);
    }

    public AnchorFindHotItemReply(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnchorFindHotItemReply(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        // Attaches the inflated views to this layout, so calling init again would add a second
        // copy.
        LayoutInflater.from(getContext()).inflate(R.layout.view_item_anchor_reply, this);
    }
}
