/*
 * Binds each AnchorInfo2 row with avatar, nickname and room title. The label of each row's enter
 * button comes from one match status that all rows share, kept in a field that setStatus can
 * replace.
 */
package com.dq17.ballworld.main.anchor.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.main.R;

import java.util.List;

/**
 * Anchors of one match in the select sheet. status is the match status: "3" (finished) labels the
 * button "看回放", any other status "进入".
 */
public class AnchorSelectAdapter extends BaseQuickAdapter<AnchorInfo2, BaseViewHolder> {
    /**
     * One status for the whole list, not one per anchor; convert reads it again on every bind.
     */
    protected String status;

    public AnchorSelectAdapter(List<AnchorInfo2> data, String status) {
        super(R.layout.item_anchor_select_layout, data);
        this.status = status;
    }

    /**
     * Only rows bound after this call use the new status. Rows already on screen keep their old
     * label until the adapter rebinds them, for example after notifyDataSetChanged.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorInfo2 item, int position) {
        ImgLoadUtil.loadWrapAvatar(mContext, item.getHeadImageUrl(), (ImageView) helper.getView(R.id.iv_header));
        helper.setText(R.id.tv_name, item.getNickname());
        helper.setText(R.id.tv_title, item.getTitle());
        // Only the exact string "3" gives the replay label. Null, "1" or "2" all give "进入".
        helper.setText(R.id.tv_enter, "3".equals(status) ? "看回放" : "进入");
    }
}
