/*
 * A process-wide holder for the latest link label list: whoever loads the labels stores them with
 * the setter, and screens read them with the getter. volatile makes a newly set list visible to
 * other threads at once; the list itself is shared, not copied.
 */
package com.yb.ballworld.common.api;

import com.yb.ballworld.common.api.bean.NewLableBean;

import java.util.List;

/**
 * Holds the link labels the backend last sent (null before or after a failed load).
 */
public class NewLableDataManager {
    private static final NewLableDataManager instance = new NewLableDataManager();
    private volatile List<NewLableBean> newLableBean;

    public static NewLableDataManager getInstance() {
        return instance;
    }

    public List<NewLableBean> getNewLableBean() {
        return newLableBean;
    }

    public void setNewLableBean(List<NewLableBean> newLableBean) {
        this.newLableBean = newLableBean;
    }
}
