/*
 * Pull-down header used for loading more, built on ClassicsHeader. Its state labels come from
 * BaseCommonConstant, and both the refreshing and the loading states show the same Loading text.
 * The rest of initData restyles the last-update text and tints the arrow. It also swaps the arrow
 * and progress icons and gives both views an 18dp size with right margins. Constructors call
 * initData after super so that the inherited views exist, and the chained setters let callers
 * replace any single label afterwards.
 */
package com.yb.ballworld.common.smartrefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.yb.ballworld.baselib.R;

/**
 * 经典下拉刷新控件 - 下拉加载更多
 */
public class CustomLoadMoreHeader extends ClassicsHeader {
    public CustomLoadMoreHeader(Context context) {
        super(context);
        initData();
    }

    public CustomLoadMoreHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    public CustomLoadMoreHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
    }

    protected void initData() {
        mTextPulling = BaseCommonConstant.Pull_Down_Load_More;
        // Refreshing and loading share one label, so the user sees no difference between the two
        // states.
        mTextRefreshing = BaseCommonConstant.Loading;
        mTextLoading = BaseCommonConstant.Loading;
        mTextRelease = BaseCommonConstant.Release_Load_More;
        mTextFinish = BaseCommonConstant.Load_Complete;
        mTextFailed = BaseCommonConstant.Load_Fail;
        // Pre_Load_Time fills the last-update label slot.
        mTextUpdate = BaseCommonConstant.Pre_Load_Time;
        mTextSecondary = BaseCommonConstant.Release_Come_In_Second;
        mLastUpdateText.setTextSize(12);
        mLastUpdateText.setTextColor(Color.parseColor("#999999"));
        mArrowDrawable.setColor(Color.parseColor("#a5a5a5"));
        mArrowView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_pulltorefresh_arrow));

        // These locals are the same objects as the fields they shadow, so the layout edits below
        // reach the real views.
        View mArrowView = this.mArrowView;
        TextView mLastUpdateText = this.mLastUpdateText;
        View mProgressView = this.mProgressView;
        LinearLayout mCenterLayout = this.mCenterLayout;
        DensityUtil density = new DensityUtil();
        // The casts require the arrow and progress views to sit in a RelativeLayout; any other
        // params type throws ClassCastException here.
        RelativeLayout.LayoutParams arrowLayout = (RelativeLayout.LayoutParams) mArrowView.getLayoutParams();
        RelativeLayout.LayoutParams progressLayout = (RelativeLayout.LayoutParams) mProgressView.getLayoutParams();
        LinearLayout.LayoutParams lpUpdate = new LinearLayout.LayoutParams(-2, -2);
        // lpUpdate gets a zero top margin but is not attached to any view.
        lpUpdate.topMargin = density.dip2px(0);
        // The params objects are mutated in place during construction, before the first layout, so
        // these values are used when the header is first laid out. The progress view gets a 10dp
        // right margin and the arrow an 8dp one, and both are sized 18 by 18dp.
        progressLayout.rightMargin = density.dip2px(10);
        arrowLayout.rightMargin = density.dip2px(8);
        progressLayout.width = density.dip2px(18);
        progressLayout.height = density.dip2px(18);
        arrowLayout.width = density.dip2px(18);
        arrowLayout.height = density.dip2px(18);
        // Sets the progress icon on the field itself, the same view as the shadowing local.
        this.mProgressView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_pulltorefresh_progress));
        mTitleText.setTextSize(12);
        mLastUpdateText.setTextSize(12);
    }


    /**
     * Each setter overwrites a single label set by initData on this instance and returns this, so
     * calls can chain, for example setTextPulling(a).setTextFinish(b).
     */
    public CustomLoadMoreHeader setTextPulling(String textPulling) {
        this.mTextPulling = textPulling;
        return this;
    }

    public CustomLoadMoreHeader setTextRefreshing(String textRefreshing) {
        this.mTextRefreshing = textRefreshing;
        return this;
    }

    public CustomLoadMoreHeader setTextLoading(String textLoading) {
        this.mTextLoading = textLoading;
        return this;
    }

    public CustomLoadMoreHeader setTextRelease(String textRelease) {
        this.mTextRelease = textRelease;
        return this;
    }

    public CustomLoadMoreHeader setTextFinish(String textFinish) {
        this.mTextFinish = textFinish;
        return this;
    }

    public CustomLoadMoreHeader setTextFailed(String textFailed) {
        this.mTextFailed = textFailed;
        return this;
    }

    /**
     * Replaces the Pre_Load_Time value that initData placed in the update-label slot.
     */
    public CustomLoadMoreHeader setTextUpdate(String textUpdate) {
        this.mTextUpdate = textUpdate;
        return this;
    }

    public CustomLoadMoreHeader setTextSecondary(String textSecondary) {
        this.mTextSecondary = textSecondary;
        return this;
    }
}
