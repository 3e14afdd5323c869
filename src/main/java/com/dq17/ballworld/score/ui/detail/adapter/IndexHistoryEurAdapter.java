/*
 * Binds each historical match record to one list row. The row shows the match date, the league,
 * shortened team names, the score and three odds values. The sport type given at construction
 * decides whether team names are swapped and whether the score gets a result color. For each row,
 * convert calls getScore, getScoreColor and fixString in turn.
 */
package com.dq17.ballworld.score.ui.detail.adapter;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.score.common.utils.MatchIndexUtil;
import com.yb.ballworld.baselib.utils.DateUtil;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.utils.SubStringUtil;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.IndexHistoryItem;

import java.util.ArrayList;

// 历史赔率界面
public class IndexHistoryEurAdapter extends BaseQuickAdapter<IndexHistoryItem, BaseViewHolder> {

    /**
     * Set once in the constructor; only the values 1 and 2 change how rows are drawn.
     */
    private int sportType;

    /**
     * Starts with an empty list, so rows appear only after data is given to the adapter.
     */
    public IndexHistoryEurAdapter(int sportType) {
        super(R.layout.item_index_history_eur_layout, new ArrayList<IndexHistoryItem>());
        this.sportType = sportType;
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexHistoryItem item, int position) {
        helper.setText(R.id.tv_time, DateUtil.millisToDate(StringParser.toLong(item.getMatchTime()), "yy/MM/dd"));
        helper.setText(R.id.iv_league, item.getLeagueName());

        // For sport type 2 the guest name goes in the left slot and the host name in the right;
        // the score text keeps host-guest order.
        String host = sportType == 2 ? item.getGuestTeamName() : item.getHostTeamName();
        String guest = sportType == 2 ? item.getHostTeamName() : item.getGuestTeamName();
        helper.setText(R.id.tv_host, SubStringUtil.subString(host, 4));
        helper.setText(R.id.tv_score, getScore(item));
        helper.setText(R.id.tv_guest, SubStringUtil.subString(guest, 4));
        helper.setTextColor(R.id.tv_score, getScoreColor(item));

        // The three odds fields go to views 01, 03 and 02 in that order, so tv_pan_kou02 in the
        // middle shows the X field.
        helper.setText(R.id.tv_pan_kou01, MatchIndexUtil.getOZ(item.getOvalueForType1()));
        helper.setText(R.id.tv_pan_kou03, MatchIndexUtil.getOZ(item.getOvalueForType2()));
        helper.setText(R.id.tv_pan_kou02, MatchIndexUtil.getOZ(item.getOvalueForTypeX()));
        // Even positions get one background color and odd positions the other, which gives striped
        // rows.
        helper.itemView.setBackgroundColor(position % 2 == 0 ? 0xFFF6F7F9 : 0xFFFFFFFF);
    }

    /**
     * Missing scores become "0", and numeric scores pass through float formatting, so scores of
     * "2" and "1" show as "2.0-1.0".
     */
    private SpannableStringBuilder getScore(IndexHistoryItem item) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String host = fixString(item.getHostTeamScore(), "0");
        String guest = fixString(item.getGuestTeamScore(), "0");
        builder.append(host + "-" + guest);
        return builder;
    }

    private int getScoreColor(IndexHistoryItem item) {
        if (sportType == 1) {
            int host = StringParser.toInt(item.getHostTeamScore(), -1);
            int guest = StringParser.toInt(item.getGuestTeamScore(), -1);
            // A negative value means the score was not read as an int (the fallback passed is -1),
            // so the neutral color below is used. For "3" and "1" the first branch is taken; for
            // "2" and "2" the last one is.
            if (host >= 0 && guest >= 0) {
                if (host > guest) {
                    return 0xFFFF0505;
                } else if (host < guest) {
                    return 0xFF4185FF;
                } else {
                    return 0xFF009900;
                }
            }
        }

        return 0xFF333333;
    }

    /**
     * Returns the default for null or empty input and the float rendering for numbers. When
     * parsing throws, the text is returned unchanged, so "abc" stays "abc".
     */
    private String fixString(String value, String defaultValue) {
        if (!TextUtils.isEmpty(value)) {
            try {
                return String.valueOf(Float.parseFloat(value));
            } catch (Exception e) {
                // not a number: keep the original text
            }
        } else {
            return defaultValue;
        }

        return value;
    }

}
