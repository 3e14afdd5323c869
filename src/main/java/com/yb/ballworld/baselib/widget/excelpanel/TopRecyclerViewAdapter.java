/*
 * Adapter for an excel panel's top row. It forwards creation and binding of ordinary items to the
 * top-row callbacks of an OnExcelPanelListener. When the superclass reports view type 2, the
 * listener's type is used instead; other types pass through.
 */
package com.yb.ballworld.baselib.widget.excelpanel;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class TopRecyclerViewAdapter<T> extends RecyclerViewAdapter<T> {

    private OnExcelPanelListener excelPanelListener;

    public TopRecyclerViewAdapter(Context context, List<T> list, OnExcelPanelListener listener) {
        super(context, list);
        excelPanelListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        int itemViewType = super.getItemViewType(position);
        // 普通条目的类型交给监听器决定
        if (itemViewType == 2) {
            // The listener supplies the type for the given position, so its types must match those
            // handled by onCreateTopViewHolder.
            return excelPanelListener.getTopItemViewType(position);
        }
        return itemViewType;
    }


    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        // Returns null when no listener was given.
        return excelPanelListener != null ? excelPanelListener.onCreateTopViewHolder(parent, viewType) : null;
    }

    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Without a listener, binding does nothing.
        if (excelPanelListener != null) {
            excelPanelListener.onBindTopViewHolder(holder, position);
        }
    }

}
