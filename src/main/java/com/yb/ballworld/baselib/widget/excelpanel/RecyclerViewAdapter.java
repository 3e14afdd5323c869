/*
 * RecyclerView adapter over a list in which every position has the view type TYPE_NORMAL.
 * Subclasses implement only onCreateNormalViewHolder and onBindNormalViewHolder, which receive
 * that type and the plain list position.
 */
package com.yb.ballworld.baselib.widget.excelpanel;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 表格各部分列表的基类：所有项为普通项（类型 2），视图由子类的 onCreate/onBindNormalViewHolder 给出
 */
public abstract class RecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_NORMAL = 2;

    protected final Context context;
    protected List<T> list;

    public RecyclerViewAdapter(Context context, List<T> list) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount never throws. A non-null list is kept
        // as it is and read directly, so outside edits show after a notify.
        this.list = list == null ? new ArrayList<>() : list;
    }

    public void setData(List<T> list) {
        this.list = list == null ? new ArrayList<>() : list;
        // Full refresh: every visible holder is rebound.
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        // Out-of-range positions return null instead of throwing.
        return position >= 0 && position < list.size() ? list.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_NORMAL;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateNormalViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindNormalViewHolder(holder, position);
    }

    public abstract RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position);
}
