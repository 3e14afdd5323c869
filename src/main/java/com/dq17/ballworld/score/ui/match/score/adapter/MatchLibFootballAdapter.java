/*
 * Holds MatchLibFootballBean items in a list that starts empty; the constructor ignores its
 * Context and convert binds nothing to the row.
 */
package com.dq17.ballworld.score.ui.match.score.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.api.data.MatchLibFootballBean;

import java.util.ArrayList;

public class MatchLibFootballAdapter extends BaseQuickAdapter<MatchLibFootballBean, BaseViewHolder> {
    public MatchLibFootballAdapter(Context context) {
        super(new ArrayList<MatchLibFootballBean>());
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchLibFootballBean item, int position) {
    }
}
