/*
 * Turns its status into max lines and ellipsis. bind loads the status from the item, and a click
 * flips it, writes it back and reapplies it, so the state stays with the item rather than the
 * recycled view.
 */
package com.yb.ballworld.common.widget.textview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text cut to three lines that a tap expands or contracts. With a bound item (an
 * ExpandableStatusFix) the state is kept in the item, so a recycled row shows it the same.
 */
public class ExpandableTextView extends AppCompatTextView {
    private static final int MAX_LINES = 3;
    /**
     * Null when the bound item does not implement ExpandableStatusFix; the state then lives only
     * in this view.
     */
    private ExpandableStatusFix model;
    private StatusType status = StatusType.STATUS_CONTRACT;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            status = status == StatusType.STATUS_EXPAND ? StatusType.STATUS_CONTRACT : StatusType.STATUS_EXPAND;
            if (model != null) model.setStatus(status);
            apply();
        });
    }

    /**
     * Binds the item whose expand state this view shows (items without one start contracted).
     */
    public void bind(Object item) {
        model = item instanceof ExpandableStatusFix ? (ExpandableStatusFix) item : null;
        // A null stored status also falls back to contracted.
        status = model != null && model.getStatus() != null ? model.getStatus() : StatusType.STATUS_CONTRACT;
        apply();
    }

    public void setContent(String content) {
        setText(content == null ? "" : content);
        // Reapplied so that new text keeps the current state.
        apply();
    }

    private void apply() {
        boolean expand = status == StatusType.STATUS_EXPAND;
        // Contracted shows three lines ending in an ellipsis; expanded removes the limit.
        setMaxLines(expand ? Integer.MAX_VALUE : MAX_LINES);
        setEllipsize(expand ? null : TextUtils.TruncateAt.END);
    }
}
