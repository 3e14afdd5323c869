/*
 * Maps one horn record from JSON through Gson. Every field is kept as a String, including dates,
 * ids, status and type. Setters store values unchanged, while every getter passes its field
 * through DefaultV.stringV before returning it, so what a getter returns can differ from what is
 * stored in whatever way that helper defines. HornData holds these records in its list response.
 */
package com.yb.ballworld.baselib.data.live.data.itemdata;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.DefaultV;

public class TheHornItem {
    /**
     * Dates stay raw strings with no parsing or format check here, so callers that compare or sort
     * by date must parse them first.
     */
    @SerializedName("auditDate")
    private String auditDate;
    @SerializedName("content")
    private String content;
    @SerializedName("createdBy")
    private String createdBy;
    @SerializedName("createdDate")
    private String createdDate;
    @SerializedName("device")
    private String device;
    @SerializedName("id")
    private String id;
    @SerializedName("lastModifiedBy")
    private String lastModifiedBy;
    @SerializedName("lastModifiedDate")
    private String lastModifiedDate;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("propsId")
    private String propsId;
    /**
     * status and type are free strings rather than enums, so any value the server sends is kept
     * and passed on through the getters.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("type")
    private String type;
    @SerializedName("userId")
    private String userId;

    /**
     * Each getter below routes through DefaultV.stringV. A field Gson never filled is still null
     * internally, and only the getter's return value reflects that helper.
     */
    public String getAuditDate() {
        return DefaultV.stringV(auditDate) ;
    }

    public void setAuditDate(String auditDate) {
        this.auditDate = auditDate;
    }

    public String getContent() {
        return DefaultV.stringV(content) ;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatedBy() {
        return DefaultV.stringV(createdBy) ;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedDate() {
        return DefaultV.stringV(createdDate) ;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getDevice() {
        return DefaultV.stringV(device) ;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    /**
     * id is typed as String, so equality checks on it are text comparisons, e.g. "07" and "7"
     * count as different ids.
     */
    public String getId() {
        return DefaultV.stringV(id) ;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLastModifiedBy() {
        return DefaultV.stringV(lastModifiedBy) ;
    }

    public void setLastModifiedBy(String lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }

    public String getLastModifiedDate() {
        return DefaultV.stringV(lastModifiedDate) ;
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public String getNickname() {
        return DefaultV.stringV(nickname) ;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPropsId() {
        return DefaultV.stringV(propsId) ;
    }

    public void setPropsId(String propsId) {
        this.propsId = propsId;
    }

    public String getStatus() {
        return DefaultV.stringV(status) ;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return DefaultV.stringV(type) ;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserId() {
        return DefaultV.stringV(userId) ;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
