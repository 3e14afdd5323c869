/*
 * Builds a dimmed full-size overlay, hidden at start, that holds a white panel of three 44dp rows,
 * one for each mode. show colours the row whose index equals the stored mode and makes the overlay
 * visible. A tap writes that row's index to the in-memory score model and to SpUtil, then tells
 * the listener whether the value differed. A tap does not hide the view; hide must be called
 * separately.
 */
package com.dq17.ballworld.score.ui.match.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.score.utils.Constants;

/**
 * Drop-down over the score tab to pick how football rows look: plain score, score with odds, or
 * corners. The choice is stored ("f_score_model") and read by the list rows. Tapping the dimmed
 * area is left to the host (it hides the view).
 */
public class ScoreModelSelectionView extends FrameLayout {

    /**
     * scoreMode is the row's index in NAMES; select stores it and show compares it with the stored
     * mode.
     */
    public static class ScoreModeSelection {
        public final int scoreMode;
        public final String name;

        ScoreModeSelection(int scoreMode, String name) {
            this.scoreMode = scoreMode;
            this.name = name;
        }
    }

    public interface OnScoreModeSelectionListener {
        /** isSelected: the mode changed. */
        void onScoreModeSelection(ScoreModeSelection item, boolean isSelected);
    }

    /**
     * The array order fixes the mode numbers: the entries at index 0, 1 and 2 are stored as modes
     * 0, 1 and 2.
     */
    private static final String[] NAMES = {"常规模式", "指数模式", "角球模式"};
    private final LinearLayout panel;
    private OnScoreModeSelectionListener listener;

    public ScoreModelSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0x80000000);
        setVisibility(GONE);
        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        // Clickable, so taps on the panel are consumed here and do not pass through to the dimmed
        // area handled by the host.
        panel.setClickable(true);
        // 44dp in pixels: at density 3, each row is 132px tall.
        int h = (int) (44 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < NAMES.length; i++) {
            ScoreModeSelection item = new ScoreModeSelection(i, NAMES[i]);
            TextView tv = new TextView(context);
            tv.setText(item.name);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setOnClickListener(v -> select(item));
            panel.addView(tv, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, h));
        }
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnScoreModeSelectionListener(OnScoreModeSelectionListener listener) {
        this.listener = listener;
    }

    public void show() {
        // The stored mode is read on every show, so a mode changed elsewhere is highlighted
        // correctly.
        int mode = Constants.ScoreSetConstant.Companion.getScore_model();
        for (int i = 0; i < panel.getChildCount(); i++) {
            ((TextView) panel.getChildAt(i)).setTextColor(i == mode ? 0xff4185ff : 0xff333333);
        }
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    private void select(ScoreModeSelection item) {
        // Computed before the write. Tapping the current mode gives false, but the mode is still
        // stored and the listener is still called.
        boolean changed = item.scoreMode != Constants.ScoreSetConstant.Companion.getScore_model();
        // Writes both stores, the in-memory value that show reads and the saved preference under
        // SCORE_MODEL, so they stay equal.
        Constants.ScoreSetConstant.Companion.setScore_model(item.scoreMode);
        SpUtil.put(Constants.ScoreSetConstant.SCORE_MODEL, item.scoreMode);
        if (listener != null) listener.onScoreModeSelection(item, changed);
    }
}
