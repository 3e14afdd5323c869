/*
 * Binds a list of chat text colour options to rows built from the chat_txt_color layout. Each row
 * shows a coloured circle with a label and a second circle that is visible only when the item is
 * clicked. The isVip flag decides the label: when it is true, the item's nobility name is shown,
 * or the "free" text if that name is empty. When it is false, the label comes from the item's
 * group key.
 */
package com.yb.ballworld.baselib.base.adapter;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.data.match.ChatTxtColor;
import com.yb.ballworld.baselib.widget.CircleTextView;

import java.util.List;

public class LiveChatColorAdapter
        extends BaseQuickAdapter<ChatTxtColor.ColorList, BaseViewHolder> {
    /**
     * Changing this flag does not refresh the list by itself; rows pick it up on their next bind.
     */
    private boolean isVip = false;
    public LiveChatColorAdapter(List<ChatTxtColor.ColorList> data) {
        super(R.layout.chat_txt_color, data);
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatTxtColor.ColorList item, int pos) {
        String freeText = mContext.getString(R.string.free);
        if (isVip){
            String vipLevelName = item.getNobility();
            // A null or empty nobility name falls back to the "free" text.
            helper.setText(R.id.tv_chat_txt_color, TextUtils.isEmpty(vipLevelName) ?
                    freeText : vipLevelName);
        }else {
            int group = item.getGroupKey();
            String vipLevel ;
            // Group 2 gives the VIP label and group 3 the nobility label. Any other key, such as 0
            // or 1, falls through to "free".
            switch (group) {
                case 2:
                    vipLevel = mContext.getString(R.string.user_vip);
                    break;
                case 3:
                    vipLevel = mContext.getString(R.string.user_nobility);
                    break;
                default:
                    vipLevel = mContext.getString(R.string.free);
                    break;
            }
            helper.setText(R.id.tv_chat_txt_color, vipLevel);
        }
        CircleTextView tvChatTxtColor =
                helper.getView(R.id.tv_chat_txt_color);
        tvChatTxtColor.setCircleBackGroundColor(item.getValue());
        tvChatTxtColor.setWidthRadius(true);
        CircleTextView tvChatTxtSelect =
                helper.getView(R.id.tv_chat_txt_select);
        tvChatTxtSelect.setCircleBackGroundColor(item.getValue());
        float density = Resources.getSystem().getDisplayMetrics().density;
        // The radius is in pixels and scales with screen density. For example, density 3 gives 0.5
        // + 2 × 1.25 × 3 = 8.0.
        tvChatTxtSelect.setRadius(0.5f + 2 * 1.25f * density);
        if (item.isClick()){
            tvChatTxtSelect.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE rather than GONE keeps the circle's space, so rows do not shift when
            // selection changes.
            tvChatTxtSelect.setVisibility(View.INVISIBLE);
        }
    }
}
