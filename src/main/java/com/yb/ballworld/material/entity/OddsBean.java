/*
 * Serializable Gson model for one match's odds row, with string and numeric odds fields plus three
 * per-type value pairs. Every string getter passes its field through defaultValue, so callers get
 * "" instead of null. getTabs turns the valueFor* strings into three display tabs. The value0For*
 * and ovalue fields are only reachable through their own getters.
 */
package com.yb.ballworld.material.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OddsBean implements Serializable {

    /**
     * 赛事id
     */
    @SerializedName("matchId")
    int matchId;
    @SerializedName("ovalue")
    String ovalue;
    @SerializedName("ovalue0")
    String ovalue0;

    /**
     * Numeric counterparts kept next to the ovalue strings; as primitives they stay 0 when the
     * JSON omits them.
     */
    @SerializedName("ovalue0Num")
    float ovalue0Num;
    @SerializedName("ovalueNum")
    float ovalueNum;
    @SerializedName("typeId")
    int typeId;


    @SerializedName("value0ForType1")
    String value0ForType1;

    @SerializedName("valueForType1")
    String valueForType1;

    public String getOvalue() {
        return defaultValue(ovalue);
    }

    public void setOvalue(String ovalue) {
        this.ovalue = ovalue;
    }

    public String getOvalue0() {
        return defaultValue(ovalue0);
    }

    public void setOvalue0(String ovalue0) {
        this.ovalue0 = ovalue0;
    }

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public float getOvalue0Num() {
        return ovalue0Num;
    }

    public void setOvalue0Num(float ovalue0Num) {
        this.ovalue0Num = ovalue0Num;
    }

    public float getOvalueNum() {
        return ovalueNum;
    }

    public void setOvalueNum(float ovalueNum) {
        this.ovalueNum = ovalueNum;
    }



    @SerializedName("value0ForType2")
    String value0ForType2;

    @SerializedName("value0ForTypeX")
    String value0ForTypeX;

    public String getValue0ForType1() {
        return defaultValue(value0ForType1);
    }

    public void setValue0ForType1(String value0ForType1) {
        this.value0ForType1 = value0ForType1;
    }

    public String getValue0ForType2() {
        return defaultValue(value0ForType2);
    }

    public void setValue0ForType2(String value0ForType2) {
        this.value0ForType2 = value0ForType2;
    }

    public String getValue0ForTypeX() {
        return defaultValue(value0ForTypeX);
    }

    public void setValue0ForTypeX(String value0ForTypeX) {
        this.value0ForTypeX = value0ForTypeX;
    }

    public String getValueForType1() {
        return defaultValue(valueForType1);
    }

    public void setValueForType1(String valueForType1) {
        this.valueForType1 = valueForType1;
    }

    public String getValueForType2() {
        return defaultValue(valueForType2);
    }

    public void setValueForType2(String valueForType2) {
        this.valueForType2 = valueForType2;
    }

    public String getValueForTypeX() {
        return defaultValue(valueForTypeX);
    }

    public void setValueForTypeX(String valueForTypeX) {
        this.valueForTypeX = valueForTypeX;
    }

    @SerializedName("valueForType2")
    String valueForType2;

    @SerializedName("valueForTypeX")
    String valueForTypeX;

    /**
     * Tabs in the order type 1, type X, type 2.
     */
    public List<RecTabBean> getTabs() {
        // A new list is built on each call, so a caller can check or mutate the tabs without
        // touching later results.
        List<RecTabBean> list = new ArrayList<>();
        RecTabBean bean1 = new RecTabBean();
        // Only content is set; isCheck and the other flags stay false, and the title and oValue
        // fields stay null.
        bean1.setContent(getValueForType1());
        RecTabBean bean2 = new RecTabBean();
        bean2.setContent(getValueForTypeX());
        RecTabBean bean3 = new RecTabBean();
        bean3.setContent(getValueForType2());
        list.add(bean1);
        list.add(bean2);
        list.add(bean3);
        return list;
    }

    /**
     * Only null is replaced; an empty string is returned as is. Unlike MaterialPlayBar, no "0" is
     * substituted.
     */
    private String defaultValue(String s) {
        if (s == null) {
            return "";
        }
        return s;
    }
}
