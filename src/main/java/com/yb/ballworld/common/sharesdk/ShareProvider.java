package com.yb.ballworld.common.sharesdk;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.ralnoria.util.ToastUtils;

/**
 * Shares a ShareSdkParamBean to one platform by handing the text and link to that platform's
 * app (a send intent aimed at its package). shareSuccess() is called once the app took the share;
 * a missing app is reported with a toast.
 */
public class ShareProvider {
    public static final String PKG_WECHAT = "com.tencent.mm";
    public static final String PKG_QQ = "com.tencent.mobileqq";
    public static final String PKG_WEIBO = "com.sina.weibo";
    private final Context context;

    public ShareProvider(Context context) {
        this.context = context;
    }

    public void shareToWeChat(ShareSdkParamBean bean) {
        share(bean, PKG_WECHAT, "微信");
    }

    public void shareToMoments(ShareSdkParamBean bean) {
        share(bean, PKG_WECHAT, "微信");
    }

    public void shareToQQ(ShareSdkParamBean bean) {
        share(bean, PKG_QQ, "QQ");
    }

    public void shareToZone(ShareSdkParamBean bean) {
        share(bean, PKG_QQ, "QQ");
    }

    public void shareToSinaWeiBo(ShareSdkParamBean bean) {
        share(bean, PKG_WEIBO, "微博");
    }

    private void share(ShareSdkParamBean bean, String pkg, String appName) {
        if (bean == null || context == null) return;
        if (!isInstalled(pkg)) {
            ToastUtils.showToast("请先安装" + appName);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(pkg);
        intent.putExtra(Intent.EXTRA_SUBJECT, bean.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, bean.getShareContent());
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            shareSuccess();
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast("请先安装" + appName);
        }
    }

    private boolean isInstalled(String pkg) {
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Called after a share was handed to the platform.
     */
    public void shareSuccess() {
    }
}
