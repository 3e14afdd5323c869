/*
 * String codes for the post list filters, sent as the recommendStatus and sort request parameters.
 */
package com.dq17.ballworld.circle.model.entity;

public interface Constants {
    /**
     * 排序相关
     */
    interface RecommendStatus{
        String ALL = "0";
        String GOOD = "1";
    }

    interface Sort {
        String RESP = "0";
        String POST = "1";
    }

}
