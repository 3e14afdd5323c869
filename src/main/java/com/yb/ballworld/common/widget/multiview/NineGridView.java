/*
 * Lays out up to nine image views in a grid and loads their thumbnails. setAdapter creates one
 * child per picture, capped at nine, and hides the view when there are none. onMeasure picks the
 * columns and the cell size from the child count. onLayout places the children and loads each
 * image through the static ImageLoader, or through Glide when none was set.
 */
package com.yb.ballworld.common.widget.multiview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Up to nine pictures in a grid: one picture fills the width at 2:1, four are laid 2x2, others
 * in rows of three, with a small gap. Pictures are shown by the app-wide ImageLoader (Glide when
 * none is set); a tap goes to the adapter.
 */
public class NineGridView extends ViewGroup {
    /**
     * Static, so one setImageLoader call serves every grid.
     */
    private static ImageLoader imageLoader;
    private final int gap;
    private NineGridViewClickAdapter adapter;
    private int columns;
    private int cell;

    public interface ImageLoader {
        void onDisplayImage(Context context, ImageView imageView, String imgUrl, int realWidth, int realHeight);

        Bitmap getCacheImage(String url);
    }

    public static void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 3dp in pixels, used between cells in both directions.
        gap = (int) (3 * context.getResources().getDisplayMetrics().density);
    }

    public void setAdapter(NineGridViewClickAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        List<ImageInfo> list = adapter == null ? null : adapter.getImageInfo();
        int count = list == null ? 0 : Math.min(9, list.size());
        for (int i = 0; i < count; i++) {
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final int index = i;
            // The listener captures index and list, so a tap reports the position and the list
            // from this setAdapter call.
            iv.setOnClickListener(v -> adapter.onImageItemClick(getContext(), this, index, list));
            addView(iv);
        }
        setVisibility(count == 0 ? GONE : VISIBLE);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        int height = 0;
        if (count == 1) {
            columns = 1;
            // A single picture takes the full inner width and half of it in height, e.g. 600 px
            // wide gives 600 x 300.
            cell = width;
            height = width / 2;
        } else if (count > 1) {
            // Two and four pictures use two columns and the other counts use three. The cell size
            // is always a third of the width minus two gaps: with a 6 px gap, (600 - 12) / 3 =
            // 196. Five pictures in three columns need two rows, so the grid is 2 * 196 + 6 = 398
            // px high.
            columns = count == 4 || count == 2 ? 2 : 3;
            cell = (width - gap * 2) / 3;
            int rows = (count + columns - 1) / columns;
            height = rows * cell + (rows - 1) * gap;
        }
        for (int i = 0; i < count; i++) {
            int h = count == 1 ? height : cell;
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        List<ImageInfo> list = adapter == null ? null : adapter.getImageInfo();
        for (int i = 0; i < getChildCount(); i++) {
            ImageView child = (ImageView) getChildAt(i);
            int left = getPaddingLeft() + (i % columns) * (cell + gap);
            int top = getPaddingTop() + (i / columns) * (cell + gap);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            // The tag holds the ImageInfo already loaded into a child. Repeated layouts therefore
            // reload a child only when its item in the adapter's list has changed.
            if (list != null && i < list.size() && child.getTag() != list.get(i)) {
                child.setTag(list.get(i));
                String url = list.get(i).getThumbnailUrl();
                if (imageLoader != null) {
                    imageLoader.onDisplayImage(getContext(), child, url, child.getMeasuredWidth(), child.getMeasuredHeight());
                } else {
                    Glide.with(getContext()).load(url).into(child);
                }
            }
        }
    }
}
