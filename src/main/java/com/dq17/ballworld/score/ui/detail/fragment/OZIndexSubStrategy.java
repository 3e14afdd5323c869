/*
 * Index strategy for index type 2: it supplies EuropeanIndexAdpater, passes lists through wrapData
 * unchanged, and strips null and aggregate (max, avg, min) rows in getRawData. getAvgData builds
 * an extra row holding the per-field averages of a list.
 */
package com.dq17.ballworld.score.ui.detail.fragment;

import android.content.Context;

import com.dq17.ballworld.score.ui.match.score.adapter.EuropeanIndexAdpater;
import com.dq17.ballworld.score.ui.match.score.adapter.IndexSubAdapter;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.baserx.OnRxMainListener;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.MatchIndex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OZIndexSubStrategy implements IndexSubStrategy {

    @Override
    public IndexSubAdapter getAdapter(Context context, int adapterType) {
        return new EuropeanIndexAdpater(context, adapterType);
    }


    @Override
    public void wrapData(List<MatchIndex> list, OnRxMainListener<List<MatchIndex>> listener) {
        if(null == listener){
            return;
        }
        // The same list is handed back synchronously on the caller's thread, and a null listener
        // means nothing happens.
        listener.onMainThread(list);

    }

    @Override
    public List<MatchIndex> getRawData(List<MatchIndex> list) {
        // Works on a copy, so the caller's list is left intact; iterator.remove drops rows without
        // breaking the iteration.
        List<MatchIndex> ret = new ArrayList<>();
        if(null != list){
            ret.addAll(list);
            if(ret.size() > 0){
                Iterator<MatchIndex> iterator = ret.iterator();
                while(iterator.hasNext()){
                    MatchIndex matchIndex = iterator.next();
                    if(null == matchIndex || matchIndex.isMaxBookId() || matchIndex.isAvgBookId() || matchIndex.isMinBookId()){
                        iterator.remove();
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Sums the six value fields, each parsed by toFloat, divides each sum by list.size() and
     * formats it with two decimals; for example, type1 values "1.50" and "2.10" give 3.6 / 2 =
     * "1.80". A null or empty list returns a blank MatchIndex, which avoids a division by zero.
     * The result is flagged major and named with the average label.
     */
    public MatchIndex getAvgData(List<MatchIndex> list){
        if(null == list || list.isEmpty()){
            return new MatchIndex();
        }
        float type1_ptg = 0.0f;
        float typeX_ptg = 0.0f;
        float type2_ptg = 0.0f;
        float type1_ret = 0.0f;
        float typeX_ret = 0.0f;
        float type2_ret = 0.0f;
        for(MatchIndex matchIndex:list){
            // Null entries are skipped in the sums but still counted in list.size().
            if(null == matchIndex){
                continue;
            }
            type1_ptg += toFloat(matchIndex.getValue0ForType1());
            typeX_ptg += toFloat(matchIndex.getValue0ForTypeX());
            type2_ptg += toFloat(matchIndex.getValue0ForType2());

            type1_ret += toFloat(matchIndex.getValueForType1());
            typeX_ret += toFloat(matchIndex.getValueForTypeX());
            type2_ret += toFloat(matchIndex.getValueForType2());

        }
        MatchIndex avg = new MatchIndex();
        avg.setBookName(AppUtils.getString(R.string.score_average_value));
        avg.setMajorFlag(true);
        int size = list.size();
        avg.setValue0ForType1(String.format("%.2f",div(type1_ptg, size)));
        avg.setValue0ForTypeX(String.format("%.2f",div(typeX_ptg, size)));
        avg.setValue0ForType2(String.format("%.2f",div(type2_ptg, size)));

        avg.setValueForType1(String.format("%.2f",div(type1_ret, size)));
        avg.setValueForTypeX(String.format("%.2f",div(typeX_ret, size)));
        avg.setValueForType2(String.format("%.2f",div(type2_ret, size)));
        return avg;
    }

    /**
     * Null or unparsable text yields 0, since Float.valueOf throws for both and the exception is
     * caught, so such a value adds nothing to a sum.
     */
    private float toFloat(String value){
        try{
            return Float.valueOf(value);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return 0.0f;
    }

    private float div(float value, int divisor) {
        return value / divisor;
    }

    @Override
    public int getIndexType() {
        return 2;
    }

    @Override
    public String getIndexHistoryTitle() {
        return "历史同赔";
    }

}
