/*
 * Builds the header of the hot news list from three inputs: a banner carousel, a flipper of
 * scrolling headlines and the feature-match strip below them. addHeader inflates a new header view
 * each time, fills the banner and the flipper, and sets the strip's top margin from whether the
 * flipper is shown. It then swaps the header into the adapter at index 0. BannerViewHolder draws
 * each banner page and hands taps back to the listener built in adapterBanner.
 */
package com.dq17.ballworld.information.ui.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dq17.ballworld.information.ui.home.bean.hot.BulletBlocks;
import com.dq17.ballworld.information.ui.home.bean.hot.SpecialBlocks;
import com.dq17.ballworld.information.ui.home.utils.NavigateToDetailUtil;
import com.yb.ballworld.base.ScreenUtils;
import com.yb.ballworld.baselib.data.live.CommonBannerInfo;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.utils.BannerClickManager;
import com.yb.ballworld.common.utils.DisplayUtil;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.widget.banner.MZBannerView;
import com.yb.ballworld.common.widget.banner.holder.MZViewHolder;
import com.yb.ballworld.common.widget.banner.transformer.ScaleInTransformer;
import com.yb.ballworld.information.R;

import java.util.List;

public class InfoHotHeaderHelper {
    /**
     * Each call replaces every existing header with the new one and refreshes the whole list. Any
     * exception is printed and swallowed; if it is thrown before removeAllHeaderView, the old
     * header stays.
     */
    public static void addHeader(InfoNewsListAdapter adapter , Context context, List<CommonBannerInfo> bannerList,
                                 List<BulletBlocks> bulletBlocks , SpecialBlocks specialBlocks){
        try {
            View head = View.inflate(context, R.layout.item_head_view, null);
            //初始化轮播
            adapterBanner(context, bannerList,  head);
            //初始化滚动消息
            boolean hotRun = adapterHotRun(context, bulletBlocks, head);
            // 根据是否有滚动消息 设置精选赛程的上边距
            LinearLayout.LayoutParams specialLayoutParams = (LinearLayout.LayoutParams) head.findViewById(R.id.rv_special).getLayoutParams();
            // Picks the strip's top margin from one of two dimensions, depending on whether the
            // headline flipper is visible.
            specialLayoutParams.topMargin =hotRun? (int) context.getResources().getDimension(R.dimen.dp_m_2) : (int) context.getResources().getDimension(R.dimen.dp_4) ;
            adapter.removeAllHeaderView();
            adapter.addHeaderView(head, 0);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The indicator style and position are set before the empty check, so they are already in
     * place even when the banner is hidden.
     */
    private static void adapterBanner(Context context, List<CommonBannerInfo> result, View head) {
        MZBannerView bannerView = head.findViewById(R.id.convenientBanner);
        bannerView.setIndicatorRes(R.drawable.indicator_info_hots_news_normal, R.drawable.indicator_info_hots_news);
        // 设置指示器的位置
        bannerView.setIndicatorPadding(0, DisplayUtil.dip2px(3), 0, 0);
        bannerView.setIndicatorAlign(MZBannerView.IndicatorAlign.RIGHT, (int) context.getResources().getDimension(R.dimen.dp_12));
        // A null or empty list hides the banner and skips paging and autoplay.
        if (result == null || result.isEmpty()) {
            bannerView.setVisibility(View.GONE);
            return;
        }
        bannerView.setVisibility(View.VISIBLE);
        //设置动画停留时间
        bannerView.setDelayedTime(5000);
        //多于一张时循环
        bannerView.setCanLoop(result.size() > 1);
        // 设置指示器
        bannerView.setIndicatorVisible(result.size() > 1);
        //设置轮播数据
        bannerView.setPages(result, () -> new BannerViewHolder(result.size(), (view, i) -> {
            //Banner图点击事件
            CommonBannerInfo data = result.get(i);
            // The context must be an Activity here. The cast runs when the banner is tapped,
            // outside addHeader's try block.
            BannerClickManager.bannerJump((Activity) context, data);
        }));
        //轮播图两边视图显示
        bannerView.setViewpagerMagin((int) context.getResources().getDimension(R.dimen.dp_6),
                (int) context.getResources().getDimension(R.dimen.dp_6));
        int imgBannerMagin = (int) context.getResources().getDimension(R.dimen.dp_5);
        // Side pages are drawn scaled to 0.8 with a 5dp margin, next to the 6dp pager margins set
        // above.
        bannerView.setViewPagerTransformer(new ScaleInTransformer(0.8f, imgBannerMagin));
        // Autoplay starts only after pages, loop flag and transformer are all set.
        bannerView.start();
    }

    /**
     * 初始化 消息轮播
     */
    private static boolean adapterHotRun(Context context, List<BulletBlocks> bulletBlocks, View header) {
        // Returns true only when at least one headline was added and the flipper row is shown;
        // addHeader uses this result to choose the strip margin.
        LinearLayout llHotRun = header.findViewById(R.id.ll_hot_run);
        //初始化滚动消息
        ViewFlipper viewFlipper = header.findViewById(R.id.viewflipper);
        // Old headline views are cleared before the empty check, so an empty list leaves the
        // flipper empty as well as hidden.
        viewFlipper.removeAllViews();
        if (bulletBlocks == null || bulletBlocks.isEmpty()) {
            llHotRun.setVisibility(View.GONE);
            return false;
        }
        llHotRun.setVisibility(View.VISIBLE);
        //滚动消息
        viewFlipper.requestLayout();
        for (BulletBlocks item : bulletBlocks) {
            String title = item.getTitle();//标题
            View viewRun = View.inflate(context, R.layout.header_view_flipper_run_item, null);
            TextView tvPush = viewRun.findViewById(R.id.tv_kill_push);
            // A null or empty title shows "----" so the row never scrolls past blank.
            tvPush.setText(TextUtils.isEmpty(title) ? "----" : title);
            viewFlipper.addView(viewRun);

            String jumpId = item.getJumpId();
            int jumpType = item.getJumpType();
            String jumpUrl = item.getJumpUrl();
            // The jump id is also parsed as the match id, and the sport id is parsed next to it,
            // for match-type jumps.
            int matchId = StringParser.toInt(item.getJumpId());
            int sportId = StringParser.toInt(item.getSportId());

            // The lambda keeps this headline's own jump values, so each row navigates on its own.
            viewRun.setOnClickListener(v -> NavigateToDetailUtil.jumpType(context, jumpType, jumpId, jumpUrl, matchId, sportId));
        }
        //多于一条时自动轮播
        viewFlipper.setAutoStart(bulletBlocks.size() > 1);
        return true;
    }
    /**
     * 自定义轮播图标
     */
    static class BannerViewHolder implements MZViewHolder<CommonBannerInfo> {
        /**
         * Set in createView and read in onBind, so createView must run first on the same holder.
         */
        private ImageView mImageView;
        private TextView textView;
        private int size;//轮播数
        private MZBannerView.BannerPageClickListener bannerPageClickListener;
        private int screenWidth;//控件宽度

        BannerViewHolder(int size, MZBannerView.BannerPageClickListener bannerPageClickListener) {
            this.size = size;
            this.bannerPageClickListener = bannerPageClickListener;
            // The screen width is read once per holder and used when sizing each loaded image.
            screenWidth = ScreenUtils.getScreenWidth();
        }

        @Override
        public View createView(Context context, final int i) {
            View view = LayoutInflater.from(context).inflate(R.layout.home_banner_item, null);
            mImageView = (ImageView) view.findViewById(R.id.banner_image);
            textView = view.findViewById(R.id.tv_banner_title);
            return view;
        }

        @Override
        public void onBind(Context context, int i, CommonBannerInfo data, View view) {
            // The target image size is the screen width minus 24dp, by a fixed 150dp height,
            // handed to the loader with a default placeholder.
            int wight = (int) (screenWidth - AppUtils.getDimension(com.yb.ballworld.baselib.R.dimen.dp_24));
            int height = (int) AppUtils.getDimension(com.yb.ballworld.baselib.R.dimen.dp_150);
            ImgLoadUtil.loadWrap(context, data.getImgUrl(), mImageView, R.drawable.icon_default_hor, wight, height);

            //此处需要根据个数，对右边距进行设置
            if (textView.getLayoutParams() != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
                // The right margin grows by 17dp per banner on top of 12dp; for example, 3 banners
                // give 12 + 3 × 17 = 63dp.
                int right = DisplayUtil.dp2px(17) * size;
                layoutParams.rightMargin = DisplayUtil.dp2px(12) + right;//此处为布局右间距
                textView.setLayoutParams(layoutParams);
            }
            textView.setText(data.getTitle());

            // A tap passes this page's index to the listener, which reads the matching banner from
            // the list and performs its jump.
            mImageView.setOnClickListener(v -> {
                if (bannerPageClickListener != null) {
                    bannerPageClickListener.onPageClick(mImageView, i);
                }
            });
        }


    }
}
