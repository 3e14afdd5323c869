/*
 * Holds one odds entry for a match and turns it into display data. Setters store raw strings; most
 * getters pass the field through NullJudgeUtil.notNull, while getOvalueNum and getValueForTypeX
 * return the field as stored. The string typeId, compared against "1", "2" and "3", picks both the
 * label from getTabTitle and how getTabs fills its three RecTabBean cells. getTabs reads the
 * fields directly rather than through the getters, so a null field reaches the cells as null.
 */
package com.dq17.ballworld.material.model.entity;

import android.text.TextUtils;

import com.dq17.ballworld.material.util.NullJudgeUtil;
import com.yb.ballworld.material.entity.RecTabBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OddInfoBean implements Serializable {

    /**
     * Kept as a String, so every branch below tests it with "1".equals(typeId); a null typeId
     * matches no branch instead of throwing.
     */
    private String typeId;
    private String ovalue;
    private String ovalue0;
    private String matchId;
    private String valueForType1;
    private String value0ForType1;
    private String valueForType2;
    private String value0ForType2;
    private String valueForTypeX;
    private String value0ForTypeX;
    private String ovalueNum;
    private String ovalue0Num;

    public String getMatchId() {
        return NullJudgeUtil.notNull(matchId);
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getOvalue() {
        return NullJudgeUtil.notNull(ovalue);
    }

    public void setOvalue(String ovalue) {
        this.ovalue = ovalue;
    }

    public String getOvalue0() {
        return NullJudgeUtil.notNull(ovalue0);
    }

    public void setOvalue0(String ovalue0) {
        this.ovalue0 = ovalue0;
    }

    public String getOvalue0Num() {
        return NullJudgeUtil.notNull(ovalue0Num);
    }

    public void setOvalue0Num(String ovalue0Num) {
        this.ovalue0Num = ovalue0Num;
    }

    /**
     * Returns the stored value without NullJudgeUtil.notNull, so callers can receive null here.
     */
    public String getOvalueNum() {
        return ovalueNum;
    }

    public void setOvalueNum(String ovalueNum) {
        this.ovalueNum = ovalueNum;
    }

    public String getTypeId() {
        return NullJudgeUtil.notNull(typeId);
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getValue0ForType1() {
        return NullJudgeUtil.notNull(value0ForType1);
    }

    public void setValue0ForType1(String value0ForType1) {
        this.value0ForType1 = value0ForType1;
    }

    public String getValue0ForType2() {
        return NullJudgeUtil.notNull(value0ForType2);
    }

    public void setValue0ForType2(String value0ForType2) {
        this.value0ForType2 = value0ForType2;
    }

    public String getValue0ForTypeX() {
        return NullJudgeUtil.notNull(value0ForTypeX);
    }

    public void setValue0ForTypeX(String value0ForTypeX) {
        this.value0ForTypeX = value0ForTypeX;
    }

    public String getValueForType1() {
        return NullJudgeUtil.notNull(valueForType1);
    }

    public void setValueForType1(String valueForType1) {
        this.valueForType1 = valueForType1;
    }

    public String getValueForType2() {
        return NullJudgeUtil.notNull(valueForType2);
    }

    public void setValueForType2(String valueForType2) {
        this.valueForType2 = valueForType2;
    }

    /**
     * Also returned as stored, so a null value reaches the caller.
     */
    public String getValueForTypeX() {
        return valueForTypeX;
    }

    public void setValueForTypeX(String valueForTypeX) {
        this.valueForTypeX = valueForTypeX;
    }

    /**
     * Maps typeId to a fixed label: "2", "1" and "3" each give their own string, and any other
     * value, including null, gives the empty string.
     */
    public String getTabTitle() {
        String s = "";
        if ("2".equals(typeId)) {
            s = "胜平负";
        } else if ("1".equals(typeId)) {
            s = "让球";
        } else if ("3".equals(typeId)) {
            s = "大小球";
        }
        return s;
    }

    /**
     * Always returns exactly three cells in the order left, middle, right. For example the typeId
     * 1 entry in OddsJsonUtil.oddsJson, with valueForType1 "0.92", valueForType2 "0.88" and ovalue
     * "平/半", gives left content "0.92", a middle cell showing "平/半" with its background hidden,
     * and right content "0.88", the left and right cells each also carrying ovalue.
     */
    public List<RecTabBean> getTabs() {
        List<RecTabBean> list = new ArrayList<>();
        RecTabBean bean = new RecTabBean();
        // An empty or null valueForType1 skips the title and sets content "0"; a non-empty value
        // with a typeId outside 1 to 3 leaves the cell with no fields set.
        if (!TextUtils.isEmpty(valueForType1)) {
            if ("1".equals(typeId)) {
                bean.setContentTitle("主 ");
                bean.setContent(valueForType1);
                bean.setoValue(ovalue);
            } else if ("2".equals(typeId)) {
                bean.setContentTitle("胜 ");
                bean.setContent(valueForType1);
                bean.setoValue("");
            } else if ("3".equals(typeId)) {
                bean.setContentTitle("大 ");
                bean.setContent(valueForType1);
                bean.setoValue(ovalue);
            }
        } else {
            bean.setContent("0");
        }
        RecTabBean bean1 = new RecTabBean();
        // The middle cell has no emptiness check: for "1" it shows the ovalue text, for "3" it
        // shows ovalueNum while oValue stays ovalue, and both hide the background; for "2" it
        // shows valueForTypeX, which may be null.
        if ("1".equals(typeId)) {
            bean1.setContentTitle("");
            bean1.setContent(ovalue);
            bean1.setoValue(ovalue);
            bean1.setoValueNum(ovalueNum);
            bean1.setNotShowBg(true);
        } else if ("2".equals(typeId)) {
            bean1.setContentTitle("平 ");
            bean1.setContent(valueForTypeX);
            bean1.setoValue("");
        } else if ("3".equals(typeId)) {
            bean1.setContentTitle("");
            bean1.setContent(ovalueNum);
            bean1.setoValue(ovalue);
            bean1.setNotShowBg(true);
        }

        RecTabBean bean2 = new RecTabBean();
        // Mirrors the left cell using valueForType2, again falling back to content "0" when it is
        // empty.
        if (!TextUtils.isEmpty(valueForType2)) {
            if ("1".equals(typeId)) {
                bean2.setContentTitle("客 ");
                bean2.setContent(valueForType2);
                bean2.setoValue(ovalue);
            } else if ("2".equals(typeId)) {
                bean2.setContentTitle("负 ");
                bean2.setContent(valueForType2);
                bean2.setoValue("");
            } else if ("3".equals(typeId)) {
                bean2.setContentTitle("小 ");
                bean2.setContent(valueForType2);
                bean2.setoValue(ovalue);
            }
        } else {
            bean2.setContent("0");
        }
        list.add(bean);
        list.add(bean1);
        list.add(bean2);
        return list;
    }


}
