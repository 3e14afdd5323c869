/*
 * Paged list of materials driven by a SelectorFilter. load, run by the LoadMoreVM base, adds the
 * filter's order, pay, play and sport types to the base paging params and passes the match filters
 * as a separate argument. Call setFilter before loading.
 */
package com.dq17.ballworld.material.model.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.dq17.ballworld.material.model.api.MaterialApi;
import com.dq17.ballworld.material.model.entity.MaterialData;
import com.dq17.ballworld.material.model.entity.SelectorFilter;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.presenter.LoadMoreVM;

import java.util.Map;

public class MaterialListVM extends LoadMoreVM<MaterialData> {
    private SelectorFilter filter;
    private MaterialApi httpApi = new MaterialApi();

    public MaterialListVM(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void load() {
        String orderBy = "";
        String playType = "";
        String payType = "";
        String matchFilters = "";
        String sportType = "";
        // Without a filter every value stays an empty string, including the match filters.
        if (filter != null ) {
            orderBy = filter.getOrderBy() + "";
            playType = filter.getPlayType();
            payType = filter.getPayType();
            matchFilters = filter.getFilters();
            sportType = filter.getSportType();
        }
        Map<String, String> params = getParams();
        params.put("orderType", orderBy);
        params.put("payType", payType);
        params.put("playType", playType);
        params.put("sportType", sportType);
        ScopeCallback scopeCallback = getScopeCallback();
        // The callback is tagged with the order value used for this request.
        scopeCallback.setTag(orderBy);
        onScopeStart(httpApi.getMaterial(params, matchFilters, scopeCallback));
    }

    public void setFilter(SelectorFilter filter) {
        this.filter = filter;
    }
}
