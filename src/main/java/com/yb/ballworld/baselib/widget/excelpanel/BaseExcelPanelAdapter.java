/*
 * Data side of ExcelPanel: holds column headers, row headers and a row-major grid of cells,
 * answers counts and bounds-checked lookups, and triggers the panel's rebuild when data changes.
 * ExcelPanel.setAdapter calls attach. After that, setAllData and notifyDataSetChanged redraw the
 * whole table; before it they only store data. Subclasses supply the create and bind methods of
 * OnExcelPanelListener, and every view type defaults to 0.
 */
package com.yb.ballworld.baselib.widget.excelpanel;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 表格数据：T 列头、L 行头、M 单元格（majorData.get(行).get(列)）；子类给出各部分的视图
 */
public abstract class BaseExcelPanelAdapter<T, L, M> implements OnExcelPanelListener {

    protected final Context context;
    private List<T> topData = new ArrayList<>();
    private List<L> leftData = new ArrayList<>();
    private List<List<M>> majorData = new ArrayList<>();
    /**
     * Set by attach; it stays null until the adapter is given to a panel.
     */
    private ExcelPanel panel;
    private boolean headerEnabled = true;
    private boolean footerEnabled = true;

    public BaseExcelPanelAdapter(Context context) {
        this.context = context;
    }

    void attach(ExcelPanel panel) {
        this.panel = panel;
    }

    /**
     * null 视为空
     */
    public void setAllData(List<L> leftData, List<T> topData, List<List<M>> majorData) {
        // Keeps the given lists themselves, so later edits by the caller show only after
        // notifyDataSetChanged.
        this.leftData = leftData == null ? new ArrayList<>() : leftData;
        this.topData = topData == null ? new ArrayList<>() : topData;
        this.majorData = majorData == null ? new ArrayList<>() : majorData;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        if (panel != null) panel.rebuild();
    }

    public int getTopCount() {
        return topData.size();
    }

    public int getLeftCount() {
        return leftData.size();
    }

    public T getTopItem(int position) {
        return position >= 0 && position < topData.size() ? topData.get(position) : null;
    }

    public L getLeftItem(int position) {
        return position >= 0 && position < leftData.size() ? leftData.get(position) : null;
    }

    public M getMajorItem(int row, int column) {
        // Returns null for any row or column outside the grid, including a null row list, so a
        // ragged grid is allowed. For example, a row with 3 cells in a 5-column table gives null
        // for columns 3 and 4.
        if (row < 0 || row >= majorData.size() || majorData.get(row) == null) return null;
        List<M> r = majorData.get(row);
        return column >= 0 && column < r.size() ? r.get(column) : null;
    }

    /**
     * 是否最后一行
     */
    public boolean isCellBottomPostion(int row) {
        // Compares with the row-header count, which sets the panel's row count; with no rows only
        // -1 matches.
        return row == leftData.size() - 1;
    }

    /**
     * 不显示下拉加载的头部
     */
    public void disableHeader() {
        headerEnabled = false;
    }

    /**
     * 不显示上拉加载的底部
     */
    public void disableFooter() {
        footerEnabled = false;
    }

    public boolean isHeaderEnabled() {
        return headerEnabled;
    }

    public boolean isFooterEnabled() {
        return footerEnabled;
    }

    @Override
    public int getTopItemViewType(int position) {
        return 0;
    }

    @Override
    public int getLeftItemViewType(int position) {
        return 0;
    }

    @Override
    public int getCellItemViewType(int row, int column) {
        return 0;
    }
}
