/*
 * Binds a user's comment list to rows of item_information_comment: convert fills avatar, name,
 * relative time, reply text, source title, like state and margins, then picks a media block
 * through getMediaType and fills it with handleVideo or handleImgs. Taps on the reply or time open
 * InforCommentActivity at that comment; taps on the bubble open the source article, topic or
 * gallery through ARouter. Image taps inside a row go to the listener set by
 * setOnElementClickListener. changedLike lets the host refresh one row's like icon and count in
 * place after a like request, without rebinding.
 */
package com.dq17.ballworld.information.ui.personal.adapter.info;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.information.ui.detail.CommentImgQuickAdapter;
import com.dq17.ballworld.information.ui.detail.InforCommentActivity;
import com.yb.ballworld.common.utils.OnMultiClickListener;
import com.dq17.ballworld.information.ui.home.utils.NavigateToDetailUtil;
import com.dq17.ballworld.information.ui.personal.bean.info.InfoCommentBean;
import com.dq17.ballworld.information.widget.TimerTextView;
import com.yb.ballworld.common.utils.CommondUtil;
import com.yb.ballworld.common.utils.DisplayUtil;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.TimeUtil;
import com.yb.ballworld.common.webview.OnElementClickListener;
import com.yb.ballworld.information.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Each row is bound from one InfoCommentBean; holder views are recycled, so every visibility
 * convert sets is set on both branches.
 */
public class InfoZoneCommentAdapter extends BaseQuickAdapter<InfoCommentBean, BaseViewHolder> {
    private Context context;
    private String author ;
    /**
     * Fallback avatar URL, used when an item carries no head image URL.
     */
    private String headUrl ;
    /**
     * Results of getMediaType, which pick the media block each row shows.
     */
    public static final int ITEMTYPE_NO_MEDIA = 0;
    public static final int ITEMTYPE_IMGS = 1;
    public static final int ITEMTYPE_VIDEO = 2;

    public InfoZoneCommentAdapter(List<InfoCommentBean> data, Context context) {
        super(R.layout.item_information_comment, data);
        this.context = context;
    }

    public InfoZoneCommentAdapter(List<InfoCommentBean> data, Context context,String author) {
        super(R.layout.item_information_comment, data);
        this.context = context;
        this.author = author;
    }

    public InfoZoneCommentAdapter(List<InfoCommentBean> data, Context context,String author,String headUrl) {
        super(R.layout.item_information_comment, data);
        this.context = context;
        this.author = author;
        this.headUrl = headUrl;
    }

    /**
     * Receives taps on single images in a row's gallery, fed by onItemImgsClickListener.
     */
    private OnElementClickListener mOnElementClickListener;

    public void setOnElementClickListener(OnElementClickListener mOnElementClickListener) {
        this.mOnElementClickListener = mOnElementClickListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, InfoCommentBean item, int position) {
        // An item with its own head URL replaces this field, so the field holds the most recent
        // non-empty URL seen during binding.
        headUrl = TextUtils.isEmpty(item.getHeadImgUrl()) ? headUrl : item.getHeadImgUrl() ;
        ImgLoadUtil.loadWrapAvatar(mContext, headUrl, ((ImageView) holder.getView(R.id.ivUserHeader)));
        holder.setText(R.id.tvUserName, item.getNickName());
        TimerTextView comment_time = (TimerTextView) holder.getView(R.id.tvUserDesc);
        comment_time.setText(TimeUtil.getNewsfriendlyTime(item.getCreatedDate()));
        holder.setText(R.id.tvContent, item.getMeReply());
        TextView tv_count = (TextView) holder.getView(R.id.tvOriginal);
        if (!TextUtils.isEmpty(item.getTitle())) {
            holder.setText(R.id.tvOriginal, item.getTitle());
        }
        // Shrinks the source title to one ellipsized line once layout shows it needs more than
        // two.
        setLines(tv_count);

        // Hidden when empty and shown otherwise, so a recycled row follows the current item.
        holder.setGone(R.id.tvContent, !TextUtils.isEmpty(item.getMeReply()));
        holder.setText(R.id.tv_img,item.getMediaType()==1?context.getString(R.string.func_commentVideo):context.getString(R.string.func_commentImg));

        // Shows the CommondUtil.likeCount text and marks the icon selected when the current user
        // has liked; taps on lyPraise reach the host's child click listener.
        holder.setText(R.id.tvLikeCount, CommondUtil.likeCount(item.getLikeCount(),context));
        holder.addOnClickListener(R.id.lyPraise);
        holder.getView(R.id.iv_praise_icon).setSelected(item.isIsLike());

        holder.getView(R.id.ivUserHeader).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (!TextUtils.isEmpty(item.getUserId())){
                }
            }
        });

        holder.getView(R.id.tvContent).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                gotoCommentPosition(item);
            }
        });

        holder.getView(R.id.tvUserDesc).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                gotoCommentPosition(item);
            }
        });

        holder.getView(R.id.bubbleLayout).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                gotoInfoDetail(item);
            }
        });

        // Video wins over images, so an item with both a video URL and image URLs gets the video
        // block.
        int itemMediaType = getMediaType(item);
        if (itemMediaType == ITEMTYPE_VIDEO ) {//视频
            handleVideo(holder, item);
        } else if (itemMediaType == ITEMTYPE_IMGS) {//图集
            handleImgs(holder, item);
        } else {//无图、无视频
            holder.getView(R.id.singleCommit_frameLayout).setVisibility(View.GONE);
        }

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Only the first row sits flush to the top; every later row gets a 5dp gap.
        if (position == 0){
            layoutParams.topMargin = 0;
        }else {
            layoutParams.topMargin = DisplayUtil.dip2px(5);
        }

        View view = holder.getView(R.id.line);
        if (view != null){
            view.setVisibility(View.GONE);
        }
    }

    /**
     * A non-numeric comment id makes Integer.valueOf throw; the catch prints it and nothing opens.
     */
    private void gotoCommentPosition(InfoCommentBean bean){
        try {
            Intent intent = new Intent(mContext, InforCommentActivity.class);
            intent.putExtra("NEWS_ID", bean.getNewsId());
            // A top-level comment (type 0) is opened at its own id, a reply at its main comment's
            // id; for example type 0 with id "57" sends COMMENT_ID 57 and MAIN_COMMENT_ID 57.
            int commentId = bean.getCommentType() == 0 ? Integer.valueOf(bean.getCommenId()) : bean.getMainCommentId();
            intent.putExtra("COMMENT_ID",commentId);
            intent.putExtra("MAIN_COMMENT_ID",Integer.valueOf(bean.getCommenId()));
            intent.putExtra("COMMENT_TYPE",bean.getCommentType());
            mContext.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Chooses the target screen: type 2 goes to the topic detail scrolled to the top, media type 1
     * to the gallery detail, and anything else to the text detail, whose route depends on whether
     * the SDK level is above 21.
     */
    private void gotoInfoDetail(InfoCommentBean bean){
        int mediaType = bean.getMediaType() ;
        if (bean.getType() == 2){
            ARouter.getInstance().build("/INFORMATION/TopicDetailActivity")
                    .withString("topicId",bean.getNewsId())
                    .withBoolean("isToFirst",true)
                    .navigation(mContext);
        }else if (1 == mediaType) {//图集
            ARouter.getInstance().build("/INFORMATION/InformationDetailActivity").withString("NEWS_ID", bean.getNewsId())
                    .withString("IS_REVIEW", "2")
                    .navigation(mContext);
        }else{
            ARouter.getInstance().build(Build.VERSION.SDK_INT > 21 ? "/INFORMATION/NewsTextDetailActivity" : "/INFORMATION/NewsTextDetailActivityLollipop")
                    .withString("NEWS_ID", bean.getNewsId())
                    .withString("IS_REVIEW", "2")
                    .navigation(mContext);
        }
    }

    /**
     * Shows the video area, hides the image grid, and loads the thumbnail from the video URL
     * itself rather than from the cover URL.
     */
    private void handleVideo(BaseViewHolder holder, InfoCommentBean item) {
        ((ViewGroup)holder.getView(R.id.singleCommit_frameLayout)).setVisibility(View.VISIBLE);
        holder.getView(R.id.singleCommit_frameLayout).setVisibility(View.VISIBLE);
        holder.getView(R.id.layout_video).setVisibility(View.VISIBLE);
        holder.getView(R.id.recycle_imgs).setVisibility(View.GONE);
        ImageView iv_video_thumb = (ImageView) holder.getView(R.id.iv_video_thumb);
        if (!TextUtils.isEmpty(item.getVideoUrl())) {
            ImgLoadUtil.loadWrap(context, item.getVideoUrl(), iv_video_thumb);
        }
        if (iv_video_thumb != null) {
            iv_video_thumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click re-checks the URL at tap time, so a tap opens the player only for
                    // a non-empty video URL.
                    if (null == item || TextUtils.isEmpty(item.getVideoUrl())) {
                        return;
                    } else {
                       gotoVideoPlayer(item);
                    }
                }
            });
        }
    }

    /**
     * A new CommentImgQuickAdapter is created on every bind, so a recycled row never keeps the
     * previous item's images.
     */
    private void handleImgs(BaseViewHolder holder, InfoCommentBean bean) {
        ((ViewGroup)holder.getView(R.id.singleCommit_frameLayout)).setVisibility(View.VISIBLE);
        holder.getView(R.id.singleCommit_frameLayout).setVisibility(View.VISIBLE);
        holder.getView(R.id.layout_video).setVisibility(View.GONE);
        holder.getView(R.id.recycle_imgs).setVisibility(View.VISIBLE);
        RecyclerView rv = holder.getView(R.id.recycle_imgs);
        CommentImgQuickAdapter subScrAdapter = new CommentImgQuickAdapter();
        rv.setAdapter(subScrAdapter);
        subScrAdapter.autoFit(rv, getImgList(bean));
        subScrAdapter.setOnItemClickListener(onItemImgsClickListener);

    }

    /**
     * Opens the player with the video URL and cover URL; a null bean does nothing.
     */
    public void gotoVideoPlayer(InfoCommentBean bean){
        if (bean != null){
            NavigateToDetailUtil.navigateTest(context,bean.getVideoUrl(),bean.getVideoCoverUrl());
        }
    }

    /**
     * Video is checked first, then the three single image fields; any other item has no media
     * block.
     */
    public int getMediaType(InfoCommentBean bean) {
        if (!TextUtils.isEmpty(bean.getVideoUrl())) {
            return ITEMTYPE_VIDEO;
        }
        if (isHasImg(bean)) {
            return ITEMTYPE_IMGS;
        } else {
            return ITEMTYPE_NO_MEDIA;
        }
    }

    /**
     * True when at least one of the three single image fields is non-empty; the image URL list is
     * not checked here.
     */
    private boolean isHasImg(InfoCommentBean bean) {
        if (!TextUtils.isEmpty(bean.getImgUrl1()) || !TextUtils.isEmpty(bean.getImgUrl2()) || !TextUtils.isEmpty(bean.getImgUrl3())) {
            return true;
        }
        return false;
    }

    /**
     * Forwards the tapped image URL, the constant type 1, its index and the whole image list of
     * that row.
     */
    private BaseQuickAdapter.OnItemClickListener onItemImgsClickListener = (adapter, view, position) -> {
        if (mOnElementClickListener != null) {
            mOnElementClickListener.onElementClick((String) adapter.getItem(position), 1, position, adapter.getData());
        }
    };

    /**
     * 获取图集
     */
    public List<String> getImgList(InfoCommentBean bean) {
        // Adds the three single image fields in order, skipping empty ones; for example empty,
        // "a", "b" gives ["a", "b"].
        List<String> list = new ArrayList<>();
        String imgUrl1 = bean.getImgUrl1();
        if (!TextUtils.isEmpty(imgUrl1)){
            list.add(imgUrl1);
        }

        String imgUrl2 = bean.getImgUrl2();
        if (!TextUtils.isEmpty(imgUrl2)){
            list.add(imgUrl2);
        }

        String imgUrl3 = bean.getImgUrl3();
        if (!TextUtils.isEmpty(imgUrl3)){
            list.add(imgUrl3);
        }

        // The image URL list is used only when all three single fields are empty, so the two
        // sources are never merged.
        if (list.size() == 0){
            if (bean.getImgUrl() != null && bean.getImgUrl().size() > 0){
                list.addAll(bean.getImgUrl());
            }
        }
        return list;
    }

    /**
     * The line count is known only after layout, so the check runs in a one-shot global layout
     * listener that removes itself after its first call.
     */
    private void setLines(TextView textView) {
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (textView.getLineCount() > 2) {
                    textView.setMaxLines(1);
                    textView.setEllipsize(TextUtils.TruncateAt.END); //  显示省略号
                }
                textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Updates the like views found under the given view, playing the like animation only when the
     * bean is now liked.
     */
    public void changedLike(InfoCommentBean bean, View view) {
        View v1 = view.findViewById(R.id.iv_praise_icon);
        if (v1 != null) {
            v1.setSelected(bean.isIsLike());
            if (bean.isIsLike()){
                NavigateToDetailUtil.setAnim(view.getContext(),view);
            }
        }
        TextView tvSelect1 = (TextView) view.findViewById(R.id.tvLikeCount);
        if (tvSelect1 != null) {
            // Writes the raw count here, not the CommondUtil.likeCount text that convert shows.
            tvSelect1.setText(String.valueOf(bean.getLikeCount()));
        }
    }
}
