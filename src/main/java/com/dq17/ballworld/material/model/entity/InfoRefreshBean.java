/*
 * Carries a Serializable update count and a no-network flag, which default to 0 and false.
 */
package com.dq17.ballworld.material.model.entity;

import java.io.Serializable;

public class InfoRefreshBean implements Serializable {

    private int updateNum;
    private boolean isNoNet;

    public int getUpdateNum() {
        return updateNum;
    }

    public void setUpdateNum(int updateNum) {
        this.updateNum = updateNum;
    }

    public boolean isNoNet() {
        return isNoNet;
    }

    public void setNoNet(boolean noNet) {
        isNoNet = noNet;
    }
}
