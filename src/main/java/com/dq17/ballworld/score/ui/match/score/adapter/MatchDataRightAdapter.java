/*
 * Builds the scrollable stat columns of the match data table into each row's container at bind
 * time. Type-1 rows get one TextOrderView per stat heading, carrying its sort state and index so a
 * tap reports back through funClick. Other rows get plain TextViews from the item's totals and
 * route taps to team detail with sport id 1. Both kinds are padded with blank cells, so headings
 * and values line up column by column.
 */
package com.dq17.ballworld.score.ui.match.score.adapter;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.score.ui.detail.widget.TextOrderView;
import com.yb.ballworld.baselib.api.data.MatchLibData;
import com.yb.ballworld.common.utils.DisplayUtil;
import com.yb.ballworld.score.R;

import java.util.LinkedList;

import kotlin.jvm.functions.Function2;

//联赛
public class MatchDataRightAdapter extends BaseMultiItemQuickAdapter<MatchLibData, BaseViewHolder> {

    /**
     * A Kotlin callback handed to every heading cell; this adapter never calls it itself.
     */
    Function2<Integer, Integer, Integer> funClick;

    public MatchDataRightAdapter(Function2<Integer, Integer, Integer> click) {
        super(new LinkedList<>());
        addItemType(1, R.layout.match_data_right_title);
        addItemType(2, R.layout.match_data_right);
        funClick = click;
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchLibData item, int position) {
        if (item == null) {
            return;
        }
        LinearLayout layout = helper.getView(R.id.layout_container);
        // Cleared first because the holder may be recycled; otherwise cells would pile up on each
        // bind.
        layout.removeAllViews();
        // Column width is the screen width minus 100dp, split five ways. For example, a 1080px
        // screen at 3x density gives (1080 - 300) / 5 = 156px per cell.
        int itemWidth = (DisplayUtil.getScreenWidth(mContext) - DisplayUtil.dp2px(100)) / 5;
        if (item.getItemType() == 1) {
            // A header row without a stat list returns after being cleared, so it stays empty.
            if (item.getList() == null) {
                return;
            }
            layout.setBackgroundColor(0xFFF6F7F9);
            for (int i = 0; i < item.getList().size(); i++) {
                TextOrderView textOrderView = new TextOrderView(mContext);
                textOrderView.setWidth(itemWidth);
                textOrderView.setStatue(item.getList().get(i).getState());
                // Each cell gets its index i, so the callback can tell which column was tapped.
                textOrderView.setIndex(i);
                textOrderView.setText(item.getList().get(i).getStatName());
                textOrderView.setFunClick(funClick);
                textOrderView.init();
                layout.addView(textOrderView);
            }
            // 补齐空白列
            int i;
            // Pads from the current count up to index 5 inclusive, so a row reaches six cells:
            // four headings add two blanks, and six or more add none.
            for (i = item.getList().size(); i <= 5; i++) {
                TextOrderView textOrderView = new TextOrderView(mContext);
                textOrderView.setWidth(itemWidth);
                // Blank cells get state 0 and no click callback.
                textOrderView.setStatue(0);
                textOrderView.setText("");
                textOrderView.init();
                layout.addView(textOrderView);
            }
        } else {
            layout.setOnClickListener(v -> ARouter.getInstance()
                    .build("/SCORE/MatchLibDetailTeamActivity")
                    .withSerializable("sportId", 1)
                    .withSerializable("teamId", item.getTeamId())
                    .navigation(mContext));
            layout.setBackgroundColor(0xFFFFFFFF);
            // getTotal has no null guard here, so every data row must carry a list.
            for (int i = 0; i < item.getTotal().size(); i++) {
                TextView textView = new TextView(mContext);
                textView.setWidth(itemWidth);
                textView.setTextSize(11);
                textView.setTextColor(0xFF666666);
                textView.setGravity(Gravity.CENTER);
                textView.setText(item.getTotal().get(i));
                layout.addView(textView);
            }
            // 补齐空白列
            int i;
            // The same padding as the header branch, so value cells line up under heading cells.
            for (i = item.getTotal().size(); i <= 5; i++) {
                TextView textView = new TextView(mContext);
                textView.setWidth(itemWidth);
                textView.setTextSize(11);
                textView.setTextColor(0xFF666666);
                textView.setGravity(Gravity.CENTER);
                textView.setText("");
                layout.addView(textView);
            }
        }
    }
}
