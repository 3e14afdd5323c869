/*
 * Grid adapter that shows each emoji string in a cell and passes taps to an optional listener;
 * with no listener, a tap does nothing. Unlike EmojiLayout's own adapter, it never edits any text
 * itself.
 */
package com.yb.ballworld.baselib.widget.chat;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.R;

import java.util.List;

public class LandscapeEmojiItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;

    public LandscapeEmojiItemAdapter(Context mContext, List<String> data) {
        super(R.layout.holder_banner_emoji_item, data);
        this.mContext = mContext;
    }

    private OnEmojiClickListener emojiClickListener;

    public void setEmojiClickListener(OnEmojiClickListener emojiClickListener) {
        this.emojiClickListener = emojiClickListener;
    }

    /**
     * Receives the tapped emoji string. The click handler reads the field at tap time, so a
     * listener set after binding still gets taps.
     */
    public interface OnEmojiClickListener {
        void onClick(String s);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item, int pos) {
        helper.setText(R.id.tvChatEmoji, item);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emojiClickListener != null) {
                    emojiClickListener.onClick(item);
                }
            }
        });
    }
}
