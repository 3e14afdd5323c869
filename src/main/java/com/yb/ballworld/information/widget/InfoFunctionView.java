/*
 * Draws the comment, like and share action bar for a post and forwards clicks on those three areas
 * to one listener. initView inflates view_info_function and wires up the click targets. setData
 * stores an InfoFunctionItemData, and bindData turns its counts and like flag into icons, colours
 * and labels. The listener is held separately, so it may be set before or after the data.
 */
package com.yb.ballworld.information.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.github.skin.support.content.res.SkinCompatResources;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.information.data.InfoFunctionItemData;

public class InfoFunctionView extends LinearLayout implements View.OnClickListener {

    private ImageView ivComment;
    private TextView tvComment;
    private RelativeLayout rlComment;
    private LinearLayout rlLike;
    private ImageView ivLike;
    private TextView tvLike;
    private RelativeLayout rlShare;
    private ImageView ivShare;
    private TextView tvShare;
    private TextView tvTopTag;

    private InfoFunctionItemData mInfoFunctionItemData;
    /**
     * Receives the clicked container itself (rlComment, rlLike or rlShare), so callers tell the
     * actions apart by view id.
     */
    private OnClickListener listener;

    public InfoFunctionView(Context context) {
        super(context);
        initView();
    }

    public InfoFunctionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public InfoFunctionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(R.layout.view_info_function, this);
        tvTopTag = findViewById(R.id.tvTopTag);
        ivComment = findViewById(R.id.ivComment);
        tvComment = findViewById(R.id.tvComment);
        rlComment = findViewById(R.id.rlComment);
        rlLike = findViewById(R.id.rlLike);
        ivLike = findViewById(R.id.ivLike);
        tvLike = findViewById(R.id.tvLike);
        // Chains the tags rlLike → ivLike → tvLike, so a handler that only has the clicked
        // container can reach the icon and then the count text.
        rlLike.setTag(ivLike);
        ivLike.setTag(tvLike);
        rlShare = findViewById(R.id.rlShare);
        ivShare = findViewById(R.id.ivShare);
        tvShare = findViewById(R.id.tvShare);
        rlComment.setOnClickListener(this);
        rlLike.setOnClickListener(this);
        rlShare.setOnClickListener(this);
        // The like icon is a selector drawable taken from the skin-aware resources; its look
        // follows the selected state set in bindData.
        ivLike.setImageDrawable(SkinCompatResources.getDrawable(getContext(), R.drawable.btn_focus_selector));
    }

    public void setData(InfoFunctionItemData item) {
        mInfoFunctionItemData = item;
        bindData();
    }

    private void bindData() {
        // Null data leaves whatever was shown before unchanged.
        if (mInfoFunctionItemData != null) {
            //评论
            int commentCount = mInfoFunctionItemData.commentCount;
            //如果达到了热评99
            if (commentCount >= 99) {
                // At 99 or more comments, the icon switches to the hot version and the count turns
                // red. For example, 120 shows a red "120", 5 shows a grey "5", and 0 shows "评论".
                ivComment.setImageResource(R.drawable.icon_comment_info_hot);
                tvComment.setTextColor(getContext().getResources().getColor(R.color.color_ef4d4d));
            } else {
                ivComment.setImageResource(R.drawable.ic_comment_16_16);
                tvComment.setTextColor(0xFF959DB0);
            }
            tvComment.setText(commentCount > 0 ? String.valueOf(commentCount) : "评论");
            //点赞
            int likeCount = mInfoFunctionItemData.likeCount;
            boolean isLike = mInfoFunctionItemData.isLike;
            ivLike.setSelected(isLike);
            tvLike.setSelected(isLike);
            // Zero or negative counts show the shared label constants instead of a number.
            tvLike.setText(likeCount > 0 ? String.valueOf(likeCount) : BaseCommonConstant.Praise);
            //分享
            int shareCount = mInfoFunctionItemData.shareCount;
            tvShare.setText(shareCount > 0 ? String.valueOf(shareCount) : BaseCommonConstant.Share);
        }
    }

    public void setOnClickListeners(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before a listener is set are dropped.
        if (listener != null) {
            listener.onClick(v);
        }
    }

    /**
     * Only hides the share area; nothing in this view shows it again.
     */
    public void hideShare(){
        if(rlShare != null){
            rlShare.setVisibility(GONE);
        }
    }
}
