/*
 * Binds each author entry to the author item layout: the nickname, the popularity, follower and
 * post counts (each after a localized label string), the avatar and the follow button state.
 * Clicks on the follow button, avatar and name are registered as child clicks, so the host handles
 * them through the adapter's item-child click listener rather than in this class.
 */
package com.dq17.ballworld.information.ui.community.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.information.ui.community.bean.AuthorBeanList;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.information.R;

import java.util.List;

public class AllAuthorAdapter extends BaseQuickAdapter<AuthorBeanList.ListBean, BaseViewHolder> {
    /**
     * Context kept for the avatar image loader in convert.
     */
    private Context mContext;
    public AllAuthorAdapter(Context context, List<AuthorBeanList.ListBean> data) {
        super(R.layout.item_author, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AuthorBeanList.ListBean item, int position) {
        ImageView iv_head= helper.getView(R.id.ivUserHeader);
        helper.setText(R.id.tv_name,item.getNickname());
        helper.setText(R.id.tv_populars,AppUtils.getString(R.string.info_look_live_num)+item.getPopularity());
        helper.setText(R.id.tv_fans,AppUtils.getString(R.string.info_fan_num)+item.getFollowerCount());
        helper.setText(R.id.tv_post_count,AppUtils.getString(R.string.info_notice_num)+item.getPostCount());
        TextView view_attention = helper.getView(R.id.tv_attention);
        helper.addOnClickListener(R.id.tv_attention);
        helper.addOnClickListener(R.id.ivUserHeader);
        helper.addOnClickListener(R.id.tv_name);
        ImgLoadUtil.loadWrapAvatar(mContext, item.getHeadImgUrl(), iv_head);
        // The selected state mirrors the item's attention flag and is set on every bind, so a
        // recycled row never keeps the previous author's follow state.
        view_attention.setSelected(item.isIsAttention());
    }

}
