/*
 * Shows a horizontal strip of equipment icons from a list of image strings, one slot per position.
 * The slot count is capped at six. The longer constructor can lower that count and also force each
 * icon's size.
 */
package com.yb.ballworld.match.ui.adapter.dota;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.match.R;

import java.util.List;

/**
 * 装备
 */
public class DotaEquipmentRcvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<String> dataList;
    /**
     * -1 means no count was given, which getItemCount treats as the full six slots.
     */
    private int itemCount = -1;
    private int height;
    private int width;

    public DotaEquipmentRcvAdapter(Context context, List<String> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public DotaEquipmentRcvAdapter(Context context, List<String> dataList, int itemCount, int height, int width) {
        this.context = context;
        this.itemCount = itemCount;
        this.dataList = dataList;
        this.height = height;
        this.width = width;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(View.inflate(context, R.layout.match_item_dota_equipment, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions past the end of the list are left unbound, so with six slots and three images
        // the last three keep the inflated layout's default look.
        if (position < 0 || position >= dataList.size()) {
            return;
        }
        if (!(holder instanceof ItemHolder)) {
            return;
        }
        ItemHolder itemHolder = (ItemHolder) holder;
        // The size override applies only when both height and width are non-zero. It casts the
        // icon's layout params to FrameLayout.LayoutParams, so the icon must sit in a FrameLayout,
        // and it adds a dp_2 gap on the right and bottom.
        if (height != 0 && width != 0) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) itemHolder.iconIv.getLayoutParams();
            layoutParams.height = height;
            layoutParams.width = width;
            layoutParams.setMargins(0, 0, context.getResources().getDimensionPixelOffset(R.dimen.dp_2), context.getResources().getDimensionPixelOffset(R.dimen.dp_2));
        }
        ImgLoadUtil.loadOriginEquipment(context, dataList.get(position), itemHolder.iconIv);
    }

    @Override
    public int getItemCount() {
        // For example, itemCount 4 gives 4 slots and itemCount 9 gives 6.
        if (itemCount != -1) {
            return Math.min(itemCount, 6);
        }
        return 6;
    }

    private static class ItemHolder extends RecyclerView.ViewHolder {

        private ImageView iconIv;

        public ItemHolder(View itemView) {
            super(itemView);
            iconIv = itemView.findViewById(R.id.iv_equipment);
        }
    }
}
