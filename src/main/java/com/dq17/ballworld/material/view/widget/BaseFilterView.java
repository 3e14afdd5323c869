/*
 * Builds a full-size dimmed overlay holding one grid of filter tabs; subclasses supply the tabs,
 * the column count and the current selection. The constructor runs init and then bindEvent, so
 * getColumnCount and getDefaultData are called during the super constructor, before any subclass
 * field is initialised. Each tab carries two flags: selected is what the grid shows, and
 * lastSelected is what onSelectorChange commits. Overriding onSelectorChange changes when that
 * commit happens.
 */
package com.dq17.ballworld.material.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dq17.ballworld.material.model.entity.MaterialFilter;
import com.dq17.ballworld.material.view.ui.adapter.MaterialFilterAdapter;
import com.yb.ballworld.common.utils.ScreenUtils;
import com.yb.ballworld.information.R;

import java.util.List;

/**
 * Filter overlay over a dimmed backdrop: a grid of main tabs (getDefaultData), one selected at a
 * time. A tap on a tab calls onSelectorChange, which by default commits it and reports
 * onDismiss(true); a tap on the backdrop reports onDismiss(false).
 */
public abstract class BaseFilterView extends FrameLayout {
    protected int screenWidth;
    protected float dp_1;
    protected ViewGroup containerView;
    protected RecyclerView recyclerView;
    protected MaterialFilterAdapter filterAdapter;
    protected OnDismissListener listener;
    /**
     * Index of the last selected tab in the grid. From the defaults it is the last tab marked
     * selected, or 0 if none is.
     */
    protected int lastPosition;

    public BaseFilterView(Context context) {
        this(context, null);
    }

    public BaseFilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        bindEvent();
    }

    protected void init(Context context) {
        setBackgroundColor(Color.parseColor("#66000000"));
        screenWidth = ScreenUtils.getScreenWidth(context);
        dp_1 = getResources().getDimension(R.dimen.dp_1);
        containerView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.material_filter_base_layout, this, false);
        // The container is clickable, so taps inside it are consumed and never reach the overlay's
        // dismiss listener.
        containerView.setClickable(true);
        addView(containerView);
        recyclerView = containerView.findViewById(R.id.rv_tab);
        recyclerView.setLayoutManager(new GridLayoutManager(context, getColumnCount()));
        filterAdapter = new MaterialFilterAdapter(R.layout.item_material_sub_tab_layout3);
        recyclerView.setAdapter(filterAdapter);
        // The gap between columns comes from the width left after 312 dp. Example: a 1080 px
        // screen, dp_1 = 3 px and 4 columns give (1080 - 936) / 3 = 48 px. The column count must
        // be above one.
        int space = (int) ((screenWidth - 312 * dp_1) / (getColumnCount() - 1));
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(getColumnCount(), (int) (12 * dp_1), space));
        List<MaterialFilter> data = getDefaultData();
        filterAdapter.setNewData(data);
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelected()) lastPosition = i;
        }
    }

    protected void bindEvent() {
        setOnClickListener(v -> {
            if (listener != null) listener.onDismiss(false);
        });
        filterAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<MaterialFilter> data = filterAdapter.getData();
            // Single selection: only the tapped tab stays selected.
            for (int i = 0; i < data.size(); i++) data.get(i).setSelected(i == position);
            filterAdapter.notifyDataSetChanged();
            lastPosition = position;
            onSelectorChange();
        });
    }

    /**
     * Commits the selected tab and reports a change.
     */
    protected void onSelectorChange() {
        for (MaterialFilter filter : filterAdapter.getData()) filter.setLastSelected(filter.isSelected());
        if (listener != null) listener.onDismiss(true);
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

    /** League id of the committed main tab. */
    public abstract String getCurrentSelect();

    protected abstract List<MaterialFilter> getDefaultData();

    protected abstract int getColumnCount();

    public interface OnDismissListener {
        void onDismiss(boolean needRefresh);
    }

    public static class GridSpaceItemDecoration extends com.yb.ballworld.material.widget.GridSpaceItemDecoration {
        public GridSpaceItemDecoration(int spanCount, int rowSpacing, int columnSpacing) {
            super(spanCount, rowSpacing, columnSpacing);
        }
    }
}
