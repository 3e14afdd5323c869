/*
 * Callback for a click on a user-info view.
 */
package com.yb.ballworld.information.listener;

import android.view.View;

public interface OnUserInfoViewClickListener {
    void onClick(View view);
}
