/*
 * Lists a news video's detail page for a multi-type RecyclerView: related-news rows, a header, a
 * comment header with a sort switch, comment rows and a footer, each picked by item type in
 * convert and filled by a matching proxy method. Comment rows put a video, an image grid or
 * nothing into one reused frame, depending on getMediaType. Clicks on comment child views, and on
 * the sort switch, go out through the base adapter's child-click listener, and getChildEventType
 * turns the clicked view id into an event code. Image taps go to the element listener. The update
 * methods change the bean first and then patch the row's live views.
 */
package com.dq17.ballworld.information.ui.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dq17.ballworld.information.data.ArticleBean;
import com.dq17.ballworld.information.data.CommentRootBean;
import com.dq17.ballworld.information.data.CommitBean;
import com.dq17.ballworld.information.data.RootBean;
import com.dq17.ballworld.information.ui.home.utils.NavigateToDetailUtil;
import com.dq17.ballworld.information.widget.FlowTagLayout;
import com.dq17.ballworld.information.widget.TimerTextView;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.utils.CommondUtil;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.webview.HtmlParseData;
import com.yb.ballworld.common.webview.OnElementClickListener;
import com.yb.ballworld.common.widget.Selector;
import com.yb.ballworld.information.R;

import java.util.ArrayList;
import java.util.List;

public class NewsVideoDetailQuickAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private boolean hasMore = false;
    private OnShareOrLikeClickListener mOnShareOrLikeClickListener;
    /**
     * Sort flag shared with the comment header: true shows the hottest-first choice, and the
     * switch's click handler changes it.
     */
    private boolean isHeat = true;//是否最热
    /**
     * Progress bar taken from whichever comment header was bound last; null until the first bind,
     * so the sort-loading methods check for null first.
     */
    private ProgressBar sortLoading;
    private Context context;
    /**
     * Number of related-news rows, used to hide the separator under the last one; 0 leaves every
     * separator shown.
     */
    private int newsSize = 0;
    private FlowTagLayout.OnTagClickListener mOnTagClickListener;
    private OnElementClickListener mOnElementClickListener;

    public void setOnTagClickListener(FlowTagLayout.OnTagClickListener onTagClickListener) {
        this.mOnTagClickListener = onTagClickListener;
    }

    public void setOnShareOrLikeClickListener(OnShareOrLikeClickListener onShareOrLikeClickListener) {
        mOnShareOrLikeClickListener = onShareOrLikeClickListener;
    }

    public void setOnElementClickListener(OnElementClickListener onElementClickListener) {
        mOnElementClickListener = onElementClickListener;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public boolean isHeat() {
        return isHeat;
    }

    public void setHeat(boolean heat) {
        isHeat = heat;
    }

    /**
     * The numbers passed to addItemType are the codes that convert dispatches on, so each entity
     * must report the code that matches its class or the cast in convert fails.
     */
    public NewsVideoDetailQuickAdapter(List<MultiItemEntity> data, Context context) {
        super(data);
        this.context = context;
        addItemType(0, R.layout.item_relative_news);
        addItemType(2, R.layout.item_detail_header);
        addItemType(6, R.layout.item_detail_root2);
        addItemType(1, R.layout.item_commit_layout);
        addItemType(5, R.layout.item_comment_footer);
    }

    public void setNewsSize(int newsSize) {
        this.newsSize = newsSize;
    }

    /**
     * Increments the stored like count by one, records the flag and redraws the row, but only when
     * the item at position is an ArticleBean; exceptions are printed and dropped.
     */
    public void changedLike(boolean like, int position) {
        try {
            MultiItemEntity entity = getItem(position);
            if (entity instanceof ArticleBean) {
                ArticleBean bean = (ArticleBean) entity;
                if (bean != null) {
                    int likeAccount = bean.getLikeCount();
                    bean.setLikeCount(++likeAccount);
                    bean.setLike(like);
                    notifyItemChanged(position);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws the like icon and count inside an already bound holder from likeBean, without a full
     * rebind. The praise animation plays only when the bean is liked, and a count of zero or less
     * shows as blank text.
     */
    public void changedLike(CommitBean likeBean, BaseViewHolder viewHolder) {
        ImageView imageView = viewHolder.getView(R.id.singleCommit_like);
        if (imageView != null) {
            ImageView mLike = imageView;
            mLike.setImageResource(likeBean.isLike() ? R.drawable.icon_praise_active : R.drawable.icon_praise_inactive);
            if (likeBean.isLike()) {
                NavigateToDetailUtil.setAnim(mLike.getContext(), mLike);
            }
        }
        TextView likeCount = viewHolder.getView(R.id.singleCommit_likeCount);
        if (likeCount != null) {
            TextView count = likeCount;
            int likeCountNum = likeBean.getLikeCount();
            count.setText(likeCountNum > 0 ? CommondUtil.likeCount(likeCountNum,context) : "");
            count.setSelected(likeBean.isLike());
        }
    }

    /**
     * Type 2 goes to proxyNewsHeader, which leaves the header as inflated; an unknown type binds
     * nothing but still has its bottom margin set to 0.
     */
    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity entity, int position) {
        int type = entity.getItemType();
        if (type == 0) {
            proxyNews(helper, (ArticleBean) entity, position);
        } else if (type == 1) {
            proxyComment(helper, (CommitBean) entity, position);
        } else if (type == 2) {
            proxyNewsHeader(helper, (ArticleBean) entity, position);
        } else if (type == 6) {
            proxyCommentHeader(helper, (CommentRootBean) entity, position);
        } else if (type == 5) {
            proxyFooter(helper, (RootBean) entity, position);
        }
        if (hasMore()) {
            RecyclerView.LayoutParams layoutParams = ((RecyclerView.LayoutParams) helper.itemView.getLayoutParams());
            layoutParams.bottomMargin = 0;
        } else {
            RecyclerView.LayoutParams layoutParams = ((RecyclerView.LayoutParams) helper.itemView.getLayoutParams());
            layoutParams.bottomMargin = 0;
        }
    }

    /**
     * When the bean hides the selection, the switch is gone and nothing else binds. Otherwise args
     * is kept as the inverse of isHeat (0 means hottest), and the switch shows index 1 for hottest
     * and 0 otherwise.
     */
    private void proxyCommentHeader(BaseViewHolder helper, CommentRootBean item, int pos) {
        Selector rgCommentSwitch = helper.getView(R.id.rgCommentSwitch1);
        rgCommentSwitch.setVisibility(item.isSelectionShow() ? View.VISIBLE : View.GONE);
        if (!item.isSelectionShow()) {
            return;
        }

        if (item.getCommentCount() > 0) {
            ((TextView) helper.getView(R.id.inforDetail_title)).setText(
                    AppUtils.getString(R.string.info_all_notice) +
                            CommondUtil.commentCountOnlyNum(item.getCommentCount(),context)
            );
        }
        sortLoading = helper.getView(R.id.progress_bar);

        item.setArgs(!isHeat ? 1 : 0);
        // Binds the switch's item clicks before the selection is set, and setSelectItemNoAction
        // moves the highlight without firing the listener below.
        rgCommentSwitch.bindItemClickListener();
        rgCommentSwitch.setSelectItemNoAction(isHeat ? 1 : 0);
        rgCommentSwitch.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItem(int index) {
                // A tap always flips args whatever index was chosen. From hottest (args 0) it
                // becomes 1, so setHeat(false); the host then sees a child click on
                // rgCommentSwitch, which getChildEventType reports as 5.
                item.setArgs(item.getArgs() == 0 ? 1 : 0);
                setHeat(item.getArgs() == 0);
                if (getOnItemChildClickListener() != null) {
                    getOnItemChildClickListener().onItemChildClick(NewsVideoDetailQuickAdapter.this, rgCommentSwitch, pos);
                }
            }
        });
    }

    /**
     * Reads the visibility of the cached header progress bar, so it is false before any comment
     * header has been bound.
     */
    public boolean isSortLoading() {
        return sortLoading != null && sortLoading.getVisibility() == View.VISIBLE;
    }

    public void showSortLoading() {
        if (sortLoading != null) {
            sortLoading.setVisibility(View.VISIBLE);
        }
    }

    public void hideSortLoading() {
        if (sortLoading != null) {
            // INVISIBLE rather than GONE keeps the bar's space, so the header layout does not jump
            // when loading ends.
            sortLoading.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The footer's args chooses the text: 0 shows "no comments", 1 shows "no more comments", and
     * any other value hides both.
     */
    private void proxyFooter(BaseViewHolder helper, RootBean item, int pos) {
        TextView mTvFinish = helper.getView(R.id.tvFinish);
        TextView mTvNoComment = helper.getView(R.id.tvNoComment);
        if (item.getArgs() == 0) {//暂无评论
            mTvFinish.setVisibility(View.GONE);
            mTvNoComment.setVisibility(View.VISIBLE);
        } else if (item.getArgs() == 1) {//没有更多评论
            mTvFinish.setVisibility(View.VISIBLE);
            mTvNoComment.setVisibility(View.GONE);
        } else {
            mTvFinish.setVisibility(View.GONE);
            mTvNoComment.setVisibility(View.GONE);
        }
    }

    private void proxyNewsHeader(BaseViewHolder helper, ArticleBean item, int pos) {

    }

    private void proxyNews(BaseViewHolder helper, ArticleBean item, int pos) {
        TextView title = helper.getView(R.id.relativeNews_title);
        title.setText(item.getTitle());
        ImageView imageView = helper.getView(R.id.relativeNews_img);
        ImgLoadUtil.loadWrapSquare(mContext, item.getImgUrl(), imageView);
        // Any media type above zero shows the play badge over the thumbnail.
        helper.getView(R.id.relativeNews_play).setVisibility(item.getMediaType() > 0 ? View.VISIBLE : View.GONE);

        View lineView = helper.getView(R.id.view_line_info);
        // With newsSize 3, the row at pos 2 hides its separator and rows 0 and 1 keep theirs.
        if (newsSize > 0 && pos == newsSize - 1) {
            lineView.setVisibility(View.GONE);
        } else {
            lineView.setVisibility(View.VISIBLE);
        }
    }



    private void proxyComment(BaseViewHolder helper, final CommitBean comentBean, int pos) {
        {
            ImageView photo = helper.getView(R.id.singleCommit_photo);
            ImgLoadUtil.loadWrapAvatar(mContext, comentBean.getHeadImgUrl(), photo);
            helper.setText(R.id.singleCommit_commiter, comentBean.getNickName());
            TimerTextView time = helper.getView(R.id.singleCommit_time);
            time.setDefiniteTime(comentBean.getCreatedTime());
            ImageView mItemLike = helper.getView(R.id.singleCommit_like);
            mItemLike.setImageResource(comentBean.isLike() ? R.drawable.icon_praise_active : R.drawable.icon_praise_inactive);
            {
                TextView like = helper.getView(R.id.singleCommit_likeCount);
                int likeCount = comentBean.getLikeCount();
                like.setText(likeCount > 0 ? CommondUtil.likeCount(likeCount,context) : "");
                like.setSelected(comentBean.isLike());
            }
            // fitEmpty turns the content into a string that is safe to measure, and the text view
            // is collapsed when that string is empty.
            String content = CommondUtil.fitEmpty(comentBean.getContent());
            boolean hasContent = content.length() > 0;
            if (hasContent) {
                helper.setText(R.id.singleCommit_text, content);
            }
            helper.setGone(R.id.singleCommit_text, hasContent);
            {
                // The reply summary is shown only when there are replies; setGone with false hides
                // the whole count layout, so the text set earlier does not matter then.
                boolean hasReplies = comentBean.getSonNum() > 0;
                if (hasReplies) {
                    helper.setText(R.id.singleCommit_count, AppUtils.getString(R.string.info_all) +
                            CommondUtil.commentCount(comentBean.getSonNum(),context) + AppUtils.getString(R.string.info_reply));
                }
                helper.setGone(R.id.singleCommit_countLayout, hasReplies);
            }


            // The block button is hidden on the user's own comments. Each id registered next
            // raises the adapter's child-click callback, which getChildEventType maps to codes.
            helper.getView(R.id.ivBlock).setVisibility(NavigateToDetailUtil.isSelf(comentBean.getUserId())?View.GONE:View.VISIBLE);
            helper.addOnClickListener(R.id.singleCommit_like, R.id.singleCommit_countLayout, R.id.singleCommit_photo, R.id.singleCommit_commiter
            ,R.id.ivBlock);
        }
        {
            // The media frame is reused across recycled rows, so each branch either rebuilds its
            // content or hides it. Text-only comments leave the old children in place but hidden.
            int type = getMediaType(comentBean);
            if (type == 2) {
                handleVideo(helper, comentBean);
            } else if (type == 1) {
                handleImgs(helper, comentBean);
            } else {
                helper.getView(R.id.singleCommit_frameLayout).setVisibility(View.GONE);
            }
        }

        {
            View bottomLine = helper.getView(R.id.singleCommit_bottomLine);
            View bottomLine2 = helper.getView(R.id.singleCommit_bottomLine2);
            // Chooses the alternate bottom line for one position worked out from the adapter size.
            // For example, getItemCount 12 with one header and no footer gives 12 - 2 - 1 - 0 = 9,
            // so only the comment at pos 9 gets bottomLine2.
            if (pos == getItemCount() - 2 - getHeaderLayoutCount() - getFooterLayoutCount()) {
                bottomLine.setVisibility(View.GONE);
                bottomLine2.setVisibility(View.VISIBLE);
            } else {
                bottomLine2.setVisibility(View.GONE);
                bottomLine.setVisibility(View.VISIBLE);
            }
        }
    }
    // 0文本，1图片，2视频

    public int getMediaType(CommitBean item) {
        // A video wins over images: a comment with both a video URL and image URLs returns 2 and
        // shows only the video.
        if (!TextUtils.isEmpty(item.getVideoUrl())) {
            return 2;
        }
        if (isHasImg(item)) {
            return 1;
        }
        return 0;
    }

    private boolean isHasImg(CommitBean item) {
        return !TextUtils.isEmpty(item.getImgUrl1()) ||
                !TextUtils.isEmpty(item.getImgUrl2()) ||
                !TextUtils.isEmpty(item.getImgUrl3());
    }

    /**
     * Keeps URL order 1, 2, 3 and skips empty slots. With url1 empty and url2 and url3 set, the
     * list is [url2, url3], and the image click listener's positions index into this list.
     */
    public List<String> getImgList(CommitBean item) {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(item.getImgUrl1())) {
            list.add(item.getImgUrl1());
        }
        if (!TextUtils.isEmpty(item.getImgUrl2())) {
            list.add(item.getImgUrl2());
        }
        if (!TextUtils.isEmpty(item.getImgUrl3())) {
            list.add(item.getImgUrl3());
        }
        return list;
    }

    private void handleVideo(BaseViewHolder helper, final CommitBean item) {
        ViewGroup framelayout = helper.getView(R.id.singleCommit_frameLayout);
        framelayout.setVisibility(View.VISIBLE);
        // 移除img
        if (framelayout.getChildCount() > 0) {
            // Walks the children backwards so that removing one does not shift the ones still to
            // be checked; only the view_video child survives, which clears any image grid left by
            // a recycled row.
            for (int i = framelayout.getChildCount() - 1; i >= 0; i--) {
                View view = framelayout.getChildAt(i);
                if (view.getId() == R.id.view_video) {
                    continue;
                }
                framelayout.removeView(view);
            }
        }
        // Inflates the video layout only when the frame has none, attaching it straight into the
        // frame, so a recycled row keeps reusing its existing video view.
        if (framelayout.findViewById(R.id.view_video) == null) {
            LayoutInflater.from(context).inflate(R.layout.item_comment_video,
                    (ViewGroup) helper.getView(R.id.singleCommit_frameLayout), true);
        }

        ImageView videoThumb = (ImageView) framelayout.findViewById(R.id.iv_video_thumb);
        // The cover is loaded only when a URL exists, so a reused thumbnail keeps its previous
        // image when the new comment has no cover.
        if (!TextUtils.isEmpty(item.getVideoCoverUrl())) {
            ImgLoadUtil.loadWrap(context, item.getVideoCoverUrl(), videoThumb);
        }
        if (videoThumb != null) {
            videoThumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click handler reads the bound item's video URL at click time and opens
                    // it only when it is non-empty.
                    if (item != null && !TextUtils.isEmpty(item.getVideoUrl())) {
                        NavigateToDetailUtil.navigateTest(context, item.getVideoUrl(), "");
                    }
                }
            });
        }
    }

    private void handleImgs(BaseViewHolder helper, CommitBean item) {
        ViewGroup mLayoutImgs = helper.getView(R.id.singleCommit_frameLayout);
        mLayoutImgs.setVisibility(View.VISIBLE);
        // 移除video
        if (mLayoutImgs.getChildCount() > 0) {
            // Same backward sweep as handleVideo, but keeps recycle_imgs and removes the video
            // layout or anything else.
            for (int i = mLayoutImgs.getChildCount() - 1; i >= 0; i--) {
                View view = mLayoutImgs.getChildAt(i);
                if (view.getId() == R.id.recycle_imgs) {
                    continue;
                }
                mLayoutImgs.removeView(view);
            }
        }
        if (mLayoutImgs.findViewById(R.id.recycle_imgs) == null) {
            LayoutInflater.from(context).inflate(R.layout.item_comment_imglist, (ViewGroup) helper.getView(R.id.singleCommit_frameLayout), true);
        }

        RecyclerView mRecycleImgs = (RecyclerView) mLayoutImgs.findViewById(R.id.recycle_imgs);
        // Each bind creates a new image adapter for the grid; autoFit receives the RecyclerView
        // together with the URL list from getImgList.
        CommentImgQuickAdapter commentImgQuickAdapter = new CommentImgQuickAdapter(null);
        mRecycleImgs.setAdapter(commentImgQuickAdapter);
        commentImgQuickAdapter.autoFit(mRecycleImgs, getImgList(item));
        commentImgQuickAdapter.setOnItemClickListener(onItemImgsClickListener);
    }

    // 子控件点击对应的事件类型，0 表示无
    public int getChildEventType(View view) {
        // Codes: like is 3, avatar or nickname is 6, reply count is 7, block is 8, the sort switch
        // is 5, and any other view is 0.
        int result = 0;
        int id = view.getId();
        if (id == R.id.singleCommit_like) {
            result = 3;
        } else if (id == R.id.singleCommit_photo || id == R.id.singleCommit_commiter) {
            result = 6;
        } else if (id == R.id.singleCommit_countLayout) {
            result = 7;
        } else if (id == R.id.ivBlock) {
            result = 8;
        } else if (id == R.id.rgCommentSwitch1) {
            result = 5;
        }
        return result;
    }

    public int getVideoViewId(){
        return R.id.item_comment_video;
    }


    /*------------------------图片区---------------------------*/
    private BaseQuickAdapter.OnItemClickListener onItemImgsClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            if (mOnElementClickListener != null) {
                mOnElementClickListener.onElementClick((String) adapter.getItem(position), HtmlParseData.TYPE_IMG, position, adapter.getData());
            }
        }
    };

    /**
     * Writes the new reply count into the bean first, so the next bind draws it. If the row is not
     * on screen, getViewByPosition (offset by the header count) returns null and only the bean
     * changes.
     */
    public void updateCommentCount(int postion, int sonNum) {
        MultiItemEntity entity = getItem(postion);
        if (entity != null && entity instanceof CommitBean) {
            ((CommitBean) entity).setSonNum(sonNum);
        }
        View view;
        view = getViewByPosition(postion+getHeaderLayoutCount(), R.id.singleCommit_countLayout);
        if (view != null) {
            boolean hasReplies = sonNum > 0;
            if (hasReplies) {

                ((TextView) view.findViewById(R.id.singleCommit_count)).setText("共" +
                        CommondUtil.commentCount(sonNum,context) + AppUtils.getString(R.string.info_reply));
            }
            // A sonNum of 0 or less hides the whole reply layout, as proxyComment does.
            view.setVisibility(hasReplies ? View.VISIBLE : View.GONE);
        }
    }

    public void updateCommentLike(int postion,boolean like) {
        try {
            MultiItemEntity entity = getItem(postion);
            // Acts only when like is true and the comment is not already liked, so a repeated like
            // or an unlike request changes nothing. In that case the count goes from n to n + 1.
            if (entity != null && entity instanceof CommitBean &&like && !((CommitBean) entity).isLike()) {
                ((CommitBean) entity).setLike(like);
                int likeCount = ((CommitBean) entity).getLikeCount();
                ((CommitBean) entity).setLikeCount(like ? likeCount+1 :likeCount-1);
                // Views are looked up at the position plus the header count. Any exception thrown
                // while updating them is printed and dropped, and the bean keeps its new like
                // state.
                ImageView imageView = (ImageView) getViewByPosition(getHeaderLayoutCount()+postion, R.id.singleCommit_like);
                TextView likeCountTv = (TextView) getViewByPosition(postion+getHeaderLayoutCount(), R.id.singleCommit_likeCount);
                ImageView mLike = imageView;
                mLike.setImageResource(like ? R.drawable.icon_praise_active : R.drawable.icon_praise_inactive);
                if (likeCountTv != null) {
                    TextView count = likeCountTv;
                    int likeCountNum = ((CommitBean) entity).getLikeCount();
                    count.setText(likeCountNum > 0 ? CommondUtil.likeCount(likeCountNum,context) : "");
                    count.setSelected(like);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
