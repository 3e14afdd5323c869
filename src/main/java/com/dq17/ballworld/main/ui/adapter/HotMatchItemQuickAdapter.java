/*
 * Binds a mixed list into RecyclerView rows of four kinds: a banner carousel, a jump-link row,
 * live-stream cards and match cards. The constructor maps each view type number to a layout, and
 * convert sends each row to one handler by that type. Each handler then checks the runtime class
 * of the row's data before binding, so a row whose data has another class is left unbound. Live
 * and match cards share a parity rule that sets their side margins from their position. Banner
 * page clicks open either a live room or a match detail page.
 */
package com.dq17.ballworld.main.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.baselib.data.live.data.entity.HotMatchEntity;
import com.yb.ballworld.baselib.data.live.data.entity.MatchLiveEntity;
import com.yb.ballworld.baselib.data.live.data.entity.RecommendInfo;
import com.yb.ballworld.baselib.data.live.data.itemdata.HotMatchDataItem;
import com.yb.ballworld.baselib.data.live.data.itemdata.JumpLinkItem;
import com.yb.ballworld.common.utils.DisplayUtil;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.widget.banner.MZBannerView;
import com.yb.ballworld.common.widget.banner.holder.MZHolderCreator;
import com.yb.ballworld.common.widget.banner.holder.MZViewHolder;
import com.yb.ballworld.launcher.LiveLauncher;
import com.yb.ballworld.launcher.entity.LiveParams;
import com.yb.ballworld.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门视频相关
 */
public class HotMatchItemQuickAdapter extends BaseMultiItemQuickAdapter<HotMatchDataItem, BaseViewHolder> {

    /**
     * Context given to the constructor. Only the match detail navigation uses it; image loading
     * and the live-room jump use the base adapter's mContext.
     */
    private Context context;
    public Context getContext() {
        return context;
    }
    /**
     * These view type numbers must match the item type each HotMatchDataItem reports: 1 banner, 2
     * jump link, 3 live card, 4 match card.
     */
    public HotMatchItemQuickAdapter(Context context, List<HotMatchDataItem> data) {
        super(data);
        this.context = context;
        addItemType(1, R.layout.item_hot_banner);
        addItemType(2, R.layout.item_hot_jumplink);
        addItemType(3, R.layout.item_match_live);
        addItemType(4, R.layout.item_match);
    }

    /**
     * Any unregistered type falls to default and the row is bound with nothing.
     */
    @Override
    protected void convert(BaseViewHolder helper, HotMatchDataItem item, int pos ) {
        switch (helper.getItemViewType()) {
            case 1:
                handlerBanner(helper, item, pos);
                break;
            case 2:
                handlerJumpLink(helper, item);
                break;
            case 3:
                handlerMatchLiveData(helper, item, pos);
                break;
            case 4:
                handlerHotMatchData(helper, item, pos);
                break;
            default:
                break;
        }
    }
    /**
     * Expects the data to be a JumpLinkItem. Only the right-hand text gets the item's click
     * listener, so the icon and left text are not clickable from here.
     */
    private void handlerJumpLink(BaseViewHolder helper, HotMatchDataItem item){
        if (item.getData() != null) {
            if (item.getData() != null && item.getData() instanceof JumpLinkItem) {
                JumpLinkItem jumpLinkItem = (JumpLinkItem) item.getData();
                helper.setImageResource(R.id.leftIcon, jumpLinkItem.getResId());
                helper.setText(R.id.leftText, jumpLinkItem.getLeftText());
                helper.setText(R.id.rightText, jumpLinkItem.getRightText());
                helper.setOnClickListener(R.id.rightText, jumpLinkItem.getOnClickListener());
            }
        }
    }
    private void handlerMatchLiveData(BaseViewHolder helper, HotMatchDataItem item, int pos) {
        // The layout params are cast to RecyclerView.LayoutParams and edited in place, so
        // itemLayout must be the row view that sits directly in the RecyclerView.
        RelativeLayout contentContainer = helper.getView(R.id.itemLayout);
        ViewGroup.LayoutParams layoutParams = contentContainer.getLayoutParams();
        RecyclerView.LayoutParams contentLayoutParams = (RecyclerView.LayoutParams) layoutParams;

        // Parity rule choosing which side gets the 12dp outer margin and which gets the 6dp inner
        // one. With basePos 0, pos 0 gives (0-0)%2 = 0 = remainder, so left 12 and right 6; pos 1
        // gives left 6 and right 12. With basePos 3 the remainder is 1 and pos is shifted by one:
        // pos 3 gives (4-3)%2 = 1, so left 12; pos 4 gives (5-3)%2 = 0, so left 6.
        int basePos = item.getBasePos();//相對于全部列表的位置
        int remainder = basePos % 2;
        int currentAbsolute = pos;
        if (remainder != 0) {
            currentAbsolute += 1;
        }
        if ((currentAbsolute - basePos) % 2 == remainder){
            contentLayoutParams.leftMargin = DisplayUtil.dip2px(12);
            contentLayoutParams.rightMargin = DisplayUtil.dip2px(6);
        } else {
            contentLayoutParams.leftMargin = DisplayUtil.dip2px(6);
            contentLayoutParams.rightMargin = DisplayUtil.dip2px(12);
        }
        if (item.getData() != null) {
            if (item.getData() instanceof MatchLiveEntity) {
                MatchLiveEntity matchLiveEntity = (MatchLiveEntity) item.getData();
                ImgLoadUtil.loadWrap(mContext, matchLiveEntity.getLiveImage(),helper.getView(R.id.iv_match_image),R.mipmap.liebiao_bg);
                ImgLoadUtil.loadWrapAvatar(mContext, matchLiveEntity.getLiveHeadImage(),helper.getView(R.id.iv_anchor));
                helper.setText(R.id.tv_desc, matchLiveEntity.getLiveTitle());
                helper.setText(R.id.tv_anchor_name, matchLiveEntity.getNickname());
                helper.setText(R.id.tv_scan_count, matchLiveEntity.getScanCount());
            }
        }
    }
    /**
     * Uses the same margin parity rule as the live card, so both card kinds alternate sides the
     * same way for a given basePos and position.
     */
    private void handlerHotMatchData(BaseViewHolder helper, HotMatchDataItem item, int pos) {
        RelativeLayout contentContainer = helper.getView(R.id.itemLayout);
        ViewGroup.LayoutParams layoutParams = contentContainer.getLayoutParams();
        RecyclerView.LayoutParams contentLayoutParams = (RecyclerView.LayoutParams) layoutParams;

        int basePos = item.getBasePos();//相对于全部列表的位置
        int remainder = basePos % 2;
        int currentAbsolute = pos;
        if (remainder != 0) {
            currentAbsolute += 1;
        }
        if ((currentAbsolute - basePos) % 2 == remainder){
            contentLayoutParams.leftMargin = DisplayUtil.dip2px(12);
            contentLayoutParams.rightMargin = DisplayUtil.dip2px(6);
        } else {
            contentLayoutParams.leftMargin = DisplayUtil.dip2px(6);
            contentLayoutParams.rightMargin = DisplayUtil.dip2px(12);
        }
        if (item.getData() != null) {
            if (item.getData() instanceof HotMatchEntity) {
                HotMatchEntity data = (HotMatchEntity) item.getData();
                ImgLoadUtil.loadWrap(mContext,data.getThumbVid(),helper.getView(R.id.iv_match_image),R.mipmap.liebiao_bg);
                // The title is built as "host vs guest", e.g. "A vs B"; a null team name would
                // appear as "null" through string concatenation.
                String match = data.getHostTeamName() + " vs " + data.getGuestTeamName();
                helper.setText(R.id.tv_desc, match);
            }
        }
    }
    /**
     * Expects the row's data to be a List of RecommendInfo. An empty list or a value that is not a
     * list leaves the banner unbound.
     */
    private void handlerBanner(BaseViewHolder helper, HotMatchDataItem item, int pos) {
        if (item.getData() != null) {
            if (item.getData() instanceof List) {
                // Unchecked cast: the elements are not checked here, so a wrong element type fails
                // only when it is read as RecommendInfo below.
                final List<RecommendInfo> recommendInfos = (List<RecommendInfo>) item.getData();
                if (recommendInfos.size() > 0) {
                    //let's handler banner
                    List<String> imgUrls = new ArrayList<>();
                    // URLs are collected in list order, so banner page n matches recommendInfos
                    // element n, which the click handler relies on.
                    for (RecommendInfo recommendInfo:recommendInfos) {
                        imgUrls.add(recommendInfo.getAppImage());
                    }

                    MZBannerView bannerView = helper.getView(R.id.convenientBanner);
                    bannerView.setIndicatorRes(R.drawable.indicator_square_normal, R.drawable.indicator_square_selected);// 设置indicator
                    // Looping is switched off for a single page and on for two or more.
                    if (imgUrls.size() == 1) {
                        bannerView.setCanLoop(false);
                    } else {
                        bannerView.setCanLoop(true);
                    }
                    // A new holder creator and click listener are built on every bind, and the
                    // listener captures this bind's recommendInfos.
                    bannerView.setPages(imgUrls, new MZHolderCreator<BannerViewHolder>() {
                        @Override
                        public BannerViewHolder createViewHolder() {
                            return new BannerViewHolder(new MZBannerView.BannerPageClickListener() {
                                @Override
                                public void onPageClick(View view, int position) {
                                    // Bounds check against the captured list before indexing it.
                                    if (position < recommendInfos.size()) {
                                        RecommendInfo recommendInfo = recommendInfos.get(position);
                                        if (recommendInfo.getType() == 1) {
                                            // Type 1 opens the anchor's live room, and the cast
                                            // requires mContext to be an Activity. Type 2 opens
                                            // match detail, and any other type does nothing.
                                            LiveLauncher.toLiveActivity((Activity)mContext, new LiveParams(recommendInfo.getAnchorId()));
                                        } else if (recommendInfo.getType() == 2) {
                                            startHotMatchActivity(recommendInfo.getMatchId(), recommendInfo.getMatchType());
                                        }
                                    }
                                }
                            });
                        }
                    });
                    // start is called again on every bind of the banner row.
                    bannerView.start();
                }
            }
        }
    }
    //跳转到比赛详情页面
    public void startHotMatchActivity(long matchId, int matchType){
        // Opens match detail with the constructor's context. The cast narrows the long match id to
        // int, keeping only its low 32 bits.
        RouterIntent.startMatchDetailActivity(getContext(), (int) matchId, matchType);
    }
    /**
     * Holder for one banner page. createView inflates the page and keeps its image view; onBind
     * loads the URL into it and forwards clicks with the page position.
     */
    public static class BannerViewHolder implements MZViewHolder<String> {
        private ImageView mImageView;
        private MZBannerView.BannerPageClickListener bannerPageClickListener;

        public BannerViewHolder(MZBannerView.BannerPageClickListener clickListener) {
            bannerPageClickListener = clickListener;
        }

        @Override
        public View createView(Context context, int i) {
            // The page is inflated with no parent, so layout params declared on the page root are
            // not applied by the inflater.
            View view = LayoutInflater.from(context).inflate(R.layout.hot_banner_item, null);
            mImageView = (ImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        /**
         * Relies on createView having run first on this holder, because mImageView is only set
         * there.
         */
        @Override
        public void onBind(Context context, final int position, String data, View view) {
            // 数据绑定
            ImgLoadUtil.loadWrap(context, data, mImageView, R.mipmap.banner_bg);
            // The captured position is passed to onPageClick, which uses it to index the adapter's
            // recommendInfos.
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bannerPageClickListener != null) {
                        bannerPageClickListener.onPageClick(mImageView, position);
                    }
                }
            });
        }
    }

}
