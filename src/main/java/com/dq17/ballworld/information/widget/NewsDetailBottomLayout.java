/*
 * Bottom bar of a detail page: it inflates its own layout, passes collect and share taps to
 * listeners, and handles the comment box itself. setParam stores the ids and comment status that
 * writeComment later puts into the PublishCommentActivity intent, so it must be called before the
 * user taps. This view only displays the collect state; the caller changes it through
 * setCollectInfo or changeCollect.
 */
package com.dq17.ballworld.information.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dq17.ballworld.information.ui.home.bean.CollectBottomBean;
import com.dq17.ballworld.information.ui.home.utils.NavigateToDetailUtil;
import com.dq17.ballworld.information.ui.home.view.PublishCommentActivity;
import com.ralnoria.util.ToastUtils;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.sharesdk.ShareSdkParamBean;
import com.yb.ballworld.information.R;

/**
 * Bottom bar of an article or a comment thread: the comment box (opens PublishCommentActivity for
 * result 1001 in the host activity), collect and share. Type 1 / style 1 is the reply bar of a
 * thread, without collect and share.
 */
public class NewsDetailBottomLayout extends LinearLayout {
    private TextView tvComment;
    private ImageView ivCollect;
    private View ivShare;
    /**
     * Defaults to 1, so comments are allowed until setParam says otherwise.
     */
    private int commentStatus = 1;
    private String newsId;
    private String replyId;
    private int type;
    private ShareSdkParamBean shareSdkParamBean;
    private OnCollectClickListener onCollectClickListener;
    private OnShareClickListener onShareClickListener;

    public interface OnCollectClickListener {
        void onCollectClick(View view);
    }

    public interface OnShareClickListener {
        void onShareClick(View view);
    }

    public NewsDetailBottomLayout(Context context) {
        this(context, null);
    }

    public NewsDetailBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_news_detail_bottom, this);
        tvComment = findViewById(R.id.tvComment);
        ivCollect = findViewById(R.id.ivCollect);
        ivShare = findViewById(R.id.ivShare);
        // Comment taps never reach a listener; writeComment handles them here.
        tvComment.setOnClickListener(v -> writeComment());
        ivCollect.setOnClickListener(v -> {
            if (onCollectClickListener != null) onCollectClickListener.onCollectClick(v);
        });
        ivShare.setOnClickListener(v -> {
            if (onShareClickListener != null) onShareClickListener.onShareClick(v);
        });
    }

    /** commentStatus 1 allows comments; replyId "" for a comment on the article; type of the resource. */
    public void setParam(int commentStatus, String newsId, String replyId, boolean isFavorites, String type) {
        // The type text is parsed to an int by StringParser before delegating. The int overload
        // leaves the collect icon untouched.
        setParam(commentStatus, newsId, replyId, StringParser.toInt(type));
        ivCollect.setSelected(isFavorites);
    }

    public void setParam(int commentStatus, String newsId, String replyId, int type) {
        this.commentStatus = commentStatus;
        this.newsId = newsId;
        this.replyId = replyId;
        this.type = type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** style 1: reply bar only */
    public void switchStyle(int style) {
        int v = style == 1 ? GONE : VISIBLE;
        ivCollect.setVisibility(v);
        ivShare.setVisibility(v);
    }

    /** false while there is no comment yet: the box invites the first one */
    public void setWriteComment(boolean hasComment) {
        tvComment.setHint(hasComment ? R.string.info_write_comment : R.string.info_first_comment);
    }

    public void setShareSdkParamBean(ShareSdkParamBean shareSdkParamBean) {
        // Only stored here; the share button just notifies its listener.
        this.shareSdkParamBean = shareSdkParamBean;
    }

    public void setCollectInfo(CollectBottomBean bean) {
        // A null bean shows the icon as not collected.
        ivCollect.setSelected(bean != null && bean.isCollect());
    }

    public void changeCollect(View view, CollectBottomBean bean) {
        setCollectInfo(bean);
        // The animation plays only when the new state is collected, not when a collect is removed.
        if (bean != null && bean.isCollect()) NavigateToDetailUtil.setAnim(getContext(), ivCollect);
    }

    public void setOnCollectClickListener(OnCollectClickListener l) {
        onCollectClickListener = l;
    }

    public void setOnShareClickListener(OnShareClickListener l) {
        onShareClickListener = l;
    }

    private void writeComment() {
        // Only an Activity host can receive the result, so with any other context the tap does
        // nothing.
        if (!(getContext() instanceof Activity)) return;
        Activity activity = (Activity) getContext();
        // The checks run in order: a logged-out user is sent to login, then a closed thread
        // (commentStatus other than 1) shows a toast. Only after both does the editor open.
        if (!NavigateToDetailUtil.isLogin()) {
            NavigateToDetailUtil.toLogin(activity);
            return;
        }
        if (commentStatus != 1) {
            ToastUtils.showToast(AppUtils.getString(R.string.info_comment_closed));
            return;
        }
        Intent intent = new Intent(activity, PublishCommentActivity.class);
        intent.putExtra("news_id", newsId);
        intent.putExtra("reply_id", replyId);
        intent.putExtra("type", type);
        // The result comes back to the host activity's onActivityResult under request code 1001.
        activity.startActivityForResult(intent, 1001);
    }
}
