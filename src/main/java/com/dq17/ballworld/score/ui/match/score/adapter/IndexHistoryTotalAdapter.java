/*
 * Table adapter for summary rows of odds history. The header row names a company column followed
 * by three outcome counts and three percentages, and each data row shows a same-league or all
 * label with its counts and rates. indexType, fixed at construction, decides the header wording.
 * update replaces the rows and triggers a redraw, and until it is called the table is empty.
 */
package com.dq17.ballworld.score.ui.match.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.common.widget.BaseTableAdapter;
import com.yb.ballworld.common.widget.MultTextView;
import com.yb.ballworld.common.widget.StyleString;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.IndexHistoryTotal;

import java.util.List;

public class IndexHistoryTotalAdapter extends BaseTableAdapter {
    private Context context;
    private List<IndexHistoryTotal> list;
    private int matchType;
    /**
     * Selects the header labels in getHeadView: 1 uses 赢/走/输, 2 uses 胜/平/负, and 3 and 9 both use
     * 大/走/小.
     */
    private int indexType;

    public IndexHistoryTotalAdapter(Context context, int matchType, int indexType) {
        super();
        this.context = context;
        this.matchType = matchType;
        this.indexType = indexType;
    }

    @Override
    public int getCount() {
        // A null list reads as zero rows, so the table can be shown before update is called.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // This returns null only while the list is null; an out-of-range position still throws
        // from List.get.
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches the row views in the row's tag, so recycled rows skip findViewById.
     */
    static class ViewHolder {
        TextView textView;
        MultTextView multTextView1;
        MultTextView multTextView2;
        ImageView ivBack;
    }

    @Override
    public View getHeadView(View convertView, ViewGroup parent) {
        // The recycled header view is reused when one is given. Any indexType other than 1, 2, 3
        // or 9 sets no texts at all.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.head_ya_pan_layout_new, parent, false);
        }
        MultTextView multTextView = convertView.findViewById(R.id.mtv_text);
        if (indexType == 1) {
            // The company cell takes its width, right margin and colour from IndexStrategy's
            // public statics.
            multTextView.setTexts(
                    new StyleString("公司")
                            .setWidth(IndexStrategy.dp_90)
                            .setTextColor(IndexStrategy.dark_color)
                            .setRightMargin(IndexStrategy.dp_11),
                    new StyleString("赢"),
                    new StyleString("走"),
                    new StyleString("输"),
                    new StyleString("赢%"),
                    new StyleString("走%"),
                    new StyleString("输%")
            );
        } else if (indexType == 2) {
            multTextView.setTexts(
                    new StyleString("公司")
                            .setWidth(IndexStrategy.dp_90)
                            .setTextColor(IndexStrategy.dark_color)
                            .setRightMargin(IndexStrategy.dp_11),
                    new StyleString("胜"),
                    new StyleString("平"),
                    new StyleString("负"),
                    new StyleString("胜%"),
                    new StyleString("平%"),
                    new StyleString("负%")
            );
        } else if (indexType == 3) {
            multTextView.setTexts(
                    new StyleString("公司")
                            .setWidth(IndexStrategy.dp_90)
                            .setTextColor(IndexStrategy.dark_color)
                            .setRightMargin(IndexStrategy.dp_11),
                    new StyleString("大"),
                    new StyleString("走"),
                    new StyleString("小"),
                    new StyleString("大%"),
                    new StyleString("走%"),
                    new StyleString("小%")
            );
        } else if (indexType == 9) {
            multTextView.setTexts(
                    new StyleString("公司")
                            .setWidth(IndexStrategy.dp_90)
                            .setTextColor(IndexStrategy.dark_color)
                            .setRightMargin(IndexStrategy.dp_11),
                    new StyleString("大"),
                    new StyleString("走"),
                    new StyleString("小"),
                    new StyleString("大%"),
                    new StyleString("走%"),
                    new StyleString("小%")
            );
        }
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // The rate row's default colour is set only once, at inflation, and recycled rows keep it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ya_pan_layout, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.textView = convertView.findViewById(R.id.tv_name);
            viewHolder.multTextView1 = convertView.findViewById(R.id.mult_tv_01);
            viewHolder.multTextView2 = convertView.findViewById(R.id.mult_tv_02);
            viewHolder.multTextView2.setDefTextColor(0xff959DB0);
            viewHolder.ivBack = convertView.findViewById(R.id.iv_back);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The background is set on every bind, white for even positions and 0xfff6f7f9 for odd
        // ones, because a recycled view keeps the colour of its previous position.
        convertView.setBackgroundColor(position % 2 == 0 ? 0xffffffff : 0xfff6f7f9);
        IndexHistoryTotal indexHistoryTotal = (IndexHistoryTotal) getItem(position);
        if (indexHistoryTotal != null) {
            // Only an isSameLeague of exactly 1 gives 同联赛; null or any other value gives 全部.
            viewHolder.textView.setText("1".equals(indexHistoryTotal.getIsSameLeague()) ? "同联赛" : "全部");
            // The counts fill the first MultTextView and the matching rates fill the second, in
            // win, draw, lose order.
            viewHolder.multTextView1.setTexts(indexHistoryTotal.getWin(), indexHistoryTotal.getDraw(), indexHistoryTotal.getLose());
            viewHolder.multTextView2.setTexts(indexHistoryTotal.getWinRate(), indexHistoryTotal.getDrawRate(), indexHistoryTotal.getLoseRate());
        }
        return convertView;
    }

    /**
     * 更新适配器数据
     */
    public void update(List<IndexHistoryTotal> list) {
        // Replaces the whole list rather than appending to it, then notifies so that getCount and
        // the row views are read again.
        this.list = DefaultV.listV(list);
        this.notifyDataSetChanged();
    }

    /**
     * 获取当前数据
     */
    public List<IndexHistoryTotal> getData() {
        // Returns the held list itself, not a copy.
        return list;
    }


}
