/*
 * Binds a list of strings into item rows and shows the check image only on the row whose position
 * equals the stored selection.
 */
package com.yb.ballworld.common.widget.dialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.R;

import java.util.List;

public class VideoTwitchAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * -1 matches no position, so no row is checked.
     */
    private int selectedPst = -1;

    public VideoTwitchAdapter(List<String> data) {
        super(R.layout.item_video_twitch, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item, int pst) {
        // Concatenation turns a null item into the text "null" instead of failing.
        helper.setText(R.id.txtItem, item + "");
        helper.setVisibleGone(R.id.imgItemChecked, selectedPst == pst);
    }

    /**
     * Only stores the value; rows change only when the adapter binds them again, for example after
     * a notify call.
     */
    public void setSelectedPst(int selectedPst) {
        this.selectedPst = selectedPst;
    }
}
