/*
 * Serves the splash screen through LiveData wrappers. loadChannelConfig fetches the menu config
 * and sets channelLoadData true, or on failure true only when a config exists in this run or in
 * storage; updateChannelConfig then saves or applies it through MenuConfigHelper. loadImage reads
 * the launch ad InfoHttpApi stored, decodes its file on an IO thread and posts it to imageData.
 * startTimer counts COUNT_DOWN seconds into timerData on the main looper, and isTimerStart and
 * isFinishTimer let the screen tell not started, running and finished apart. The proxy/VPN and
 * emulator checks are independent helpers.
 */
package com.pelrorex.douqiu.xmsport.ui.vm;

import android.app.Application;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dq17.ballworld.information.http.InfoHttpApi;
import com.dq17.ballworld.information.ui.home.bean.LaunchImg;
import com.pelrorex.douqiu.xmsport.httpapi.SplashHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.config.BaseConfig;
import com.yb.ballworld.config.api.MenuConfigHelper;

import io.reactivex.schedulers.Schedulers;

/**
 * Splash logic: the channel (menu) config that must exist before the app goes on, the launch ad
 * stored by InfoHttpApi.getLaunchImg, the countdown, and the proxy/VPN and emulator checks.
 */
public class SplashVM extends BaseViewModel {
    /** seconds of the countdown */
    private static final int COUNT_DOWN = 3;
    /** seconds left, posted on start and then once a second down to 0 */
    public final LiveDataWrap<Long> timerData = new LiveDataWrap<>();
    /**
     * Receives the stored launch ad, with its bitmap set when the file type is 1, posted from an
     * IO thread.
     */
    public final LiveDataWrap<LaunchImg> imageData = new LiveDataWrap<>();
    /** true once a channel config is there (loaded, or stored when loading failed) */
    public final LiveDataWrap<Boolean> channelLoadData = new LiveDataWrap<>();
    private final SplashHttpApi splashHttpApi = new SplashHttpApi();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** the config loaded in this run, applied by updateChannelConfig */
    private String channelConfig;
    /** -1 until startTimer */
    private long timeLeft = -1;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            timerData.setData(--timeLeft);
            if (timeLeft > 0) handler.postDelayed(this, 1000);
        }
    };

    public SplashVM(@NonNull Application application) {
        super(application);
    }

    public void loadChannelConfig() {
        onScopeStart(splashHttpApi.getMenuConfig(new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // Keeps the text in memory only; nothing is saved until updateChannelConfig runs.
                channelConfig = data;
                channelLoadData.setData(true);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                // A failed fetch is not fatal when an earlier run saved a config under
                // MenuConfigHelper.KEY_MENU_CONFIG, since updateChannelConfig can apply that one
                // instead.
                if (hasChannelConfig()) channelLoadData.setData(true);
                else channelLoadData.setError(errCode, errMsg);
            }
        }));
    }

    public boolean hasChannelConfig() {
        // A missing key and empty stored text both count as no config.
        return channelConfig != null || !TextUtils.isEmpty(SpUtil.getString(MenuConfigHelper.KEY_MENU_CONFIG, ""));
    }

    /**
     * Stores and applies the config loaded in this run, else applies the stored one.
     */
    public void updateChannelConfig() {
        if (channelConfig != null) MenuConfigHelper.getInstance().saveConfig(channelConfig);
        else MenuConfigHelper.getInstance().initFile();
    }

    /**
     * The guide pages are on unless the channel config switches "guide_show" off.
     */
    public boolean enableShowGuide() {
        return BaseConfig.isShowById("guide_show");
    }

    public boolean hasImageConfig() {
        return InfoHttpApi.getLaunchImgCache() != null;
    }

    /**
     * Posts the stored launch ad to imageData, an image decoded into its bitmap (off the main
     * thread).
     */
    public void loadImage() {
        LaunchImg img = InfoHttpApi.getLaunchImgCache();
        if (img == null) return;
        // Decoding a file can be slow, so it runs on an RxJava IO thread; imageData is therefore
        // set from that thread, not the main one.
        Schedulers.io().scheduleDirect(() -> {
            // Only file type 1 gets a bitmap; other types are posted without one.
            if (img.getFileType() == 1) img.setBitmap(BitmapFactory.decodeFile(img.getLocalPath()));
            imageData.setData(img);
        });
    }

    public void startTimer() {
        // Removes any pending tick first, so calling startTimer twice does not leave two chains
        // decrementing the same counter.
        stopTimer();
        // Starting one above COUNT_DOWN lets the immediate tick.run() decrement to 3 and post it;
        // then 2, 1 and 0 follow a second apart, and at 0 no further tick is posted.
        timeLeft = COUNT_DOWN + 1;
        tick.run();
    }

    public void stopTimer() {
        // Only removes the pending tick; timeLeft keeps its value, so after an early stop
        // isTimerStart stays true and isFinishTimer stays false.
        handler.removeCallbacks(tick);
    }

    public boolean isTimerStart() {
        // -1 before startTimer; once started the value is 3 or lower and never negative, so any
        // started timer counts.
        return timeLeft >= 0;
    }

    public boolean isFinishTimer() {
        return timeLeft == 0;
    }

    /**
     * A proxy set for the network or a VPN in use.
     */
    public boolean isWifiProxy(Context context) {
        // A proxy set through the http.proxyHost system property decides true on its own; the
        // network check runs only without one.
        if (!TextUtils.isEmpty(System.getProperty("http.proxyHost"))) return true;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetwork needs API level 23; a null manager or any other exception falls to
            // the catch and answers false.
            NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
            return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Signs of an emulator in the build properties or the network operator.
     */
    public boolean isSuspectDevice(Context context) {
        String fp = Build.FINGERPRINT, model = Build.MODEL, hw = Build.HARDWARE;
        // Any one of these build-property matches decides true without looking at telephony; the
        // brand and device test needs both to start with generic.
        if (fp.startsWith("generic") || fp.startsWith("unknown") || model.contains("google_sdk")
                || model.contains("Emulator") || model.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion") || "goldfish".equals(hw) || "ranchu".equals(hw)
                || hw.contains("vbox") || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))) {
            return true;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing telephony service answers false; the operator name is compared ignoring case.
        return tm != null && "android".equalsIgnoreCase(tm.getNetworkOperatorName());
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Removes the pending tick so the main-thread handler stops running it once the view model
        // is cleared.
        stopTimer();
    }
}
