/*
 * Base list row. The constructors take or inflate the item view, call onBindView once for one-time
 * setup, and attach a click listener that passes the bound item to onItemClick. On each bind the
 * adapter calls setData, which stores the item and then calls onBindData. The helper methods find
 * child views by id and change them, and they skip ids that are not found.
 */
package com.yb.ballworld.baselib.base.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项：创建时调一次 onBindView，每次绑定调 onBindData，点击整项调 onItemClick
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    private T data;

    public BaseViewHolder(Context context, ViewGroup parent, int layoutId) {
        this(context, LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    public BaseViewHolder(Context context, View itemView) {
        super(itemView);
        // onBindView runs inside the base constructor, before the subclass's field initializers,
        // so an override must not rely on subclass fields.
        onBindView(context);
        // The listener reads data at click time, so it sees the item from the latest setData;
        // before the first bind it passes null.
        itemView.setOnClickListener(v -> onItemClick(data));
    }

    protected void onBindView(Context context) {
    }

    public abstract void onBindData(T data);

    protected void onItemClick(T data) {
    }

    void setData(T data) {
        this.data = data;
        onBindData(data);
    }

    public View findView(int id) {
        return itemView.findViewById(id);
    }

    public void setText(int id, CharSequence text) {
        View view = findView(id);
        if (view instanceof TextView) ((TextView) view).setText(text);
    }

    public void setGone(int id) {
        View view = findView(id);
        if (view != null) view.setVisibility(View.GONE);
    }

    public int getColor(int colorRes) {
        return ContextCompat.getColor(itemView.getContext(), colorRes);
    }

    public void setImageResource(ImageView imageView, int resId) {
        if (imageView != null) imageView.setImageResource(resId);
    }

    /**
     * 设置 id 对应 view 的选中状态，返回所设的状态
     */
    public boolean setViewSelectedStatus(int id, boolean selected) {
        View view = findView(id);
        if (view != null) view.setSelected(selected);
        return selected;
    }
}
