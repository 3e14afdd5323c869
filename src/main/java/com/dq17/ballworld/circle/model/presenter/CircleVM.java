/*
 * Turns each page load of the community list view model into a circle post query. The base
 * parameters from getParams are merged with the circle filters held in loadParas, and the cache
 * flag is passed to the API together with the base class's callback.
 */
package com.dq17.ballworld.circle.model.presenter;

import android.app.Application;

import com.dq17.ballworld.circle.model.api.CircleApi;
import com.dq17.ballworld.circle.model.entity.CircleSortBean;
import com.dq17.ballworld.information.ui.community.presenter.CommunityBaseVM;

import java.util.HashMap;
import java.util.Map;

public class CircleVM extends CommunityBaseVM {

    private CircleApi circleApi;
    private Map<String, String> loadParas ;
    private boolean isFromCache = false;

    public CircleVM(Application application) {
        super(application);
        circleApi = new CircleApi();
        loadParas = new HashMap<>();
    }

    /**
     * Overwrites the same three keys each time, so the latest bean wins; the numeric circle id is
     * stored as text.
     */
    public void setLoadParams(CircleSortBean bean) {
        loadParas.put("recommendStatus", bean.getRecommendStatus());
        loadParas.put("circleId", String.valueOf(bean.getCircleId()));
        loadParas.put("sort", bean.getSort());
    }

    public void setFromCache(boolean fromCache) {
        isFromCache = fromCache;
    }

    @Override
    protected void load() {
        Map<String, String> params = getParams();
        params.putAll(loadParas);
        circleApi.getCommunityCircleList(isFromCache, params, getScopeCallback());
    }
}
