/*
 * Shows browsing-history news by reusing InfoZoneCollectionAdapter's binding and adjusting each
 * row afterward. After the base class binds a multi-image or video row, the row's share area is
 * shown and clickable, and its collect icon is hidden; plain rows only lose the collect icon. Each
 * change runs after the super call, so it overrides whatever the base binding set.
 */
package com.dq17.ballworld.information.ui.personal.adapter.info;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.InfoNews;

import java.util.List;

public class InfoZoneFootprintAdapter extends InfoZoneCollectionAdapter {

    public InfoZoneFootprintAdapter(Context context, List<InfoNews> items, String author) {
        super(context, items,author);
    }

    @Override
    protected void adapterItemMultiImgWithHead(int screenWidth, BaseViewHolder helper, InfoNews bean, int position) {
        super.adapterItemMultiImgWithHead(screenWidth, helper, bean,position);
        showShare(helper);
    }

    @Override
    protected void adapterItemVideo(int screenWidth, BaseViewHolder helper, InfoNews bean, int position) {
        super.adapterItemVideo(screenWidth, helper, bean,position);
        showShare(helper);
    }

    @Override
    protected void adapterItem(BaseViewHolder baseViewHolder, InfoNews bean, int position) {
        super.adapterItem(baseViewHolder, bean, position);
        try {
            baseViewHolder.getView(R.id.iv_collect_icon).setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Registers the share root as a child click, so taps reach the host's child click listener;
     * any exception, such as a view missing from the row layout, is printed and binding goes on.
     */
    private void showShare(BaseViewHolder helper){
        try {
            helper.getView(R.id.rl_share_root_view).setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.rl_share_root_view);
            helper.getView(R.id.iv_collect_icon).setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
