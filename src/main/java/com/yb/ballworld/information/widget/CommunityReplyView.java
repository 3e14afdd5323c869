/*
 * Shows one reply under a post: avatar, nickname, a like count shortened to 万 units, expandable
 * content, and either a video cover or a tappable image grid. setData takes a ReplayData, which
 * carries the display fields. It also holds the expand/collapse status for the text view and the
 * share fields passed on when an image opens the gallery. Tapping a grid image routes through
 * ARouter to the information gallery screen with the image list, the tapped position and the share
 * data.
 */
package com.yb.ballworld.information.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.widget.multiview.ImageInfo;
import com.yb.ballworld.common.widget.multiview.NineGridView;
import com.yb.ballworld.common.widget.multiview.NineGridViewClickAdapter;
import com.yb.ballworld.common.widget.textview.ExpandableStatusFix;
import com.yb.ballworld.common.widget.textview.ExpandableTextView;
import com.yb.ballworld.common.widget.textview.StatusType;
import com.yb.ballworld.information.listener.OnFaceClickListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CommunityReplyView extends LinearLayout {

    private CardView cardVideoReply;
    private ImageView ivReplyVideoThumb;
    private NineGridView nineGridViewReply;
    private ImageView avatar_comment;
    private TextView tv_name_comment;
    private TextView tvCommentLikeCount;
    private ExpandableTextView tv_content_comment;
    private boolean flag = true;

    public CommunityReplyView(Context context) {
        this(context,null);
    }

    public CommunityReplyView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CommunityReplyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_community_reply,this);
        cardVideoReply = findViewById(R.id.cardVideoReply);
        ivReplyVideoThumb = findViewById(R.id.ivReplyVideoThumb);
        nineGridViewReply = findViewById(R.id.nineGridViewReply);
        avatar_comment = findViewById(R.id.avatar_comment);
        tv_name_comment = findViewById(R.id.tv_name_comment);
        tvCommentLikeCount = findViewById(R.id.tvCommentLikeCount);
        tv_content_comment = findViewById(R.id.tv_content_comment);
    }

    public void setData(ReplayData data){
        ImgLoadUtil.loadWrapAvatar(getContext(), data.headImgUrl, avatar_comment);
        tv_name_comment.setText(data.nickname);
        // The like count goes through getWanStr before the 赞 suffix is added: "12345" shows as
        // "1.2万赞", while "800" shows as "800赞".
        tvCommentLikeCount.setText(getWanStr(data.likeCount) + "赞");

        //内容
        if(flag) tv_content_comment.bind(data);
        // Null or empty content hides the text view. Unlike the post card, whitespace-only content
        // is still shown here.
        tv_content_comment.setContent(data.content);
        tv_content_comment.setVisibility(TextUtils.isEmpty(data.content) ? GONE : VISIBLE);

        String videoUrl = data.videoUrl;
        List<String> imgList = data.imgList;
        // Video takes precedence. A non-empty videoUrl shows only the cover loaded from imgUrl,
        // and any images in imgList are ignored.
        if (!TextUtils.isEmpty(videoUrl)) {
            nineGridViewReply.setVisibility(GONE);
            cardVideoReply.setVisibility(VISIBLE);
            ImgLoadUtil.loadWrapRectangle(getContext(), data.imgUrl, ivReplyVideoThumb);
        } else if (imgList != null && !imgList.isEmpty()) {
            cardVideoReply.setVisibility(GONE);
            nineGridViewReply.setVisibility(VISIBLE);
            List<ImageInfo> imageInfoList = new ArrayList<>();
            for (int i = 0; i < imgList.size(); i++) {
                ImageInfo mImageInfo = new ImageInfo();
                mImageInfo.thumbnailUrl = imgList.get(i);
                imageInfoList.add(mImageInfo);
            }
            // The click handler captures this call's imgList and data, so each adapter opens the
            // gallery for the reply it was built with. The position it receives is passed on as
            // the start index.
            OnFaceClickListener onFaceClickListener = new OnFaceClickListener() {
                @Override
                public void onFaceClick(int position) {
                    // webShareUrl fills both the TITLE_URL and URL extras, and the share type is
                    // sent as "2".
                    navigateToGalleryActivity(getContext(),imgList,position, data.shareTitle, data.webShareUrl, data.content, data.webShareUrl,data.id,"2");
                }
            };
            NineGridViewClickAdapter adapter = new NineGridViewClickAdapter(getContext(), imageInfoList);
            adapter.setListener(onFaceClickListener);
            nineGridViewReply.setAdapter(adapter);
        } else {
            nineGridViewReply.setVisibility(GONE);
            cardVideoReply.setVisibility(GONE);
        }
    }

    /**
     * Puts every extra on the route before navigation starts, using the given context.
     * HIDDEN_SHARE is sent as false.
     */
    private void navigateToGalleryActivity(Context context, List<String> imgList, int index, String recommendTitle, String recommendTitleUrl, String recommendText, String urls, String id, String shareUrlType){
        ARouter.getInstance().build("/INFORMATION/InformationGalleryActivity")
                .withStringArrayList("IMG_ARRAY", (ArrayList<String>) imgList)
                .withInt("IMG_INDEX", index)
                .withBoolean("HIDDEN_SHARE", false)
                .withString("TITLE", recommendTitle)
                .withString("TITLE_URL", recommendTitleUrl)
                .withString("TEXT", recommendText)
                .withString("URL", urls)
                .withString("ID", id)
                .withString("SHARE_URL_TYPE", shareUrlType)
                .navigation(context);
    }

    /**
     * Returns "" for null or empty input. Text that is not a whole number fails to parse, leaves
     * number at 0 and is returned unchanged; any value up to 9999 is also returned unchanged.
     */
    public String getWanStr(String value){
        if(TextUtils.isEmpty(value))
            return "";

        long number = 0;
        try
        {
            number = Long.parseLong(value);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Worked example: 12345 gives 1.2345f, which rounds half-up to one decimal as 1.2, so the
        // result is "1.2万". 10000 gives "1.0万" because floatValue keeps the trailing .0 when
        // printed.
        if(number > 9999)
        {
            // 大于9999才可以转化成带"万"字的以万为单位的数字
            float f = number / 10000f;
            int scale = 1;//保留一位小数
            BigDecimal bigDecimal = new BigDecimal(f);
            BigDecimal b = bigDecimal.setScale(scale, BigDecimal.ROUND_HALF_UP);
            return b.floatValue() + "万";
        }
        else
        {
            return value;
        }
    }

    /**
     * Holds one reply's display and share data. It implements ExpandableStatusFix so the
     * expand/collapse status is kept on the data object through setStatus and getStatus.
     */
    public static class ReplayData implements ExpandableStatusFix {
        public String nickname;
        public String headImgUrl;
        /**
         * Kept as text; getWanStr parses it only when displaying.
         */
        public String likeCount;
        public String content;
        public List<String> imgList;
        public String shareTitle;
        public String webShareUrl;
        public String videoUrl;
        public String imgUrl;
        public String id;
        private StatusType status;// 当前状态枚举

        public ReplayData(String nickname, String headImgUrl, String likeCount, String content, List<String> imgList, String shareTitle, String webShareUrl, String videoUrl, String imgUrl, String id) {
            this.nickname = nickname;
            this.headImgUrl = headImgUrl;
            this.likeCount = likeCount;
            this.content = content;
            this.imgList = imgList;
            this.shareTitle = shareTitle;
            this.webShareUrl = webShareUrl;
            this.videoUrl = videoUrl;
            this.imgUrl = imgUrl;
            this.id = id;
        }

        @Override
        public void setStatus(StatusType status) {
            this.status = status;
        }

        @Override
        public StatusType getStatus() {
            return status;
        }
    }
}
