/*
 * A three-column grid of single-choice filter items, filled from
 * CommonFilterView.getPlayData(true). A tap on an item other than the current one clears the
 * previous item's flag and toggles the tapped one. It then records the tapped item's league id and
 * calls the listener with needRefresh set to true. The view never hides itself: callers use show
 * and dismiss. getCurrentSelect turns the recorded id into an int through StringParser.
 */
package com.dq17.ballworld.material.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.material.model.entity.MaterialFilter;
import com.dq17.ballworld.material.view.ui.adapter.MaterialFilterAdapter;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.utils.ScreenUtils;
import com.yb.ballworld.information.R;
import com.yb.ballworld.material.widget.GridSpaceItemDecoration;

import java.util.List;

/**
 * 描述：   自动配单分区顶部
 */

public class MaterialZoneFilterView extends FrameLayout {
    protected int screenWidth;
    protected float dp_1;
    protected MaterialFilterAdapter filterAdapter;
    protected RecyclerView recyclerView;
    protected OnDismissListener listener;
    protected ViewGroup containerView;
    /**
     * Starts at 0, so item 0 counts as the current choice, and tapping it first does nothing.
     */
    protected int lastPosition = 0;

    public MaterialZoneFilterView(@NonNull Context context) {
        super(context);
        init(context);
        bindEvent();
    }

    public MaterialZoneFilterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
        bindEvent();
    }

    public MaterialZoneFilterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        bindEvent();
    }

    /**
     * Holds no id until the first accepted tap.
     */
    protected String lastSelectedId;

    protected void init(Context context) {
        screenWidth = ScreenUtils.getScreenWidth(context);
        dp_1 = getResources().getDimension(R.dimen.dp_1);
        // The layout is inflated with attachToRoot set to false, so containerView is the layout's
        // own root. It is then added as this view's single child.
        containerView = (ViewGroup) LayoutInflater.from(context)
                .inflate(R.layout.material_zone_filter_layout, this, false);
        addView(containerView);
        recyclerView = findViewById(R.id.rv_sub_tab);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        filterAdapter = new MaterialFilterAdapter(R.layout.item_material_sub_tab_layout4);
        recyclerView.setAdapter(filterAdapter);
        // The gap is 20 dp. The edge value p is (screenWidth - 360 dp) / 2. For example, with
        // screenWidth 1440 and dp_1 at 3.0, p = (1440 - 1080) / 2 = 180.
        int spaceW = (int) (20 * this.dp_1);
        int p = (int) ((screenWidth - (336 * dp_1 + 24 * dp_1)) / 2);
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(3, spaceW, p));
        filterAdapter.setNewData(CommonFilterView.getPlayData(true));
    }

    protected void bindEvent() {
        filterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    List<MaterialFilter> listData = filterAdapter.getData();
                    MaterialFilter filter = listData.get(position);
                    // Repeated taps on the current item are ignored, so no refresh is triggered.
                    if (position != lastPosition) {
                        // The bounds check skips the clearing step if the data has shrunk since
                        // lastPosition was stored.
                        if (lastPosition >= 0 && lastPosition < listData.size()) {
                            MaterialFilter lastFilter = listData.get(lastPosition);
                            if (lastFilter != null)
                                lastFilter.setSelected(false);
                        }
                        // The flag is toggled rather than set to true. An item that was already
                        // flagged, such as one preselected in the data, becomes unselected.
                        filter.setSelected(!filter.isSelected());
                        filterAdapter.notifyDataSetChanged();
                        lastPosition = position;
                        lastSelectedId = filter.getLeagueId();
                        if (listener != null)
                            listener.onDismiss(true);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void show() {
        setVisibility(VISIBLE);
    }


    public void dismiss() {
        setVisibility(GONE);
    }


    public void setListener(OnDismissListener listener) {
        this.listener = listener;
    }


    public int getCurrentSelect() {
        return StringParser.toInt(lastSelectedId);
    }

    public interface OnDismissListener {
        void onDismiss(boolean needRefresh);
    }
}
