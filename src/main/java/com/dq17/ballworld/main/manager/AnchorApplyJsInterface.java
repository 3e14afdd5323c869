/*
 * Exposes the page's native actions through the bridge name "android_Js". init supplies the
 * Context that every action targets and the WebView that every action is posted through.
 * getAnchorApplySaveParams is the only method that answers directly. Every other method runs only
 * if a WebView was given, and then only if the Context is the right activity type at the moment
 * the posted runnable runs.
 */
package com.dq17.ballworld.main.manager;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dq17.ballworld.main.anchor.activity.AnchorApplyWebActivity;
import com.ralnoria.util.ToastUtils;
import com.yb.ballworld.baselib.web.provider.AnchorApplyJsProvider;
import com.yb.ballworld.common.base.BaseActivity;
import com.yb.ballworld.common.manager.LoginManager;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * Script bridge of the anchor application page (JS type 204). Calls come on a background thread
 * and are handed to the UI thread; page actions go to the hosting AnchorApplyWebActivity.
 */
@Route(path = "/LIVE/AnchorApplyJsInterface")
public class AnchorApplyJsInterface implements AnchorApplyJsProvider {
    /**
     * Set by every init overload. It decides which activity the page actions reach, and routes
     * opened by forward and login use it as their navigation context.
     */
    private Context mContext;
    /**
     * Only the two- and three-argument init set this. After the one-argument init alone, ui drops
     * every action.
     */
    private WebView webView;

    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public void init(Context context, WebView webView) {
        init(context);
        this.webView = webView;
    }

    @Override
    public void init(Context context, WebView webView, LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is ignored.
        init(context, webView);
    }

    @Override
    public String getName() {
        // The name returned to whoever registers this object on the WebView.
        return "android_Js";
    }

    /**
     * Posting to the WebView runs r on the thread that owns its views. When webView is null the
     * action is discarded without any error.
     */
    private void ui(Runnable r) {
        if (webView != null) webView.post(r);
    }

    /**
     * Returns null unless mContext is the apply activity. Callers check it inside each posted
     * runnable, so a mismatched host makes the action a silent no-op.
     */
    private AnchorApplyWebActivity applyActivity() {
        return mContext instanceof AnchorApplyWebActivity ? (AnchorApplyWebActivity) mContext : null;
    }

    private BaseActivity activity() {
        return mContext instanceof BaseActivity ? (BaseActivity) mContext : null;
    }

    /** The signed-in user's token and id, which the page sends with the application. */
    @Override
    @JavascriptInterface
    public String getAnchorApplySaveParams() {
        // Builds {"token":…,"userId":…} on the bridge thread itself, because the page needs the
        // value back at once. If building the JSON fails, the page gets an empty string, so no
        // exception reaches the script.
        try {
            return new JSONObject().put("token", LoginManager.getToken()).put("userId", LoginManager.getUid()).toString();
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    @JavascriptInterface
    public void setPageTitle(String ptTitle) {
        ui(() -> {
            if (applyActivity() != null) applyActivity().setPageTitle(ptTitle);
        });
    }

    @Override
    @JavascriptInterface
    public void showToastMsgShort(String msg) {
        ui(() -> ToastUtils.showToast(msg));
    }

    @Override
    @JavascriptInterface
    public void showToastMsgLong(String msg) {
        ui(() -> ToastUtils.showLong(msg));
    }

    @Override
    @JavascriptInterface
    public void forward(String path) {
        // Same as the two-argument form with no extras.
        forward(path, null);
    }

    /** Opens a route; the members of the JSON object go along as string extras. */
    @Override
    @JavascriptInterface
    public void forward(String path, String jsonObject) {
        // A null or empty path returns before anything is posted.
        if (TextUtils.isEmpty(path)) return;
        ui(() -> {
            Postcard postcard = ARouter.getInstance().build(path);
            // Malformed JSON fails in the JSONObject constructor and is only logged. The route
            // still opens, but with no extras.
            try {
                if (!TextUtils.isEmpty(jsonObject)) {
                    JSONObject json = new JSONObject(jsonObject);
                    for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                        String key = it.next();
                        // Each value is sent in string form. For example, {"id":5} arrives as
                        // extra "id" with value "5".
                        postcard.withString(key, json.optString(key));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            postcard.navigation(mContext);
        });
    }

    @Override
    @JavascriptInterface
    public void setOnBackPressed(String callBack) {
        ui(() -> {
            if (applyActivity() != null) applyActivity().setOnBackPressed(callBack);
        });
    }

    @Override
    @JavascriptInterface
    public void back() {
        ui(() -> {
            if (applyActivity() != null) {
                // The page's callback is cleared before the press, so this back runs with no page
                // callback registered.
                applyActivity().setOnBackPressed(null);
                applyActivity().onBackPressed();
            }
        });
    }

    @Override
    @JavascriptInterface
    public void runCamera(String fileName) {
        ui(() -> {
            // fileName is passed unchanged to the activity's camera starter. runAlbum does the
            // same for the album.
            if (applyActivity() != null) applyActivity().startOpenCamera(fileName);
        });
    }

    @Override
    @JavascriptInterface
    public void runAlbum(String fileName) {
        ui(() -> {
            if (applyActivity() != null) applyActivity().startOpenAlbum(fileName);
        });
    }

    @Override
    @JavascriptInterface
    public void showDialogLoading() {
        ui(() -> {
            // The loading methods only need a BaseActivity, so they work in any host of that type,
            // not just the apply activity.
            if (activity() != null) activity().showDialogLoading();
        });
    }

    @Override
    @JavascriptInterface
    public void hideDialogLoading() {
        ui(() -> {
            if (activity() != null) activity().hideDialogLoading();
        });
    }

    @Override
    @JavascriptInterface
    public void showPageLoading() {
        ui(() -> {
            if (activity() != null) activity().showPageLoading();
        });
    }

    @Override
    @JavascriptInterface
    public void hidePageLoading() {
        ui(() -> {
            if (activity() != null) activity().hidePageLoading();
        });
    }

    @Override
    @JavascriptInterface
    public void login() {
        // Opens the login route with no extras, unlike the reward dialog, which also sends a
        // channel value.
        ui(() -> ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(mContext));
    }
}
