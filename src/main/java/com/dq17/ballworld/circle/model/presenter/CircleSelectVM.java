/*
 * Fetches the hot circle list through CircleApi and publishes the result on circleList, which
 * observers read as either the data or an error code with its message.
 */
package com.dq17.ballworld.circle.model.presenter;

import android.app.Application;

import com.dq17.ballworld.circle.model.api.CircleApi;
import com.dq17.ballworld.circle.model.entity.CircleHotItemBean;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;

import java.util.List;

public class CircleSelectVM extends BaseViewModel {
    private CircleApi api;
    public LiveDataWrap<List<CircleHotItemBean>> circleList;

    public CircleSelectVM(Application application) {
        super(application);
        api = new CircleApi();
        circleList = new LiveDataWrap<>();
    }

    /**
     * Each call starts a new request with a callback built on this view model, and success or
     * failure is written to circleList, so a repeated call overwrites the earlier result.
     */
    public void getCircleSelectList() {
        api.getHotCircles(new ScopeCallback<List<CircleHotItemBean>>(this) {

            @Override
            public void onSuccess(List<CircleHotItemBean> data) {
                circleList.setData(data);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                circleList.setError(errorCode, errorMsg);
            }
        });
    }

}
