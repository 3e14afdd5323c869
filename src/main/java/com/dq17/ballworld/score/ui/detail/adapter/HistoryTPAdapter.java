/*
 * Binds past-match rows that show the date, or the league plus the date, then both team names
 * around the score and three odds columns. One of the three columns is then highlighted from the
 * final score. The type string chosen at construction selects both the middle column's text and
 * the formula that produces a number, and setTextBg turns the sign of that number into the column
 * to colour. Only the last row shows the bottom view.
 */
package com.dq17.ballworld.score.ui.detail.adapter;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.score.common.utils.ScorePercentUtil;
import com.yb.ballworld.baselib.api.entity.HistoryMatchBean;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.utils.TimeUtils;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class HistoryTPAdapter extends BaseQuickAdapter<HistoryMatchBean, BaseViewHolder> {

    /**
     * Accepted values are "1", "2" and "3"; any other value leaves the middle column's text and
     * all three columns' colours untouched.
     */
    private String type;
    /**
     * When true, the first column shows only the date; otherwise it shows the league name with the
     * date in grey.
     */
    private boolean isSome;

    public HistoryTPAdapter(List<HistoryMatchBean> data, String type, boolean isSome) {
        super(R.layout.item_history_tp, data);
        this.type = type;
        this.isSome = isSome;
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryMatchBean item, int position) {
        if(item == null){
            return;
        }
        // matchTime is parsed as epoch milliseconds and formatted as yy/MM/dd; if parsing fails,
        // the date stays empty and the row still binds.
        String date = "";
        try{
            String matchTime = StringUtils.checkNull(item.getMatchTime());
            long millis = Long.parseLong(matchTime);
            date = TimeUtils.getDateFormat(millis, new SimpleDateFormat("yy/MM/dd", Locale.getDefault()));
        }catch (Exception e){
            e.printStackTrace();
        }

        TextView tvLeg = helper.getView(R.id.tv_leg_name_date);
        if (isSome) {
            tvLeg.setText(date);
        } else {
            // Falls back to the plain league name and date if building the HTML text throws.
            try{
                tvLeg.setText(Html.fromHtml(item.getLeagueName() + "\n<font color=\'#999999\'>" + date + "</font>"));
            }catch (Exception e){
                e.printStackTrace();
                tvLeg.setText(item.getLeagueName() + "\n" + date);
            }
        }
        TextView tvTeamScore = helper.getView(R.id.tv_team_score);
        String hostTeamName = item.getHostTeamName();
        String guestTeamName = item.getGuestTeamName();
        String name1 = ScorePercentUtil.splitTeamName(hostTeamName);
        String name2 = ScorePercentUtil.splitTeamName(guestTeamName);
        String hostScore = item.getHostTeamScore();
        String guestScore = item.getGuestTeamScore();
        // Names and scores are joined with no separator except the dash, so names A and B with
        // scores 2 and 1 give A2-1B.
        StringBuffer sb = new StringBuffer();
        sb.append(name1).append(hostScore).append("-").append(guestScore)
                .append(name2);
        tvTeamScore.setText(sb.toString());

        TextView typWin = helper.getView(R.id.tv_win);
        typWin.setText(item.getOvalueForType1());
        TextView tpDraw = helper.getView(R.id.tv_draw);
        if ("1".equals(type) || "3".equals(type)) {
            tpDraw.setText(item.getOvalue());
        } else if ("2".equals(type)) {
            tpDraw.setText(item.getOvalueForTypeX());
        }
        TextView tvLose = helper.getView(R.id.tv_lose);
        tvLose.setText(item.getOvalueForType2());
        // Type 1 adds the line to the goal difference: host 2, guest 1 and line -0.5 give 0.5,
        // which highlights the first column; exactly 0 highlights the middle column.
        if ("1".equals(type)) {
            try {
                String hostTeamScore = item.getHostTeamScore();
                String guestTeamScore = item.getGuestTeamScore();
                String ovalue = item.getOvalue();
                float sum = StringParser.toFloat(hostTeamScore) - StringParser.toFloat(guestTeamScore) + StringParser.toFloat(ovalue);
                setTextBg(typWin, tpDraw, tvLose, sum);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("2".equals(type)) {
            try {
                String hostTeamScore = item.getHostTeamScore();
                String guestTeamScore = item.getGuestTeamScore();
                float sum = StringParser.toFloat(hostTeamScore) - StringParser.toFloat(guestTeamScore);
                setTextBg(typWin, tpDraw, tvLose, sum);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("3".equals(type)) {
            try {
                String hostTeamScore = item.getHostTeamScore();
                String guestTeamScore = item.getGuestTeamScore();
                String ovalue = item.getOvalue();
                float ssum = StringParser.toFloat(hostTeamScore) + StringParser.toFloat(guestTeamScore) - StringParser.toFloat(ovalue);
                setTextBg(typWin, tpDraw, tvLose, ssum);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        View viewBotCus = helper.getView(R.id.view_bot_cus);
        // The bottom view is set explicitly on every row because holders are recycled.
        if(position == getItemCount() - 1){
            viewBotCus.setVisibility(View.VISIBLE);
        }else{
            viewBotCus.setVisibility(View.GONE);
        }

    }

    /**
     * Colours exactly one column: a positive sum fills the first with color_e75959, exactly zero
     * fills the middle with color_559b05, and a negative sum fills the third with color_61a0e6.
     * The other two columns are reset to white with color_4a4a4a text. The comparison with 0f is
     * exact, so a small float remainder does not count as zero.
     */
    private void setTextBg(TextView win, TextView draw, TextView lose, float sum) {
        if (sum > 0) {
            win.setBackgroundColor(mContext.getResources().getColor(R.color.color_e75959));
            win.setTextColor(mContext.getResources().getColor(R.color.white));
            draw.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            draw.setTextColor(mContext.getResources().getColor(R.color.color_4a4a4a));
            lose.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            lose.setTextColor(mContext.getResources().getColor(R.color.color_4a4a4a));
        } else if (sum == 0f) {
            win.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            win.setTextColor(mContext.getResources().getColor(R.color.color_4a4a4a));
            draw.setBackgroundColor(mContext.getResources().getColor(R.color.color_559b05));
            draw.setTextColor(mContext.getResources().getColor(R.color.white));
            lose.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            lose.setTextColor(mContext.getResources().getColor(R.color.color_4a4a4a));
        } else {
            win.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            win.setTextColor(mContext.getResources().getColor(R.color.color_4a4a4a));
            draw.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            draw.setTextColor(mContext.getResources().getColor(R.color.color_4a4a4a));
            lose.setBackgroundColor(mContext.getResources().getColor(R.color.color_61a0e6));
            lose.setTextColor(mContext.getResources().getColor(R.color.white));
        }
    }
}
