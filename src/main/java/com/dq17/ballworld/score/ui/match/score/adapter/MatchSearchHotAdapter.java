/*
 * Renders hot-search tags where the whole item view is a TextView showing the shortened name. The
 * first three positions are drawn as selected, in the skin's hot colour.
 */
package com.dq17.ballworld.score.ui.match.score.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.skin.support.content.res.SkinCompatResources;
import com.yb.ballworld.baselib.api.data.HotSearch;
import com.yb.ballworld.baselib.utils.SubStringUtil;
import com.yb.ballworld.score.R;

import java.util.ArrayList;

public class MatchSearchHotAdapter extends BaseQuickAdapter<HotSearch, BaseViewHolder> {
    public MatchSearchHotAdapter() {
        super(R.layout.item_match_search_hot, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, HotSearch item, int position) {
        TextView tv = (TextView) helper.itemView;
        // The limit of 6 is passed to SubStringUtil.subStringWithEnd, and that helper decides how
        // a cut name ends.
        tv.setText(SubStringUtil.subStringWithEnd(item.getName(), 6));
        tv.setBackground(SkinCompatResources.getDrawable(mContext,R.drawable.bg_match_search_selector3));
        // Positions 0 to 2 are selected and use the skin's hot text colour. From position 3 on,
        // the fixed colour #FF43434d is used.
        tv.setSelected(position < 3);
        if (position < 3) {
            tv.setTextColor(SkinCompatResources.getColor(mContext, R.color.color_skin_txt_hot));
        } else {
            tv.setTextColor(Color.parseColor("#FF43434d"));
        }
    }
}
