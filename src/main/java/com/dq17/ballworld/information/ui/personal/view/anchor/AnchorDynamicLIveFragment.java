/*
 * Adapts the inherited CommunityPost list for use inside a parent screen: pull-to-refresh is
 * turned off, the floating button is hidden, and the placeholder and backgrounds are restyled. The
 * parent drives it over LiveEventBus channels whose names end in params.getParentHashCode(). A
 * refresh-start event triggers onRefreshData, while load-more start, load-more end and refresh end
 * are posted back with params.getIndex() as the payload. An adapter observer recolors the list on
 * each data change, white when empty and a pale tint otherwise.
 */
package com.dq17.ballworld.information.ui.personal.view.anchor;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.AnchorZoneParams;
import com.yb.ballworld.information.data.CommunityPost;

import java.util.List;

public class AnchorDynamicLIveFragment extends AnchorDynamicFragment{
    /**
     * Reuses the parent's getBundle so the params travel under the same argument key that the
     * inherited setup reads back.
     */
    public static AnchorDynamicLIveFragment newInstance(AnchorZoneParams params) {
        AnchorDynamicLIveFragment fragment = new AnchorDynamicLIveFragment();
        fragment.setArguments(getBundle(params));
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        try {
            // Pull-to-refresh is disabled, so a refresh only starts from the bus event subscribed
            // in bindEvent.
            enableRefresh(false);
            recyclerView.setPadding(0, 0, 0, 0);
            // Makes the placeholder wrap its content, so the empty or error view sizes to its
            // content instead of using its layout height.
            ViewGroup.LayoutParams layoutParams = getPlaceholderView().getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getPlaceholderView().setLayoutParams(layoutParams);
            int padding = (int) getResources().getDimension(R.dimen.dp_40);
            getPlaceholderView().setPadding(getPlaceholderView().getPaddingLeft(), getPlaceholderView().getTop() + padding, getPlaceholderView().getRight(), getPlaceholderView().getBottom());
            // Wrapped on its own so that a missing placeholderLayout view only skips this recolor,
            // and the refresh layout tint below is still applied.
            try {
                getPlaceholderView().findViewById(R.id.placeholderLayout).setBackgroundColor(Color.WHITE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            getSmartRefreshLayout().setBackgroundColor(0xfff8faff);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // The channel name joins the key with the parent hash code, so only fragments given the
        // same parent value receive this refresh request. The Integer payload is ignored.
        LiveEventBus.get("KEY_ANCHOR_REFRESH_START____" + params.getParentHashCode(),  Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                onRefreshData();
            }
        });
        if (null != floatBt) {
            floatBt.setVisibility(View.GONE);
        }
        if (null != releaseAdapter) {
            // Each kind of adapter notification (full change, range change, insert, remove, move)
            // re-runs setRVBG, so the background follows the row count. It is only attached when
            // the adapter already exists at bind time.
            releaseAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    setRVBG();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    super.onItemRangeChanged(positionStart, itemCount);
                    setRVBG();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                    super.onItemRangeChanged(positionStart, itemCount, payload);
                    setRVBG();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    super.onItemRangeInserted(positionStart, itemCount);
                    setRVBG();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    super.onItemRangeRemoved(positionStart, itemCount);
                    setRVBG();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    super.onItemRangeMoved(fromPosition, toPosition, itemCount);
                    setRVBG();
                }

            });
        }
    }

    /**
     * Picks the list background from the adapter's row count. For example, 0 rows or null data
     * gives white (0xffffffff), and 3 rows gives the same pale tint (0xfff8faff) as the refresh
     * layout.
     */
    private void setRVBG() {
        if (null == releaseAdapter || null == recyclerView) {
            return;
        }
        List<CommunityPost> data = releaseAdapter.getData();
        if (null == data || data.size() <= 0) {
            recyclerView.setBackgroundColor(0xffffffff);
        } else {
            recyclerView.setBackgroundColor(0xfff8faff);
        }
    }

    @Override
    protected void onRefreshData() {
        super.onRefreshData();
    }

    @Override
    protected void onLoadMoreData() {
        // Announces the start before calling super, so the parent hears about the load before the
        // request is issued.
        LiveEventBus.get("KEY_ANCHOR_LOAD_MORE_START____" + params.getParentHashCode(),  Integer.class).post(params.getIndex());
        super.onLoadMoreData();
    }

    @Override
    protected void onloadMorefinish() {
        super.onloadMorefinish();
        // Posted after super, so the parent is told only once the base class has handled the end
        // of the load.
        LiveEventBus.get("KEY_ANCHOR_LOAD_MORE_END____" + params.getParentHashCode(),  Integer.class).post(params.getIndex());
    }

    @Override
    protected void onRefreshFinish() {
        super.onRefreshFinish();
        LiveEventBus.get("KEY_ANCHOR_REFRESH_END____" + params.getParentHashCode(),  Integer.class).post(params.getIndex());
    }

    @Override
    protected void onPlayBtClick(BaseQuickAdapter adapter, View view, int position) {
        // Routes a play-button tap to the adapter's normal item-click handler, so it opens the
        // same target as tapping the row. When no listener is set, it does nothing.
        if (null != adapter && null != adapter.getOnItemClickListener()){
            adapter.getOnItemClickListener().onItemClick(adapter, view, position);
        }
    }
}
