/*
 * Shows a private-chat web page inside a web fragment. newInstance puts the URL and two false back
 * flags into the arguments. initData looks up the placeholder and picks a URL, falling back to the
 * configured private link when none was passed, then records that URL and loads it. loadUrl
 * applies the same fallback again, returns without loading when both sources are empty, and loads
 * only when checkEnableLoad allows it.
 */
package com.yb.ballworld.main.liveroom.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.yb.ballworld.baselib.web.WebNavFragment;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.config.anchor.AnchorDetailConfig;
import com.yb.ballworld.main.R;


public class LivePrivateChatFragment extends WebNavFragment {
    private PlaceholderView placeholder_web;

    /**
     * The URL goes into the arguments; initData falls back to the configured private link when it is empty.
     */
    public static LivePrivateChatFragment newInstance(String webUrl) {
        LivePrivateChatFragment fragment = new LivePrivateChatFragment();

        Bundle args = new Bundle();
        args.putBoolean("KEY_WEB_BACK", false);
        args.putBoolean("KEY_WEB_SWIPE_BACK", false);
        args.putString("KEY_WEB_URL", webUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        getPageActivity().getWindow().findViewById(android.R.id.content);

    }

    @Override
    protected void initData() {
        super.initData();

        // The placeholder is only looked up here, after super.initData, so getPlaceholderView
        // returns null before initData has run.
        placeholder_web = (PlaceholderView) findViewById(R.id.placeholder_web);

        // Loads the URL passed to newInstance, or the configured link when none was passed.
        String privateLink = getArguments() != null ? getArguments().getString("KEY_WEB_URL") : null;
        if (TextUtils.isEmpty(privateLink)) {
            privateLink = AnchorDetailConfig.getPrivateLink();
        }
        // The resolved URL is recorded through setWebUrl before it is loaded, so the stored URL
        // and the loaded URL are the same.
        setWebUrl(privateLink);
        loadUrl(privateLink);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder_web;
    }

    @Override
    public void loadUrl(String webUrl) {
        // 未传地址时回退到配置中的私聊链接
        if (TextUtils.isEmpty(webUrl)) {
            webUrl = AnchorDetailConfig.getPrivateLink();
        }

        // When both the passed URL and the configured link are empty, the method returns quietly:
        // nothing loads and no error is raised.
        if (TextUtils.isEmpty(webUrl)) {
            return;
        }

        // checkEnableLoad decides whether the web view actually loads the page; if it returns
        // false, the URL is dropped.
        if (checkEnableLoad()) {
            getWebView().loadUrl(webUrl);
        }
    }

    @Override
    protected boolean isOverridePage() {
        return true;
    }

    @Override
    protected boolean isShowBackIcon() {
        return false;
    }
}
