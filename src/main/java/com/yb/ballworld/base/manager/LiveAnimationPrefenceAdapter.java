/*
 * Binds a list of AnimationPreference items to rows of a popup layout, where each row shows the
 * preference name, marks its icon and text selected when the item's isShow is true, and hides the
 * divider on the final row.
 */
package com.yb.ballworld.base.manager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.data.live.data.AnimationPreference;

import java.util.List;

public class LiveAnimationPrefenceAdapter extends BaseQuickAdapter<AnimationPreference, BaseViewHolder> {
    public LiveAnimationPrefenceAdapter(List<AnimationPreference> data) {
        super(R.layout.item_pop_window_live_animation, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnimationPreference item, int position) {
        if (item==null) {
            return;
        }
        // True only for the final position: with three items, position 2 gives 2 >= 2, and that
        // row alone hides its divider.
        final boolean isLast = position >= getItemCount() - 1;
        ImageView ivIcon=helper.getView(R.id.iv_icon);
        ImageView ivLine=helper.getView(R.id.iv_line);
        TextView tvText=helper.getView(R.id.tv_text);

        // Icon and text share the same selected state, so both change together when isShow
        // changes.
        ivIcon.setSelected(item.isShow());
        tvText.setSelected(item.isShow());

        tvText.setText(item.getName());
        ivLine.setVisibility(isLast?View.GONE:View.VISIBLE);
    }
}
