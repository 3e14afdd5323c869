// Replaces BaseQuickAdapter of the BRVAH 3.x copy (com.chad.library.adapternew, 2-argument convert);
// a replacement written from the app's calls.
package com.chad.library.adapternew.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapternew.base.listener.OnItemChildClickListener;
import com.chad.library.adapternew.base.listener.OnItemClickListener;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * RecyclerView adapter over a list: rows are inflated from a layout id and bound by convert(holder,
 * item); an optional header row, item clicks and clicks on registered child ids.
 */
public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    private static final int HEADER_VIEW = 0x10000111;

    protected Context mContext;
    private final int layoutResId;
    private List<T> data;
    private LinearLayout headerLayout;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private final LinkedHashSet<Integer> childClickViewIds = new LinkedHashSet<>();

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(VH holder, T item);

    public Context getContext() {
        return mContext;
    }

    // ---- data ----

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /** Uses this very list as the data. */
    public void setNewInstance(List<T> list) {
        data = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    /** The 3.0.x name of setNewInstance. */
    public void setNewData(List<T> list) {
        setNewInstance(list);
    }

    /** Replaces the data with a copy of this collection. */
    public void setList(Collection<? extends T> list) {
        if (list != data) {
            data.clear();
            if (list != null) data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addData(T item) {
        data.add(item);
        notifyItemInserted(data.size() - 1 + getHeaderLayoutCount());
    }

    public void addData(Collection<? extends T> list) {
        int start = data.size();
        data.addAll(list);
        notifyItemRangeInserted(start + getHeaderLayoutCount(), list.size());
    }

    // ---- header ----

    public int addHeaderView(View view) {
        if (headerLayout == null) {
            headerLayout = new LinearLayout(view.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        }
        detach(view);
        headerLayout.addView(view);
        if (headerLayout.getChildCount() == 1) notifyItemInserted(0);
        return headerLayout.getChildCount() - 1;
    }

    public int getHeaderLayoutCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    private static View detach(View v) {
        ViewParent p = v.getParent();
        if (p instanceof ViewGroup) ((ViewGroup) p).removeView(v);
        return v;
    }

    // ---- adapter ----

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + data.size();
    }

    @Override
    public int getItemViewType(int position) {
        int h = getHeaderLayoutCount();
        return position < h ? HEADER_VIEW : getDefItemViewType(position - h);
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    protected boolean isFullSpanType(int type) {
        return type == HEADER_VIEW;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == HEADER_VIEW) return createBaseViewHolder(detach(headerLayout));
        VH h = onCreateDefViewHolder(parent, viewType);
        // This stub always sets the row's click listener and only checks for an
        // OnItemClickListener when the row is tapped, while BRVAH 3.x sets it only if a listener
        // was already set when the holder was created.
        h.itemView.setOnClickListener(v -> {
            int p = h.getAdapterPosition() - getHeaderLayoutCount();
            if (p >= 0) setOnItemClick(h, v, p);
        });
        for (int id : childClickViewIds) {
            View c = h.itemView.findViewById(id);
            if (c != null) c.setOnClickListener(v -> {
                int p = h.getAdapterPosition() - getHeaderLayoutCount();
                if (p >= 0) setOnItemChildClick(h, v, p);
            });
        }
        return h;
    }

    protected VH onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, layoutResId);
    }

    protected VH createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @SuppressWarnings("unchecked")
    protected VH createBaseViewHolder(View view) {
        // This stub always builds a plain BaseViewHolder and casts it to VH, so a VH subclass
        // fails with ClassCastException where it is used, while BRVAH 3.x finds the VH class by
        // reflection and builds that class.
        return (VH) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (holder.getItemViewType() != HEADER_VIEW) convert(holder, getItem(position - getHeaderLayoutCount()));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager g = (GridLayoutManager) lm;
            GridLayoutManager.SpanSizeLookup old = g.getSpanSizeLookup();
            g.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isFullSpanType(getItemViewType(position)) ? g.getSpanCount() : old.getSpanSize(position);
                }
            });
        }
    }

    // ---- clicks ----

    protected void setOnItemClick(VH holder, View v, int position) {
        if (onItemClickListener != null) onItemClickListener.onItemClick(this, v, position);
    }

    protected void setOnItemChildClick(VH holder, View v, int position) {
        if (onItemChildClickListener != null) onItemChildClickListener.onItemChildClick(this, v, position);
    }

    /** Clicks on children with these ids go to the OnItemChildClickListener. */
    public void addChildClickViewIds(int... viewIds) {
        for (int id : viewIds) childClickViewIds.add(id);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }
}
