/*
 * Extends BaseViewModel with a LiveHttpApi field and only a constructor.
 */
package com.dq17.ballworld.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;

public class LiveLuckyPkgVM extends BaseViewModel {

    private LiveHttpApi liveHttpApi = new LiveHttpApi();

    public LiveLuckyPkgVM(@NonNull Application application) {
        super(application);

    }


}
