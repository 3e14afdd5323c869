// Replaces ClassicsFooter of SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout); a replacement written from the app's calls.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.ArrowDrawable;
import com.scwang.smartrefresh.layout.internal.PaintDrawable;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/** Footer with a centred title and an arrow / spinning progress icon left of it. */
public class ClassicsFooter extends RelativeLayout implements RefreshFooter {
    protected String REFRESH_FOOTER_PULLING = "上拉加载更多", REFRESH_FOOTER_RELEASE = "释放立即加载",
            REFRESH_FOOTER_LOADING = "正在加载...", REFRESH_FOOTER_REFRESHING = "正在刷新...",
            REFRESH_FOOTER_FINISH = "加载完成", REFRESH_FOOTER_FAILED = "加载失败";
    protected String mTextNothing = "没有更多数据了";
    protected TextView mTitleText;
    protected ImageView mArrowView, mProgressView;
    protected PaintDrawable mArrowDrawable = new ArrowDrawable(false), mProgressDrawable = new ArrowDrawable(true);
    protected int mFinishDuration = 500;
    protected int mPaddingTop = DensityUtil.dp2px(20), mPaddingBottom = DensityUtil.dp2px(20);
    protected boolean mNoMoreData;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only the standard view attributes reach the super constructor; the library's ClassicsFooter
     * also reads its own srl XML attributes (texts, colours, sizes, finish duration), which this
     * stub ignores, so such settings in a layout file have no effect here.
     */
    public ClassicsFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTitleText = new TextView(context);
        mTitleText.setId(View.generateViewId());
        mTitleText.setTextSize(16);
        mTitleText.setTextColor(0xff666666);
        mTitleText.setText(REFRESH_FOOTER_PULLING);
        LayoutParams lp = new LayoutParams(-2, -2);
        lp.addRule(CENTER_IN_PARENT);
        addView(mTitleText, lp);
        mArrowView = icon(context, mArrowDrawable);
        mArrowView.setRotation(180);
        mProgressView = icon(context, mProgressDrawable);
        mProgressView.setVisibility(GONE);
    }

    private ImageView icon(Context c, PaintDrawable d) {
        ImageView v = new ImageView(c);
        v.setImageDrawable(d);
        int s = DensityUtil.dp2px(20);
        LayoutParams lp = new LayoutParams(s, s);
        lp.addRule(CENTER_VERTICAL);
        lp.addRule(LEFT_OF, mTitleText.getId());
        lp.rightMargin = DensityUtil.dp2px(20);
        addView(v, lp);
        return v;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getPaddingTop() != mPaddingTop || getPaddingBottom() != mPaddingBottom)
            setPadding(getPaddingLeft(), mPaddingTop, getPaddingRight(), mPaddingBottom);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public View getView() {
        return this;
    }

    public ClassicsFooter setTextSizeTitle(float sp) {
        mTitleText.setTextSize(sp);
        return this;
    }

    public ClassicsFooter setDrawableProgressSize(float dp) {
        ViewGroup.LayoutParams lp = mProgressView.getLayoutParams();
        lp.width = lp.height = DensityUtil.dp2px(dp);
        mProgressView.setLayoutParams(lp);
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        boolean busy = !mNoMoreData && newState == RefreshState.Loading;
        mArrowView.setVisibility(mNoMoreData || busy ? GONE : VISIBLE);
        mProgressView.setVisibility(busy ? VISIBLE : GONE);
        if (busy) {
            RotateAnimation a = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
            a.setDuration(800);
            a.setRepeatCount(Animation.INFINITE);
            a.setInterpolator(new LinearInterpolator());
            mProgressView.startAnimation(a);
        } else mProgressView.clearAnimation();
        if (mNoMoreData) return;
        switch (newState) {
            case None:
            case PullUpToLoad:
                mTitleText.setText(REFRESH_FOOTER_PULLING);
                mArrowView.setRotation(180);
                break;
            case ReleaseToLoad:
                mTitleText.setText(REFRESH_FOOTER_RELEASE);
                mArrowView.setRotation(0);
                break;
            case Loading:
                mTitleText.setText(REFRESH_FOOTER_LOADING);
                break;
            case Refreshing:
                mTitleText.setText(REFRESH_FOOTER_REFRESHING);
                break;
            default:
        }
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        if (mNoMoreData) return 0;
        mTitleText.setText(success ? REFRESH_FOOTER_FINISH : REFRESH_FOOTER_FAILED);
        return mFinishDuration;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            mTitleText.setText(noMoreData ? mTextNothing : REFRESH_FOOTER_PULLING);
            mArrowView.setVisibility(noMoreData ? GONE : VISIBLE);
            mProgressView.clearAnimation();
            mProgressView.setVisibility(GONE);
        }
        return true;
    }
}
