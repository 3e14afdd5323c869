/*
 * Loads pages of material from a followed user, with LoadMoreVM supplying the paging. Each load()
 * copies the map from getParams(), adds focusUserId and isAll=1, and passes it to MaterialApi
 * together with the scope callback, which receives the result.
 */
package com.dq17.ballworld.material.model.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.dq17.ballworld.material.model.api.MaterialApi;
import com.dq17.ballworld.material.model.entity.MaterialData;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.common.presenter.LoadMoreVM;

import java.util.Map;

/**
 * <p>你关注的</p>
 */
public class SubscribeMaterialVM extends LoadMoreVM<MaterialData> {

    private MaterialApi httpApi = new MaterialApi();

    private boolean isConsume;

    /**
     * Must be set through setUserId before loading; otherwise the null value is passed through
     * DefaultV.stringV.
     */
    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setConsume(boolean consume) {
        isConsume = consume;
    }

    public SubscribeMaterialVM(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void load() {
        // getParams() supplies the base paging parameters; the two entries below are added on
        // every load.
        Map<String, String> params = getParams();
        params.put("focusUserId", DefaultV.stringV(userId));
        params.put("isAll", "1");
        httpApi.getSubscribeMaterial(params, getScopeCallback());
    }
}
