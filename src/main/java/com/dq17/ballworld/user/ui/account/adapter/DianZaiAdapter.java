/*
 * Binds like-notification rows, each showing the time difference text, the title and the sender's
 * avatar. A tap opens the sender's personal homepage and then announces the message type as read
 * on the event bus.
 */
package com.dq17.ballworld.user.ui.account.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.user.data.MesTypeListBeen;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.utils.ViewUtils;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.config.zone.ZoneConfig;
import com.yb.ballworld.user.R;

import java.util.List;

public class DianZaiAdapter extends BaseQuickAdapter<MesTypeListBeen, BaseViewHolder> {

    private final Context context;

    public DianZaiAdapter(Context context, List<MesTypeListBeen> mesTypeListBeens) {
        super(R.layout.item_user_message_dianzan, mesTypeListBeens);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MesTypeListBeen item, int position) {
        TextView tvDifferTime = helper.getView(R.id.tvDifferTime);
        tvDifferTime.setText(item.getDifferDianZan());
        // The time text is forced visible on every bind.
        ViewUtils.setVisible(tvDifferTime, View.VISIBLE);
        helper.setText(R.id.tvMsgTitle, item.getTitle());
        ImgLoadUtil.loadWrapAvatar(mContext, item.getHeadImage(), (ImageView) helper.getView(R.id.iv_head_image));
        helper.itemView.setOnClickListener(v -> {
            // When the zone feature is off, taps are ignored and nothing is marked read.
            if (!ZoneConfig.isShow()) {
                return;
            }
            // The sender id is converted to a string for the route, and the stored context, not
            // mContext, drives navigation.
            ARouter.getInstance().build("/USER/PersonalHomepageActivity")
                    .withString("userId", String.valueOf(item.senderUserId))
                    .withInt("type", 0)
                    .navigation(context);
            // Posted after navigation starts, so listeners learn which message type was read.
            LiveEventBus.get("KEY_USER_MESSAGE_READ").post(item.getType());
        });
    }
}
