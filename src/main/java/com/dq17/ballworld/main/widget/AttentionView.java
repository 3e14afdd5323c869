/*
 * LinearLayout that inflates view_attention_anchor into itself, so the layout's views become its
 * children. It also declares its own no-argument click callback type.
 */
package com.dq17.ballworld.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.yb.ballworld.main.R;

public class AttentionView extends LinearLayout {

    private OnClickListener clickListener;
    private RelativeLayout rlRoot;
    private ImageView ivAttention;
    private TextView tvAttention;

    public AttentionView(Context context) {
        this(context, null);
    }

    public AttentionView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors chain to this one, so init runs once whichever
     * constructor inflates the view.
     */
    public AttentionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_attention_anchor, this);
    }

    private void setOnClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnClickListener {
        void onClick();
    }
}
