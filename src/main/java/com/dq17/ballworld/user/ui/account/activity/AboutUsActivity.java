/*
 * Shows the about screen: the app name with version and build stamp, a customer contact number and
 * links to the user agreement and privacy policy. The contact number is first shown from the
 * SpUtil cache, then refreshed by getQQ, which writes the cache and the label again. Tapping or
 * long-pressing the number either copies it or, while the placeholder is shown, requests it again.
 * The lifecycle hooks fill the view fields in initView before bindEvent and initData use them.
 */
package com.dq17.ballworld.user.ui.account.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dq17.ballworld.user.data.UserHttpApi;
import com.yb.ballworld.baselib.data.ConfigData;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.web.WebActivity;
import com.yb.ballworld.common.api.H5UrlConstant;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.user.R;

import java.util.List;

import rxhttp.RxHttp;

/**
 * Both click handlers and the server response update tvServerQQ, so the label doubles as the state
 * telling whether a number is known.
 */
public class AboutUsActivity extends SystemBarActivity {

    private TextView tvServerQQ;
    private TextView fauAppNameVersion;
    private TextView tvVersions;
    private TextView tvVersionLable;
    private CommonTitleBar commonTitleBar;
    private View rlAccountCheckUpdate;
    private View progressBarCheckUpdate;
    private ImageView fauAppIcon;
    private View rlAccountUploadLog;
    private View progressBarUploadLog;
    private UserHttpApi userHttpApi = new UserHttpApi();
    /**
     * Placeholder text; the click handlers compare the label against it to decide between fetching
     * and copying.
     */
    private String errorTip = "点击获取QQ号";
    private Handler mHandler = new Handler();
    /**
     * Counts taps on the app icon for the RxHttp debug switch.
     */
    private int clickCount = 0;

    /**
     * Builds an explicit intent for this activity; a non-Activity context would need
     * FLAG_ACTIVITY_NEW_TASK, which is not added here.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AboutUsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        fauAppNameVersion = (TextView) findViewById(R.id.fauAppNameVersion);
        tvVersions = (TextView) findViewById(R.id.tvVersions);
        tvVersionLable = (TextView) findViewById(R.id.tvVersionLable);
        tvServerQQ = (TextView) findViewById(R.id.tvServerQQ);
        commonTitleBar = (CommonTitleBar) findViewById(R.id.commonTitleBar);
        rlAccountCheckUpdate = findViewById(R.id.rlAccountCheckUpdate);
        progressBarCheckUpdate = findViewById(R.id.progressBar_CheckUpdate);
        fauAppIcon = (ImageView) findViewById(R.id.fauAppIcon);
        rlAccountUploadLog = findViewById(R.id.rlAccountUploadLog);
        progressBarUploadLog = findViewById(R.id.progressBar_uploadLog);
    }

    @Override
    protected void bindEvent() {
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only action 2 is handled, by closing the screen; every other title bar action is
                // ignored.
                switch (action) {
                    case 2:
                        finish();
                        break;
                }
            }
        });
        rlAccountCheckUpdate.setOnClickListener(v -> {
        });
        TextView textView = findViewById(R.id.tvBtn01);
        // setFlags replaces all paint flags, not just adding underline, so anti-aliasing is
        // switched back on right after.
        textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textView.getPaint().setAntiAlias(true);

        TextView textView1 = findViewById(R.id.tvBtn02);
        textView1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textView1.getPaint().setAntiAlias(true);

        findViewById(R.id.tvBtn01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.start(mContext, H5UrlConstant.getUserAgreementUrl(), "鲸鱼用户协议", true, 0);
            }
        });
        findViewById(R.id.tvBtn02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.start(mContext, H5UrlConstant.getPrivacyPolicysUrl(), "鲸鱼隐私政策", true, 0);
            }
        });
        fauAppIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The counter is checked before it is incremented, so taps one to three see 0, 1
                // and 2, and from the fourth tap on RxHttp debug is enabled.
                if (clickCount > 2) {
                    RxHttp.setDebug(true);
                }
                clickCount++;
            }
        });
        tvVersions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        tvVersionLable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Returns the CURRENT_TIME meta-data with underscores removed, e.g. "12_34" becomes "1234"; a
     * missing key gives null, and any exception, such as absent meta-data, gives an empty string.
     */
    private String getAppBuildTime() {
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            String currentTime = appInfo.metaData.getString("CURRENT_TIME");

            if (!TextUtils.isEmpty(currentTime)) {
                currentTime = currentTime.replace("_", "");
                return currentTime;
            }
            return currentTime;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    @Override
    protected void initData() {
        // The cached value shows immediately; the request at the end of this method may replace
        // it.
        String qq = SpUtil.getString("CUSTOMER_CONTRACT_QQ");
        tvServerQQ.setText(TextUtils.isEmpty(qq) ? errorTip : qq);

        StringBuilder appNameBuffer = new StringBuilder(getString(R.string.app_name)).append(
                AppUtils.getSettingVersion(false, getAppBuildTime()));
        fauAppNameVersion.setText(appNameBuffer.toString());
        tvVersions.setText(AppUtils.getVersionName());

        tvServerQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty label or the placeholder means no number is known yet, so the tap
                // fetches instead of copying the placeholder text.
                if (TextUtils.isEmpty(tvServerQQ.getText()) || errorTip.equals(tvServerQQ.getText())) {
                    getQQ();
                } else {
                    ClipboardManager cmb = (ClipboardManager) getApplication().getSystemService(Context.CLIPBOARD_SERVICE); //得到剪贴板管理器
                    // The text is trimmed before copying, so stray spaces around the number are
                    // not copied.
                    cmb.setText(tvServerQQ.getText().toString().trim());
                    showToastMsgLong("已经复制");
                }
            }
        });
        tvServerQQ.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (TextUtils.isEmpty(tvServerQQ.getText()) || errorTip.equals(tvServerQQ.getText())) {
                    getQQ();
                } else {
                    ClipboardManager cmb = (ClipboardManager) getApplication().getSystemService(Context.CLIPBOARD_SERVICE); //得到剪贴板管理器
                    cmb.setText(tvServerQQ.getText().toString().trim());
                    showToastMsgLong("已经复制");
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        getQQ();


    }

    @Override
    protected void processClick(View v) {

    }

    private void getQQ() {
        // LifecycleCallback is given this activity; the argument 3 is passed through unchanged.
        userHttpApi.getContractQq(3, new LifecycleCallback<List<ConfigData>>(this) {
            @Override
            public void onSuccess(List<ConfigData> configDataList) {
                // Only the first entry is used, and only when it has a non-empty value; otherwise
                // nothing changes.
                if (configDataList != null && configDataList.size() != 0 && configDataList.get(0) != null
                        && !TextUtils.isEmpty(configDataList.get(0).value)) {
                    SpUtil.put("CUSTOMER_CONTRACT_QQ", configDataList.get(0).value);
                    // The cache is written before this check, so a response arriving while the
                    // activity closes still updates the stored number.
                    if (isFinishing()) return;
                    // The label is set from the freshly written cache, so it shows the same value
                    // a later initData would read.
                    tvServerQQ.setText(SpUtil.getString("CUSTOMER_CONTRACT_QQ"));
                }
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }
}
