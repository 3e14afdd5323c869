/*
 * Binds a mixed list of tennis match rows and header rows into recycled holders. The constructor
 * maps each item type to a layout. `convert` either writes a header's title into `vicTitleTv` or
 * fills a match row with league, time, team names, follow star, live-mode icon, anchor, status,
 * scores, odds, heat count and ranks. For score rows that are playing and flagged as pushed, the
 * host and guest game scores are compared with the text the recycled views last showed, and the
 * changed side is flashed by a repeating alpha animation that clears the flag when it ends. Odds
 * are compared with the values kept per match in a shared `BasketBallOddsManager` so changes can
 * be coloured, and each bind stores the new values for the next comparison.
 */
package com.dq17.ballworld.score.ui.match.scorelist.ui.tennis;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dq17.ballworld.score.common.utils.Utils;
import com.dq17.ballworld.score.ui.match.scorelist.ui.basketball.BasketBallOddsManager;
import com.zalmebex.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.baselib.data.match.ConstantStatusCode;
import com.yb.ballworld.baselib.data.match.MatchOddsBean;
import com.yb.ballworld.baselib.data.match.MatchOddsItemBean;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.baselib.data.match.MatchScheduleTodayPeriodBean;
import com.yb.ballworld.baselib.data.match.MatchScheduleTodayPeriodItemBean;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.utils.TimeUtils;
import com.yb.ballworld.baselib.utils.ViewUtils;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.common.widget.ScoreAnchorView;
import com.yb.ballworld.common.widget.shinebutton.ShineButton;
import com.yb.ballworld.config.match.MatchFootballConfig;
import com.yb.ballworld.config.match.MatchTennisballConfig;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.MatchScheduleScoreBean;
import com.yb.ballworld.score.data.MatchScoreRootBean;
import com.yb.ballworld.score.data.MatchTimeBean;
import com.yb.ballworld.score.utils.Constants;
import com.yb.ballworld.utils.ClickQuitUtil;
import com.yb.ballworld.utils.DpUtil;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Holders are reused between rows, so most view states are set explicitly on both sides of a
 * condition; a state set for one row otherwise carries over to the next row bound into the same
 * holder.
 */
public class ScoreTennisballAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Both formatters use the default locale and are shared by every bind; `isDisplayFullTime`
     * picks which one formats `matchTime`.
     */
    private SimpleDateFormat dataFormatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private SimpleDateFormat fullTimeFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    /**
     * Passed to `Utils.getName` for every name lookup. The value 3 also hides the follow star and
     * indents the name layout.
     */
    private int sportStatus;
    /**
     * Holds the odds shown at the previous bind of each match, keyed by match id and odds type, so
     * `setOdds` can tell whether a value moved.
     */
    private BasketBallOddsManager oddsManager;
    /**
     * When true, rows show date plus time and the league name is hidden; when false, only `HH:mm`
     * is shown next to the league name.
     */
    private boolean isDisplayFullTime;

    /**
     * The numbers passed to `addItemType` must equal what each item returns from `getItemType`.
     * Types 0 and 3 are header layouts holding `vicTitleTv`; types 1 and 2 are match layouts.
     */
    public ScoreTennisballAdapter(int sportStatus, List<MultiItemEntity> data) {
        super(data);
        this.sportStatus = sportStatus;
        oddsManager = new BasketBallOddsManager();
        addItemType(1, R.layout.holder_item_score_tennisball_rome_new);
        addItemType(2, R.layout.holder_item_score_tennisball_dns);
        addItemType(0, R.layout.view_include_score);
        addItemType(3, R.layout.view_include_time);
    }

    /**
     * Read only inside `convert`, so rows already on screen keep their old format until they are
     * bound again.
     */
    public void setDisplayFullTime(boolean displayFullTime) {
        isDisplayFullTime = displayFullTime;
    }

    /**
     * Maps null and the -1 sentinel to an empty string and any other value to its decimal text,
     * e.g. 7 gives "7" and -1 gives "".
     */
    private String intToStr(Integer i) {
        if (i == null || i == -1) {
            return "";
        } else {
            return String.valueOf(i);
        }
    }

    /**
     * 渐变式显示隐藏
     *
     * @param view       target
     * @param from       动画开始的透明度
     * @param to         动画结束的透明度
     * @param durationMs 动画的持续时间
     * @param startDelay 动画开始的延迟
     */
    public static ObjectAnimator alpha(View view, float from, float to, long durationMs, long startDelay) {
        // Animates the view's alpha property from `from` to `to` at a constant rate; the caller
        // starts it and may add repeat settings before doing so.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", from, to);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(startDelay);
        animator.setDuration(durationMs);
        return animator;
    }

    /**
     * Header items set their title and return early. Every other item is treated as a
     * `MatchScheduleScoreBean`, whose nested match bean drives the rest of the bind.
     */
    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item, int position) {
        MatchScheduleScoreBean match = null;
        if (item instanceof MatchScheduleScoreBean) {
            match = (MatchScheduleScoreBean) item;
        } else if (item instanceof MatchScoreRootBean) {
            helper.setText(R.id.vicTitleTv, ((MatchScoreRootBean) item).value);
            return;
        } else if ((item instanceof MatchTimeBean)) {
            helper.setText(R.id.vicTitleTv, ((MatchTimeBean) item).getValue());
            return;
        }
        // Final so the row and anchor click listeners can capture it; they read its fields at
        // click time, not at bind time.
        final MatchScheduleListItemBean dataItem = match.getMatch();

        // Only type 1 reaches the score, serve-side, period and odds block below.
        int positionType = match.getType();
        match.getDataType();
        if (dataItem != null && helper != null) {
            // `setGone(id, false)` makes the league view GONE, so in full-time mode the row
            // carries only the longer date-time string.
            if (isDisplayFullTime) {
                helper.setGone(R.id.hisfrMatchNameTv, false);
            } else {
                // Spaces are stripped from the localised league name, so a two-word name such as
                // "Rome Open" is shown as "RomeOpen".
                helper.setGone(R.id.hisfrMatchNameTv, true);
                //赛事名字
                helper.setText(R.id.hisfrMatchNameTv, Utils.getName(Constants.ScoreTennisballSet.Companion.getMatch_language(),
                        dataItem.leagueName, dataItem.tcLeagueName, dataItem.enLeagueName, 0, sportStatus).replace(" ", ""));
            }

            //比赛时间
            helper.setText(R.id.hisfrMatchTimeTv, TimeUtils.getDateFormat(dataItem.matchTime, isDisplayFullTime ? fullTimeFormatter : dataFormatter));

            //主队队名
            String home = dataItem.hostTeamFullName;
            // The full team name is preferred; an empty or null full name falls back to the short
            // name before localisation.
            if (TextUtils.isEmpty(home)) {
                home = dataItem.hostTeamName;
            }
            // `showTeamName` always shows the whole name and only decides whether the fade image
            // beside it is visible.
            showTeamName(Utils.getName(Constants.ScoreTennisballSet.Companion.getMatch_language(),
                    home, dataItem.tcHostTeamName, dataItem.enHostTeamName, 2, sportStatus),
                    helper.getView(R.id.hisfrMatchTeamLeftTv), helper.getView(R.id.ivBtbHomeGradient));
            //客队队名
            String away = dataItem.guestTeamFullName;
            if (TextUtils.isEmpty(away)) {
                away = dataItem.guestTeamName;
            }
            showTeamName(Utils.getName(Constants.ScoreTennisballSet.Companion.getMatch_language(),
                    away, dataItem.tcGuestTeamName, dataItem.enGuestTeamName, 2, sportStatus),
                    helper.getView(R.id.hisfrMatchTeamRightTv), helper.getView(R.id.ivBtbAwayGradient));
            //关注
            helper.setVisible(R.id.hisfrStarIv, true);
            // The star is made GONE, and a 12dp left margin is written into the name layout's
            // params when they are `RelativeLayout` params. `sportStatus` is fixed per adapter, so
            // every row of this adapter gets the same treatment.
            if (sportStatus == 3) {
                helper.setVisibleGone(R.id.hisfrStarIv, false);
                LinearLayout linearLayout = helper.getView(R.id.ll_tennis_ball_name_layout);
                if (linearLayout != null) {
                    if (linearLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                        ((RelativeLayout.LayoutParams) linearLayout.getLayoutParams()).leftMargin = DpUtil.dp2px(12.0F);
                    }
                }
            }
            // Star taps go to the adapter's child-click callback rather than the row click below.
            helper.addOnClickListener(R.id.hisfrStarIv);
            ShineButton starBtn = helper.getView(R.id.hisfrStarIv);
            // Only `focus == 1` shows the star as checked; any other value unchecks it, which
            // clears state left by a recycled row.
            starBtn.setChecked(dataItem.focus == 1);

            //动画 & 视屏
            if (dataItem.isHasVideoLive() && dataItem.getStatus() < 3) {
                if (MatchTennisballConfig.isShowVideoBt(String.valueOf(dataItem.leagueId))) {
                    helper.setImageResource(R.id.hisfrLvModeIv, R.mipmap.saishi_shiping);
                } else {
                    helper.setImageResource(R.id.hisfrLvModeIv, R.drawable.item_arrow_placeholde);
                }
            } else if (dataItem.isHasAnimLive()) {
                if (MatchTennisballConfig.isShowAnimationBt()) {
                    helper.setImageResource(R.id.hisfrLvModeIv, R.mipmap.saishi_donghua);
                } else {
                    helper.setImageResource(R.id.hisfrLvModeIv, R.drawable.item_arrow_placeholde);
                }
            } else {
                helper.setImageResource(R.id.hisfrLvModeIv, R.drawable.item_arrow_placeholde);
            }

            // With the anchor switch on, the anchor view and the mode icon swap: a shown anchor
            // makes the icon INVISIBLE, and a hidden anchor brings the icon back. An anchor needs
            // `hasAnchor > 0` and a non-empty image.
            ScoreAnchorView anchorView = helper.getView(R.id.anchor_view);
            if (MatchFootballConfig.isShowAnchor()) {
                String anchorImg = dataItem.getAnchorImg();
                boolean showAnchor = (dataItem.getHasAnchor() > 0 && !TextUtils.isEmpty(anchorImg));
                anchorView.setVisibility(showAnchor ? View.VISIBLE : View.INVISIBLE);
                if (showAnchor) {
                    helper.getView(R.id.hisfrLvModeIv).setVisibility(View.INVISIBLE);
                } else {
                    helper.getView(R.id.hisfrLvModeIv).setVisibility(View.VISIBLE);
                }
                if (showAnchor) {
                    anchorView.setAnchor(anchorImg);
                }
                // The anchor animation is started only for status 2.
                if (2 == dataItem.getStatus()) {
                    anchorView.showAnim(true);//非播放状态不执行动画
                }

                // Opens match detail with the same extra label the row click uses when an anchor
                // is present.
                anchorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouterIntent.startMatchDetailActivity(mContext, dataItem.matchId, 5, "直播");
                    }
                });
            }

            //比赛状态文字(显示比赛状态)
            helper.setText(R.id.hisfrMatchGradeTv, ConstantStatusCode.getSCString(dataItem.matchTime, dataItem.status, dataItem.statusCode, (int) dataItem.timePlayed, 5));
            //比赛状态文字颜色
            helper.setTextColor(R.id.hisfrMatchGradeTv, AppUtils.getColor(dataItem.isPlaying() ? R.color.color_f26161 : R.color.color_959db0));
            //item点击
            helper.getView(R.id.adapterRoot).setOnClickListener(v -> {
                if (ClickQuitUtil.isFastClick()) {
                    return;
                }
                if (customDialogInterface != null) {
                    customDialogInterface.onItemClick(item, position);
                }

                String anchorImg = dataItem.getAnchorImg();
                boolean showAnchor = (dataItem.getHasAnchor() > 0 && !TextUtils.isEmpty(anchorImg));
                if (showAnchor) {
                    RouterIntent.startMatchDetailActivity(mContext, dataItem.matchId, 5, "直播");
                } else {
                    RouterIntent.startMatchDetailActivity(mContext, dataItem.matchId, 5);
                }
            });

            // Keeps the last five of up to seven period slots. With periods 1–7 all present, slots
            // 1–5 take periods 3–7. With 1–6 present and 7 missing, they take 2–6. If any of 1–5
            // is missing, or 6 is missing while 7 is present, nothing shifts.
            if (positionType == 1) {
                MatchScheduleTodayPeriodBean period = dataItem.period;
                if (period != null) {
                    MatchScheduleTodayPeriodItemBean period1 = dataItem.period.Period1;
                    MatchScheduleTodayPeriodItemBean period2 = dataItem.period.Period2;
                    MatchScheduleTodayPeriodItemBean period3 = dataItem.period.Period3;
                    MatchScheduleTodayPeriodItemBean period4 = dataItem.period.Period4;
                    MatchScheduleTodayPeriodItemBean period5 = dataItem.period.Period5;
                    MatchScheduleTodayPeriodItemBean period6 = dataItem.period.Period6;
                    MatchScheduleTodayPeriodItemBean period7 = dataItem.period.Period7;
                    // 只保留最后五盘
                    if (period1 != null && period2 != null && period3 != null && period4 != null && period5 != null) {
                        if (period6 != null && period7 != null) {
                            period1 = period3;
                            period2 = period4;
                            period3 = period5;
                            period4 = period6;
                            period5 = period7;

                        } else {
                            if (period6 != null) {
                                period1 = period2;
                                period2 = period3;
                                period3 = period4;
                                period4 = period5;
                                period5 = period6;

                            }

                        }
                    }
                }
                // Null game scores become empty strings so the views are cleared rather than left
                // with a recycled row's text.
                String score2 = dataItem.guestGameScore == null ? "" : dataItem.guestGameScore;
                String score1 = dataItem.hostGameScore == null ? "" : dataItem.hostGameScore;
                // These reads must come before the `setText` calls below. They capture what this
                // recycled view showed from its previous bind, which the flash logic compares with
                // the new scores.
                String oldHostText = ((TextView) helper.getView(R.id.hisfrMatchSocre1Tv)).getText().toString();
                String oldGuestText = ((TextView) helper.getView(R.id.hisfrMatchSocre2Tv)).getText().toString();
                helper.setText(R.id.hisfrMatchSocre1Tv, score1 + "");
                helper.setText(R.id.hisfrMatchSocre2Tv, score2 + "");

                // The current point views are always shown; string concatenation turns the point
                // values into text.
                helper.setGone(R.id.currentGuestPoint, true);
                helper.setText(R.id.currentGuestPoint, dataItem.guestTeamScore + "");

                helper.setGone(R.id.currentHostPoint, true);
                helper.setText(R.id.currentHostPoint, dataItem.hostTeamScore + "");

                helper.setText(R.id.currentHostSocre, String.valueOf(dataItem.hostCurrentDisk));
                helper.setText(R.id.currentGuestSocre, String.valueOf(dataItem.guestCurrentDisk));

                // Current-set counts are shown only while the match is playing and made GONE
                // otherwise.
                if (dataItem.isPlaying()) {
                    helper.setGone(R.id.currentHostSocre, true);
                    helper.setGone(R.id.currentGuestSocre, true);
                } else {
                    helper.setGone(R.id.currentHostSocre, false);
                    helper.setGone(R.id.currentGuestSocre, false);
                }
                // From status 3 upward both side containers are hidden. Below that, `side` 1 shows
                // only the host image, 2 only the guest image, and any other value hides both.
                if (dataItem.getStatus() >= 3) {
                    helper.setVisible(R.id.tennisball_host, false);
                    helper.setVisible(R.id.tennisball_guest, false);
                } else {
                    if (dataItem.side == 1) {
                        helper.setVisible(R.id.tennisball_guestImg, false);
                        helper.setVisible(R.id.tennisball_hostImg, true);
                    } else if (dataItem.side == 2) {
                        helper.setVisible(R.id.tennisball_guestImg, true);
                        helper.setVisible(R.id.tennisball_hostImg, false);
                    } else {
                        helper.setVisible(R.id.tennisball_guestImg, false);
                        helper.setVisible(R.id.tennisball_hostImg, false);
                    }
                }
                // Status 4 or status code 41 or 42 makes both score layouts INVISIBLE, which keeps
                // their space in the row; any other value shows them.
                if (4 == dataItem.status
                        || 41 == dataItem.statusCode
                        || 42 == dataItem.statusCode) {
                    helper.setVisible(R.id.layout_period_score, false);
                    helper.setVisible(R.id.layout_total_score, false);
                } else {
                    helper.setVisible(R.id.layout_period_score, true);
                    helper.setVisible(R.id.layout_total_score, true);
                }
                // Runs on every type-1 bind, so the odds comparison and detach-listener swap
                // happen for each rebind, not only for new rows.
                setOdds(helper, match, position);

                // A flash needs both a playing match and a pushed-score flag. `goalAnim` clears
                // the flag when its animation ends, so later rebinds do not flash again.
                if (dataItem.isPlaying()) {
                    if (dataItem.isScorePush) {
                        TextView pRBTBLeftScoreTv = (TextView) helper.getView(R.id.hisfrMatchSocre2Tv);
                        String pointText = oldGuestText;
                        TextView plBTBRightScoreTv = (TextView) helper.getView(R.id.hisfrMatchSocre1Tv);
                        String pointText1 = oldHostText;

                        // Both score views are recoloured and have any view animation cleared
                        // before one side is chosen to flash.
                        pRBTBLeftScoreTv.setTextColor(0xff88c31c);
                        plBTBRightScoreTv.setTextColor(0xff88c31c);
                        pRBTBLeftScoreTv.clearAnimation();
                        plBTBRightScoreTv.clearAnimation();
                        // pointText and pointText1 hold the score view texts read before the new
                        // scores were written. The host check is made first, so only one side
                        // flashes per bind.
                        if (dataItem.hostGameScore != null && !dataItem.hostGameScore.isEmpty()) {
                            // pRBTBLeftScoreTv is the view bound to hisfrMatchSocre2Tv (the guest
                            // score view) and plBTBRightScoreTv the host score view; the names do
                            // not match their ids.
                            if (!dataItem.hostGameScore.equals(pointText1) && !dataItem.hostGameScore.equals("0")) {
                                // Example: the host view showed "3" and the new host score is "4",
                                // so the host view flashes. If the host stays at "3" while the
                                // guest goes from "2" to "3", the guest view flashes instead. A
                                // new score of "0" never flashes, and an empty host score skips
                                // both sides.
                                if (plBTBRightScoreTv != null) {
                                    goalAnim(plBTBRightScoreTv, dataItem);
                                }
                            } else if (dataItem.guestGameScore != null && !pointText.equals(dataItem.guestGameScore) && !dataItem.guestGameScore.equals("0")) {
                                if (pRBTBLeftScoreTv != null) {
                                    goalAnim(pRBTBLeftScoreTv, dataItem);

                                }

                            }
                        }

                    }
                }
            }

            // Heat above 9999 is capped at "9999+" and swaps the static icon for the Lottie
            // animation view. For example, 12000 shows "9999+" and 9999 shows "9999" with the
            // icon. The text view is made VISIBLE only in the lower branch.
            TextView tvOnlineNum = (TextView) helper.getView(R.id.tv_online_people_num);
            final ImageView ivOnlineNum = (ImageView) helper.getView(R.id.iv_online_num_icon);
            final LottieAnimationView lavHotAnimation = (LottieAnimationView) helper.getView(R.id.lav_hot_animation);
            if (dataItem.getHotValue() > 9999) {
                tvOnlineNum.setText("9999+");
                tvOnlineNum.setTextColor(Color.parseColor("#f26161"));
                ivOnlineNum.setVisibility(View.GONE);
                lavHotAnimation.setVisibility(View.VISIBLE);
            } else {
                tvOnlineNum.setText("" + dataItem.getHotValue());
                tvOnlineNum.setTextColor(Color.parseColor("#959db0"));
                tvOnlineNum.setVisibility(View.VISIBLE);
                ivOnlineNum.setVisibility(View.VISIBLE);
                lavHotAnimation.setVisibility(View.GONE);
            }
        }

        //添加球队排名
        TextView tvAwayRank = helper.getView(R.id.tvAwayRank);
        // Ranks are shown only when the "t_matchSort_tenis" preference is true (default false). A
        // rank "12" is shown as "[12]", and an empty rank clears its view.
        TextView tvHomeRank = helper.getView(R.id.tvHomeRank);
        if (SpUtil.getBoolean("t_matchSort_tenis", false)) {
            helper.setVisibleGone(R.id.tvHomeRank, true);
            helper.setVisibleGone(R.id.tvAwayRank, true);
            if (!TextUtils.isEmpty(match.getMatch().guestTeamRank)) {
                tvHomeRank.setText("[" + match.getMatch().guestTeamRank + "]");
            } else {
                tvHomeRank.setText("");
            }
            if (!TextUtils.isEmpty(match.getMatch().hostTeamRank)) {
                tvAwayRank.setText("[" + match.getMatch().hostTeamRank + "]");
            } else {
                tvAwayRank.setText("");
            }
        } else {
            helper.setVisibleGone(R.id.tvHomeRank, false);
            helper.setVisibleGone(R.id.tvAwayRank, false);
        }
    }


    /**
     * Overflow is measured against a fixed 198dp width. A negative `cutWidth` means the name is
     * wider than that, and the loop grows a suffix until its width covers the overflow. Example: a
     * name 30px too wide stops at the first suffix measuring at least 30px, so `cutCount` is at
     * least 1 and the fade image is shown. A name that fits leaves `cutCount` at 0 and the image
     * INVISIBLE.
     */
    private void showTeamName(String teamName, TextView teamView, ImageView gradient) {
        // Text and fade image are reset first, because the holder may carry another row's values.
        teamView.setText("");
        gradient.setVisibility(View.INVISIBLE);
        float width = ViewUtils.dp2px(198);
        float cutWidth = width - teamView.getPaint().measureText(teamName);

        int cutCount = 0;
        String cutString = "";
        if (cutWidth < 0) {
            // The bound includes the full length, so in the worst case the whole name is measured
            // as the suffix; `substring(0)` returns the entire string.
            for (int i = 0; i <= teamName.length(); i++) {
                cutCount = i;
                cutString = teamName.substring(teamName.length() - cutCount);
                float measureCutWidth = teamView.getPaint().measureText(cutString);
                if (cutWidth + measureCutWidth >= 0) {
                    break;
                }
            }
        }
        // The full name is always set; the gradient only marks that it runs past the measured
        // width.
        teamView.setText(teamName);
        if (cutCount > 0) {
            gradient.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rows of type 1 or 2 get odds; other types return without touching the odds views.
     */
    private void setOdds(BaseViewHolder holder, MatchScheduleScoreBean matchItemBean, int position) {
        if (holder == null || matchItemBean == null) {
            return;
        }
        // The odds type comes from a stored setting parsed as an int, with 1 used when parsing
        // fails.
        int itemType = StringParser.toInt(Constants.ScoreSetConstant.Companion.getFootball_index_type(), 1);
        int type = matchItemBean.getType();
        if (type == 2
                || type == 1) {
            ViewGroup layoutOdd = (ViewGroup) holder.getView(R.id.layoutOdd);
            TextView tvOddUp = (TextView) holder.getView(R.id.tvOddUp);
            TextView tvOddCenter = (TextView) holder.getView(R.id.tvOddCenter);
            TextView tvOddDown = (TextView) holder.getView(R.id.tvOddDown);
            // The listener from the previous bind is removed before a new one is added, so a
            // recycled item view keeps one listener. It resets the colours of the odd views it
            // captured when the view leaves the window, and logs the position from its bind.
            Object oldDetachListener = holder.itemView.getTag(R.id.layoutOdd);
            if (oldDetachListener instanceof View.OnAttachStateChangeListener) {
                holder.itemView.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) oldDetachListener);
            }
            // Captures this bind's odd views and position, so it resets the colours of the views
            // in this holder.
            View.OnAttachStateChangeListener detachListener = new View.OnAttachStateChangeListener() {

                @Override
                public void onViewAttachedToWindow(View v) {

                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (oddsManager != null) {
                        oddsManager.resetColor(tvOddUp);
                        oddsManager.resetColor(tvOddCenter);
                        oddsManager.resetColor(tvOddDown);
                        Logan.i("0xdetach", "positon=" + position);
                    }
                }
            };
            holder.itemView.addOnAttachStateChangeListener(detachListener);
            holder.itemView.setTag(R.id.layoutOdd, detachListener);

            // All three odds stay empty unless an odds item is found. An inactive item ("0") shows
            // only the centre text. Statuses 1 and 2 read the current values, statuses 3 and 4
            // read the values from the getters suffixed 0, and any other status leaves all three
            // blank.
            final MatchScheduleListItemBean matchBean = matchItemBean.getMatch();
            String upOdd = "";
            String centerOdd = "";
            String downOdd = "";
            if (matchBean != null) {
                //根据MatchOddsBean设置当前赔率
                int matchStatus = matchBean.getStatus();
                MatchOddsItemBean matchOddsItemBean = getOddsItemByType(matchBean.getOdds(), itemType, matchStatus);
                if (matchOddsItemBean != null) {
                    if ("0".equals(matchOddsItemBean.getActive())) {
                        centerOdd = "封";
                    } else {
                        if (matchStatus == 1 || matchStatus == 2) {
                            // Type 2 fills the up and down views and leaves the centre empty;
                            // types 1 and 3 fill only the centre.
                            if (itemType != 2) {
                                centerOdd = matchOddsItemBean.getOvalue();
                            } else {
                                upOdd = matchOddsItemBean.getValueForType2();
                                downOdd = matchOddsItemBean.getValueForType1();
                            }
                        } else if (matchStatus == 3 || matchStatus == 4) {
                            if (itemType != 2) {
                                centerOdd = matchOddsItemBean.getOvalue0();
                            } else {
                                upOdd = matchOddsItemBean.getValue0ForType2();
                                downOdd = matchOddsItemBean.getValue0ForType1();
                            }
                        }
                    }
                }
            }
            tvOddUp.setText(upOdd);
            tvOddCenter.setText(centerOdd);
            tvOddDown.setText(downOdd);
            if (matchBean != null) {
                // `compare` runs before `put`, so it sees the values stored at the previous bind
                // of this match and type. Indices 0, 1 and 2 of the result drive the up, centre
                // and down colours.
                int[] ints = oddsManager.compare(matchBean.getMatchId(), itemType, upOdd, centerOdd, downOdd);
                oddsManager.changeColor(tvOddUp, ints[0]);
                oddsManager.changeColor(tvOddCenter, ints[1]);
                oddsManager.changeColor(tvOddDown, ints[2]);
                Logan.i("0xmatchhPush", "/gName=" + DefaultV.stringV(matchBean.getGuestTeamName()) + "/hName=" + DefaultV.stringV(matchBean.getHostTeamName()) + "/color1=" + ints[0] + "/color2=" + ints[1] + "/color3=" + ints[2]);
                oddsManager.put(matchBean.getMatchId(), itemType, upOdd, centerOdd, downOdd);

            }
        }
    }

    /**
     * 根据比赛状态设置显示赔率
     *
     * @param itemType      1欧赔 2亚盘 3大小盘
     * @param status        比赛状态
     */
    private MatchOddsItemBean getOddsItemByType(MatchOddsBean matchOddsBean, int itemType, int status) {
        // Returns null for a null bean or a type outside 1–3, which leaves all odds blank. For
        // status 2 only the first getter is used. For other statuses it falls back to the second
        // getter when the first returns null. Example: type 3 with status 1 and `get_122()` null
        // returns `get_3()`.
        MatchOddsItemBean matchOddsItemBean = null;
        if (matchOddsBean == null) {
            return matchOddsItemBean;
        }
        if (itemType == 1) {
            if (status == 2) {
                matchOddsItemBean = matchOddsBean.get_121();
            } else {
                matchOddsItemBean = matchOddsBean.get_121() != null ? matchOddsBean.get_121() : matchOddsBean.get_1();
            }
        } else if (itemType == 2) {
            if (status == 2) {
                matchOddsItemBean = matchOddsBean.get_128();
            } else {
                matchOddsItemBean = matchOddsBean.get_128() != null ? matchOddsBean.get_128() : matchOddsBean.get_2();
            }
        } else if (itemType == 3) {
            if (status == 2) {
                matchOddsItemBean = matchOddsBean.get_122();
            } else {
                matchOddsItemBean = matchOddsBean.get_122() != null ? matchOddsBean.get_122() : matchOddsBean.get_3();
            }
        }
        return matchOddsItemBean;
    }

    /**
     * Highlights the view at once, then after 3000ms, on a Handler tied to the calling thread's
     * looper, clears the item's push flag and restores the text colour with no background.
     */
    private void alterScoreColor(final TextView txtView, final MatchScheduleListItemBean dataItem) {
        txtView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_basketball_goalcolor));
        txtView.setTextColor(0xffffffff);
        Handler mHandler = new Handler();
        // 延迟3s
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dataItem.isScorePush = false;
                txtView.setTextColor(0xff9f6324);
                txtView.setBackground(null);
            }
        }, 3000L);

    }

    /**
     * Alpha runs from 0.3 to 1 over 1000ms and is repeated 6 times in reverse mode. That makes 7
     * runs, about 7000ms in total: runs 1, 3, 5 and 7 go up and the rest go down, so it ends fully
     * opaque. On end, the background and zero padding are restored and the push flag is cleared.
     */
    private void goalAnim(final TextView view, MatchScheduleListItemBean itemBean) {
        view.setTextColor(0xff88c31c);
        view.setBackgroundResource(R.drawable.bg_tennis_goal_anim);
        int padding = (int) AppUtils.getDimension(R.dimen.dp_2);
        view.setPadding(padding, 0, padding, 0);
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator alpha = ScoreTennisballAdapter.alpha(view, 0.3f, 1f, 1000, 0);
        alpha.setRepeatMode(ValueAnimator.REVERSE);
        alpha.setRepeatCount(6);
        set.play(alpha);
        set.start();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (view != null) {
                    view.setBackgroundResource(R.drawable.translate_shape_new);
                    view.setPadding(0, 0, 0, 0);
                }
                if (itemBean != null) {
                    itemBean.isScorePush = false;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }
}
