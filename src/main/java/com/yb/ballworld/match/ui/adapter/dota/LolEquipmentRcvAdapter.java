/*
 * Shows a grid or row of equipment icons, one per string in the list. Each string is passed to
 * ImgLoadUtil.loadOriginEquipment. The number of slots comes from the constructor, not from the
 * list, so the caller can ask for more slots than there are icons.
 */
package com.yb.ballworld.match.ui.adapter.dota;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.match.R;

import java.util.List;

public class LolEquipmentRcvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<String> dataList;
    /**
     * This is the value getItemCount returns. It can be larger than dataList.size(); the extra
     * slots are created but never bound.
     */
    private final int itemCount;

    public LolEquipmentRcvAdapter(Context context, List<String> dataList, int itemCount) {
        this.context = context;
        this.dataList = dataList;
        this.itemCount = itemCount;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = View.inflate(context, R.layout.match_item_lol_equipment, null);
        return new ItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Keeps a short list from throwing when itemCount is larger than it; the view in the
        // skipped slot is left as inflated or as it was last bound.
        if(position < 0 || position >= dataList.size()) {
            return;
        }
        if(!(holder instanceof ItemHolder)) {
            return;
        }
        String icon = dataList.get(position);
        ItemHolder itemHolder = ((ItemHolder) holder);
        ImgLoadUtil.loadOriginEquipment(context, icon, itemHolder.iconIv);
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    private static class ItemHolder extends RecyclerView.ViewHolder {

        private ImageView iconIv;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            iconIv = itemView.findViewById(R.id.iv_equipment);
        }
    }
}
