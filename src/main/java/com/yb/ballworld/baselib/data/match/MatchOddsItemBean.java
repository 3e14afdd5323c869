/*
 * Holds one odds entry of a schedule-list row. Gson fills it from JSON keys that match the field
 * names, or callers build it through one of three constructors, each of which sets a shorter run
 * of the same fields. The getters for the two main values and the four type-1/type-2 values pass
 * their field through DefaultV.stringV. The type-X, active and numeric getters return the field as
 * stored. No constructor sets oddsType, so outside Gson it stays 0 unless the public field is
 * assigned.
 */
package com.yb.ballworld.baselib.data.match;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.DefaultV;

/**
 * 赛程列表赔率子项实体类
 */
public class MatchOddsItemBean {
    /**
     * Within this class only toString reads this field, and callers who construct the object
     * directly get 0 unless they assign it themselves.
     */
    @SerializedName("oddsType")
    public int oddsType;
    @SerializedName("ovalue")
    public String ovalue;        //主队赔率 / 上
    @SerializedName("ovalue0")
    public String ovalue0;       //客队赔率 / 下
    @SerializedName("valueForType1")
    public String valueForType1; //主队赔率(是否无上下) 1/无上下 0/有
    @SerializedName("value0ForType1")
    public String value0ForType1;//客队赔率(是否无上下) 1/无上下 0/有
    @SerializedName("valueForType2")
    public String valueForType2;
    @SerializedName("value0ForType2")
    public String value0ForType2;
    /**
     * A primitive float, so a missing or null JSON value leaves 0.0 rather than null; ovalue0Num
     * and the int fields behave the same way.
     */
    @SerializedName("ovalueNum")
    public float ovalueNum;      //赔率暂用 / 指数
    @SerializedName("typeId")
    public int typeId;
    @SerializedName("ovalue0Num")
    public float ovalue0Num;     //赔率暂用 / 指数
    /**
     * Has no getter, so it is reached only through the public field; the nine-argument constructor
     * leaves it null, and ovalue0Slash is treated the same way.
     */
    @SerializedName("ovalueSlash")
    public String ovalueSlash;
    @SerializedName("ovalue0Slash")
    public String ovalue0Slash;
    @SerializedName("valueForTypeX")
    public String valueForTypeX; //盘口(是否无上下) 1/无上下 0/有
    @SerializedName("value0ForTypeX")
    public String value0ForTypeX;//盘口(是否无上下) 1/无上下 0/有
    @SerializedName("active")
    public String active;
    /**
     * Sets every field except oddsType. When Gson builds an instance, none of these constructors
     * run, because Gson allocates a class without a no-argument constructor directly; fields
     * missing from the JSON keep their Java defaults.
     */
    public MatchOddsItemBean(String ovalue, String ovalue0,
                             String valueForType1, String value0ForType1,
                             String valueForType2, String value0ForType2,
                             float ovalueNum, int typeId,float ovalue0Num,
            String ovalueSlash,String ovalue0Slash, String valueForTypeX,String value0ForTypeX,String active) {
        this.ovalue = ovalue;
        this.ovalue0 = ovalue0;
        this.valueForType1 = valueForType1;
        this.value0ForType1 = value0ForType1;
        this.valueForType2 = valueForType2;
        this.value0ForType2 = value0ForType2;
        this.ovalueNum = ovalueNum;
        this.typeId = typeId;
        this.ovalue0Num = ovalue0Num;
        this.ovalueSlash = ovalueSlash;
        this.ovalue0Slash = ovalue0Slash;
        this.valueForTypeX =valueForTypeX;
        this.value0ForTypeX =value0ForTypeX;
        this.active =active;
    }
    /**
     * Takes the full parameter list minus its last three, so valueForTypeX, value0ForTypeX and
     * active stay null; getActive() on such an object returns null, since that getter does not go
     * through DefaultV.
     */
    public MatchOddsItemBean(String ovalue, String ovalue0,
                             String valueForType1, String value0ForType1,
                             String valueForType2, String value0ForType2,
                             float ovalueNum, int typeId,float ovalue0Num,
                             String ovalueSlash,String ovalue0Slash) {
        this.ovalue = ovalue;
        this.ovalue0 = ovalue0;
        this.valueForType1 = valueForType1;
        this.value0ForType1 = value0ForType1;
        this.valueForType2 = valueForType2;
        this.value0ForType2 = value0ForType2;
        this.ovalueNum = ovalueNum;
        this.typeId = typeId;
        this.ovalue0Num = ovalue0Num;
        this.ovalueSlash = ovalueSlash;
        this.ovalue0Slash = ovalue0Slash;
    }

    /**
     * Also leaves ovalueSlash and ovalue0Slash null, on top of the fields the eleven-argument form
     * leaves unset.
     */
    public MatchOddsItemBean(String ovalue, String ovalue0,
                             String valueForType1, String value0ForType1,
                             String valueForType2, String value0ForType2,
                             float ovalueNum, int typeId,float ovalue0Num) {
        this.ovalue = ovalue;
        this.ovalue0 = ovalue0;
        this.valueForType1 = valueForType1;
        this.value0ForType1 = value0ForType1;
        this.valueForType2 = valueForType2;
        this.value0ForType2 = value0ForType2;
        this.ovalueNum = ovalueNum;
        this.typeId = typeId;
        this.ovalue0Num = ovalue0Num;
    }

    /**
     * Returns DefaultV.stringV(ovalue) rather than the raw field; the five getters that follow
     * work the same way, and reading the public fields directly skips this wrapping.
     */
    public String getOvalue() {
        return DefaultV.stringV(ovalue);
    }

    public String getOvalue0() {
        return DefaultV.stringV(ovalue0);
    }

    public String getValueForType1() {
        return DefaultV.stringV(valueForType1);
    }

    public String getValue0ForType1() {
        return DefaultV.stringV(value0ForType1);
    }

    public String getValueForType2() {
        return DefaultV.stringV(valueForType2);
    }

    public String getValue0ForType2() {
        return DefaultV.stringV(value0ForType2);
    }

    public float getOvalueNum() {
        return ovalueNum;
    }

    public float getOvalue0Num() {
        return ovalue0Num;
    }

    /**
     * Returns the field unwrapped, so it can give null when the JSON lacked the key or a shorter
     * constructor was used; getValue0ForTypeX and getActive behave the same way.
     */
    public String getValueForTypeX() {
        return valueForTypeX;
    }

    public void setValueForTypeX(String valueForTypeX) {
        this.valueForTypeX = valueForTypeX;
    }

    public String getValue0ForTypeX() {
        return value0ForTypeX;
    }

    public void setValue0ForTypeX(String value0ForTypeX) {
        this.value0ForTypeX = value0ForTypeX;
    }

    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }

    /**
     * Prints raw field values, not getter results, so a null field appears as the text null.
     */
    @Override
    public String toString() {
        return "MatchOddsItemBean{" +
                "oddsType=" + oddsType +
                ", ovalue='" + ovalue + '\'' +
                ", ovalue0='" + ovalue0 + '\'' +
                ", valueForType1='" + valueForType1 + '\'' +
                ", value0ForType1='" + value0ForType1 + '\'' +
                ", valueForType2='" + valueForType2 + '\'' +
                ", value0ForType2='" + value0ForType2 + '\'' +
                ", valueForTypeX='" + valueForTypeX + '\'' +
                ", value0ForTypeX='" + value0ForTypeX + '\'' +
                ", ovalueNum=" + ovalueNum +
                ", ovalueSlash='" + ovalueSlash + '\'' +
                ", ovalue0Slash='" + ovalue0Slash + '\'' +
                ", typeId=" + typeId +
                ", ovalue0Num=" + ovalue0Num +
                ", active='" + active + '\'' +
                '}';
    }
}
