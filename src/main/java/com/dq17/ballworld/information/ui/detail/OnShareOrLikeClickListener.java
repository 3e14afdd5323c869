/*
 * Click callback that also hands over an integer flag with the clicked view.
 */
package com.dq17.ballworld.information.ui.detail;

import android.view.View;

public interface OnShareOrLikeClickListener extends View.OnClickListener {

    void onClick( int flag,View v);
}
