package com.yb.ballworld.common.sharesdk;

import java.io.Serializable;

/**
 * What to share: title, the link under the title, text, image and page url, plus the id and url
 * type (1 news, 2 post, 3 community post ...) that the short-link request and the share count
 * need. The status flags choose the extra tiles of the share sheet.
 */
public class ShareSdkParamBean implements Serializable {
    private String title;
    private String titleUrl;
    private String text;
    private String imageUrl;
    private String url;
    private String id;
    private String urlType;
    private int type;
    private boolean statistics;
    private boolean selfStatus;
    private boolean adminStatus;
    private boolean copyStatus;
    private boolean douWordStatus;
    private boolean qrCodeStatus;
    private String shareUrl;
    private String shareContent;

    public ShareSdkParamBean(String title, String titleUrl, String text, String imageUrl, String url) {
        this.title = title;
        this.titleUrl = titleUrl;
        this.text = text;
        this.imageUrl = imageUrl;
        this.url = url;
    }

    public ShareSdkParamBean(String title, String titleUrl, String text, String imageUrl, String url, Object id, String urlType) {
        this(title, titleUrl, text, imageUrl, url);
        this.id = id == null ? null : String.valueOf(id);
        this.urlType = urlType;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public String getText() {
        return text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The link to share: the page url, else the title link.
     */
    public String getShareUrl() {
        if (shareUrl != null && !shareUrl.isEmpty()) return shareUrl;
        return url != null && !url.isEmpty() ? url : titleUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    /**
     * The text set by setShareContent, else title and link in one text, as copied or put into a
     * share word.
     */
    public String getShareContent() {
        if (shareContent != null && !shareContent.isEmpty()) return shareContent;
        String link = getShareUrl();
        return (title == null ? "" : title) + (link == null ? "" : " " + link);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrlType() {
        return urlType;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isStatistics() {
        return statistics;
    }

    public void setStatistics(boolean statistics) {
        this.statistics = statistics;
    }

    public boolean isSelfStatus() {
        return selfStatus;
    }

    public void setSelfStatus(boolean selfStatus) {
        this.selfStatus = selfStatus;
    }

    public boolean isAdminStatus() {
        return adminStatus;
    }

    public void setAdminStatus(boolean adminStatus) {
        this.adminStatus = adminStatus;
    }

    public boolean isCopyStatus() {
        return copyStatus;
    }

    public void setCopyStatus(boolean copyStatus) {
        this.copyStatus = copyStatus;
    }

    public boolean isDouWordStatus() {
        return douWordStatus;
    }

    public void setDouWordStatus(boolean douWordStatus) {
        this.douWordStatus = douWordStatus;
    }

    public boolean isQrCodeStatus() {
        return qrCodeStatus;
    }

    public void setQrCodeStatus(boolean qrCodeStatus) {
        this.qrCodeStatus = qrCodeStatus;
    }
}
