/*
 * Callback for a click on a function view.
 */
package com.yb.ballworld.information.listener;

import android.view.View;

public interface OnFunctionClickListener {
    void onClick(View view);
}
