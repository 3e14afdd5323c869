/*
 * View model with no state of its own; only forwards Application to BaseViewModel.
 */
package com.dq17.ballworld.score.ui.home.vm;

import android.app.Application;

import com.yb.ballworld.common.base.BaseViewModel;

public class MatchHomeVM extends BaseViewModel {
    public MatchHomeVM(Application application) {
        super(application);
    }
}
