/*
 * Binds a list of MatchIndex odds rows, one per bookmaker, to list item views and a seven-column
 * header. It has two layouts: the slash handicap layout when indexType is 1, and a numeric layout
 * for any other indexType. Each row shows the initial values on one MultTextView and the current
 * values on a second one. Each current value is coloured by comparing it with its initial value
 * through getColor or getRateColor. update replaces the backing list. When asked to clear and both
 * lists hold items, it first sets each new item's flashing1/2/3 flags and startTime by matching it
 * to the old item with the same bookId.
 */
package com.dq17.ballworld.score.ui.match.score.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dq17.ballworld.score.common.utils.MatchIndexUtil;
import com.yb.ballworld.common.widget.MultTextView;
import com.yb.ballworld.common.widget.StyleString;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.MatchIndex;

import java.util.List;

public class YaPanAdapter extends IndexSubAdapter {

    private Context context;
    private int matchType;
    /**
     * Null until the first update with non-null data. getCount and getItem treat null as empty,
     * but getView reads it directly.
     */
    private List<MatchIndex> list;
    /**
     * 1 selects the slash strings (getOvalue0Slash/getOvalueSlash), the 主/客 header and
     * getRateColor for the middle column. Any other value selects the numeric strings, the 大/小
     * header and getColor.
     */
    private int indexType;

    public YaPanAdapter(Context context, int matchType, int indexType) {
        this.context = context;
        this.matchType = matchType;
        this.indexType = indexType;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Child views are looked up once per inflated view and cached in its tag. Recycled views
        // reuse that holder, so everything set below must be set on both paths, or a row would
        // keep another row's content.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ya_pan_layout, parent, false);
            holder = new ViewHolder();
            holder.textView =  convertView.findViewById(R.id.tv_name);
            holder.multTextView1 =  convertView.findViewById(R.id.mult_tv_01);
            holder.multTextView2 =  convertView.findViewById(R.id.mult_tv_02);
            holder.ivBack =  convertView.findViewById(R.id.iv_back);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        // Even positions are white and odd ones light grey. This is reset on every bind because a
        // recycled view may still carry a summary row's highlight.
        convertView.setBackgroundColor(position % 2 == 0 ? Color.WHITE : 0xFFF6F7F9);
        MatchIndex matchIndex = list.get(position);

        ImageView ivBack = convertView.findViewById(R.id.iv_back);
        // Max / min / average rows are highlighted and have no arrow
        if (matchIndex.isMaxBookId() || matchIndex.isMinBookId() || matchIndex.isAvgBookId()) {
            convertView.setBackgroundColor(0xFFFFF3D8);
            ivBack.setVisibility(View.GONE);
        } else {
            ivBack.setVisibility(View.VISIBLE);
        }
        holder.textView.setText(matchIndex.getBookName());

        // change1 is the initial middle value and change2 the current one, in slash or numeric
        // form depending on indexType.
        String change1 = null;
        String change2 = null;
        if (indexType == 1) {
            change1 = matchIndex.getOvalue0Slash();
            change2 = matchIndex.getOvalueSlash();
        } else {
            change1 = matchIndex.getOvalue0Num();
            change2 = matchIndex.getOvalueNum();
        }

        // The initial row is drawn without colours; only the current row is coloured against it.
        updateText1Color(holder, matchIndex, new StyleString(matchIndex.getValue0ForType1()), change1);
        updateText2Color(holder, matchIndex, change2);
        return convertView;
    }



    static class ViewHolder {
        TextView textView;
        MultTextView multTextView1;
        MultTextView multTextView2;
        ImageView ivBack;
    }

    @Override
    public void update(List<MatchIndex> data, boolean isClear) {

        // A null data leaves the current list and the display unchanged.
        if(data == null){
            return;
        }
        if(isClear){
            // Flash flags are only computed when a non-empty list is replaced by a non-empty one.
            // A first load, or a call with isClear false, stores data without touching the flags.
            if(this.list != null && this.list.size()>0 && data != null && data.size()>0){
                for(MatchIndex newIndex : data ){
                    // Each new item is normalised by MatchIndexUtil.changeIndex before its values
                    // are compared.
                    MatchIndexUtil.changeIndex(newIndex);
                    MatchIndex oldIndex = null;
                    // Linear search by bookId, so the pass costs old size times new size. equals
                    // is called on the new item's bookId, so it must not be null.
                    for(MatchIndex index : list){
                        if(newIndex.getBookId().equals(index.getBookId())){
                            oldIndex = index;
                            break;
                        }
                    }

                    // For a known bookId, each of the three columns flashes when its current
                    // string differs from the old one. Any flash sets startTime to now plus 3000
                    // ms. equals is called on the new values, so they must be non-null.
                    if(oldIndex != null){
                        if(indexType ==1){
                            if (!newIndex.getOvalueSlash().equals(oldIndex.getOvalueSlash())) {
                                newIndex.flashing1 = true;
                                newIndex.startTime = System.currentTimeMillis() + 3000L;
                            }else {
                                newIndex.flashing1 = false;
                            }
                        }else{
                            if (!newIndex.getOvalueNum().equals(oldIndex.getOvalueNum())) {
                                newIndex.flashing1 = true;
                                newIndex.startTime = System.currentTimeMillis() + 3000L;
                            }else {
                                newIndex.flashing1 = false;
                            }
                        }
                        if (!newIndex.getValueForType1().equals(oldIndex.getValueForType1())) {
                            newIndex.flashing2 = true;
                            newIndex.startTime = System.currentTimeMillis() + 3000L;
                        }else {
                            newIndex.flashing2 = false;
                        }
                        if (!newIndex.getValueForType2().equals(oldIndex.getValueForType2())) {
                            newIndex.flashing3 = true;
                            newIndex.startTime = System.currentTimeMillis() + 3000L;
                        }else {
                            newIndex.flashing3 = false;
                        }
                    }else{
                        // A bookId absent from the old list counts as new, so each column flashes
                        // unless its value is the placeholder "-".
                        if(indexType ==1){
                            if (!"-".equals(newIndex.getOvalueSlash())) {
                                newIndex.flashing1 = true;
                                newIndex.startTime = System.currentTimeMillis() + 3000L;
                            }else {
                                newIndex.flashing1 = false;
                            }
                        }else{
                            if (!"-".equals(newIndex.getOvalueNum())) {
                                newIndex.flashing1 = true;
                                newIndex.startTime = System.currentTimeMillis() + 3000L;
                            }else {
                                newIndex.flashing1 = false;
                            }
                        }
                        if (!"-".equals(newIndex.getValueForType1())) {
                            newIndex.flashing2 = true;
                            newIndex.startTime = System.currentTimeMillis() + 3000L;
                        }else {
                            newIndex.flashing2 = false;
                        }
                        if (!"-".equals(newIndex.getValueForType2())) {
                            newIndex.flashing3 = true;
                            newIndex.startTime = System.currentTimeMillis() + 3000L;
                        }else {
                            newIndex.flashing3 = false;
                        }
                    }

                }
            }
        }
        // The new list replaces the old one by reference, whatever isClear is.
        this.list = data;
        notifyDataSetChanged();
    }

    @Override
    public List<MatchIndex> getData() {
        return list;
    }

    @Override
    public void cancelAllTimers() {

    }

    public interface OnCompanyClick {
        void onClick(View view);
    }

    /**
     * Returns color_ff6060 when hdp parses higher than lastHDP and color_fff16a854 when it parses
     * lower. It returns color_FF1E1E1E when they are equal or when either fails to parse. Empty
     * and "-" are mapped to "", which Float.valueOf rejects, so a missing value reaches the
     * neutral colour through the catch. Example: lastHDP "1.85" and hdp "1.92" give color_ff6060.
     */
    private int getColor(String lastHDP, String hdp){
        try {
            String tempStr1 = lastHDP;
            if ("".equals(lastHDP) || "-".equals(lastHDP)) {
                tempStr1 = "";
            }
            String tempStr2 = hdp;
            if ("".equals(hdp) || "-".equals(hdp)) {
                tempStr2 = "";
            }

            float tempValue1 = Float.valueOf(tempStr1);
            float tempValue2 = Float.valueOf(tempStr2);
            if (tempValue2 > tempValue1) {
                return context.getResources().getColor(R.color.color_ff6060);
            } else if (tempValue2 < tempValue1) {
                return context.getResources().getColor(R.color.color_fff16a854);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return context.getResources().getColor(R.color.color_FF1E1E1E);
    }

    /**
     * Like getColor, but each value is first turned into a number. A split value such as "0.5/1"
     * becomes (0.5 + 1) / 2 = 0.75, or -0.75 when it starts with "-". A plain value is negated, so
     * "0.5" becomes -0.5 and "-0.5" becomes 0.5. A higher second number gives color_ff6060 and a
     * lower one color_fff16a854; a tie or any parse failure gives color_FF1E1E1E.
     */
    private int getRateColor(String lastHDP, String hdp){
        try {
            String tempStr1 = lastHDP;
            if ("".equals(lastHDP) || "-".equals(lastHDP)) {
                tempStr1 = "";
            }
            String tempStr2 = hdp;
            if ("".equals(hdp) || "-".equals(hdp)) {
                tempStr2 = "";
            }

            float tempValue1 = 0;
            float tempValue2 = 0;
            if(tempStr1.contains("/")){
                boolean negate1;
                if(tempStr1.startsWith("-")){
                    negate1 = true;
                }else {
                    negate1 = false;
                }
                // Every minus sign is stripped before splitting; the sign is put back from negate1
                // after the two halves are summed.
                tempStr1 = tempStr1.replace("-","");
                tempValue1 = Float.parseFloat(tempStr1.split("/")[0]) + Float.parseFloat(tempStr1.split("/")[1]);
                if(negate1){
                    tempValue1 = 0-tempValue1;
                }
                tempValue1 = tempValue1/2;

            }else{
                tempValue1 = -Float.valueOf(tempStr1);
            }

            if(tempStr2.contains("/")){
                boolean negate2;
                if(tempStr2.startsWith("-")){
                    negate2 = true;
                }else {
                    negate2 = false;
                }
                tempStr2 = tempStr2.replace("-","");
                tempValue2 = Float.parseFloat(tempStr2.split("/")[0]) + Float.parseFloat(tempStr2.split("/")[1]);
                if(negate2){
                    tempValue2 = 0-tempValue2;
                }
                tempValue2 = tempValue2/2;
            }else{
                tempValue2 = -Float.valueOf(tempStr2);
            }
            if (tempValue2 > tempValue1) {
                Log.d("tempStr1tempStr2", tempStr1 +  "," + tempStr2 + "," + "red");
                return context.getResources().getColor(R.color.color_ff6060);
            } else if (tempValue2 < tempValue1) {
                Log.d("tempStr1tempStr2", tempStr1 +  "," + tempStr2 + "," + "green");
                return context.getResources().getColor(R.color.color_fff16a854);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return context.getResources().getColor(R.color.color_FF1E1E1E);
    }

    private int getDefaultColor(){
        return context.getResources().getColor(R.color.color_FF1E1E1E);
    }

    @Override
    public View getHeadView(View convertView, ViewGroup parent) {
        // Inflates only when no view is passed in, but sets the texts on every call, so a reused
        // header follows the current indexType.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.head_ya_pan_layout_new, parent, false);
        }
        MultTextView headTextView = convertView.findViewById(R.id.mtv_text);
        if(indexType == 1){
            // Seven columns: the company label at fixed width dp_90, then three initial headings
            // and three current headings.
            headTextView.setTexts(
                    new StyleString("公司").setWidth(IndexStrategy.dp_90).setTextColor(IndexStrategy.dark_color).setRightPadding(IndexStrategy.dp_11),
                    new StyleString("主"), new StyleString("初"), new StyleString("客"),
                    new StyleString("主"), new StyleString("即"), new StyleString("客"));
        }else{
            headTextView.setTexts(
                    new StyleString("公司").setWidth(IndexStrategy.dp_90).setTextColor(IndexStrategy.dark_color).setRightPadding(IndexStrategy.dp_11),
                    new StyleString("大"), new StyleString("初"), new StyleString("小"),
                    new StyleString("大"), new StyleString("即"), new StyleString("小"));
        }

        return convertView;
    }

    private void updateText1Color(ViewHolder v, MatchIndex matchIndex, StyleString styleString1, String value1){
        StyleString styleString2 = new StyleString(value1);
        StyleString styleString3 = new StyleString(matchIndex.getValue0ForType2());
        v.multTextView1.setTexts(styleString1, styleString2, styleString3);
    }

    /**
     * For indexType 1 the middle colour comes from getRateColor on the numeric strings, while
     * value1, the shown text, is the slash form. The outer columns always use getColor against
     * their initial values.
     */
    private void updateText2Color(ViewHolder v, MatchIndex matchIndex, String value1){
        int color1;
        if(indexType == 1){
            color1 = getRateColor(matchIndex.getOvalue0Num(), matchIndex.getOvalueNum());
        }else {
            color1 = getColor(matchIndex.getOvalue0Num(), matchIndex.getOvalueNum());
        }

        StyleString styleString1 = new StyleString(matchIndex.getValueForType1(), getColor(matchIndex.getValue0ForType1(), matchIndex.getValueForType1()));
        StyleString styleString2 = new StyleString(value1, color1);
        StyleString styleString3 = new StyleString(matchIndex.getValueForType2(), getColor(matchIndex.getValue0ForType2(), matchIndex.getValueForType2()));
        v.multTextView2.setTexts(styleString1, styleString2, styleString3);
    }
    /**
     * Same three columns as updateText2Color, but every value is in the neutral colour.
     */
    private void updateText2DefaultColor(ViewHolder v, MatchIndex matchIndex, String value1){
        int color1;
        color1 = getDefaultColor();
        StyleString styleString1 = new StyleString(matchIndex.getValueForType1(), getDefaultColor());
        StyleString styleString2 = new StyleString(value1, color1);
        StyleString styleString3 = new StyleString(matchIndex.getValueForType2(), getDefaultColor());
        v.multTextView2.setTexts(styleString1, styleString2, styleString3);
    }


}
