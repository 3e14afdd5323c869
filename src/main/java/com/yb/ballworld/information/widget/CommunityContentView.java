/*
 * Renders one community post as a card: author row, expandable text, either a video cover or an
 * image grid, an optional vote block, a circle tag, the latest reply and the comment/like/share
 * bar. Each constructor inflates view_community_content, then bindData fills each section from a
 * CommunityPost. It shows or hides each child and sets its top margin through
 * setViewVisibliltyWithMargin, so hidden sections leave no gap. Callers that need a face-click
 * handler must call setOnFaceClickListener before bindData, and may attach a video player through
 * getPlayerContainer and getNewsPrepareView.
 */
package com.yb.ballworld.information.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.dueeeke.videocontroller.component.news.NewsPrepareView;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.utils.ShareTextUitl;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.TimeUtil;
import com.yb.ballworld.common.widget.multiview.ImageInfo;
import com.yb.ballworld.common.widget.multiview.NineGridView;
import com.yb.ballworld.common.widget.multiview.NineGridViewClickAdapter;
import com.yb.ballworld.common.widget.textview.ExpandableTextView;
import com.yb.ballworld.information.data.CommunityPost;
import com.yb.ballworld.information.data.InfoFunctionItemData;
import com.yb.ballworld.information.data.UserInfoData;
import com.yb.ballworld.information.listener.OnFaceClickListener;

import java.util.ArrayList;
import java.util.List;

public class CommunityContentView extends LinearLayout {

    private UserInfoView userInfoView;
    private ExpandableTextView tvTitle;
    private NewsPrepareView newsPrepareView;
    private FrameLayout playerContainer;
    private NineGridView nineGridView;
    /**
     * Rebuilt on each bindData call whose post has images, so it carries whatever listener is held
     * at that moment.
     */
    private NineGridViewClickAdapter adapter;
    private CircleTag circleTag;
    private CommunityReplyView communityReply;
    private InfoFunctionView infoFunctionView;
    private CardView cardVideo;
    private VoteLayout layoutVote;

    /**
     * Read only inside bindData when the image adapter is created; setting it afterwards does not
     * reach an adapter already in place.
     */
    private OnFaceClickListener onFaceClickListener;

    // 是否将帖子绑定到可展开文本的状态
    private boolean flag = true;

    public CommunityContentView(Context context) {
        super(context);
        initView();
    }

    public CommunityContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CommunityContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Clears any existing children before inflating, so the layout is not attached twice.
        removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_community_content, this);
        userInfoView = view.findViewById(R.id.userInfoView);
        layoutVote =  view.findViewById(R.id.layout_vote);
        tvTitle = view.findViewById(R.id.tvTitle);
        cardVideo = view.findViewById(R.id.cardVideo);
        playerContainer = view.findViewById(R.id.player_container);
        newsPrepareView = view.findViewById(R.id.newsPrepareView);
        nineGridView = view.findViewById(R.id.nineGridView);
        circleTag = view.findViewById(R.id.circleTag);
        communityReply = view.findViewById(R.id.communityReply);
        // Looked up on this view rather than on the inflated one; when a root is given, inflate
        // returns that same root, so both lookups search the same tree.
        infoFunctionView = findViewById(R.id.infoFunctionView);
    }

    public void bindData(CommunityPost post) {
        bindData(post, null);
    }
    /**
     * When userInfoData is null, the author row is built from the post itself, with postDate
     * turned into a friendly time string. Otherwise the given object is shown as is.
     */
    public void bindData(CommunityPost post, UserInfoData userInfoData) {
        //用户信息
        UserInfoData mUserInfoData = userInfoData;
        if (userInfoData == null) {
            String pushTime = TimeUtil.getNewsfriendlyTime(post.postDate);
            mUserInfoData = new UserInfoData(post.userId, post.nickname, post.headImgUrl, pushTime);
        }
        userInfoView.setData(mUserInfoData);
        //内容
        if (flag) tvTitle.bind(post);
        // Content made only of whitespace counts as empty, so a post whose content is "  " clears
        // and hides the text view instead of showing a blank line.
        if (!TextUtils.isEmpty(post.getContent()) && !TextUtils.isEmpty(post.getContent().trim())) {
            tvTitle.setContent(post.getContent());
            tvTitle.setVisibility(VISIBLE);
        } else {
            tvTitle.setContent("");
            tvTitle.setVisibility(GONE);
        }

        //视频
        if (!TextUtils.isEmpty(post.videoUrl)) {
            // Video wins over images. When videoUrl is non-empty, the cover from getImgUrl is
            // loaded straight into the thumb view and is also registered as the thumb-load
            // callback. The image grid is hidden even if the post also has images.
            ImageView thumb = (ImageView)newsPrepareView.findViewById(R.id.thumb);
            newsPrepareView.setThumbURL(post.getImgUrl());
            newsPrepareView.setOnLoadThumbCallback(new NewsPrepareView.OnLoadThumbCallback() {
                                                       @Override
                                                       public void onLoadThumb(ImageView imageView, String imgUrl) {
                                                           ImgLoadUtil.loadWrapRectangle(getContext(),imgUrl,imageView);
                                                       }
                                                   });
            ImgLoadUtil.loadWrapRectangle(getContext(), post.getImgUrl(), thumb);
            setViewVisibliltyWithMargin(cardVideo, VISIBLE, (int) getResources().getDimension(R.dimen.dp_5));
            setViewVisibliltyWithMargin(nineGridView, GONE, 0);
        } else if (post.getPostImgLists() != null && !post.getPostImgLists().isEmpty()) {
            //图片
            List<ImageInfo> imgList = new ArrayList<>();
            // Each image URL becomes an ImageInfo with only thumbnailUrl set. For example, three
            // URLs give a three-item grid shown with a dp_5 top margin.
            for (int i = 0; i < post.getPostImgLists().size(); i++) {
                ImageInfo mImageInfo = new ImageInfo();
                mImageInfo.thumbnailUrl = post.getPostImgLists().get(i);
                imgList.add(mImageInfo);
            }
            adapter = new NineGridViewClickAdapter(getContext(), imgList);
            adapter.setListener(onFaceClickListener);
            nineGridView.setAdapter(adapter);
            setViewVisibliltyWithMargin(cardVideo, GONE, 0);
            setViewVisibliltyWithMargin(nineGridView, VISIBLE, (int) getResources().getDimension(R.dimen.dp_5));
        } else {
            setViewVisibliltyWithMargin(nineGridView, GONE, 0);
            setViewVisibliltyWithMargin(cardVideo, GONE, 0);
        }

        //投票
        if (post.vote != null) {
            // The vote block gets a dp_10 top margin only when the post has a vote; otherwise it
            // collapses with zero margin.
            setViewVisibliltyWithMargin(layoutVote, VISIBLE, (int) getResources().getDimension(R.dimen.dp_10));
            layoutVote.bindData(post.vote);
        } else {
            setViewVisibliltyWithMargin(layoutVote, GONE, 0);
        }

        //圈子标签
        if (!TextUtils.isEmpty(post.circleName)) {
            // The circle tag appears only when circleName is non-empty; circleIcon is passed
            // through unchecked, so it may still be empty.
            circleTag.setData(post.circleName, post.circleIcon);
            setViewVisibliltyWithMargin(circleTag, VISIBLE, (int) getResources().getDimension(R.dimen.dp_10));
        } else {
            circleTag.setVisibility(GONE);
            setViewVisibliltyWithMargin(circleTag, GONE, 0);
        }

        //最新回复
        CommunityPost latestPost = post.latestPost;
        // The visibility change applies to the reply view's parent container, so the whole block
        // disappears. A latest reply with zero or negative likeCount is treated the same as no
        // reply.
        if (latestPost == null||latestPost.likeCount<=0) {
            setViewVisibliltyWithMargin((View) communityReply.getParent(), GONE, 0);
        } else {
            // likeCount is passed as a String because CommunityReplyView formats it itself. The
            // share title is derived from the reply's content.
            communityReply.setData(new CommunityReplyView.ReplayData(latestPost.nickname
                    , post.latestPost.headImgUrl
                    , String.valueOf(post.latestPost.likeCount)
                    , post.latestPost.content
                    , post.latestPost.getPostImgLists()
                    , ShareTextUitl.getShareTitle(latestPost.content)
                    , latestPost.webShareUrl
                    , latestPost.videoUrl
                    , latestPost.getImgUrl()
                    , latestPost.id));
            setViewVisibliltyWithMargin((View) communityReply.getParent(), VISIBLE, (int) getResources().getDimension(R.dimen.dp_10));
        }

        //点赞、评论、分享
        InfoFunctionItemData mInfoFunctionItemData = new InfoFunctionItemData(post.sonNum, post.likeCount, 0, post.isLike);
        infoFunctionView.setData(mInfoFunctionItemData);
    }

    public void setOnFaceClickListener(OnFaceClickListener onFaceClickListener) {
        this.onFaceClickListener = onFaceClickListener;
    }

    /**
     * Exposed so outside code can place a video player in this card's video area.
     */
    public FrameLayout getPlayerContainer() {
        return playerContainer;
    }

    public NewsPrepareView getNewsPrepareView(){
        return newsPrepareView;
    }

    public VoteLayout getVoteView(){ return layoutVote; }

    /**
     * Sets visibility first, so that part still applies if the margin step fails. The cast works
     * only when the child sits in a LinearLayout. Any other parent, or missing layout params,
     * throws; the exception is caught and printed, and the old margin stays in place.
     */
    private void setViewVisibliltyWithMargin(View view, int visibility, int margin) {
        view.setVisibility(visibility);
        try {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.topMargin = margin;
            view.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delegates to the action bar found during inflation, guarded against it being null.
     */
    public void hideShare(){
        if(infoFunctionView != null){
            infoFunctionView.hideShare();
        }
    }
}
