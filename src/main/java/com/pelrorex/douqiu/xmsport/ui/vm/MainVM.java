/*
 * View model of the main screen whose only job is sending the activation report through
 * MainHttpApi; the request's result is handed to the base class's onScopeStart.
 */
package com.pelrorex.douqiu.xmsport.ui.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.pelrorex.douqiu.xmsport.httpapi.MainHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;

/**
 * View model of the main screen.
 */
public class MainVM extends BaseViewModel {
    private final MainHttpApi mainHttpApi = new MainHttpApi();

    public MainVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Reports the device activation of the given type (see MainHttpApi.reportActivation).
     */
    public void report(int type) {
        onScopeStart(mainHttpApi.reportActivation(type));
    }
}
