/*
 * Backs a list of bookmaker odds rows for one match, with one row per MatchIndex and a separate
 * header row. The constructor picks a sport-specific IndexStrategy once, and that strategy turns
 * each MatchIndex into value cells and header titles. update swaps in a new list. When flashing is
 * requested, it first compares each new row with the old row of the same book and flags which of
 * its three values changed.
 */
package com.dq17.ballworld.score.ui.match.score.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dq17.ballworld.score.common.utils.MatchIndexUtil;
import com.yb.ballworld.common.widget.MultTextView;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.MatchIndex;

import java.util.List;

public class EuropeanIndexAdpater extends IndexSubAdapter {

    private Context context;
    private List<MatchIndex> list;

    private IndexStrategy strategy;

    public EuropeanIndexAdpater(Context context, int sportType) {
        this.context = context;
        strategy = createStrategy(context, sportType);
    }


    //策略者模式
    private IndexStrategy createStrategy(Context context, int sportType) {
        // Sport type 2 uses BBIndexStrategy, types 3 and 5 share TBIndexStrategy, and every other
        // value falls back to FBIndexStrategy.
        if (sportType == 2) {
            return new BBIndexStrategy(context);
        } else if (sportType == 5 || sportType == 3) {
            return new TBIndexStrategy(context);
        } else {
            return new FBIndexStrategy(context);
        }
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        // An out-of-range index is caught and yields null instead of throwing.
        try {
            return list == null ? null : list.get(i);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled. A view is inflated and its holder stored in the tag only when
        // convertView is null.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ya_pan_layout, parent, false);
            holder = new ViewHolder();
            holder.textView = convertView.findViewById(R.id.tv_name);
            holder.multTv1 = convertView.findViewById(R.id.mult_tv_01);
            holder.multTv2 = convertView.findViewById(R.id.mult_tv_02);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Rows alternate stripes by position, and the highlight below overrides this for summary
        // rows. A colour is set on every bind, so a recycled view never keeps a stale one.
        convertView.setBackgroundColor(position % 2 == 0 ? Color.WHITE : 0xfff6f7f9);

        ImageView iv_back = (ImageView) convertView.findViewById(R.id.iv_back);
        // getCount returns 0 while list is null, so this is only reached once a list is set.
        MatchIndex matchIndex = list.get(position);
        // Minimum, maximum and average rows get a fixed highlight and hide the back icon. The else
        // branch restores visibility because views are recycled.
        if (matchIndex.isMinBookId() || matchIndex.isMaxBookId() || matchIndex.isAvgBookId()) {
            convertView.setBackgroundColor(0xfffff3d8);
            iv_back.setVisibility(View.GONE);
        } else {
            iv_back.setVisibility(View.VISIBLE);
        }
        holder.textView.setText(matchIndex.getBookName());
        holder.multTv1.setTexts(strategy.getChuPanValue(matchIndex));
        holder.multTv2.setTexts(strategy.getJiPanValue(matchIndex));
        return convertView;
    }

    static class ViewHolder {
        MultTextView multTv1;
        MultTextView multTv2;
        TextView textView;
    }

    @Override
    public View getHeadView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.head_op_layout_new, parent, false);
        }
        MultTextView multTextView = convertView.findViewById(R.id.mtv_text);
        multTextView.setTexts(strategy.getHeadTitle());
        return convertView;
    }


    @Override
    public void update(List<MatchIndex> dataList, boolean flashing) {
        // A null list is ignored, so the previous rows stay on screen.
        if (dataList == null) {
            return;
        }
        // Change marking runs only when flashing is requested and both the old and new lists are
        // non-empty. Otherwise the new list is swapped in and no flags are touched.
        if (flashing && list != null && list.size() > 0 && dataList != null && dataList.size() > 0) {
            for (MatchIndex newIndex : dataList) {
                // Each new row passes through MatchIndexUtil.changeIndex before comparison, and
                // only on this path.
                MatchIndexUtil.changeIndex(newIndex);
                MatchIndex oldIndex = null;
                // Old rows are matched by book id with a linear scan, so one update costs old size
                // times new size comparisons.
                for (MatchIndex index : list) {
                    if (newIndex.getBookId().equals(index.getBookId())) {
                        oldIndex = index;
                        break;
                    }
                }
                if (oldIndex != null) {
                    // flashing1, flashing2 and flashing3 track the X, 1 and 2 values. Any change
                    // sets startTime to three seconds from now. An unchanged value clears only its
                    // own flag and leaves startTime as it is.
                    if (!newIndex.getValueForTypeX().equals(oldIndex.getValueForTypeX())) {
                        newIndex.flashing1 = true;
                        newIndex.startTime = System.currentTimeMillis() + 3000;
                    } else {
                        newIndex.flashing1 = false;
                    }
                    if (!newIndex.getValueForType1().equals(oldIndex.getValueForType1())) {
                        newIndex.flashing2 = true;
                        newIndex.startTime = System.currentTimeMillis() + 3000;
                    } else {
                        newIndex.flashing2 = false;
                    }
                    if (!newIndex.getValueForType2().equals(oldIndex.getValueForType2())) {
                        newIndex.flashing3 = true;
                        newIndex.startTime = System.currentTimeMillis() + 3000;
                    } else {
                        newIndex.flashing3 = false;
                    }
                } else {
                    // A book missing from the old list flashes every value that is not the "-"
                    // placeholder.
                    if (!"-".equals(newIndex.getValueForTypeX())) {
                        newIndex.flashing1 = true;
                        newIndex.startTime = System.currentTimeMillis() + 3000;
                    } else {
                        newIndex.flashing1 = false;
                    }
                    if (!"-".equals(newIndex.getValueForType1())) {
                        newIndex.flashing2 = true;
                        newIndex.startTime = System.currentTimeMillis() + 3000;
                    } else {
                        newIndex.flashing2 = false;
                    }
                    if (!"-".equals(newIndex.getValueForType2())) {
                        newIndex.flashing3 = true;
                        newIndex.startTime = System.currentTimeMillis() + 3000;
                    } else {
                        newIndex.flashing3 = false;
                    }
                }
            }
        }
        // The list is kept by reference, so later changes to dataList show up in the adapter.
        list = dataList;
        notifyDataSetChanged();
    }

    @Override
    public List<MatchIndex> getData() {
        return list;
    }

    @Override
    public void cancelAllTimers() {

    }

}
