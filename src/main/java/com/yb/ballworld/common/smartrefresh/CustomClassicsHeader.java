/*
 * Deprecated pull-to-refresh header that replaces ClassicsHeader's state labels with fixed Chinese
 * strings. It restyles the last-update line, tints the arrow, swaps the arrow and progress icons,
 * and resizes both views to 18dp with right margins. Every constructor calls initData after super
 * so that the inherited views exist. The chained setters then let callers override any single
 * label.
 */
package com.yb.ballworld.common.smartrefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.yb.ballworld.baselib.R;

/**
 * 经典下拉刷新控件
 */
@Deprecated
public class CustomClassicsHeader extends ClassicsHeader {
    public CustomClassicsHeader(Context context) {
        super(context);
        initData();
    }

    public CustomClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    public CustomClassicsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
    }

    protected void initData() {
        mTextPulling = "下拉刷新";
        mTextRefreshing = "加载中";
        mTextLoading = "正在加载...";
        mTextRelease = "释放更新";
        mTextFinish = "刷新完成";
        mTextFailed = "刷新失败";
        // The label embeds the time fields M-d HH:mm.
        mTextUpdate = "上次更新 M-d HH:mm";
        mTextSecondary = "释放进入二楼";
        mLastUpdateText.setTextSize(12);
        mLastUpdateText.setTextColor(Color.parseColor("#999999"));
        mArrowDrawable.setColor(Color.parseColor("#a5a5a5"));
        mArrowView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_pulltorefresh_arrow));

        // These locals shadow the fields with the same objects, so the layout edits below act on
        // the inherited views.
        View mArrowView = this.mArrowView;
        TextView mLastUpdateText = this.mLastUpdateText;
        View mProgressView = this.mProgressView;
        LinearLayout mCenterLayout = this.mCenterLayout;
        DensityUtil density = new DensityUtil();
        // The casts assume the parent layout puts the arrow and progress views in a
        // RelativeLayout; any other params type would throw ClassCastException.
        RelativeLayout.LayoutParams arrowLayout = (RelativeLayout.LayoutParams) mArrowView.getLayoutParams();
        RelativeLayout.LayoutParams progressLayout = (RelativeLayout.LayoutParams) mProgressView.getLayoutParams();
        LinearLayout.LayoutParams lpUpdate = new LinearLayout.LayoutParams(-2, -2);
        // lpUpdate is built and given a zero top margin but is never attached to a view.
        lpUpdate.topMargin = density.dip2px(0);
        // The params are edited in place; because this runs during construction, before the first
        // layout pass, the new sizes take effect at that layout. The progress view gets a 10dp
        // right margin and the arrow an 8dp one, and both become 18 by 18dp.
        progressLayout.rightMargin = density.dip2px(10);
        arrowLayout.rightMargin = density.dip2px(8);
        progressLayout.width = density.dip2px(18);
        progressLayout.height = density.dip2px(18);
        arrowLayout.width = density.dip2px(18);
        arrowLayout.height = density.dip2px(18);
        // Replaces the progress icon through the field, not the shadowing local.
        this.mProgressView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_pulltorefresh_progress));
        mTitleText.setTextSize(12);
        mLastUpdateText.setTextSize(12);
    }


    /**
     * Each setter overwrites one label on this instance only and returns this, so calls chain, as
     * in setTextPulling(a).setTextRelease(b).
     */
    public CustomClassicsHeader setTextPulling(String textPulling) {
        this.mTextPulling = textPulling;
        return this;
    }

    public CustomClassicsHeader setTextRefreshing(String textRefreshing) {
        this.mTextRefreshing = textRefreshing;
        return this;
    }

    public CustomClassicsHeader setTextLoading(String textLoading) {
        this.mTextLoading = textLoading;
        return this;
    }

    public CustomClassicsHeader setTextRelease(String textRelease) {
        this.mTextRelease = textRelease;
        return this;
    }

    public CustomClassicsHeader setTextFinish(String textFinish) {
        this.mTextFinish = textFinish;
        return this;
    }

    public CustomClassicsHeader setTextFailed(String textFailed) {
        this.mTextFailed = textFailed;
        return this;
    }

    /**
     * Overrides the label that initData filled with the M-d HH:mm time fields.
     */
    public CustomClassicsHeader setTextUpdate(String textUpdate) {
        this.mTextUpdate = textUpdate;
        return this;
    }

    public CustomClassicsHeader setTextSecondary(String textSecondary) {
        this.mTextSecondary = textSecondary;
        return this;
    }
}
