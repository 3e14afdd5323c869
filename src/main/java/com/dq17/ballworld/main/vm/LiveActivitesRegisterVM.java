/*
 * Drives a login-gift activity in a live room: it fetches the gift list for the activity link,
 * claims single gifts and preloads gift images with Glide. setActivities should be called first,
 * because getLoginGiftList reads the link from the stored activity; until then a blank
 * CommonBannerInfo is used. Successful list results go to listData tagged with the caller's
 * RegisterTag, and claim results go to getResultData tagged with the gift id, so observers can
 * match each answer to its request. isReceive and preloadGift work on a list the caller already
 * holds.
 */
package com.dq17.ballworld.main.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.yb.ballworld.baselib.data.live.CommonBannerInfo;
import com.yb.ballworld.baselib.data.live.data.itemdata.LoginGift;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.LoginManager;

import java.util.List;

public class LiveActivitesRegisterVM extends BaseViewModel {

    private LiveHttpApi liveHttpApi = new LiveHttpApi();
    /**
     * Carries the gift list or an error; on success the tag is the RegisterTag passed to
     * getLoginGiftList.
     */
    public MutableLiveData<LiveDataResult<List<LoginGift>>> listData = new MutableLiveData<>();
    /**
     * Carries each claim result tagged with its gift id, on success and on failure alike.
     */
    public MutableLiveData<LiveDataResult<String>> getResultData = new MutableLiveData<>();
    /**
     * Starts as an empty banner, so getLink can be called before setActivities.
     */
    private CommonBannerInfo activities = new CommonBannerInfo();
    public LiveActivitesRegisterVM(@NonNull Application application) {
        super(application);

    }


    public void setActivities(CommonBannerInfo activities) {
        this.activities = activities;
    }

    /**
     * 获取直播间登陆礼物列表
     * @param registerTag 登陆Tag
     */
    public void getLoginGiftList(RegisterTag registerTag){
        liveHttpApi.getLoginGiftList(activities.getLink(), new ScopeCallback<List<LoginGift>>(this) {
            @Override
            public void onSuccess(List<LoginGift> data) {
                if (data != null && !data.isEmpty()){
                    LiveDataResult<List<LoginGift>> dataLiveDataResult = new LiveDataResult<>();
                    dataLiveDataResult.setData(data);
                    dataLiveDataResult.setTag(registerTag);
                    listData.setValue(dataLiveDataResult);
                }else {
                    // A null or empty list is published as error code -1 with an empty message.
                    onFailed(-1,"");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<List<LoginGift>> dataLiveDataResult = new LiveDataResult<>();
                dataLiveDataResult.setError(code,msg);
                dataLiveDataResult.setTag(tag);
                listData.setValue(dataLiveDataResult);
            }
        });
    }

    /**
     * 获取直播间登陆礼物
     * @param jImId
     * @param giftId
     */
    public void getLoginGift(String jImId, String giftId) {
        liveHttpApi.getLoginGift(jImId, giftId, new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                LiveDataResult<String> liveDataResult = new LiveDataResult<>();
                liveDataResult.setData(data);
                liveDataResult.setTag(giftId);
                getResultData.setValue(liveDataResult);
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<String> liveDataResult = new LiveDataResult<>();
                liveDataResult.setTag(giftId);
                // Falls back to a generic network message when the server gives none.
                liveDataResult.setError(code,TextUtils.isEmpty(msg)?"网络异常,请稍后再试":msg);

                getResultData.setValue(liveDataResult);
            }
        });
    }


    public boolean isLogin(){
       // Logged in here means only that a user info object is present; the uid is not checked.
       return  LoginManager.getUserInfo()!=null;
    }

    /**
     * 预下载动画，并判断是否有未领取的礼物
     * @param loginGiftList
     * @return
     */
    public boolean isReceive(List<LoginGift> loginGiftList) {
        // Returns true at the first gift with status 0, so images are preloaded only for gifts up
        // to and including that one. Example: statuses 1, 0, 1 preload the first two images and
        // return true.
        if (loginGiftList == null|| loginGiftList.isEmpty())return false;
        for (LoginGift loginGift : loginGiftList) {
            try {
                String appOpenImg = loginGift.getAppOpenImg();
                if (!TextUtils.isEmpty(appOpenImg)) {
                    // Files ending in .svga or svg are skipped, as only bitmaps are loaded here;
                    // endsWith("svg") also covers ".svg".
                    if (!appOpenImg.endsWith(".svga") && !appOpenImg.endsWith("svg")) {
                        Application application = getApplication();
                        if (application != null) {
                            if (!TextUtils.isEmpty(appOpenImg)) {
                                // preload only fills Glide's cache; nothing is shown.
                                Glide.with(getApplication()).asBitmap().load(appOpenImg).preload();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // A failure for one gift is logged, and the loop still goes on to that gift's
                // status check.
                e.printStackTrace();
            }

            if (loginGift.getStatus() == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 预下载动画
     * @param loginGiftList
     */
    public void preloadGift(List<LoginGift> loginGiftList) {
        if (loginGiftList == null || loginGiftList.isEmpty())return;
        for (LoginGift loginGift : loginGiftList) {
            try {
                String appOpenImg = loginGift.getAppOpenImg();
                // Unlike isReceive, this walks the whole list and preloads images only for
                // unclaimed gifts with status 0.
                if (loginGift.getStatus() == 0 && !TextUtils.isEmpty(appOpenImg)) {
                    if (!appOpenImg.endsWith(".svga") && !appOpenImg.endsWith("svg")) {
                        Application application = getApplication();
                        if (application != null) {
                            if (!TextUtils.isEmpty(appOpenImg)) {
                                Glide.with(getApplication()).asBitmap().load(appOpenImg).preload();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Passed to getLoginGiftList and returned as the tag of the success result, so the observer
     * knows how the request was made.
     */
    public static class RegisterTag{
        public boolean enableShow;
        /**
         * Starts false; the constructor sets only enableShow.
         */
        public boolean isFirst;

        public RegisterTag(boolean enableShow) {
            this.enableShow = enableShow;
        }
    }
}
