/*
 * Binds each CommunityPost row in three steps: bindPostContent, setAuditStatus and the admin block
 * button. Each step is protected so subclasses can reuse or override it, and rows with another
 * layout go through the second constructor. Screens handle the child clicks through the adapter's
 * item-child listener and vote taps through setOnVoteItemClickListener.
 */
package com.dq17.ballworld.information.ui.personal.adapter.community;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.information.ui.home.utils.NavigateToDetailUtil;
import com.yb.ballworld.baselib.utils.ShareTextUitl;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.CommunityPost;
import com.yb.ballworld.information.widget.CommunityContentView;
import com.yb.ballworld.information.widget.OnVoteItemClickListener;

import java.util.List;

/**
 * Post rows of a user's space: the post (CommunityContentView), its audit badge for the author
 * and, for community admins, the block button. Taps on like, comment, share, block, author and
 * player are child clicks.
 */
public class PostReleaseAdapter extends BaseQuickAdapter<CommunityPost, BaseViewHolder> {
    protected boolean isCommunityAdmin;
    private OnVoteItemClickListener<CommunityPost> onVoteItemClickListener;

    public PostReleaseAdapter(Context context, List<CommunityPost> data) {
        this(context, R.layout.item_community_post_release, data);
    }

    public PostReleaseAdapter(Context context, int layoutResId, List<CommunityPost> data) {
        super(layoutResId, data);
        mContext = context;
    }

    /**
     * Redraws every row because the block button's visibility depends on this flag.
     */
    public void setCommunityAdmin(boolean communityAdmin) {
        isCommunityAdmin = communityAdmin;
        notifyDataSetChanged();
    }

    public void setOnVoteItemClickListener(OnVoteItemClickListener<CommunityPost> l) {
        onVoteItemClickListener = l;
    }

    /**
     * The audit badge and the block button both decide ownership through this one method.
     */
    protected boolean isSelf(String userId) {
        return NavigateToDetailUtil.isSelf(userId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityPost item, int position) {
        bindPostContent(helper, item, position);
        setAuditStatus(helper, item, position);
        // The block button is shown only to a community admin, and never on the admin's own posts.
        helper.setVisibleGone(R.id.ivShowBlock, isCommunityAdmin && !isSelf(item.getUserId()));
        helper.addOnClickListener(R.id.rlLike, R.id.rlComment, R.id.rlShare, R.id.ivShowBlock,
                R.id.iv_user_head_info, R.id.tv_name_info, R.id.tv_date_info, R.id.player_container);
    }

    /** Binds the post view; its poll and pictures report here. */
    protected void bindPostContent(BaseViewHolder helper, CommunityPost item, int position) {
        CommunityContentView contentView = helper.getView(R.id.communityContentView);
        // A picture tap opens the gallery at index i, with the post's pictures, a share title made
        // from the content, and the web share url.
        contentView.setOnFaceClickListener(i -> NavigateToDetailUtil.navigateToGalleryActivity(mContext,
                item.getPostImgLists(), i, ShareTextUitl.getShareTitle(item.getContent()), item.getWebShareUrl(),
                item.getContent(), item.getWebShareUrl(), item.getPostId(), "2"));
        bindData(contentView, item);
        // The listener receives the CommunityPost in place of the vote view's own argument; taps
        // are dropped while no listener is set.
        contentView.getVoteView().setOnItemClickListener((layout, vote, option) -> {
            if (onVoteItemClickListener != null) onVoteItemClickListener.onItemClick(layout, item, option);
        });
    }

    /** Audit badge of the author's own posts still in audit ("0") or refused ("2"). */
    protected void setAuditStatus(BaseViewHolder helper, CommunityPost item, int position) {
        TextView tv = helper.getView(R.id.tv_audit);
        // Layouts without tv_audit skip the badge entirely.
        if (tv == null) return;
        boolean show = isSelf(item.getUserId()) && ("0".equals(item.status) || "2".equals(item.status));
        tv.setVisibility(show ? TextView.VISIBLE : TextView.GONE);
        if (show) tv.setBackgroundResource("0".equals(item.status) ? R.drawable.shz : R.drawable.shsb);
    }

    /**
     * Overriding this changes only how the content view is filled; the gallery and vote listeners
     * set in bindPostContent stay in place.
     */
    protected void bindData(CommunityContentView contentView, CommunityPost item) {
        contentView.bindData(item);
    }
}
