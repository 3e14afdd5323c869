/*
 * Combines a flag read through isIPost with one page of recommended materials. The page is
 * returned as stored and is null until setPage is called.
 */
package com.dq17.ballworld.material.model.entity;

import java.io.Serializable;

public class MtlRecommendResBean implements Serializable {
    private boolean isIPost;
    private MtlRecommendPageBean page;

    public boolean isIPost() {
        return isIPost;
    }

    public void setIPost(boolean IPost) {
        isIPost = IPost;
    }

    public MtlRecommendPageBean getPage() {
        return page;
    }

    public void setPage(MtlRecommendPageBean page) {
        this.page = page;
    }
}
