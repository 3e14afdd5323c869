/*
 * Binds AnchorInfo entries into the recommend card layout. It picks between the room image and a
 * local placeholder, and shows the hot count and its animation only when a hot value exists. Two
 * badges of the shared layout are always hidden here.
 */
package com.dq17.ballworld.main.anchor.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.anchor.AnchorInfo;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.NumberFormat;
import com.yb.ballworld.main.R;

import java.util.List;

/**
 * Anchor cards of the two-column live grids: room cover, avatar, nickname, room title and hot
 * value. A hidden room ("1") shows the default cover.
 */
public class AnchorsAdapter extends BaseQuickAdapter<AnchorInfo, BaseViewHolder> {

    public AnchorsAdapter(List<AnchorInfo> data) {
        super(R.layout.main_item_anchor_recommend2, data);
    }

    /**
     * The position serves as the item id, so ids follow places in the list, not anchors. Inserting
     * an item shifts the id of every later row.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorInfo item, int position) {
        if (item == null) return;
        ImageView cover = helper.getView(R.id.iv_anchor);
        // A hidden room never loads its room image. The placeholder is set directly and replaces
        // whatever a recycled row was showing.
        if ("1".equals(item.getIsHide())) cover.setImageResource(R.mipmap.liebiao_bg);
        else ImgLoadUtil.loadWrap(mContext, item.getRoomImg(), cover, R.mipmap.liebiao_bg);
        ImgLoadUtil.loadWrapAvatar(mContext, item.getHeadImageUrl(), (ImageView) helper.getView(R.id.iv_photo));
        helper.setText(R.id.tv_nick, item.getNickName());
        helper.setText(R.id.tv_name, item.getTitle());
        // One check drives both the count text and the voice animation. They appear or vanish
        // together, and a recycled row never keeps an old count next to a missing animation.
        boolean hot = !TextUtils.isEmpty(item.getAnchorHot());
        helper.setVisible(R.id.tv_follow_num, hot);
        helper.setVisible(R.id.voiceAnimationView, hot);
        // The hot string is parsed to a long and passed to NumberFormat.format for the displayed
        // text.
        if (hot) helper.setText(R.id.tv_follow_num, NumberFormat.format(StringParser.toLong(item.getAnchorHot())));
        // The follow hint and the video type badge belong to the shared layout but are hidden in
        // every row of this grid.
        helper.setVisible(R.id.iv_follow_hint, false);
        helper.setVisible(R.id.tv_video_type, false);
    }
}
