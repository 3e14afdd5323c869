/*
 * Binds each historical match record to a list row showing the date, league, shortened team names,
 * the score, a handicap value and a tinted result text. For each row, convert uses getScore and
 * getScoreColor for the score, fixString for the handicap, and getResult to color the result by
 * matching localized strings. Sport type 2 swaps the name slots, and only sport type 1 gets a
 * colored score.
 */
package com.dq17.ballworld.score.ui.detail.adapter;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.base.utils.TextTinter;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.DateUtil;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.utils.SubStringUtil;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.IndexHistoryItem;

import java.util.ArrayList;

// 历史让球界面
public class IndexHistoryRQAdapter extends BaseQuickAdapter<IndexHistoryItem, BaseViewHolder> {

    /**
     * Fixed at construction; read by convert and getScoreColor.
     */
    private int sportType;

    public IndexHistoryRQAdapter(int sportType) {
        super(R.layout.item_index_history_rangqiu_layout, new ArrayList<IndexHistoryItem>());
        this.sportType = sportType;
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexHistoryItem item, int position) {
        helper.setText(R.id.tv_time, DateUtil.millisToDate(StringParser.toLong(item.getMatchTime()), "yy/MM/dd"));
        helper.setText(R.id.iv_league, item.getLeagueName());

        // Host and guest names swap places for sport type 2, while getScore keeps host-guest
        // order.
        String host = sportType == 2 ? item.getGuestTeamName() : item.getHostTeamName();
        String guest = sportType == 2 ? item.getHostTeamName() : item.getGuestTeamName();
        helper.setText(R.id.tv_host, SubStringUtil.subString(host, 4));
        helper.setText(R.id.tv_score, getScore(item));
        helper.setText(R.id.tv_guest, SubStringUtil.subString(guest, 4));
        helper.setTextColor(R.id.tv_score, getScoreColor(item));

        // An empty handicap value shows as "-"; any other value is shown as raw text without
        // reformatting.
        helper.setText(R.id.tv_pan_kou1, fixString(item.getOvalue(), "-"));
        helper.setText(R.id.tv_pan_kou2, getResult(item.getResult()));
        helper.itemView.setBackgroundColor(position % 2 == 0 ? 0xFFF6F7F9 : 0xFFFFFFFF);
    }

    /**
     * Scores are not reformatted here, so "2" and "1" show as "2-1", and a missing score shows as
     * "0".
     */
    private SpannableStringBuilder getScore(IndexHistoryItem item) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String host = fixString(item.getHostTeamScore(), "0");
        String guest = fixString(item.getGuestTeamScore(), "0");
        builder.append(host + "-" + guest);
        return builder;
    }

    /**
     * Only sport type 1 with both scores parsing to non-negative ints gets a color, one for host
     * ahead, one for host behind and one for level. Any other case falls through to the neutral
     * color.
     */
    private int getScoreColor(IndexHistoryItem item) {
        if (sportType == 1) {
            int host = StringParser.toInt(item.getHostTeamScore(), -1);
            int guest = StringParser.toInt(item.getGuestTeamScore(), -1);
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
     * Picks one color for the whole text from the first localized keyword found in it.
     */
    private SpannableString getResult(String result) {
        if (TextUtils.isEmpty(result)) {
            return TextTinter.tint("-", 0xFF333333);
        }
        // The checks run lose, then win, then go, so a text holding more than one keyword takes
        // the color of the earliest check.
        if (result.contains(AppUtils.getString(com.yb.ballworld.score.R.string.score_lose))) {
            return TextTinter.tint(result, 0xFF4185FF);
        }
        if (result.contains(AppUtils.getString(com.yb.ballworld.score.R.string.score_win))) {
            return TextTinter.tint(result, 0xFFFF4343);
        }
        if (result.contains(AppUtils.getString(com.yb.ballworld.score.R.string.score_go))) {
            return TextTinter.tint(result, 0xFF009900);
        }

        // Text matching none of the keywords gets the same neutral color as the empty case.
        return TextTinter.tint(result, 0xFF333333);
    }

    /**
     * Null or empty input becomes the default; any other text, numeric or not, passes through
     * unchanged.
     */
    private String fixString(String value, String defaultValue) {
        if (!TextUtils.isEmpty(value)) {
            return value;
        } else {
            return defaultValue;
        }
    }

}
