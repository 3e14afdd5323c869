/*
 * Carries one boolean refresh flag, which is false until setRefresh(true) is called.
 */
package com.yb.ballworld.baselib.api.entity;

import java.io.Serializable;

public class RefreshIndexListEvent implements Serializable {

    private boolean isRefresh;

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

}
