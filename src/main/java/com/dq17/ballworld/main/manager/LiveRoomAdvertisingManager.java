/*
 * Drives the promotion banner in a live room: it fills a CommonBannerView with ads from
 * AdvertisingVM plus an optional lucky-box entry, handles taps and the delete button, and keeps
 * one activity manager per banner that needs one. Each successful ad load replaces the shared
 * list, re-appends the lucky box and reconciles the managers map, which is keyed by relateType and
 * transit. The ILiveActivitiesManager calls it receives are passed to the manager chosen by the
 * last transit "2" tap, or to a default LiveActivitiesManagerImp when none is chosen.
 */
package com.dq17.ballworld.main.manager;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.dq17.ballworld.main.vm.AdvertisingVM;
import com.yb.ballworld.baselib.data.live.CommonBannerInfo;
import com.yb.ballworld.baselib.data.live.data.entity.LiveActivitiesParam;
import com.yb.ballworld.baselib.data.live.data.entity.LuckyBoxGroup;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.utils.BannerClickManager;
import com.yb.ballworld.main.R;
import com.yb.ballworld.material.widget.CommonBannerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LiveRoomAdvertisingManager implements ILiveActivitiesManager {
    private FragmentActivity mActivity;
    private RelativeLayout layoutPromotion;
    private CommonBannerView<CommonBannerInfo> commonBannerView;
    /**
     * Banner data shared by the ad observer and the lucky-box listener: ads first, then at most
     * one lucky-box entry at the end.
     */
    private List<CommonBannerInfo> list = new ArrayList<>();
    private AdvertisingVM presenter;
    //当前使用的活动管理类
    private ILiveActivitiesManager currentManager = null;
    //默认的活动管理类
    private ILiveActivitiesManager defaultManager = new LiveActivitiesManagerImp();
    //所有的活动管理类
    private Map<String, ILiveActivitiesManager> managers = new HashMap<>();
    /**
     * True until the first successful ad load; it is handed to register managers created during
     * that load.
     */
    private boolean isFirstInit;
    private ImageView advDelete;
    /**
     * These two flags record whether the banner was dismissed while the "聊天" or the "主播" tab was
     * current.
     */
    private boolean advChatDelFlag;
    private boolean advAnchorFlag;

    /**
     * 当前tab
     */
    private String currentTab = "聊天";
    private LuckyBoxManager luckyBoxManager;
    private LiveActivitiesParam param;

    public LiveRoomAdvertisingManager(FragmentActivity mActivity, AdvertisingVM presenter, RelativeLayout layoutPromotion, LiveActivitiesParam param, LuckyBoxManager luckyBoxManager) {
        this.mActivity = mActivity;
        this.luckyBoxManager = luckyBoxManager;
        this.commonBannerView = layoutPromotion.findViewById(R.id.rvActivities);
        this.advDelete = layoutPromotion.findViewById(R.id.iv_advertising_del);
        this.commonBannerView.setDelayTime(3000);
        this.param = param;
        this.layoutPromotion = layoutPromotion;
        this.presenter = presenter;
        this.isFirstInit = true;
        bindEvent();
        initData();
    }

    public void setCurrentTab(String currentTab) {
        this.currentTab = currentTab;
    }

    public boolean isAdvChatDelFlag() {
        return advChatDelFlag;
    }

    public boolean isAdvAnchorFlag() {
        return advAnchorFlag;
    }

    private void initData() {
        commonBannerView.setPageTransformer(null);
        commonBannerView.setUnSelectRes(-1);
        commonBannerView.setSelectRes(-1);
        commonBannerView.setDelayTime(3000);
        commonBannerView.setCurrentType(2);
        commonBannerView.setLeftRightMargin(0);
        // Constructors run before setCurrentTab can be called, so currentTab still holds "聊天" here
        // and ads are always requested.
        if ("聊天".equals(currentTab)) {
            presenter.getAdvertising();
        }
        if (luckyBoxManager != null) {
            // A first lucky-box result is stored and a new ad load is requested, whose observer
            // appends it; later results replace the existing entry in place and refresh the banner
            // without a request.
            luckyBoxManager.setLuckyListener(luckyBoxGroup -> {
                if (this.luckyBoxGroupData != null) {//更新数据
                    clearLuckyBox();
                    this.luckyBoxGroupData = luckyBoxGroup;
                    addLuckBox();
                    updateBannerData();
                } else {
                    this.luckyBoxGroupData = luckyBoxGroup;
                    presenter.getAdvertising();
                }
            });
            luckyBoxManager.getLuckBoxList();
        }
    }

    /**
     * Latest lucky-box group; it is null until the listener first fires, and that null check picks
     * the listener's branch.
     */
    private LuckyBoxGroup luckyBoxGroupData;

    public void addLuckBox() {
        if (luckyBoxGroupData != null) {
            CommonBannerInfo commonBannerInfo = new CommonBannerInfo();
            commonBannerInfo.setLuckyBoxGroup(luckyBoxGroupData);
            list.add(commonBannerInfo);
        }
    }

    public void updateBannerData() {
        commonBannerView.setData(list);
    }

    private void bindEvent() {
        presenter.advertisingData.observe(mActivity, new Observer<LiveDataResult<List<CommonBannerInfo>>>() {
            @Override
            public void onChanged(LiveDataResult<List<CommonBannerInfo>> result) {
                if (result == null || mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                if (commonBannerView == null) {
                    return;
                }
                // A failed result leaves the list, banner and managers unchanged.
                if (result.isSuccessed()) {
                    list.clear();
                    list.addAll(result.getData());
                    // The size is checked before the lucky box is added, so a lucky box with no
                    // ads does not show the delete icon; nothing here hides it again.
                    if (list.size() > 0) {
                        advDelete.setVisibility(View.VISIBLE);
                    }
                    addLuckBox();
                    commonBannerView.setData(list);
                    initActivitiesManagers();
                    isFirstInit = false;
                }
            }
        });

        // Lucky-box entries open the dialog; transit empty or "0" uses the generic jump, "2"
        // selects and shows the matching activity manager, and any other value, such as "1", does
        // nothing on tap.
        commonBannerView.setListener((info, position) -> {
            if (info.getLuckyBoxGroup() != null) {
                luckyBoxManager.popLuckDialog();
                return;
            }
            String transit = info.getTransit();
            if (TextUtils.isEmpty(transit) || transit.equals("0")) {
                BannerClickManager.bannerJump(mActivity, info);
            } else if (transit.equals("2")) {
                setCurrentManager(getKey(info));
                onShow();
            }
        });

        advDelete.setOnClickListener(v -> {
            if ("聊天".equals(currentTab)) {
                advChatDelFlag = true;
            } else if ("主播".equals(currentTab)) {
                advAnchorFlag = true;
            }
            // Besides hiding the whole layout, banner looping is turned off.
            commonBannerView.setBannerCanLoop(false);
            layoutPromotion.setVisibility(View.GONE);
        });
    }

    //初始化活动管理类
    private void initActivitiesManagers() {
        // With no banners, every manager is destroyed and the default is restored; if the map was
        // already empty, currentManager is left as is.
        if (list == null || list.isEmpty()) {
            if (managers != null && !managers.isEmpty()) {
                Collection<ILiveActivitiesManager> c = managers.values();
                if (c != null && !c.isEmpty()) {
                    for (ILiveActivitiesManager manager : c) {
                        manager.onDestroy();
                    }
                }
                managers.clear();
                currentManager = defaultManager;
            }
            return;
        }
        Map<String, ILiveActivitiesManager> newManagers = new HashMap<>();
        final int size = list.size();
        // Managers are carried over by key. One whose key already exists is moved from the old map
        // to the new one so it survives; otherwise a new one is built. When two banners share a
        // key, the first wins. Example: old {A_2, B_1} and banners A_2, C_1 reuse A_2, create an
        // invite manager for C_1 and leave B_1 in the old map.
        for (int i = 0; i < size; i++) {
            CommonBannerInfo info = list.get(i);
            if (info == null) {
                continue;
            }
            String transit = info.getTransit();
            // Transit "0" banners only jump and need no manager; only "2" and "1" produce one.
            if ("0".equals(transit)) {
                continue;
            }
            String key = getKey(info);
            if ("2".equals(transit)) {
                if (newManagers.get(key) == null) {
                    ILiveActivitiesManager manager = managers.get(key);
                    if (manager == null) {
                        manager = new LiveActivitiesRegisterManager(mActivity, param.getAnchorId(), info, isFirstInit);
                    } else {
                        managers.remove(key);
                    }
                    newManagers.put(key, manager);
                }
            } else if ("1".equals(transit)) {
                if (newManagers.get(key) == null) {
                    ILiveActivitiesManager manager = managers.get(key);
                    if (manager == null) {
                        manager = new LiveActivitiesInviteManager(mActivity, info);
                    } else {
                        managers.remove(key);
                    }
                    newManagers.put(key, manager);
                }
            }
        }

        // What remains in the old map was not reused, so each is destroyed, and if it was the
        // current manager the default takes over.
        if (managers != null && !managers.isEmpty()) {
            Collection<ILiveActivitiesManager> c = managers.values();
            if (c != null && !c.isEmpty()) {
                for (ILiveActivitiesManager manager : c) {
                    if (manager == null) {
                        continue;
                    }
                    if (newManagers.containsValue(manager)) {
                        continue;
                    }
                    if (currentManager != null && currentManager == manager) {
                        currentManager = defaultManager;
                    }
                    manager.onDestroy();
                }
            }
        }
        managers = newManagers;
    }

    /**
     * Key is relateType + "_" + transit, e.g. relateType "5" with transit "2" gives "5_2"; a null
     * relateType gives "null_2" and a null info gives "_".
     */
    private String getKey(CommonBannerInfo info) {
        String relateType = "";
        String transit = "";
        if (info != null) {
            relateType = info.getRelateType();
            transit = info.getTransit();
        }
        return relateType + "_" + transit;
    }

    @Override
    public void onShow() {
        ILiveActivitiesManager manager = getCurrentManager();
        manager.onShow();
    }

    @Override
    public void onDestroy() {
        // Only the current or default manager is destroyed; destroyAll handles the map.
        ILiveActivitiesManager manager = getCurrentManager();
        manager.onDestroy();
    }

    @Override
    public void onScreenStateChanged(boolean isScreenOn) {
        ILiveActivitiesManager manager = getCurrentManager();
        manager.onScreenStateChanged(isScreenOn);
    }

    @Override
    public void onLoginStateChanged(boolean isLogin) {
        // Ads are re-requested on every login change, and the state is forwarded to each mapped
        // manager; the default manager is never put in the map, so it does not receive it.
        if (presenter != null) {
            presenter.getAdvertising();
        }
        if (managers == null || managers.isEmpty()) {
            return;
        }

        Set<Map.Entry<String, ILiveActivitiesManager>> set = managers.entrySet();
        for (Map.Entry<String, ILiveActivitiesManager> entry : set) {
            if (entry != null && entry.getValue() != null) {
                ILiveActivitiesManager manager = entry.getValue();
                manager.onLoginStateChanged(isLogin);
            }
        }
    }

    private ILiveActivitiesManager getCurrentManager() {
        if (currentManager == null) {
            return defaultManager;
        }
        return currentManager;
    }

    public void destroyAll() {
        if (managers == null || managers.isEmpty()) {
            return;
        }

        Collection<ILiveActivitiesManager> c = managers.values();
        if (c != null && !c.isEmpty()) {
            for (ILiveActivitiesManager manager : c) {
                manager.onDestroy();
            }
        }
        managers.clear();
    }

    /**
     * An unknown key falls back to the default manager rather than keeping the previous choice.
     */
    private void setCurrentManager(String key) {
        ILiveActivitiesManager manager = managers.get(key);
        if (manager != null) {
            currentManager = manager;
        } else {
            currentManager = defaultManager;
        }
    }

    /**
     * Stops after the first lucky-box entry it meets, matching the single one that the listener
     * and the ad observer each append after clearing.
     */
    public void clearLuckyBox() {
        Iterator<CommonBannerInfo> iterator = list.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getLuckyBoxGroup() != null) {
                iterator.remove();
                break;
            }
        }
    }
}
