/*
 * Binds a list of banner entries into a RecyclerView with one image per row. Each row loads only
 * the entry's image URL into its circular image view, so no other banner data is shown.
 */
package com.dq17.ballworld.user.ui.account.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.data.live.CommonBannerInfo;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.widget.STCircleImageView;
import com.yb.ballworld.user.R;

import java.util.List;

public class ActiveCenterRcvAdapter extends BaseQuickAdapter<CommonBannerInfo, BaseViewHolder> {

    private final Context context;

    public ActiveCenterRcvAdapter(Context context, List<CommonBannerInfo> activeCenterListInfos) {
        super(R.layout.user_item_active_center_list, activeCenterListInfos);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonBannerInfo activeCenterListInfo, int position) {
        STCircleImageView ivUserItem = helper.getView(R.id.iv_user_item_active_icon);
        // The image is loaded with the shared image utility's wrap-rectangle mode into the row's
        // circular view.
        ImgLoadUtil.loadWrapRectangle(mContext, activeCenterListInfo.getImgUrl(), ivUserItem);
    }

}
