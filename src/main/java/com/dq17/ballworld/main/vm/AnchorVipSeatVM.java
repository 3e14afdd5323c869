/*
 * Pages through the VIP seat list of one anchor. The LoadMoreVM base supplies the paging
 * parameters and delivers the results, and setAnchorId must run before the first load.
 */
package com.dq17.ballworld.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.yb.ballworld.baselib.data.live.data.entity.AnchorVipSeat;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.presenter.LoadMoreVM;

public class AnchorVipSeatVM extends LoadMoreVM<AnchorVipSeat> {

    private LiveHttpApi httpApi = new LiveHttpApi();
    private String anchorId;

    public AnchorVipSeatVM(@NonNull Application application) {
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
        // Both the paging parameters and the callback come from the base class, so each page
        // reaches its shared result handling.
        httpApi.getAnchorVipSeatList(anchorId, getParams(), getScopeCallback());
    }


}
