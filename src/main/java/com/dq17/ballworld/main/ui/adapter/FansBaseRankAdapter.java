/*
 * Binds fan-ranking rows from AnchorRankBean, filling a rank number, the nickname, a spending
 * label, the avatar and an attention button. The button's visibility comes from the anchor id, and
 * its look comes from the show and fans-type flags.
 */
package com.dq17.ballworld.main.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.data.live.data.anchor.data.AnchorRankBean;
import com.yb.ballworld.common.utils.DisplayUtil;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.StringUtils;
import com.yb.ballworld.common.widget.AnchorRankAttentionView;
import com.yb.ballworld.main.R;

import java.util.List;

public class FansBaseRankAdapter extends BaseQuickAdapter<AnchorRankBean, BaseViewHolder> {

    public FansBaseRankAdapter(List<AnchorRankBean> data) {
        super(R.layout.main_fans_base_rank_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorRankBean item, int position) {
        // An anchor id of "-100" hides the spending label and the attention button, and any other
        // id shows both.
        boolean b = !item.getAnchorId().equals("-100");
        helper.setVisibleGone(R.id.tv_rank_fans, b);
        TextView textView = helper.getView(R.id.tv_rank_name);
        textView.setText(item.getNickname());
        String blance = StringUtils.getBlance(item.getPrice());
        // The shown rank is position + 4, so list index 0 reads "4". The price goes through
        // StringUtils.getBlance, then through getWanStr2, and is placed after a fixed prefix.
        helper.setText(R.id.tv_rank_pos, position + 4 + "")
                .setText(R.id.tv_rank_fans, "壕气 " + StringUtils.getWanStr2(blance));
        ImageView imageView = helper.getView(R.id.iv_rank_header);
        // The avatar is loaded at 40 dp square, with a default user image as the placeholder.
        ImgLoadUtil.loadWrap(mContext, item.getHeadImageUrl(), imageView, R.drawable.ic_user_default, DisplayUtil.dip2px(40), DisplayUtil.dip2px(40));
        AnchorRankAttentionView rank_attention_view = helper.getView(R.id.attention_rank);
        rank_attention_view.setVisibility(b ? View.VISIBLE : View.GONE);
        // Attention taps reach the host through the adapter's item-child-click callback rather
        // than a listener on the row.
        helper.addOnClickListener(R.id.attention_rank);
        // An isShow of "1" selects state 0. Otherwise a fansType of "1" selects state 1 and any
        // other value selects state 2.
        if (item.getIsShow().equals("1")) {
            rank_attention_view.setAttentionIsBottom(0);
        } else {
            rank_attention_view.setAttentionIsBottom(item.getFansType().equals("1") ? 1 : 2);
        }
    }
}
