/*
 * Loads pages of consumed material records through the paging base class, always asking the server
 * for all records with the isAll flag.
 */
package com.dq17.ballworld.material.model.vm;

import android.app.Application;

import com.dq17.ballworld.material.model.api.MaterialApi;
import com.dq17.ballworld.material.model.entity.MaterialData;
import com.yb.ballworld.common.presenter.LoadMoreVM;

import java.util.Map;

public class ConsumeMaterialVM extends LoadMoreVM<MaterialData> {

    protected MaterialApi httpApi = new MaterialApi();

    public ConsumeMaterialVM(Application application) {
        super(application);
    }

    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    protected void load() {
        Map<String, String> params = getParams();
        // The flag is added to the shared paging map on every load, so each page request carries
        // it.
        params.put("isAll", "1");
        onScopeStart(httpApi.getConsumeMaterial(params, getScopeCallback()));
    }
}
