/*
 * Holds one article detail payload mapped by Gson: a main ArticleBean, a list of further
 * ArticleBean entries, parsed HTML data and an empty flag. Every setter returns this, so calls
 * such as setNews(a).setEmpty(false) can be chained.
 */
package com.dq17.ballworld.information.data;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.common.webview.HtmlParseData;

import java.util.List;

public class ArticleDetailBean {

    @SerializedName("news")
    private ArticleBean news;

    @SerializedName("currentNews")
    private List<ArticleBean> currentNews;

    @SerializedName("htmlParseData")
    private HtmlParseData htmlParseData;

    /**
     * Starts as false, and Gson leaves it false when the JSON has no "empty" key.
     */
    @SerializedName("empty")
    private boolean empty = false;

    public ArticleBean getNews() {
        return news;
    }

    public ArticleDetailBean setNews(ArticleBean news) {
        this.news = news;
        return this;
    }

    public List<ArticleBean> getCurrentNews() {
        return currentNews;
    }

    public ArticleDetailBean setCurrentNews(List<ArticleBean> currentNews) {
        this.currentNews = currentNews;
        return this;
    }

    public HtmlParseData getHtmlParseData() {
        return htmlParseData;
    }

    public ArticleDetailBean setHtmlParseData(HtmlParseData htmlParseData) {
        this.htmlParseData = htmlParseData;
        return this;
    }

    public boolean isEmpty() {
        return empty;
    }

    /**
     * A caller can mark a result as holding no content without clearing the other fields.
     */
    public ArticleDetailBean setEmpty(boolean empty) {
        this.empty = empty;
        return this;
    }
}
