/*
 * Creates a MatchHttpApi when constructed and keeps it privately; it exposes no LiveData and
 * starts no requests itself.
 */
package com.dq17.ballworld.score.ui.match.score.presenter;

import android.app.Application;

import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;

public class MatchDataTabVM extends BaseViewModel {
    private MatchHttpApi httpApi;

    public MatchDataTabVM(Application application) {
        super(application);
        httpApi = new MatchHttpApi();
    }

}
