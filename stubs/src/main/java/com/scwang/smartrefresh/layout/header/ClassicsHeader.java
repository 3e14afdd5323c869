// Replaces ClassicsHeader of SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout); a replacement written from the app's calls.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.ArrowDrawable;
import com.scwang.smartrefresh.layout.internal.PaintDrawable;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Header with a title, a last-update line (mTextUpdate is its SimpleDateFormat pattern unless a
 * time format is set) and an arrow / spinning progress icon left of the texts.
 */
public class ClassicsHeader extends RelativeLayout implements RefreshHeader {
    protected String mTextPulling = "下拉可以刷新", mTextRefreshing = "正在刷新...", mTextLoading = "正在加载...",
            mTextRelease = "释放立即刷新", mTextFinish = "刷新完成", mTextFailed = "刷新失败",
            mTextUpdate = "'上次更新' M-d HH:mm", mTextSecondary = "释放进入二楼";
    protected TextView mTitleText, mLastUpdateText;
    protected ImageView mArrowView, mProgressView;
    protected LinearLayout mCenterLayout;
    protected PaintDrawable mArrowDrawable = new ArrowDrawable(false), mProgressDrawable = new ArrowDrawable(true);
    protected int mFinishDuration = 500;
    protected DateFormat mLastUpdateFormat;
    protected Date mLastTime;
    protected boolean mEnableLastTime = true;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Custom srl XML attributes are ignored here, while the library's ClassicsHeader reads them.
     * It also loads the saved last update time from SharedPreferences at construction; this stub
     * starts with an empty last-update line.
     */
    public ClassicsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMinimumHeight(DensityUtil.dp2px(60));
        mCenterLayout = new LinearLayout(context);
        mCenterLayout.setId(View.generateViewId());
        mCenterLayout.setOrientation(LinearLayout.VERTICAL);
        mCenterLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        mTitleText = new TextView(context);
        mTitleText.setTextSize(16);
        mTitleText.setTextColor(0xff666666);
        mTitleText.setText(mTextPulling);
        mLastUpdateText = new TextView(context);
        mLastUpdateText.setTextSize(12);
        mLastUpdateText.setTextColor(0xff7c7c7c);
        mCenterLayout.addView(mTitleText);
        mCenterLayout.addView(mLastUpdateText);
        LayoutParams lp = new LayoutParams(-2, -2);
        lp.addRule(CENTER_IN_PARENT);
        addView(mCenterLayout, lp);
        mArrowView = icon(context, mArrowDrawable);
        mProgressView = icon(context, mProgressDrawable);
        mProgressView.setVisibility(GONE);
        int p = DensityUtil.dp2px(20);
        setPadding(0, p, 0, p);
    }

    private ImageView icon(Context c, PaintDrawable d) {
        ImageView v = new ImageView(c);
        v.setImageDrawable(d);
        int s = DensityUtil.dp2px(20);
        LayoutParams lp = new LayoutParams(s, s);
        lp.addRule(CENTER_VERTICAL);
        lp.addRule(LEFT_OF, mCenterLayout.getId());
        lp.rightMargin = DensityUtil.dp2px(20);
        addView(v, lp);
        return v;
    }

    @Override
    public View getView() {
        return this;
    }

    public ClassicsHeader setEnableLastTime(boolean enable) {
        mEnableLastTime = enable;
        mLastUpdateText.setVisibility(enable ? VISIBLE : GONE);
        return this;
    }

    public ClassicsHeader setTimeFormat(DateFormat format) {
        mLastUpdateFormat = format;
        return setLastUpdateTime(mLastTime);
    }

    /**
     * The time is kept only in this view instance. The library's ClassicsHeader also writes it to
     * SharedPreferences, so it survives a restart; here it is lost once the view goes away.
     */
    public ClassicsHeader setLastUpdateTime(Date time) {
        mLastTime = time;
        if (time != null) {
            DateFormat f = mLastUpdateFormat != null ? mLastUpdateFormat : new SimpleDateFormat(mTextUpdate, Locale.getDefault());
            mLastUpdateText.setText(f.format(time));
        }
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        boolean busy = newState == RefreshState.Refreshing || newState == RefreshState.Loading;
        mArrowView.setVisibility(busy || newState == RefreshState.RefreshFinish ? GONE : VISIBLE);
        mProgressView.setVisibility(busy ? VISIBLE : GONE);
        if (busy) {
            RotateAnimation a = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
            a.setDuration(800);
            a.setRepeatCount(Animation.INFINITE);
            a.setInterpolator(new LinearInterpolator());
            mProgressView.startAnimation(a);
        } else mProgressView.clearAnimation();
        switch (newState) {
            case None:
            case PullDownToRefresh:
                mTitleText.setText(mTextPulling);
                mArrowView.setRotation(0);
                break;
            case ReleaseToRefresh:
                mTitleText.setText(mTextRelease);
                mArrowView.setRotation(180);
                break;
            case Refreshing:
                mTitleText.setText(mTextRefreshing);
                break;
            case Loading:
                mTitleText.setText(mTextLoading);
                break;
            default:
        }
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        mTitleText.setText(success ? mTextFinish : mTextFailed);
        if (success) setLastUpdateTime(new Date());
        return mFinishDuration;
    }
}
