/*
 * Wraps a list of MaterialPublishReq objects in one field so several publish requests travel
 * together. The getter returns the stored reference, which is null until it is set.
 */
package com.dq17.ballworld.material.model.entity;

import java.util.List;

public class MaterialPublishReqList {
    private List<MaterialPublishReq> prophecyRequestList ;

    public List<MaterialPublishReq> getProphecyRequestList() {
        return prophecyRequestList;
    }

    public void setProphecyRequestList(List<MaterialPublishReq> prophecyRequestList) {
        this.prophecyRequestList = prophecyRequestList;
    }
}
