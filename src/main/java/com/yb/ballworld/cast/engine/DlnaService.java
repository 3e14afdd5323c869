/*
 * Android service that runs discovery for DlnaManager: each start command calls searchDevice while
 * Wi-Fi is counted as available. A Wi-Fi receiver stops the search when Wi-Fi is disabled or
 * disconnected and marks Wi-Fi available again on connect. A volume receiver copies the music
 * stream volume to the connected renderer. Both receivers are registered in onCreate and
 * unregistered in onDestroy, which also calls DlnaManager.onDestroy. Regaining Wi-Fi does not
 * restart the search by itself; the next start command does that.
 */
package com.yb.ballworld.cast.engine;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.IBinder;

import com.zalmebex.sncomponent.loglib.Logan;

public class DlnaService extends Service {
    /**
     * Starts true, so the first start command searches before any Wi-Fi broadcast arrives.
     */
    private boolean isWifiAvailable = true;
    private BroadcastReceiver wifiReceiver;
    private static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";
    private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    private VolumeReceiver volumeReceiver;
    @Override
    public void onCreate() {
        super.onCreate();
        DlnaManager.getInstance().init();
        registerWifiReceiver();
        registerVolumeReceiver();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (isWifiAvailable) {
            DlnaManager.getInstance().searchDevice();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service cannot be bound; it is used only through startService.
        return null;
    }

    /**
     * 监听wifi 在用户选择tv投屏时，若是未开wifi，无法使用种种问题
     */
    private void registerWifiReceiver() {
        if(wifiReceiver!=null) return;
        wifiReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (null == intent) return;
                if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                    // A missing extra is read as disabled.
                    int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED);
                    switch (state) {
                        case WifiManager.WIFI_STATE_DISABLED:
                            Logan.i("0xDLNA/search0", "wifi=WIFI_STATE_DISABLED");
                            // stopSearchDevice is queued only when Wi-Fi goes from available to
                            // unavailable, so repeated disable broadcasts add no more stop tasks.
                            if (isWifiAvailable) {
                                DlnaManager.getInstance().stopSearchDevice();
                            }
                            isWifiAvailable = false;
                            break;
                        case WifiManager.WIFI_STATE_ENABLED:
                            Logan.i("0xDLNA/search0", "wifi=WIFI_STATE_ENABLED");
                            break;
                    }
                }
                // Checked separately from the state-change branch. CONNECTIVITY_ACTION broadcasts
                // are received but match neither action, so they are ignored.
                if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                    NetworkInfo parcelableExtra = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                    if (null == parcelableExtra) {
                        return;
                    }
                    NetworkInfo.State state = parcelableExtra.getState();
                    if (NetworkInfo.State.DISCONNECTED.equals(state)) {
                        Logan.i("0xDLNA/search0", "wifi=DISCONNECTED");
                        if (isWifiAvailable) {
                            DlnaManager.getInstance().stopSearchDevice();
                        }
                        isWifiAvailable = false;
                    } else if (NetworkInfo.State.CONNECTED.equals(state)) {
                        Logan.i("0xDLNA/search0", "wifi=CONNECTED");
                        // Only sets the flag; searching resumes at the next startService call.
                        isWifiAvailable = true;
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(wifiReceiver, filter);
    }

    private void unregisterWifiReceiver() {
        if (null == wifiReceiver) return;
        unregisterReceiver(wifiReceiver);
        wifiReceiver = null;
    }

    /**
     * 监听系统音量变化，把dlna投放音量改变同系统音量一致
     * android.intent.action.MEDIA_BUTTON 暂不使用
     * android.media.VOLUME_CHANGED_ACTION 使用
     */
    private void registerVolumeReceiver() {
        if(volumeReceiver!=null) return;
        volumeReceiver = new VolumeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(VOLUME_CHANGED_ACTION);
        registerReceiver(volumeReceiver, filter);
    }

    private void unregisterVolumeReceiver() {
        if (null == volumeReceiver) return;
        unregisterReceiver(volumeReceiver);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterWifiReceiver();
        unregisterVolumeReceiver();
        DlnaManager.getInstance().onDestroy();
    }

    /**
     * Static, so it holds no reference to the service and reaches the manager through getInstance.
     */
    private static class VolumeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (VOLUME_CHANGED_ACTION.equalsIgnoreCase(intent.getAction())) {
                // -1 when the extra is absent, which matches no case and is ignored.
                int volume_type = intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1);
                switch (volume_type) {
                    case AudioManager.STREAM_MUSIC:
                        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                        if(audioManager!=null && DlnaManager.getInstance().isConnect()){
                            // The music stream's volume index is passed to setVolume unscaled, and
                            // only while a cast is active.
                            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                            DlnaManager.getInstance().setVolume(currentVolume);
                        }
                        break;
                }
            }
        }
    }
}
