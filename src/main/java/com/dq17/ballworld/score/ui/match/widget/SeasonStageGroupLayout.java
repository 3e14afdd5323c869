/*
 * Fills a scrolling single row with one TextView per SeasonStageGroup, labelled with the group
 * name. The highlight depends only on position: select recolours every child and marks just the
 * one at the given index, so no selected view is stored. A tap highlights first and then reports
 * the group and its index.
 */
package com.dq17.ballworld.score.ui.match.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yb.ballworld.baselib.api.data.SeasonStageGroup;

import java.util.List;

/**
 * Stage/group tabs of a basketball season's standings (regular season, play-offs, conferences);
 * the first is selected at start, a tap selects another and reports it.
 */
public class SeasonStageGroupLayout extends HorizontalScrollView {

    public interface OnGroupItemListener {
        void onClick(SeasonStageGroup group, int position);
    }

    private final LinearLayout row;
    private OnGroupItemListener listener;

    public SeasonStageGroupLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // A HorizontalScrollView holds a single direct child, so all tabs go into this row.
        row = new LinearLayout(context);
        addView(row);
    }

    public void setGroupItemListener(OnGroupItemListener listener) {
        this.listener = listener;
    }

    public void setData(List<SeasonStageGroup> groups) {
        row.removeAllViews();
        // A null list leaves the row empty. An empty list does too, because select(0) then loops
        // over no children.
        if (groups == null) return;
        // 12dp in pixels: at density 2 this gives 24px side padding and 12px top and bottom
        // padding.
        int p = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < groups.size(); i++) {
            SeasonStageGroup group = groups.get(i);
            // Copy of i for the click lambda, which needs an effectively final value.
            int position = i;
            TextView tv = new TextView(getContext());
            tv.setText(group.getGroupName());
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tv.setPadding(p, p / 2, p, p / 2);
            tv.setOnClickListener(v -> {
                select(position);
                // Runs after select, so the listener sees the tapped group already highlighted.
                if (listener != null) listener.onClick(group, position);
            });
            row.addView(tv);
        }
        // New data always resets the highlight to the first group, and the listener is not called.
        select(0);
    }

    /**
     * With -1 or an index past the end, every tab is drawn unselected.
     */
    private void select(int position) {
        for (int i = 0; i < row.getChildCount(); i++) {
            TextView tv = (TextView) row.getChildAt(i);
            tv.setTextColor(i == position ? Color.WHITE : 0xff666666);
            tv.setBackgroundColor(i == position ? 0xff4185ff : 0xfff6f7f9);
        }
    }
}
