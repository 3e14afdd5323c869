/*
 * RecyclerView adapter that lists LelinkServiceInfo cast devices by name. Only the row at the
 * position given to setSelectPos shows the state given to setConnectionType: 1 shows a spinning
 * connecting icon, 2 shows a selected icon, a red name and a success icon. Both values start at
 * -1, so all rows are plain until both are set. The setters only store values and do not refresh
 * the list.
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
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.yb.ballworld.baselib.R;

import java.util.List;

public class LeboCastDeviceRcvAdapter extends BaseQuickAdapter<LelinkServiceInfo, BaseViewHolder> {
    private int mType = -1;
    private int mPos = -1;

    public LeboCastDeviceRcvAdapter(int layoutResId, List<LelinkServiceInfo> data) {
        super(layoutResId, data);
    }

    public void setConnectionType(int type) {
        mType = type;
    }

    public void setSelectPos(int pos) {
        mPos = pos;
    }

    /**
     * 适配器项内部组件与数据进行绑定
     *
     * @param helper   该类的内部封装了一个view,该view实际上就是RecyclerView Item的item
     * @param item     投屏设备信息
     * @param position 当前项位置
     */
    @Override
    protected void convert(BaseViewHolder helper, LelinkServiceInfo item, int position) {
        if (item == null) {
            return;
        }
        TextView tvName = helper.getView(R.id.tv_device_name);
        ImageView ivLoading = helper.getView(R.id.iv_loading);
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        tvName.setText(item.getName());

        // 类型 1：连接中，2：已连接
        if (mPos == position && mType == 1) {
            ivLoading.setVisibility(View.VISIBLE);
            ivLoading.setImageResource(R.mipmap.connecting);
            ivLoading.startAnimation(getClockwiseRotateAnim());
            tvName.setTextColor(0xFF333333);
            ivIcon.setSelected(false);
        } else if (mPos == position && mType == 2) {
            ivIcon.setSelected(true);
            tvName.setTextColor(0xFFEA3434);
            ivLoading.setVisibility(View.VISIBLE);
            ivLoading.clearAnimation();
            ivLoading.setImageResource(R.mipmap.connect_success);
        } else {
            ivLoading.clearAnimation();
            ivLoading.setVisibility(View.INVISIBLE);
            tvName.setTextColor(0xFF333333);
            ivIcon.setSelected(false);
        }
    }

    /**
     * @return 返回一个以自身中心为轴的顺时针旋转动画
     */
    private RotateAnimation getClockwiseRotateAnim() {
        // One full turn around the view's centre every 500 ms, repeating without end; a new
        // animation is built for each bind.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(500);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setFillAfter(true);
        return rotateAnimation;
    }
}
