/*
 * Inflates a follow button whose root background, optional icon and SelectorTextView label switch
 * between a followed and a not-followed look. Overriding setSelected keeps the children in step
 * with this view's own flag. sameAttention sets the same look from a status code and also chooses
 * the selected text, which differs for a mutual follow.
 */
package com.yb.ballworld.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.yb.ballworld.baselib.R;

public class FollowLayout1 extends LinearLayout {
    public static final int IS_WHITE_THEME = 1;
    public static final int IS_BLACK_THEME = 2;
    public static final int IS_TRAN_THEME = 3;
    private int currentTheme = IS_WHITE_THEME;
    private SelectorTextView tvFollow;

    public static final int UN_FOLLOW = 1;
    public static final int IS_FOLLOW = 2;
    public static final int SAME_FOLLOW = 3;
    private LinearLayout llRoot;
    ImageView ivFollow;

    public FollowLayout1(Context context) {
        super(context);
        init();
    }

    public FollowLayout1(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FollowLayout1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called by each constructor. The lookups fill llRoot, ivFollow and tvFollow before
     * setTextTheme uses them. Since nothing is selected yet, the result is a visible icon and
     * white text.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_news_follow_layout1, this, true);
        llRoot = findViewById(R.id.ll_root);
        ivFollow = findViewById(R.id.iv_follow);
        tvFollow = findViewById(R.id.tv_follow);
        setTextTheme(currentTheme);
    }

    public void setRootViewBg(int bgId) {
        llRoot.setBackgroundResource(bgId);
    }


    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setTextViewTheme(selected);
        tvFollow.setSelected(selected);
    }

    private void setTextViewTheme(boolean selected) {
        ivFollow.setVisibility(selected ? GONE : VISIBLE);
        tvFollow.setTextColor(selected ? Color.LTGRAY : Color.WHITE);
    }



    /**
     * currentTheme is recorded, but this icon and background are applied for every theme value.
     * Calling setSelected(isSelected()) then restores the icon and text colour for whichever state
     * the view is in.
     */
    public void setTextTheme(int currentTheme) {
        this.currentTheme = currentTheme;
        ivFollow.setImageResource(R.drawable.icon_guanzhu_2);
        llRoot.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_news_follow_theme_white1));
        setSelected(isSelected());
    }

    /**
     * UN_FOLLOW alone gives the unselected look, and every other code, even one outside 1 to 3,
     * gives the selected one. Only SAME_FOLLOW picks the mutual text. The widget's own selected
     * flag is left unchanged, so a later setTextTheme applies that flag over this.
     */
    public void sameAttention(int type) {
        setTextViewTheme(type != UN_FOLLOW);
        llRoot.setSelected(type != UN_FOLLOW);
        tvFollow.setSelectedText(type == SAME_FOLLOW ? BaseCommonConstant.Attention_Each_other : BaseCommonConstant.Had_Attention);
        tvFollow.setUnSelectedText(BaseCommonConstant.Attention);
        tvFollow.setSelected(type != UN_FOLLOW);
    }
}
