/*
 * Follows a banner tap into WebActivity and then drives the page's JavaScript bridge directly.
 * openBannerPage builds a bare host activity and lets BannerClickManager start WebActivity, then
 * builds that activity from the started intent. It returns the CommonJsInterface registered as
 * publicInterfaceJs and sets the page and web fields the tests read afterwards. Each bridge call
 * is checked by the intent it starts or by the javascript: URL it loads back into the WebView.
 */
package com.yb.ballworld.baselib.web;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.entity.TaskIntegralEvent;
import com.yb.ballworld.baselib.web.interact.CommonJsInterface;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.utils.BannerClickManager;


import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import testsupport.BackendRule;

/** A banner opens a web page in WebActivity; the page's calls on its JS bridge reach the app. */
@RunWith(RobolectricTestRunner.class)
public class WebJsBridgeTest {
    @org.junit.Rule public BackendRule backend = new BackendRule("backend/fw");

    /**
     * Both fields are set by openBannerPage, so every test must call it before reading them.
     */
    private WebActivity page;
    private WebView web;

    /** A banner linking to a web page (relateType 5) opens it in WebActivity; returns the page's bridge. */
    private CommonJsInterface openBannerPage() {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String url = BaseHttpApi.getBaseUrl() + "/h5/act.html";
        // relateType "5" is the web-page case, so the next started activity is WebActivity
        // carrying url. The last argument, the title, reappears later in the share text.
        BannerClickManager.bannerJump(home, "5", "1", url, "", "", "活动");
        page = Robolectric.buildActivity(WebActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Idling the main looper lets the page issue its load before the loaded URL is read back.
        ShadowLooper.idleMainLooper();
        web = page.findViewById(R.id.baseWebView);
        // The WebView shadow keeps only the latest loaded URL, and later javascript: callbacks
        // replace it, so each check reads it right after its trigger.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        return (CommonJsInterface) shadowOf(web).getJavascriptInterface("publicInterfaceJs");
    }

    @Test
    public void pageOpensRouteSharesLogsInAndCloses() {
        CommonJsInterface js = openBannerPage();

        js.goToNewsDetailById(1, "n100");
        Intent news = shadowOf(page).getNextStartedActivity();
        assertEquals("n100", news.getStringExtra("NEWS_ID"));
        assertTrue(news.getComponent().getClassName().endsWith("NewsTextDetailActivity"));

        // The shared text is the banner title followed by the link. Idling 600 ms of main-looper
        // time lets the page be told through shareSuccessFun.
        js.goToShare("https://s.example/act");
        Intent chooser = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals("活动 https://s.example/act", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals("javascript:shareSuccessFun()", shadowOf(web).getLastLoadedUrl());

        // login from the page: the bridge observes KEY_UserLoginSuccess on the page's lifecycle (LiveEventBus)
        js.login("onLogin");
        // login opens a login screen for a result; the page's callback fires only when the success
        // event is posted on the bus.
        assertTrue(shadowOf(page).getNextStartedActivityForResult().intent.getComponent().getClassName().contains("Login"));
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).post(new UserInfo());
        ShadowLooper.idleMainLooper();
        // The callback name given to login is invoked with "1" once the login event arrives.
        assertEquals("javascript:onLogin(\"1\")", shadowOf(web).getLastLoadedUrl());

        js.finishPage();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aPayLinkWithoutItsAppLeavesThePageOpen() {
        openBannerPage();
        // checkActivities(true) makes startActivity throw when no activity resolves the intent, as
        // on a device without the app.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).checkActivities(true); // no app takes weixin:// links
        android.net.Uri pay = android.net.Uri.parse("weixin://wap/pay?prepayid=1");
        // true means the WebView does not load the link itself; the page stays open even though
        // the start failed.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, new android.webkit.WebResourceRequest() {
            public android.net.Uri getUrl() { return pay; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        }));
        assertFalse(page.isFinishing());
    }

    @Test
    public void pageCallsCheckTheirInput() {
        CommonJsInterface js = openBannerPage();
        // An empty first argument starts no screen.
        js.goMatchDetail("", "1");
        assertNull(shadowOf(page).getNextStartedActivity());
        // payAI with an empty first argument ends in the toast checked below and sends no POST to
        // the backend.
        js.payAI("", "1");
        ShadowLooper.idleMainLooper();
        assertEquals("网络不可用", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests().stream().noneMatch(r -> "POST".equals(r.method)));
        List<TaskIntegralEvent> tabs = new ArrayList<>();
        // The observer is attached before toMainPage so the event it posts is caught.
        LiveEventBus.get("KEY_TASK_INTEGRAL_EVENT", TaskIntegralEvent.class).observeForever(tabs::add);
        // Tab index 3 maps to MainTab.MATERIAL, and the page finishes after posting it.
        js.toMainPage(3);
        ShadowLooper.idleMainLooper();
        assertTrue(page.isFinishing());
        assertEquals(com.yb.ballworld.common.utils.NavigationUtils.MainTab.MATERIAL, tabs.get(0).type);
    }
}
