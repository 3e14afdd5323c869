/*
 * Holds no state of its own; its one helper resizes a status bar placeholder view.
 */
package com.dq17.ballworld.score.ui.detail.vm;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import com.yb.ballworld.common.base.BaseViewModel;

/**
 * View model of the odds company customisation screen (my companies / more companies).
 */
public class CustomizationVM extends BaseViewModel {

    public CustomizationVM(Application application) {
        super(application);
    }

    /** Gives the screen's status bar placeholder the height of the status bar. */
    public void getStatusBarHeight(View statusBar, int statusHeight) {
        // A null view is skipped. Otherwise the height is written into the view's existing layout
        // params, so the view must already have params from its parent.
        if (statusBar == null) return;
        ViewGroup.LayoutParams lp = statusBar.getLayoutParams();
        lp.height = statusHeight;
        statusBar.setLayoutParams(lp);
    }
}
