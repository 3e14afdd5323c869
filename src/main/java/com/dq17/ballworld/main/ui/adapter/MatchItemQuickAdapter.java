/*
 * Binds match cards for a list whose items sit two to a row, with margins chosen from each card's
 * adapter position so that outer edges get 12dp and the gap between a pair totals 12dp. For each
 * item with data, it loads the thumbnail into the image view, using liebiao_bg as the placeholder
 * resource, and writes "host vs guest" as the caption.
 */
package com.dq17.ballworld.main.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.data.live.data.entity.HotMatchEntity;
import com.yb.ballworld.baselib.data.live.data.itemdata.RoomMatchItem;
import com.yb.ballworld.common.utils.DisplayUtil;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.main.R;

import java.util.List;

public class MatchItemQuickAdapter extends BaseMultiItemQuickAdapter<RoomMatchItem, BaseViewHolder> {
    private Context context;

    public MatchItemQuickAdapter(Context context, List<RoomMatchItem> data) {
        super(data);
        this.context = context;
        // Only item type 0 is registered, and it maps to item_match.
        addItemType(0, R.layout.item_match);

    }

    @Override
    protected void convert(BaseViewHolder helper, RoomMatchItem multiItem, int position) {
        // The root's existing layout params are changed in place, so every field set below must be
        // set on every bind or a recycled view keeps stale margins.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) ((RelativeLayout) helper.getView(R.id.itemLayout)).getLayoutParams();
        // Positions 0 and 1 form the first row, so only they get a 12dp top gap.
        if (helper.getLayoutPosition() == 0 || helper.getLayoutPosition() == 1) {
            lp.topMargin = DisplayUtil.dip2px(12);
        } else {
            lp.topMargin = 0;
        }
        // Even positions are the left column: 12dp outside, 6dp inside. Odd positions mirror this.
        // For example, position 3 gets left 6dp, right 12dp and top 0.
        if (helper.getLayoutPosition() % 2 == 0) {
            lp.leftMargin = DisplayUtil.dip2px(12);
            lp.rightMargin = DisplayUtil.dip2px(6);
        } else {
            lp.leftMargin = DisplayUtil.dip2px(6);
            lp.rightMargin = DisplayUtil.dip2px(12);
        }
        if (multiItem.getData() != null) {
            HotMatchEntity matchEntity = multiItem.getData();
            ImgLoadUtil.loadWrap(mContext, matchEntity.getThumbVid(), (ImageView) helper.getView(R.id.iv_match_image), R.mipmap.liebiao_bg);
            helper.setText(R.id.tv_desc, matchEntity.getHostTeamName() + " vs " + matchEntity.getGuestTeamName());
        }
    }
}
