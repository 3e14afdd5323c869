/*
 * Carries the circle id, recommend status and sort order that filter a circle's post list. These
 * match the circleId, recommendStatus and sort parameters that CircleApi sends.
 */
package com.dq17.ballworld.circle.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CircleSortBean implements Serializable {
    @SerializedName("circleId")
    private long circleId;
    @SerializedName("recommendStatus")
    private String recommendStatus;
    @SerializedName("sort")
    private String sort;

    public long getCircleId() {
        return circleId;
    }

    public void setCircleId(long circleId) {
        this.circleId = circleId;
    }

    public String getRecommendStatus() {
        return recommendStatus;
    }

    public void setRecommendStatus(String recommendStatus) {
        this.recommendStatus = recommendStatus;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public CircleSortBean(long circleId, String recommendStatus, String sort) {
        this.circleId = circleId;
        this.recommendStatus = recommendStatus;
        this.sort = sort;
    }
}
