/*
 * Serializable holder for one group of a promotion chart. It carries a group id, promotion and
 * season ids, and the list of FootballPromotionEntity pairings with a separate size count. All
 * five fields are set together by the constructor, and each can be replaced on its own through its
 * setter.
 */
package com.yb.ballworld.baselib.api.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FootballPromotionChart implements Serializable {

    public FootballPromotionChart(String groupId, int promotionId, List<FootballPromotionEntity> promotionList, int promotionListSize, int seasonId) {
        this.groupId = groupId;
        this.promotionId = promotionId;
        this.promotionList = promotionList;
        // promotionListSize is stored as given and never derived from promotionList, so the two
        // agree only if callers keep them so.
        this.promotionListSize = promotionListSize;
        this.seasonId = seasonId;
    }

    @SerializedName("groupId")
    private String groupId;
    @SerializedName("promotionId")
    private int promotionId;
    @SerializedName("promotionList")
    private List<FootballPromotionEntity> promotionList;
    @SerializedName("promotionListSize")
    private int promotionListSize;
    @SerializedName("seasonId")
    private int seasonId;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(int promotionId) {
        this.promotionId = promotionId;
    }

    public List<FootballPromotionEntity> getPromotionList() {
        return promotionList;
    }

    /**
     * Stores the caller's list reference; replacing the list leaves promotionListSize unchanged.
     */
    public void setPromotionList(List<FootballPromotionEntity> promotionList) {
        this.promotionList = promotionList;
    }

    public int getPromotionListSize() {
        return promotionListSize;
    }

    public void setPromotionListSize(int promotionListSize) {
        this.promotionListSize = promotionListSize;
    }

    public int getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
    }
}
