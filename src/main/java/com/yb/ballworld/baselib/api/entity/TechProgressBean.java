/*
 * Describes one row of a two-sided statistics display: three top labels, a left and a right value,
 * two integer progress amounts and a flag for showing the left side. Every String getter passes
 * its field through isNotNull, so readers get an empty string instead of null, while the int and
 * boolean fields default to 0 and false.
 */
package com.yb.ballworld.baselib.api.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class TechProgressBean implements Serializable {
    private String id;
    private String topLeft; // 规则：“—（整数）” or “A/B（进度，整数）”
    private String topCenter; //  规则：字符串
    private String topRight; //  规则：“—（整数）” or “整数.xx%（整数、小数）” or “值%（整数）”
    private String left; //规则：“整数.xx%（整数、小数）” or “整数(空格)A(空格)整数 ”
    private String right; //规则：“整数.xx%（整数、小数）” or “整数(空格)A(空格)整数 ”
    //是否显示左边
    private boolean isShowLeft;
    /**
     * No range is enforced on leftProgress or rightProgress; any int, including a negative one, is
     * stored as given.
     */
    private int leftProgress;
    private int rightProgress;

    public String getId() {
        return isNotNull(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isShowLeft() {
        return isShowLeft;
    }

    public void setShowLeft(boolean showLeft) {
        isShowLeft = showLeft;
    }

    public String getTopLeft() {
        return isNotNull(topLeft);
    }

    public void setTopLeft(String topLeft) {
        this.topLeft = topLeft;
    }

    public String getTopCenter() {
        return isNotNull(topCenter);
    }

    public void setTopCenter(String topCenter) {
        this.topCenter = topCenter;
    }

    public String getTopRight() {
        return isNotNull(topRight);
    }

    public void setTopRight(String topRight) {
        this.topRight = topRight;
    }

    public String getLeft() {
        return isNotNull(left);
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public String getRight() {
        return isNotNull(right);
    }

    public void setRight(String right) {
        this.right = right;
    }

    public int getLeftProgress() {
        return leftProgress;
    }

    public void setLeftProgress(int leftProgress) {
        this.leftProgress = leftProgress;
    }

    public int getRightProgress() {
        return rightProgress;
    }

    public void setRightProgress(int rightProgress) {
        this.rightProgress = rightProgress;
    }

    /**
     * Despite its name this returns a string: TextUtils.isEmpty treats null and zero-length the
     * same, so both become an empty string and any other value is returned unchanged.
     */
    private String isNotNull(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }
}
