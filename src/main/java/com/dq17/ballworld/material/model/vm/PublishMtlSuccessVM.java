/*
 * Holds a flag for the publish-success screen and reads the published material's id from the
 * intent that opened it.
 */
package com.dq17.ballworld.material.model.vm;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.yb.ballworld.common.base.BaseViewModel;

public class PublishMtlSuccessVM extends BaseViewModel {
    /**
     * Starts out false until setIfNotSendFinish is called.
     */
    private boolean ifNotSendFinish;

    public PublishMtlSuccessVM(@NonNull Application application) {
        super(application);
    }

    public boolean isIfNotSendFinish() {
        return ifNotSendFinish;
    }

    public void setIfNotSendFinish(boolean ifNotSendFinish) {
        this.ifNotSendFinish = ifNotSendFinish;
    }

    /**
     * A null intent gives an empty string; an intent without the "MTL_ID" extra gives null.
     */
    public String getMtlId(Intent intent) {
        if (intent != null) {
            return intent.getStringExtra("MTL_ID");
        }
        return "";
    }
}
