/*
 * Binds a mixed list of hot discovery items to a RecyclerView and picks one of three row layouts
 * from each item's type code. The base multi-item adapter inflates the layout registered for a
 * type. convert then sends the row to a per-type hook and resets the row's outer margins.
 */
package com.dq17.ballworld.main.anchor.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.data.live.data.anchor.data.AnchorFindHotData;
import com.yb.ballworld.common.utils.DisplayUtil;
import com.yb.ballworld.main.R;

import java.util.List;

public class AnchorFindHotAdapter extends BaseMultiItemQuickAdapter<AnchorFindHotData, BaseViewHolder> {
    public AnchorFindHotAdapter(List data) {
        super(data);
        // Codes 1, 2 and 3 must match AnchorFindHotData.getItemType(). An item that reports any
        // other code matches no case in convert's switch.
        addItemType(1,R.layout.item_anchor_find_text);
        addItemType(2,R.layout.item_anchor_find_img);
        addItemType(3,R.layout.item_anchor_find_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorFindHotData anchorFindHotData, int position) {
        switch (anchorFindHotData.getItemType()){
            case 1:
                adaptText();
                break;
            case 2:
                adaptImg();
                break;
            case 3:
                adaptVideo();
                break;
        }
        // Holders are recycled, so margins are set on every bind. The last row gets 12dp on all
        // four sides. Other rows get a zero bottom margin, so rows are spaced only by their top
        // margins.
        View itemView = helper.itemView;
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)layoutParams;
        if (position == getItemCount() - 1){
            params.setMargins(DisplayUtil.dip2px(12),DisplayUtil.dip2px(12),DisplayUtil.dip2px(12),DisplayUtil.dip2px(12));
        }else{
            params.setMargins(DisplayUtil.dip2px(12),DisplayUtil.dip2px(12),DisplayUtil.dip2px(12),0);
        }
        itemView.setLayoutParams(params);
    }

    private void adaptText(){

    }

    private void adaptImg(){

    }

    private void adaptVideo(){

    }
}
