/*
 * Manages red packets in a live room: loading the room's packets with absolute countdown
 * deadlines, sending a packet, grabbing one, reading the user's balance and formatting a
 * countdown. Load and send results are published as LiveDataResult values, and an empty server
 * message is replaced by a default network-error text. Grabbing only toggles a busy flag, so a
 * grab started while another is in flight is dropped.
 */
package com.dq17.ballworld.main.vm;

import android.app.Application;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.live.data.entity.LuckyPkg;
import com.yb.ballworld.baselib.data.live.data.entity.LuckyPkgParams;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.LoginManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LuckyPkgVM extends BaseViewModel {

    /**
     * True while a grab request is in flight, and cleared in both of its callbacks.
     */
    private boolean isJoining;
    private LiveHttpApi liveHttpApi = new LiveHttpApi();
    public MutableLiveData<LiveDataResult<List<LuckyPkg>>> luckyPkgData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<String>> sendLuckyPkgData = new MutableLiveData<>();

    public LuckyPkgVM(Application application) {
        super(application);
    }

    //请求红包
    public void getLuckyPkgList(String roomId) {
        liveHttpApi.getLuckyPackageList(roomId, new ScopeCallback<List<LuckyPkg>>(this) {
            @Override
            public void onSuccess(List<LuckyPkg> data) {
                if (data == null) {
                    data = new ArrayList<>();
                }
                // Each packet's time is added to the current elapsedRealtime, so targetTime sits
                // on that monotonic clock. For example, time 30000 at clock 1000000 gives 1030000.
                long curTime = SystemClock.elapsedRealtime();
                Iterator<LuckyPkg> iterator = data.iterator();
                while (iterator.hasNext()) {
                    LuckyPkg luckyPkg = iterator.next();
                    if(luckyPkg != null && StringParser.toLong(luckyPkg.getTime()) > 0){
                        luckyPkg.setTargetTime( StringParser.toLong(luckyPkg.getTime()) + curTime);
                    }else {
                        // Null packets and those whose time parses to 0 or less are removed, so
                        // observers only get packets with a positive countdown. A null list is
                        // published as an empty one.
                        iterator.remove();
                    }
                }
                LiveDataResult<List<LuckyPkg>> result = new LiveDataResult<>();
                result.setData(data);
                luckyPkgData.setValue(result);
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<List<LuckyPkg>> result = new LiveDataResult<>();
                result.setError(code, TextUtils.isEmpty(msg)? "网络异常，请稍后再试" : msg);
                luckyPkgData.setValue(result);
            }
        });
    }

    //发红包
    public void sendLuckyPkg(LuckyPkgParams param) {
        if(param == null){
            return;
        }
        // The amount is scaled by 100 before sending, so 5 becomes 500.
        liveHttpApi.sendLuckyPackageList(param.getRoomId(), param.getChatId(), param.getAnchorId(), param.getMount() * 100, param.getNum(), param.getSubType(), param.getType(), new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                LiveDataResult<String> result = new LiveDataResult<>();
                result.setData(data);
                sendLuckyPkgData.setValue(result);
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<String> result = new LiveDataResult<>();
                result.setError(code, TextUtils.isEmpty(msg)? "网络异常，请稍后再试" : msg);
                sendLuckyPkgData.setValue(result);
            }
        });
    }

    //去抢红包
    public void joinLuckyPkg(LuckyPkgParams param) {
        if (param == null) {
            return;
        }
        if (isJoining) {//防止重复请求
            return;
        }
        isJoining = true;
        liveHttpApi.joinLuckyPkg(param.getRoomId(), param.getLuckyPkgId(),new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                // Both outcomes only clear the busy flag, and no result is published from this
                // method.
                isJoining = false;

            }

            @Override
            public void onFailed(int code, String msg) {
                isJoining = false;
            }
        });
    }

    //获取个人余额
    public long getBalance() {
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            // The raw balance is parsed as a double and truncated, so "12.9" gives 12. With no
            // logged-in user the result is 0.
            return (long) StringParser.toDouble(userInfo.getRawBalance());
        }
        return 0;
    }

    //格式化时间
    public static String formatTime(long time) {

        if (time <= 0) {
            return "0秒";
        }
        // Splits milliseconds into whole minutes and leftover seconds, dropping fractions. 125000
        // gives 2 minutes with 5000 left, which becomes "2分5秒". 45000 gives "45秒" with no minute
        // part, and 999 gives "0秒".
        long jMinute = time / 60000;
        time = time - 1000 * 60 * jMinute;
        long jSecond = time / 1000;
        String tempTime = "";
        if (jMinute > 0) {
            tempTime = jMinute + "分";
        }
        tempTime = tempTime + jSecond + "秒";
        return tempTime;
    }
}
