/*
 * Lets the user pick a DLNA device to cast a video to, using the device list and connection state
 * held by DlnaManager. initData turns the manager's devices into CastDevice rows, marks the
 * already connected one, and registers for connect updates. setListener wires the clicks and a
 * search listener, and starts a search when the list is empty. A refresh starts a search, and
 * three seconds later runnable1 ends the searching state. Device-change events post runnable2 to
 * rebuild the rows one second later. Tapping a row marks it as connecting and asks the manager to
 * play the stored URL on that device.
 */
package com.yb.ballworld.cast.engine;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnoria.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalmebex.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.cast.util.CastDevice;
import com.yb.ballworld.cast.util.NetUtil;
import com.yb.ballworld.common.base.BaseDialogFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.cybergarage.upnp.Device;

public class DeviceListDialog extends BaseDialogFragment {
    private CastDeviceRcvAdapter rcvAdapter;
    private List<CastDevice> deviceList = new ArrayList<>();
    private ImageView refreshIv;
    private ImageView helpIv;
    private RecyclerView containerRcv;
    private TextView statusTv;
    private ImageView statusLoadingIv;
    private LinearLayout statusContainerLl;
    /**
     * True from a refresh tap until runnable1 runs; while it is set, further refresh taps are
     * ignored.
     */
    private boolean isSearching;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the dialog, so the
     * posted runnables run on that thread.
     */
    private Handler handler = new Handler();
    /**
     * The runnables reach the dialog only through weak references, so a pending post does not keep
     * a discarded dialog reachable.
     */
    private WeakRunnable1 runnable1;
    private WeakRunnable2 runnable2;
    private LinearLayout mainHelp;
    private ConstraintLayout mainList;
    private ImageView ivHelpBack;

    /**
     * Set by setVideoUrl and passed to DlnaManager on a tap; tagId also decides in initData
     * whether the connected device is shown as connected.
     */
    private String videoUrl, tagId;

    public DeviceListDialog() {
        runnable1 = new WeakRunnable1(new WeakReference<DeviceListDialog>(this));
        runnable2 = new WeakRunnable2(new WeakReference<DeviceListDialog>(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_dialog_cast_device;
    }

    @Override
    protected void initView() {
        mainList = findView(R.id.cl_device_list);
        // The list-panel views are looked up inside mainList and the back icon inside mainHelp, so
        // each id resolves within its own panel.
        helpIv = mainList.findViewById(R.id.iv_help);
        refreshIv = mainList.findViewById(R.id.iv_refresh);
        containerRcv = mainList.findViewById(R.id.rcv_device_container);
        statusTv = mainList.findViewById(R.id.tv_search_status);
        statusLoadingIv = mainList.findViewById(R.id.iv_status_loading);
        statusContainerLl = mainList.findViewById(R.id.ll_search_status_container);

        mainHelp = findView(R.id.ll_device_help);
        ivHelpBack = mainHelp.findViewById(R.id.iv_help_back);
    }

    /**
     * Switches panels by hiding one and showing the other; the content-view click reads mainHelp's
     * visibility to choose between going back and closing.
     */
    private void showDeviceList(){
        mainHelp.setVisibility(View.GONE);
        mainList.setVisibility(View.VISIBLE);
    }

    private void showDeviceLHelp(){
        mainList.setVisibility(View.GONE);
        mainHelp.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initDialog() {
        super.initDialog();
        // Neither outside touches nor the back key close the dialog; instead, the content-view
        // click handler closes it.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
    }

    @Override
    protected void initData() {
        setBottom(true);
        setFullScreen(true);

        // The adapter wraps this same deviceList instance, so later clear and add calls followed
        // by notifyDataSetChanged update the rows; replacing the list object would cut that link.
        initRecyclerView();
        deviceList.clear();

        for (Device device : DlnaManager.getInstance().getDeviceList()) {
            CastDevice castDevice = new CastDevice(device);
            // A row matches the connected device when the UDNs are equal ignoring case. It shows 2
            // only if the manager reports a live connection for this dialog's tagId, otherwise 0.
            // For example, a TV already casting a different tag appears as not connected.
            Device connectedDevice = DlnaManager.getInstance().getConnectedDevice();
            if (connectedDevice != null &&device.getUDN().equalsIgnoreCase(connectedDevice.getUDN())) {
                boolean isConnected = DlnaManager.getInstance().isConnect();
                boolean isSame = DlnaManager.getInstance().isSameTagId(tagId);
                Logan.i("0xDLNA/Dialog","isConnected="+isConnected+"/isSame="+isSame);
                boolean isConnectStatus = false;
                if( isConnected && isSame){
                    isConnectStatus = true;
                }

                castDevice.setConnectStatus(isConnectStatus ? 2 : 0);
            }
            deviceList.add(castDevice);
        }

        updateRcv();
        if(!deviceList.isEmpty()){
            hideStatusView();
        }else {
            showNotFoundView();
        }

        // Only a toast; the dialog goes on as normal when Wi-Fi is unavailable.
        if (!NetUtil.isWIFIAvailable(getHostActivity())){
            ToastUtils.showToast(R.string.main_connect_the_same_wifi);
        }

        // Registered after the rows are built, so status updates find rows to change.
        DlnaManager.getInstance().addOnConnectListener(onConnectListener);
    }

    @Override
    protected void setListener() {
        // A click that reaches the content view goes back to the list from the help panel, or
        // closes the dialog from the list.
        getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mainHelp.getVisibility() == View.VISIBLE){
                    showDeviceList();
                }else {
                    dismiss();
                }
            }
        });
        ivHelpBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeviceList();
            }
        });
        // 帮助
        helpIv.setOnClickListener(v -> {
            showDeviceLHelp();
        });

        //刷新
        refreshIv.setOnClickListener(v -> {
            // With the flag, a second tap during the three-second window does nothing.
            if(isSearching) return;
            isSearching = true;
            containerRcv.setVisibility(View.INVISIBLE);
            showSearchingView();
            //显示动画等待
            refreshIv.startAnimation(getClockwiseRotateAnim());
            startDlnaService();

            // Three seconds later runnable1 clears isSearching and calls showNotFoundView or
            // hideStatusView, depending on whether the list is empty; both calls stop the spinners
            // started here.
            handler.postDelayed(runnable1,TimeUnit.SECONDS.toMillis(3));
        });

        DlnaManager.getInstance().setOnSearchListener(new DlnaManager.OnSearchListener() {
            @Override
            public void onDeviceChange() {
                // 设备列表发生变化后延时刷新列表
                if(getContext() == null || deviceList == null || refreshIv == null) return;
                // Each change posts runnable2 again and earlier posts are not removed, so a burst
                // of changes rebuilds the list once per event.
                handler.postDelayed(runnable2,1 * 1000);
            }
        });

        // Triggers an automatic search through the refresh handler above, so this call must come
        // after that listener is set.
        if(deviceList == null || deviceList.isEmpty()) refreshIv.performClick();
    }

    /**
     * Returns this so the call can be chained while building the dialog.
     */
    public DeviceListDialog setVideoUrl(String url, String tagId) {
        this.videoUrl = url;
        this.tagId = tagId;
        return this;
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        rcvAdapter = new CastDeviceRcvAdapter(R.layout.main_item_cast_device,deviceList);
        containerRcv.setAdapter(rcvAdapter);
        containerRcv.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        rcvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // Time of the last accepted tap, kept across taps by this listener instance.
            private long lastTime;

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rejects stale positions, for example a tap arriving just after runnable2 has
                // shrunk the list.
                if(deviceList == null || position <0 || position >= deviceList.size() || deviceList.get(position) == null || deviceList.get(position).getDevice() == null) {
                    ToastUtils.showToast(R.string.main_invalidate_operation);
                    return;
                }

                // For example, with taps at 0 ms and 1200 ms the second one is dropped, and a tap
                // at 1600 ms goes through. Rejected taps above do not update lastTime.
                if(System.currentTimeMillis() - lastTime < 1500) return;

                lastTime = System.currentTimeMillis();

                CastDevice castDevice = deviceList.get(position);
                boolean isConnecting = false;
                // No new connection starts while any row is at status 1; that row stays at 1 until
                // onConnectListener gets a new status for its UDN.
                for (CastDevice device : deviceList) {
                    if(device!=null && device.getConnectStatus() == 1){
                        isConnecting = true;
                    }
                }
                if(isConnecting) return;

                // 将其余连接状态重置为0
                for (CastDevice device : deviceList) {
                    // Resetting every row leaves at most one row connecting or connected after the
                    // tap.
                    if(device != null) device.setConnectStatus(0);
                }
                castDevice.setConnectStatus(1);
                updateRcv();
                DlnaManager.getInstance().startPlay(castDevice.getDevice(),videoUrl,tagId);
            }
        });
    }

    /**
     * Also shows the RecyclerView again, which a refresh and showNotFoundView hide.
     */
    private void updateRcv(){
        // 刷新列表数据
        if(containerRcv!=null) containerRcv.setVisibility(View.VISIBLE);
        if(rcvAdapter!=null) rcvAdapter.notifyDataSetChanged();
    }

    /**
     * 开启服务搜索设备
     */
    private void startDlnaService() {
        DlnaManager.getInstance().startSearch(getHostActivity());
    }

    /**
     * 获取顺时针方向动画的rotate
     */
    private RotateAnimation getClockwiseRotateAnim(){
        // Spins from 0 to 359 degrees every 500 ms, repeating until clearAnimation; each call
        // makes a new instance, so each view gets its own animation.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(500);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setFillAfter(true);
        return rotateAnimation;

    }

    private void showSearchingView() {
        // The null checks skip the update if it is called before initView has set the views.
        if(statusContainerLl==null||statusLoadingIv==null||statusTv==null||refreshIv==null|| containerRcv==null) return;
        statusContainerLl.setVisibility(View.VISIBLE);
        statusLoadingIv.setVisibility(View.VISIBLE);
        statusLoadingIv.startAnimation(getClockwiseRotateAnim());
        statusTv.setText(getString(R.string.main_searching_device));
        containerRcv.setVisibility(View.INVISIBLE);
        refreshIv.startAnimation(getClockwiseRotateAnim());
    }

    private void showNotFoundView() {
        if(statusContainerLl==null||statusLoadingIv==null||statusTv==null||refreshIv==null|| containerRcv==null) return;
        // 结束动画
        statusLoadingIv.clearAnimation();
        statusContainerLl.setVisibility(View.VISIBLE);
        statusLoadingIv.setVisibility(View.GONE);
        statusTv.setText(R.string.main_not_found_device);
        refreshIv.clearAnimation();
        containerRcv.setVisibility(View.INVISIBLE);
    }

    private void hideStatusView() {
        // statusTv is not touched here, so it is not checked.
        if(statusContainerLl==null||statusLoadingIv==null||refreshIv==null|| containerRcv==null) return;
        statusLoadingIv.clearAnimation();
        statusContainerLl.setVisibility(View.GONE);
        refreshIv.clearAnimation();
        containerRcv.setVisibility(View.VISIBLE);
    }

    /**
     * Ends a refresh. isSearching is reset even when the dialog no longer has a context, so a
     * later refresh can run, but the view updates are then skipped.
     */
    private static class WeakRunnable1 implements Runnable {
        private WeakReference<DeviceListDialog> dialogRef;

        public WeakRunnable1(WeakReference<DeviceListDialog> dialogRef) {
            this.dialogRef = dialogRef;
        }

        @Override
        public void run() {
            if(dialogRef.get() == null) return;
            dialogRef.get().isSearching = false;
            if(dialogRef.get().getContext() == null) return;
            if(dialogRef.get().deviceList == null || dialogRef.get().deviceList.isEmpty())
                dialogRef.get().showNotFoundView();
            else
                dialogRef.get().hideStatusView();
        }
    }

    /**
     * Rebuilds the rows from the manager's current devices, posted one second after each device
     * change.
     */
    private static class WeakRunnable2 implements Runnable {
        private WeakReference<DeviceListDialog> dialogRef;

        public WeakRunnable2(WeakReference<DeviceListDialog> dialogRef) {
            this.dialogRef = dialogRef;
        }

        @Override
        public void run() {
            if(dialogRef.get() == null) return;
            // Stops only the refresh spin; if the rebuilt list is empty, the status view is left
            // as it was.
            dialogRef.get().refreshIv.clearAnimation();

            // Rebuilds rows, keeping the connecting or connected marks of devices still present.
            List<CastDevice> oldList = new ArrayList<>(dialogRef.get().deviceList);
            dialogRef.get().deviceList.clear();
            for (Device device : DlnaManager.getInstance().getDeviceList()) {
                CastDevice castDevice = new CastDevice(device);
                for (CastDevice old : oldList) {
                    // Matching is by UDN, ignoring case. For example, a device at status 2 stays
                    // at 2 after the rebuild, while a newly found device gets no status set here.
                    if (old != null && old.getDevice() != null && old.getDevice().getUDN().equalsIgnoreCase(device.getUDN())) {
                        castDevice.setConnectStatus(old.getConnectStatus());
                        break;
                    }
                }
                dialogRef.get().deviceList.add(castDevice);
            }
            dialogRef.get().updateRcv();
            if(!dialogRef.get().deviceList.isEmpty())
                dialogRef.get().hideStatusView();
        }
    }

    /**
     * Applies a status reported by the manager to the row with the same UDN, then redraws; devices
     * not in the list are ignored, and only the first match is updated.
     */
    private DlnaManager.OnConnectListener onConnectListener = new DlnaManager.OnConnectListener() {
        @Override
        public void onConnect(Device device, int status) {
            if(device == null) return;
            if(deviceList == null) return;
            for (CastDevice castDevice : deviceList) {
                if(castDevice.getDevice() != null && castDevice.getDevice().getUDN().equalsIgnoreCase(device.getUDN())){
                    castDevice.setConnectStatus(status);
                    updateRcv();
                    break;
                }
            }
        }
    };
}
