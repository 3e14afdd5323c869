/*
 * Renders a fixed four-row list in which each row shows a computed number and, when the rune list
 * has an entry at that position, that entry's icon and name. The context and list are passed in
 * once at construction; onCreateViewHolder inflates the row layout into an ItemHolder, and
 * onBindViewHolder fills it. The list can be shorter than four, because binding checks the index
 * before reading it.
 */
package com.yb.ballworld.match.ui.adapter.dota;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.model.dota.PlayerRune;

import java.util.List;

public class DotaOutsSubRcvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Read by index during binding; this adapter never changes it.
     */
    private final List<PlayerRune> dataList;

    public DotaOutsSubRcvAdapter(Context context, List<PlayerRune> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.match_item_dota_outs_player_sub, parent, false);
        return new ItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(!(holder instanceof ItemHolder)) {
            return;
        }
        final ItemHolder itemHolder = ((ItemHolder) holder);
        // The label depends only on the row position: positions 0, 1, 2 and 3 give 10, 15, 20 and
        // 25.
        itemHolder.numTv.setText(String.valueOf((position + 2) * 5));
        // getItemCount is always 4, so this bounds check keeps positions past the end of the list
        // from throwing; such rows get only their number.
        if(position >= 0 && position < dataList.size()) {
            PlayerRune runeBean = dataList.get(position);
            ImgLoadUtil.loadOrigin(context, runeBean.getIconUrl(), itemHolder.runeIv, R.drawable.img_img_dota_2_tf_2);
            // Uses getCnNameRune when it is non-empty, otherwise falls back to getEnNameRune,
            // which is set even if it is null or empty.
            if(!TextUtils.isEmpty(runeBean.getCnNameRune())) {
                itemHolder.descTv.setText(runeBean.getCnNameRune());
            }else {
                itemHolder.descTv.setText(runeBean.getEnNameRune());
            }
        }
    }

    @Override
    public int getItemCount() {
        // The row count ignores dataList.size().
        return 4;
    }

    private static class ItemHolder extends RecyclerView.ViewHolder {

        private final ImageView runeIv;
        private final TextView descTv, numTv;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            runeIv = itemView.findViewById(R.id.iv_item_rune);
            descTv = itemView.findViewById(R.id.tv_item_desc);
            numTv = itemView.findViewById(R.id.tv_item_num);
        }
    }
}
