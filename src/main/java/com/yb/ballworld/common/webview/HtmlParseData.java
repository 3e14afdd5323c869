/*
 * A plain holder filled through its setters and read by HtmlWebView; only imgs has a default, so
 * the other fields stay null until they are set.
 */
package com.yb.ballworld.common.webview;

import java.util.ArrayList;
import java.util.List;

/**
 * An article body ready to show: title, publisher, publish time, the body html and its pictures.
 * TYPE_IMG marks a tap on a picture in OnElementClickListener.
 */
public class HtmlParseData {
    /**
     * The type value HtmlWebView passes with every picture tap.
     */
    public static final int TYPE_IMG = 2;
    private String detailTitle;
    private String publisher;
    private String publishTime;
    private String html;
    private List<String> imgs = new ArrayList<>();

    public String getDetailTitle() {
        return detailTitle;
    }

    public void setDetailTitle(String detailTitle) {
        this.detailTitle = detailTitle;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public List<String> getImgs() {
        // Returns the held list itself. Its order must match the img tags of the html, because
        // HtmlWebView maps tap indexes onto it.
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        // Null becomes a new empty list, so getImgs never returns null; a list that is given is
        // kept, not copied.
        this.imgs = imgs == null ? new ArrayList<>() : imgs;
    }
}
