/*
 * Keeps one process-wide UPnP control point that finds media-renderer devices, keeps them in a
 * list with no repeated UDN, and casts video to one of them through MultiPointController. Control
 * point callbacks feed addDevice and removeDevice, which post onDeviceChange to the search
 * listener through the handler. Play, stop and volume calls run on SingleThreadPool and report
 * connection state (0 disconnected, 2 playing) to weakly held connect listeners through the same
 * handler. The first searchDevice call starts the control point and later calls send a new search;
 * stopSearchDevice resets this so the next call starts it again.
 */
package com.yb.ballworld.cast.engine;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.zalmebex.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.cast.util.DLNAUtil;
import com.yb.ballworld.common.threadpool.SingleThreadPool;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.cybergarage.upnp.ControlPoint;
import org.cybergarage.upnp.Device;
import org.cybergarage.upnp.Service;
import org.cybergarage.upnp.device.DeviceChangeListener;
import org.cybergarage.upnp.event.EventListener;

/**
 * 搜索接入DLNA设备
 */
public class DlnaManager {
    /**
     * Created lazily by getInstance; every caller shares this one instance and its device list.
     */
    private static DlnaManager instance;
    private ControlPoint controlPoint;
    private MultiPointController deviceController;

    private boolean isStarted=false;
    private boolean isConnect = false;
    private String tagId;
    /**
     * Listeners are held weakly, so registering one does not keep it alive; cleared references are
     * skipped when notifying but stay in the list.
     */
    private List<WeakReference<OnConnectListener>> connectListenerList = new ArrayList<>();

    private OnSearchListener searchListener;//发现当前网络dlna设备监听
    private List<Device> deviceList = new ArrayList<>();
    private Device connectedDevice;

    /**
     * Handler() binds to the looper of the thread that first calls getInstance, so all listener
     * callbacks run on that thread.
     */
    private Handler handler = new Handler();

    private DlnaManager() {
        controlPoint = new ControlPoint();
        // Discovery callbacks go through getInstance, which returns this same object once
        // construction has finished.
        controlPoint.addDeviceChangeListener(new DeviceChangeListener() {
            @Override
            public void deviceAdded(Device dev) {
                DlnaManager.getInstance().addDevice(dev);
                Logan.i("0xDLNA/add","UUID="+dev.getUDN());
            }

            @Override
            public void deviceRemoved(Device dev) {
                DlnaManager.getInstance().removeDevice(dev);
                Logan.i("0xDLNA/Remove","UUID="+dev.getUDN());
            }
        });

        // Events arrive only for services subscribed in startPlay. Only a value containing
        // val="STOPPED" counts as the renderer stopping: isConnect is cleared and listeners get
        // type 0, but connectedDevice is kept.
        controlPoint.addEventListener(new EventListener() {
            @Override
            public void eventNotifyReceived(String s, long l, String s1, String value) {
                if(!TextUtils.isEmpty(value) && value.contains("val=\"STOPPED\"")){
                    Logan.i("0xDLNA/NotifyReceived","s="+ DefaultV.stringV(s)+"/s1="+"/value="+DefaultV.stringV(value));

                    isConnect = false;
                    notifyConnectedStata(connectedDevice,0);

                }
            }
        });
        deviceController = new MultiPointController();
    }

    public static DlnaManager getInstance() {
        if (instance == null) {
            synchronized (DlnaManager.class) {
                if (instance == null) {
                    instance = new DlnaManager();
                }
            }
        }
        return instance;
    }

    /**
     * Empty body; DlnaService.onCreate calls it before any search.
     */
    public void init() {
    }

    /**
     * 搜索DLNA设备
     */
    void searchDevice() {
        SingleThreadPool.getInstance().execute(() -> {
            try {
                if (controlPoint != null) {
                    // On the first call, or after stopSearchDevice, the control point is stopped
                    // and then started so it starts from a clean state. isStarted keeps the start
                    // result, so a failed start is tried again on the next call instead of
                    // searching.
                    if(!isStarted){
                        controlPoint.stop();
                        isStarted = controlPoint.start();
                        Logan.i("0xDLNA/search0","isStarted="+isStarted);
                    }else{
                        controlPoint.search();
                        Logan.i("0xDLNA/search0","search()");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 停止搜索DLNA设备
     */
    void stopSearchDevice() {
        SingleThreadPool.getInstance().execute(() -> {
            try {
                if (controlPoint != null) {
                    // Clearing the flag makes the next searchDevice call restart the control point
                    // rather than only searching.
                    isStarted=false;
                    controlPoint.stop();
                    Logan.i("0xDLNA/search0","stopSearchDevice()");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    /**
     * 添加发现设备
     */
    private  synchronized void addDevice(final Device dv) {
        // Devices that are not media renderers never enter the list, so the list and its listener
        // never see them.
        if (!DLNAUtil.isMediaRenderDevice(dv)) {
            return;
        }

        if(deviceList==null){
            return;
        }

        int size = deviceList.size();

        // A device is known by its UDN, compared without case; a device announced again with the
        // same UDN returns here without notifying the listener.
        for (int i = 0; i < size; i++) {
            String udn = dv.getUDN();
            String udnInList = deviceList.get(i).getUDN();

            if (udn.equalsIgnoreCase(udnInList)) {
                return;
            }
        }


        deviceList.add(dv);
        if (searchListener != null) {
            // Posted so onDeviceChange runs on the handler's looper thread rather than on the
            // callback thread.
            handler.post(()->{
              searchListener.onDeviceChange();
            });

        }

    }


    /**
     * 移除发现设备
     */
    private synchronized void removeDevice(final Device inDevice) {
        if (!DLNAUtil.isMediaRenderDevice(inDevice)) {
            return;
        }
        if (deviceList ==null) {
            return;
        }
        int size = deviceList.size();
        Device device;
        String udn;
        for (int i =0; i< size; i++) {
            udn = deviceList.get(i).getUDN();

            if (!inDevice.getUDN().equalsIgnoreCase(udn)) {
                //If this device isn't the device that was removed, continue
                continue;
            }

            // Removing by index and then breaking means the shifted indexes after the removed
            // entry are never read.
            device = deviceList.remove(i);
            boolean b=false;
            // If the lost device is the one being cast to, the connection is cleared and listeners
            // get type 0 for it.
            if(connectedDevice!=null){
                b=connectedDevice.getUDN().equalsIgnoreCase(device.getUDN());
            }
            if(b){
                connectedDevice=null;
                isConnect = false;
                notifyConnectedStata(device,0);
            }
            if (searchListener != null) {
                handler.post(()->{
                    searchListener.onDeviceChange();
                });
            }
            break;
        }

    }


    /**
     * 开始播放
     */
    public void startPlay(Device device, String videoUrl,String tag) {

        // Bad input reports type 0 at once; with a null device notifyConnectedStata sends nothing.
        if(device==null || (TextUtils.isEmpty(videoUrl)) || deviceController==null){
            notifyConnectedStata(device,0);
            return;
        }
        SingleThreadPool.getInstance().execute(()->{
            // When switching to a device with a different UDN, the old device's AVTransport
            // service is unsubscribed and its playback stopped before the new play. Listeners then
            // get type 0 for the old device before the new result. Playing again on the same
            // device skips the stop.
            Device oldDevice = connectedDevice;
            if(oldDevice!=null){
                String uid = DefaultV.stringV(device.getUDN());
                if(!uid.equals(oldDevice.getUDN())){  //不是切换到当前设备，切换前,断开之前设备
                    if(oldDevice!=null){
                        Service service = oldDevice.getService("urn:schemas-upnp-org:service:AVTransport:1");

                        if (controlPoint != null && service != null) {
                            controlPoint.unsubscribe(service); //取消订阅
                        }
                    }

                    stopPlaySync(oldDevice);
                }
            }

            // If play succeeds, subscribing to AVTransport lets STOPPED events reach the event
            // listener; the device and tag are then recorded and type 2 is sent.
            boolean result = deviceController.play(device, videoUrl);
            Logan.i("0xDLNA/play","result="+result);
            if(result){

                if (device != null) {
                    Service service = device.getService("urn:schemas-upnp-org:service:AVTransport:1");

                    if (controlPoint != null && service != null) {
                        controlPoint.subscribe(service); //订阅
                    }

                }

                connectedDevice=device;
                isConnect = true;
                tagId=tag;
                notifyConnectedStata(device, 2);
            }else{
                isConnect = false;
                notifyConnectedStata(device, 0);
            }

        });

    }

    /**
     * Runs on the pool thread. connectedDevice is not cleared, so getConnectedDevice still returns
     * the device after isConnect turns false.
     */
    public void stopPlay(){
        if(deviceController==null || connectedDevice==null){
            return;
        }
        SingleThreadPool.getInstance().execute(()->{
            stopPlaySync(connectedDevice);
        });

    }
    /***
     * 同步停止播放
     * @param castDevice
     */
    private void stopPlaySync(Device castDevice) {
        // The stop result is only logged; isConnect is cleared and type 0 is sent whether or not
        // the renderer accepted the stop.
        if(castDevice!=null){
            boolean result = deviceController.stop(castDevice);
            isConnect=false;
            notifyConnectedStata(castDevice, 0);
            Logan.i("0xDLNA/stop","result="+result);
        }
    }

    /**
     * 调节音量
     *
     * @param value
     */
    public void setVolume(int value) {
        if(deviceController==null || connectedDevice==null){
            return;
        }
        SingleThreadPool.getInstance().execute(()->{
            // connectedDevice is read when the task runs, not when it is queued.
            deviceController.setVolume(connectedDevice, value);
        });
    }

    public boolean isConnect() {
        return isConnect;
    }

    public Device getConnectedDevice() {
        return connectedDevice;
    }



    /**
     * 获取搜索到的DLNA设备列表
     *
     * @return
     */
    public List<Device> getDeviceList() {
        // Returns the live list, which addDevice and removeDevice change while holding this
        // instance's lock.
        return deviceList;
    }



    /**
     * 设置DLNA搜索监听器
     */
    public void setOnSearchListener(OnSearchListener listener) {
        // Only one search listener is kept; a new one replaces the old one.
        this.searchListener = listener;
    }

    /**
     * 设置DLNA连接上了的监听器
     *
     * @param listener
     */
    public  void addOnConnectListener(OnConnectListener listener) {
        if (listener != null) {
            connectListenerList.add(new WeakReference<>(listener));
        }
    }

    /**
     * type is 0 (disconnected) or 2 (playing), as the OnConnectListener contract defines.
     */
    private void notifyConnectedStata(final Device device, final int type) {
        if (null == device) {
            return;
        }
        if (connectListenerList ==null || connectListenerList.isEmpty() || handler==null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (WeakReference<OnConnectListener> listener : connectListenerList) {
                    if (listener != null && listener.get() != null) {
                        listener.get().onConnect(device, type);
                    }
                }
            }
        });

    }


    /**
     * DLNA发现设备回调监听
     */
    public interface OnSearchListener {
        /**
         * 设备变化
         */
        void onDeviceChange();
    }

    /**
     * DLNA连接后的状态回调监听
     */
    public  interface OnConnectListener {
        /**
         * @param device dlna控制操作设备
         * @param type   0：断开连接   2: 投放成功,正在播放
         */
        void onConnect(Device device, int type);
    }
    /**
     * Stops discovery and marks the cast as disconnected without sending a stop to the renderer.
     */
    public void onDestroy() {
        isConnect=false;
        stopSearchDevice();
    }


    public boolean isSameTagId(String tag){
        // True only for a non-empty tag equal to the one passed to the last successful startPlay,
        // for example "a" after startPlay(..., "a").
        if(!TextUtils.isEmpty(tag) && tag.equals(tagId)){
            return true;
        }else{
            return false;
        }
    }

    public void startSearch(Context context) {
        if(context==null){
            return;
        }

        // Each start reaches DlnaService.onStartCommand, so calling this again starts another
        // search while Wi-Fi is available.
        Intent intent = new Intent(context, DlnaService.class);
        context.startService(intent);
    }
}
