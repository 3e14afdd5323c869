/*
 * Lets page scripts in a WebView drive native behavior: opening native screens by router path or
 * by class name, reading the logged-in user, following and unfollowing, sharing, paying and saving
 * a base64 image. One of the init overloads must run before any bridge method, because they all
 * read mContext. The overload that takes an owner stores lifecycle before delegating, so that
 * init(Context) can subscribe to login events and follow/unFollow can bind their callbacks.
 * Results reach the page by loading a javascript: URL on the stored WebView that calls a named
 * function, either with a JSON string from responseJson or with no arguments. mHandler moves
 * toasts, the loading dialog and reloads onto the main thread, since bridge methods are invoked on
 * a WebView background thread.
 */
package com.yb.ballworld.baselib.web.interact;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralnoria.util.ToastUtils;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.anchor.AnchorRecordBean;
import com.yb.ballworld.base.utils.launcher.entity.MatchLibDetailParams;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.baselib.utils.JsonUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.web.WebActivity;
import com.yb.ballworld.cast.util.NetUtil;
import com.yb.ballworld.common.base.BaseActivity;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.glide.utils.ImageUtils;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.sharesdk.system.SystemShareUtil;
import com.yb.ballworld.common.utils.BannerClickManager;
import com.yb.ballworld.common.utils.NavigationUtils;
import com.yb.ballworld.common.vm.CommonHttpApi;
import com.yb.ballworld.information.data.LiveVideoParams;
import com.yb.ballworld.launcher.entity.LiveParams;
import com.yb.ballworld.routerApi.IUserProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 原生与js公共交互类
 */
public class CommonJsInterface implements BaseJsInterfaceProvider {
    /**
     * Context given to init; most bridge methods cast it to Activity or BaseActivity before using
     * it.
     */
    private Context mContext;
    /**
     * Looked up through the router on the first follow or unFollow and then reused; if the lookup
     * yields null, those calls return without doing anything.
     */
    private IUserProvider userProvider;
    /**
     * Set only by the three-argument init; while null, no login observer is registered and
     * follow/unFollow return early.
     */
    private LifecycleOwner lifecycle;
    /**
     * Page function name recorded by login(); it is called with the argument "1" on each
     * login-success event, and a later login() call replaces it.
     */
    private String loginCallback;
    /**
     * Bound to the main looper so posted UI work runs there, whichever thread calls the bridge.
     */
    private Handler mHandler;
    /**
     * Target of every script callback and of the reload after a purchase; null when only
     * init(Context) ran, in which case callbacks are skipped.
     */
    private WebView mWebView;
    private WebTiltleListener listener;
    private Gson gson;

    public CommonJsInterface() {
        gson = new Gson();
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void init(Context context, WebView webView) {
        this.mWebView = webView;
        init(context);
    }

    @Override
    public void init(Context context, WebView webView, LifecycleOwner owner) {
        // The owner is stored first because init(Context), reached at the end of this chain,
        // checks it to decide whether to observe login events.
        this.lifecycle = owner;
        init(context, webView);
    }

    /**
     * @description 跳转新的web页面
     */
    @JavascriptInterface
    public void goNextWebActivity(String url) {
        try {
            WebActivity.start(mContext, url, "", true, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @description 跳转素材页面
     */
    @JavascriptInterface
    public void goYouLiaoPage() {
        // Index 3 maps to the MATERIAL tab in toMainPage, so this also finishes the current
        // activity.
        toMainPage(3);
    }

    /**
     * @description 根据新闻id查看详情
     * 1 文字，其他进入资讯详情
     */
    @JavascriptInterface
    public void goToNewsDetailById(int mediaType, String newsId) {
        try {
            String router = "";
            // Only mediaType 1 opens the text detail page; every other value, including 0 or a
            // negative number, opens the general detail page.
            if (mediaType == 1) {
                router = "/INFORMATION/NewsTextDetailActivity";
            } else {
                router = "/INFORMATION/InformationDetailActivity";
            }
            ARouter.getInstance()
                    .build(router)
                    .withString("NEWS_ID", newsId)
                    .withBoolean("NEWS_TYPE", true)
                    .withString("IS_REVIEW", "2")
                    .navigation(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @description 根据banner跳转
     */
    @JavascriptInterface
    public void goToModuleByBanner(String relateType, String redirectType, String link, String sportType, String mediaType) {
        try {
            // A context that is not an Activity throws ClassCastException here; it is caught and
            // printed, and no jump happens.
            BannerClickManager.bannerJump((Activity) mContext, relateType, redirectType, link, sportType, mediaType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @description 赛事资料库详情
     */
    @JavascriptInterface
    public void goMatchDataBaseDetail(int sportType, String leagueId, String seasonId) {
        try {
            // Unlike most methods here, this navigates without passing mContext.
            ARouter.getInstance().build("/SCORE/MatchLibDetailActivity")
                    .withSerializable("params", new MatchLibDetailParams(sportType, leagueId, seasonId))
                    .navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @description 赛事详情
     */
    @JavascriptInterface
    public void goMatchDetail(String matchId, String sportType) {
        try {
            // Both ids must be non-empty, otherwise the call does nothing; the strings are then
            // converted with StringParser.toInt.
            if (TextUtils.isEmpty(matchId) || TextUtils.isEmpty(sportType)) {
                return;
            }
            RouterIntent.startMatchDetailActivity(mContext, StringParser.toInt(matchId), StringParser.toInt(sportType), "直播");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @description 赛事资料库
     */
    @JavascriptInterface
    public void goMatchDataBase(String sportType) {
        try {
            // An empty sportType ends the call without navigation.
            if (TextUtils.isEmpty(sportType)) {
                return;
            }
            ARouter.getInstance()
                    .build("/SCORE/MatchLibActivity")
                    .withInt("sportType", StringParser.toInt(sportType)).navigation((Activity) mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @description 用户信息
     */
    @JavascriptInterface
    public String getUserInfo() {
        JSONObject jsonObject;
        // Starts empty, so if building the JSON throws, the page receives "" rather than a partial
        // object.
        String resultJson = "";
        try {
            jsonObject = new JSONObject();
            String token = LoginManager.getToken();
            UserInfo userInfo = LoginManager.getUserInfo();
            // User fields are added only when a user object exists; without one, the JSON carries
            // just the token key.
            if (userInfo != null) {
                jsonObject.put("areaNo", userInfo.getAreaNo());
                jsonObject.put("phone", LoginManager.getPhoneNum());
                jsonObject.put("userId", userInfo.getUid());
                jsonObject.put("client_type", "android");
                // The token from LoginManager takes priority; the user object's token is used only
                // when that one is empty.
                if (TextUtils.isEmpty(token)) {
                    token = userInfo.getToken();
                }
            }
            jsonObject.put("token", token);
            resultJson = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultJson;
    }

    /**
     * @description 关闭当前页面
     */
    @JavascriptInterface
    public void finishPage() {
        try {
            // The null check guards against calls made before init; a non-Activity context is
            // caught as an exception.
            if (mContext != null) {
                ((Activity) mContext).finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @description 跳转主页面对应tab(赛事/资讯/直播/素材/个人中心)
     */
    @JavascriptInterface
    public void toMainPage(int tabIndex) {
        try {
            if (mContext != null) {
                ((Activity) mContext).finish();
                String tab = "";
                // Indices 0 to 4 map to MATCH, INFO, LIVE, MATERIAL and USER; any other index
                // leaves tab empty, so for example toMainPage(7) still calls toMain("").
                switch (tabIndex) {
                    case 0:
                        tab = NavigationUtils.MainTab.MATCH;
                        break;
                    case 1:
                        tab = NavigationUtils.MainTab.INFO;
                        break;
                    case 2:
                        tab = NavigationUtils.MainTab.LIVE;
                        break;
                    case 3:
                        tab = NavigationUtils.MainTab.MATERIAL;
                        break;
                    case 4:
                        tab = NavigationUtils.MainTab.USER;
                        break;
                }
                NavigationUtils.toMain(tab);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @description 登录
     */
    @JavascriptInterface
    public void login(String callback) {
        try {
            // The callback is stored even when the user is already logged in; in that case no
            // login screen opens and nothing is called back until a later login-success event.
            loginCallback = callback;
            if (!LoginManager.isLogin()) {
                // Opens the login screen for a result, passing 3000 as the request code.
                ARouter.getInstance()
                        .build("/USER/LoginRegisterActivity")
                        .navigation((Activity) mContext, 3000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @description 关注达人
     */
    @JavascriptInterface
    public void follow(String targetUserID,String callback) {
        if (this.userProvider == null) {
            this.userProvider = (IUserProvider) ARouter.getInstance().build("/USER/info_http_api_provider").navigation();
        }
        // Both the provider and a lifecycle owner are required, because the callback below is
        // bound to that owner.
        if(this.userProvider == null || lifecycle == null){
            return;
        }

        // On success the page gets code 200, msg "操作成功" and the server response as data; on
        // failure the message fills both msg and data, e.g. onFailed(500, "x") gives code 500 with
        // msg and data both "x".
        this.userProvider.follow(targetUserID, new LifecycleCallback<String>(lifecycle) {
            @Override
            public void onSuccess(String response) {
                try {
                    String json = responseJson(200, "操作成功", response);
                    requestCallback(callback,json);
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailed(int errCode, String msg) {
                try {
                    String json = responseJson(errCode, msg, msg);
                    requestCallback(callback,json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * @description 取消关注
     */
    @JavascriptInterface
    public void unFollow(String targetUserID,String callback) {
        if (this.userProvider == null) {
            this.userProvider = (IUserProvider) ARouter.getInstance().build("/USER/info_http_api_provider").navigation();
        }
        // Same preconditions as follow: a resolvable provider and a lifecycle owner.
        if(this.userProvider == null || lifecycle == null){
            return;
        }

        // Reports back in the same shape as follow, through the same callback function.
        this.userProvider.unFollow(targetUserID, new LifecycleCallback<String>(lifecycle) {
            @Override
            public void onSuccess(String response) {
                try {
                    String json = responseJson(200, "操作成功", response);
                    requestCallback(callback,json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int errCode, String msg) {
                try {
                    String json = responseJson(errCode, msg, msg);
                    requestCallback(callback,json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * @description 跳转直播详情
     * @param anchorId  主播id
     */
    @JavascriptInterface
    public void goLiveDetailPage(String anchorId) {
        try {
            Intent intent = new Intent();
            // The activity class is resolved by name through the application's loader class
            // factory; only ClassNotFoundException is caught here.
            intent.setClass(mContext, Class.forName(AppContext.getBaseApplication().getLoaderClassFactory().loadPCLiveActivity()));
            LiveParams params = new LiveParams();
            params.setAnchorId(anchorId);
            intent.putExtra("params", params);
            // NEW_TASK lets the start succeed even when mContext is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * @description 跳转回放详情
     * @param anchorId       主播id
     * @param userId         用户id
     * @param recordId       回放记录id
     * @param recordAddrStr  回放地址json
     */
    @JavascriptInterface
    public void goPlaybackPage(String anchorId, String userId, String recordId, String recordAddrStr) {
        try {
            // The record address JSON is parsed into RecordAddrBean for its playable URL; an empty
            // string gives an empty URL, and a parse failure lands in the catch, so no screen
            // opens.
            String playUrl = !TextUtils.isEmpty(recordAddrStr) ? JsonUtils.fromJson(recordAddrStr, AnchorRecordBean.RecordAddrBean.class).getCanPlayUrl() : "";
            LiveVideoParams params = new LiveVideoParams();
            params.setAnchorId(anchorId);
            params.setUserId(userId);
            params.setPlayUrl(playUrl);
            params.setRecordId(recordId);
            ARouter.getInstance()
                    .build("/LIVE/LiveVideoActivity")
                    .withSerializable("params", params)
                    .navigation(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @description 分享
     */
    @JavascriptInterface
    public void goToShare(String shareUrl) {
        try {
            SystemShareUtil.shareForResultText(mContext, BaseCommonConstant.Share_To, "活动",shareUrl);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs in finally, so shareSuccessFun is called 500 ms later whether or not the share
            // sheet opened, regardless of what the user did in it.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestCallback("shareSuccessFun");
                }
            },500);
        }
    }

    /**
     * @description app用户id
     */
    @JavascriptInterface
    public String getAPPUserId() {
        // Appending "" turns the uid into its string form for the page.
        return LoginManager.getUid() + "";
    }

    /**
     * @description AI 解盘/预测
     * @param title  标题
     */
    @JavascriptInterface
    public void getAITitle(String title) {
        // The title is dropped unless a listener was set through setWebTiltleListener.
        if (listener != null) {
            listener.getWebTitle(title);
        }
    }
    /**
     * @description AI 解盘/预测中，购买
     * @param amount    购买金额
     * @param payType   购买的货币类型
     */
    @JavascriptInterface
    public void payAI(String amount, String payType) {
        // The same network toast is shown when amount or payType is empty, and in every such case
        // no request is sent.
        if (!NetUtil.isNetAvailable(mContext)
                || TextUtils.isEmpty(amount) || TextUtils.isEmpty(payType)) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToast("网络不可用");
                }
            });
            return;
        }
        // The loading dialog is posted before the request starts; each outcome below hides it
        // again.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ((BaseActivity)mContext).showDialogLoading();
            }
        });
        CommonHttpApi api = new CommonHttpApi();
        // Both strings are parsed with Integer.valueOf, payType passed first and amount second.
        api.postPayFkRed(Integer.valueOf(payType), Integer.valueOf(amount), new ApiCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // Toast, reload and dialog hiding run on the main thread; the reload lets the page
                // show the purchased content.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast("购买成功");
                        mWebView.reload();
                        ((BaseActivity)mContext).hideDialogLoading();
                    }
                });
            }

            @Override
            public void onFailed(final int errCode,final String msg) {
                // The server message is shown in every failure; one specific error code
                // additionally opens the wallet screen.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(msg);
                        ((BaseActivity)mContext).hideDialogLoading();
                        if(errCode==31008){//余额不足
                            ARouter.getInstance().build("/USER/WalletActivity").navigation(mContext);
                        }
                    }
                });

            }
        });
    }

    private boolean hasPermissions(Context context) {
        String[] permissions = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        // Both storage permissions must be granted for the save to proceed.
        return EasyPermissions.hasPermissions(context, permissions);
    }

    private void saveImage(String base64) {
        if (hasPermissions(mContext)) {
            try {
                if (mContext != null && !TextUtils.isEmpty(base64)) {
                    // Strips a data-URL prefix up to the first comma, e.g.
                    // "data:image/png;base64,AAAA" becomes "AAAA"; with no comma indexOf gives -1
                    // and substring(0) keeps the whole string.
                    int i = base64.indexOf(",");
                    base64 = base64.substring(i+1);
                    // If the bytes are not an image the bitmap is null, the compress call then
                    // throws, and the outer catch shows the failure toast.
                    Bitmap bitmap = base64ToPicture(base64);
                    boolean resault = saveImageToGallery(mContext, bitmap);
                    if (resault) {
                        ToastUtils.showToast("保存成功");
                    } else {
                        ToastUtils.showToast("保存失败");
                    }
                } else {
                    ToastUtils.showToast("保存失败");
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showToast("保存失败");
            }
        } else {
            // Without the permissions, they are requested with request code 1204 and the image is
            // not saved; the page must call again after they are granted.
            EasyPermissions.requestPermissions((Activity) mContext, "这个应用程序需要申请以下权限", 1204,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * @description 保存图片/预览图片
     * @param base64    图片流
     */
    @JavascriptInterface
    public void goPreviewImage(String base64) {
        // Only delegates to saveImage; no preview is opened here.
        saveImage(base64);
    }

    public Bitmap base64ToPicture(String string) {
        // Invalid base64 text makes decode throw IllegalArgumentException, which reaches the
        // caller.
        byte[] bitmapArray = Base64.decode(string, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        return bitmap;
    }

    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        String filePath = ImageUtils.getImageSavePath(context);
        // The file name is the current time in milliseconds, so each save creates a new file.
        String fileName = System.currentTimeMillis() + ".png";
        File appDir = new File(filePath, fileName);
        try {
            // Creates the save directory on first use.
            if (!appDir.getParentFile().exists()) {
                appDir.getParentFile().mkdirs();
            }
            if (!appDir.exists()) {
                appDir.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(appDir);
            // The bitmap is encoded as JPEG at quality 80, and the result of compress alone
            // decides the return value.
            boolean isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            fos.close();
            Uri uri = Uri.fromFile(appDir);
            // 通知图库更新
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            // The scan broadcast makes the new file visible to gallery apps.
            context.sendBroadcast(intent);
            return isSuccess ? true : false;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only when an IOException occurs while writing.
        return false;
    }


    private void requestCallback(String callback, String json) {
        try {
            if (mWebView != null && !TextUtils.isEmpty(callback)) {
                // 参数作为JS字符串字面量转义传入
                mWebView.loadUrl("javascript:" + callback + "(" + JSONObject.quote(json) + ")");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestCallback(String callback) {
        try {
            if (mWebView != null && !TextUtils.isEmpty(callback)) {
                // Calls the named page function with no arguments; skipped when there is no
                // WebView or no name.
                mWebView.loadUrl("javascript:" + callback + "()");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the {code, msg, data} object passed to the follow callbacks, passing msg and data
     * through DefaultV.stringV first.
     */
    private String responseJson(int code, String msg, String data) {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("code", code);
            json.putOpt("msg", DefaultV.stringV(msg));
            json.putOpt("data", DefaultV.stringV(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }
    @Override
    public void init(Context context) {
        mContext = context;
        getUserInfo();
        // Without an owner there is nothing to bind an observer to, so login events are not
        // forwarded to the page.
        if(lifecycle == null){
            return;
        }
        // The observer is tied to the owner's lifecycle and fires on each login-success event
        // while it is observed.
        LiveEventBus.get("KEY_UserLoginSuccess",
                UserInfo.class).observe(lifecycle, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                if(!TextUtils.isEmpty(loginCallback)){
                    requestCallback(loginCallback, "1");
                }
            }
        });
    }

    public void setWebTiltleListener(WebTiltleListener l) {
        this.listener = l;
    }

    /**
     * Implemented by the screen that hosts the page, to receive titles sent through getAITitle.
     */
    public interface WebTiltleListener{
        public void getWebTitle(String title);
    }

    @Override
    public String getName() {
        return "publicInterfaceJs";
    }


}
