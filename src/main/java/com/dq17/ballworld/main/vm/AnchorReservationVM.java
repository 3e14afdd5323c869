/*
 * Pages through one anchor's appointment list using the LoadMoreVM base and lets the user book or
 * cancel an appointment. setAnchorId must be called before load or a booking, because both send
 * the stored anchorId. load wraps every outcome in a LiveDataResult and pushes it into the base
 * class's refreshData.
 */
package com.dq17.ballworld.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.yb.ballworld.baselib.data.live.data.entity.AnchorAppointment;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.presenter.LoadMoreVM;

import java.util.ArrayList;
import java.util.List;

public class AnchorReservationVM extends LoadMoreVM<AnchorAppointment> {

    private LiveHttpApi httpApi = new LiveHttpApi();
    /**
     * Set by the screen; stays null until setAnchorId is called.
     */
    private String anchorId;

    public AnchorReservationVM(@NonNull Application application) {
        super(application);
    }

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    @Override
    protected void load() {
        onScopeStart(
                httpApi.getAnchorAppointmentList(anchorId, new ApiCallback<List<AnchorAppointment>>() {
                    @Override
                    public void onSuccess(List<AnchorAppointment> list) {
                        LiveDataResult<List<AnchorAppointment>> dataResult = new LiveDataResult<>();
                        // A null list becomes an empty one, so observers see success with no rows
                        // rather than an error.
                        if (list != null) {
                            dataResult.setData(list);
                        } else {
                            dataResult.setData(new ArrayList<>());
                        }
                        refreshData.setValue(dataResult);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        LiveDataResult<List<AnchorAppointment>> dataResult = new LiveDataResult<>();
                        // A failure keeps the server code and message, with no fallback text.
                        dataResult.setError(code, msg);
                        refreshData.setValue(dataResult);
                    }
                })
        );
    }

    /**
     * 主播预约/取消预约
     *
     * @param isCancel      true=取消预约
     * @param appointmentId 预约Id
     * @param callback
     */
    public void postAppointment(boolean isCancel, String appointmentId, ApiCallback<String> callback) {
        // Cancelling needs only the appointment id, while booking also sends the anchor id held
        // here. Either way the outcome goes directly to the caller's callback.
        if (isCancel) {
            onScopeStart(httpApi.postAppointmentCancel(appointmentId, callback));
        } else {
            onScopeStart(httpApi.postAppointmentAdd(appointmentId, anchorId, callback));
        }

    }

}
