/*
 * A LevelComparable group that carries the hot AnchorInfo list and a separate totalCount from the
 * payload, and reports item type 12.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.anchor.AnchorInfo;
import com.yb.ballworld.common.data.bean.LevelComparable;

import java.util.ArrayList;
import java.util.List;

public class AnchorTodayHotGroup extends LevelComparable {

    @SerializedName("hotAnchors")
    List<AnchorInfo> hotAnchors;

    public List<AnchorInfo> getHotAnchors() {
        // When the list is missing, this returns a fresh, unstored empty list, so totalCount can
        // be non-zero while this returns nothing.
        if (hotAnchors == null) {
            return new ArrayList<>();
        }
        return hotAnchors;
    }

    public void setHotAnchors(List<AnchorInfo> hotAnchors) {
        this.hotAnchors = hotAnchors;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Gson binds this field by its annotation, so declaring it after the accessors changes
     * nothing. If the key is absent, the field stays 0.
     */
    @SerializedName("totalCount")
    private int totalCount;

    @Override
    public int getItemType() {
        return 12;
    }
}
