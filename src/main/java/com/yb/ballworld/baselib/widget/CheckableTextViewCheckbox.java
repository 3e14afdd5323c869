/*
 * A row view with a title, a subtitle and a check image, inflated from item_checkbox in every
 * constructor. Its checked flag changes only through setChecked or switchCheck. It has no click
 * handling or change callback of its own, so the host toggles it and reads isChecked.
 */
package com.yb.ballworld.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.skin.support.content.res.SkinCompatResources;
import com.yb.ballworld.baselib.R;

/**
 * 支持多选点击的CheckBox组件
 */
public class CheckableTextViewCheckbox extends LinearLayout {
    private TextView tvTitle,tvSubTitle;
    private ImageView imageView;

    /**
     * Starts false without touching the image, so the first picture shown is whatever the layout
     * sets.
     */
    private boolean checked = false;

    private void initView() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.item_checkbox, this, true);
        tvTitle = root.findViewById(R.id.tvTitle);
        tvSubTitle = root.findViewById(R.id.tvSubTitle);
        imageView = root.findViewById(R.id.ivImg);
    }

    public CheckableTextViewCheckbox(Context context) {
        this(context, null);
    }

    public CheckableTextViewCheckbox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckableTextViewCheckbox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setTitle(String title){
        tvTitle.setText(title);
    }

    public void setSubTitle(String title){
        tvSubTitle.setText(title);
    }

    public void setChecked(boolean checked) {
        // Returns early when the value is unchanged, so setChecked(false) on a new view leaves the
        // layout's image as it is.
        if (this.checked == checked){
            return;
        }
        this.checked = checked;
        if (checked){
            // The selected image is loaded through SkinCompatResources so the active skin can
            // supply it, while the normal image is a plain resource.
            imageView.setImageDrawable(SkinCompatResources.getDrawable(getContext(),R.drawable.icon_checkbox_selected));
        }else {
            imageView.setImageResource(R.drawable.icon_checkbox_normal);
        }
    }

    public void switchCheck(){
        setChecked(!checked);
    }
}
