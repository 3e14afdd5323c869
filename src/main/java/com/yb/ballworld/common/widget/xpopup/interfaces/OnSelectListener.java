/*
 * Callback contract a list popup uses to report the picked row index and its text.
 */
package com.yb.ballworld.common.widget.xpopup.interfaces;

/**
 * Choice of a list popup.
 */
public interface OnSelectListener {
    void onSelect(int position, String text);
}
