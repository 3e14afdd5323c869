/*
 * Serializable value object describing one standings tab: a group id and name, a promotion flag
 * and a sort position, all set together by the constructor.
 */
package com.yb.ballworld.baselib.api.data;

import java.io.Serializable;

public class IntegralTabBean implements Serializable{
    /**
     * Fields are public as well as exposed through getters and setters, so callers may read or
     * change them either way.
     */
    public String groupId;
    public String groupName;
    public boolean promotionFlag;
    public int sortId;

    /**
     * No checks are made; null ids or names are stored as given.
     */
    public IntegralTabBean(String groupId, String groupName, boolean promotionFlag, int sortId) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.promotionFlag = promotionFlag;
        this.sortId = sortId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public boolean isPromotionFlag() {
        return promotionFlag;
    }

    public void setPromotionFlag(boolean promotionFlag) {
        this.promotionFlag = promotionFlag;
    }

    public int getSortId() {
        return sortId;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }
}
