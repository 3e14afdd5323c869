/*
 * Lists a player's past matches, one row per match, for basketball or football depending on the
 * constructor flag. Each row shows the team names, the date and time from the match timestamp,
 * minutes played, the player's points, and the full-time and half-time scores. The full-time score
 * is tinted by getScoreColor. The flag also picks the text colors, decides whether points get a
 * banded background, and sets the sport code used when a tap opens the match detail screen.
 */
package com.dq17.ballworld.score.ui.detail.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.api.data.BasketBallPlayerMatch;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.common.utils.TimeUtil;
import com.yb.ballworld.score.R;

public class BasketballPlayerMatchRcvAdapter extends BaseQuickAdapter<BasketBallPlayerMatch, BaseViewHolder> {
    private float scoreWeight = 1.4f;
    private boolean isBasketball;

    public BasketballPlayerMatchRcvAdapter(boolean isBasketball) {
        super(R.layout.basketball_player_match_content, null);
        this.isBasketball = isBasketball;
    }

    @Override
    protected void convert(BaseViewHolder helper, BasketBallPlayerMatch item, int position) {
        helper.setText(R.id.tv_item_match_host_name, item.homeTeamName);
        helper.setText(R.id.tv_item_match_guest_name, item.awayTeamName);
        helper.setText(R.id.tv_item_match_date, TimeUtil.timestampToStr(item.matchTime, "MM-dd"));
        helper.setText(R.id.tv_item_match_time, TimeUtil.timestampToStr(item.matchTime, "HH:mm"));
        // A null or empty playerTime shows "-". Any other value is trimmed by getPlayTime.
        helper.setText(R.id.tv_playerTime, TextUtils.isEmpty(item.playerTime) ? "-" : getPlayTime(item.playerTime));
        if (isBasketball) {
            helper.setTextColor(R.id.tv_score, Color.parseColor("#222222"));
            helper.setTextColor(R.id.tv_playerTime, Color.parseColor("#222222"));
            helper.setText(R.id.tv_score, "" + item.points);
        } else {
            helper.setTextColor(R.id.tv_score, Color.parseColor("#FFFFFF"));
            helper.setTextColor(R.id.tv_playerTime, Color.parseColor("#959db0"));
            helper.setText(R.id.tv_score, "" + item.points);
            // Outside basketball, the points value picks a background band, tested from the
            // highest threshold down. 9 or more gets the red drawable, 8 yellow, 7 blue, and
            // anything lower, such as 6, gets green.
            if (item.points >= 9) {
                helper.setBackgroundRes(R.id.tv_score, R.drawable.bg_battle_array_red);
            } else if (item.points >= 8) {
                helper.setBackgroundRes(R.id.tv_score, R.drawable.bg_battle_array_yellow);
            } else if (item.points >= 7) {
                helper.setBackgroundRes(R.id.tv_score, R.drawable.bg_battle_array_blue);
            } else {
                helper.setBackgroundRes(R.id.tv_score, R.drawable.bg_battle_array_green);
            }
        }
        String wholeScore = item.homeTeamScore + "-" + item.awayTeamScore;
        String halfScore = item.homeTeamHalfTimeScore + "-" + item.awayTeamHalfTimeScore;
        helper.setText(R.id.tv_item_match_whole_score, wholeScore);
        helper.setTextColor(R.id.tv_item_match_whole_score, getScoreColor(item));
        helper.setText(R.id.tv_item_match_half_score, halfScore);
        helper.itemView.setOnClickListener(v -> {
            // The sport code passed to match detail is 2 for basketball and 1 otherwise.
            RouterIntent.startMatchDetailActivity(mContext, item.matchId, isBasketball ? 2 : 1);
        });
    }

    /**
     * Compares the two full-time scores as integers. A draw, a lower host score and a higher host
     * score each get their own color. If either score is null or empty, the fourth color is
     * returned. A non-numeric score makes Integer.valueOf throw NumberFormatException, which is
     * not caught here.
     */
    private int getScoreColor(BasketBallPlayerMatch item) {

        if (!TextUtils.isEmpty(item.homeTeamScore) && !TextUtils.isEmpty(item.awayTeamScore)) {
            int hScore = Integer.valueOf(item.homeTeamScore);
            int aScore = Integer.valueOf(item.awayTeamScore);
            if (hScore == aScore) {
                return 0xFF4185FF;
            }
            if (hScore < aScore) {
                return 0xFF009900;
            }
            if (hScore > aScore) {
                return 0xFFFF4343;
            }
        }
        return 0xFF55AE56;
    }

    /**
     * Keeps the text before the first colon, or else before the first dot, or else the whole
     * string. So "34:12" becomes "34", "28.5" becomes "28", and "30" stays "30".
     */
    private String getPlayTime(String time) {
        if (time.contains(":")) {
            return time.split(":")[0];
        } else if (time.contains(".")) {
            return time.split("\\.")[0];
        }
        return time;
    }

}
