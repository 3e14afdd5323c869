/*
 * Pager adapter that shows one zoomable image per URL and forwards taps and long presses with the
 * page position. Each page loads its image through ImgLoadUtil.loadOrigin and follows download
 * progress through a ProgressManager listener registered under the same URL, hiding the progress
 * circle when the load finishes or fails. A placeholder retry runs the same load again for that
 * page. The adapter keeps its own copy of the URLs, so later changes to the caller's list do not
 * affect it.
 */
package com.dq17.ballworld.information.ui.detail;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.OnOutsidePhotoTapListener;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.glide.progress.CircleProgressView;
import com.yb.ballworld.common.glide.progress.ProgressInfo;
import com.yb.ballworld.common.glide.progress.ProgressListener;
import com.yb.ballworld.common.glide.progress.ProgressManager;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.information.R;

import java.util.ArrayList;
import java.util.List;

public class ImagesAdapter extends PagerAdapter {
    private List<String> imagesList = new ArrayList<>();
    /**
     * Stored for callers only; nothing in the adapter reads it.
     */
    private int sltPosition = 0;
    private OnLongClickListener onLongClickListener;
    private OnClickListener onClickListener;
    private LayoutInflater inflater;
    private Activity mActivity;

    public ImagesAdapter(List<String> list, LayoutInflater inflater, Activity activity) {
        // A null or empty list leaves the adapter with zero pages rather than failing.
        if (null != list && list.size() > 0) {
            imagesList.addAll(list);
        }
        this.inflater = inflater;
        mActivity = activity;
    }

    public interface OnLongClickListener {
        void onLongClick(View v, int position);
    }

    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

    public interface OnClickListener {
        void onClick(View v, int position);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getCount() {
        return imagesList.size();
    }

    public int getSltPosition() {
        return sltPosition;
    }

    public void setSltPosition(int sltPosition) {
        this.sltPosition = sltPosition;
    }

    public String getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        return imagesList.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated without a parent and added to the container below; the same view is returned as
        // the page key that isViewFromObject compares.
        View view = inflater.inflate(R.layout.item_infor_img, null);
        CircleProgressView circleProgressView = view.findViewById(R.id.circleProgressView);
        PhotoView photoView = view.findViewById(R.id.photoView);
        PlaceholderView placeHolder = view.findViewById(R.id.placeHolder);
        placeHolder.setBackgroundColor(inflater.getContext().getResources().getColor(R.color.transparent));
        //预览大图的遮罩背景设为透明
        placeHolder.getChildAt(0).setBackgroundColor(inflater.getContext().getResources().getColor(R.color.transparent));
        placeHolder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries the same position, which registers a new progress listener and restarts
                // the load.
                loadImage(inflater.getContext(), position, placeHolder, photoView, circleProgressView);
            }
        });

        loadImage(inflater.getContext(), position, placeHolder, photoView, circleProgressView);
        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (null != onLongClickListener) {
                    onLongClickListener.onLongClick(v, position);
                }
                // Returns true even with no listener set, so a long press is always consumed.
                return true;
            }
        });
        photoView.setOnOutsidePhotoTapListener(new OnOutsidePhotoTapListener() {
            @Override
            public void onOutsidePhotoTap(ImageView imageView) {
                if (null != onClickListener) {
                    // Passes the page's root view, while a tap on the photo below passes the
                    // tapped ImageView, because that callback's parameter shadows the outer view.
                    onClickListener.onClick(view, position);
                }
            }
        });
        photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                if (null != onClickListener) {
                    onClickListener.onClick(view, position);
                }
            }
        });
        container.addView(view);
        return view;
    }


    /**
     * 加载大图
     */
    private void loadImage(Context context, int position, PlaceholderView placeHolder, PhotoView photoView, CircleProgressView circleProgressView) {
        String url = imagesList.get(position);
        // The listener is registered before the load starts, so progress for this URL is reported
        // from the first byte.
        ProgressManager.getInstance().addResponseListener(url, new ProgressListener() {
            @Override
            public void onProgress(ProgressInfo progressInfo) {
                // Progress can arrive after the screen is closing, so the views are left alone
                // then.
                if (mActivity.isFinishing()) {//页面关闭 不处理
                    return;
                }
                circleProgressView.setProgress(progressInfo.getPercent());
                // A finished load, or an eachBytes value of -1, hides the circle and enables the
                // photo view.
                if (progressInfo.isFinish() || progressInfo.getEachBytes() == -1) {
                    circleProgressView.setVisibility(View.GONE);
                    photoView.setEnabled(true);
                    return;
                }
                // A percent of 100 or more hides the circle even before the finish flag arrives;
                // any other value keeps it visible.
                if (progressInfo.getPercent() >= 100) {
                    circleProgressView.setVisibility(View.GONE);
                    return;
                }

                circleProgressView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(long id, Exception e) {
                if (mActivity.isFinishing()) {//页面关闭 不处理
                    return;
                }
                circleProgressView.setVisibility(View.GONE);
                photoView.setEnabled(true);
            }
        });
        ImgLoadUtil.loadOrigin(context, url, photoView);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the returned page view; the index fallback only runs when the key is not a View.
        if (object != null && object instanceof View) {
            container.removeView((View) object);
        } else {
            container.removeViewAt(position);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
