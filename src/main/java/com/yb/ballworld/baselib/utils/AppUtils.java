/*
 * Static helpers that need no setup. The Application is fetched by reflection on every call, and
 * the resource, version, metadata, launch and device-id helpers all go through it. Besides the
 * reflected method, the only shared state is the main-thread Handler and the cached device id.
 * Most helpers dereference getContext without a null check, so they need the Application to exist.
 */
package com.yb.ballworld.baselib.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.yb.ballworld.baselib.BuildConfig;

import java.io.File;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.UUID;

/**
 * 应用级工具：全局 Context、资源、版本、渠道、设备标识等
 */
public class AppUtils {

    /**
     * The reflected method is looked up once and reused; only the invoke repeats.
     */
    private static Method currentApplication;
    /**
     * Bound to the main looper, so postDelayed runs its Runnable on the UI thread, whichever
     * thread posts it.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static String deviceId32;

    /**
     * 当前进程的 Application，取自 ActivityThread，无需初始化
     */
    @SuppressLint("PrivateApi")
    public static Application getApplication() {
        try {
            // asked each time: the process's Application (under a test host, each test has its own)
            if (currentApplication == null) currentApplication = Class.forName("android.app.ActivityThread").getMethod("currentApplication");
            // The method is static, so invoke gets a null receiver. Any reflection failure returns
            // null.
            return (Application) currentApplication.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Context getContext() {
        return getApplication();
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    /** The string resource formatted with the given arguments (String.format rules). */
    public static String getString(int resId, Object... formatArgs) {
        return getContext().getString(resId, formatArgs);
    }

    public static float getDimension(int resId) {
        return getContext().getResources().getDimension(resId);
    }

    public static int getDimensionPixelOffset(int resId) {
        return getContext().getResources().getDimensionPixelOffset(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(getContext(), resId);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    public static <T extends ViewModel> T getViewModel(FragmentActivity activity, Class<T> clazz) {
        // AndroidViewModelFactory lets AndroidViewModel subclasses receive the Application. The
        // ViewModel is scoped to the activity and reused for the same class.
        return new ViewModelProvider(activity, new ViewModelProvider.AndroidViewModelFactory(activity.getApplication())).get(clazz);
    }

    public static void startActivity(Context context, Class<?> clazz) {
        if (context == null || clazz == null) return;
        Intent intent = new Intent(context, clazz);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 用系统浏览器打开链接
     */
    public static void startBrowser(String url) {
        if (TextUtils.isEmpty(url)) return;
        try {
            // The URL is trimmed before parsing. If no app can open it, the exception is only
            // printed.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim()));
            // Needed because the application context, not an Activity, starts the intent.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 系统分享一段文字
     */
    public static void shareText(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // A null title leaves the system's default chooser text. The chooser also needs NEW_TASK
        // because it starts from the application context.
        Intent chooser = Intent.createChooser(intent, null);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(chooser);
    }

    public static File getFileByPath(String path) {
        return TextUtils.isEmpty(path) ? null : new File(path);
    }

    /**
     * 安装 apk，7.0 起经 FileProvider（authority）给出 content uri
     */
    public static void installApp(String filePath, String authority) {
        File file = getFileByPath(filePath);
        // An empty path or a missing file does nothing.
        if (file == null || !file.exists()) return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(getContext(), authority, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    public static String getPackageName() {
        return getContext().getPackageName();
    }

    public static ApplicationInfo getAppInfo() {
        return getContext().getApplicationInfo();
    }

    private static PackageInfo getPackageInfo() {
        try {
            // Flags 0 reads only the basic package info. A missing package returns null, which the
            // callers turn into "" or 0.
            return getContext().getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 版本文字，如 " V1.2.0 F44 20200101"
     *
     * @param showChannel 是否带渠道号
     * @param buildTime   打包时间，空时不显示
     */
    public static String getSettingVersion(boolean showChannel, String buildTime) {
        // The leading space is part of the result. With showChannel the channel is never empty,
        // because getQtxChannel falls back to the flavor.
        StringBuilder sb = new StringBuilder(" V").append(getVersionName());
        if (showChannel) sb.append(' ').append(getQtxChannel());
        if (!TextUtils.isEmpty(buildTime)) sb.append(' ').append(buildTime);
        return sb.toString();
    }

    private static String getMetaData(String key) {
        try {
            Bundle meta = getContext().getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Meta-data values may be numbers or booleans, so String.valueOf turns them into text.
            // Any failure gives null.
            Object v = meta == null ? null : meta.get(key);
            return v == null ? null : String.valueOf(v);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 渠道号：清单 meta-data QTX_CHANNEL，没有时为打包的 flavor
     */
    public static String getQtxChannel() {
        String channel = getMetaData("QTX_CHANNEL");
        // An empty meta-data value counts as absent.
        return TextUtils.isEmpty(channel) ? BuildConfig.FLAVOR : channel;
    }

    /**
     * 不显示启动图的渠道，逗号分隔
     */
    public static String getHideStartImageChannel() {
        // Returns empty text when the key is not declared.
        return DefaultV.stringV(getMetaData("HIDE_START_IMAGE_CHANNEL"));
    }

    public static String getRongyunAppKey() {
        return DefaultV.stringV(getMetaData("RONG_CLOUD_APP_KEY"));
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        String id = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // Returns empty text, not null, when the system gives no id.
        return id == null ? "" : id;
    }

    /**
     * 随机 32 位 uuid（无横线）
     */
    public static String getUUID32() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 32 位设备号：androidId 的 md5，取不到时为随机 uuid；首次生成后保存不变
     */
    public static synchronized String getDeviceId32() {
        // Lookup order is the memory cache, then preferences, then a newly generated value that is
        // stored for later starts.
        if (!TextUtils.isEmpty(deviceId32)) return deviceId32;
        SharedPreferences sp = getContext().getSharedPreferences("app_utils", Context.MODE_PRIVATE);
        deviceId32 = sp.getString("device_id32", null);
        if (TextUtils.isEmpty(deviceId32)) {
            String androidId = getAndroidId();
            // Without an androidId the value is random, so only the stored preference keeps it
            // stable across starts.
            deviceId32 = TextUtils.isEmpty(androidId) ? getUUID32() : md5(androidId);
            sp.edit().putString("device_id32", deviceId32).apply();
        }
        return deviceId32;
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            // BigInteger drops leading zero bytes, and %032x pads them back, so the result is
            // always 32 lowercase hex digits.
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            // On failure the id falls back to a random uuid instead of a hash.
            return getUUID32();
        }
    }
}
