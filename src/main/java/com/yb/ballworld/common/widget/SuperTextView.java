/*
 * Builds a settings row in code: a left label and a right value text, or a SwitchCompat in place
 * of the value. Texts and the row type are read from raw attributes in the app's res-auto
 * namespace, not from a styleable. The switch is added once, either by the layout attribute or
 * lazily by the first switch setter, and its presence hides the value text.
 */
package com.yb.ballworld.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

/**
 * A settings row: a left label and a right value, or a right switch when the layout sets
 * sRightViewType="switch" (texts from sLeftTextString / sRightTextString).
 */
public class SuperTextView extends RelativeLayout {
    /**
     * Raw attribute lookups need this namespace to find the custom attributes written as app:...
     * in layouts.
     */
    private static final String NS = "http://schemas.android.com/apk/res-auto";
    private final TextView leftTextView;
    private final TextView rightTextView;
    /**
     * Null until addSwitch runs. The switch setters create it on demand, so they never see null.
     */
    private SwitchCompat switchView;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 15 dp of horizontal padding converted to pixels, for example 45 px at density 3.
        int pad = (int) (15 * getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
        leftTextView = new TextView(context);
        leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        leftTextView.setTextColor(Color.parseColor("#333333"));
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_LEFT);
        lp.addRule(CENTER_VERTICAL);
        addView(leftTextView, lp);
        rightTextView = new TextView(context);
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        rightTextView.setTextColor(Color.parseColor("#999999"));
        LayoutParams rp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rp.addRule(ALIGN_PARENT_RIGHT);
        rp.addRule(CENTER_VERTICAL);
        addView(rightTextView, rp);
        if (attrs != null) {
            leftTextView.setText(text(attrs, "sLeftTextString"));
            rightTextView.setText(text(attrs, "sRightTextString"));
            String type = attrs.getAttributeValue(NS, "sRightViewType");
            // Accepts either the name "switch" or the raw value "2" that an enum-style attribute
            // can resolve to.
            if (type != null && (type.equals("switch") || type.equals("2"))) addSwitch();
        }
    }

    private String text(AttributeSet attrs, String name) {
        // A resource reference such as @string/... is resolved first. Otherwise the literal value
        // is used. A missing attribute gives "", not null.
        int res = attrs.getAttributeResourceValue(NS, name, 0);
        if (res != 0) return getResources().getString(res);
        String v = attrs.getAttributeValue(NS, name);
        return v == null ? "" : v;
    }

    private void addSwitch() {
        switchView = new SwitchCompat(getContext());
        LayoutParams sp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        sp.addRule(ALIGN_PARENT_RIGHT);
        sp.addRule(CENTER_VERTICAL);
        addView(switchView, sp);
        // The switch sits where the value text was, so the text is hidden to avoid overlap.
        rightTextView.setVisibility(GONE);
    }

    public SuperTextView setLeftString(String text) {
        leftTextView.setText(text);
        return this;
    }

    public SuperTextView setRightString(String text) {
        rightTextView.setText(text);
        return this;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public SuperTextView setCbChecked(boolean checked) {
        if (switchView == null) addSwitch();
        switchView.setChecked(checked);
        return this;
    }

    public SuperTextView setSwitchCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        if (switchView == null) addSwitch();
        switchView.setOnCheckedChangeListener(listener);
        return this;
    }
}
