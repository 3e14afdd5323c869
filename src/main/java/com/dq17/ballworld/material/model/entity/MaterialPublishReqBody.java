/*
 * Holds the body of a request to publish one piece of material: pay type, author, title, reason,
 * price, level label, user id and the list of matches it covers. Each String getter passes its
 * field through DefaultV.stringV rather than returning it directly, while the setters store
 * exactly what they are given. getMatchList is the exception: it returns the stored list reference
 * itself, which is null until setMatchList is called.
 */
package com.dq17.ballworld.material.model.entity;

import com.yb.ballworld.baselib.utils.DefaultV;

import java.util.List;

public class MaterialPublishReqBody {
    private String payType ;
    private String authorName ;
    private String title ;
    private String reason ;
    private String price ;
    private String levelLabel ;
    private String userId ;
    /**
     * Held by reference, so changes the caller makes to the list after setMatchList show through
     * getMatchList.
     */
    private List<MaterialPublishReqMatch> matchList ;

    public String getPayType() {
        return DefaultV.stringV(payType) ;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getAuthorName() {
        return DefaultV.stringV(authorName) ;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getTitle() {
        return DefaultV.stringV(title) ;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getReason() {
        return DefaultV.stringV(reason) ;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getPrice() {
        return DefaultV.stringV(price) ;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getLevelLabel() {
        return DefaultV.stringV(levelLabel) ;
    }

    public void setLevelLabel(String levelLabel) {
        this.levelLabel = levelLabel;
    }

    public String getUserId() {
        return DefaultV.stringV(userId) ;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<MaterialPublishReqMatch> getMatchList() {
        return matchList;
    }

    public void setMatchList(List<MaterialPublishReqMatch> matchList) {
        this.matchList = matchList;
    }
}
