/*
 * Table with frozen headers, built from plain views. A header line holds a fixed corner and a
 * horizontally scrolling column-header row. Below it, a vertical ScrollView holds the row-header
 * column beside a horizontally scrolling block of cell rows. The two horizontal scrollers mirror
 * each other's X offset, and row headers scroll vertically with the cells because they share one
 * ScrollView. rebuild, run by setAdapter and by the adapter's notifyDataSetChanged, discards every
 * child and creates and binds a fresh holder for each header and cell, with no recycling.
 */
package com.yb.ballworld.baselib.widget.excelpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 表格：左上角固定，顶部列头随内容横向滚动，左侧行头随内容纵向滚动
 */
public class ExcelPanel extends LinearLayout {

    private final FrameLayout topLeft;
    private final HorizontalScrollView topScroll;
    private final LinearLayout topRow;
    private final LinearLayout leftColumn;
    private final HorizontalScrollView bodyScroll;
    private final LinearLayout rows;
    private BaseExcelPanelAdapter<?, ?, ?> adapter;

    public ExcelPanel(Context context) {
        this(context, null);
    }

    public ExcelPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        topLeft = new FrameLayout(context);
        topScroll = new HorizontalScrollView(context);
        topScroll.setHorizontalScrollBarEnabled(false);
        topRow = new LinearLayout(context);
        topScroll.addView(topRow);
        header.addView(topLeft, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Zero width with weight 1 gives the header scroller the space right of the corner. The
        // body below uses the same split, so columns align only if the corner and the row-header
        // column have the same width.
        header.addView(topScroll, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ScrollView bodyV = new ScrollView(context);
        LinearLayout body = new LinearLayout(context);
        leftColumn = new LinearLayout(context);
        leftColumn.setOrientation(VERTICAL);
        bodyScroll = new HorizontalScrollView(context);
        bodyScroll.setHorizontalScrollBarEnabled(false);
        rows = new LinearLayout(context);
        rows.setOrientation(VERTICAL);
        bodyScroll.addView(rows);
        body.addView(leftColumn);
        body.addView(bodyScroll, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bodyV.addView(body);
        // The body takes all the height below the header.
        addView(bodyV, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        // Each listener copies X to the other scroller. The inequality check stops the copy from
        // bouncing back, since scrollTo on the other side fires that side's listener.
        bodyScroll.setOnScrollChangeListener((v, x, y, ox, oy) -> {
            if (topScroll.getScrollX() != x) topScroll.scrollTo(x, 0);
        });
        topScroll.setOnScrollChangeListener((v, x, y, ox, oy) -> {
            if (bodyScroll.getScrollX() != x) bodyScroll.scrollTo(x, 0);
        });
    }

    public void setAdapter(BaseExcelPanelAdapter<?, ?, ?> adapter) {
        this.adapter = adapter;
        // adapter must not be null; attach lets its notifyDataSetChanged reach rebuild.
        adapter.attach(this);
        rebuild();
    }

    private static View bind(RecyclerView.ViewHolder holder) {
        return holder == null ? null : holder.itemView;
    }

    void rebuild() {
        topLeft.removeAllViews();
        topRow.removeAllViews();
        leftColumn.removeAllViews();
        rows.removeAllViews();
        // Views are cleared before the null check, so a null adapter leaves an empty table.
        if (adapter == null) return;
        View corner = adapter.onCreateTopLeftView();
        if (corner != null) topLeft.addView(corner);
        // The column count comes from the top headers alone and is reused for every row. Headers
        // and cells line up only if each header view has its cells' width, since nothing here
        // measures them together.
        int columns = adapter.getTopCount();
        for (int c = 0; c < columns; c++) {
            RecyclerView.ViewHolder h = adapter.onCreateTopViewHolder(topRow, adapter.getTopItemViewType(c));
            adapter.onBindTopViewHolder(h, c);
            // A null holder is still passed to bind, then adds no view, so that column is missing
            // from the row.
            if (bind(h) != null) topRow.addView(h.itemView);
        }
        for (int r = 0; r < adapter.getLeftCount(); r++) {
            RecyclerView.ViewHolder left = adapter.onCreateLeftViewHolder(leftColumn, adapter.getLeftItemViewType(r));
            adapter.onBindLeftViewHolder(left, r);
            if (bind(left) != null) leftColumn.addView(left.itemView);
            // One horizontal row per row-header entry, so the row count follows getLeftCount and
            // row heights must match their headers.
            LinearLayout row = new LinearLayout(getContext());
            for (int c = 0; c < columns; c++) {
                RecyclerView.ViewHolder cell = adapter.onCreateCellViewHolder(row, adapter.getCellItemViewType(r, c));
                adapter.onBindCellViewHolder(cell, r, c);
                if (bind(cell) != null) row.addView(cell.itemView);
            }
            rows.addView(row);
        }
    }
}
