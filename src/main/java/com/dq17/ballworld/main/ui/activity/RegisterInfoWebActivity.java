/*
 * Hosts an H5 campaign page inside a RegisterInfoWebFragment. The static launcher opens the screen
 * only for a logged-in user and passes the anchor id, page URL and user id as extras.
 * getIntentData appends these to the URL and builds the fragment's argument bundle, which initView
 * then attaches. On back, the page is asked through JavaScript whether it handles navigation
 * itself; if not, a result event is posted on LiveEventBus and the screen closes. Other public
 * methods open the live room for the stored anchor id, copy text to the clipboard, and save a
 * Base64 image off the main thread.
 */
package com.dq17.ballworld.main.ui.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import com.ralnoria.util.ToastUtils;
import com.cjt2325.cameralibrary.util.FileUtil;
import com.dq17.ballworld.main.ui.fragment.RegisterInfoWebFragment;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.baserx.OnRxMainListener;
import com.yb.ballworld.common.baserx.OnRxSubListener;
import com.yb.ballworld.common.baserx.RxScheduler;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.launcher.LiveLauncher;
import com.yb.ballworld.launcher.entity.LiveParams;
import com.yb.ballworld.main.R;

import java.io.File;

/**
 * 活动落地页
 *
 */
public class RegisterInfoWebActivity extends SystemBarActivity {
    private ImageView ivBack;
    private RegisterInfoWebFragment webFragment;
    private Bundle bundle;
    private String hotAnchorId;

    /**
     * @param hotAnchorId        热门主播ID
     * @param activitiesUrl      H5页面地址
     * @param backWe             未使用
     */
    public static void toRegisterInfoWebActivity(Activity activity, String hotAnchorId, String activitiesUrl, boolean backWe) {
        // Without a logged-in user no screen opens at all, because the user id is part of the page
        // URL.
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo == null) {
            return;
        }
        Intent intent = new Intent(activity, RegisterInfoWebActivity.class);
        intent.putExtra("hotAnchorId", hotAnchorId);
        intent.putExtra("activitiesUrl", activitiesUrl);
        // The uid is turned into a String by concatenation, so getIntentData can read every extra
        // with getStringExtra.
        intent.putExtra("userId", userInfo.getUid() + "");
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.register_info_layout;
    }

    @Override
    protected void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        hotAnchorId = intent.getStringExtra("hotAnchorId");
        String userId = intent.getStringExtra("userId");
        String activitiesUrl = intent.getStringExtra("activitiesUrl");
        // The parameters start with "&", so activitiesUrl is expected to carry a query string
        // already. A missing extra appears as the text "null". For example, "p?a=1" with user 5
        // and anchor 9 becomes "p?a=1&chanel=1&userId=5&anchorId=9".
        String url = activitiesUrl + "&chanel=1&userId=" + userId + "&anchorId=" + hotAnchorId;
        bundle = new Bundle();
        // initView hands this bundle to the fragment as its arguments.
        bundle.putString("KEY_WEB_URL", url);
        bundle.putString("KEY_WEB_TITLE", "看球领现金,提现秒到账");
        bundle.putInt("KEY_WEB_JS_TYPE", 207);
    }

    @Override
    protected void initView() {
        ivBack = findView(R.id.ivBack);
        // Creation and commit are wrapped so that a failure here is only logged, and the activity
        // keeps running without page content.
        try {
            webFragment = new RegisterInfoWebFragment();
            webFragment.setArguments(bundle);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.flContainer, webFragment);
            transaction.commit();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void bindEvent() {
        if (ivBack != null) {
            // The back icon routes through onBackPressed, so it follows the same JavaScript
            // hand-off as the system back key.
            ivBack.setOnClickListener(v -> onBackPressed());
        }
    }

    @Override
    protected void initData() {

    }

    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(getStatusBarColor())
                .navigationBarColor(R.color.white)
                .init();
    }

    @Override
    public void onBackPressed() {
        // If the fragment was never created, the back key does nothing here.
        if (webFragment != null) {
            WebView webView = webFragment.getWebView();
            // The page is asked only when its load succeeded and has finished; in every other case
            // the result is posted and the screen closes at once.
            if (webView != null && webFragment.checkEnableLoad() && !webFragment.isLoading() && webFragment.isSuccess()) {
                // evaluateJavascript delivers the script result as JSON text, so a returned string
                // arrives wrapped in double quotes, which is why the comparison below includes the
                // quotes.
                webView.evaluateJavascript("javascript:toWebGoBack1()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        // The callback can arrive after the activity has begun finishing; in that
                        // case nothing more is done.
                        if (RegisterInfoWebActivity.this == null || RegisterInfoWebActivity.this.isFinishing()) {
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // "isProxy" means the page handles back navigation itself
                                    if ("\"isProxy\"".equals(value)) {
                                    } else {
                                        // Observers of KEY_H5_ACTIVITIES_RESULT receive true
                                        // before the screen finishes.
                                        LiveEventBus.get("KEY_H5_ACTIVITIES_RESULT", Boolean.class).post(true);
                                        finish();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
            } else {
                LiveEventBus.get("KEY_H5_ACTIVITIES_RESULT", Boolean.class).post(true);
                finish();
            }
        }
    }

    /**
     * 进入直播间
     *
     * @param anchorId 主播ID
     */
    public void toLiveDetailsActivityOnLive(String anchorId) {
        // The anchor id comes from the launch extra stored in getIntentData; when it is empty,
        // only a toast is shown.
        if (!TextUtils.isEmpty(hotAnchorId)) {
            LiveLauncher.toLiveActivity(this, new LiveParams(hotAnchorId));
        } else {
            showToastMsgShort("主播Id不能为空~");
        }
    }

    /**
     * 进入直播间
     *
     * @param anchorId 主播ID
     */
    public void toLiveDetailsActivityOnChat(String anchorId) {
        if (!TextUtils.isEmpty(hotAnchorId)) {
            LiveLauncher.toLiveActivity(this, new LiveParams(hotAnchorId));
        } else {
            showToastMsgShort("主播Id不能为空~");
        }
    }

    /**
     * 复制链接
     *
     * @param shareString 链接
     */
    public void toShareString(String shareString) {
        String s = DefaultV.stringV(shareString);
        // The clipboard is taken from the application context, and the text is trimmed before it
        // is copied.
        ClipboardManager clipboardManager = (ClipboardManager) getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(s.trim());
        showToastMsgLong("链接已复制成功\n去微信分享给好友吧～");

    }

    /**
     * 保存图片
     *
     * @param imageBase64 图片
     */
    public void saveImageBase64(String imageBase64) {
        // Decoding and writing the file run on a worker thread through RxScheduler. The saved
        // path, or an empty string on any failure, is then handled on the main thread.
        RxScheduler.execute(new OnRxSubListener<String>() {
            @Override
            public String onSubThread() {
                try {
                    byte[] bytes = Base64.decode(imageBase64, Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    // decodeByteArray returns null when the bytes are not a decodable image; the
                    // empty string tells the main-thread listener that saving failed.
                    if (bitmap == null) {
                        return "";
                    }
                    return FileUtil.saveBitmapInPNG("douqiu", bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        }, new OnRxMainListener<String>() {
            @Override
            public void onMainThread(String path) {
                if (TextUtils.isEmpty(path)) {
                    ToastUtils.showToast("保存失败，请稍后重试");
                } else {
                    ToastUtils.showToast("图片已保存至本地");
                    // After saving, a media-scanner broadcast for the new file lets gallery apps
                    // list it.
                    Uri uri = Uri.fromFile(new File(path));
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                    sendBroadcast(intent);
                }
            }
        });
    }

    @Override
    protected void processClick(View v) {
    }
}
