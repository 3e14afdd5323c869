/*
 * Reuses AnchorSelectAdapter's row binding and only relabels the enter button. Status "1" shows
 * "去看看", and any other value, including null, shows "进入".
 */
package com.dq17.ballworld.main.anchor.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.yb.ballworld.main.R;

import java.util.List;

public class AnchorReservationSelectAdapter extends AnchorSelectAdapter{


    public AnchorReservationSelectAdapter(List<AnchorInfo2> data, String status) {
        super(data, status);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorInfo2 item, int position) {
        // The parent binding runs first, so the label set here is the final one.
        super.convert(helper, item, position);
        if ("1".equals(status)){
            helper.setText(R.id.tv_enter, "去看看");
        }else{
            helper.setText(R.id.tv_enter, "进入");
        }
    }
}
