/*
 * Load-more footer that restyles SmartRefresh's ClassicsFooter. Each constructor calls initView
 * after super so that the inherited views and fields already exist. initView applies text sizes,
 * progress size, finish duration, padding, status labels from BaseCommonConstant, arrow colour and
 * an up-arrow icon. The two public setters change the footer's "nothing" text and the title
 * colour.
 */
package com.yb.ballworld.common.smartrefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.utils.ViewUtils;

public class CustomClassicsFooter extends ClassicsFooter {
    public CustomClassicsFooter(Context context) {
        super(context);
        // Must run after super, because initView writes to views the parent creates.
        initView();
    }

    public CustomClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CustomClassicsFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setTextSizeTitle(14);
        setDrawableProgressSize(20);
        mFinishDuration = 150;
        mPaddingTop = ViewUtils.dp2px(16);
        mPaddingBottom = ViewUtils.dp2px(16);
        // These labels replace the parent's defaults for the pulling, release and loading states.
        REFRESH_FOOTER_PULLING = BaseCommonConstant.Load_More;
        REFRESH_FOOTER_RELEASE = BaseCommonConstant.Release_Load_More;
        REFRESH_FOOTER_LOADING = BaseCommonConstant.Loading;
        mArrowDrawable.setColor(Color.parseColor("#a5a5a5"));
        mArrowView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_pulltorefresh_arrow_up));
        // This runs after setTextSizeTitle(14) and sets the title to 12.
        mTitleText.setTextSize(12);
    }

    public void setTextNothing(String text) {
        // Stores the text in the inherited field and also shows it right away in the title.
        mTextNothing = text;
        mTitleText.setText(text);
    }

    public void setTextNothingColor(int color) {
        // Only changes the title colour; the stored text is left as it is.
        mTitleText.setTextColor(color);
    }
}
