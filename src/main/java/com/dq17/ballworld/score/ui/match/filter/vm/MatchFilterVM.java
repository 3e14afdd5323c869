/*
 * Holds the filter parameters for the filter screen and loads its tab configuration. loadTabs
 * requests the tab list for the current filterType and posts the result or error to
 * filterConfigResult, tagged with the caller's hashCode. Of the stored parameters, only filterType
 * is used in the request.
 */
package com.dq17.ballworld.score.ui.match.filter.vm;

import android.app.Application;

import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.score.data.FilterConfig;

import java.util.List;

public class MatchFilterVM extends BaseViewModel {
    private MatchHttpApi matchHttpApi = new MatchHttpApi();
    private int filterType, tabType, status;
    private String date;

    public MatchFilterVM(Application application) {
        super(application);
    }

    public int getFilterType() {
        return filterType;
    }

    public MatchFilterVM setFilterType(int filterType) {
        this.filterType = filterType;
        return this;
    }

    public int getTabType() {
        return tabType;
    }

    public MatchFilterVM setTabType(int tabType) {
        this.tabType = tabType;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public MatchFilterVM setStatus(int status) {
        this.status = status;
        return this;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public LiveDataWrap<List<FilterConfig>> filterConfigResult = new LiveDataWrap<>();

    /**
     * The hashCode tag travels with the result so each observer can tell which caller asked for
     * it, and setFilterType must run first because the request reads it.
     */
    public void loadTabs(int hashCode) {
        ScopeCallback<List<FilterConfig>> observer = new ScopeCallback<List<FilterConfig>>(this) {
            @Override
            public void onSuccess(List<FilterConfig> data) {
                filterConfigResult.setData(data, hashCode);
            }

            @Override
            public void onFailed(int code, String msg) {
                filterConfigResult.setError(code, msg, hashCode);
            }
        };
        onScopeStart(matchHttpApi.getMatchEventFilterTab(getFilterType(), observer));
    }
}
