/*
 * Holds one page of MaterialData. getList returns the stored list reference, which is null until
 * setList is called.
 */
package com.dq17.ballworld.material.model.entity;

import java.io.Serializable;
import java.util.List;

public class MtlRecommendPageBean implements Serializable {

    private List<MaterialData> list ;

    public List<MaterialData> getList() {
        return list;
    }

    public void setList(List<MaterialData> list) {
        this.list = list;
    }
}
