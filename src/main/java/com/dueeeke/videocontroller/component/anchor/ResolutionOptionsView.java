/*
 * Resolution picker shown over the live player as a three-column grid, with a close button in
 * portrait and a right-hand side panel in landscape. The host fills the list with
 * setResolutionList, marks the current entry with setSelectResolution or setCurrentDefinition, and
 * receives taps on unselected entries through OnDefinitionClickListener. The adapter is given
 * resolutionList at construction, and each change to the list or to the selection flags is
 * followed by notifyDataSetChanged. The player controller supplies the ControlWrapper through
 * attach; showResolutionOptions and setCurrentDefinition use it when present.
 */
package com.dueeeke.videocontroller.component.anchor;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.R;

import com.dueeeke.videocontroller.ControllerResolution;
import com.dueeeke.videocontroller.ResolutionRcvAdapter;
import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播分辨率选择界面
 */

public class ResolutionOptionsView extends FrameLayout implements IControlComponent {

    private RelativeLayout resolutionOptionsRl;
    private RecyclerView containerRcv;
    private ImageView closeIv;
    private ResolutionRcvAdapter rcvAdapter;
    private List<ControllerResolution> resolutionList;

    public ResolutionOptionsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        resolutionList = new ArrayList<>();
        init();
    }

    public ResolutionOptionsView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Null is ignored and keeps the current entries.
     */
    public void setResolutionList(List<ControllerResolution> resolutions) {
        if (resolutions == null) return;

        // Replaces the current entries, so calling this again does not add duplicates.
        resolutionList.clear();
        resolutionList.addAll(resolutions);
        if (rcvAdapter != null) {
            rcvAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears every flag, then sets it on each entry whose name matches; with no match nothing is
     * selected. Empty or null names are ignored and the flags stay as they were.
     */
    public void setSelectResolution(String name) {
        if (TextUtils.isEmpty(name)) return;

        for (ControllerResolution resolution : resolutionList) {
            resolution.setSelectStatus(false);
            if (name.equals(resolution.getName())) {
                resolution.setSelectStatus(true);
            }
        }

        if (rcvAdapter != null) {
            rcvAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Showing brings the view to the front, makes both it and the inner panel visible, and calls
     * hideInner on the wrapper if one is attached. Hiding only sets the inner panel GONE; the
     * outer view keeps its visibility.
     */
    public void showResolutionOptions(boolean isShow) {
        if (isShow) {
            bringToFront();
            setVisibility(View.VISIBLE);
            resolutionOptionsRl.setVisibility(View.VISIBLE);
            if (mControlWrapper != null) {
                mControlWrapper.hideInner();
            }
        } else {
            resolutionOptionsRl.setVisibility(View.GONE);
        }
    }

    private ControlWrapper mControlWrapper;

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    /**
     * Portrait fills the parent and shows the close button; landscape pins a 300dp-wide panel to
     * the end edge and hides the close button. Reverse landscape and other orientations keep the
     * previous layout.
     */
    @Override
    public void adjustView(int newOrientation, int reqOrientation) {
        if (newOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {//竖屏铺满并显示关闭按钮
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            resolutionOptionsRl.setLayoutParams(layoutParams);
            closeIv.setVisibility(View.VISIBLE);
        } else if (newOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {//横屏靠右显示，宽度300dp
            int width = (int) getResources().getDimension(R.dimen.dp_300);//换算px
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.END;
            resolutionOptionsRl.setLayoutParams(layoutParams);

            closeIv.setVisibility(View.GONE);
        }
    }

    public interface OnDefinitionClickListener {
        boolean onChangeDefinition(String definition);
    }

    private OnDefinitionClickListener definitionListener;

    public void setOnDefinitionClickListener(OnDefinitionClickListener listener) {
        this.definitionListener = listener;
    }

    private FrameLayout rootLayout;

    /**
     * Starts GONE. Tapping the close button or the root layout hides the whole view, not only the
     * inner panel.
     */
    private void init() {
        setVisibility(View.GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_anchor_controller_resolution, this, true);

        containerRcv = (RecyclerView) findViewById(R.id.rcv_controller_resolution_container);
        closeIv = (ImageView) findViewById(R.id.iv_controller_close);
        resolutionOptionsRl = (RelativeLayout) findViewById(R.id.rl_controller_resolution_options);
        rootLayout = (FrameLayout) findViewById(R.id.fl_controller_root);

        initRecyclerView();

        closeIv.setOnClickListener(view -> setVisibility(View.GONE));
        rootLayout.setOnClickListener(view -> setVisibility(View.GONE));
    }

    private void initRecyclerView() {
        GridSpaceItemDecoration decoration;

        rcvAdapter = new ResolutionRcvAdapter(getContext(), resolutionList);
        containerRcv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        containerRcv.setAdapter(rcvAdapter);

        decoration = new GridSpaceItemDecoration(3, (int) dp2px(16), (int) dp2px(16));
        containerRcv.addItemDecoration(decoration);

        // Ignores positions past the end of the list and taps on the already selected entry, so
        // the listener only hears about real changes; it receives the entry's name. The selection
        // flags are not changed here.
        rcvAdapter.setOnResolutionItemClickListener(position -> {
            if (definitionListener != null && resolutionList != null && resolutionList.size() > position) {

                ControllerResolution entity = resolutionList.get(position);
                if (entity != null && !entity.isSelectStatus()) {
                    definitionListener.onChangeDefinition(entity.getName());
                }
            }
        });
    }

    /**
     * Adds 0.5 so the int cast in the caller rounds to the nearest pixel: 16dp at density 2.75
     * gives 44.5, which is cast to 44.
     */
    private float dp2px(float value) {
        float density = getResources().getDisplayMetrics().density;
        return value * density + 0.5f;
    }

    /**
     * 设置当前清晰度，并清除其他清晰度的选中状态
     */
    public void setCurrentDefinition(String name) {
        if (TextUtils.isEmpty(name)) return;
        if (resolutionList != null) {
            // Null entries are skipped. Each match also reports the name to the wrapper's
            // observable when one is attached; if no entry matches, all entries are deselected and
            // nothing is reported.
            for (ControllerResolution resolution : resolutionList) {
                if (resolution != null) {
                    boolean isSelect = name.equals(resolution.getName());
                    resolution.setSelectStatus(isSelect);
                    if (isSelect) {
                        if(mControlWrapper != null && mControlWrapper.getObservable() != null){
                            mControlWrapper.getObservable().onDefinitionChange(name);
                        }
                    }
                }
            }

            if (rcvAdapter != null) {
                rcvAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Error or idle hides the whole picker; other states leave it alone.
        switch (playState) {
            case VideoView.STATE_ERROR:
            case VideoView.STATE_IDLE:
                setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void show(Animation anim) {

    }

    @Override
    public void hide(Animation anim) {

    }

    /**
     * Spaces grid items so that every column gap equals mColumnSpacing while the outer edges get
     * none, and every row after the first gets mRowSpacing above it.
     */
    private static class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int mSpanCount;
        private int mRowSpacing;
        private int mColumnSpacing;

        private GridSpaceItemDecoration(int spanCount, int rowSpacing, int columnSpacing) {
            this.mSpanCount = spanCount;
            this.mRowSpacing = rowSpacing;
            this.mColumnSpacing = columnSpacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            int column = position % mSpanCount;

            // Each item splits one gap between its left and right sides. With 3 columns and
            // spacing 44, column 0 gets left 0 and right 30, column 1 gets 14 and 15, and column 2
            // gets 29 and 0, so both inner gaps add up to 44.
            outRect.left = mColumnSpacing * column / mSpanCount;
            outRect.right = mColumnSpacing - (column + 1) * mColumnSpacing / mSpanCount;

            if (position >= mSpanCount) {
                outRect.top = mRowSpacing;
            }
        }

    }
}
