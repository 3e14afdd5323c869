/*
 * The two states ExpandableTextView toggles between; contracted is the default.
 */
package com.yb.ballworld.common.widget.textview;

/**
 * Whether a long text is shown whole (expanded) or cut to a few lines (contracted).
 */
public enum StatusType {
    STATUS_EXPAND, STATUS_CONTRACT
}
