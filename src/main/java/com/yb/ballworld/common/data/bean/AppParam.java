/*
 * Holds the app start-up settings as 19 string fields and lets them travel between Android
 * components as a Parcelable. writeToParcel writes every field in declaration order, and both the
 * protected Parcel constructor (called by CREATOR) and the public readFromParcel read them back in
 * that same order. Getters return the fields exactly as stored, with no null or default handling,
 * so callers must cope with null.
 */
package com.yb.ballworld.common.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Describe:
 * APP启动接口返回数据实体类
 */
public class AppParam implements Parcelable {
    /**
     * Every setting here, including counts, seconds and flags, is a String, so numeric values must
     * be parsed by the reader and may be null or not numeric.
     */
    private String liveShowTime;          //去鉴权后台用户看播秒数
    private String liveShowWatchTime;     //上传观看视频时长用户输赢时长
    private String liveAnchorBarrage;     //主播弹幕内容
    private String referer;               //h5接口referer
    private String imgReferer;            //图片接口referer
    private String liveUserAdmission;     //直播用户进场通知
    /**
     * The SDK version and the system version are separate strings, and nothing in this class
     * compares them with the running device.
     */
    private String androidSdkVersion;     //安卓sdk版本号
    private String androidSystemVersion;  //安卓系统版本
    private String customerServiceJumpType;//客服跳转类型
    private String appHome;               //盘口首页跳转类型

    /**
     * Flag values arrive as strings, so a check for the prompt value compares text, such as "1",
     * not the number 1.
     */
    private String bindPhoneVideo;        //视频用户绑定手机号 1提示

    private String adJumpBrowser;        //广告是否调用google浏览器，默认是

    private String bindPhoneLive;        //直播用户绑定手机号 1提示

    /**
     * The four encryption key fields are only stored and parcelled here; nothing in this class
     * uses them.
     */
    private String appLoginEncryptKey;        //登录渠道加密key
    private String appRegisteredEncryptKey;  //注册渠道加密key
    private String appResetPasswordEncryptKey;  //修改登录密码加密key
    private String appWithdrawPasswordEncryptKey;  //修改提现密码加密key

    /**
     * This limit is carried as text; a value such as "10" must be turned into an int by the caller
     * before it can bound anything.
     */
    private String betPullPerMinLimit;  //单用户每分钟拉取赔率次数限制

    /**
     * A time value kept as a string; no unit conversion is done here.
     */
    private String appKogWaitTime;  //电竞vip房间，进入后台中的切换分类预留时间

    /**
     * The getters and setters below are plain field access. A setter overwrites without
     * validation, and a getter returns null for a field that was never set.
     */
    public String getLiveShowTime() {
        return liveShowTime;
    }

    public void setLiveShowTime(String liveShowTime) {
        this.liveShowTime = liveShowTime;
    }

    public String getLiveShowWatchTime() {
        return liveShowWatchTime;
    }

    public void setLiveShowWatchTime(String liveShowWatchTime) {
        this.liveShowWatchTime = liveShowWatchTime;
    }

    public String getLiveAnchorBarrage() {
        return liveAnchorBarrage;
    }

    public void setLiveAnchorBarrage(String liveAnchorBarrage) {
        this.liveAnchorBarrage = liveAnchorBarrage;
    }

    public String getReferer() {
        return referer;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public String getImgReferer() {
        return imgReferer;
    }

    public void setImgReferer(String imgReferer) {
        this.imgReferer = imgReferer;
    }

    public String getLiveUserAdmission() {
        return liveUserAdmission;
    }

    public void setLiveUserAdmission(String liveUserAdmission) {
        this.liveUserAdmission = liveUserAdmission;
    }

    public String getAndroidSdkVersion() {
        return androidSdkVersion;
    }

    public void setAndroidSdkVersion(String androidSdkVersion) {
        this.androidSdkVersion = androidSdkVersion;
    }

    public String getAndroidSystemVersion() {
        return androidSystemVersion;
    }

    public void setAndroidSystemVersion(String androidSystemVersion) {
        this.androidSystemVersion = androidSystemVersion;
    }

    public String getCustomerServiceJumpType() {
        return customerServiceJumpType;
    }

    public void setCustomerServiceJumpType(String customerServiceJumpType) {
        this.customerServiceJumpType = customerServiceJumpType;
    }

    public String getAppHome() {
        return appHome;
    }

    public void setAppHome(String appHome) {
        this.appHome = appHome;
    }

    public String getBindPhoneVideo() {
        return bindPhoneVideo;
    }

    public void setBindPhoneVideo(String bindPhoneVideo) {
        this.bindPhoneVideo = bindPhoneVideo;
    }

    public String getAdJumpBrowser() {
        return adJumpBrowser;
    }

    public void setAdJumpBrowser(String adJumpBrowser) {
        this.adJumpBrowser = adJumpBrowser;
    }

    public String getBindPhoneLive() {
        return bindPhoneLive;
    }

    public void setBindPhoneLive(String bindPhoneLive) {
        this.bindPhoneLive = bindPhoneLive;
    }

    public String getAppLoginEncryptKey() {
        return appLoginEncryptKey;
    }

    public void setAppLoginEncryptKey(String appLoginEncryptKey) {
        this.appLoginEncryptKey = appLoginEncryptKey;
    }

    public String getAppRegisteredEncryptKey() {
        return appRegisteredEncryptKey;
    }

    public void setAppRegisteredEncryptKey(String appRegisteredEncryptKey) {
        this.appRegisteredEncryptKey = appRegisteredEncryptKey;
    }

    public String getAppResetPasswordEncryptKey() {
        return appResetPasswordEncryptKey;
    }

    public void setAppResetPasswordEncryptKey(String appResetPasswordEncryptKey) {
        this.appResetPasswordEncryptKey = appResetPasswordEncryptKey;
    }

    public String getAppWithdrawPasswordEncryptKey() {
        return appWithdrawPasswordEncryptKey;
    }

    public void setAppWithdrawPasswordEncryptKey(String appWithdrawPasswordEncryptKey) {
        this.appWithdrawPasswordEncryptKey = appWithdrawPasswordEncryptKey;
    }

    public String getBetPullPerMinLimit() {
        return betPullPerMinLimit;
    }

    public void setBetPullPerMinLimit(String betPullPerMinLimit) {
        this.betPullPerMinLimit = betPullPerMinLimit;
    }

    public String getAppKogWaitTime() {
        return appKogWaitTime;
    }

    public void setAppKogWaitTime(String appKogWaitTime) {
        this.appKogWaitTime = appKogWaitTime;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 19 strings one after another with no markers, and the reader tells them apart
     * only by position, so this order is the format. For example, writing liveShowTime "30" and
     * then liveShowWatchTime null gives a Parcel whose first readString returns "30" and whose
     * second returns null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.liveShowTime);
        dest.writeString(this.liveShowWatchTime);
        dest.writeString(this.liveAnchorBarrage);
        dest.writeString(this.referer);
        dest.writeString(this.imgReferer);
        dest.writeString(this.liveUserAdmission);
        dest.writeString(this.androidSdkVersion);
        dest.writeString(this.androidSystemVersion);
        dest.writeString(this.customerServiceJumpType);
        dest.writeString(this.appHome);
        dest.writeString(this.bindPhoneVideo);
        dest.writeString(this.adJumpBrowser);
        dest.writeString(this.bindPhoneLive);
        dest.writeString(this.appLoginEncryptKey);
        dest.writeString(this.appRegisteredEncryptKey);
        dest.writeString(this.appResetPasswordEncryptKey);
        dest.writeString(this.appWithdrawPasswordEncryptKey);
        dest.writeString(this.betPullPerMinLimit);
        // This is the last field written, so a new field appended here must also be appended after
        // appKogWaitTime in both readers.
        dest.writeString(this.appKogWaitTime);
    }

    /**
     * Refills an existing instance from a Parcel written by writeToParcel. It reads the same 19
     * strings in the same order as the Parcel constructor, so it must be kept in step with both.
     */
    public void readFromParcel(Parcel source) {
        this.liveShowTime = source.readString();
        this.liveShowWatchTime = source.readString();
        this.liveAnchorBarrage = source.readString();
        this.referer = source.readString();
        this.imgReferer = source.readString();
        this.liveUserAdmission = source.readString();
        this.androidSdkVersion = source.readString();
        this.androidSystemVersion = source.readString();
        this.customerServiceJumpType = source.readString();
        this.appHome = source.readString();
        this.bindPhoneVideo = source.readString();
        this.adJumpBrowser = source.readString();
        this.bindPhoneLive = source.readString();
        this.appLoginEncryptKey = source.readString();
        this.appRegisteredEncryptKey = source.readString();
        this.appResetPasswordEncryptKey = source.readString();
        this.appWithdrawPasswordEncryptKey = source.readString();
        this.betPullPerMinLimit = source.readString();
        this.appKogWaitTime = source.readString();
    }

    /**
     * No-argument constructor for building the object directly; all fields start null.
     */
    public AppParam() {
    }

    /**
     * Called by CREATOR. It repeats readFromParcel's sequence, so a change to the field order must
     * be made in three places: here, readFromParcel and writeToParcel.
     */
    protected AppParam(Parcel in) {
        this.liveShowTime = in.readString();
        this.liveShowWatchTime = in.readString();
        this.liveAnchorBarrage = in.readString();
        this.referer = in.readString();
        this.imgReferer = in.readString();
        this.liveUserAdmission = in.readString();
        this.androidSdkVersion = in.readString();
        this.androidSystemVersion = in.readString();
        this.customerServiceJumpType = in.readString();
        this.appHome = in.readString();
        this.bindPhoneVideo = in.readString();
        this.adJumpBrowser = in.readString();
        this.bindPhoneLive = in.readString();
        this.appLoginEncryptKey = in.readString();
        this.appRegisteredEncryptKey = in.readString();
        this.appResetPasswordEncryptKey = in.readString();
        this.appWithdrawPasswordEncryptKey = in.readString();
        this.betPullPerMinLimit = in.readString();
        this.appKogWaitTime = in.readString();
    }

    /**
     * Android's unparcelling hook: createFromParcel delegates to the protected constructor, and
     * newArray sizes a typed array for Parcel array reads.
     */
    public static final Parcelable.Creator<AppParam> CREATOR = new Parcelable.Creator<AppParam>() {
        @Override
        public AppParam createFromParcel(Parcel source) {
            return new AppParam(source);
        }

        @Override
        public AppParam[] newArray(int size) {
            return new AppParam[size];
        }
    };
}
