/*
 * Concrete view model that adds nothing to IBBBasicAnaVM; its constructor only forwards the
 * application.
 */
package com.dq17.ballworld.score.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;

public class BBBasicAnaVM extends IBBBasicAnaVM {
    public BBBasicAnaVM(@NonNull Application application) {
        super(application);
    }
}
