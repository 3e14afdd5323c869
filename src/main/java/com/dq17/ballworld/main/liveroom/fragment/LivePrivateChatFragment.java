/*
 * Shows the live room's private chat as a web page. The arguments switch off back and swipe-back,
 * initData reads the link cached in SpUtil under "serviceLinke" and loads it, and loadUrl skips
 * empty links and loads only when checkEnableLoad allows.
 */
package com.dq17.ballworld.main.liveroom.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.yb.ballworld.baselib.web.WebNavFragment;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.main.R;

/**
 * 直播页面--私聊
 */
public class LivePrivateChatFragment extends WebNavFragment {

    private PlaceholderView placeholder_web;

    public static LivePrivateChatFragment newInstance() {
        LivePrivateChatFragment fragment = new LivePrivateChatFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("KEY_WEB_BACK", false);
        bundle.putBoolean("KEY_WEB_SWIPE_BACK", false);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean isOverridePage() {
        return true;
    }

    @Override
    protected boolean isShowBackIcon() {
        return false;
    }

    @Override
    protected void initData() {
        placeholder_web = findViewById(R.id.placeholder_web);
        //从本地缓存读取链接
        String url = SpUtil.getString("serviceLinke");
        setWebUrl(url);
        loadUrl(url);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder_web;
    }

    @Override
    public void loadUrl(String url) {
        // A null or empty URL returns at once, so with no cached link the web view is never
        // loaded; the checkEnableLoad check from the base class gates the rest.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (checkEnableLoad()) {
            getWebView().loadUrl(url);
        }
    }
}
