/*
 * Holds a private item list and feeds it to RecyclerView. Subclasses build holders in
 * onCreateHolder, and onCreateViewHolder forwards to it. onBindViewHolder passes the item at each
 * position to the holder's setData. setData, addAll and clear change the list and then send the
 * matching notify call. getAllData returns that same live list, so a caller who edits it must send
 * the notify call afterwards.
 */
package com.yb.ballworld.baselib.base.recycler;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器：持有数据，子类只需给出 ViewHolder（onCreateHolder）
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {

    private final Context context;
    /**
     * The adapter owns this list. Incoming lists are copied into it element by element, so later
     * changes to the caller's list never reach the adapter.
     */
    private final List<T> data = new ArrayList<>();

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    public BaseRecyclerAdapter(Context context, List<T> data) {
        this.context = context;
        if (data != null) this.data.addAll(data);
    }

    public Context getContext() {
        return context;
    }

    /**
     * 适配器内部的数据列表本身（改动后需 notify）
     */
    public List<T> getAllData() {
        return data;
    }

    public void setData(List<T> list) {
        data.clear();
        if (list != null) data.addAll(list);
        notifyDataSetChanged();
    }

    public void addAll(List<T> list) {
        if (list == null || list.isEmpty()) return;
        // start is the size before appending; e.g. 5 existing items plus 3 new ones notifies an
        // insert at 5 of length 3.
        int start = data.size();
        data.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public abstract BaseViewHolder<T> onCreateHolder(ViewGroup parent, int viewType);

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        holder.setData(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
