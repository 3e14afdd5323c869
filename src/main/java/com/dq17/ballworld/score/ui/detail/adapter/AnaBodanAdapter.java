/*
 * Binds a list of HotScoreBottomData rows into a table through the BaseTableAdapter contract, with
 * one row per statistic. update replaces the list and requests a redraw, getCount sizes the table
 * from the list, and getView fills each recycled row. Each row shows the statistic's type label
 * and the two values, each with a unit suffix chosen by the type. It also shows two bars whose
 * widths are the rates scaled to a shared full width, and the bars' backgrounds mark which side
 * has the larger rate.
 */
package com.dq17.ballworld.score.ui.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yb.ballworld.baselib.api.data.HotScoreBottomData;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.widget.BaseTableAdapter;
import com.yb.ballworld.score.R;

import java.util.ArrayList;
import java.util.List;

public class AnaBodanAdapter extends BaseTableAdapter {

    private List<HotScoreBottomData> list;
    private String hostName;
    /**
     * Width in pixels that a rate of 1 maps to. It stays 0 until getView inflates its first row,
     * which always happens before any bar is sized.
     */
    private float sumWidth = 0;
    private String guestName;

    public AnaBodanAdapter(String hostName, String guestName){
        this.hostName = hostName;
        this.guestName = guestName;
    }

    @Override
    public int getCount() {
        // An adapter never given data through update reports no rows, so getView's list.get is not
        // reached while list is null.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.item_ana_bo_dan_layout, parent, false);
            // Resolved only when a row is inflated. The value is the same for every row, so
            // recycled rows reuse the stored width.
            sumWidth = convertView.getContext().getResources().getDimension(R.dimen.dp_110);
        }
        TextView goalHostNumberOdds = convertView.findViewById(R.id.tv_goal_host_number_odds);
        TextView goalGuestNumberProTv = convertView.findViewById(R.id.tv_goal_guest_number_pro);
        TextView goalHostNumberProTv = convertView.findViewById(R.id.tv_goal_host_number_pro);
        TextView hostCurrentPro = convertView.findViewById(R.id.tv_host_current_pro);
        TextView guestCurrentPro = convertView.findViewById(R.id.tv_guest_current_pro);

        HotScoreBottomData data = list.get(position);
        // Rates are scaled by 100 and truncated to int before comparing. For example, rate2 0.555
        // and rate1 0.552 both give 55 and so fall into the equal case below.
        int hPro = (int) (StringParser.toFloat(data.getRate2()) * 100);
        int gPro = (int) (StringParser.toFloat(data.getRate1()) * 100);
        // Bar widths use the untruncated rate, so a rate of 0.4 with a 300-pixel sumWidth gives a
        // 120-pixel bar.
        hostCurrentPro.setWidth((int) (StringParser.toFloat(data.getRate2())*sumWidth));
        guestCurrentPro.setWidth((int) (StringParser.toFloat(data.getRate1())*sumWidth));
        // The side with the higher percentage gets the win drawable and the other gets the lose
        // drawable. On a tie both sides get the lose drawable.
        if (hPro < gPro) {
            hostCurrentPro.setBackgroundResource(R.drawable.bg_e9eaeb_3_lose_right);
            guestCurrentPro.setBackgroundResource(R.drawable.bg_e9eaeb_3_win_left);
        } else if ( hPro > gPro) {
            hostCurrentPro.setBackgroundResource(R.drawable.bg_e9eaeb_3_win_right);
            guestCurrentPro.setBackgroundResource(R.drawable.bg_e9eaeb_3_lose_left);
        } else {
            hostCurrentPro.setBackgroundResource(R.drawable.bg_e9eaeb_3_lose_right);
            guestCurrentPro.setBackgroundResource(R.drawable.bg_e9eaeb_3_lose_left);
        }
        // possession values are shown without a unit suffix
        if (data.getType().contains(AppUtils.getString(R.string.score_control_ball))) {
            goalGuestNumberProTv.setText(data.getValue1());
            goalHostNumberProTv.setText(data.getValue2());
        } else if (data.getType().equals(AppUtils.getString(R.string.score_foul))) {
            goalGuestNumberProTv.setText(data.getValue1() + AppUtils.getString(R.string.score_sheet));
            goalHostNumberProTv.setText(data.getValue2() + AppUtils.getString(R.string.score_sheet));
        }else{
            goalGuestNumberProTv.setText(data.getValue1() + AppUtils.getString(R.string.score_ci));
            goalHostNumberProTv.setText(data.getValue2() + AppUtils.getString(R.string.score_ci));
        }
        goalHostNumberOdds.setText(data.getType());
        return convertView;
    }

    @Override
    public View getEmptyView(View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        convertView = inflater.inflate(R.layout.empty_view_analysis, parent, false);
        return convertView;
    }

    public void update(List<HotScoreBottomData> data) {
        // A null list is replaced by an empty one, so getView never sees null after the first
        // update. The given list itself is stored.
        list = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }
}
