/*
 * Binds a news feed with several row types to a RecyclerView. convert picks a binder by view type:
 * type 1 uses the image layout, types 2 to 4 share one list layout, and types 5 and 6 share the
 * video layout. handleItemBg then restyles the row from the item's shadowType. Each binder
 * converts InfoNews to InformationItemData for its custom item view and wires callbacks: avatar or
 * name opens the author, comment or simple-mode taps open the detail screen through the fragment,
 * likes go to the child-click listener after a login check, share opens the share UI, and image
 * taps open a gallery. The fragment, shared prepare view and listeners are set from outside and
 * read only when a tap happens, so they may be set after rows are bound.
 */
package com.dq17.ballworld.information.ui.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MyTempView;
import com.yb.ballworld.common.utils.OnMultiClickListener;
import com.dq17.ballworld.information.ui.home.utils.NavigateToDetailUtil;
import com.dq17.ballworld.information.ui.home.view.BaseInfoListFragment;
import com.dq17.ballworld.information.ui.home.widget.InfoNoSpecialView;
import com.dueeeke.videocontroller.component.news.NewsPrepareView;
import com.zalmebex.sncomponent.loglib.Logan;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.sharesdk.ShareSdkParamBean;
import com.yb.ballworld.common.sharesdk.ShareSdkUtils;
import com.yb.ballworld.common.utils.DisplayUtil;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.InfoNews;
import com.yb.ballworld.information.data.InfoNewsImags;
import com.yb.ballworld.information.data.InformationItemData;
import com.yb.ballworld.information.listener.OnFunctionClickListener;
import com.yb.ballworld.information.listener.OnUserInfoViewClickListener;
import com.yb.ballworld.information.widget.InfoListItemView;
import com.yb.ballworld.information.widget.InfoVideoListItemView;
import com.yb.ballworld.rxjava.RxJavaUtils;
import com.yb.ballworld.rxjava.task.RxAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：资讯导航器分类之热门新闻列表
 */

public class InfoNewsListAdapter extends BaseMultiItemQuickAdapter2<InfoNews, BaseViewHolder> {

    private int labelType;
    /**
     * Target of every detail navigation in this adapter; while it is null, comment, simple-mode,
     * face and body taps that lead to the detail screen do nothing.
     */
    private BaseInfoListFragment mFragment;
    private OnInfoNewsListChildClickListener onInfoHotItemChildClickListener;
    /**
     * Shared prepare view that receives the thumbnail URL of whichever row's play button was
     * pressed last; while null, play taps skip that update.
     */
    private NewsPrepareView globalNewsPrepareView = null;
    /**
     * Receives the adapter position when the player area of a video row is tapped.
     */
    private OnPlayItemChildClickListener mOnPlayItemChildClickListener;

    /**
     * View types 2, 3 and 4 share item_info_news and types 5 and 6 share item_info_video_news;
     * convert tells them apart by the mode it passes to the shared binder.
     */
    public InfoNewsListAdapter(List<InfoNews> data, int labelType) {
        super(data);
        this.labelType = labelType;
        addItemType(1, R.layout.item_info_type_img_new);
        addItemType(2, R.layout.item_info_news);
        addItemType(3, R.layout.item_info_news);
        addItemType(4, R.layout.item_info_news);
        addItemType(6, R.layout.item_info_video_news);
        addItemType(5, R.layout.item_info_video_news);

    }
    public  void setFragment(BaseInfoListFragment fragment){
        mFragment =fragment;
    }

    public void setGlobalNewsPrepareView(NewsPrepareView globalNewsPrepareView) {
        this.globalNewsPrepareView = globalNewsPrepareView;
    }

    public  void setOnPlayItemChildClickListener(OnPlayItemChildClickListener onPlayItemChildClickListener){
        this.mOnPlayItemChildClickListener = onPlayItemChildClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoNews data, int pos) {
        // Rows whose item view is a MyTempView are left untouched, so neither a binder nor the
        // background handling below runs for them.
        if (helper.itemView instanceof MyTempView) {
            return;
        }
        // Types 2 to 4 pass modes 0, 1 and 2, which only change the image list built on an image
        // tap; types 5 and 6 pass 1 and 0, where 0 shows the author header.
        int type = helper.getItemViewType();
        Logan.e("===z", "热门列表中的itemType = " + type);
        switch (type) {
            case 1:
                adapterItem(helper, data, pos);
                break;
            case 2:
                adapterItemMultiImgWithHead(0, helper, data, pos);
                break;
            case 3:
                adapterItemMultiImgWithHead(1, helper, data, pos);
                break;
            case 4:
                adapterItemMultiImgWithHead(2, helper, data, pos);
                break;
            case 5:
                adapterItemVideo(1, helper, data, pos);
                break;
            case 6:
                adapterItemVideo(0, helper, data, pos);
                break;
            default:
                adapterItem(helper, data, pos);
                break;
        }
        // Background handling runs last; in its default branch it reads item data back from the
        // video view, which adapterItemVideo has just given this row's data through setData.
        handleItemBg(helper, data, pos);
    }

    /**
     * Styles a row by shadowType: 1, 2 and 3 pick the top, center and bottom backgrounds of a
     * grouped block, and any other value a standalone card with a 7dp top margin. Every branch
     * sets both padding and margins because recycled views keep the values of their previous row.
     */
    private void handleItemBg(BaseViewHolder helper, InfoNews data, int pos) {
        View infoView = helper.itemView;
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) infoView.getLayoutParams();
        int shadowType = data.getShadowType();
        // Example: three rows with shadowType 1, 2, 3 get a 7dp margin above the first row only,
        // 2dp padding at the top of the first and the bottom of the last, and divider lines under
        // the first two.
        if (shadowType == 1) {
            layoutParams.setMargins(0, DisplayUtil.dp2px(7), 0, DisplayUtil.dip2px(0));
            infoView.setPadding(0, DisplayUtil.dp2px(2), 0, 0);
        } else if (shadowType == 2) {
            layoutParams.setMargins(0, DisplayUtil.dp2px(0), 0, DisplayUtil.dip2px(0));
            infoView.setPadding(0, 0, 0, 0);
        } else if (shadowType == 3) {
            infoView.setPadding(0, 0, 0, DisplayUtil.dp2px(2));
            layoutParams.setMargins(0, DisplayUtil.dp2px(0), 0, DisplayUtil.dip2px(0));
        } else {
            // Only a standalone video row whose data has showUser false gets 7dp top padding; with
            // the header shown, with no data, or on a layout without the video view the padding is
            // 0.
            if (helper.getView(R.id.infoVideoView) != null) {
                InformationItemData itemData = ((InfoVideoListItemView) (helper.getView(R.id.infoVideoView))).getItemData();
                if (itemData != null) {
                    if (itemData.showUser) {
                        infoView.setPadding(0, 0, 0, 0);
                    } else {
                        infoView.setPadding(0, DisplayUtil.dp2px(7), 0, 0);
                    }
                } else {
                    infoView.setPadding(0, 0, 0, 0);
                }
            } else {
                infoView.setPadding(0, 0, 0, 0);
            }
            layoutParams.setMargins(0, DisplayUtil.dip2px(7), 0, DisplayUtil.dip2px(0));
        }
        // The background goes on the inner content view, looked up by the infoView id and falling
        // back to the infoVideoView id; if neither is found, no background is set.
        View infoView1 = helper.getView(R.id.infoView);      //情况1：普通布局
        if (infoView1 == null) {
            infoView1 = helper.getView(R.id.infoVideoView);  //情况2:视频布局
        }
        if (infoView1 != null) {
            if (shadowType == 1) {
                infoView1.setBackgroundResource(R.drawable.bg_news_item_top);
            } else if (shadowType == 2) {
                infoView1.setBackgroundResource(R.drawable.bg_news_item_center);
            } else if (shadowType == 3) {
                infoView1.setBackgroundResource(R.drawable.bg_news_item_bottom);
            } else {
                infoView1.setBackgroundResource(R.drawable.bg_news_item);
            }
        }
        // Setting the params again makes the margin changes take effect in the layout.
        infoView.setLayoutParams(layoutParams);
        View line = helper.getView(R.id.line);
        if (line != null) {
            // The divider shows under top and middle rows of a block, and is hidden under the last
            // row of a block and under standalone cards.
            line.setVisibility((shadowType == 1 || shadowType == 2) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 无表情头像的一张大图
     *
     * @param helper
     * @param data
     */
    private void adapterItem(BaseViewHolder helper, InfoNews data, int pos) {
        // Any face tap on this row opens the detail screen for this item at its adapter position.
        InfoNoSpecialView infoNoSpecialView = helper.getView(R.id.infoView);
        infoNoSpecialView.setDetailData(data);
        infoNoSpecialView.setOnFaceClickListener(() -> {
            jumpDetail(mContext, data, pos);
        });
    }

    /**
     * 多张图片  无图文没有人物头像布局
     *
     * @param helper
     * @param data
     */
    private void adapterItemMultiImgWithHead(int type, BaseViewHolder helper, InfoNews data, int pos) {
        // The InformationItemData built here is also captured by the avatar listener, which reads
        // its userInfoData id when tapped.
        InfoListItemView infoListItemView = helper.getView(R.id.infoView);
        InformationItemData informationItemData = data.toInformationItemData();
        infoListItemView.setUserClickListener(new OnUserInfoViewClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (id == R.id.iv_user_head_info || id == R.id.tv_name_info) {
                    NavigateToDetailUtil.navigateToPerson(mContext, informationItemData.userInfoData.getId());
                }
            }
        });

        infoListItemView.setOnFunctionClickListener(new OnFunctionClickListener() {
            @Override
            public void onClick(View view) {
                // The checks are separate ifs on the clicked id; only the like and share branches
                // can return early, on no logged-in user or a null context.
                if (R.id.rlComment == view.getId()) {
                    jumpDetail(mContext, data, pos);
                }
                // A like from a logged-in user is not applied here: it is handed with this
                // adapter, the view and the adapter position to the registered child-click
                // listener, and nothing happens when none is set.
                if (R.id.rlLike == view.getId()) {
                    if (LoginManager.getUserInfo() == null) {
                        //未登录，跳转登录界面
                        ARouter.getInstance()
                                .build("/USER/LoginRegisterActivity")
                                .navigation(view.getContext());

                        return;
                    }
                    if (getInfoNewsListItemChildClickListener() != null) {
                        getInfoNewsListItemChildClickListener().onItemChildClick(InfoNewsListAdapter.this, view, pos);
                    }
                }
                // The share UI needs an Activity; taps from any other context are ignored. The web
                // share URL fills two arguments of the bean.
                if (R.id.rlShare == view.getId()) {
                    if (view.getContext() == null) {
                        return;
                    }
                    if (view.getContext() instanceof Activity) {
                        ShareSdkParamBean shareSdkParamBean = new ShareSdkParamBean(data.getTitle(), data.getWebShareUrl(), data.getPreview(),
                                data.getImgUrl(), data.getWebShareUrl(), data.getId(), "1");
                        ShareSdkUtils.showShare((Activity) view.getContext(), shareSdkParamBean);
                    }
                }
                //跳转详情
                if (R.id.baseLayout == view.getId()) {
                    // Same navigation as jumpDetail, but any exception from the fragment is caught
                    // and printed so the tap cannot crash the list.
                    try {
                        String infoId = data.getId();
                        int mediaType = data.getMediaType();
                        if (mFragment != null) {
                            mFragment.navigateToDetail(infoId, mediaType, pos);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // The position given by the face callback, not the row's adapter position, is what
        // MultiImgJump forwards to the gallery.
        infoListItemView.setOnFaceClickListener(position -> {
            MultiImgJump(mContext, type, data, position);
        });
        infoListItemView.setData(informationItemData);
    }

    /**
     * 视频、资讯信息流中的视频布局(自动播放)
     *
     * @param type
     * @param helper
     * @param data
     * @param pos
     */
    private void adapterItemVideo(int type, BaseViewHolder helper, InfoNews data, int pos) {
        InfoVideoListItemView infoVideoListItemView = helper.getView(R.id.infoVideoView);
        InformationItemData informationItemData = data.toInformationItemData();
        // Mode 0 (view type 6) shows the author header and mode 1 (view type 5) hides it;
        // handleItemBg later reads this flag to choose the top padding.
        if (type == 0) {
            informationItemData.showUser = true;
        } else {
            informationItemData.showUser = false;
        }
        infoVideoListItemView.setUserClickListener(new OnUserInfoViewClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (id == R.id.iv_user_head_info || id == R.id.tv_name_info) {
                    NavigateToDetailUtil.navigateToPerson(mContext, informationItemData.userInfoData.getId());
                }
            }
        });
        infoVideoListItemView.setOnFunctionClickListener(new OnFunctionClickListener() {
            @Override
            public void onClick(View view) {
                if (R.id.rlComment == view.getId()) {
                    jumpDetail(mContext, data, pos);
                }
                if (R.id.rlLike == view.getId()) {
                    if (LoginManager.getUserInfo() == null) {
                        //未登录，跳转登录界面
                        ARouter.getInstance()
                                .build("/USER/LoginRegisterActivity")
                                .navigation(view.getContext());

                        return;
                    }
                    if (getInfoNewsListItemChildClickListener() != null) {
                        getInfoNewsListItemChildClickListener().onItemChildClick(InfoNewsListAdapter.this, view, pos);
                    }
                }
                if (R.id.rlShare == view.getId()) {
                    if (view.getContext() == null) {
                        return;
                    }
                    if (view.getContext() instanceof Activity) {
                        String title = data.getTitle();
                        String shareUrl = data.getWebShareUrl();
                        String preViewText = data.getPreview();
                        String imgUrl = data.getImgUrl();
                        ShareSdkParamBean shareSdkParamBean = new ShareSdkParamBean(title, shareUrl, preViewText,
                                imgUrl, data.getWebShareUrl(), data.getId(), "1");
                        ShareSdkUtils.showShare((Activity) view.getContext(), shareSdkParamBean);

                    }
                }
            }
        });
        if (infoVideoListItemView.getNewsPrepareView() != null) {
            // Pressing play forwards this row's thumbnail URL to the shared prepare view when one
            // is set.
            infoVideoListItemView.getNewsPrepareView().setOnClickPlayListener(new NewsPrepareView.OnClickPlayListener() {
                @Override
                public void onClickPlay(ImageView playButton, String thumb) {
                    if (globalNewsPrepareView != null) {
                        globalNewsPrepareView.setThumbURL(thumb);
                    }
                }
            });
            // In simple mode a tap opens the detail screen, using the tapped view's own context.
            infoVideoListItemView.getNewsPrepareView().setOnSimpleModeClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpDetail(v.getContext(), data, pos);
                }
            });
        }

        if (infoVideoListItemView.getPlayerContainer() != null) {
            // Taps on the player area report this row's adapter position, captured when the row
            // was bound, to the play listener.
            infoVideoListItemView.getPlayerContainer().setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    if (mOnPlayItemChildClickListener != null) {
                        mOnPlayItemChildClickListener.onItemChildClick(pos);
                    }
                }
            });
        }
        infoVideoListItemView.setData(informationItemData);
        // Tagging the item view with its holder lets code that only has the view get back to the
        // holder.
        helper.itemView.setTag(helper);

    }

    /**
     * Refreshes the like icon and count inside rootView from the item; a missing view is skipped.
     * Example: a liked item with 8 likes selects both views and shows "8".
     */
    public void changeLike(View rootView, InfoNews data) {
        ImageView ivLike = (ImageView) rootView.findViewById(R.id.ivLike);
        TextView tvLike = (TextView) rootView.findViewById(R.id.tvLike);
        if (ivLike != null) {
            ivLike.setSelected(data.isLike());
        }
        if (tvLike != null) {
            tvLike.setText(String.valueOf(data.getLikeCount()));
            tvLike.setSelected(data.isLike());
        }
    }

    /**
     * Opens the detail screen by handing the item id, media type and adapter position to the
     * fragment; with no fragment set nothing happens.
     */
    private void jumpDetail(Context context, InfoNews data, int pos) {
        String infoId = data.getId();
        int mediaType = data.getMediaType();
        if (mFragment != null) {
            mFragment.navigateToDetail(infoId, mediaType, pos);
        }
    }

    private void MultiImgJump(Context context, int type, InfoNews data, int pos) {
        // The image list is built on a worker thread, and the gallery is opened from the UI-thread
        // callback.
        RxJavaUtils.executeAsyncSingleTask(new RxAsyncTask<InfoNews, ArrayList<String>>(data) {
            @Override
            public ArrayList<String> doInThread(InfoNews entity) {
                List<InfoNewsImags> infoNewsImags = entity.getDetailPictureHds();
                ArrayList<String> imgList = new ArrayList<>();
                // With no HD detail pictures, only mode 0 falls back to the cover image, so modes
                // 1 and 2 open the gallery with an empty list. Example: mode 0 with no pictures
                // gives [cover URL]; any mode with three pictures gives those three URLs in order.
                if (infoNewsImags == null || infoNewsImags.size() == 0) {
                    if (type == 0) {
                        imgList.add(entity.getImgUrl());
                    }
                } else {
                    for (InfoNewsImags img : infoNewsImags) {
                        imgList.add(img.getImgUrl());
                    }
                }
                return imgList;
            }

            @Override
            public void doInUIThread(ArrayList<String> imgList) {
                String title = data.getTitle();
                String preViewText = data.getPreview();
                String shareUrl = data.getWebShareUrl();
                String _id = data.getId();
                // The web share URL fills both share-URL slots, next to the title, preview text
                // and item id.
                NavigateToDetailUtil.navigateToGalleryActivity(context, imgList, pos, title, shareUrl, preViewText, shareUrl,
                        _id, "1");
            }
        });
    }

    /**
     * Read when a like is tapped, so setting it after binding still takes effect.
     */
    public OnInfoNewsListChildClickListener getInfoNewsListItemChildClickListener() {
        return onInfoHotItemChildClickListener;
    }

    public void setOnInfoNewsListItemChildClickListener(OnInfoNewsListChildClickListener onInfoHotItemChildClickListener) {
        this.onInfoHotItemChildClickListener = onInfoHotItemChildClickListener;
    }

    /**
     * Receives like taps from logged-in users on both the standard and video rows.
     */
    public interface OnInfoNewsListChildClickListener {

        public void onItemChildClick(BaseQuickAdapter adapter, View view, int pos);

    }


    /**
     * Receives the adapter position of a tapped video player area.
     */
    public  interface  OnPlayItemChildClickListener{
      void onItemChildClick(int index);
    }


}
