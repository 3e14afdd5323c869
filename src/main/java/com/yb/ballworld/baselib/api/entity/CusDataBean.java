/*
 * Holds one JSON-mapped entry with a bookId, display strings, boolean flags, and time and sort
 * numbers. Several getters pass text fields through helper utilities before returning them. Gson
 * fills each field by its @SerializedName key, or by the field name where no key is given. The
 * remaining setters let callers change the flags in memory.
 */
package com.yb.ballworld.baselib.api.entity;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.score.utils.StringUtils;

public class CusDataBean {
    @SerializedName("bookId")
    private String bookId;
    @SerializedName("isTop")
    private boolean isTop;
    @SerializedName("isAdd")
    private boolean isAdd;
    @SerializedName("id")
    private int id;
    @SerializedName("head")
    private String head;
    private String district;
    @SerializedName("cnName")
    private String cnName;
    @SerializedName("logoUrl")
    private String logoUrl;
    /**
     * When the JSON omits a key, the initial values survive deserialization: 0 for addTime,
     * isDefault and topTime, and 100000 for sortNum. This works because Gson builds the object
     * through its implicit no-arg constructor, which runs the field initializers.
     */
    @SerializedName("addTime")
    private long addTime = 0;
    @SerializedName("isDefault")
    private int isDefault = 0;
    @SerializedName("topTime")
    private long topTime = 0;//置顶时间
    @SerializedName("sortNum")
    private long sortNum = 100000;
    private boolean isBan;
    private boolean isSelected;//是否选中
    private boolean isLast;
    private String mainOrg;

    public String getBookId() {
        return DefaultV.stringV(bookId);
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    /**
     * Parses bookId through StringParser.toInt rather than reading the id field, so a value passed
     * to setId is never read back here.
     */
    public int getId() {
        return StringParser.toInt(bookId);
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getCnName() {
        return StringUtils.checkNull(cnName);
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public String getLogoUrl() {
        return StringUtils.checkNull(logoUrl);
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    /**
     * Reads and writes the same head field as getHead and setHead, but only this getter passes it
     * through StringUtils.checkNull; getHead returns the field unchanged.
     */
    public String getHeadLetter() {
        return StringUtils.checkNull(head);
    }

    public void setHeadLetter(String headLetter) {
        this.head = headLetter;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public long getTopTime() {
        return topTime;
    }

    public void setTopTime(long topTime) {
        this.topTime = topTime;
    }

    public long getSortNum() {
        return sortNum;
    }

    public void setSortNum(long sortNum) {
        this.sortNum = sortNum;
    }

    public boolean isBan() {
        return isBan;
    }

    public void setBan(boolean ban) {
        isBan = ban;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getDistrict() {
        return DefaultV.stringV(district);
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getMainOrg() {
        return DefaultV.stringV(mainOrg);
    }

    public void setMainOrg(String mainOrg) {
        this.mainOrg = mainOrg;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }
}
