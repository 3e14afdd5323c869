/*
 * Binds a mixed list in which each row's type picks one of three layouts registered in the
 * constructor, while convert dispatches on the item's class. Hot-circle rows get a fresh
 * horizontal nested list of circles on every bind, and best-post rows get a fresh vertical one.
 * Post rows are drawn by CommunityContentView and register child-click ids that the hosting
 * fragment handles. The admin flag is the one piece of shared state: every post bind reads it, and
 * setting it rebinds all rows.
 */
package com.dq17.ballworld.information.ui.community;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dq17.ballworld.circle.model.entity.CircleHotItemBean;
import com.dq17.ballworld.circle.ui.activity.CircleDetailActivity;
import com.dq17.ballworld.information.ui.community.adapter.CommunityBestPostAdapter;
import com.dq17.ballworld.information.ui.community.data.CommunityBestPostList;
import com.dq17.ballworld.information.ui.community.data.CommunityHotCircle;
import com.dq17.ballworld.information.ui.community.view.TopicDetailActivity;
import com.dq17.ballworld.information.ui.home.utils.NavigateToDetailUtil;
import com.yb.ballworld.baselib.utils.ShareTextUitl;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.CommunityPost;
import com.yb.ballworld.information.widget.CommunityContentView;

import java.util.List;

/**
 * Community feed: hot circles (type 0), best posts (type 1) and posts (type 2). Post taps on
 * like, comment, share, block, author and player are child clicks; community admins see the
 * block button.
 */
public class CommunityHotAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Read on each post bind to decide the block button; set by the host fragment at start and on
     * admin-state bus events.
     */
    private boolean isCommunityAdmin;

    public CommunityHotAdapter(List<MultiItemEntity> data) {
        super(data);
        // These numbers must match each entity's getItemType; the two row wrappers return whatever
        // setItemViewType stored, so their builders must store 0 or 1 to match.
        addItemType(0, R.layout.item_community_hot_circle);
        addItemType(1, R.layout.item_community_best_post_list);
        addItemType(2, R.layout.item_community_post_release);
    }

    public void setCommunityAdmin(boolean communityAdmin) {
        isCommunityAdmin = communityAdmin;
        // A full refresh is needed because every visible post row's block-button visibility
        // depends on this flag.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item, int position) {
        if (item instanceof CommunityHotCircle) {
            // A new inner adapter is built on each bind, so a recycled row never keeps another
            // row's circle list; each circle tap opens that circle's detail by its id.
            bindList(helper, new BaseQuickAdapter<CircleHotItemBean, BaseViewHolder>(R.layout.item_community_circle,
                    ((CommunityHotCircle) item).getHotCircleList()) {
                @Override
                protected void convert(BaseViewHolder h, CircleHotItemBean c, int p) {
                    h.setText(R.id.tv_circle_name, c.circleName);
                    ImgLoadUtil.loadWrap(mContext, c.icon, (ImageView) h.getView(R.id.iv_circle_icon));
                    h.itemView.setOnClickListener(v -> CircleDetailActivity.launch(mContext, c.id));
                }
            }, true);
        } else if (item instanceof CommunityBestPostList) {
            CommunityBestPostAdapter a = new CommunityBestPostAdapter(((CommunityBestPostList) item).getBestPosts());
            // The tapped best post is read back from the inner adapter by position, and its id
            // opens the topic detail.
            a.setOnItemClickListener((ad, v, p) -> TopicDetailActivity.start(mContext, a.getItem(p).id));
            bindList(helper, a, false);
        } else if (item instanceof CommunityPost) {
            bindPost(helper, (CommunityPost) item);
        }
    }

    private void bindList(BaseViewHolder helper, BaseQuickAdapter a, boolean horizontal) {
        RecyclerView rv = helper.getView(R.id.recyclerView);
        // The orientation flag is the only difference between the two nested lists: circles scroll
        // sideways and best posts stack.
        rv.setLayoutManager(new LinearLayoutManager(mContext, horizontal ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL, false));
        rv.setAdapter(a);
    }

    protected void bindPost(BaseViewHolder helper, CommunityPost post) {
        CommunityContentView contentView = helper.getView(R.id.communityContentView);
        // Tapping picture i opens the gallery at index i with all the post's images, plus share
        // data whose title is derived from the post content.
        contentView.setOnFaceClickListener(i -> NavigateToDetailUtil.navigateToGalleryActivity(mContext,
                post.getPostImgLists(), i, ShareTextUitl.getShareTitle(post.getContent()), post.getWebShareUrl(),
                post.getContent(), post.getWebShareUrl(), post.getId(), "2"));
        contentView.bindData(post);
        // The block button shows only to community admins, and never on posts whose author is the
        // current user.
        helper.setVisibleGone(R.id.ivShowBlock, isCommunityAdmin && !NavigateToDetailUtil.isSelf(post.getUserId()));
        // The audit label is always hidden in these feeds.
        helper.setGone(R.id.tv_audit, false);
        // These ids reach the adapter's item-child click listener; CommunityBaseFragment treats
        // any id other than like, comment, share, block and player as opening the author's page.
        helper.addOnClickListener(R.id.rlLike, R.id.rlComment, R.id.rlShare, R.id.ivShowBlock,
                R.id.iv_user_head_info, R.id.tv_name_info, R.id.tv_date_info, R.id.player_container);
    }
}
