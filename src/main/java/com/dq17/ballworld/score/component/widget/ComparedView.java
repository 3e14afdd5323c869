/*
 * A FrameLayout around the layout_compared row that contrasts a left and a right value on one
 * ProgressBar, between a middle caption and two side texts. setData writes the texts, sets the bar
 * maximum to the sum of the values and shows the larger side with the general left or right
 * compared drawable. The drawable is applied tiled, through reflection below API 21.
 */
package com.dq17.ballworld.score.component.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yb.ballworld.score.R;

import java.lang.reflect.Method;

/**
 * Describe：对比分析视图
 */
public class ComparedView extends FrameLayout {

    private ViewHolder mHolder;

    public ComparedView(Context context) {
        this(context, null);
    }

    public ComparedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComparedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        // With a null parent the inflated root loses its layout_ attributes, and addView then
        // applies FrameLayout's default layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_compared, null);
        mHolder = new ViewHolder(view);
        addView(view);
    }

    public void setData(Model model) {
        // A non-null middleText is always preferred; middleSpanText is used only when middleText
        // is null.
        mHolder.middle.setText(model.middleText != null ? model.middleText : model.middleSpanText);
        mHolder.start.setText(model.leftText);
        mHolder.end.setText(model.rightText);
        // A sum of 0 or less would give an empty range, so the bar is set to max 1 with a full
        // secondary layer and no primary progress, and shows the right drawable. Selected states
        // stay as they were.
        if ((model.leftValue + model.rightValue) <= 0) {
            mHolder.progress.setMax(1);
            mHolder.progress.setSecondaryProgress(1);
            mHolder.progress.setProgress(0);
            setProgressDrawable(mHolder.progress, R.drawable.bg_progress_compared_right);
            return;
        }
        // The secondary layer spans the full bar, and the primary shows the larger value. For
        // example, left 5 and right 2 give max 7, the left drawable, progress 5 and only the left
        // text selected. Equal values take the left branch and leave both texts unselected.
        mHolder.progress.setMax(model.leftValue + model.rightValue);
        mHolder.progress.setSecondaryProgress(model.leftValue + model.rightValue);
        if (model.rightValue > model.leftValue) {
            setProgressDrawable(mHolder.progress, R.drawable.bg_progress_compared_right);
            mHolder.progress.setProgress(model.rightValue);
        } else {
            setProgressDrawable(mHolder.progress, R.drawable.bg_progress_compared_left);
            mHolder.progress.setProgress(model.leftValue);
        }
        mHolder.end.setSelected(model.rightValue > model.leftValue);
        mHolder.start.setSelected(model.rightValue < model.leftValue);
    }

    public static class Model {

        public String leftText;
        public String rightText;
        public String middleText;
        public SpannableString middleSpanText;
        public int leftValue;
        public int rightValue;

    }

    /**
     * 设置进度的背景
     *
     * @param resource 背景样式
     */
    public static void setProgressDrawable(ProgressBar bar, int resource) {
        // Tiles the drawable via ProgressBar's private tileify below API 21, and via
        // setProgressDrawableTiled from 21 on.
        Drawable prgDrawable = bar.getResources().getDrawable(resource);
        if (Build.VERSION.SDK_INT < 21) {
            bar.setProgressDrawable(getMethod("tileify", bar, new Object[]{prgDrawable, Boolean.valueOf(false)}));
        } else {
            bar.setProgressDrawableTiled(prgDrawable);
        }

    }

    /**
     * Reflectively calls the declared tileify(Drawable, boolean) on the given bar. On any failure
     * it prints the exception and returns null, which setProgressDrawable passes on.
     */
    private static Drawable getMethod(String methodName, Object p, Object[] o) {
        Drawable returnObj = null;
        try {
            Method method = ProgressBar.class.getDeclaredMethod(methodName, Drawable.class, boolean.class);
            method.setAccessible(true);
            returnObj = (Drawable) method.invoke(p, o);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnObj;
    }

    public class ViewHolder {
        public TextView middle;
        public TextView start;
        public TextView end;
        public ProgressBar progress;

        public ViewHolder(View view) {
            this.middle = view.findViewById(R.id.tv_compared_middle);
            this.start = view.findViewById(R.id.tv_compared_left);
            this.end = view.findViewById(R.id.tv_compared_right);
            this.progress = view.findViewById(R.id.pb_content);
        }

    }
}
