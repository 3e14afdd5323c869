/*
 * Lays items out one per page with a PagerSnapHelper and turns scroll states into page events for
 * an OnViewPagerListener. The first attached child triggers onInitComplete, and detached children
 * report onPageRelease. A drag that settles on a different page reports onPageSelected, then
 * queues a download of the next item's video in the PreloadManager.
 */
package com.dq17.ballworld.micro_video.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.micro_video.bean.MicroVideo;
import com.dq17.ballworld.micro_video.cache.PreloadManager;

/**
 * One full-screen page per item: snaps to pages, reports pages that settle or leave, and
 * preloads the video after the selected one.
 */
public class PagerLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnViewPagerListener listener;
    private PreloadManager preloadManager;
    private RecyclerView recyclerView;
    /**
     * Holds the last scroll delta on either axis; its sign is the direction that onPageRelease
     * reports.
     */
    private int drift;
    /**
     * Holds the snapped position when the current drag began, or -1 while no drag is tracked.
     */
    private int dragStart = -1;
    private boolean init;

    public PagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.listener = listener;
    }

    public void setPreloadManager(PreloadManager preloadManager) {
        this.preloadManager = preloadManager;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        snapHelper.attachToRecyclerView(view);
        // Removing first keeps a re-attach from registering this listener twice.
        view.removeOnChildAttachStateChangeListener(this);
        view.addOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        // init is never reset, so this fires once per manager, for the first child attached.
        if (!init && listener != null) {
            init = true;
            listener.onInitComplete(view);
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        // A delta of 0 or more counts as forward, e.g. dy = 120 gives isNext true and dy = -120
        // gives false.
        if (listener != null) listener.onPageRelease(drift >= 0, getPosition(view), view);
    }

    @Override
    public void onScrollStateChanged(int state) {
        View view = snapHelper.findSnapView(this);
        if (view == null) return;
        int position = getPosition(view);
        // Only the first DRAGGING report of a gesture records the start.
        if (state == RecyclerView.SCROLL_STATE_DRAGGING && dragStart < 0) {
            dragStart = position;
        } else if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // a page that snaps back to where the drag began is not selected again
            if (position != dragStart && listener != null) {
                listener.onPageSelected(position, position == getItemCount() - 1, view);
                preload(position + 1);
            }
            // A scroll that never passes through DRAGGING leaves dragStart at -1, so it selects
            // whatever page it settles on.
            dragStart = -1;
        }
    }

    private void preload(int position) {
        if (preloadManager == null || recyclerView == null
                || !(recyclerView.getAdapter() instanceof BaseQuickAdapter)) return;
        Object item = ((BaseQuickAdapter) recyclerView.getAdapter()).getItem(position);
        // The instanceof test skips a null item or one that is not a MicroVideo.
        if (item instanceof MicroVideo) preloadManager.addPreloadTask(((MicroVideo) item).getPlayUrl());
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }
}
