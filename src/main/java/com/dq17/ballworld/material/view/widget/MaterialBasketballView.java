/*
 * Reuses the football filter view for basketball with three main tabs instead of four: the first
 * tab, then ids 9 and 6. getSubTabFilter is overridden so these positions map to getAll, getHot
 * and getJc in that order, and the group's five list is never shown.
 */
package com.dq17.ballworld.material.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.dq17.ballworld.material.model.entity.MaterialFilter;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.information.R;

import java.util.ArrayList;
import java.util.List;

public class MaterialBasketballView extends MaterialAllView {
    public MaterialBasketballView(Context context) {
        super(context);
    }

    public MaterialBasketballView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialBasketballView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected List<MaterialFilter> getDefaultData() {
        // The first tab starts selected and confirmed with an empty league id, so getCurrentSelect
        // returns empty until another tab is confirmed.
        List<MaterialFilter> list = new ArrayList<>();
        MaterialFilter filter = new MaterialFilter(AppUtils.getString(R.string.info_all_basketball));
        filter.setSelected(true);
        filter.setLastSelected(true);
        filter.setLeagueId("");
        MaterialFilter filter2 = new MaterialFilter(AppUtils.getString(R.string.info_hot));
        filter2.setLeagueId("9");
        MaterialFilter filter1 = new MaterialFilter(AppUtils.getString(R.string.info_competition_lottery));
        filter1.setLeagueId("6");
        list.add(filter);
        list.add(filter2);
        list.add(filter1);
        return list;
    }

    @Override
    protected List<MaterialFilter> getSubTabFilter(int tabNum) {
        if (filterGroup == null) {
            return new ArrayList<>();
        }
        if (tabNum == 0) {
            return filterGroup.getAll();
        }
        if (tabNum == 1) {
            return filterGroup.getHot();
        }
        if (tabNum == 2) {
            return filterGroup.getJc();
        }
        return new ArrayList<>();
    }
}
