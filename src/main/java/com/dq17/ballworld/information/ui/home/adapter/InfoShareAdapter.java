/*
 * Binds share target rows: each row gets an icon and label chosen by its bean id and reports taps
 * on its root through the adapter's child-click mechanism.
 */
package com.dq17.ballworld.information.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.information.ui.home.bean.InfoShareBean;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.information.R;

import java.util.List;

public class InfoShareAdapter extends BaseQuickAdapter<InfoShareBean, BaseViewHolder> {

    public InfoShareAdapter(List<InfoShareBean> data) {
        super(R.layout.item_share_item_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoShareBean data, int pos) {
        // A null entry leaves the row as bound before, with no click registration or margin
        // change.
        if (data == null) {
            return;
        }
        int type = data.getId();
        ImageView ivShareIcon = (ImageView) helper.getView(R.id.iv_info_share_icon);
        TextView tvIcon = (TextView) helper.getView(R.id.tv_info_share_type);

        // Registering the root as a child-click view lets the adapter's child-click listener learn
        // which target was tapped by its position.
        helper.addOnClickListener(R.id.ll_share_root_view);//添加item不同子view的点击事件

        // Ids 1 to 4 select fixed targets; any other id, including 0 or a negative one, falls back
        // to the last icon and label.
        switch (type) {
            case 1:
                ivShareIcon.setBackgroundResource(R.drawable.icon_info_share_weixin);//微信icon
                tvIcon.setText(AppUtils.getString(R.string.info_wechat_friend));//微信好友
                break;
            case 2:
                ivShareIcon.setBackgroundResource(R.drawable.icon_info_share_friend_circle);//朋友圈icon
                tvIcon.setText(AppUtils.getString(R.string.info_wechat_friend_circle));//微信朋友圈
                break;
            case 3:
                ivShareIcon.setBackgroundResource(R.drawable.icon_info_share_qq);//qqicon
                tvIcon.setText(AppUtils.getString(R.string.info_qq_friend));
                break;
            case 4:
                ivShareIcon.setBackgroundResource(R.drawable.icon_info_share_zone);//qq空间
                tvIcon.setText(AppUtils.getString(R.string.info_qq_space));
                break;
            default:
                ivShareIcon.setBackgroundResource(R.drawable.icon_info_share_weibo);//微博icon
                tvIcon.setText(AppUtils.getString(R.string.info_sina_com));//新浪微博
                break;
        }

        View v = helper.getView(R.id.ll_share_root_view);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) v.getLayoutParams();
        // Only the last row gets a 20dp bottom margin, and the others are set back to 0 because
        // recycled views keep their old margin. Example: with five items, position 4 gets 20dp and
        // positions 0 to 3 get 0.
        if (pos == getItemCount() -1){//最后一个Item设置底部间距20
            layoutParams.bottomMargin = DensityUtil.dp2px(20);
        }else {
            layoutParams.bottomMargin = 0;
        }



    }
}
