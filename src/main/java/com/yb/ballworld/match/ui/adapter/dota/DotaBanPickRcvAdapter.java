/*
 * Shows a row of Dota hero slots for either bans or picks. Each slot loads a hero image url from
 * dataList by position, together with a numbered ban or pick drawable chosen by its position. A
 * loaded ban is drawn in grayscale. The cell count comes from the caller, so slots past the end of
 * dataList get an empty url.
 */
package com.yb.ballworld.match.ui.adapter.dota;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.match.R;

import java.util.List;

public class DotaBanPickRcvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<String> dataList;
    /**
     * Chooses the ban drawables and the grayscale filter (true) or the pick drawables (false).
     */
    private boolean isBan;
    /**
     * Returned as is by getItemCount, so the number of slots does not depend on dataList's size.
     */
    private int itemCount;
    /**
     * Created on the first grayscale request and then shared by every ban icon of this adapter.
     */
    private ColorMatrixColorFilter colorFilter;

    public DotaBanPickRcvAdapter(Context context, List<String> dataList, boolean isBan, int itemCount) {
        this.context = context;
        this.dataList = dataList;
        this.isBan = isBan;
        this.itemCount = itemCount;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = View.inflate(context, R.layout.match_item_dota_achieve, null);
        return new ItemHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int id;
        // Positions 0 to 6 choose a numbered drawable; in pick mode, positions 5 and 6 use
        // match_pick_1.
        switch (position) {
            case 0:
                id = isBan ? R.drawable.match_ban_1 : R.drawable.match_pick_1;
                break;
            case 1:
                id = isBan ? R.drawable.match_ban_2 : R.drawable.match_pick_2;
                break;
            case 2:
                id = isBan ? R.drawable.match_ban_3 : R.drawable.match_pick_3;
                break;
            case 3:
                id = isBan ? R.drawable.match_ban_4 : R.drawable.match_pick_4;
                break;
            case 4:
                id = isBan ? R.drawable.match_ban_5 : R.drawable.match_pick_5;
                break;
            case 5:
                id = isBan ? R.drawable.match_ban_6 : R.drawable.match_pick_1;
                break;
            case 6:
                id = isBan ? R.drawable.match_ban_7 : R.drawable.match_pick_1;
                break;
            // Any position from 7 on gets match_ban_1, in either mode.
            default:
                id = R.drawable.match_ban_1;
                break;
        }
        // A position beyond dataList keeps the empty url, so that slot only gets the drawable
        // passed with it.
        String url = "";
        if (dataList.size() > position) {
            url = dataList.get(position);
        }
        if (holder instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder) holder;
            // The position drawable id is passed to ImgLoadUtil.loadOrigin along with the url.
            ImgLoadUtil.loadOrigin(context, url, itemHolder.iconIv, id);
            // Only ban slots with a url are turned gray; pick slots and empty slots get no filter
            // here.
            if (!TextUtils.isEmpty(url) && isBan) {
                setBlackWhite(itemHolder.iconIv);
            }
        }
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    /**
     * Does nothing for a null view; otherwise it builds the filter once and applies it.
     */
    private void setBlackWhite(ImageView iv) {
        if (iv == null) {
            return;
        }
        if (colorFilter == null) {
            ColorMatrix cm = new ColorMatrix();
            // 0.0f表示黑白的，1.0f没有效果
            cm.setSaturation(0.0f);
            colorFilter = new ColorMatrixColorFilter(cm);
        }
        iv.setColorFilter(colorFilter);
    }

    private static class ItemHolder extends RecyclerView.ViewHolder {

        private ImageView iconIv;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            iconIv = itemView.findViewById(R.id.iv_hero_avatar);
        }
    }

}
