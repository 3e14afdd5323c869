/*
 * Binds each ScheduleMatch into one schedule row showing team names, start date and time, handicap
 * and over/under columns, a corner column, and either a score block or a vs block with ranks.
 * convert picks the branch from the match state: rows at state 2 or higher show full and half
 * scores, red cards and corners, and earlier rows show vs and ranks. setSportType sets both the
 * score column weight and whether the corner column shows, and every bind reads its value, so it
 * should be set before rows bind. Row taps go to the optional listener by position.
 */
package com.dq17.ballworld.score.ui.match.score.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.api.data.ScheduleMatch;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.utils.YaPanTransformation;

import java.util.List;

public class ScheduleMatchRcvAdapter extends BaseQuickAdapter<ScheduleMatch, BaseViewHolder> {

    /**
     * Sport selector read on every bind: 1 shows the corner column and uses the normal-score
     * getters, and any other value hides corners and uses the plain score getters.
     */
    private int sportType = 1;
    /**
     * Layout weight for the score container; it starts at 1.4 and keeps that until setSportType
     * picks 1.0 or 1.4.
     */
    private float scoreWeight = 1.4f;
    /**
     * Optional; when null, row taps do nothing.
     */
    private OnMatchItemClickListener clickListener;


    public ScheduleMatchRcvAdapter(List<ScheduleMatch> data) {
        super(R.layout.score_item_match_lib_schedule, data);
    }

    /**
     * Only 1 and 2 change the weight, and any other sport type keeps the previous weight; for
     * example, setSportType(1) then setSportType(5) leaves 1.0. No notify call is made here, so
     * rows already bound keep their old layout until they are rebound.
     */
    public void setSportType(int sportType) {
        this.sportType = sportType;
        if(sportType == 1){
            scoreWeight = 1.0f;
        }else if(sportType == 2) {
            scoreWeight = 1.4f;
        }
    }

    public void setOnMatchItemClickListener(OnMatchItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Views are reused across items, so every visibility, text and colour that depends on the item
     * is set on both branches below; a value left unset would show data from a previously bound
     * match.
     */
    @Override
    protected void convert(BaseViewHolder helper, ScheduleMatch item, int position) {
        helper.setText(R.id.tv_item_match_host_name, item.getHostTeamName());
        helper.setText(R.id.tv_item_match_guest_name, item.getGuestTeamName());
        helper.setText(R.id.tv_item_match_date, item.getStartDate());
        helper.setText(R.id.tv_item_match_time, item.getStartTime());

        final FrameLayout flRoot = helper.getView(R.id.fl_item_schedule_root);
        final TextView hostRankTV = helper.getView(R.id.tv_item_match_host_rank);
        final TextView guestRankTV = helper.getView(R.id.tv_item_match_guest_rank);
        final TextView vsTV = helper.getView(R.id.tv_item_match_vs);
        final TextView wholeScoreTV = helper.getView(R.id.tv_item_match_whole_score);
        final TextView halfScoreTV = helper.getView(R.id.tv_item_match_half_score);
        final TextView hostRedTV = helper.getView(R.id.tv_item_match_host_red_card);
        final TextView guestRedTV = helper.getView(R.id.tv_item_match_guest_red_card);
        //通过修改布局权重来符合需求
        LinearLayout llContainer = helper.getView(R.id.ll_item_schedule_score_container);
        // The weight is written into the container's existing params, and the cast requires the
        // container's parent to be a LinearLayout.
        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) llContainer.getLayoutParams();
        llp.weight = scoreWeight;
        //让球
        final TextView rangQiuTV = helper.getView(R.id.tv_item_match_rang_qiu);
        // The handicap line is coloured from its own string plus the handicap result, so an empty
        // or "-" line stays grey even when a result exists.
        rangQiuTV.setTextColor(getRateColor(item.getAsiaRate2ndStr(), item.getAsiaResult(), item.getMatchState()));
        final TextView rangQiuResultTV = helper.getView(R.id.tv_item_match_rang_qiu_result);
        rangQiuResultTV.setText(isEmptyText(item.getAsiaResult()));
        // Passing the result as both rate and result means an empty result is grey, while a
        // finished match colours it by its win, push or loss text.
        rangQiuResultTV.setTextColor(getRateColor(item.getAsiaResult(), item.getAsiaResult(), item.getMatchState()));
        //大小
        final TextView bigSmallTV = helper.getView(R.id.tv_item_match_big_small);
        bigSmallTV.setTextColor(getRateColor(item.getDxRateStr(), item.getDxResult(), item.getMatchState()));
        final TextView bigSmallResultTV = helper.getView(R.id.tv_item_match_big_small_result);
        bigSmallResultTV.setText(isEmptyText(item.getDxResult()));
        bigSmallResultTV.setTextColor(getRateColor(item.getDxResult(), item.getDxResult(), item.getMatchState()));

        // SpUtil's riskFlag defaults to true when unset, so odds values show only once the flag
        // has been stored as false; otherwise both columns read "--" and the result cells are
        // removed from layout.
        if(!SpUtil.getBoolean("riskFlag",true)){
            rangQiuTV.setText(isEmptyText(YaPanTransformation.getValue(item.getAsiaRate2ndStr())));
            bigSmallTV.setText(isEmptyText(item.getDxRateStr()));
            rangQiuResultTV.setVisibility(View.VISIBLE);
            bigSmallResultTV.setVisibility(View.VISIBLE);
        }else{
            rangQiuTV.setText("--");
            bigSmallTV.setText("--");
            rangQiuResultTV.setVisibility(View.GONE);
            bigSmallResultTV.setVisibility(View.GONE);
        }

        //设置角球列
        final TextView cornersTV = helper.getView(R.id.tv_item_match_corners);
        final TextView cornersHgTV = helper.getView(R.id.tv_item_match_corners_hg);
        // The cast assumes the corners text sits directly inside a LinearLayout; hiding that
        // parent removes both corner views for any sport type other than 1.
        if(sportType == 1){
            ((LinearLayout) cornersTV.getParent()).setVisibility(View.VISIBLE);
        }else {
            ((LinearLayout) cornersTV.getParent()).setVisibility(View.GONE);
        }

        // Backgrounds alternate by adapter position: even rows are white and odd rows light grey,
        // so position 3 gets 0xfffbfbfb.
        if(position%2 == 0 ){
            flRoot.setBackgroundColor(0xffffffff);
        }else {
            flRoot.setBackgroundColor(0xfffbfbfb);
        }

        // Match states 2 and above take the score branch, which replaces the rank and vs views;
        // states 0 and 1 go to the else branch.
        if(item.getMatchState() >= 2){
            hostRankTV.setVisibility(View.GONE);
            guestRankTV.setVisibility(View.GONE);
            vsTV.setVisibility(View.GONE);
            wholeScoreTV.setVisibility(View.VISIBLE);
            halfScoreTV.setVisibility(View.VISIBLE);
            // Sport type 1 reads the normal-score getters and other types read the plain score
            // getters, while the half score comes from the half-score getters in both cases.
            if(sportType == 1){
                //全场比分
                String scoreTxt = item.getHostTeamNormalScore() + "-" + item.getGuestTeamNormalScore();
                //半场比分
                String halfScoreTxt = item.getHostTeamHalfScore() + "-" + item.getGuestTeamHalfScore();
                wholeScoreTV.setText(scoreTxt);
                halfScoreTV.setText(halfScoreTxt);
                //根据全场比分设置不同颜色
                int scoreColor = getScoreColor(item, wholeScoreTV);
                wholeScoreTV.setTextColor(scoreColor);
            }else {
                String scoreTxt = item.getHostTeamScore() + "-" + item.getGuestTeamScore();
                String halfScoreTxt = item.getHostTeamHalfScore() + "-" + item.getGuestTeamHalfScore();
                wholeScoreTV.setText(scoreTxt);
                halfScoreTV.setText(halfScoreTxt);
                // The colour here also comes from getScoreColor, which compares the normal scores
                // rather than the plain scores shown in this branch.
                int scoreColor = getScoreColor(item, wholeScoreTV);
                wholeScoreTV.setTextColor(scoreColor);
            }
            //红牌
            if(item.getHostRedCard() > 0){
                hostRedTV.setVisibility(View.VISIBLE);
                hostRedTV.setText(String.valueOf(item.getHostRedCard()));
            }else {
                hostRedTV.setVisibility(View.GONE);
            }

            if(item.getGuestRedCard() > 0){
                guestRedTV.setVisibility(View.VISIBLE);
                guestRedTV.setText(String.valueOf(item.getGuestRedCard()));
            }else {
                guestRedTV.setVisibility(View.GONE);
            }

            //角球
            if(TextUtils.isEmpty(item.getCorners())){
                cornersTV.setText("-");
                cornersHgTV.setText("-");
                cornersTV.setTextColor(0xffcbcbcb);
            }else{
                cornersTV.setText(item.getCorners());
                cornersHgTV.setText(item.getHostCorner() + "-"+ item.getGuestCorner());
                cornersTV.setTextColor(0xff666666);
            }
        }else {
            //vs
            vsTV.setVisibility(View.VISIBLE);
            wholeScoreTV.setVisibility(View.GONE);
            halfScoreTV.setVisibility(View.GONE);
            //红牌
            hostRedTV.setVisibility(View.GONE);
            guestRedTV.setVisibility(View.GONE);

            // Ranks show as bracketed numbers only when positive, so rank 5 shows "[5]" and rank 0
            // hides the view.
            int hostRank = item.getHostTeamRank();
            int guestRank = item.getGuestTeamRank();
            if(hostRank > 0){
                hostRankTV.setText("["+hostRank + "]");
                hostRankTV.setVisibility(View.VISIBLE);
            }else {
                hostRankTV.setVisibility(View.GONE);
            }

            if(guestRank > 0 ){
                guestRankTV.setText("["+guestRank + "]");
                guestRankTV.setVisibility(View.VISIBLE);
            }else {
                guestRankTV.setVisibility(View.GONE);
            }

            //角球
            cornersTV.setText("-");
            // Not-started rows reset the corner views so a recycled row cannot keep a finished
            // match's corner values.
            cornersHgTV.setText("-");
            cornersTV.setTextColor(0xffcbcbcb);
        }

        // The lambda captures the position given to this bind, and the listener receives that
        // value.
        flRoot.setOnClickListener(v -> {
            if(clickListener != null){
                clickListener.itemClick(position);
            }
        });
    }

    /**
     * Colours by comparing the normal scores: host ahead gives red, guest ahead gives blue, and a
     * draw or any exception from the getters gives green, so 2-1 gives 0xffff0505. The TextView
     * parameter is not read.
     */
    private int getScoreColor(ScheduleMatch item, TextView wholeScoreTV) {
        int scoreColor = 0xff009900;
        try {
            int hostTeamNormalScore = item.getHostTeamNormalScore();
            int guestTeamNormalScore = item.getGuestTeamNormalScore();
            if(hostTeamNormalScore > guestTeamNormalScore){
                scoreColor = 0xffff0505;
            }else if(hostTeamNormalScore < guestTeamNormalScore){
                scoreColor = 0xff4185ff;
            }else{
                scoreColor = 0xff009900;
            }
        } catch (Exception e){
            scoreColor = 0xff009900;
        }
        return scoreColor;
    }

    private void setBasketballScoreColor(ScheduleMatch item, TextView wholeScoreTV) {
        int guestTeamScore = item.getGuestTeamScore();
        int hostTeamScore = item.getHostTeamScore();
        //全场比分
        String scoreTxt = guestTeamScore + "-" + hostTeamScore;
        String guestScoreTxt = String.valueOf(guestTeamScore);
        String hostScoreTxt = String.valueOf(hostTeamScore);
        int start = 0;
        int end = 0;
        if(guestTeamScore > hostTeamScore){
            //客队得分更多
            start = 0;
            end = guestScoreTxt.length();
        }else if(guestTeamScore < hostTeamScore){
            //主队得分更多
            start = scoreTxt.indexOf(hostScoreTxt);
            end = scoreTxt.length();
        }

        SpannableString spannedStr = new SpannableString(scoreTxt);
        spannedStr.setSpan(new ForegroundColorSpan(0xffff0505),
                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        wholeScoreTV.setText(spannedStr);
    }

    // 获取 走、输、赢  的颜色
    private int getRateColor(String rate, String result, int matchState) {
        // Checks run in order: an empty or "-" rate, or an empty result, gives light grey
        // 0xffcbcbcb; any match state other than 3 gives dark grey 0xff666666; only state 3
        // reaches the switch.
        int color = 0xffcbcbcb;
        if(TextUtils.isEmpty(rate) || "-".equals(rate)){
            return color;
        }
        if(TextUtils.isEmpty(result)){
            return color;
        }
        if(matchState != 3){
            //非结束状态，不高亮
            return 0xff666666;
        }
        // Win and over map to red, push to green, and loss and under to blue; any other result
        // text keeps the light grey default. The earlier isEmpty check guarantees the switch never
        // sees a null string.
        switch (result){
            case "赢":
            case "大":
                color = 0xffff0505;
                break;
            case "走":
                color = 0xff009900;
                break;
            case "输":
            case "小":
                color = 0xff4185ff;
                break;
        }
        return color;
    }

    /**
     * Maps null, empty or the literal text "null" to "-", so missing values display as a dash.
     */
    private String isEmptyText(String str){
        if(TextUtils.isEmpty(str) || "null".equals(str)){
            return "-";
        }else {
            return str;
        }
    }

    /**
     * Row tap callback; receives the adapter position captured when the row was bound.
     */
    public interface OnMatchItemClickListener{
        void itemClick(int position);
    }

}
