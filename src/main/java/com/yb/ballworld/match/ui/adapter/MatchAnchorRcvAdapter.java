/*
 * Binds anchor rows: the anchor image loaded into iv_live, with the common placeholder resource,
 * plus the live title and the anchor nickname.
 */
package com.yb.ballworld.match.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.model.Anchor;

public class MatchAnchorRcvAdapter extends BaseQuickAdapter<Anchor, BaseViewHolder> {

    /**
     * Kept from the constructor and used for image loading on each bind instead of the base
     * adapter's context.
     */
    private Context context;

    public MatchAnchorRcvAdapter(Context context) {
        super(R.layout.match_item_anchor);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Anchor data, int pos) {
        ImageView ivLive = helper.getView(R.id.iv_live);
        TextView tvTitle = helper.getView(R.id.tv_title);
        // The placeholder drawable id is handed to the loader along with the image address.
        ImgLoadUtil.loadWrap(context, data.getAnchorImg(), ivLive, R.drawable.common_image_place_holder);
        tvTitle.setText(data.getLiveTitle());
        helper.setText(R.id.tv_item_nickname, data.getAnchorname());
    }


}
