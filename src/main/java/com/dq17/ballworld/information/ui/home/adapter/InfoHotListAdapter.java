/*
 * Binds InfoNews items into rows of a hot news list, choosing a text-only, a text-and-image or a
 * video layout by each row's view type and wiring taps for profile, comment, like, share, gallery
 * and video play. convert hands each row to the binder for its type, then handleItemBg sets
 * margins, background, padding and a divider line from the item's shadowType so that runs of rows
 * draw as one grouped card. Detail navigation goes through the fragment given to setFragment. Like
 * taps go to OnInfoHotItemChildClickListener after a login check, and play taps go to
 * OnPlayItemChildClickListener. Any of these left unset makes the matching tap do nothing.
 */
package com.dq17.ballworld.information.ui.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.common.utils.OnMultiClickListener;
import com.dq17.ballworld.information.ui.home.utils.NavigateToDetailUtil;
import com.dq17.ballworld.information.ui.home.view.InfoHotListFragment;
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
import com.yb.ballworld.information.data.ItemTypeConstant;
import com.yb.ballworld.information.listener.OnFunctionClickListener;
import com.yb.ballworld.information.listener.OnUserInfoViewClickListener;
import com.yb.ballworld.information.widget.InfoListItemView;
import com.yb.ballworld.information.widget.InfoVideoListItemView;

import java.util.ArrayList;
import java.util.List;

public class InfoHotListAdapter extends BaseMultiItemQuickAdapter<InfoNews, BaseViewHolder> {

    /**
     * Receives every detail navigation. While it is null, comment, base-layout and simple-mode
     * taps do nothing.
     */
    private InfoHotListFragment mFragment;
    /**
     * Shared prepare view whose thumbnail is replaced by the cover of whichever row's play button
     * was tapped.
     */
    private NewsPrepareView globalNewsPrepareView = null;
    private OnPlayItemChildClickListener mOnPlayItemChildClickListener;
    /**
     * Only the value 2 matters here: it gives a row at position 0 a top margin of -4dp instead of
     * +4dp.
     */
    private int labelType;

    /**
     * The three image-with-head types share item_info_news and both video types share
     * item_info_video_news, so their rows differ only in the flag the binders receive.
     */
    public InfoHotListAdapter(List<InfoNews> data, int labelType) {
        super(data);
        this.labelType = labelType;
        addItemType(ItemTypeConstant.TYPE_IMG_WITHOUT_HEAD, R.layout.item_info_type_img_new);//图片
        addItemType(ItemTypeConstant.TYPE_IMG_WITH_HEAD, R.layout.item_info_news);//图文
        addItemType(ItemTypeConstant.TYPE_IMGS_WITH_HEAD, R.layout.item_info_news);//图文
        addItemType(ItemTypeConstant.TYPE_IMGS3_WITH_HEAD, R.layout.item_info_news);//图文
        addItemType(ItemTypeConstant.TYPE_VIDEO_WITH_HEAD, R.layout.item_info_video_news);//视频
        addItemType(ItemTypeConstant.TYPE_VIDEO_WITHOUT_HEAD, R.layout.item_info_video_news);//视频新样式
    }

    public void setFragment(InfoHotListFragment fragment) {
        mFragment = fragment;
    }

    public void setGlobalNewsPrepareView(NewsPrepareView globalNewsPrepareView) {
        this.globalNewsPrepareView = globalNewsPrepareView;
    }

    public void setOnPlayItemChildClickListener(OnPlayItemChildClickListener onPlayItemChildClickListener) {
        this.mOnPlayItemChildClickListener = onPlayItemChildClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoNews item, int position) {
        // Dispatch uses the holder's view type, so the binder always matches the inflated layout.
        // Image flags run 0 to 2, and video flag 0 shows the user header while 1 hides it.
        int itemViewType = helper.getItemViewType();
        Logan.e("===z", "热门列表中的itemType = " + itemViewType);
        switch (itemViewType) {
            case ItemTypeConstant.TYPE_IMG_WITHOUT_HEAD:
                adapterItem(helper, item, position);
                break;
            case ItemTypeConstant.TYPE_IMG_WITH_HEAD://图文
                adapterItemMultiImgWithHead(0, helper, item, position);
                break;
            case ItemTypeConstant.TYPE_IMGS_WITH_HEAD://图文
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
        // Runs on every bind because recycled rows keep the margins and background of whatever
        // item they showed before.
        handleItemBg(helper, item, position);
    }

    private void handleItemBg(BaseViewHolder helper, InfoNews item, int position) {
        //设置背景
        View view = helper.itemView;
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // The last row gets 6dp top and 2dp bottom. If it is a card bottom (shadowType 3), its top
        // margin drops to 0 so it stays attached to the row above. For example, in a four-item
        // list, position 3 with shadowType 3 ends with margins of 1, 0, 1 and 2 dp.
        if (position == getItemCount() - 1) {
            params.setMargins(DisplayUtil.dp2px(1), DisplayUtil.dp2px(6), DisplayUtil.dp2px(1), DisplayUtil.dip2px(2));
            if (item.getShadowType() == 3) {
                params.setMargins(DisplayUtil.dp2px(1), DisplayUtil.dp2px(0), DisplayUtil.dp2px(1), DisplayUtil.dip2px(2));
            }
        } else {
            // shadowType 1 is a card head, 2 a middle, 3 a bottom, and anything else a standalone
            // card. Heads and standalone rows after the first use a -10dp top margin, pulling them
            // up against the row above.
            if (item.getShadowType() == 1) {//头部
                if (position == 0) {
                    params.setMargins(DisplayUtil.dp2px(1), labelType == 2 ? DisplayUtil.dp2px(-4) : DisplayUtil.dip2px(4), DisplayUtil.dp2px(1), 0);
                } else {
                    params.setMargins(DisplayUtil.dp2px(1), DisplayUtil.dp2px(-10), DisplayUtil.dp2px(1), 0);
                }
            } else if (item.getShadowType() == 2) {//中间
                if (position == 0) {
                    params.setMargins(DisplayUtil.dp2px(1), DisplayUtil.dp2px(3), DisplayUtil.dp2px(1), 0);
                } else {
                    params.setMargins(DisplayUtil.dp2px(1), DisplayUtil.dp2px(0), DisplayUtil.dp2px(1), 0);
                }
            } else if (item.getShadowType() == 3) {//底部
                if (position == 0) {
                    params.setMargins(DisplayUtil.dp2px(1), DisplayUtil.dp2px(3), DisplayUtil.dp2px(1), DisplayUtil.dip2px(0));
                } else {
                    params.setMargins(DisplayUtil.dp2px(1), DisplayUtil.dp2px(0), DisplayUtil.dp2px(1), -DisplayUtil.dip2px(0));
                }
            } else {//独立
                if (position == 0) {
                    params.setMargins(DisplayUtil.dp2px(1), labelType == 2 ? DisplayUtil.dp2px(-4) : DisplayUtil.dip2px(4), DisplayUtil.dp2px(1), -DisplayUtil.dip2px(0));
                } else {
                    params.setMargins(DisplayUtil.dp2px(1), DisplayUtil.dp2px(-10), DisplayUtil.dp2px(1), -DisplayUtil.dip2px(0));
                }
            }
        }
        // Video layouts have no infoView, so the lookup falls back to infoVideoView. If neither
        // exists, only the margins and divider are applied.
        View infoView = helper.getView(R.id.infoView);
        if (infoView == null) {
            infoView = helper.getView(R.id.infoVideoView);
        }
        int shadowType = item.getShadowType();
        if (infoView != null) {
            // Padding follows the card shape. A head gets top padding only, a bottom gets 16dp
            // bottom padding, and a middle gets neither, so stacked rows read as one box.
            if (shadowType == 1) {//头部
                infoView.setBackgroundResource(R.drawable.bg_top);
                infoView.setPadding(DisplayUtil.dp2px(10), DisplayUtil.dp2px(8), DisplayUtil.dp2px(10), 0);
            } else if (shadowType == 2) {//中间
                infoView.setBackgroundResource(R.drawable.bg_center);
                infoView.setPadding(DisplayUtil.dp2px(10), 0, DisplayUtil.dp2px(10), 0);
            } else if (shadowType == 3) {//底部
                infoView.setBackgroundResource(R.drawable.bg_bottom);
                infoView.setPadding(DisplayUtil.dp2px(10), 0, DisplayUtil.dp2px(10), DisplayUtil.dp2px(16));
            } else {
                infoView.setBackgroundResource(R.drawable.bg_all);
                infoView.setPadding(DisplayUtil.dp2px(10), DisplayUtil.dp2px(5), DisplayUtil.dp2px(10), DisplayUtil.dp2px(16));
                // These margins overwrite the ones set above, including the last-row case. A
                // standalone last row at position 5 therefore ends with margins of 1, -10, 1 and 0
                // dp rather than a 2dp bottom.
                if (position == 0) {
                    params.setMargins(DisplayUtil.dp2px(1), labelType == 2 ? DisplayUtil.dp2px(-4) : DisplayUtil.dip2px(4), DisplayUtil.dp2px(1), -DisplayUtil.dip2px(0));
                } else {
                    params.setMargins(DisplayUtil.dp2px(1), DisplayUtil.dp2px(-10), DisplayUtil.dp2px(1), -DisplayUtil.dip2px(0));
                }
            }
        }
        // The params object was changed in place, and setting it again is what makes the row lay
        // out with the new margins.
        view.setLayoutParams(params);
        // The divider shows only under head and middle rows, where the card continues below.
        // Bottom and standalone rows hide it.
        View line = helper.getView(R.id.line);
        if (line != null) {
            line.setVisibility(shadowType == 1 || shadowType == 2 ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * 无封面图样式
     *
     * @param helper
     * @param item
     * @param position
     */
    private void adapterItem(BaseViewHolder helper, InfoNews item, int position) {
        // Only the face tap is wired here. No item data is pushed into this view by this method.
        InfoNoSpecialView infoView = helper.getView(R.id.infoView);
        infoView.setOnFaceClickListener(() -> jumpDetail(mContext, item, position));
    }

    /**
     * 多图带头部
     *
     * @param flag
     * @param helper
     * @param item
     * @param position
     */
    private void adapterItemMultiImgWithHead(int flag, BaseViewHolder helper, InfoNews item, int position) {

        InfoListItemView infoView = helper.getView(R.id.infoView);
        // Converted once per bind. The profile listener reads the user id from this snapshot, not
        // from the live item.
        InformationItemData informationItemData = item.toInformationItemData();
        infoView.setUserClickListener(new OnUserInfoViewClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (id == R.id.iv_user_head_info || id == R.id.tv_name_info) {
                    //跳转到个人中心
                    NavigateToDetailUtil.navigateToPerson(mContext, informationItemData.userInfoData.getId());
                }
            }
        });
        infoView.setOnFunctionClickListener(new OnFunctionClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                // This is a separate if rather than part of the chain below, but a comment id
                // matches none of the later branches, so only the detail jump runs.
                if (R.id.rlComment == id) {
                    jumpDetail(mContext, item, position);
                }
                if (R.id.rlLike == id) {
                    // Liking needs a logged-in user. Without user info the tap opens the login
                    // screen and is not forwarded to the child-click listener.
                    if (LoginManager.getUserInfo() == null) {
                        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(view.getContext());
                        return;
                    }
                    if (getOnInfoHotItemChildClickListener() != null) {
                        // The position is the one captured when the row was bound.
                        getOnInfoHotItemChildClickListener().onItemChildClick(InfoHotListAdapter.this, view, position);
                    }
                } else if (R.id.rlShare == id) {
                    // The share dialog is given an Activity, so a tap from a non-Activity context
                    // does nothing. The web share URL fills two slots of the parameter bean.
                    if (view.getContext() != null && view.getContext() instanceof Activity) {
                        ShareSdkUtils.showShare((Activity) view.getContext(), new ShareSdkParamBean(item.getTitle(), item.getWebShareUrl(), item.getPreview(), item.getImgUrl(), item.getWebShareUrl(), item.getId(), "1"));
                    }
                } else if (R.id.baseLayout == id) {
                    try {
                        String id2 = item.getId();
                        int mediaType = item.getMediaType();
                        if (mFragment != null) {
                            mFragment.navigateToDetail(id2, mediaType, position);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // The tapped image index arrives as data and becomes the gallery's starting position. The
        // flag decides whether a picture-less item still opens.
        infoView.setOnFaceClickListener(data -> MultiImgJump(mContext, flag, item, data));
        infoView.setData(informationItemData);
    }


    /**
     * 视频
     *
     * @param flag
     * @param helper
     * @param item
     * @param position
     */
    private void adapterItemVideo(int flag, BaseViewHolder helper, InfoNews item, int position) {
        InfoVideoListItemView infoView = helper.getView(R.id.infoVideoView);
        InformationItemData informationItemData = item.toInformationItemData();
        // Flag 0 (TYPE_VIDEO_WITH_HEAD) shows the user header, and flag 1 hides it. It must be set
        // before setData below reads it.
        if (flag == 0) {
            informationItemData.showUser = true;
        } else {
            informationItemData.showUser = false;
        }
        infoView.setUserClickListener(new OnUserInfoViewClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (id == R.id.iv_user_head_info || id == R.id.tv_name_info) {
                    //跳转到个人中心
                    NavigateToDetailUtil.navigateToPerson(mContext, informationItemData.userInfoData.getId());
                }
            }
        });
        // Same as the image listener, except that there is no base-layout branch, so a tap on the
        // video row body is not handled here.
        infoView.setOnFunctionClickListener(new OnFunctionClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (R.id.rlComment == id) {
                    jumpDetail(mContext, item, position);
                }
                if (R.id.rlLike == id) {
                    if (LoginManager.getUserInfo() == null) {
                        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(view.getContext());
                        return;
                    }
                    if (getOnInfoHotItemChildClickListener() != null) {
                        getOnInfoHotItemChildClickListener().onItemChildClick(InfoHotListAdapter.this, view, position);
                    }
                } else if (R.id.rlShare == id) {
                    if (view.getContext() != null && view.getContext() instanceof Activity) {
                        ShareSdkUtils.showShare((Activity) view.getContext(), new ShareSdkParamBean(item.getTitle(), item.getWebShareUrl(), item.getPreview(), item.getImgUrl(), item.getWebShareUrl(), item.getId(), "1"));
                    }
                }

            }
        });
        NewsPrepareView newsPrepareView = infoView.getNewsPrepareView();
        if (newsPrepareView != null) {
            // Copies the tapped row's thumbnail to the shared prepare view, when one was set, so
            // it shows that cover.
            newsPrepareView.setOnClickPlayListener(new NewsPrepareView.OnClickPlayListener() {
                @Override
                public void onClickPlay(ImageView imageView, String videoPic) {
                    if (globalNewsPrepareView != null) {
                        globalNewsPrepareView.setThumbURL(videoPic);
                    }
                }
            });
            // In simple mode a tap opens the detail page instead of playing inline.
            newsPrepareView.setOnSimpleModeClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    jumpDetail(view.getContext(), item, position);
                }
            });
        }
        if (infoView.getPlayerContainer() != null) {
            // Forwards only the bound position. Starting playback is left to whoever set the play
            // listener, and nothing happens while it is unset.
            infoView.getPlayerContainer().setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    if (mOnPlayItemChildClickListener != null) mOnPlayItemChildClickListener.onItemChildClick(position);
                }
            });
        }
        // Data is set after all listeners, which means setData runs with the showUser flag already
        // decided.
        infoView.setData(informationItemData);
        // Makes the holder reachable from the row view through getTag().
        helper.itemView.setTag(helper);
    }


    /**
     * Refreshes the like icon state, the count text and the selected state from the bean inside
     * the given view. Either view is skipped if it is not found.
     */
    public void changeLike(View view, InfoNews detailVOsBean) {
        ImageView ivLike = view.findViewById(R.id.ivLike);
        TextView tvLike = view.findViewById(R.id.tvLike);
        if (ivLike != null) ivLike.setSelected(detailVOsBean.isLike());
        if (tvLike != null) {
            tvLike.setText(String.valueOf(detailVOsBean.getLikeCount()));
            tvLike.setSelected(detailVOsBean.isLike());
        }
    }

    /**
     * The Context argument is unused. Navigation relies only on the fragment, using the item's id
     * and media type plus the row position.
     */
    private void jumpDetail(Context view, InfoNews item, int position) {
        String id = item.getId();
        int mediaType = item.getMediaType();
        if (mFragment != null) {
            mFragment.navigateToDetail(id, mediaType, position);
        }
    }

    /**
     * Gathers the item's HD picture URLs and opens the gallery at the tapped index. For example,
     * an item with three HD pictures tapped on the second opens the gallery with three URLs
     * starting at index 1.
     */
    private void MultiImgJump(Context view, int tag, InfoNews item, int position) {
        List<InfoNewsImags> detailPictureHds = item.getDetailPictureHds();
        ArrayList<String> urls = new ArrayList<>();
        // With no HD pictures, only flag 0 falls back to the cover image as a one-item gallery.
        // Flags 1 and 2 return without opening anything.
        if (detailPictureHds == null || detailPictureHds.size() == 0) {
            if (tag == 0) {
                urls.add(item.getImgUrl());
                String webShareUrl = item.getWebShareUrl();
                String preview = item.getPreview();
                String webShareUrl1 = item.getWebShareUrl();
                String title = item.getTitle();
                NavigateToDetailUtil.navigateToGalleryActivity(view, urls, position, title, webShareUrl, preview,webShareUrl1,item.getId(),"1");
            }
            return;
        }
        for (InfoNewsImags vosBean : detailPictureHds) {
            urls.add(vosBean.getImgUrl());
        }
        String webShareUrl = item.getWebShareUrl();
        String preview = item.getPreview();
        String webShareUrl1 = item.getWebShareUrl();
        String title = item.getTitle();
        NavigateToDetailUtil.navigateToGalleryActivity(view, urls, position, title, webShareUrl, preview,webShareUrl1,item.getId(),"1");
    }

    /**
     * Implemented by the host to handle a tap on a video row's player container, receiving only
     * the row position.
     */
    public interface OnPlayItemChildClickListener {
        void onItemChildClick(int position);
    }

    /**
     * Read at each like tap rather than captured at bind time, so a listener set after binding
     * still takes effect.
     */
    public OnInfoHotItemChildClickListener getOnInfoHotItemChildClickListener() {
        return onInfoHotItemChildClickListener;
    }

    public void setOnInfoHotItemChildClickListener(OnInfoHotItemChildClickListener onInfoHotItemChildClickListener) {
        this.onInfoHotItemChildClickListener = onInfoHotItemChildClickListener;
    }

    /**
     * When null, likes from logged-in users are silently ignored.
     */
    private OnInfoHotItemChildClickListener onInfoHotItemChildClickListener;

    public interface OnInfoHotItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }
}
