/*
 * Builds a three-column grid of tappable amounts from strings of the form "amount,label" and keeps
 * one cell highlighted. A tap highlights its cell through setDefaultPositon and then reports the
 * cell's index and amount to the listener. setReset clears the highlight.
 */
package com.dq17.ballworld.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.TextView;

/**
 * Grid of preset amounts, three a row. Each entry is "amount,label"; tapping one selects it and
 * reports the amount.
 */
public class ChooseMoneyLayout extends GridLayout {

    public interface onChoseMoneyListener<T> {
        void chooseMoney(int position, boolean isOther, T money);
    }

    private onChoseMoneyListener listener;

    public ChooseMoneyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
    }

    public void setMoneyData(String[] data) {
        removeAllViews();
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < data.length; i++) {
            // A limit of 2 splits only at the first comma, so the label may contain commas. An
            // entry without a comma is both shown and reported as the whole string.
            String[] parts = data[i].split(",", 2);
            TextView tv = new TextView(getContext());
            tv.setText(parts[parts.length - 1]);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(pad, pad, pad, pad);
            final int position = i;
            tv.setOnClickListener(v -> {
                setDefaultPositon(position);
                // isOther is always false for taps on this grid.
                if (listener != null) listener.chooseMoney(position, false, parts[0]);
            });
            // A weight of 1 with zero width shares each row equally, so the three columns get the
            // same width.
            LayoutParams lp = new LayoutParams(spec(UNDEFINED, 1f), spec(UNDEFINED, 1f));
            lp.width = 0;
            addView(tv, lp);
        }
    }

    /**
     * Casts every child to TextView, so the grid should hold only the cells added by setMoneyData.
     * An index that matches no child clears every highlight.
     */
    public void setDefaultPositon(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tv = (TextView) getChildAt(i);
            tv.setSelected(i == position);
            tv.setTextColor(i == position ? 0xffff6e3c : 0xff333333);
        }
    }

    /** No amount selected (a custom amount is typed instead). */
    public void setReset() {
        setDefaultPositon(-1);
    }

    public void setOnChoseMoneyListener(onChoseMoneyListener listener) {
        this.listener = listener;
    }
}
