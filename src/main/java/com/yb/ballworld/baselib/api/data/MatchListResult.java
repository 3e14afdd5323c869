/*
 * Pairs a list of MultiItemEntity rows with an int refresh type; the constructor sets both and
 * callers read them through the public fields.
 */
package com.yb.ballworld.baselib.api.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MatchListResult {

    @SerializedName("dataList")
    public List<MultiItemEntity> dataList;
    @SerializedName("refreshType")
    public int refreshType;

    public MatchListResult(List<MultiItemEntity> dataList, int refreshType) {
        this.dataList = dataList;
        this.refreshType = refreshType;
    }
}
