/*
 * Describes one promotion entry by id, Chinese name, English name and a colour string, mapped by
 * Gson from JSON keys with the same names.
 */
package com.yb.ballworld.baselib.api.data;

import com.google.gson.annotations.SerializedName;

public class Promotion {
    @SerializedName("promotionId")
    private int promotionId;
    @SerializedName("promotionCnName")
    private String promotionCnName;
    @SerializedName("promotionEnName")
    private String promotionEnName;
    @SerializedName("promotionColour")
    private String promotionColour;

    /**
     * The only constructor sets the names and colour but not the id, which stays 0 when an entry
     * is built by hand; note that it takes the English name first, then the Chinese. Gson, finding
     * no no-arg constructor, builds instances without calling this one, so it matters only for
     * code that creates entries directly.
     */
    public Promotion(String promotionEnName, String promotionCnName, String promotionColour) {
        this.promotionEnName = promotionEnName;
        this.promotionCnName = promotionCnName;
        this.promotionColour = promotionColour;
    }

    public int getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(int promotionId) {
        this.promotionId = promotionId;
    }

    public String getPromotionCnName() {
        return promotionCnName;
    }

    public void setPromotionCnName(String promotionCnName) {
        this.promotionCnName = promotionCnName;
    }

    public String getPromotionEnName() {
        return promotionEnName;
    }

    public void setPromotionEnName(String promotionEnName) {
        this.promotionEnName = promotionEnName;
    }

    public String getPromotionColour() {
        return promotionColour;
    }

    public void setPromotionColour(String promotionColour) {
        this.promotionColour = promotionColour;
    }
}
