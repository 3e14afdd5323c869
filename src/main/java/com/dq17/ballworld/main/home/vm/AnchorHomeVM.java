/*
 * Backs the anchor home screen: it requests the home payload, hot searches, the register-gift
 * activity, banner ads, notices and the unread notice count through LiveHttpApi. Each result goes
 * into its own LiveData field as either data or an error. The home payload is first taken from a
 * preloaded request when LiveLoadDataManager holds a positive id, and falls back to a network
 * fetch through load(). Marking notices as read always triggers a fresh unread-count request, and
 * every callback is a ScopeCallback bound to this view model.
 */
package com.dq17.ballworld.main.home.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.ralnoria.lib.preloader.Preloader;
import com.ralnoria.lib.preloader.entity.PreloaderResult;
import com.ralnoria.lib.preloader.listener.DataListener;
import com.dq17.ballworld.main.provider.LiveLoadDataManager;
import com.zalmebex.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.data.RegisterMoneyActivities;
import com.yb.ballworld.baselib.data.live.CommonBannerInfo;
import com.yb.ballworld.baselib.data.live.data.entity.Anchor;
import com.yb.ballworld.baselib.data.live.data.entity.LiveSearchPopular;
import com.yb.ballworld.baselib.data.live.data.entity.Notification;
import com.yb.ballworld.baselib.data.live.data.entity.NotificationCount;
import com.yb.ballworld.baselib.data.live.data.entity.NotificationEntity;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.config.anchor.AnchorConfig;

import java.util.List;

public class AnchorHomeVM extends BaseViewModel {

    private LiveHttpApi api = new LiveHttpApi();

    public MutableLiveData<LiveDataResult<Anchor>> homeData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<LiveSearchPopular>>> hotSearchData =new MutableLiveData<>();
    public LiveDataWrap<RegisterMoneyActivities> registerMoney = new LiveDataWrap<>();
    public LiveDataWrap<List<CommonBannerInfo>> advertisingData = new LiveDataWrap<>();
    public LiveDataWrap<List<Notification>> notificationData = new LiveDataWrap<>();
    public LiveDataWrap<Integer> notificationCountData = new LiveDataWrap<>();

    /**
     * Set only by load() and cleared in both of its callbacks, so getAnchorHome returns early
     * while a network fetch is in flight. It is not set while waiting on a preloaded result.
     */
    private boolean isLoadding;

    public AnchorHomeVM(Application application) {
        super(application);
    }

    /**
     * 获取直播页面信息
     */
    public void getAnchorHome(){
        if (isLoadding){
            return;
        }
        // A positive id means a preload request was registered, for example id 5 leads to
        // listening on Preloader. Zero or less goes straight to the network.
        int reqId = LiveLoadDataManager.getInstance().getHomeLoadId();
        if (reqId>0){
            Logan.i("0xpre", "主播首页读取缓存");
            Preloader.listenData(reqId, new DataListener<PreloaderResult<Anchor>>() {
                @Override
                public void onDataArrived(PreloaderResult<Anchor> resp) {
                    // A missing or failed preload result is not published as an error; it triggers
                    // a normal network fetch instead.
                    if (resp==null||!resp.isSucceed()){
                        load();
                    }else {
                        LiveDataResult<Anchor> res = new LiveDataResult<>();
                        res.setData(resp.getData());
                        homeData.setValue(res);
                    }
                    // The id is reset after either outcome, so the cached result is consumed only
                    // once and later calls fetch from the network.
                    LiveLoadDataManager.getInstance().setHomeLoadId(0);
                }
            });
        }else {
            load();
        }
    }

    private void load(){
        Logan.i("0xpre", "主播首页从网络获取");
        isLoadding = true;
        api.getAnchorHome(new ScopeCallback<Anchor>(this) {
            @Override
            public void onSuccess(Anchor data) {
                isLoadding = false;
                if (data!=null){
                    Logan.i("0xpre", "主播首页从网络获取成功");
                    LiveDataResult<Anchor> res = new LiveDataResult<>();
                    res.setData(data);
                    homeData.setValue(res);
                }else {
                    // A null body is treated as a failure with code -1 and an empty message, so
                    // onFailed substitutes the default text.
                    onFailed(-1,"");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                isLoadding = false;
                Logan.i("0xpre", "主播首页从网络获取失败");
                LiveDataResult<Anchor> res = new LiveDataResult<>();
                // A null or empty server message is replaced by a generic network error text, so
                // observers always get a non-empty message.
                res.setError(code,TextUtils.isEmpty(msg)?"网络异常,请稍后再试":msg);
                homeData.setValue(res);
            }
        });
    }

    /**
     * 获取热门搜索数据
     */
    public void getLiveHotSearch(){
        // The request handle is passed to onScopeStart. Success publishes the list as received,
        // even when it is null or empty, and failure passes the message through unchanged.
        onScopeStart(api.getLiveSearchPopularList(new ScopeCallback<List<LiveSearchPopular>>(this) {
            @Override
            public void onSuccess(List<LiveSearchPopular> data) {
                LiveDataResult<List<LiveSearchPopular>> res = new  LiveDataResult<>();
                res.setData(data);
                hotSearchData.setValue(res);
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<List<LiveSearchPopular>> res = new  LiveDataResult<>();
                res.setError(code,msg);
                hotSearchData.setValue(res);
            }
        }));
    }

    /**
     * 获取用户注册赠送的活动信息
     */
    public void getMoneyRegister(boolean isAutoOpen){
        // When activities are disabled, no request is made and registerMoney receives no value at
        // all, not even an error.
        if (!AnchorConfig.isShowActivities()){
            return;
        }
        api.getMoneyRegister(new ScopeCallback<RegisterMoneyActivities>(this) {
            @Override
            public void onSuccess(RegisterMoneyActivities data) {
                if (data!=null){
                    LiveDataResult<RegisterMoneyActivities> res = new LiveDataResult<>();
                    // The caller's isAutoOpen flag is stored on the returned object through
                    // setShow, so observers read it from the data.
                    data.setShow(isAutoOpen);
                    res.setData(data);
                    registerMoney.setValue(res);
                }else {
                    onFailed(0,"");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<RegisterMoneyActivities> res = new LiveDataResult<>();
                new RegisterMoneyActivities().setShow(false);
                res.setError(code,msg);
                registerMoney.setValue(res);
            }
        });
    }

    /**
     * 获取广告
     */
    public void getAdvertising(){
        // A null or empty banner list counts as a failure with code -1. onFailed then falls back
        // to a default message when the server sent none.
        onScopeStart(api.getAdvertisingList("7",new ScopeCallback<List<CommonBannerInfo>>(this) {
            @Override
            public void onSuccess(List<CommonBannerInfo> data) {
                if (data!=null&&data.size()>0){
                    advertisingData.setData(data);
                }else {
                    onFailed(-1,"");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                advertisingData.setError(code,TextUtils.isEmpty(msg)?"网络出了小差，连接失败~":msg);
            }
        }));
    }

    /**
     * 系统消息数据
     */
    public void getUnreadNotificationCount() {
        api.getUnreadNotificationList(new ScopeCallback<NotificationCount>(this) {
            @Override
            public void onSuccess(NotificationCount data) {
                // A count of zero or below is routed to onFailed, so observers receive an error
                // rather than 0. onFailed always uses code -1 but keeps the incoming message.
                if (data != null && data.getUnreadCount() > 0) {
                    notificationCountData.setData(data.getUnreadCount());
                } else {
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                notificationCountData.setError(-1, msg);
            }
        });
    }

    /**
     *  获取公告弹窗内容
     */
    public void getNotificationList() {
        api.getNotificationList(new ScopeCallback<NotificationEntity>(this) {
            @Override
            public void onSuccess(NotificationEntity data) {
                // A null entity, a null list or an empty list all become an error. onFailed
                // ignores its code and message and always publishes -1 with a fixed text.
                if (data != null && data.getList() != null && !data.getList().isEmpty()) {
                    notificationData.setData(data.getList());
                } else {
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                notificationData.setError(-1, "网络出了小差,连接失败~");
            }
        });
    }

    /**
     *  公告已读
     */
    public void postReadNotifications(List<String> ids) {
        // Both outcomes re-request the unread count, so notificationCountData is refreshed even
        // when marking the notices as read fails.
        api.postAnnouncementRead(ids, new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                getUnreadNotificationCount();
            }

            @Override
            public void onFailed(int code, String msg) {
                getUnreadNotificationCount();
            }
        });
    }
}
