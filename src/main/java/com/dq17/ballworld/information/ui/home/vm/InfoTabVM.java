/*
 * Requests the server's news tab set on each loadData call and publishes it, or the failure code
 * and message, through tabData for the observing screen.
 */
package com.dq17.ballworld.information.ui.home.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.dq17.ballworld.information.http.InfoHttpApi;
import com.dq17.ballworld.information.ui.home.bean.TabEntity;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;

/**
 * The news tabs defined by the server; the cached copy is used when there is one.
 */
public class InfoTabVM extends BaseViewModel {
    private final InfoHttpApi api = new InfoHttpApi();
    public LiveDataWrap<TabEntity> tabData = new LiveDataWrap<>();

    public InfoTabVM(@NonNull Application application) {
        super(application);
    }

    public void loadData() {
        // The true argument turns on the cached copy. Any result, even null data, goes straight
        // into tabData, unlike the hot header, which drops null.
        api.getInfoTabData(true, new ApiCallback<TabEntity>() {
            @Override
            public void onSuccess(TabEntity data) {
                tabData.setData(data);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                tabData.setError(errCode, errMsg);
            }
        });
    }
}
