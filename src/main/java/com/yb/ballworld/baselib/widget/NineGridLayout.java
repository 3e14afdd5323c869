/*
 * An abstract ViewGroup base for a grid of images, at most three columns of cells. Subclasses
 * supply how one image or a single large image is shown and what a tap on an image does. onLayout
 * works out the cell width from the width it is given, and the first layout also calls
 * notifyDataSetChanged.
 */
package com.yb.ballworld.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

public abstract class NineGridLayout extends ViewGroup {
    protected Context mContext;

    private static final int MAX_COUNT = 9;
    private static final float DEFUALT_SPACING = 3f;

    private float mSpacing = DEFUALT_SPACING;
    private int mColumns;
    private int mRows;

    private int mTotalWidth;
    private int mSingleWidth;

    private boolean mIsShowAll = false;
    private boolean mIsFirst = true;

    /**
     * These are subclass hooks. The single-image form also receives the parent width, so the
     * subclass can size that one image.
     */
    protected abstract void displayImage(RatioImageView imageView, String url);
    protected abstract boolean displayOneImage(final RatioImageView imageView, String url, final int parentWidth);
    protected abstract void onClickImage(int i, String url, List<String> urlList);
    private List<NineGridItem> mDataList = new ArrayList<>();

    public NineGridLayout(Context context){
        super(context);
    }

    public NineGridLayout(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    private void init(Context context){
        mContext = context;
        if(getListSize(mDataList) == 0){
            setVisibility(GONE);
        }
    }

    /**
     * Returns 0 for both a null list and an empty one.
     */
    private int getListSize(List<NineGridItem> list){
        if(list == null || list.size() == 0){
            return 0;
        }
        return list.size();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mTotalWidth = r - l;
        // Two gaps are shared by three cells. For example, a width of 300 px with spacing 3 gives
        // (300 − 6) / 3 = 98 px per cell.
        mSingleWidth = (int) ((mTotalWidth - mSpacing * 2) / 3);

        // Only the first layout pass triggers notifyDataSetChanged, and only after mTotalWidth and
        // mSingleWidth have been set.
        if(mIsFirst){
            notifyDataSetChanged();
            mIsFirst = false;
        }
    }

    public void notifyDataSetChanged(){
        // The task runs on this view's message queue, after the current layout pass.
        post(new TimerTask() {
            @Override
            public void run() {
            }
        });
    }

    public void setSpacing(float spacing) {
        mSpacing = spacing;
    }

    public void setIsShowAll(boolean isShowAll){
        mIsShowAll = isShowAll;
    }

    public void bindData(List<NineGridItem> list) {

    }

}
