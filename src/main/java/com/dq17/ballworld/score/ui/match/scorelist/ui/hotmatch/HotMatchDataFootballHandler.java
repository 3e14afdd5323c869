/*
 * Binds the standard football row (item type 1) in the hot-match list. handlerItemData fills every
 * part of the row from one MatchScheduleListItemBean: league and start time, team logos, names and
 * ranks, follow star, event timeline, cards, badges, scores, live clock, tie-break arrows and hot
 * counter. It then hands off to setOdds. setOdds uses the football index-type setting and the
 * match status to pick an odds item, writes up to three values, and colours each value against the
 * previous values for the same match and type. Those previous values are held in this handler's
 * BasketBallOddsManager, which stores the new values after each comparison. Because views are
 * recycled, each branch sets both the shown and the hidden state of its views.
 */
package com.dq17.ballworld.score.ui.match.scorelist.ui.hotmatch;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.score.common.utils.Utils;
import com.dq17.ballworld.score.ui.match.manager.MatchEventDataManager;
import com.dq17.ballworld.score.ui.match.scorelist.ui.MatchAdapterHelper;
import com.dq17.ballworld.score.ui.match.scorelist.ui.basketball.BasketBallOddsManager;
import com.dq17.ballworld.score.ui.match.widget.ScoreListEventLayout;
import com.zalmebex.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.data.match.ConstantStatusCode;
import com.yb.ballworld.baselib.data.match.MatchEventBean;
import com.yb.ballworld.baselib.data.match.MatchOddsBean;
import com.yb.ballworld.baselib.data.match.MatchOddsItemBean;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.baselib.data.response.MatchScheduleTodayStatsResponseItemBean;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.utils.TimeUtils;
import com.yb.ballworld.baselib.widget.FlickerClock;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.common.widget.shinebutton.ShineButton;
import com.yb.ballworld.config.match.MatchConfig;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.HotMatchScoreBean;
import com.yb.ballworld.score.utils.Constants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 体育足球 ItemType==1
 */
public class HotMatchDataFootballHandler extends HotMatchDataHandler {

    /**
     * Formats the start time as 24-hour hours and minutes. It is static, so every instance of this
     * handler shares one formatter.
     */
    private static SimpleDateFormat dataFormatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private Paint paint = new Paint();
    /**
     * There is one manager per handler, and it keeps the last odds written for each match and type
     * across binds. setOdds relies on this to detect changes.
     */
    private BasketBallOddsManager oddsManager;

    public HotMatchDataFootballHandler(Context context) {
        super(context);
        paint.setTextSize(AppUtils.getDimension(R.dimen.sp_14));
        oddsManager = new BasketBallOddsManager();
    }

    @Override
    public List<ItemType> getItemTypes() {
        List<ItemType> data = new ArrayList<>();
        // Rows of type 1 use the plain football layout.
        data.add(new ItemType(1, R.layout.holder_item_hotmatch_football));
        return data;
    }

    @Override
    public void handlerItemData(BaseViewHolder holder, HotMatchScoreBean item, int position) {
        MatchScheduleListItemBean itemBean = item.getMatch();
        if (itemBean == null) {
            return;
        }
        TextView tvMatchName = holder.getView(R.id.tv_match_name);
        TextView tvMatchTime = holder.getView(R.id.tv_match_time);
        TextView tvMatchLiveTime = holder.getView(R.id.tv_match_live_time);
        ShineButton ivStar = holder.getView(R.id.hisfrStarIv);
        ImageView ivMatchIconAway = holder.getView(R.id.iv_match_icon_away);
        ImageView ivMatchIconHome = holder.getView(R.id.iv_match_icon_home);
        TextView ivMatchNameAway = holder.getView(R.id.iv_match_name_away);
        TextView ivMatchNameHome = holder.getView(R.id.iv_match_name_home);
        ImageView ivMatchHintAway = holder.getView(R.id.iv_match_hint_away);
        ImageView ivSjxIconAway = holder.getView(R.id.iv_sjx_icon_away);
        ImageView ivMatchHintHome = holder.getView(R.id.iv_match_hint_home);
        ImageView ivSjxIconHome = holder.getView(R.id.iv_sjx_icon_home);
        TextView tvMatchRankAway = holder.getView(R.id.tv_match_rank_away);
        TextView tvMatchRankHome = holder.getView(R.id.tv_match_rank_home);
        TextView tvMatchAwayScore = holder.getView(R.id.tv_match_away_score);
        TextView tvMatchHomeScore = holder.getView(R.id.tv_match_home_score);
        //动画
        ImageView ivMatchAni = holder.getView(R.id.iv_match_ani);
        // The league name is chosen from three language variants by the match-language setting.
        // The league colour falls back to a colour resource.
        tvMatchName.setText(Utils.getName(Constants.ScoreBasketballSet.Companion.getMatch_language(), itemBean.leagueName, itemBean.tcLeagueName, itemBean.enLeagueName, 0, 0));
        tvMatchName.setTextColor(Utils.getParseColor(itemBean.getLeagueColor(), ContextCompat.getColor(mContext, R.color.color_ff292b31)));
        ImgLoadUtil.loadWrapTeamLogo(mContext, itemBean.guestTeamLogo, ivMatchIconAway);
        ImgLoadUtil.loadWrapTeamLogo(mContext, itemBean.hostTeamLogo, ivMatchIconHome);
        tvMatchTime.setText(TimeUtils.getDateFormat(itemBean.matchTime, dataFormatter));

        boolean isShowRankAway = false;
        boolean isShowRankHome = false;
        // A non-empty rank is shown in brackets, so "3" becomes "[3]". An empty or null rank
        // clears the text, so a recycled row shows no stale rank.
        if (!TextUtils.isEmpty(itemBean.guestTeamRank)) {
            isShowRankAway = true;
            tvMatchRankAway.setText("[" + itemBean.guestTeamRank + "]");
        } else {
            isShowRankAway = false;
            tvMatchRankAway.setText("");
        }

        if (!TextUtils.isEmpty(itemBean.hostTeamRank)) {
            isShowRankHome = true;
            tvMatchRankHome.setText("[" + itemBean.hostTeamRank + "]");
        } else {
            isShowRankHome = false;
            tvMatchRankHome.setText("");
        }

        // Team names use the same language choice as the league name but with the flags 1 and 0.
        // The names then go to showTeamName for the long-name hint icon.
        String teamNameHome = Utils.getName(Constants.ScoreBasketballSet.Companion.getMatch_language(), itemBean.hostTeamName, itemBean.tcHostTeamName, itemBean.enHostTeamName, 1, 0);
        String teamNameAway = Utils.getName(Constants.ScoreBasketballSet.Companion.getMatch_language(), itemBean.guestTeamName, itemBean.tcGuestTeamName, itemBean.enGuestTeamName, 1, 0);
        //处理长度，主队
        showTeamName(teamNameHome, ivMatchNameHome, ivMatchHintHome, isShowRankHome);
        //处理长度,客队
        showTeamName(teamNameAway, ivMatchNameAway, ivMatchHintAway, isShowRankAway);
        // The star reflects focus == 1. Only status 1 shows it and registers its click with the
        // adapter. Other statuses make it INVISIBLE, which keeps its space, and remove the click
        // listener.
        ivStar.setChecked(itemBean.focus == 1);
        if (itemBean.getStatus() == 1) {
            ivStar.setVisibility(View.VISIBLE);
            holder.addOnClickListener(R.id.hisfrStarIv);
        } else {
            ivStar.setVisibility(View.INVISIBLE);
            holder.setOnClickListener(R.id.hisfrStarIv, null);
        }

        ScoreListEventLayout scoreListEventLayout = holder.getView(R.id.scoreListEventLayout);
        if (scoreListEventLayout != null) {
            // The event timeline appears only for a match that is playing, is followed and has the
            // "f_Axis" preference on (default true). Its events come from MatchEventDataManager
            // and are also stored on the item.
            boolean f_axis = SpUtil.getBoolean("f_Axis", true);
            if (itemBean.isPlaying() && itemBean.focus == 1 && f_axis) {
                MatchEventBean matchEventBean = MatchEventDataManager.getInstance().get(itemBean.matchId);
                itemBean.matchEventBean = matchEventBean;
                scoreListEventLayout.setVisibility(View.VISIBLE);
                scoreListEventLayout.setScoreEvent(itemBean.hostTeamLogo, itemBean.guestTeamLogo, itemBean.matchId, itemBean.timePlayed, matchEventBean);
            } else {
                scoreListEventLayout.setVisibility(View.GONE);
            }
        }

        //显示动画
        MatchAdapterHelper.showAnchorOrAniForHotSearch(itemBean, ivMatchAni, mContext);

        //红黄牌
        MatchScheduleTodayStatsResponseItemBean penalty = itemBean.penalty;
        // With no penalty data, all four card views are reset to 0, so a recycled row does not
        // keep another match's cards. Red cards also receive the item.
        if (penalty != null) {
            MatchAdapterHelper.setRedCard(holder, R.id.tv_red_card_home, penalty.getHostRed(), itemBean);
            MatchAdapterHelper.setCards(holder, R.id.tv_yellow_card_home, penalty.getHostYellow());
            MatchAdapterHelper.setRedCard(holder, R.id.tv_red_card_away, penalty.getGuestRed(), itemBean);
            MatchAdapterHelper.setCards(holder, R.id.tv_yellow_card_away, penalty.getGuestYellow());
        } else {
            MatchAdapterHelper.setCards(holder, R.id.tv_red_card_home, 0);
            MatchAdapterHelper.setCards(holder, R.id.tv_yellow_card_home, 0);
            MatchAdapterHelper.setCards(holder, R.id.tv_red_card_away, 0);
            MatchAdapterHelper.setCards(holder, R.id.tv_yellow_card_away, 0);
        }

        //竞彩
        MatchAdapterHelper.setJCShow(holder, R.id.tv_jc, itemBean.getJcRound());
        //贴士
        MatchAdapterHelper.setTipShow(holder, R.id.tv_tip, itemBean.getHasTips());
        //资料
        MatchAdapterHelper.setHotShow(holder, R.id.tv_material, itemBean.getHasHot());


        //首先判断比分
        boolean isVsBet = false;
        // status 4 or status codes 41 and 42 set isVsBet. Status 1 or 4 shows "-" in grey.
        // Otherwise isVsBet shows "0" and "0", and any other case shows the real scores, all in
        // the gold colour. For example, status 2 with statusCode 41 shows 0 and 0.
        int scoreFlag = itemBean.status;
        int statusCode = itemBean.statusCode;

        if (4 == scoreFlag || 41 == statusCode || 42 == statusCode) {
            isVsBet = true;
        } else {
            isVsBet = false;
        }

        if (!isVsBet) {
            if (itemBean.getStatus() == 1 || itemBean.getStatus() == 4) {

                tvMatchAwayScore.setText("-");
                tvMatchHomeScore.setText("-");
                tvMatchAwayScore.setTextColor(ContextCompat.getColor(mContext, R.color.color_959db0));
                tvMatchHomeScore.setTextColor(ContextCompat.getColor(mContext, R.color.color_959db0));

            } else {
                // The scores come from MatchAdapterHelper.getMatchScore. A value of -1 reaches
                // intToStr and shows as empty text.
                int matchScoreHomeHalf = MatchAdapterHelper.getMatchScore(true, itemBean);
                int matchScoreAwayHalf = MatchAdapterHelper.getMatchScore(false, itemBean);
                tvMatchAwayScore.setText(intToStr(matchScoreAwayHalf));
                tvMatchHomeScore.setText(intToStr(matchScoreHomeHalf));

                tvMatchHomeScore.setTextColor(ContextCompat.getColor(mContext, R.color.color_9f6324));
                tvMatchAwayScore.setTextColor(ContextCompat.getColor(mContext, R.color.color_9f6324));
            }
        } else {
            if (itemBean.getStatus() == 1 || itemBean.getStatus() == 4) {
                tvMatchAwayScore.setText("-");
                tvMatchHomeScore.setText("-");
                tvMatchAwayScore.setTextColor(ContextCompat.getColor(mContext, R.color.color_959db0));
                tvMatchHomeScore.setTextColor(ContextCompat.getColor(mContext, R.color.color_959db0));
            } else {

                tvMatchHomeScore.setText("0");
                tvMatchAwayScore.setText("0");

                tvMatchHomeScore.setTextColor(ContextCompat.getColor(mContext, R.color.color_9f6324));
                tvMatchAwayScore.setTextColor(ContextCompat.getColor(mContext, R.color.color_9f6324));

            }
        }
        tvMatchLiveTime.setText(ConstantStatusCode.getSCString(itemBean.matchTime, itemBean.status, itemBean.statusCode, (int) itemBean.timePlayed, 1));
        // The live-time text is red only for status 2.
        tvMatchLiveTime.setTextColor(itemBean.status == 2 ? 0xFFF26161 : 0xFF959DB0);

        // Only a match in progress shows the flicker clock, and only when isTime accepts
        // statusLable. A goal push on this item (isScorePush) plays the score animation on both
        // score views.
        if (itemBean.status == 2) {//如果是进行中
            boolean title = MatchAdapterHelper.isTime(itemBean.statusLable);
            holder.setGone(R.id.tvScoreTag, title);
            ((FlickerClock) holder.getView(R.id.tvScoreTag)).show(title);

            //设置进球动画
            if (itemBean.isScorePush) {
                MatchAdapterHelper.showPushScore(tvMatchHomeScore, tvMatchAwayScore, itemBean);
            }
        } else {
            // Any other status hides the clock tag and stops it.
            holder.setGone(R.id.tvScoreTag, false);
            ((FlickerClock) holder.getView(R.id.tvScoreTag)).show(false);
        }

        // Both arrows are reset to INVISIBLE first, so the tie check below only needs to turn one
        // on.
        ivSjxIconAway.setVisibility(View.INVISIBLE);
        ivSjxIconHome.setVisibility(View.INVISIBLE);

        //推荐，如果比分相等显示推荐队
        if (itemBean.hostTeamScore == itemBean.guestTeamScore && itemBean.period != null && itemBean.period.getCurrent() != null) {
            if (itemBean.period.getCurrent().getTeam1() > itemBean.period.getCurrent().getTeam2()) {
                ivSjxIconHome.setVisibility(View.VISIBLE);
                ivSjxIconAway.setVisibility(View.INVISIBLE);
            } else if (itemBean.period.getCurrent().getTeam1() < itemBean.period.getCurrent().getTeam2()) {
                ivSjxIconHome.setVisibility(View.INVISIBLE);
                ivSjxIconAway.setVisibility(View.VISIBLE);
            }
        }

        MatchAdapterHelper.showHint(itemBean, holder, mContext);

        MatchAdapterHelper.setOnItemClickListener(holder.getView(R.id.adapterRoot), itemBean, 1);

        // The online-count badge is driven by the match hot value.
        handlerHotDoor(holder, item.getMatch().getHotValue());
        //Odds
        if (itemBean.odds != null) {
            setOdds(holder, itemBean, position);
        } else {
            holder.setVisible(R.id.layoutOdd, false);
        }
        // Taps on end_view go to the adapter's child-click listener.
        holder.addOnClickListener(R.id.end_view);
    }

    private void handlerHotDoor(BaseViewHolder holder, int hotValue) {
        TextView tvOnlinePeopleNum = holder.getView(R.id.tv_online_people_num);
        ImageView ivOnlineNumIcon = holder.getView(R.id.iv_online_num_icon);
        LottieAnimationView lavHotAnimation = holder.getView(R.id.lav_hot_animation);
        // Values above 9999 show "9999+" in red with the Lottie flame playing in place of the
        // icon. Lower values show the plain number in grey with the icon.
        if (hotValue > 9999) {
            tvOnlinePeopleNum.setText("9999+");
            tvOnlinePeopleNum.setTextColor(Color.parseColor("#f26161"));
            ivOnlineNumIcon.setVisibility(View.GONE);
            lavHotAnimation.setVisibility(View.VISIBLE);
            lavHotAnimation.playAnimation();
        } else {
            tvOnlinePeopleNum.setText(hotValue + "");
            tvOnlinePeopleNum.setTextColor(Color.parseColor("#959db0"));
            tvOnlinePeopleNum.setVisibility(View.VISIBLE);
            ivOnlineNumIcon.setVisibility(View.VISIBLE);
            lavHotAnimation.setVisibility(View.GONE);
        }
    }

    /**
     * The hint icon becomes VISIBLE only for a non-empty name longer than six characters. For
     * example, a seven-character name shows it and a six-character name does not. Its visibility
     * depends on the name length alone.
     */
    private void showTeamName(String teamName, TextView textView, ImageView ivHint, boolean isShowHint) {
        try {
            textView.setText(teamName);
            if (!TextUtils.isEmpty(teamName) && teamName.length() > 6) {
                ivHint.setVisibility(View.VISIBLE);
            } else {
                ivHint.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            textView.setText(teamName);
        }
    }

    /**
     * null or -1 gives an empty string, and any other value gives its decimal text.
     */
    private String intToStr(Integer integer) {
        if (integer == null || integer == -1) {
            return "";
        }
        return String.valueOf(integer);
    }

    /**
     * Fills the three odds text views. The odds item is chosen by getOddsItemByType, and each
     * value is coloured by comparison with the value previously stored for this match and type.
     */
    public void setOdds(BaseViewHolder holder, MatchScheduleListItemBean itemBean, int position) {
        if (holder == null) {
            return;
        }

        if (itemBean == null) {
            return;
        }

        // The index type comes from the football index setting. It falls back to 1 when the
        // setting cannot be parsed as an int.
        int type = StringParser.toInt(Constants.ScoreSetConstant.Companion.getFootball_index_type(), 1);
        // Odds apply only to finished, playing or waiting matches. Any other state hides the block
        // and returns before the listener and views are touched.
        if (!itemBean.isFinished() && !itemBean.isPlaying() && !itemBean.isWaiting()) {
            holder.setVisible(R.id.layoutOdd, false);
            return;
        }
        ViewGroup layoutOdd = holder.getView(R.id.layoutOdd);
        layoutOdd.setVisibility(View.VISIBLE);
        TextView tvOddTop = holder.getView(R.id.tv_odd_top);
        TextView tvOddMid = holder.getView(R.id.tv_odd_mid);
        TextView tvOddBottom = holder.getView(R.id.tv_odd_bottom);

        if (layoutOdd == null) {
            return;
        }

        // The attach listener from the previous bind is removed before a new one is added, so
        // only one is kept per item view. On detach, the odds colours are reset.
        Object oldDetachListener = holder.itemView.getTag(R.id.layoutOdd);
        if (oldDetachListener instanceof View.OnAttachStateChangeListener) {
            holder.itemView.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) oldDetachListener);
        }
        View.OnAttachStateChangeListener detachListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (oddsManager != null) {
                    oddsManager.resetColor(tvOddTop);
                    oddsManager.resetColor(tvOddMid);
                    oddsManager.resetColor(tvOddBottom);
                    Logan.i("0xdetach", "positon=" + position);
                }
            }
        };
        // The listener is stored in the item view's tag under R.id.layoutOdd, so the next bind can
        // find it and remove it.
        holder.itemView.setTag(R.id.layoutOdd, detachListener);
        holder.itemView.addOnAttachStateChangeListener(detachListener);

        // This replaces the VISIBLE set above. When list odds are turned off, the block stays
        // INVISIBLE and keeps its space.
        layoutOdd.setVisibility(MatchConfig.isShowListOdd() ? View.VISIBLE : View.INVISIBLE);
        String top = "";
        String mid = "";
        String bottom = "";
        if (itemBean != null) {
            int status = itemBean.getStatus();
            // The item is chosen from the index type and the status.
            MatchOddsItemBean matchOddsItemBean = getOddsItemByType(itemBean.getOdds(), type, status);
            if (matchOddsItemBean != null) {
                // An inactive item (active "0") shows only "封" in the middle slot.
                if ("0".equals(matchOddsItemBean.getActive())) {
                    mid = "封";
                } else {
                    // Status 1 or 2 reads the current values, and status 3 or 4 reads the values
                    // ending in 0. Type 2 fills the top and bottom slots, and other types fill
                    // only the middle. Any other status leaves all three slots empty.
                    if (status == 1 || status == 2) {
                        if (type != 2) {
                            mid = matchOddsItemBean.getOvalue();
                        } else {
                            top = matchOddsItemBean.getValueForType2();
                            bottom = matchOddsItemBean.getValueForType1();
                        }
                    } else if (status == 3 || status == 4) {
                        if (type != 2) {
                            mid = matchOddsItemBean.getOvalue0();
                        } else {
                            top = matchOddsItemBean.getValue0ForType2();
                            bottom = matchOddsItemBean.getValue0ForType1();
                        }
                    }
                }
            } else {
                // With no matching odds item, getSearchOdds is shown. A null result becomes the
                // text "null", which the checks below show as empty.
                mid = itemBean.getSearchOdds() + "";
            }
        }

        // Null or "null" values clear the slot, so a recycled row does not show the odds of an
        // earlier match.
        tvOddTop.setText(top != null && !top.equals("null") ? top : "");
        tvOddMid.setText(mid != null && !mid.equals("null") ? mid : "");
        tvOddBottom.setText(bottom != null && !bottom.equals("null") ? bottom : "");

        if (itemBean != null) {
            // compare runs before put, so each slot is compared with the previous bind's value and
            // not with itself. Each of the three results sets its slot's colour.
            int[] cmp = oddsManager.compare(itemBean.getMatchId(), type, top, mid, bottom);
            oddsManager.changeColor(tvOddTop, cmp[0]);
            oddsManager.changeColor(tvOddMid, cmp[1]);
            oddsManager.changeColor(tvOddBottom, cmp[2]);
            oddsManager.put(itemBean.getMatchId(), type, top, mid, bottom);
        }
    }

    /**
     * Index types map to odds fields: type 1 to _121 or _1, type 2 to _128 or _2, and type 3 to
     * _122 or _3. For status 2 only the first field is used, with no fallback. Other types return
     * null. For example, type 1 at status 2 with _121 null returns null, and setOdds then shows
     * getSearchOdds.
     */
    private MatchOddsItemBean getOddsItemByType(MatchOddsBean odds, int type, int status) {
        if (odds == null) {
            return null;
        }

        if (type == 1) {
            if (status == 2) {
                return odds.get_121();
            } else {
                return odds.get_121() != null ? odds.get_121() : odds.get_1();
            }
        } else if (type == 2) {
            if (status == 2) {
                return odds.get_128();
            } else {
                return odds.get_128() != null ? odds.get_128() : odds.get_2();
            }
        } else if (type == 3) {
            if (status == 2) {
                return odds.get_122();
            } else {
                return odds.get_122() != null ? odds.get_122() : odds.get_3();
            }
        }

        return null;
    }

}
