/*
 * setDocHtml wraps the body between HEAD and TAIL and loads it. The script in TAIL calls onImage
 * through the "bridge" interface that the constructor registers, and onImage maps the tag index
 * onto data's picture list.
 */
package com.yb.ballworld.common.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * Shows an article body (HtmlParseData) scaled to the screen; a tap on a picture goes to the
 * OnElementClickListener with the picture's url, TYPE_IMG, its index and all pictures.
 */
public class HtmlWebView extends WebView {
    /**
     * The viewport and the CSS fit the page to the screen width and keep pictures from overflowing
     * it.
     */
    private static final String HEAD = "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
            + "<style>img{max-width:100%;height:auto}body{margin:0;word-wrap:break-word}</style></head><body>";
    /**
     * Each img gets a click handler bound to its own index through a function wrapper; with a
     * plain var loop, every handler would see the final value.
     */
    private static final String TAIL = "<script>var is=document.getElementsByTagName('img');"
            + "for(var i=0;i<is.length;i++){(function(n){is[n].onclick=function(){bridge.onImage(n);}})(i);}</script></body></html>";
    private OnElementClickListener listener;
    private HtmlParseData data;

    public HtmlWebView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public HtmlWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        // The name "bridge" must match the name the script in TAIL calls, and JavaScript must be
        // on for that script to run.
        addJavascriptInterface(this, "bridge");
    }

    public void setOnElementClick(OnElementClickListener listener) {
        this.listener = listener;
    }

    public void setDocHtml(HtmlParseData data) {
        this.data = data;
        String body = data == null || data.getHtml() == null ? "" : data.getHtml();
        loadDataWithBaseURL(null, HEAD + body + TAIL, "text/html", "UTF-8", null);
    }

    @JavascriptInterface
    public void onImage(int index) {
        // The index counts img tags in document order, so it only works when getImgs lists the
        // pictures in that order; out-of-range indexes are ignored.
        if (listener == null || data == null || index < 0 || index >= data.getImgs().size()) return;
        // JavascriptInterface calls arrive on a WebView background thread, so the listener is
        // posted to the UI thread.
        post(() -> listener.onElementClick(data.getImgs().get(index), HtmlParseData.TYPE_IMG, index, data.getImgs()));
    }

    /**
     * Empties the page and stops loading before the view is dropped.
     */
    public void clearWebView() {
        stopLoading();
        loadDataWithBaseURL(null, "", "text/html", "UTF-8", null);
        clearHistory();
        removeAllViews();
    }
}
