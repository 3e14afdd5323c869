/*
 * Binds a profile's list of collected news entries to rows of several kinds: date headers,
 * single-image rows, multi-image rows with an author header, and video rows. convert picks a
 * binder by view type. For every row it then fades deleted entries and shows their delete overlay,
 * hides the divider, and sets the bottom margin from whether the next entry has the same date.
 * Tapping a row opens the detail page unless the entry is deleted. Favorite and praise taps are
 * registered as child clicks for the host, and the host can update those views through changeLike
 * and changeAttention. Video container taps and delete taps leave through the two listener
 * interfaces.
 */
package com.dq17.ballworld.information.ui.personal.adapter.info;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.common.utils.OnMultiClickListener;
import com.dq17.ballworld.information.ui.home.utils.CommentHotUtil;
import com.dq17.ballworld.information.ui.home.utils.NavigateToDetailUtil;
import com.yb.ballworld.baselib.utils.ShareTextUitl;
import com.dueeeke.videocontroller.component.news.NewsPrepareView;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.ViewUtils;
import com.yb.ballworld.common.sharesdk.ShareSdkParamBean;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.widget.multiview.NineGridView;
import com.yb.ballworld.common.widget.multiview.NineGridViewClickAdapter;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.InfoNews;
import com.yb.ballworld.information.data.InfoNewsImags;
import com.yb.ballworld.information.data.InformationItemData;
import com.yb.ballworld.information.data.ItemTypeConstant;
import com.yb.ballworld.information.listener.OnFaceClickListener;
import com.yb.ballworld.information.widget.UserInfoView;
import com.yb.ballworld.information.widget.VerticalCenterSpan;
import com.yb.ballworld.rxjava.RxJavaUtils;
import com.yb.ballworld.rxjava.task.RxAsyncTask;

import java.util.ArrayList;
import java.util.List;

public class InfoZoneCollectionAdapter extends BaseMultiItemQuickAdapter<InfoNews, BaseViewHolder> {

    /**
     * Id of the person whose collection is shown; tapping the avatar or name of an author with
     * this same id does not navigate.
     */
    private String personId = "";
    private Context context;
    /**
     * Called only when the delete area of an entry with isDelete 1 is tapped; while it is null,
     * those taps do nothing.
     */
    private OnItemDeleteListener onItemDeleteListener;

    /**
     * Each view type is registered with one layout. Type 0 is the date header, the three
     * multi-image types share one layout, and the two video types share another.
     */
    public InfoZoneCollectionAdapter(Context context, List<InfoNews> data, String personId) {
        super(data);
        this.context = context;
        this.personId = personId;
        addItemType(0, R.layout.item_info_title);
        addItemType(ItemTypeConstant.TYPE_IMG_WITHOUT_HEAD, R.layout.item_info_type_img);
        addItemType(ItemTypeConstant.TYPE_IMG_WITH_HEAD, R.layout.item_collect_type_imgs);
        addItemType(ItemTypeConstant.TYPE_IMGS_WITH_HEAD, R.layout.item_collect_type_imgs);
        addItemType(ItemTypeConstant.TYPE_IMGS3_WITH_HEAD, R.layout.item_collect_type_imgs);
        addItemType(ItemTypeConstant.TYPE_VIDEO_WITH_HEAD, R.layout.item_collect_type_video);
        addItemType(ItemTypeConstant.TYPE_VIDEO_WITHOUT_HEAD, R.layout.item_collect_type_video);

    }

    public Context getContext() {
        return context;
    }

    public void setOnItemDeleteListener(OnItemDeleteListener onItemDeleteListener){
        this.onItemDeleteListener = onItemDeleteListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final InfoNews item, final int position) {
        // Dispatch uses the holder's view type, so each binder relies on the view ids of the
        // layout registered for that type.
        int itemViewType = helper.getItemViewType();
        switch (itemViewType){
            case 0://数据日期
                // Header rows show only the date, with each dash turned into a dot, so "a-b" reads
                // "a.b".
                helper.setText(R.id.tvTitle, item.getShowDate().replace("-","."));
                break;
            case ItemTypeConstant.TYPE_IMG_WITHOUT_HEAD://只有图片(右)
                adapterItem(helper, item, position);
                break;
            case ItemTypeConstant.TYPE_IMG_WITH_HEAD://多图，带头像
                adapterItemMultiImgWithHead(0, helper, item, position);
                break;
            case ItemTypeConstant.TYPE_IMGS_WITH_HEAD://多图，带头像
                adapterItemMultiImgWithHead(1, helper, item, position);
                break;
            case ItemTypeConstant.TYPE_IMGS3_WITH_HEAD://多图，带头像
                adapterItemMultiImgWithHead(2, helper, item, position);
                break;
            case ItemTypeConstant.TYPE_VIDEO_WITHOUT_HEAD://啥都没有，只有视频
                // Code 1 hides the author header and code 0 shows it.
                adapterItemVideo(1, helper, item, position);
                break;
            case ItemTypeConstant.TYPE_VIDEO_WITH_HEAD://头像，视频
                adapterItemVideo(0, helper, item, position);
                break;
            default:
                // Any type without its own case is bound like a single-image row.
                adapterItem(helper, item, position);
                break;
        }

        //处理被删除的条目
        View contentView = helper.getView(R.id.llContentRoot);
        //是否已删除 0未删除, 1已删除
        if(item.getIsDelete()==1&&contentView!=null){
            // Deleted entries are drawn at 20% opacity. The else branch restores full opacity
            // because holders are recycled and may still carry the faded state of an earlier
            // entry.
            contentView.setAlpha(0.2f);
        }else if (contentView != null){
            contentView.setAlpha(1f);
        }
        // The overlay is shown only when the layout contains it as a RelativeLayout. Hiding it in
        // the else branch likewise resets recycled rows, and layouts without these views skip both
        // steps.
        View deleteLayout = helper.getView(R.id.rlDeleteLayout);
        if(item.getIsDelete()==1&&deleteLayout!=null&&deleteLayout instanceof RelativeLayout ){
            deleteLayout.setVisibility(View.VISIBLE);
            RelativeLayout rlDelete = helper.getView(R.id.rlDelete);
            // The listener is replaced on each bind, so a tap always reports the entry currently
            // bound to this row.
            rlDelete.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    if(onItemDeleteListener!=null){
                        onItemDeleteListener.onItemDelete(item);
                    }
                }
            });
        }else if (deleteLayout != null){
            deleteLayout.setVisibility(View.GONE);
        }
        // The divider is hidden in every row type that has one.
        View line = helper.getView(R.id.line);
        if (line != null){
            line.setVisibility(View.GONE);
        }
        try {
            // 下一条是否不是同一天，用于处理同一天条目的边距问题
            boolean otherDay = false;
            // Example: if this entry and the next both have date A, otherDay stays false and the
            // row gets a dp_5 bottom margin. If the next has date B, the margin is 0. The last
            // entry has no next one, so it keeps dp_5.
            if (getData() != null && getData().size() > position + 1){
                otherDay = false;
                InfoNews nextData = getData().get(position + 1);
                if (nextData != null){
                    otherDay = !nextData.getShowDate().equals(item.getShowDate());
                }
            }else {
                otherDay = false;
            }

            // The cast assumes RecyclerView layout params. An exception here or above, such as a
            // null date on the next entry, is caught and printed, and the margin is left as it
            // was.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();

            if (otherDay) {
                layoutParams.bottomMargin = 0;
            } else {
                layoutParams.bottomMargin = (int) helper.itemView.getResources().getDimension(R.dimen.dp_5);
            }
            // The params are set back so the changed margin takes effect on the next layout pass.
            helper.itemView.setLayoutParams(layoutParams);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Binds a single-image row. The player icon is shown only for mediaType 1, and the top tag is
     * always hidden.
     */
    protected void adapterItem(final BaseViewHolder helper, final InfoNews item, final int position) {
        int mediaType = item.getMediaType();
        if (mediaType == 1) {
            helper.getView(R.id.iv_info_player_icon).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_info_player_icon).setVisibility(View.GONE);
        }
        TextView tvTop = helper.getView(R.id.tv_title_top);
        TextView tvHi = helper.getView(R.id.tv_top_tag);
        ImageView ivImg = helper.getView(R.id.iv_img_top);
        tvHi.setVisibility(View.GONE);
        String url = item.getImgUrl();
        tvTop.setText(isNotNull(item.getTitle()));

        // Video entries keep the main image URL. Other entries use the first thumbnail's URL when
        // it is non-empty, and fall back to the main image when there are no thumbnails or the
        // first one is empty.
        if (mediaType == 1) {
            url = item.getImgUrl();
        } else {
            List<InfoNewsImags> thumbnailPicture = item.getThumbnails();
            if (thumbnailPicture != null && thumbnailPicture.size() > 0) {
                String url1 = thumbnailPicture.get(0).getImgUrl();
                if (!TextUtils.isEmpty(url1)) {
                    url = url1;
                }
            }
        }

        ImgLoadUtil.loadWrapSquare(context, url, ivImg);
        helper.getView(R.id.rl_root_view_img).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                //是否已删除 0未删除, 1已删除
                if(item.getIsDelete()==1){
                    // The deleted flag is checked when the tap happens, on the entry captured at
                    // bind time.
                    return;
                }
                String id = item.getId();
                // mediaType 1 opens the detail page in video mode.
                jumpDetail(item, item.getMediaType() == 1);
            }
        });
        ImageView ivFav = helper.getView(R.id.iv_collect_icon);
        ivFav.setVisibility(View.VISIBLE);
        ivFav.setSelected(item.isFavorite());
        ViewUtils.INSTANCE.doubleTouchSize(helper.getView(R.id.iv_collect_icon));
        // The favorite icon is registered as a child click, so the tap goes to the host's item
        // child click listener; changeAttention can later set the icon from the outcome.
        helper.addOnClickListener(R.id.iv_collect_icon);

        CommentHotUtil.setHotComment(mContext, (ImageView) helper.getView(R.id.iv_comment_icon), (TextView) helper.getView(R.id.tv_comment_count_top), item.getCommentCount());
    }

    protected void adapterItemMultiImgWithHead(int type, final BaseViewHolder helper, final InfoNews infoNews, int position) {
        UserInfoView userInfoView = helper.getView(R.id.userInfoView);
        TextView tvTitle = helper.getView(R.id.tvTitle);
        NineGridView nineGridView = helper.getView(R.id.nineGridView);

        // The entry is converted once into display data: user info, showUser, isTop, title, gray
        // and the image list.
        InformationItemData item = infoNews.toInformationItemData();
        userInfoView.setData(item.userInfoData);
        if (item.showUser) {
            userInfoView.setVisibility(View.VISIBLE);
        } else {
            userInfoView.setVisibility(View.GONE);
        }

        if (item.isTop) {
            // Pinned entries get the tag prefix; other entries show their title, or an empty
            // string when it is null or empty.
            setTitleShowTag(tvTitle, item.title);
        } else {
            tvTitle.setText(isNotNull(item.title));
        }
        // A true gray flag selects the first color string, otherwise the second one is used.
        tvTitle.setTextColor(Color.parseColor(item.gray ? "#333a3a3c" : "#3a3a3c"));
        // A new grid adapter is created on each bind, and the index of the tapped cell is passed
        // to scanPics as the starting picture.
        NineGridViewClickAdapter nineGridViewAdapter = new NineGridViewClickAdapter(getContext(), item.newsImgs);
        nineGridViewAdapter.setListener(new OnFaceClickListener() {
            @Override
            public void onFaceClick(int position) {
                scanPics(infoNews, position);
            }
        });
        nineGridView.setAdapter(nineGridViewAdapter);
        userInfoView.setOnClickListeners(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                // Only the avatar and the name react. Navigation is skipped when the author id is
                // empty or equals personId.
                if (id == R.id.iv_user_head_info || id == R.id.tv_name_info) {
                    if (infoNews.getUser() != null) {
                        String pId = infoNews.getUser().getId();
                        if (!TextUtils.isEmpty(pId) && !pId.equals(personId)) {
                            NavigateToDetailUtil.navigateToPerson(mContext, infoNews.getUser().getId());
                        }
                    }
                }
            }
        });
        helper.getView(R.id.ll_root_view_multi).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                //是否已删除 0未删除, 1已删除
                if(infoNews.getIsDelete()==1){
                    return;
                }
                jumpDetail(infoNews, infoNews.getMediaType() == 1);
            }
        });


        CommentHotUtil.setHotComment(mContext, (ImageView) helper.getView(R.id.iv_comment_icon), (TextView) helper.getView(R.id.tv_comment_count), infoNews.getCommentCount());
        TextView tvPrize = helper.getView(R.id.tv_praise_info);
        boolean isLike = infoNews.isIsLike();
        int likeCount = infoNews.getLikeCount();
        // Example: likeCount 12 shows "12", while 0 or less shows the info_prize string. The text
        // and the icon are both selected when isLike is true.
        tvPrize.setText(likeCount > 0 ? "" + likeCount : AppUtils.getString(R.string.info_prize));
        tvPrize.setSelected(isLike);
        helper.getView(R.id.iv_praise_icon).setSelected(isLike);
        // The praise tap goes to the host as a child click, and changeLike then redraws this area.
        helper.addOnClickListener(R.id.rl_praise_root);
        // This row type never shows the share area.
        helper.getView(R.id.rl_share_root_view).setVisibility(View.GONE);
        ImageView ivFav = helper.getView(R.id.iv_collect_icon);
        ivFav.setVisibility(View.VISIBLE);
        ivFav.setSelected(infoNews.isFavorite());
        ViewUtils.INSTANCE.doubleTouchSize(helper.getView(R.id.iv_collect_icon));
        helper.addOnClickListener(R.id.iv_collect_icon);
    }

    /**
     * Binds a video row. Type 0 fills and shows the author header; any other value hides it
     * without setting its data.
     */
    protected void adapterItemVideo(int type, final BaseViewHolder helper, final InfoNews infoNews, final int position) {
        final UserInfoView userInfoView = helper.getView(R.id.userInfoView);
        TextView tvTitle = helper.getView(R.id.tvTitle);
        FrameLayout playerContainer = helper.getView(R.id.player_container);
        NewsPrepareView newsPrepareView = helper.getView(R.id.newsPrepareView);
        InformationItemData data = infoNews.toInformationItemData();

        if(type == 0){
            userInfoView.setData(data.userInfoData);
            userInfoView.setVisibility(View.VISIBLE);
        }else{
            userInfoView.setVisibility(View.GONE);
        }
        if (data.isTop) {
            setTitleShowTag(tvTitle, data.title);
        } else {
            tvTitle.setText(data.title);
        }
        tvTitle.setTextColor(Color.parseColor(data.gray ? "#333a3a3c" : "#3a3a3c"));
        userInfoView.setOnClickListeners(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.iv_user_head_info || id == R.id.tv_name_info) {
                    if (infoNews.getUser() != null) {
                        String pId = infoNews.getUser().getId();
                        if (!TextUtils.isEmpty(pId) && !pId.equals(personId)) {
                            NavigateToDetailUtil.navigateToPerson(mContext, infoNews.getUser().getId());
                        }
                    }
                }
            }
        });

        // A tap on the player container sends the adapter position to OnPlayItemChildClickListener
        // instead of opening the detail page, which the rest of the row does.
        playerContainer.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (mOnPlayItemChildClickListener != null) {
                    mOnPlayItemChildClickListener.onItemChildClick(position);
                }
            }
        });
        // The holder is stored as the row view's tag so it can be read back from the view alone.
        helper.itemView.setTag(helper);

        ImageView ivThumb = newsPrepareView.findViewById(com.yb.ballworld.baselib.R.id.thumb);
        // The prepare view gets the thumb URL and a callback that loads it through ImgLoadUtil,
        // and the same image is also loaded into the thumb view directly at bind time.
        newsPrepareView.setThumbURL(data.imgUrl);
        newsPrepareView.setOnLoadThumbCallback(new NewsPrepareView.OnLoadThumbCallback() {
            @Override
            public void onLoadThumb(ImageView thumb, String url) {
                ImgLoadUtil.loadWrapRectangle(getContext(), url, thumb);
            }
        });
        ImgLoadUtil.loadWrapRectangle(getContext(), data.imgUrl, ivThumb);

        helper.getView(R.id.ll_root_view_video).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                //是否已删除 0未删除, 1已删除
                if(infoNews.getIsDelete()==1){
                    return;
                }
                // Video rows always open the detail page in video mode, whatever their mediaType
                // is.
                jumpDetail(infoNews, true);
            }
        });

        CommentHotUtil.setHotComment(mContext, (ImageView) helper.getView(R.id.iv_comment_icon), (TextView) helper.getView(R.id.tv_comment_count), infoNews.getCommentCount());
        TextView tvPrize = helper.getView(R.id.tv_praise_info);
        int likeCount = infoNews.getLikeCount();
        boolean isLike = infoNews.isIsLike();
        tvPrize.setText(likeCount > 0 ? "" + likeCount : AppUtils.getString(R.string.info_prize));
        tvPrize.setSelected(isLike);
        helper.getView(R.id.iv_praise_icon).setSelected(isLike);
        helper.addOnClickListener(R.id.rl_praise_root);
        // Share data is bound to the share area, which the next step hides.
        NavigateToDetailUtil.showShareToast(helper.getView(R.id.rl_share_root_view), mContext,
                new ShareSdkParamBean(infoNews.getTitle(), infoNews.getWebShareUrl(), infoNews.getPreview(),
                        infoNews.getImgUrl(),
                        infoNews.getWebShareUrl(), infoNews.getId(), "1"));
        helper.getView(R.id.rl_share_root_view).setVisibility(View.GONE);

        ImageView ivFav = helper.getView(R.id.iv_collect_icon);
        ivFav.setVisibility(View.VISIBLE);
        ivFav.setSelected(infoNews.isFavorite());
        ViewUtils.INSTANCE.doubleTouchSize(helper.getView(R.id.iv_collect_icon));
        helper.addOnClickListener(R.id.iv_collect_icon);
    }

    /**
     * 在标题前加上置顶标签
     */
    private void setTitleShowTag(TextView title, String text) {
        if (title == null) {
            return;
        }

        if (text == null) {
            text = "";
        }

        // The span size is the title's pixel text size, truncated to an int, minus 8; for example,
        // 42 px gives 34.
        int textSize = (int) (title.getTextSize());
        String tag = AppUtils.getString(R.string.info_set_top);
        // The text is the tag, then an ideographic space, then the title. The span covers indices
        // 0 to 2 with an exclusive end, which is the first two characters.
        final SpannableString ss = new SpannableString(tag + "\u3000" + text);
        ss.setSpan(new VerticalCenterSpan(textSize - 8), 0, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        title.setText(ss);
    }

    private void scanPics(final InfoNews infoNews, final int position) {
        // The URLs are gathered on a worker thread, and the gallery is opened in doInUIThread on
        // the UI thread.
        RxJavaUtils.executeAsyncSingleTask(new RxAsyncTask<InfoNews, ArrayList<String>>(infoNews) {
            @Override
            public ArrayList<String> doInThread(InfoNews data) {
                List<InfoNewsImags> pics = data.getDetailPictureHds();
                ArrayList<String> infoImgs = new ArrayList<>();
                // The HD picture URLs are collected in their list order, and position picks the
                // picture the gallery starts at.
                for (InfoNewsImags pic : pics) {
                    infoImgs.add(pic.getImgUrl());
                }
                return infoImgs;
            }

            @Override
            public void doInUIThread(ArrayList<String> result) {
                try {
                    NavigateToDetailUtil.navigateToGalleryActivity(getContext(), result, position,
                            ShareTextUitl.getShareTitle(infoNews.getTitle()), infoNews.getWebShareUrl(), infoNews.getTitle(), infoNews.getWebShareUrl(), infoNews.getId(), "1");
                } catch (Exception e) {
                    // Any exception while opening the gallery is printed and the tap does nothing
                    // more.
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Maps null and empty text to "", so setText never receives null.
     */
    private String isNotNull(String text) {
        return TextUtils.isEmpty(text) ? "" : text;
    }

    /**
     * Redraws the praise area of a row view from infoNews and plays the icon animation. Unlike
     * binding, the text shows the raw count, even "0".
     */
    public void changeLike(View base, InfoNews infoNews) {
        ImageView ivPraise = base.findViewById(R.id.iv_praise_icon);
        TextView tvPrize = base.findViewById(R.id.tv_praise_info);
        if (ivPraise != null) {
            ivPraise.setSelected(infoNews.isIsLike());
            NavigateToDetailUtil.setAnim(ivPraise.getContext(), ivPraise);
        }
        if (tvPrize != null) {
            tvPrize.setText(String.valueOf(infoNews.getLikeCount()));
            tvPrize.setSelected(infoNews.isIsLike());
        }
    }


    protected void jumpDetail(InfoNews infoNews, boolean isVideo) {
        // The detail page is chosen by the entry id and the video flag alone.
        NavigateToDetailUtil.navigateToDetail(mContext, infoNews.getId(), isVideo);
    }

    /**
     * Sets the favorite icon of the given row view to the passed result; the view must contain
     * iv_collect_icon.
     */
    public void changeAttention(View base, boolean result) {
        ImageView ivFav = base.findViewById(R.id.iv_collect_icon);
        ivFav.setSelected(result);
    }

    /**
     * Receives the adapter position when a video container is tapped; while it is null, those taps
     * are ignored.
     */
    private OnPlayItemChildClickListener mOnPlayItemChildClickListener;

    public void setOnPlayItemChildClickListener(OnPlayItemChildClickListener l) {
        mOnPlayItemChildClickListener = l;
    }


    public interface OnPlayItemChildClickListener {
        void onItemChildClick(int position);
    }

    public interface OnItemDeleteListener {
        void onItemDelete(InfoNews infoNews);
    }
}
