/*
 * Binds each CastDevice row of a device-picker list: the device's friendly name goes into a text
 * view, and its connect status picks one of three looks for a loading icon, a check icon and the
 * name colour. Rows with a null item or a null device are skipped, so they keep whatever a
 * recycled view last showed.
 */
package com.yb.ballworld.cast.engine;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.cast.util.CastDevice;

import java.util.List;

public class CastDeviceRcvAdapter extends BaseQuickAdapter<CastDevice, BaseViewHolder> {
    public CastDeviceRcvAdapter(int layoutResId, List<CastDevice> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CastDevice item, int position) {
        if(item != null && item.getDevice() != null){
            TextView deviceNameTv = helper.getView(R.id.tv_device_name);
            ImageView loadIv = helper.getView(R.id.iv_loading);
            ImageView checkIv = helper.getView(R.id.iv_icon);

            deviceNameTv.setText(item.getDevice().getFriendlyName());

            // Status values: 1 means connecting and 2 means connected; any other value, 0
            // included, is drawn as not connected.
            if(item.getConnectStatus() == 1){
                //连接中
                loadIv.setVisibility(View.VISIBLE);
                loadIv.setImageResource(R.mipmap.connecting);
                // A new infinite rotation is started on every bind while connecting; the connected
                // and idle branches clear it.
                loadIv.startAnimation(getClockwiseRotateAnim());

                deviceNameTv.setTextColor(0xFF333333);
                checkIv.setSelected(false);
            }else if(item.getConnectStatus() == 2){
                // 连接成功
                checkIv.setSelected(true);
                deviceNameTv.setTextColor(0xFF73C966);
                loadIv.setVisibility(View.VISIBLE);
                // Stops the rotation left over from an earlier connecting bind, so the success
                // icon stays still.
                loadIv.clearAnimation();
                loadIv.setImageResource(R.mipmap.connect_success);
            }else {
                // 未连接
                loadIv.clearAnimation();
                // INVISIBLE rather than GONE keeps the icon's space in the row layout.
                loadIv.setVisibility(View.INVISIBLE);
                deviceNameTv.setTextColor(0xFF333333);
                checkIv.setSelected(false);
            }
        }
    }

    /**
     * Builds a fresh full turn around the view's centre (pivot at half width and half height), 0
     * to 360 degrees every 500 ms at constant speed, repeating until cleared.
     */
    private RotateAnimation getClockwiseRotateAnim(){
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(500);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setFillAfter(true);
        return rotateAnimation;

    }
}
