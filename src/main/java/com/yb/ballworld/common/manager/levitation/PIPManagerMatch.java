package com.yb.ballworld.common.manager.levitation;

import com.yb.ballworld.common.webview.MatchWebView;

/**
 * Picture-in-picture of a match page: its player (controller LivePIPViewMatch) or its animation
 * web view moves into the floating window.
 */
public class PIPManagerMatch extends PIPManager {
    private static final PIPManagerMatch INSTANCE = new PIPManagerMatch();

    public static PIPManagerMatch getInstance() {
        return INSTANCE;
    }

    public boolean show(String vid, MatchWebView webView) {
        if (webView == null) return false;
        return show(vid, webView, null);
    }
}
