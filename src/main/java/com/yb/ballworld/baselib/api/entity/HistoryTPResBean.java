/*
 * Serializable holder for three value strings and two HistoryFirstBean objects, all and cur. Each
 * accessor reads or writes its field directly without defaults, so unset values come back null.
 */
package com.yb.ballworld.baselib.api.entity;

import java.io.Serializable;

public class HistoryTPResBean implements Serializable {
    private String value0;
    private String value0ForType1;
    private String value0ForType2;
    /**
     * Java serialization of this object throws NotSerializableException if all or cur is non-null
     * and HistoryFirstBean is not Serializable.
     */
    private HistoryFirstBean all;
    private HistoryFirstBean cur;

    public String getValue0ForType1() {
        return value0ForType1;
    }

    public void setValue0ForType1(String value0ForType1) {
        this.value0ForType1 = value0ForType1;
    }

    public String getValue0ForType2() {
        return value0ForType2;
    }

    public void setValue0ForType2(String value0ForType2) {
        this.value0ForType2 = value0ForType2;
    }

    public String getValue0() {
        return value0;
    }

    public void setValue0(String value0) {
        this.value0 = value0;
    }

    public HistoryFirstBean getAll() {
        return all;
    }

    public void setAll(HistoryFirstBean all) {
        this.all = all;
    }

    public HistoryFirstBean getCur() {
        return cur;
    }

    public void setCur(HistoryFirstBean cur) {
        this.cur = cur;
    }
}
