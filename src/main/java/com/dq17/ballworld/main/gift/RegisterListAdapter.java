/*
 * Binds each login gift to a register_gift_item row: it loads the gift image, shows its
 * copywriting, and styles the receive button by claim status and by whether the user is logged in.
 */
package com.dq17.ballworld.main.gift;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.data.live.data.itemdata.LoginGift;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.main.R;

import java.util.List;

public class RegisterListAdapter extends BaseQuickAdapter<LoginGift, BaseViewHolder> {

    public RegisterListAdapter(List<LoginGift> data) {
        super(R.layout.register_gift_item, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, LoginGift item, int position) {
        ImageView iv_register_gift_icon = helper.getView(R.id.iv_register_gift_icon);
        ImgLoadUtil.loadWrap(mContext, item.getAppImg(), iv_register_gift_icon);


        TextView tv_register_gift_title = helper.getView(R.id.tv_register_gift_title);
        tv_register_gift_title.setText(item.getCopywriting());

        RelativeLayout rl_receive_tab1 = helper.getView(R.id.rl_receive_tab1);
        TextView tv_receive_tab1 = helper.getView(R.id.tv_receive_tab1);
        // Registered for every row, claimed or not, so the adapter's child-click listener also
        // fires on a claimed gift and must check the status itself.
        helper.addOnClickListener(R.id.rl_receive_tab1);
        // Only status 1 counts as claimed; any other value takes the unclaimed branch.
        if (item.getStatus() == 1) {//已领取
            rl_receive_tab1.setBackgroundResource(R.drawable.button_4);
            tv_receive_tab1.setText("已领取");
        } else {//未领取
            rl_receive_tab1.setBackgroundResource(R.drawable.button_3);
            // Login state is read when the row binds, so after a login the label changes only once
            // the row is rebound.
            if (LoginManager.isLogin()) {
                tv_receive_tab1.setText("立即领取");
            } else {
                tv_receive_tab1.setText("注册领取");
            }
        }
    }
}
