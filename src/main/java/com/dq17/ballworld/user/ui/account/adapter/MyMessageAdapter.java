/*
 * Binds like and reply notifications. Each row shows my reply if there is one, the original title,
 * a relative time and a heading built from the sender's nickname. Taps on the middle area and on
 * the row root are both forwarded to the item-child click listener with the row position, so that
 * listener must be registered before rows are tapped.
 */
package com.dq17.ballworld.user.ui.account.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.user.data.MessageInfo;
import com.yb.ballworld.baselib.utils.TimeUtils;
import com.yb.ballworld.user.R;

import java.util.List;

public class MyMessageAdapter extends BaseQuickAdapter<MessageInfo.MessageBean, BaseViewHolder> {

    private String userId;
    /**
     * Chosen once for the whole list; it decides which action phrase headings use.
     */
    private int type;//0=点赞，1=回复

    public MyMessageAdapter(List<MessageInfo.MessageBean> data, int type, String userId) {
        super(R.layout.item_my_message, data);
        this.type = type;
        this.userId = userId;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageInfo.MessageBean item, int pos) {
        helper.setText(R.id.tv_msg_reply, item.getMeReply());
        // The reply line is hidden when the reply text is null or empty.
        helper.setGone(R.id.tv_msg_reply, TextUtils.isEmpty(item.getMeReply()));
        helper.setText(R.id.tv_origion_msg, item.getTitle());
        helper.setText(R.id.tv_msg_time1, com.yb.ballworld.base.utils.TimeUtils.getRecentTimeSpanByNow(TimeUtils.INSTANCE.toTimestamp(item.getCreateTime())));

        // When the sender matches the adapter's own user id, the heading is plain text; otherwise
        // it is styled. item.getUserId() must be non-null here.
        if (item.getUserId().equals(userId)) {
            helper.setText(R.id.tv_msg_title, item.getNickName() + " " + item.getReplyMe());
        } else {
            // In like mode the reply text is dropped, and only the action phrase follows the name.
            helper.setText(R.id.tv_msg_title, getTextSpanable(item.getNickName(), type == 0, type == 0 ? "" : item.getReplyMe()));
        }

        helper.getView(R.id.clt_middle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getOnItemChildClickListener().onItemChildClick(MyMessageAdapter.this, view, pos);
            }
        });
        helper.getView(R.id.view_item_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getOnItemChildClickListener().onItemChildClick(MyMessageAdapter.this, view, pos);
            }
        });
    }


    /**
     * @param name   用户昵称
     * @param isLike 是否点赞
     * @param reply  回复消息
     * @return SpannableString
     */
    public SpannableString getTextSpanable(String name, boolean isLike, String reply) {
        SpannableString spanableColorInfo = new SpannableString(name + (isLike ? " 赞了我  " : " 回复我: ") + reply);
        // The span skips the name and the space after it, then colours the next four characters,
        // which are the action phrase. For the name "abc", the offset is 4 and the span covers 4
        // to 8. The name must be non-null because its length is read.
        int offset = name.length() + 1;
        spanableColorInfo.setSpan(new ForegroundColorSpan(Color.parseColor("#959db0")), offset, offset + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanableColorInfo;
    }

}
