// Replaces MultiItemTypeAdapter of EasyAdapter (com.lxj.easyadapter); a replacement written from the app's calls.
package com.lxj.easyadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** Adapter over a list with item click listeners; subclasses create and bind the rows. */
public abstract class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    private List<T> data;
    protected OnItemClickListener mOnItemClickListener;

    public MultiItemTypeAdapter(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public MultiItemTypeAdapter<T> setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    /** Wires the row's click and long click to the listener. */
    protected void setListener(ViewHolder holder) {
        holder.itemView.setOnClickListener(v -> {
            // Hands on the adapter position unchanged. EasyAdapter's MultiItemTypeAdapter first
            // subtracts its header count, but this stub has no header or footer views.
            int p = holder.getAdapterPosition();
            if (mOnItemClickListener != null && p >= 0) mOnItemClickListener.onItemClick(v, holder, p);
        });
        holder.itemView.setOnLongClickListener(v -> {
            int p = holder.getAdapterPosition();
            return mOnItemClickListener != null && p >= 0 && mOnItemClickListener.onItemLongClick(v, holder, p);
        });
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    public static class SimpleOnItemClickListener implements OnItemClickListener {
        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            return false;
        }
    }
}
