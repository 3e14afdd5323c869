/*
 * Binds one basketball row of the hot match list under key 2, filling league, team, rank, time,
 * score, status and heat views, plus an odds block and a flickering clock tag. handlerItemData
 * sets up the row and calls setOdds before writing the score. setOdds picks an odds record through
 * getOddsItemByType, writes up to three odds texts, and asks the BasketBallOddsManager held by
 * this handler to colour each text by comparing it with the values stored at the previous bind of
 * the same match. An attach listener kept in the item view's tag resets those colours when the row
 * leaves the window.
 */
package com.dq17.ballworld.score.ui.match.scorelist.ui.hotmatch;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.score.common.utils.Utils;
import com.dq17.ballworld.score.ui.match.scorelist.ui.MatchAdapterHelper;
import com.dq17.ballworld.score.ui.match.scorelist.ui.basketball.BasketBallOddsManager;
import com.zalmebex.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.data.match.ConstantStatusCode;
import com.yb.ballworld.baselib.data.match.MatchOddsBean;
import com.yb.ballworld.baselib.data.match.MatchOddsItemBean;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.utils.TimeUtils;
import com.yb.ballworld.baselib.utils.ViewUtils;
import com.yb.ballworld.baselib.widget.FlickerClock;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.widget.shinebutton.ShineButton;
import com.yb.ballworld.config.match.MatchConfig;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.HotMatchScoreBean;
import com.yb.ballworld.score.utils.Constants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HotMatchDataBasketballHandler extends HotMatchDataHandler {

    private float radian = 0;
    /**
     * Lives as long as this handler and keeps the last odds per match and type, so colours can
     * reflect changes between binds.
     */
    private BasketBallOddsManager oddsManager;
    /**
     * Hours and minutes, e.g. 19:05; each handler has its own formatter.
     */
    private SimpleDateFormat dataFormatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
    public HotMatchDataBasketballHandler(Context context) {
        super(context);
        radian = ViewUtils.INSTANCE.dp2px(8.5F);
        oddsManager = new BasketBallOddsManager();
    }

    @Override
    public List<ItemType> getItemTypes() {
        final List<ItemType> list = new ArrayList<>();
        // View type 2; the same key goes to getSCString and setOnItemClickListener below.
        list.add(new ItemType(2, R.layout.holder_item_hotmatch_basketball));
        return list;
    }

    @Override
    public void handlerItemData(BaseViewHolder helper, HotMatchScoreBean baseEntity, int position) {
        MatchScheduleListItemBean item = baseEntity.getMatch();
        // With no match, no view of the row is touched.
        if (item == null) {
            return;
        }
        final TextView tvMatchName = helper.getView(R.id.tv_match_name);
        final TextView tvMatchTime = helper.getView(R.id.tv_match_time);
        final TextView tvMatchLiveTime = helper.getView(R.id.tv_match_live_time);
        ShineButton starView = helper.getView(R.id.hisfrStarIv);
        ImageView awayView = helper.getView(R.id.iv_match_icon_away);
        ImageView homeView = helper.getView(R.id.iv_match_icon_home);
        TextView awayNameView = helper.getView(R.id.iv_match_name_away);
        TextView homeNameView = helper.getView(R.id.iv_match_name_home);
        ImageView awayHintView = helper.getView(R.id.iv_match_hint_away);
        ImageView homeHintView = helper.getView(R.id.iv_match_hint_home);
        TextView awayRankView = helper.getView(R.id.tv_match_rank_away);
        TextView homeRankView = helper.getView(R.id.tv_match_rank_home);
        TextView awayScoreView = helper.getView(R.id.tv_match_away_score);
        TextView homeScoreView = helper.getView(R.id.tv_match_home_score);
        ImageView aniIv = helper.getView(R.id.iv_match_ani);

        tvMatchName.setText(Utils.getName(Constants.ScoreBasketballSet.Companion.getMatch_language(), item.leagueName, item.tcLeagueName, item.enLeagueName, 0, 0));
        tvMatchName.setTextColor(Utils.getParseColor(item.getLeagueColor(), ContextCompat.getColor(mContext,R.color.color_ff292b31)));
        ImgLoadUtil.loadWrapTeamLogo(mContext, item.guestTeamLogo, awayView);
        ImgLoadUtil.loadWrapTeamLogo(mContext, item.hostTeamLogo, homeView);
        tvMatchTime.setText(TimeUtils.getDateFormat(item.matchTime, dataFormatter));

        final boolean hasAwayRank;
        // A non-empty rank is shown in brackets, e.g. "12" becomes "[12]"; an empty one clears the
        // text left by a previous row.
        if (!TextUtils.isEmpty(item.guestTeamRank)) {
            awayRankView.setText(String.format("[%s]", item.guestTeamRank));
            hasAwayRank = true;
        } else {
            awayRankView.setText("");
            hasAwayRank = false;
        }
        final boolean hasHomeRank;
        if (!TextUtils.isEmpty(item.hostTeamRank)) {
            homeRankView.setText(String.format("[%s]", item.hostTeamRank));
            hasHomeRank = true;
        } else {
            homeRankView.setText("");
            hasHomeRank = false;
        }
        showTeamName(Utils.getName(Constants.ScoreBasketballSet.Companion.getMatch_language(), item.hostTeamName, item.tcHostTeamName, item.enHostTeamName, 1, 0), homeNameView, homeHintView, hasHomeRank);
        showTeamName(Utils.getName(Constants.ScoreBasketballSet.Companion.getMatch_language(), item.guestTeamName, item.tcGuestTeamName, item.enGuestTeamName, 1, 0), awayNameView, awayHintView, hasAwayRank);
        starView.setChecked(item.focus == 1);

        MatchAdapterHelper.setJCShow(helper, R.id.tv_jc, item.getJcRound());
        MatchAdapterHelper.setTipShow(helper, R.id.tv_tip, item.getHasTips());
        MatchAdapterHelper.setHotShow(helper, R.id.tv_material, item.getHasHot());
        //设置点击监听
        if (item.getStatus() == 1) {
            // Only status 1 rows get a visible, clickable star; other rows keep its space and lose
            // any listener left on the reused holder.
            starView.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.hisfrStarIv);
        } else {
            starView.setVisibility(View.INVISIBLE);
            helper.setOnClickListener(R.id.hisfrStarIv, null);
        }
        //校验主播动画状态
        MatchAdapterHelper.showAnchorOrAniForHotSearch(item, aniIv, mContext);
        // Odds are set before the score; setOdds hides the block and returns early for matches
        // that are not finished, playing or waiting.
        setOdds(helper, item, position);

        int statusCode = item.statusCode;
        int status = item.status;
        // Example: status 2 with statusCode 41 shows 0 and 0 in brown, while status 4 always shows
        // grey dashes.
        if (4 == status || 41 == statusCode || 42 == statusCode) {
            if (item.getStatus() == 1 || item.getStatus() == 4) {
                homeScoreView.setText("-");
                awayScoreView.setText("-");
                homeScoreView.setTextColor(ContextCompat.getColor(mContext,R.color.color_959db0));
                awayScoreView.setTextColor(ContextCompat.getColor(mContext,R.color.color_959db0));
            } else {
                homeScoreView.setText("0");
                awayScoreView.setText("0");
                homeScoreView.setTextColor(ContextCompat.getColor(mContext,R.color.color_9f6324));
                awayScoreView.setTextColor(ContextCompat.getColor(mContext,R.color.color_9f6324));
            }
        } else {
            // Real scores come from getScore, with null or -1 printed as empty; status 1 or 4
            // shows dashes.
            if (item.getStatus() != 1 && item.getStatus() != 4) {
                homeScoreView.setText(intToStr(MatchAdapterHelper.getScore(true, item)));
                awayScoreView.setText(intToStr(MatchAdapterHelper.getScore(false, item)));
                homeScoreView.setTextColor(ContextCompat.getColor(mContext,R.color.color_9f6324));
                awayScoreView.setTextColor(ContextCompat.getColor(mContext,R.color.color_9f6324));
            } else {
                homeScoreView.setText("-");
                awayScoreView.setText("-");
                homeScoreView.setTextColor(ContextCompat.getColor(mContext,R.color.color_959db0));
                awayScoreView.setTextColor(ContextCompat.getColor(mContext,R.color.color_959db0));
            }
        }

        // Sport key 2 selects the basketball form of the status text; status 2 makes it red,
        // anything else grey.
        tvMatchLiveTime.setText(ConstantStatusCode.getSCString(item.matchTime, item.status, item.statusCode, (int) item.timePlayed, 2));
        tvMatchLiveTime.setTextColor(item.status == 2 ? 0xFFF26161 : 0xFF959DB0);

        // The flicker clock tag is only shown while live. Rows in other statuses hide it.
        if (item.status == 2) {
            // setGone takes a visible flag, so the tag shows only when isTime accepts the status
            // label, and the clock's show call gets the same flag.
            boolean isTime = MatchAdapterHelper.isTime(item.statusLable);
            helper.setGone(R.id.tvScoreTag, isTime);
            ((FlickerClock) helper.getView(R.id.tvScoreTag)).show(isTime);
        } else {
            helper.setGone(R.id.tvScoreTag, false);
            ((FlickerClock) helper.getView(R.id.tvScoreTag)).show(false);
        }

        // Runs after the scores are written, so showPushScore works on this bind's score text.
        if (item.isScorePush && item.getStatus() == 2) {
            MatchAdapterHelper.showPushScore(homeScoreView, awayScoreView, item);
        }

        // The whole row opens with sport key 2, and end_view goes through the adapter's child
        // click handling.
        MatchAdapterHelper.setOnItemClickListener(helper.getView(R.id.adapterRoot), item, 2);
        helper.addOnClickListener(R.id.end_view);

        handlerHotDoor(helper,item.getHotValue());
    }

    /**
     * Shows the hint icon only for names longer than six characters; any exception is swallowed
     * after the name is set again.
     */
    private void showTeamName(final String teamName, final TextView teamView, final ImageView hintView,
                              boolean hasRank) {
        try {
            teamView.setText(teamName);

            if (!TextUtils.isEmpty(teamName) && teamName.length() > 6) {
                hintView.setVisibility(View.VISIBLE);
            } else {
                hintView.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {

            teamView.setText(teamName);
        }
    }

    /**
     * Fills the three odds slots for one row in a fixed order: the status gate, the listener swap,
     * writing the slots, colouring against the stored values, and only then storing the new
     * values.
     */
    private void setOdds(BaseViewHolder helper, MatchScheduleListItemBean item, int position) {
        if (helper == null || item == null) return;
        // The index type comes from the stored setting, with 1 used when it does not parse as a
        // number.
        int type = StringParser.toInt(Constants.ScoreSetConstant.Companion.getFootball_index_type(), 1);
        if (item.isFinished() || item.isPlaying() || item.isWaiting()) {
            //赛果、进行中、赛程需要判断
        } else {
            //其他情况隐藏
            ViewGroup oddsView = helper.getView(R.id.layoutOdd);
            oddsView.setVisibility(View.INVISIBLE);
            return;
        }

        ViewGroup layoutOdd = helper.getView(R.id.layoutOdd);
        TextView tvOddTop1 = helper.getView(R.id.tv_basket_odd_top);
        TextView tvOddCenter = helper.getView(R.id.tv_basket_odd_mid);
        TextView tvOddBottom = helper.getView(R.id.tv_basket_odd_bottom);

        // A fresh attach listener replaces the one from the previous bind. On detach, all
        // three odds texts go back to their normal colour, so a change highlight does not stay on
        // a recycled row.
        Object oldListener = helper.itemView.getTag(R.id.layoutOdd);
        if (oldListener instanceof View.OnAttachStateChangeListener) {
            // Without this removal each bind would add one more listener to the same reused item
            // view.
            helper.itemView.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) oldListener);
        }
        View.OnAttachStateChangeListener detachListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (oddsManager != null) {
                    oddsManager.resetColor(tvOddTop1);
                    oddsManager.resetColor(tvOddCenter);
                    oddsManager.resetColor(tvOddBottom);
                    // Logs the position captured when this listener was made, which may not be
                    // where the row sits now.
                    Logan.i("0xdetach", "positon=" + position);
                }
            }
        };
        // The tag is what the next bind reads back to find and remove this listener.
        helper.itemView.setTag(R.id.layoutOdd, detachListener);
        helper.itemView.addOnAttachStateChangeListener(detachListener);

        // The block is shown here for matches that reach this point. When list odds are turned
        // off, it stays INVISIBLE so that space is kept.
        layoutOdd.setVisibility(MatchConfig.isShowListOdd() ? View.VISIBLE : View.INVISIBLE);
        // All three start empty, so any status or type path that sets nothing leaves its slot
        // blank.
        String value0 = "";
        String value1 = "";
        String value2 = "";

        if (item != null) {
            int status = item.getStatus();
            MatchOddsItemBean bean = getOddsItemByType(item.getOdds(), type, status);
            if (bean != null) {
                // An active flag of "0" puts the marker 封 in the middle slot and leaves top and
                // bottom empty.
                if ("0".equals(bean.getActive())) {
                    value1 = "封";
                } else {
                    // Status 1 or 2 reads the current values and status 3 or 4 the variants ending
                    // in 0; type 2 fills top and bottom, any other type only the middle. Example:
                    // type 2 with status 3 takes getValue0ForType2 for the top and
                    // getValue0ForType1 for the bottom.
                    if (status == 1 || status == 2) {
                        if (type == 2) {
                            value0 = bean.getValueForType2();
                            value2 = bean.getValueForType1();
                        } else {
                            value1 = bean.getOvalue();
                        }
                    } else if (status == 3 || status == 4) {
                        if (type == 2) {
                            value0 = bean.getValue0ForType2();
                            value2 = bean.getValue0ForType1();
                        } else {
                            value1 = bean.getOvalue0();
                        }
                    }
                }
            } else {
                // With no odds bean, the search odds string is shown in the middle. A null value
                // becomes the text "null", which the check below then shows as empty.
                value1 += item.getSearchOdds();
            }
        }
        // Null or literal "null" values clear the slot, so a recycled row does not
        // show the odds of an earlier match.
        if (value0 != null && !value0.equals("null")) {
            tvOddTop1.setText(value0);
        } else {
            tvOddTop1.setText("");
        }
        if (value1 != null && !value1.equals("null")) {
            tvOddCenter.setText(value1);
        } else {
            tvOddCenter.setText("");
        }
        if (value2 != null && !value2.equals("null")) {
            tvOddBottom.setText(value2);
        } else {
            tvOddBottom.setText("");
        }

        if (item != null) {
            //篮球变色处理
            int[] changes = oddsManager.compare(item.getMatchId(), type, value0, value1, value2);
            oddsManager.changeColor(tvOddTop1, changes[0]);
            oddsManager.changeColor(tvOddCenter, changes[1]);
            oddsManager.changeColor(tvOddBottom, changes[2]);
            oddsManager.put(item.getMatchId(), type, value0, value1, value2);
        }
    }

    /**
     * Maps index types 1, 2 and 3 to records _121, _128 and _122. For status 2 only that record is
     * used; for other statuses a null one falls back to _1, _2 or _3. Example: type 3, status 1
     * with _122 null returns _3, but status 2 returns null and setOdds shows the search odds. Null
     * odds or any other type give null.
     */
    private MatchOddsItemBean getOddsItemByType(MatchOddsBean odds, int type, int status) {
        if (odds == null) return null;
        if (type == 1) {
            if (status == 2) {
                return odds.get_121();
            } else {
                if (odds.get_121() != null) {
                    return odds.get_121();
                } else {
                    return odds.get_1();
                }
            }
        } else if (type == 2) {
            if (status == 2) {
                return odds.get_128();
            } else {
                if (odds.get_128() != null) {
                    return odds.get_128();
                } else {
                    return odds.get_2();
                }
            }
        } else if (type == 3) {
            if (status == 2) {
                return odds.get_122();
            } else {
                if (odds.get_122() != null) {
                    return odds.get_122();
                } else {
                    return odds.get_3();
                }
            }
        }
        return null;
    }

    /**
     * Null or -1 gives an empty string; 95 gives "95".
     */
    private String intToStr(Integer score) {
        if (score == null || score == -1) {
            return "";
        } else {
            return String.valueOf(score);
        }
    }

    /**
     * Above 9999 the text becomes "9999+" in red and the Lottie animation replaces the icon and
     * plays; e.g. 9999 itself shows "9999" in grey with the static icon and no animation.
     */
    private void handlerHotDoor(BaseViewHolder helper, int hotValue){
        TextView hotNumTV = helper.getView(R.id.tv_online_people_num);
        ImageView hotIconIV = helper.getView(R.id.iv_online_num_icon);
        LottieAnimationView hotAnimationLV = helper.getView(R.id.lav_hot_animation);
        if (hotValue > 9999){
            hotNumTV.setText("9999+");
            hotNumTV.setTextColor(Color.parseColor("#f26161"));
            hotIconIV.setVisibility(View.GONE);
            hotAnimationLV.setVisibility(View.VISIBLE);
            hotAnimationLV.playAnimation();
        }else {
            hotNumTV.setText(hotValue + "");
            hotNumTV.setTextColor(Color.parseColor("#959db0"));
            hotNumTV.setVisibility(View.VISIBLE);
            hotIconIV.setVisibility(View.VISIBLE);
            hotAnimationLV.setVisibility(View.GONE);
        }
    }
}
