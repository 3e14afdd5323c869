/*
 * Shows a user's posts on the personal home page by reusing PostReleaseAdapter's post binding and
 * then overriding parts of it. convert lets the base class bind the post first, then hides the
 * header info icon, shifts the header block, shows the delete control only for the viewer's own
 * posts and sets per-row margins. setAuditStatus replaces the base audit display: the badge
 * appears only on the viewer's own posts, and the block icon and circle tag are hidden.
 */
package com.dq17.ballworld.information.ui.community.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.information.ui.personal.adapter.community.PostReleaseAdapter;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.utils.DisplayUtil;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.CommunityPost;

import java.util.List;

/**
 * 个人主页 个人动态
 */
public class AnchorDynamicPostAdapter extends PostReleaseAdapter {

    public AnchorDynamicPostAdapter(Context mContext, List<CommunityPost> data) {
        super(mContext, R.layout.item_anchor_dynamic_post_layout, data);
    }

    @Override
    protected void setAuditStatus(BaseViewHolder helper, CommunityPost item, int position) {
        TextView tv_audit = helper.getView(R.id.tv_audit);
        View viewBlock = helper.getView(R.id.ivShowBlock);
        // Other users' posts never show an audit badge. For the viewer's own posts the badge
        // background is picked from the status string, and null or any value other than "0", "1"
        // or "2" gets the same background as "1".
        if (isSelf(item.getUserId())) {
            tv_audit.setVisibility(View.VISIBLE);
            if ("0".equals(item.status)) {
                tv_audit.setBackgroundResource(R.drawable.shz);
            } else if ("1".equals(item.status)) {
                tv_audit.setBackgroundResource(R.drawable.shtg);
            } else if ("2".equals(item.status)) {
                tv_audit.setBackgroundResource(R.drawable.shsb);
            } else {
                tv_audit.setBackgroundResource(R.drawable.shtg);
            }
        } else {
            tv_audit.setVisibility(View.GONE);
        }
        if (viewBlock != null) {
            viewBlock.setVisibility(View.GONE);
        }
        //TODO  T吧 不显示图标
        helper.setGone(R.id.circleTag, false);
    }

    protected void convert(BaseViewHolder helper, CommunityPost item, int position) {
        super.convert(helper, item, position);
        // Wrapped in try because a header view may be missing from this layout; a failure is only
        // printed and the rest of convert still runs.
        try {
            //TODO  个人主页不显示T吧标签
            helper.setGone(R.id.iv_user_head_info, false);
            View view = helper.getView(R.id.layout_user_header_info);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if(params instanceof RelativeLayout.LayoutParams){
                ((RelativeLayout.LayoutParams) params).setMarginStart((int) AppUtils.getDimension(R.dimen.dp_14));
                view.setLayoutParams(params);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        helper.setVisibleGone(R.id.layout_delete, isSelf(item.getUserId()));
        helper.addOnClickListener(R.id.layout_delete);
        View itemView = helper.itemView;
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // The bottom margin is 2 raw pixels, not converted from dp. Sides are 7dp and only the
        // first row gets a 6dp top margin, so row 0 gets (7dp, 6dp, 7dp, 2px) and every later row
        // gets (7dp, 0, 7dp, 2px).
        int bottomMargin = 2;
        if (position == 0) {
            params.setMargins(DisplayUtil.dp2px(7), DisplayUtil.dp2px(6), DisplayUtil.dp2px(7), bottomMargin);
        } else if(position == getItemCount() - 1) {
            params.setMargins(DisplayUtil.dp2px(7), DisplayUtil.dp2px(0), DisplayUtil.dp2px(7), bottomMargin);
        }else {
            params.setMargins(DisplayUtil.dp2px(7), DisplayUtil.dp2px(0), DisplayUtil.dp2px(7), bottomMargin);
        }
        itemView.setLayoutParams(params);
    }

}
