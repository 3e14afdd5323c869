/*
 * Wraps a list of CommonBannerInfo entries as one LevelComparable item, whose getter returns a new
 * empty list when the field is null.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.data.live.CommonBannerInfo;
import com.yb.ballworld.common.data.bean.LevelComparable;

import java.util.ArrayList;
import java.util.List;

public class AnchorBannerBeanGroup extends LevelComparable {
    @SerializedName("bannerBeans")
    List<CommonBannerInfo> bannerBeans;

    public List<CommonBannerInfo> getBannerBeans() {
        return bannerBeans == null ? new ArrayList<>() : bannerBeans;
    }

    public void setBannerBeans(List<CommonBannerInfo> bannerBeans) {
        this.bannerBeans = bannerBeans;
    }

    /**
     * Returns the constant 1 for every instance, so all groups of this class report the same item
     * type.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
