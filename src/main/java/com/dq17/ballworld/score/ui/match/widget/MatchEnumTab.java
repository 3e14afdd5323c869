/*
 * Builds a horizontal row of TextViews, one per MatchEnum, and tags each with its enum so that
 * select and showTab can find it again with findViewWithTag. Subclasses call setTabs to rebuild
 * the row. selected holds the one highlighted view and mark paints it. A tap highlights through
 * select and then reports the enum's desc and code, while a select called in code stays silent.
 */
package com.dq17.ballworld.score.ui.match.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yb.ballworld.baselib.data.MatchEnum;

/**
 * Row of option tabs, each a MatchEnum; one is selected at a time (the first at start). A tap
 * selects a tab and reports its text and code.
 */
public class MatchEnumTab extends LinearLayout {

    public interface OnMatchTabSelectedListener {
        void tabSelected(String tabName, int code);
    }

    private OnMatchTabSelectedListener listener;
    /**
     * The single highlighted tab, or null while the row is empty; select un-marks it before
     * marking the next, which keeps exactly one tab lit.
     */
    private TextView selected;

    public MatchEnumTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnMatchTabSelectedListener(OnMatchTabSelectedListener listener) {
        this.listener = listener;
    }

    protected void setTabs(MatchEnum... tabs) {
        removeAllViews();
        // Cleared because the old view was just removed, so select must not repaint a view that is
        // no longer in the row.
        selected = null;
        // 8dp in pixels: at density 2, p is 16, which gives 16px side padding and 8px top and
        // bottom padding.
        int p = (int) (8 * getResources().getDisplayMetrics().density);
        for (MatchEnum tab : tabs) {
            TextView tv = new TextView(getContext());
            tv.setText(tab.desc);
            tv.setTag(tab);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv.setPadding(p, p / 2, p, p / 2);
            // Highlights before notifying, so the listener already sees the tapped tab as the
            // selected one.
            tv.setOnClickListener(v -> {
                select(tab);
                if (listener != null) listener.tabSelected(tab.desc, tab.code);
            });
            addView(tv);
            // Every tab starts unmarked; only the select below lights the first one.
            mark(tv, false);
        }
        // An empty call leaves the row empty and selected null.
        if (tabs.length > 0) select(tabs[0]);
    }

    /** Selects the tab without reporting it. */
    protected void select(MatchEnum tab) {
        View v = findViewWithTag(tab);
        // If no child carries this enum, it returns without change and the previous selection
        // stays lit.
        if (!(v instanceof TextView)) return;
        if (selected != null) mark(selected, false);
        selected = (TextView) v;
        mark(selected, true);
    }

    protected void showTab(MatchEnum tab, boolean show) {
        View v = findViewWithTag(tab);
        // GONE takes the tab out of layout so the others close up; the current selection is not
        // changed, even if the hidden tab is the selected one.
        if (v != null) v.setVisibility(show ? VISIBLE : GONE);
    }

    private void mark(TextView tv, boolean on) {
        tv.setTextColor(on ? Color.WHITE : 0xff959db0);
        tv.setBackgroundColor(on ? 0xff4185ff : Color.TRANSPARENT);
    }
}
