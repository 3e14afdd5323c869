/*
 * Binds past-match rows with the date, league, shortened team names, a score, the line formatted
 * by MatchIndexUtil.getDX and a tinted result. sportType decides the order of the names and
 * whether the score is coloured.
 */
package com.dq17.ballworld.score.ui.detail.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.score.common.utils.MatchIndexUtil;
import com.yb.ballworld.base.utils.TextTinter;
import com.yb.ballworld.baselib.utils.DateUtil;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.utils.SubStringUtil;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.IndexHistoryItem;

import java.util.ArrayList;

public class IndexHistoryDXAdapter extends BaseQuickAdapter<IndexHistoryItem, BaseViewHolder> {

    /**
     * When 2, the host and guest names swap columns; when 1, the score is coloured by outcome.
     */
    private int sportType;

    public IndexHistoryDXAdapter(int sportType) {
        super(R.layout.item_index_history_rangqiu_layout,new ArrayList<>());
        this.sportType = sportType;
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexHistoryItem item, int position) {
        helper.setText(R.id.tv_time,DateUtil.millisToDate(StringParser.toLong(item.getMatchTime()),"yy/MM/dd"));
        helper.setText(R.id.iv_league,item.getLeagueName());
        String host = sportType == 2 ? item.getGuestTeamName() : item.getHostTeamName();
        String guest = sportType == 2 ? item.getHostTeamName() : item.getGuestTeamName();
        helper.setText(R.id.tv_host, SubStringUtil.subString(host,4));
        helper.setText(R.id.tv_score,getScore(item));
        helper.setText(R.id.tv_guest,SubStringUtil.subString(guest,4));
        helper.setTextColor(R.id.tv_score,getScoreColor(item));

        helper.setText(R.id.tv_pan_kou1, MatchIndexUtil.getDX(item.getOvalue()));
        helper.setText(R.id.tv_pan_kou2,getResult(item.getResult()));

        // Even positions get 0xFFF6F7F9 and odd positions white, so rows alternate.
        helper.itemView.setBackgroundColor(position % 2 == 0 ? 0xFFF6F7F9 : Color.WHITE);




    }

    private SpannableStringBuilder getScore(IndexHistoryItem item){
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // Empty or null scores show as 0, so a match with no scores reads 0-0.
        String score = fixString(item.getHostTeamScore(),"0") + "-" + fixString(item.getGuestTeamScore(),"0");
        ssb.append(score);
        return ssb;
    }

    /**
     * Scores that don't parse fall back to -1, which fails the >= 0 check and gives the default
     * colour; other sport types always get the default colour.
     */
    private int getScoreColor(IndexHistoryItem item){
        if(sportType == 1){
            int host = StringParser.toInt(item.getHostTeamScore(),-1);
            int guest = StringParser.toInt(item.getGuestTeamScore(),-1);
            if(host >= 0 && guest >= 0){
                if(host > guest){
                    return 0xFFFF0505;//红色
                }else if(host < guest){
                    return 0xFF4185FF;//蓝色
                }else{
                    return 0xFF009900;//绿色 平
                }
            }
        }

        return 0xFF333333;//黑色
    }

    /**
     * The checks run in order, so a result containing both 小 and 大 gets the 小 tint; an empty or
     * null result shows a dash.
     */
    private SpannableString getResult(String potkou){
        if(TextUtils.isEmpty(potkou)){
            return TextTinter.tint("-",0xFF333333);
        }
        if(potkou.contains("小")){
            return TextTinter.tint(potkou,0xFF4185FF);
        }else if(potkou.contains("大")){
            return TextTinter.tint(potkou,0xFFFF4343);
        }else if(potkou.contains("走")){
            return TextTinter.tint(potkou,0xFF009900);
        }
        return TextTinter.tint(potkou,0xFF333333);
    }

    private String fixString(String target, String str2){
        return TextUtils.isEmpty(target) ? str2 : target;
    }

}
