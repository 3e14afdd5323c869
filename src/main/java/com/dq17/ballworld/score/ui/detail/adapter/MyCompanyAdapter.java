/*
 * Shows each followed odds company as a row with its name and logo. Taps on the remove mark are
 * reported as child clicks through BaseQuickAdapter, and long presses go to the drag listener. The
 * drag helper then calls onItemMove for each step, which reorders the backing list in place, so
 * getData() keeps the on-screen order.
 */
package com.dq17.ballworld.score.ui.detail.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.api.entity.CusDataBean;
import com.yb.ballworld.baselib.widget.drag.OnDragAdapterListener;
import com.yb.ballworld.baselib.widget.drag.OnItemMoveListener;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.score.R;

import java.util.ArrayList;

/**
 * "My companies": the odds companies the user follows, in the user's order. A long press starts
 * dragging a row to a new place; the remove mark (child click) takes it out.
 */
public class MyCompanyAdapter extends BaseQuickAdapter<CusDataBean, BaseViewHolder> implements OnItemMoveListener {
    private OnDragAdapterListener dragAdapterListener;

    public MyCompanyAdapter() {
        super(R.layout.item_my_company, new ArrayList<>());
    }

    public void setDragAdapterListener(OnDragAdapterListener dragAdapterListener) {
        this.dragAdapterListener = dragAdapterListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, CusDataBean item, int position) {
        helper.setText(R.id.tv_book, item.getCnName());
        ImgLoadUtil.loadWrapTeamLogo(mContext, item.getLogoUrl(), helper.getView(R.id.iv_logo));
        helper.addOnClickListener(R.id.iv_remove);
        // The long press is always consumed, even with no drag listener set. It passes the
        // holder's current adapter position rather than the position it was bound with, because
        // that one may be stale after moves.
        helper.itemView.setOnLongClickListener(v -> {
            if (dragAdapterListener != null) dragAdapterListener.onLongPress(helper, helper.getAdapterPosition());
            return true;
        });
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Out-of-range positions are ignored, for example -1 for a row that has no adapter
        // position during a layout change.
        if (fromPosition < 0 || toPosition < 0 || fromPosition >= getData().size() || toPosition >= getData().size()) return;
        // Removing and then inserting shifts the rows in between by one: moving 0 to 2 in [A,B,C]
        // gives [B,C,A].
        getData().add(toPosition, getData().remove(fromPosition));
        notifyItemMoved(fromPosition, toPosition);
    }
}
