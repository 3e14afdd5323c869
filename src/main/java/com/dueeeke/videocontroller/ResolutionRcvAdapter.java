/*
 * Feeds a RecyclerView with one row per resolution choice. Each row's text and selected look come
 * from its ControllerResolution entry, and a tap passes the row's position to the optional click
 * listener.
 */
package com.dueeeke.videocontroller;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.R;

import java.util.List;

/**
 * 清晰度控制器适配器
 *
 */
public class ResolutionRcvAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ControllerResolution> resolutionList;
    private OnResolutionItemClickListener itemClickListener;

    public interface OnResolutionItemClickListener {
        void clickItem(int position);
    }

    public ResolutionRcvAdapter(Context context, List<ControllerResolution> resolutionList) {
        this.context = context;
        this.resolutionList = resolutionList;
    }

    public void setOnResolutionItemClickListener(OnResolutionItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means the layout_ attributes on the item's root view are not
        // applied.
        return new ItemViewHolder(View.inflate(context, R.layout.item_controller_resolution, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // The selected flag drives the text view's selected state, which a state-list drawable
            // or colour can use to mark the current resolution.
            itemHolder.resolutionTv.setText(resolutionList.get(position).getName());
            itemHolder.resolutionTv.setSelected(resolutionList.get(position).isSelectStatus());
            // The listener receives the position this row was bound with.
            itemHolder.resolutionTv.setOnClickListener(view -> {
                // Taps are ignored when no listener has been set.
                if (itemClickListener != null) {
                    itemClickListener.clickItem(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of throwing.
        return resolutionList == null ? 0 : resolutionList.size();
    }


    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView resolutionTv;

        private ItemViewHolder(View itemView) {
            super(itemView);
            resolutionTv = itemView.findViewById(R.id.tv_item_resolution_title);
        }
    }
}
