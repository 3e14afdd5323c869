/*
 * Callback reporting which face resource id was clicked.
 */
package com.yb.ballworld.information.listener;

public interface OnFaceClickListener {
    void onFaceClick(int resId);
}
