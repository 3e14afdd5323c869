/*
 * Shows web content with JavaScript, DOM storage and sound-on autoplay enabled, keeping page
 * navigation inside the view.
 */
package com.yb.ballworld.common.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The web view of a live room's match animation: scripts and storage on, links stay inside.
 */
public class LiveWebview extends WebView {

    public LiveWebview(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public LiveWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        // Lets page media start playing without a tap first.
        getSettings().setMediaPlaybackRequiresUserGesture(false);
        // A plain WebViewClient makes followed links load in this view rather than opening an
        // external browser.
        setWebViewClient(new WebViewClient());
    }
}
