/*
 * Binds a user's published news and video posts into a multi-type RecyclerView list. convert picks
 * one of three binding paths from the row's view type: a single-image row, a custom image view
 * with a user header, or a custom video view. It then applies the review badge, the like
 * visibility and the row spacing to every row. Clicks go to detail pages, profile pages, the login
 * route, the share sheet, or listeners set by the host. The fields isDynamic and personalUid, set
 * once in the constructor, decide which posts count as the user's own and which profiles may be
 * opened.
 */
package com.dq17.ballworld.information.ui.personal.adapter.info;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.common.utils.OnMultiClickListener;
import com.dq17.ballworld.information.ui.home.utils.CommentHotUtil;
import com.dq17.ballworld.information.ui.home.utils.NavigateToDetailUtil;
import com.dq17.ballworld.information.ui.personal.view.InformationPersonalActivityNew;
import com.dq17.ballworld.information.ui.personal.view.info.InfoAuditActivity;
import com.dq17.ballworld.information.widget.listener.OnElementClickListener2;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.sharesdk.ShareSdkParamBean;
import com.yb.ballworld.common.sharesdk.ShareSdkUtils;
import com.yb.ballworld.common.utils.DisplayUtil;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.TimeUtil;
import com.yb.ballworld.common.webview.HtmlParseData;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.InfoNews;
import com.yb.ballworld.information.data.InfoNewsImags;
import com.yb.ballworld.information.data.InformationItemData;
import com.yb.ballworld.information.data.ItemTypeConstant;
import com.yb.ballworld.information.listener.OnFaceClickListener;
import com.yb.ballworld.information.listener.OnFunctionClickListener;
import com.yb.ballworld.information.listener.OnUserInfoViewClickListener;
import com.yb.ballworld.information.widget.InfoListZoneItemView;
import com.yb.ballworld.information.widget.InfoVideoListZoneItemView;
import com.yb.ballworld.rxjava.RxJavaUtils;
import com.yb.ballworld.rxjava.task.RxAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯发布的适配器
 */
public class InfoZonePublishAdapter extends BaseMultiItemQuickAdapter<InfoNews, BaseViewHolder> {

    /**
     * 点赞view的点击事件
     */
    private OnElementLikeClickListener onElementLikeClickListener;
    /**
     * Receives taps on images in the image-with-head rows, along with the full list of
     * high-resolution image URLs; while it is null, image taps do nothing.
     */
    private OnElementClickListener2 mOnElementClickListener;
    /**
     * Notified with the adapter position when the player area of a video row is tapped; it is read
     * at click time, so it can be set after binding.
     */
    private OnPlayItemChildClickListener mOnPlayItemChildClickListener;

    /**
     * Context given to the constructor; it is used for image loading and the audit page, while
     * most navigation uses the base adapter's mContext.
     */
    private Context context;
    /**
     * When true, isSelf is always false, so no review badge is shown, the like area stays visible,
     * sharing is never blocked and video rows get no extra top margin.
     */
    private boolean isDynamic;  //为用户动态时不判断是否为自己的条目
    /**
     * Uid of the profile being shown; tapping the avatar or name of a post whose user id equals it
     * does not open that profile again.
     */
    private String personalUid;

    public Context getContext() {
        return context;
    }

    //列表展示指定参数
    public InfoZonePublishAdapter(Context context, List<InfoNews> datas) {
        // The base adapter keeps the list and reads each item's type to choose the layout
        // registered below.
        super(datas);
        this.context = context;

        // The three image-with-head types share one layout and the two video types share another;
        // the types differ only in which bind method and argument convert uses.
        addItemType(ItemTypeConstant.TYPE_IMG_WITHOUT_HEAD, R.layout.item_info_type_img2);
        addItemType(ItemTypeConstant.TYPE_IMG_WITH_HEAD, R.layout.item_info_type_imgs_just_one2);
        addItemType(ItemTypeConstant.TYPE_IMGS_WITH_HEAD, R.layout.item_info_type_imgs_just_one2);
        addItemType(ItemTypeConstant.TYPE_IMGS3_WITH_HEAD, R.layout.item_info_type_imgs_just_one2);
        addItemType(ItemTypeConstant.TYPE_VIDEO_WITHOUT_HEAD, R.layout.item_info_type_video2);
        addItemType(ItemTypeConstant.TYPE_VIDEO_WITH_HEAD, R.layout.item_info_type_video2);
    }

    //动态列表
    public InfoZonePublishAdapter(Context context, List<InfoNews> datas, boolean isDynamic, String personalUid) {
        // Delegates first so the layouts are registered before the flags are stored.
        this(context, datas);
        this.isDynamic = isDynamic;
        this.personalUid = personalUid;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final InfoNews item, int position) {
        if (item == null) {
            return;
        }
        // The with-head video type passes body 0, which shows the user header; the without-head
        // video type passes 1. Any type not listed falls back to the plain image binding.
        switch (helper.getItemViewType()) {
            case ItemTypeConstant.TYPE_IMG_WITHOUT_HEAD:
                adapterItem(helper, item, position);
                break;
            case ItemTypeConstant.TYPE_IMG_WITH_HEAD:
                adapterItemMultiImgWithHead(0, helper, item, position);
                break;
            case ItemTypeConstant.TYPE_IMGS_WITH_HEAD:
                adapterItemMultiImgWithHead(1, helper, item, position);
                break;
            case ItemTypeConstant.TYPE_IMGS3_WITH_HEAD:
                adapterItemMultiImgWithHead(2, helper, item, position);
                break;
            case ItemTypeConstant.TYPE_VIDEO_WITHOUT_HEAD:
                adapterItemVideo(1, helper, item, position);
                break;
            case ItemTypeConstant.TYPE_VIDEO_WITH_HEAD:
                adapterItemVideo(0, helper, item, position);
                break;
            default:
                adapterItem(helper, item, position);
                break;
        }

        // These run after every path and look up views by id in whichever layout was inflated, so
        // each layout must contain the review badge view.
        setAuditStatus(helper, item, position);
        setLikeVisibility(helper, item, position);

        //加个间距
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        if (position == 0) {
            params.topMargin = 0;
        } else {
            params.topMargin = DisplayUtil.dip2px(5);
        }
        // The divider is hidden only in layouts that have one.
        View line = helper.getView(R.id.line);
        if (line != null) {
            line.setVisibility(View.GONE);
        }
    }

    /**
     * Looks for the like area under rlLike first and falls back to rl_praise_root. On the user's
     * own posts it is made INVISIBLE, not GONE, so the row keeps its width.
     */
    private void setLikeVisibility(BaseViewHolder helper, InfoNews item, int position) {
        View rlLikeLayout = helper.getView(R.id.rlLike);
        if (rlLikeLayout == null) {
            rlLikeLayout = helper.getView(R.id.rl_praise_root);
        }
        if (rlLikeLayout != null) {
            boolean self = isSelf(item.getUserId());
            if (self) {
                rlLikeLayout.setVisibility(View.INVISIBLE);
            } else {
                rlLikeLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only the user's own posts show a badge. Review status "0" means in review, "1" failed and
     * "2" passed, and any other value hides the badge. Only the in-review badge is clickable, and
     * it opens the audit page for the logged-in uid. The listener is cleared in all other cases
     * because a recycled view may still hold the one set for an earlier row.
     */
    private void setAuditStatus(BaseViewHolder helper, InfoNews item, int position) {
        ImageView audit = (ImageView) helper.getView(R.id.iv_audit);
        boolean self = isSelf(item.getUserId());
        if (self) {
            audit.setVisibility(View.VISIBLE);
            String reviewStatus = item.getReviewStatus();
            if ("0".equals(reviewStatus)) {//审核中
                audit.setImageResource(R.drawable.shz);
            } else if ("1".equals(reviewStatus)) {//审核失败
                audit.setImageResource(R.drawable.shsb);
            } else if ("2".equals(reviewStatus)) {//审核成功
                audit.setImageResource(R.drawable.shtg);
            } else {
                audit.setVisibility(View.GONE);
            }
            if ("0".equals(reviewStatus)) {
                audit.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        if (LoginManager.isLogin()) {
                            InfoAuditActivity.start(context, LoginManager.getUid() + "");
                        }
                    }
                });
            } else {
                audit.setOnClickListener(null);
            }
        } else {
            audit.setVisibility(View.GONE);
        }
    }

    /**
     * A mediaType of 1 is treated as video: the play icon is shown and the cover comes from
     * imgUrl. Otherwise the first thumbnail's URL is used if it is non-empty, and imgUrl is the
     * fallback. For example, thumbnails [a.jpg, b.jpg] load a.jpg, while a first thumbnail with an
     * empty URL keeps imgUrl.
     */
    private void adapterItem(BaseViewHolder helper, InfoNews item, int position) {
        int mediaType = item.getMediaType();
        if (mediaType == 1) {
            helper.getView(R.id.iv_info_player_icon).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_info_player_icon).setVisibility(View.GONE);
        }

        TextView tvTitle = (TextView) helper.getView(R.id.tv_title_top);
        TextView tvTag = (TextView) helper.getView(R.id.tv_top_tag);
        TextView tvCommentCount = (TextView) helper.getView(R.id.tv_comment_count_top);
        ImageView ivImg = (ImageView) helper.getView(R.id.iv_img_top);

        // The top tag is always hidden in this list.
        tvTag.setVisibility(View.GONE);

        String img = item.getImgUrl();
        int commentCount = item.getCommentCount();

        tvTitle.setText(isNotNull(item.getTitle()));
        tvCommentCount.setText(commentCount + "");
        if(mediaType == 1){
            img = item.getImgUrl();
        }else{
            //取第一张图片
            List<InfoNewsImags> pictures = item.getThumbnails();
            if (pictures != null && pictures.size() > 0) {
                InfoNewsImags infoNewsPictures = pictures.get(0);
                String pictureUrl = infoNewsPictures.getImgUrl();

                if (!TextUtils.isEmpty(pictureUrl)) {
                    img = pictureUrl;
                }
            }
        }
        ImgLoadUtil.loadWrapSquare(context, img, ivImg);
        // Tapping the image area opens the detail page; OnMultiClickListener is used for this tap
        // as for the others.
        helper.getView(R.id.rl_root_view_img).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                toDetail(item);
            }
        });

        // Styles the comment icon and the same count view set above, based on the comment count.
        ImageView viewById = (ImageView) helper.getView(R.id.iv_comment_icon);
        TextView textViewById = (TextView) helper.getView(R.id.tv_comment_count_top);
        CommentHotUtil.setHotComment(mContext, viewById, textViewById, item.getCommentCount());
    }

    /**
     * Rows whose item has an empty id are not bound at all. The item is converted into the view
     * model used by InfoListZoneItemView, with the creation date turned into a relative post date
     * before setData.
     */
    private void adapterItemMultiImgWithHead(int imgCount, BaseViewHolder helper, final InfoNews item, final int position) {
        if (TextUtils.isEmpty(item.getId())) return;//数据为空不显示
        InformationItemData data = item.toInformationItemData();
        if(data != null && data.userInfoData != null) {
            String showDate = TimeUtil.getNewsfriendlyTime(item.getCreatedDate());
            data.userInfoData.setPostDate(showDate);
        }

        final InfoListZoneItemView itemView = helper.getView(R.id.infoView);

        //手动绘制按钮点击事件
        itemView.setUserClickListener(new OnUserInfoViewClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if ((id == R.id.iv_user_head_info || id == R.id.tv_name_info)
                        && !TextUtils.equals(personalUid, item.getUserId())) {
                    InformationPersonalActivityNew.startActivity(mContext, item.getUserId(), 0);
                }
            }
        });

        //手动绘制按钮点击事件
        itemView.setOnFunctionClickListener(new OnFunctionClickListener() {

            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (R.id.rlComment == id) {//评论
                    toDetail(item);
                }
                if (R.id.rlLike == id) {//点赞
                    // With no user info the login screen is opened through ARouter and the like
                    // callback is not called.
                    if (LoginManager.getUserInfo() == null) {
                        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(v.getContext());
                        return;
                    }

                    if (null != onElementLikeClickListener) {
                        onElementLikeClickListener.onLikeViewClick(InfoZonePublishAdapter.this, v, position);
                    }
                } else if (R.id.rlShare == id) {
                    //分享
                    try {
                        /**审核中和审核异常的动态不要抓取分享内容*/
                        if (isSelf(item.getUserId()) && ("0".equals(item.getReviewStatus()) ||
                                "1".equals(item.getReviewStatus()))) {
                            return;
                        }

                        // The web share URL is passed in two argument slots, and the item id
                        // identifies the shared post.
                        ShareSdkParamBean shareParamBean = new ShareSdkParamBean(item.getTitle(),
                                item.getWebShareUrl(), item.getPreview(), item.getImgUrl(),
                                item.getWebShareUrl(), item.getId(), "1");
                        // mContext must be an Activity here; if the cast fails, the exception is
                        // caught and printed and no share sheet appears.
                        ShareSdkUtils.showShare((Activity) mContext, shareParamBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (R.id.baseLayout == id) {//查看详情
                    try {
                        toDetail(item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        //手动绘制图片事件
        itemView.setOnFaceClickListener(new OnFaceClickListener() {
            @Override
            public void onFaceClick(int position) {
                if (mOnElementClickListener != null) {

                    //回调给activity
                    RxJavaUtils.executeAsyncSingleTask(new RxAsyncTask<InfoNews, ArrayList<String>>(item) {
                        @Override
                        public ArrayList<String> doInThread(InfoNews news) {
                            List<InfoNewsImags> detailPictureHds = news.getDetailPictureHds();
                            ArrayList<String> mPictures = new ArrayList<String>();
                            for (InfoNewsImags picture : detailPictureHds) {
                                mPictures.add(picture.getImgUrl());
                            }
                            return mPictures;
                        }

                        @Override
                        public void doInUIThread(ArrayList<String> mPictures) {
                            try {
                                mOnElementClickListener.onElementClick(item, mPictures.get(position), HtmlParseData.TYPE_IMG, position, mPictures);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });

        itemView.setData(data);
    }

    /**
     * A body of 0 shows the user header with no top margin. Any other value hides the header and
     * adds a dp_20 top margin, but only on the user's own posts. The data is changed before
     * setData so the view is drawn with the right header state.
     */
    private void adapterItemVideo(final int body, final BaseViewHolder helper, final InfoNews item, final int position) {
        final InfoVideoListZoneItemView itemView = helper.getView(R.id.infoVideoView);
        InformationItemData data = item.toInformationItemData();

        //判断是否需要重新计算布局

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) itemView.getLayoutParams();
        if (body == 0) {
            data.showUser = true;
            params.topMargin = 0;
        } else {
            data.showUser = false;
            if (isSelf(item.getUserId())) {
                params.topMargin = (int) mContext.getResources().getDimension(R.dimen.dp_20);
            } else {
                params.topMargin = 0;
            }
        }

        // Tapping anywhere on the row root opens the detail page; unlike the image rows, this uses
        // a plain OnClickListener.
        helper.getView(R.id.rl_root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail(item);
            }
        });

        //手动绘制
        itemView.setUserClickListener(new OnUserInfoViewClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if ((id == R.id.iv_user_head_info || id == R.id.tv_name_info)
                        && !TextUtils.equals(personalUid, item.getUserId())) {
                    InformationPersonalActivityNew.startActivity(mContext, item.getUserId(), 0);
                }
            }
        });

        //手动绘制
        itemView.setOnFunctionClickListener(new OnFunctionClickListener() {

            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (R.id.rlComment == id) {
                    toDetail(item);
                }
                if (R.id.rlLike == id) {
                    if (LoginManager.getUserInfo() == null) {
                        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(v.getContext());
                        return;
                    }

                    if (null != getOnItemChildClickListener()) {
                        getOnItemChildClickListener().onItemChildClick(InfoZonePublishAdapter.this, v, position);
                    }
                } else if (R.id.rlShare == id && v.getContext() != null && v.getContext() instanceof Activity) {
                    //分享

                    /**审核中和审核异常的动态不要抓取分享内容*/
                    if (isSelf(item.getUserId()) && ("0".equals(item.getReviewStatus()) ||
                            "1".equals(item.getReviewStatus()))) {
                        return;
                    }

                    ShareSdkParamBean shareParamBean = new ShareSdkParamBean(item.getTitle(),
                            item.getWebShareUrl(), item.getPreview(), item.getImgUrl(),
                            item.getWebShareUrl(), item.getId(), "1");
                    ShareSdkUtils.showShare((Activity) v.getContext(), shareParamBean);
                }
            }
        });

        //点击播放
        if (itemView.getPlayerContainer() != null) {
            itemView.getPlayerContainer().setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    if (mOnPlayItemChildClickListener != null) {
                        mOnPlayItemChildClickListener.onItemChildClick(position);
                    }
                }
            });
        }
        itemView.setData(data);

        // Stores the holder on the row view so code given only the view can find its holder.
        helper.itemView.setTag(helper);
    }

    /**
     * 根据点赞状态改变UI
     *
     * @param holder
     * @param item
     */
    public void changeLike(View holder, InfoNews item) {
        ImageView ivLike = holder.findViewById(R.id.ivLike);
        TextView tvLike = holder.findViewById(R.id.tvLike);
        if (ivLike != null) {
            ivLike.setSelected(item.isLike());
        }
        if (tvLike != null) {
            tvLike.setText(String.valueOf(item.getLikeCount()));
            tvLike.setSelected(item.isLike());
        }
    }

    /**
     * Turns null or empty titles into "" so the TextView never receives null.
     */
    private String isNotNull(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return str;
    }

    /**
     * true表示为当前登录用户
     */
    private boolean isSelf(String mUid) {
        if (isDynamic) {//为用户动态的时候就不判断是否为自己
            return false;
        }
        if (TextUtils.isEmpty(mUid)) {
            return false;
        }
        long curUid = LoginManager.getUid();
        if (curUid == 0) {
            return false;
        }
        return String.valueOf(curUid).equals(mUid);
    }

    /**
     * Used only by the video rows' player-area tap.
     */
    public interface OnPlayItemChildClickListener {
        /**
         * Callback when the children of the item is clicked.
         *
         * @param position The position of view in the adapter.
         */
        void onItemChildClick(int position);
    }

    /**
     * Called only from image-with-head rows, and only once the user info check has passed.
     */
    public interface OnElementLikeClickListener {

        /**
         * Callback when the like view of the item is clicked.
         *
         * @param adapter  The adapter.
         * @param view     The view is clicked.
         * @param position The position of view in the adapter.
         */

        void onLikeViewClick(BaseQuickAdapter adapter, View view, int position);
    }

    /**
     * Read at tap time; while no listener is set, image taps do nothing.
     */
    public void setOnElementClickListener(OnElementClickListener2<InfoNews> mOnElementClickListener) {
        this.mOnElementClickListener = mOnElementClickListener;
    }

    /**
     * Opens the detail page, passing whether the post is a video (mediaType 1) and its review
     * status; any exception from navigation is printed and otherwise ignored.
     */
    private void toDetail(InfoNews item) {
        try {
            NavigateToDetailUtil.navigateToDetail(mContext, item.getId(), item.getMediaType() == 1,
                    item.getReviewStatus());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public OnElementLikeClickListener getOnElementLikeClickListener() {
        return onElementLikeClickListener;
    }

    public void setOnElementLikeClickListener(OnElementLikeClickListener onElementLikeClickListener) {
        this.onElementLikeClickListener = onElementLikeClickListener;
    }

    /**
     * Can be set at any time; rows already bound read it when tapped.
     */
    public void setOnPlayItemChildClickListener(InfoZonePublishAdapter.OnPlayItemChildClickListener mOnPlayItemChildClickListener) {
        this.mOnPlayItemChildClickListener = mOnPlayItemChildClickListener;
    }
}
