/*
 * FrameLayout that wraps an MZBannerView inflated from banner_common_layout and fills it with
 * pages of BannerInfo items. The setters for delay, indicator drawables, transformer, margin and
 * type only store values, and setData pushes them into the banner, so they must be called before
 * setData. setData saves the list in bannerList, wires clicks to the listener, sets looping and
 * the indicator from the list size, creates a BannerViewHolder per page and starts auto-scroll.
 * Each holder reads currentType and bannerList to choose a large image page, a small image page or
 * a lucky-box entrance.
 */
package com.yb.ballworld.material.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.yb.ballworld.base.ScreenUtils;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.data.live.CommonBannerInfo;
import com.yb.ballworld.baselib.data.live.data.entity.LuckyBoxGroup;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.widget.banner.MZBannerView;
import com.yb.ballworld.common.widget.banner.holder.MZHolderCreator;
import com.yb.ballworld.common.widget.banner.holder.MZViewHolder;
import com.yb.ballworld.common.widget.banner.transformer.ScaleInTransformer;
import com.yb.ballworld.material.entity.BannerInfo;

import java.util.List;

public class CommonBannerView<T extends BannerInfo> extends FrameLayout {


    //大图
    public static final int BANNER_BIG_TYPE = 1;
    //小图
    public static final int BANNER_SMALL_TYPE = 2;


    /**
     * This is the inflated layout root itself, cast in initView.
     */
    private MZBannerView bannerView;

    /**
     * Read at click time, so setListener can be called before or after setData.
     */
    private OnItemClickListener<T> listener;
    // 轮播图间隔时间
    private int delayTime = 5000;

    /**
     * Field initializers run after the super constructor and before initView, so getContext is
     * already available here. The default transformer is built with a 0.8f scale and a dp_5
     * offset.
     */
    private ViewPager.PageTransformer pageTransformer = new ScaleInTransformer(.8f, (int) getContext().getResources().getDimension(R.dimen.dp_5));
    //未选中的图片
    private int unSelectRes = R.drawable.indicator_square_normal_infor;
    //选中的图片
    private int selectRes = R.drawable.indicator_square_selected_infor;

    private int leftRightMargin = (int) getContext().getResources().getDimension(R.dimen.dp_6);

    /**
     * Read by every holder when it creates and binds its page, so it must be set before setData.
     */
    private int currentType = BANNER_BIG_TYPE;

    public CommonBannerView(Context context) {
        super(context);
        initView(context);
    }


    public CommonBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommonBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    public void setLeftRightMargin(int leftRightMargin) {
        this.leftRightMargin = leftRightMargin;
    }

    /**
     * Takes effect at once, but the next setData overrides it with the list-size rule.
     */
    public void setBannerCanLoop(boolean canLoop) {
        if (bannerView != null) {
            bannerView.setCanLoop(canLoop);
        }
    }

    public void setCurrentType(int currentType) {
        this.currentType = currentType;
    }

    public void setUnSelectRes(int unSelectRes) {
        this.unSelectRes = unSelectRes;
    }

    public void setSelectRes(int selectRes) {
        this.selectRes = selectRes;
    }

    public void setPageTransformer(ViewPager.PageTransformer pageTransformer) {
        this.pageTransformer = pageTransformer;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    private void initView(Context context) {
        // Inflated without attaching and then added, so the returned view is the layout root,
        // which must be an MZBannerView for the cast below.
        View view = LayoutInflater.from(context).inflate(R.layout.banner_common_layout, this, false);
        addView(view);
        bannerView = (MZBannerView) view;
    }


    public void setData(final List<T> imags) {
        // A null or empty list leaves the current pages and listener untouched.
        if (imags == null || imags.isEmpty()) return;
        // Stored so the holders can look up the CommonBannerInfo for a page position.
        bannerList = imags;
        // 广告图片轮播
        try {
            bannerView.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                @Override
                public void onPageClick(View view, int position) {
                    try {
                        if (listener != null) {
                            // Indexes the list passed to this call; any exception, such as a bad
                            // position, is printed and swallowed.
                            listener.onItemClick(imags.get(position), position);
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            });

            bannerView.setDelayedTime(delayTime);

            // Loops only when there is more than one page: 1 item gives false, and 3 items give
            // true.
            bannerView.setCanLoop(imags.size() > 1);
            // -1 for either resource leaves the indicator untouched
            if (unSelectRes != -1 && selectRes != -1) {
                bannerView.setIndicatorRes(unSelectRes, selectRes);
                // The indicator is hidden for a single page, since there is nothing to page
                // through.
                bannerView.setIndicatorVisible(imags.size() > 1);
            }

            bannerView.setPages(imags, new MZHolderCreator() {
                @Override
                public MZViewHolder createViewHolder() {
                    return new BannerViewHolder();
                }
            });

            // The same margin goes on both sides; the default is dp_6.
            bannerView.setViewpagerMagin(leftRightMargin, leftRightMargin);
            if (pageTransformer != null) {
                bannerView.setViewPagerTransformer(pageTransformer);
            }
            bannerView.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public class BannerViewHolder implements MZViewHolder<T> {

        /**
         * Found in createView and used in onBind, so each holder's onBind relies on its own
         * earlier createView.
         */
        private ImageView mImageView;

        private TextView tv_box_count,tv_box_open;

        @Override
        public View createView(Context context, int position) {
            // 返回页面布局
            View view = null;
            if (currentType == BANNER_BIG_TYPE) {
                view = LayoutInflater.from(context).inflate(R.layout.item_common_banner_image_view
                        , bannerView, false);
            } else if (currentType == BANNER_SMALL_TYPE) {

                // In small mode the items are cast to CommonBannerInfo, so that list must hold
                // CommonBannerInfo. A non-null lucky-box group selects the entrance layout.
                if (((CommonBannerInfo) bannerList.get(position)).getLuckyBoxGroup()!= null){
                    view = LayoutInflater.from(context).inflate(R.layout.entrance_lucky_box_layout, bannerView, false);
                    tv_box_count = view.findViewById(R.id.tv_box_count);
                    tv_box_open = view.findViewById(R.id.tv_box_open);
                }else {
                    view = LayoutInflater.from(context).inflate(R.layout.item_live_small_banner_image_view
                            , bannerView, false);
                }
            }

            // Both the image layouts and the lucky-box layout are looked up for R.id.iv.
            mImageView = view.findViewById(R.id.iv);
            return view;
        }

        @Override
        public void onBind(Context context, int position, T bannerBean, View itemView) {
            if (bannerBean == null) return;
            int defaultId = R.drawable.icon_default_hor;
            // 数据绑定
            if (currentType == BANNER_BIG_TYPE) {
                // A default resource id of 0 means none was supplied, so the horizontal
                // placeholder is used.
                defaultId = bannerBean.getDefaultResId() == 0 ? R.drawable.icon_default_hor : bannerBean.getDefaultResId();
                // The image is requested at the screen width minus dp_24, and at dp_150 high.
                ImgLoadUtil.loadWrap(context,
                        bannerBean.getImgUrl(), mImageView, defaultId,
                        (int) (ScreenUtils.getScreenWidth() - AppUtils.getDimension(R.dimen.dp_24)),
                        (int) AppUtils.getDimension(R.dimen.dp_150));
            } else if (currentType == BANNER_SMALL_TYPE) {
                LuckyBoxGroup luckyBoxGroup = ((CommonBannerInfo) bannerList.get(position)).getLuckyBoxGroup();
                if (luckyBoxGroup!= null){
                    // For example, a count of 3 shows "3", while 0 hides the badge with INVISIBLE,
                    // so it keeps its space in the layout.
                    tv_box_count.setText(String.valueOf(luckyBoxGroup.getEnableCount()));
                    if (luckyBoxGroup.getEnableCount() == 0){
                        tv_box_count.setVisibility(View.INVISIBLE);
                    }else {
                        tv_box_count.setVisibility(View.VISIBLE);
                    }
                    // Lucky-box pages show a fixed drawable instead of loading the item's image
                    // URL.
                    mImageView.setImageResource(R.drawable.ic_luck_box_golden);
                    tv_box_open.setVisibility(View.VISIBLE);
                }else {
                    //小图
                    defaultId = R.drawable.icon_default_placeholder;
                    // Small non-box pages load the URL into a dp_52 square.
                    ImgLoadUtil.loadWrap(context, bannerBean.getImgUrl(), mImageView, defaultId,
                            (int) AppUtils.getDimension(R.dimen.dp_52), (int) AppUtils.getDimension(R.dimen.dp_52));
                }
            }
        }



    }


    public interface OnItemClickListener<K> {
        void onItemClick(K t, int position);
    }

    public void setListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    public void addPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        if (onPageChangeListener != null  && bannerView!= null) {
            // A null listener is ignored.
            bannerView.addPageChangeListener(onPageChangeListener);
        }
    }

    /**
     * Stays null until the first setData call with a non-empty list.
     */
    private List<T> bannerList;
}
