/*
 * Read-only description of one group in a season stage: its groupId, groupName and promotionFlag.
 */
package com.yb.ballworld.baselib.api.data;

public class SeasonStageGroup {
    private String groupName;
    private boolean promotionFlag;
    private String groupId;

    public String getGroupName() {
        return groupName;
    }

    public boolean isPromotionFlag() {
        return promotionFlag;
    }

    public String getGroupId() {
        return groupId;
    }
}
