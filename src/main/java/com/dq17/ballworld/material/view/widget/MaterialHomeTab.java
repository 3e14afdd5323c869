/*
 * Builds a horizontal row of text tabs from setItems and keeps two pieces of state: current, the
 * selected index, and dropDown, whether that tab's dropdown is open. Every change redraws all tabs
 * through setChildInitSelector. When a different tab is chosen, an open dropdown is first closed
 * and reported with the old index, and then onTabClick reports the new one.
 */
package com.dq17.ballworld.material.view.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yb.ballworld.information.R;

/**
 * Row of sport tabs. A tap on another tab selects it (onTabClick); a tap on the selected tab
 * opens or closes its filter dropdown (onChangeDropDown). Selecting a tab closes an open dropdown.
 */
public class MaterialHomeTab extends LinearLayout {
    private int current;
    /**
     * Refers only to the current tab; every other tab always shows no arrow.
     */
    private boolean dropDown;
    /**
     * Kept so that tabs built by a later setItems also get this background.
     */
    private int bgRes;
    private OnTabClickListener listener;

    public MaterialHomeTab(Context context) {
        super(context);
    }

    public MaterialHomeTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(String... items) {
        removeAllViews();
        int padding = (int) getResources().getDimension(R.dimen.dp_12);
        for (int i = 0; i < items.length; i++) {
            TextView tv = new TextView(getContext());
            tv.setText(items[i]);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv.setPadding(padding, 0, padding, 0);
            if (bgRes != 0) tv.setBackgroundResource(bgRes);
            final int index = i;
            tv.setOnClickListener(v -> onClickTab(index));
            addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // The selection survives a rebuild while it is still in range; otherwise it falls back to
        // the first tab.
        if (current >= items.length) current = 0;
        setChildInitSelector();
    }

    public void changeSelectorTextViewBg(int res) {
        bgRes = res;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setBackgroundResource(res);
    }

    /**
     * Shows the selection and the dropdown arrow of the selected tab.
     */
    public void setChildInitSelector() {
        for (int i = 0; i < getChildCount(); i++) {
            // The cast holds only while every child is a TextView added by setItems.
            TextView tv = (TextView) getChildAt(i);
            boolean selected = i == current;
            tv.setSelected(selected);
            tv.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, !selected ? 0
                    : dropDown ? R.drawable.icon_material_tab_arrow_up : R.drawable.icon_material_tab_arrow_down, 0);
        }
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int index) {
        // closeDropDown runs before current changes, so its onChangeDropDown(…, false) carries the
        // old index. Called from outside, this method can fire that callback but never onTabClick.
        closeDropDown();
        current = index;
        setChildInitSelector();
    }

    public void setTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }

    private void onClickTab(int index) {
        if (index == current) {
            // Tapping the selected tab twice first opens its dropdown (true) and then closes it
            // (false).
            dropDown = !dropDown;
            setChildInitSelector();
            if (listener != null) listener.onChangeDropDown(index, dropDown);
        } else {
            setCurrentItem(index);
            if (listener != null) listener.onTabClick(index);
        }
    }

    private void closeDropDown() {
        if (dropDown) {
            dropDown = false;
            setChildInitSelector();
            if (listener != null) listener.onChangeDropDown(current, false);
        }
    }

    public interface OnTabClickListener {
        void onTabClick(int index);

        void onChangeDropDown(int position, boolean isDropDown);
    }
}
