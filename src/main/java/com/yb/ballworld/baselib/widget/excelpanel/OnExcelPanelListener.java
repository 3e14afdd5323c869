/*
 * Contract ExcelPanel calls for each part of the table. For every column header, row header and
 * cell it asks for the view type, creates a holder of that type for the container it will join,
 * and then binds that holder by position.
 */
package com.yb.ballworld.baselib.widget.excelpanel;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 表格各部分的视图来源：顶部列头、左侧行头、中间单元格与左上角
 */
public interface OnExcelPanelListener {

    int getTopItemViewType(int position);

    RecyclerView.ViewHolder onCreateTopViewHolder(ViewGroup parent, int viewType);

    void onBindTopViewHolder(RecyclerView.ViewHolder holder, int position);

    int getLeftItemViewType(int position);

    RecyclerView.ViewHolder onCreateLeftViewHolder(ViewGroup parent, int viewType);

    void onBindLeftViewHolder(RecyclerView.ViewHolder holder, int position);

    int getCellItemViewType(int row, int column);

    RecyclerView.ViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType);

    void onBindCellViewHolder(RecyclerView.ViewHolder holder, int row, int column);

    /**
     * Called once per rebuild; null leaves the corner empty.
     */
    View onCreateTopLeftView();
}
