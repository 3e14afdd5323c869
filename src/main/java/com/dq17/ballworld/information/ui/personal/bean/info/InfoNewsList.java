/*
 * Types a list response of InfoNews items that also carries one integer read from the JSON key
 * updateNum; it stays 0 when the key is absent.
 */
package com.dq17.ballworld.information.ui.personal.bean.info;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.common.data.bean.ResponseListBean;
import com.yb.ballworld.information.data.InfoNews;

/**
 * 资讯列表
 */
public class InfoNewsList extends ResponseListBean<InfoNews> {
    @SerializedName("updateNum")
    private int updateNum;

    public int getUpdateNum() {
        return updateNum;
    }

    public void setUpdateNum(int updateNum) {
        this.updateNum = updateNum;
    }
}
