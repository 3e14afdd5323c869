/*
 * Extends the news list view model for the hot tab by swapping the list endpoint and adding two
 * extra requests on the same api object. Every refresh also requests the header and publishes it
 * in infoHotHeaderData. The invite rule is requested only when getActRule is called, and its data
 * or error goes to actRuleData. Both requests are handed to onScopeStart, as the list loads are.
 */
package com.dq17.ballworld.information.ui.home.vm;

import android.app.Application;

import com.dq17.ballworld.information.http.InfoHttpApi;
import com.dq17.ballworld.information.ui.home.bean.hot.InfoHotHeaderData;
import com.yb.ballworld.base.user.bean.ActRule;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;

/**
 * The hot news tab: the list plus its header (banners, bullets, featured matches), refreshed
 * together, and the invite rule.
 */
public class InfoHotListVM extends InfoNewsListVM {
    public LiveDataWrap<InfoHotHeaderData> infoHotHeaderData = new LiveDataWrap<>();
    public LiveDataWrap<ActRule> actRuleData = new LiveDataWrap<>();

    public InfoHotListVM(Application application) {
        super(application);
    }

    @Override
    protected String getUrl() {
        return InfoHttpApi.HOT_LIST;
    }

    @Override
    public void refresh() {
        super.refresh();
        // A null header or a failed header request leaves infoHotHeaderData as it was, so the last
        // header stays on screen and no error is published.
        onScopeStart(api.getInfoHotHeader(new ApiCallback<InfoHotHeaderData>() {
            @Override
            public void onSuccess(InfoHotHeaderData data) {
                if (data != null) infoHotHeaderData.setData(data);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
            }
        }));
    }

    public void getActRule() {
        onScopeStart(api.getActRule(new ApiCallback<ActRule>() {
            @Override
            public void onSuccess(ActRule data) {
                actRuleData.setData(data);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                actRuleData.setError(errCode, errMsg);
            }
        }));
    }
}
