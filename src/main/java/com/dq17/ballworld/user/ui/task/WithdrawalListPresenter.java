/*
 * Supplies withdrawal record pages to the fragment. load merges the base paging parameters from
 * getParams with this instance's extra map, sends them through TaskHttpApi, and routes results
 * back through getScopeCallback.
 */
package com.dq17.ballworld.user.ui.task;

import android.app.Application;

import com.dq17.ballworld.user.data.WithdrawalListBean;
import com.yb.ballworld.common.presenter.LoadMoreVM;

import java.util.HashMap;
import java.util.Map;

public class WithdrawalListPresenter extends LoadMoreVM<WithdrawalListBean.WithdrawalItemBean> {
    public TaskHttpApi userHttpApi = new TaskHttpApi();
    private Map<String, String> map = new HashMap<>();

    public WithdrawalListPresenter(Application application) {
        super(application);
    }

    @Override
    protected void load() {
        Map<String, String> params = getParams();
        // Entries in map override keys of the same name from getParams.
        params.putAll(map);
        userHttpApi.getWithdrawalList(params, getScopeCallback());
    }
}
