/*
 * Loads pages of news for one list tab on top of LoadMoreVM, which supplies the page number, the
 * base parameters and the callback. Subclasses choose the endpoint by overriding getUrl. The tab
 * filters from setLoadParams and the flag from setFromCache are read on every load, so callers set
 * them before loading.
 */
package com.dq17.ballworld.information.ui.home.vm;

import android.app.Application;

import com.dq17.ballworld.information.http.InfoHttpApi;
import com.dq17.ballworld.information.ui.home.bean.InfoListParam;
import com.yb.ballworld.common.presenter.LoadMoreVM;
import com.yb.ballworld.information.data.InfoNews;

import java.util.Map;

/**
 * A news list tab; the first load may be served from the cached first page.
 */
public class InfoNewsListVM extends LoadMoreVM<InfoNews> {
    protected final InfoHttpApi api = new InfoHttpApi();
    protected InfoListParam param;
    private boolean fromCache;

    public InfoNewsListVM(Application application) {
        super(application);
    }

    protected String getUrl() {
        return InfoHttpApi.NEWS_LIST;
    }

    public void setLoadParams(InfoListParam param) {
        this.param = param;
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    @Override
    protected void load() {
        Map<String, String> params = getParams();
        if (param != null) {
            put(params, "labelId", param.tabId);
            put(params, "categoryId", param.categoryId);
            put(params, "sportType", param.sportType);
            put(params, "mediaType", param.mediaType);
            // targetId is sent only from page 2 on; the first page is requested without it.
            if (pageNum > 1) put(params, "targetId", param.targetId);
        }
        // The cache flag is true only when fromCache is set and pageNum is 1, so page 1 may come
        // from the cache while page 2 and later always go to the network.
        onScopeStart(api.getInfoList(getUrl(), params, fromCache && pageNum == 1, getScopeCallback()));
    }

    /**
     * Skips null values, so a filter left unset in param is left out of the request.
     */
    private static void put(Map<String, String> m, String k, String v) {
        if (v != null) m.put(k, v);
    }
}
