/*
 * Holds one banner or floating-entry item as Gson reads it from JSON, with each field bound to its
 * key through @SerializedName and exposed by a getter/setter pair. It extends BannerInfo and backs
 * that type's image URL accessors with its own img field, so code that works through BannerInfo
 * gets the image from the "img" key. Most String getters pass their field through
 * DefaultV.stringV, while getPosition, getTransit and getAppEntranceImg hand back the raw field,
 * which may be null. luckyBoxGroup carries no annotation, so Gson binds it by its field name.
 */
package com.yb.ballworld.baselib.data.live;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.data.live.data.entity.LuckyBoxGroup;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.material.entity.BannerInfo;

public class CommonBannerInfo extends BannerInfo {

    /**
     * Read and written only through the overridden getImgUrl and setImgUrl, so for this subclass
     * the image URL comes from the "img" key.
     */
    @SerializedName(value = "img")
    private String img;

    @SerializedName(value = "link")
    private String link;

    /**
     * 页面位置 1首页banner 2直播banner 3浮标
     */
    @SerializedName(value = "position")
    private String position;

    @SerializedName(value = "sorted")
    private String sorted;

    @SerializedName(value = "redirectType")
    private String redirectType ;

    @SerializedName(value = "relateType")
    private String relateType;

    @SerializedName(value = "sportType")
    private String sportType;

    @SerializedName(value = "mediaType")
    private String mediaType;

    @SerializedName(value = "client")
    private String client;

    /**
     * 0.进入H5 如果是h5页面, 按正常处理页面顶部标题栏显示并展示h5标题, 按正常处理返回按钮返回上一页, 如果没有上一页,点击返回按钮关闭当前webview 1.直接进入游戏
     * 2.显示H5
     * 按正常处理页面顶部标题栏显示并展示h5标题, 按正常处理返回按钮返回上一页, 如果没有上一页,点击返回按钮关闭当前webview
     * <p>
     * 4.显示H5 不显示标题(只显示h5界面), 点击返回关闭回到首页, 页面顶部6的区域显示关闭按钮, 点击关关闭回到首页
     */
    @SerializedName(value = "transit")
    private String transit;    /* 跳转行程 0.进入H5 1.直接进入游戏*/

    @SerializedName(value = "appEntranceImg")
    private String appEntranceImg; /*顶部显示的浮标*/

    /**
     * Gson maps the "isShowWebViewRightView" key here, and when the key is absent the field stays
     * false.
     */
    @SerializedName("isShowWebViewRightView")
    private boolean isShowWebViewRightView=false;

    @SerializedName("title")
    private String title;

    private LuckyBoxGroup luckyBoxGroup; /* luckyBoxGroup的信息*/

    public void setLuckyBoxGroup(LuckyBoxGroup luckyBoxGroup) {
        this.luckyBoxGroup = luckyBoxGroup;
    }

    public LuckyBoxGroup getLuckyBoxGroup() {
        return luckyBoxGroup;
    }

    public boolean isShowWebViewRightView() {
        return isShowWebViewRightView;
    }

    public void setShowWebViewRightView(boolean showWebViewRightView) {
        isShowWebViewRightView = showWebViewRightView;
    }

    public String getAppEntranceImg() {
        return appEntranceImg;
    }

    public void setAppEntranceImg(String appEntranceImg) {
        this.appEntranceImg = appEntranceImg;
    }

    /**
     * Returns the raw transit code, which may be null, unlike the getters that go through
     * DefaultV.stringV. Callers compare it against the codes listed on the field.
     */
    public String getTransit() {
        return transit;
    }

    public void setTransit(String transit) {
        this.transit = transit;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * Overrides BannerInfo so the image URL comes from the img field, passed through
     * DefaultV.stringV before it is returned.
     */
    @Override
    public String getImgUrl() {
        return DefaultV.stringV(img);
    }

    /**
     * Stores into img, the same field getImgUrl reads, so the value set here is what getImgUrl
     * later returns after DefaultV.stringV.
     */
    @Override
    public void setImgUrl(String img) {
        this.img = img;
    }

    public String getLink() {
        return DefaultV.stringV(link);
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getSorted() {
        return DefaultV.stringV(sorted);
    }

    public void setSorted(String sorted) {
        this.sorted = sorted;
    }

    public String getRelateType() {
        return DefaultV.stringV(relateType);
    }

    public void setRelateType(String relateType) {
        this.relateType = relateType;
    }

    public String getSportType() {
        return DefaultV.stringV(sportType);
    }

    public void setSportType(String sportType) {
        this.sportType = sportType;
    }

    public String getMediaType() {
        return DefaultV.stringV(mediaType);
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getClient() {
        return DefaultV.stringV(client);
    }

    public void setClient(String client) {
        this.client = client;
    }

    public String getTitle() {
        return DefaultV.stringV(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRedirectType() {
        return DefaultV.stringV(redirectType);
    }

    public void setRedirectType(String redirectType) {
        this.redirectType = redirectType;
    }
}
