/*
 * Carries the full detail of one material: the author, the bet and prediction fields, the matches,
 * payment and like state, and a prophecy earnings object. String getters pass through
 * DefaultV.stringV. The getters for authorVo, matchList and resultProphecyWalletVO return the
 * stored value as is, so they stay null until set, unlike MaterialData, which substitutes empty
 * objects. Booleans read false when the source leaves them out.
 */
package com.dq17.ballworld.material.model.entity;

import com.yb.ballworld.baselib.utils.DefaultV;

import java.util.List;

public class MaterialDetail {
    /**
     * getAuthorVo can return null, so check it before reading author fields.
     */
    private MaterialDetailAuthor authorVo;//作者信息
    private String bothOdds;// 作者下注赔率
    private String bothPredictionResult;//作者下注赛果
    private String handicap;//作者让球
    /**
     * id and userId are strings here, while MaterialData keeps them as int, so converting between
     * the two models needs parsing or formatting.
     */
    private String id;//id
    private boolean isAttention;//关注作者
    /**
     * isPurchase and payed are separate flags with their own accessors, and setting one does not
     * change the other.
     */
    private boolean isPurchase;//是否可以购买
    private String labels;//题材标签列表
    private String matchId;//赛事id
    /**
     * getMatchList returns the stored list itself. It may be null, and changes made to a non-null
     * returned list change this object.
     */
    private List<MaterialDetailMatch> matchList;// 单场、多场的赛事数据列表
    private String payType;//支付类型
    /**
     * Holds the play-type codes that MaterialConfigUtil.getPlayTypeStr and
     * getBasketballPlayTypeStr name.
     */
    private String playType;//盘口类型
    private String predictionResult;//作者预测赛果结果
    private String price;//售卖价格
    /**
     * Unlike MaterialData's raw getter, getProphecyResult goes through DefaultV.stringV here.
     * MaterialConfigUtil turns the codes into text and icons.
     */
    private String prophecyResult;// 预测结果：0 预测中，1 红，2 红半，3 黑，4 黑半，5 走盘，6 取消
    private String reason;//作者预测理由
    /**
     * getResultProphecyWalletVO returns this field as is, so it may be null.
     */
    private MaterialDetailWallet resultProphecyWalletVO;//预测收益信息
    private String soldCount;//售出数
    private String title;//题材标题
    private String userId;//作者id
    private String views;//查看数
    private String createdTime;//发布时间
    /**
     * createdTime and createdDate are two independent strings, and neither is derived from the
     * other.
     */
    private String createdDate;//发布时间
    private boolean isLike;//是否点赞
    /**
     * A string that setLike does not touch, so a like toggle must set likeCount as well.
     */
    private String likeCount;//点赞数
    private boolean payed;//是否已支付
    public MaterialDetailAuthor getAuthorVo() {
        return authorVo;
    }

    public void setAuthorVo(MaterialDetailAuthor authorVo) {
        this.authorVo = authorVo;
    }

    public String getBothOdds() {
        return DefaultV.stringV(bothOdds);
    }

    public void setBothOdds(String bothOdds) {
        this.bothOdds = bothOdds;
    }

    public String getBothPredictionResult() {
        return DefaultV.stringV(bothPredictionResult);
    }

    public void setBothPredictionResult(String bothPredictionResult) {
        this.bothPredictionResult = bothPredictionResult;
    }

    public String getHandicap() {
        return DefaultV.stringV(handicap);
    }

    public void setHandicap(String handicap) {
        this.handicap = handicap;
    }

    public String getId() {
        return DefaultV.stringV(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isAttention() {
        return isAttention;
    }

    public void setAttention(boolean attention) {
        isAttention = attention;
    }

    public boolean isPayed() {
        return payed;
    }

    public void setPayed(boolean payed) {
        this.payed = payed;
    }

    public boolean isPurchase() {
        return isPurchase;
    }

    public void setPurchase(boolean purchase) {
        isPurchase = purchase;
    }

    public String getLabels() {
        return DefaultV.stringV(labels);
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public String getMatchId() {
        return DefaultV.stringV(matchId);
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public List<MaterialDetailMatch> getMatchList() {
        return matchList;
    }

    public void setMatchList(List<MaterialDetailMatch> matchList) {
        this.matchList = matchList;
    }

    public String getPayType() {
        return DefaultV.stringV(payType);
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPlayType() {
        return DefaultV.stringV(playType);
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public String getPredictionResult() {
        return DefaultV.stringV(predictionResult);
    }

    public void setPredictionResult(String predictionResult) {
        this.predictionResult = predictionResult;
    }

    public String getPrice() {
        return DefaultV.stringV(price);
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProphecyResult() {
        return DefaultV.stringV(prophecyResult);
    }

    public void setProphecyResult(String prophecyResult) {
        this.prophecyResult = prophecyResult;
    }

    public String getReason() {
        return DefaultV.stringV(reason);
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public MaterialDetailWallet getResultProphecyWalletVO() {
        return resultProphecyWalletVO;
    }

    public void setResultProphecyWalletVO(MaterialDetailWallet resultProphecyWalletVO) {
        this.resultProphecyWalletVO = resultProphecyWalletVO;
    }

    public String getSoldCount() {
        return DefaultV.stringV(soldCount);
    }

    public void setSoldCount(String soldCount) {
        this.soldCount = soldCount;
    }

    public String getTitle() {
        return DefaultV.stringV(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserId() {
        return DefaultV.stringV(userId);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getViews() {
        return DefaultV.stringV(views);
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getCreatedTime() {
        return DefaultV.stringV(createdTime);
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getCreatedDate() {
        return DefaultV.stringV(createdDate);
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public String getLikeCount() {
        return DefaultV.stringV(likeCount);
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }
}
