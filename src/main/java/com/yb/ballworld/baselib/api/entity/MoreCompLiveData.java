/*
 * Pairs a list of CusDataBean items with a refresh flag; getList returns the stored reference,
 * null if never set.
 */
package com.yb.ballworld.baselib.api.entity;

import java.util.List;

public class MoreCompLiveData {
    private boolean isRefresh;

    private List<CusDataBean> list;

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public List<CusDataBean> getList() {
        return list;
    }

    public void setList(List<CusDataBean> list) {
        this.list = list;
    }
}
