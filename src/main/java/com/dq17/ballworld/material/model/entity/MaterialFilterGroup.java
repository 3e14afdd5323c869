/*
 * Bundles four separate lists of MaterialFilter, named all, jc, hot and five, with nothing linking
 * their contents. Each getter passes its list through DefaultV.listV, and each setter stores the
 * reference it receives without checking it.
 */
package com.dq17.ballworld.material.model.entity;

import com.yb.ballworld.baselib.utils.DefaultV;

import java.util.List;

public class MaterialFilterGroup {

    private List<MaterialFilter> all;
    private List<MaterialFilter> jc;
    private List<MaterialFilter> hot;
    private List<MaterialFilter> five;

    /**
     * Reads go through DefaultV.listV on every call; the stored field itself is left as set.
     */
    public List<MaterialFilter> getAll() {
        return DefaultV.listV(all);
    }

    public void setAll(List<MaterialFilter> all) {
        this.all = all;
    }

    public List<MaterialFilter> getJc() {
        return DefaultV.listV(jc);
    }

    public void setJc(List<MaterialFilter> jc) {
        this.jc = jc;
    }

    public List<MaterialFilter> getHot() {
        return DefaultV.listV(hot);
    }

    public void setHot(List<MaterialFilter> hot) {
        this.hot = hot;
    }

    public List<MaterialFilter> getFive() {
        return DefaultV.listV(five);
    }

    public void setFive(List<MaterialFilter> five) {
        this.five = five;
    }
}
