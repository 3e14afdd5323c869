/*
 * Tab selector that refuses some positions. Tapping the tab already selected does nothing, and
 * tapping a position held in canSelectItems shows a notice toast and keeps the current tab. Any
 * other tap goes on to the base Selector.
 */
package com.dq17.ballworld.material.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ralnoria.util.ToastUtils;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.widget.Selector;
import com.yb.ballworld.information.R;

import java.util.ArrayList;
import java.util.List;

public class MaterialPriceSelector extends Selector {

    /**
     * Positions whose taps are refused; an empty or null list refuses none.
     */
    private List<Integer> canSelectItems = new ArrayList<>();

    public MaterialPriceSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MaterialPriceSelector(Context context) {
        this(context, null);
    }

    public MaterialPriceSelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void onClick(View v) {
        int i = indexOfChild(v);
        View child = getChildAt(getCurrentSelected());
        if (child != null && v == child) {
            return;
        }
        if (canSelectItems != null && !canSelectItems.isEmpty()) {
            for (int j = 0; j < canSelectItems.size(); j++) {
                // A match returns before super.onClick, so the base Selector never sees the tap.
                if (i == canSelectItems.get(j)) {
                    ToastUtils.showToast(AppUtils.getString(R.string.info_you_rank_not_support));
                    return;
                }
            }
        }
       super.onClick(v);
    }

    /**
     * Stores the list reference as given, replacing any earlier set of refused positions.
     */
    public void setCanSelectItems(List<Integer> canSelectItems) {
        this.canSelectItems = canSelectItems;
    }
}
