/*
 * Paged list of materials published by one user, loaded through the LoadMoreVM base. Each load
 * adds the user id, play type and sport type to the base paging params. Set these with the setters
 * before loading; play and sport types are 0 until set.
 */
package com.dq17.ballworld.material.model.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.dq17.ballworld.material.model.api.MaterialApi;
import com.dq17.ballworld.material.model.entity.MaterialData;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.common.presenter.LoadMoreVM;

import java.util.Map;

public class MaterialPublishListVM extends LoadMoreVM<MaterialData> {
    protected MaterialApi httpApi = new MaterialApi();
    private String userId;
    private int sportType;
    private int playType;

    public MaterialPublishListVM(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void load() {
        Map<String, String> params = getParams();
        params.put("focusUserId", DefaultV.stringV(userId));
        // Both types are sent as decimal text, so 2 becomes "2".
        params.put("playType", playType + "");
        params.put("sportType", sportType + "");
        onScopeStart(httpApi.getPublishMaterial(params, getScopeCallback()));
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSetPlayType(int playType) {
        this.playType = playType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }
}
