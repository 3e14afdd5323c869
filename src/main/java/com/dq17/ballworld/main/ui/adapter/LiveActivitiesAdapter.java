/*
 * Shows each live activity as an entrance image, with a placeholder chosen by its activity type.
 * It also registers a cancel button, whose clicks go to the adapter's child-click listener.
 */
package com.dq17.ballworld.main.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.data.live.data.entity.LiveActivities;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.main.R;

import java.util.List;

public class LiveActivitiesAdapter extends BaseQuickAdapter<LiveActivities, BaseViewHolder> {

    /**
     * Uses the default layout; the second constructor lets subclasses bind the same data into
     * another layout.
     */
    public LiveActivitiesAdapter(List<LiveActivities> data) {
        this(R.layout.item_activities, data);
    }

    public LiveActivitiesAdapter(int layoutResId, List<LiveActivities> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveActivities item, int pos) {
        String appEntranceImg = item.getAppEntranceImg();
        int placeholderImg = getPlaceholderImg(item.getActivityType());
        ImgLoadUtil.loadWrap(mContext, appEntranceImg, (ImageView) helper.getView(R.id.ivActivities), placeholderImg);

        helper.addOnClickListener(R.id.ivCancel);
    }

    /**
     * Type "2" picks the register image, "1" the invite image, and anything else, including null,
     * the default background. Calling equals on the constant keeps a null type from throwing.
     */
    private int getPlaceholderImg(String activityType){
        if ("2".equals(activityType)){
            return R.drawable.ic_activities_register;
        } else if ("1".equals(activityType)){
            return R.drawable.ic_activities_invite;
        } else {
            return R.drawable.bg_liveactivities_defaut;
        }
    }
}
