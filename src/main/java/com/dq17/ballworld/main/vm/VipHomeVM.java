/*
 * Loads the nobility configuration from LiveHttpApi, sorts its tiers from highest to lowest sorted
 * value, fills each tier with display texts and flags, and publishes the list through
 * liveVipConfig. The same response feeds setUserVipInfo, which merges anchor details from param
 * with the viewer's balances and nobility into one reused UserVipInfo and publishes it through
 * liveUserVipData. refreshUserVipInfo repeats the request but updates only the user info. param
 * must not be null when a response arrives, since its getters are read on every publish.
 */
package com.dq17.ballworld.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.yb.ballworld.baselib.data.live.UserVipInfo;
import com.yb.ballworld.baselib.data.live.data.entity.VipConfig;
import com.yb.ballworld.baselib.data.live.data.entity.VipData;
import com.yb.ballworld.baselib.data.live.data.entity.VipHomeParam;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.main.R;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * note: 直播间vip贵族页面ViewModel
 */
public class VipHomeVM extends BaseViewModel {
    private LiveHttpApi api;
    private VipHomeParam param;
    /**
     * One object reused across publishes, so observers of liveUserVipData receive the same
     * instance each time.
     */
    private UserVipInfo userVipInfo;

    public MutableLiveData<LiveDataResult<UserVipInfo>> liveUserVipData;
    public MutableLiveData<LiveDataResult<List<VipData>>> liveVipConfig;

    /**
     * Sorts descending by the parsed sorted value: for "5" against "1", ret is 4 and -1 is
     * returned, so the "5" tier comes first; equal values return 0.
     */
    private Comparator sort = new Comparator<VipData>() {
        @Override
        public int compare(VipData item1, VipData item2) {
            int value1 = StringParser.toInt(item1.getSorted());
            int value2 = StringParser.toInt(item2.getSorted());

            int ret = value1 - value2;
            if (ret > 0) {
                return -1;
            } else if (ret < 0) {
                return 1;
            }
            return 0;
        }
    };

    public VipHomeVM(@NonNull Application application) {
        super(application);
        api = new LiveHttpApi();
        param = new VipHomeParam();
        userVipInfo = new UserVipInfo();
        liveUserVipData = new MutableLiveData<>();
        liveVipConfig = new MutableLiveData<>();
    }

    public VipHomeParam getParam() {
        return param;
    }

    public void setParam(VipHomeParam param) {
        this.param = param;
    }

    public UserVipInfo getUserVipInfo() {
        return userVipInfo;
    }

    /**
     * Balances and nobility are copied only when config is present, and nobility fields only when
     * getNobility returns an object, so values from an earlier call stay on the reused object when
     * a later config lacks them.
     */
    public void setUserVipInfo(VipConfig config) {
        if (userVipInfo == null) {
            userVipInfo = new UserVipInfo();
        }

        userVipInfo.setAnchorName(param.getAnchorName());
        // 赋值账户信息
        userVipInfo.setAnchorId(param.getAnchorId());
        userVipInfo.setChatId(param.getChatId());
        if (config != null) {
            userVipInfo.setBalance(config.getBalance());
            userVipInfo.setUnTopUpBalance(config.getUnTopUpBalance());
            userVipInfo.setTopUpBalance(config.getTopUpBalance());

            // 赋值用户vip信息
            UserVipInfo vip = config.getNobility();
            if (vip != null) {
                userVipInfo.setVip(true);
                userVipInfo.setBadgeUrl(vip.getBadgeUrl());
                userVipInfo.setExpireDate(vip.getExpireDate());
                userVipInfo.setName(vip.getName());
                userVipInfo.setSorted(vip.getSorted());
            }
        }
        LiveDataResult<UserVipInfo> result = new LiveDataResult<>();
        result.setData(userVipInfo);
        // setValue is the main-thread LiveData setter, so callers of this method must run on the
        // main thread.
        liveUserVipData.setValue(result);
    }

    public void loadNobilityConfig() {
        api.getNobilityInfo(new ScopeCallback<VipConfig>(this) {
            @Override
            public void onSuccess(VipConfig data) {
                // A null response reports an error and leaves the user info untouched.
                if (data == null) {
                    onFailed(-1, "暂无数据");
                } else {
                    List<VipData> list = data.getList();
                    // An empty tier list is reported as an error, yet setUserVipInfo below still
                    // runs because data itself is present.
                    if (list == null || list.isEmpty()) {
                        onFailed(-1, "暂无数据");
                    } else {
                        // Sorting is done in place before the per-tier fill, so the published list
                        // is already in display order.
                        Collections.sort(list, sort);

                        for (VipData vip : list) {
                            configPic(vip);
                            configMount(vip);
                            // configDiscount replaces the raw discount with display text, so it
                            // must run only once per item.
                            configDiscount(vip);
                            configNoble(vip);
                            configTalk(vip);
                            configSeat(vip);
                            configBroadcast(vip);
                            configHorn(vip);
                        }

                        LiveDataResult<List<VipData>> result = new LiveDataResult<>();
                        result.setData(list);
                        liveVipConfig.setValue(result);
                    }
                    setUserVipInfo(data);
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                LiveDataResult<List<VipData>> result = new LiveDataResult<>();
                result.setError(errCode, errMsg);
                liveVipConfig.setValue(result);
            }
        });
    }

    /**
     * Matches the five fixed tier names; any other name leaves picResId unchanged.
     */
    private void configPic(VipData vip) {
        String name = vip.getName();
        if ("皇帝".equals(name)) {
            vip.setPicResId(R.drawable.ic_vip_emperor_big);
        } else if ("公爵".equals(name)) {
            vip.setPicResId(R.drawable.ic_vip_duke_big);
        } else if ("侯爵".equals(name)) {
            vip.setPicResId(R.drawable.ic_vip_marquis_big);
        } else if ("子爵".equals(name)) {
            vip.setPicResId(R.drawable.ic_vip_viscount_big);
        } else if ("骑士".equals(name)) {
            vip.setPicResId(R.drawable.ic_vip_knight_big);
        }
    }

    private void configMount(VipData vip) {
        String name = vip.getName();
        if ("皇帝".equals(name)) {
            vip.setMount("豪气元龙，君临天下\n高级入场特效");
        } else if ("公爵".equals(name)) {
            vip.setMount("麒麟异兽，踏云而来\n高级入场特效");
        } else if ("侯爵".equals(name)) {
            vip.setMount("烈焰白虎，神威如狱\n公屏入场通知");
        } else if ("子爵".equals(name)) {
            vip.setMount("獠牙飞豹，震慑八方\n公屏入场通知");
        } else if ("骑士".equals(name)) {
            vip.setMount("炙热火马，赫赫威名\n公屏入场通知");
        }
    }

    /**
     * Multiplies the fraction by 10 and rounds half-up to one decimal: discount "0.85" gives 8.5,
     * so the text ends in "8.5折". Zero or below yields an empty string, which still overwrites the
     * raw value.
     */
    private void configDiscount(VipData vip) {
        float netValue = 10.0f;
        float discount = StringParser.toFloat(vip.getDiscount());
        StringBuilder discountBuilder = new StringBuilder();
        if (discount > 0) {
            BigDecimal bd = new BigDecimal(discount * netValue);
            bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);

            float f = bd.floatValue();
            discountBuilder.append("惊喜礼遇\n续费");
            discountBuilder.append(f);
            discountBuilder.append("折");
        }
        vip.setDiscount(discountBuilder.toString());
    }

    private void configNoble(VipData vip) {
        vip.setNoble("专属身份\n" + vip.getName() + "勋章");
    }

    /**
     * With sorted 3 and validCount "2" the text is "尊享3级气泡2个\n解锁1～3级粉丝弹幕"; sorted 1 or less
     * unlocks only level 1.
     */
    private void configTalk(VipData vip) {
        int sorted = StringParser.toInt(vip.getSorted());
        String validCount = vip.getValidCount();
        StringBuilder talkBuilder = new StringBuilder();
        talkBuilder.append("尊享");
        talkBuilder.append(sorted);
        talkBuilder.append("级气泡");
        talkBuilder.append(validCount);
        talkBuilder.append("个\n解锁");
        if (sorted > 1) {
            talkBuilder.append("1～");
            talkBuilder.append(sorted);
            talkBuilder.append("级粉丝弹幕");
        } else {
            talkBuilder.append("1级粉丝弹幕");
        }
        vip.setTalk(talkBuilder.toString());
    }

    private void configSeat(VipData vip) {
        vip.setSeat("上座直播间贵宾席\n彰显高贵");
    }

    /**
     * Only the 皇帝 tier gets the platform-wide broadcast text; every other tier gets the room
     * broadcast.
     */
    private void configBroadcast(VipData vip) {
        String name = vip.getName();
        if ("皇帝".equals(name)) {
            vip.setBroadCast("开通续费时\n全平台广播");
        } else {
            vip.setBroadCast("开通续费时\n房间广播");
        }
    }

    private void configHorn(VipData vip) {
        String name = vip.getName();
        if ("皇帝".equals(name)) {
            vip.setHorn(true);
        } else {
            vip.setHorn(false);
        }
    }

    /**
     * Failures are ignored and liveVipConfig is not touched, so the tier list keeps its last
     * value.
     */
    public void refreshUserVipInfo() {
        api.getNobilityInfo(new ScopeCallback<VipConfig>(this) {
            @Override
            public void onSuccess(VipConfig data) {
                if (data != null) {
                    setUserVipInfo(data);
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {

            }
        });
    }
}
