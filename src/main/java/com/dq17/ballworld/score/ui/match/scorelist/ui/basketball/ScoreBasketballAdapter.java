/*
 * Binds a mixed basketball score list, where headers, in-play or finished rows and not-started
 * rows each get their own layout. convert() sends header items to a single title text and returns.
 * Match rows get the league, time, team, tag, live-mode, anchor and status fields, and then odds
 * through setOdds(). In-play and finished rows also get per-period and total scores. The adapter
 * writes into the bound MatchScheduleListItemBean: it fills in the font colour, period
 * placeholders, a derived overtime score and the score-push flag. Odds colour changes depend on
 * BasketBallOddsManager, which keeps the last values shown for each match and compares every bind
 * against them.
 */
package com.dq17.ballworld.score.ui.match.scorelist.ui.basketball;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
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
import com.zalmebex.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.baselib.data.match.ConstantStatusCode;
import com.yb.ballworld.baselib.data.match.MatchOddsBean;
import com.yb.ballworld.baselib.data.match.MatchOddsItemBean;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.baselib.data.match.MatchScheduleTodayPeriodBean;
import com.yb.ballworld.baselib.data.match.MatchScheduleTodayPeriodItemBean;
import com.yb.ballworld.baselib.data.match.MatchScheduleTodayPeriodItemScoreBean;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.baselib.utils.TimeUtils;
import com.yb.ballworld.baselib.utils.ViewUtils;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.common.widget.ScoreAnchorView;
import com.yb.ballworld.common.widget.ShapeBuilder;
import com.yb.ballworld.common.widget.shinebutton.ShineButton;
import com.yb.ballworld.config.BaseConfig;
import com.yb.ballworld.config.ConfigId;
import com.yb.ballworld.config.match.MatchBasketballConfig;
import com.yb.ballworld.config.match.MatchConfig;
import com.yb.ballworld.config.match.MatchFootballConfig;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.MatchScheduleScoreBean;
import com.yb.ballworld.score.data.MatchScoreRootBean;
import com.yb.ballworld.score.data.MatchTimeBean;
import com.yb.ballworld.score.utils.Constants;
import com.yb.ballworld.score.utils.YaPanTransformation;
import com.yb.ballworld.utils.ClickQuitUtil;
import com.yb.ballworld.utils.DpUtil;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * The four view types registered in the constructor must match getType() of the list items. Types
 * 0 and 3 are header layouts that only have vicTitleTv. Type 1 is the in-play or finished row, and
 * type 2 is the not-started row.
 */
public class ScoreBasketballAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private static final String TAG = "ScoreBasketballAdapter";

    /**
     * Right-hand corner radius in pixels for the league flag shape. The constructor sets it once
     * from 8.5dp, so the px value depends on the device density.
     */
    private float rightConers = 0f;

    /**
     * When true, the league name is hidden and the match time uses the date-and-time formatter
     * instead of hours and minutes only.
     */
    private boolean isDisplayFullTime;//是否显示完成时间模式

    //添加了一个数据时间格式化类
    private SimpleDateFormat dataFormatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /**
     * Both formatters are SimpleDateFormat instances shared by every bind, so they must only be
     * used from the thread that binds rows.
     */
    private SimpleDateFormat fullTimeFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    //添加了一个进球的动画HashMap (key matchId, value playingStartAnimation)
    private HashMap<String, Boolean> goalScoreMap = new HashMap<>();

    //存储已经显示了的Pankou, int type , value, 数据, key: matchId, value:  (0:ovalue; 0:numA; 0:numB )
    private HashMap<String, Integer> pankouMap = new HashMap<>();

    /**
     * Passed in by the list owner and compared only with 3. Value 3 hides the favourite star,
     * moves the team-name block to a 12dp left margin and disables the star click on not-started
     * rows. It is also passed to Utils.getName.
     */
    private int sportStatus;

    /**
     * Holds the last odds shown for each match id so setOdds() can tell whether a value went up or
     * down since the previous bind.
     */
    private BasketBallOddsManager oddsManager;

    public ScoreBasketballAdapter(int sportStatus, List<MultiItemEntity> data) {
        super(data);
        oddsManager = new BasketBallOddsManager();
        this.sportStatus = sportStatus;
        addItemType(1, R.layout.holder_item_score_basketball_rome_new_1);
        addItemType(2, R.layout.holder_item_score_basketball_dns_1);
        addItemType(0, R.layout.view_include_score);
        addItemType(3, R.layout.view_include_time);

        // The radius is converted here rather than in every bind, because each bind builds a new
        // flag drawable with it.
        rightConers = ViewUtils.INSTANCE.dp2px(8.5f);
    }

    /**
     * Takes effect only on rows bound after the call, so the caller has to refresh the list to
     * restyle rows already on screen.
     */
    public void setDisplayFullTime(boolean displayFullTime) {
        isDisplayFullTime = displayFullTime;
    }

    /**
     * Fills the tag strip of one row. The jc label shows only for a non-empty round string. The
     * tip and material labels show only when their config switch is on and the count is above
     * zero. The heat counter switches to a red "9999+" with a playing Lottie animation once
     * hotValue passes 9999. For example, 12000 gives "9999+", while 9999 stays a plain grey number
     * next to the static icon.
     */
    private void showTags(String jcRound, int hasTips, int hasTop, int hotValue, BaseViewHolder helper) {
        TextView tvJc = helper.getView(R.id.tv_jc);
        TextView tvHot;
        if (!TextUtils.isEmpty(jcRound)) {
            tvJc.setText(jcRound);
            tvJc.setVisibility(View.VISIBLE);
        } else {
            tvJc.setText("");
            tvJc.setVisibility(View.GONE);

        }
        if (MatchFootballConfig.isShowMatchTip()) {
            helper.setVisibleGone(R.id.tv_tip, hasTips > 0 ? true : false);
        } else {
            helper.setVisibleGone(R.id.tv_tip, false);
        }


        //是否显示热门数字
        if (MatchFootballConfig.isShowMaterial()) {
            helper.setVisibleGone(R.id.tv_material, hasTop > 0 ? true : false);
        } else {
            helper.setVisibleGone(R.id.tv_material, false);

        }
        tvHot = helper.getView(R.id.tv_online_people_num);
        ImageView ivOnlineNumIcon = helper.getView(R.id.iv_online_num_icon);
        LottieAnimationView lavHotAnimation = helper.getView(R.id.lav_hot_animation);
        // Both branches set the counter colour, icon and animation visibility, so a recycled row
        // never keeps the state of the row it showed before.
        if (hotValue > 9999) {
            tvHot.setText("9999+");
            tvHot.setTextColor(Color.parseColor("#f26161"));
            ivOnlineNumIcon.setVisibility(View.GONE);
            lavHotAnimation.setVisibility(View.VISIBLE);
            lavHotAnimation.playAnimation();

        } else {
            tvHot.setText(hotValue + "");
            tvHot.setTextColor(Color.parseColor("#959db0"));
            tvHot.setVisibility(View.VISIBLE);
            ivOnlineNumIcon.setVisibility(View.VISIBLE);
            lavHotAnimation.setVisibility(View.GONE);

        }
    }

    /**
     * True for finished matches (status 3) and for in-play matches whose status code is 20. Only
     * these cases may derive an overtime score from totals in convert().
     */
    public boolean isCanComputeOvertime(int status, int statusCode) {
        return status == 3 || (status == 2 && statusCode == 20);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item, int position) {
        MatchScheduleScoreBean bean = null;
        if (item instanceof MatchScheduleScoreBean) {
            bean = (MatchScheduleScoreBean) item;
        } else if (item instanceof MatchScoreRootBean) {
            helper.setText(R.id.vicTitleTv, ((MatchScoreRootBean) item).getValue());
            return;
        } else if (item instanceof MatchTimeBean) {
            helper.setText(R.id.vicTitleTv, ((MatchTimeBean) item).getValue());
            return;
        }


        // This runs before the null check on bean, so it only acts on layouts that contain the
        // star. Header layouts have no star view and skip this block.
        if (helper.getView(R.id.hisfrStarIv) != null) {
            helper.setVisible(R.id.hisfrStarIv, true);
            helper.addOnClickListener(R.id.hisfrStarIv);
        }

        // Reached only for items that are neither a score bean nor a header type. Nothing else is
        // bound for them and no click handler is set.
        if (bean == null) {
            return;
        }
        MatchScheduleListItemBean dataItem = bean.getMatch();
        int viewType = bean.getType();
        // The return value is discarded, so this call has no effect on the row.
        bean.getDataType();
        // Rows with sportStatus 3 lose the star, and the team-name block moves left to fill the
        // space. The margin is written straight into the existing LayoutParams, so it only applies
        // when the parent is a RelativeLayout.
        if (this.sportStatus == 3) {
            helper.setVisibleGone(R.id.hisfrStarIv, false);
            LinearLayout llTeamNameLayout = (LinearLayout) helper.getView(R.id.llTeamNameLayout);
            if (llTeamNameLayout != null && llTeamNameLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) llTeamNameLayout.getLayoutParams()).leftMargin = DpUtil.dp2px(12);
            }
        }
        if (dataItem != null && helper != null) {

            // Writes back into the match bean, so later binds of the same item already carry the
            // league colour as the font colour.
            if (TextUtils.isEmpty(dataItem.fontColor)) {
                dataItem.fontColor = dataItem.leagueColor;
            }

            if (isDisplayFullTime) {   //显示完整比赛时间
                helper.setGone(R.id.hisfrMatchNameTv, false);
            } else {
                helper.setGone(R.id.hisfrMatchNameTv, true);
                helper.setText(R.id.hisfrMatchNameTv, Utils.getName(Constants.ScoreBasketballSet.Companion.getMatch_language(),
                        dataItem.leagueName, dataItem.tcLeagueName, dataItem.enLeagueName, 0, sportStatus));
                helper.setTextColor(R.id.hisfrMatchNameTv, Utils.getParseColor(dataItem.getLeagueColor(), ContextCompat.getColor(mContext, R.color.bg_fd5b5b)));
            }
            // The flag gets a fresh rectangle drawable each time, with square left corners and
            // rounded right corners. An unparsable league colour falls back to grey.
            new ShapeBuilder()
                    .setShapeType(GradientDrawable.RECTANGLE)
                    .setShapeCornersTopLeftRadius(0f)
                    .setShapeCornersBottomLeftRadius(0f)
                    .setShapeCornersTopRightRadius(rightConers)
                    .setShapeCornersBottomRightRadius(rightConers)
                    .setShapeSolidColor(Utils.getParseColor(dataItem.getLeagueColor(), ContextCompat.getColor(mContext, R.color.grey_99)))
                    .into(helper.getView(R.id.hisfrMatchLeagueFlag));

            // The formatter is picked per bind from isDisplayFullTime, so flipping the mode
            // changes the time format without rebuilding items.
            helper.setText(R.id.hisfrMatchTimeTv, TimeUtils.getDateFormat(dataItem.matchTime, isDisplayFullTime ? fullTimeFormatter : dataFormatter));

            boolean homeTeamRankState = false;//主队排名
            boolean awayTeamRankState = false;//客队排名
            // Reads the user's rank-display setting from preferences on every bind, so a change
            // shows up as soon as rows are rebound.
            boolean isShowTeamRank = SpUtil.getBoolean("b_matchRankShow_basket", false);
            TextView tvAwayRank = helper.getView(R.id.tvAwayRank);
            TextView tvHomeRank = helper.getView(R.id.tvHomeRank);
            if (isShowTeamRank) {
                helper.setVisibleGone(R.id.tvHomeRank, true);
                helper.setVisibleGone(R.id.tvAwayRank, true);
                if (!TextUtils.isEmpty(dataItem.guestTeamRank)) {
                    tvHomeRank.setText("[" + dataItem.guestTeamRank + "]");
                    homeTeamRankState = true;
                } else {
                    tvHomeRank.setText("");
                }

                if (!TextUtils.isEmpty(dataItem.hostTeamRank)) {
                    tvAwayRank.setText("[" + dataItem.hostTeamRank + "]");
                    awayTeamRankState = true;
                } else {
                    tvAwayRank.setText("");
                }

            } else {
                helper.setVisibleGone(R.id.tvHomeRank, false);
                helper.setVisibleGone(R.id.tvAwayRank, false);
            }

            ImageView ivHomeGradient = helper.getView(R.id.ivBtbHomeGradient);
            ImageView ivAwayGradient = helper.getView(R.id.ivBtbAwayGradient);
            // Prefers the full team name and falls back to the short one before the
            // language-specific name is chosen.
            String homeTeamName = dataItem.hostTeamFullName;
            if (TextUtils.isEmpty(homeTeamName)) {
                homeTeamName = dataItem.hostTeamName;

            }
            homeTeamName = Utils.getName(Constants.ScoreBasketballSet.Companion.getMatch_language(), homeTeamName, dataItem.tcHostTeamName, dataItem.enHostTeamName, 1, sportStatus);
            showTeamName(homeTeamName, (TextView) helper.getView(R.id.hisfrMatchTeamLeftTv), ivAwayGradient, homeTeamRankState);

            String awayTeamName = dataItem.guestTeamFullName;
            if (TextUtils.isEmpty(awayTeamName)) {
                awayTeamName = dataItem.guestTeamName;
            }
            awayTeamName = Utils.getName(Constants.ScoreBasketballSet.Companion.getMatch_language(), awayTeamName, dataItem.tcGuestTeamName, dataItem.enGuestTeamName, 1, sportStatus);
            showTeamName(awayTeamName, (TextView) helper.getView(R.id.hisfrMatchTeamRightTv), ivHomeGradient, awayTeamRankState);
            ShineButton ivMatchStar = helper.getView(R.id.hisfrStarIv);
            // The star's checked state comes only from focus == 1 on the match bean; any other
            // value shows unchecked.
            ivMatchStar.setChecked(dataItem.focus == 1 ? true : false);

            showTags(dataItem.getJcRound(), dataItem.getHasTips(), dataItem.getHasHot(), dataItem.getHotValue(), helper);

            // A video icon is used only when the match has video and its status is below 3.
            // Otherwise an animation icon is used if the match has animation and the config allows
            // it. Every other case gets the placeholder arrow.
            if (dataItem.isHasVideoLive() && dataItem.getStatus() < 3) {//是否有直播
                helper.setImageResource(R.id.hisfrLvModeIv, R.mipmap.saishi_shiping);
            } else if (dataItem.isHasAnimLive()) {
                if (MatchBasketballConfig.isShowAnimationBt()) {
                    helper.setImageResource(R.id.hisfrLvModeIv, R.mipmap.saishi_item_icon_basketball);
                } else {
                    helper.setImageResource(R.id.hisfrLvModeIv, R.drawable.item_arrow_placeholde);
                }
            } else {
                helper.setImageResource(R.id.hisfrLvModeIv, R.drawable.item_arrow_placeholde);
            }

            ScoreAnchorView anchorView = helper.getView(R.id.anchor_view);

            // Only when anchors are enabled: an anchor avatar shows when the count is positive and
            // the image URL is non-empty, and it then hides the live-mode icon. Tapping it opens
            // match details with tab argument 2 and the live label. When anchors are disabled, the
            // view and icon keep whatever visibility they last had.
            if (MatchFootballConfig.isShowAnchor()) {
                String url = dataItem.getAnchorImg();
                boolean hasAnchor = dataItem.getHasAnchor() > 0 && !TextUtils.isEmpty(url);
                anchorView.setVisibility(hasAnchor ? View.VISIBLE : View.INVISIBLE);
                if (hasAnchor) {
                    anchorView.setAnchor(url);
                }

                // Animation is started for in-play matches (status 2) but is never turned off here
                // for other statuses.
                if (2 == dataItem.getStatus()) {
                    anchorView.showAnim(true);
                }

                if (hasAnchor) {
                    helper.getView(R.id.hisfrLvModeIv).setVisibility(View.INVISIBLE);
                } else {
                    helper.getView(R.id.hisfrLvModeIv).setVisibility(View.VISIBLE);
                }

                anchorView.setOnClickListener(v -> {
                    RouterIntent.startMatchDetailActivity(mContext, dataItem.matchId, 2, "直播");
                });
            }


            // Waiting matches show "-" in the first-period cells, but the type-1 period logic
            // below can overwrite them.
            if (dataItem.isWaiting()) {
                helper.setText(R.id.hisfrMatchSocre1Value1Tv, "-");
                helper.setText(R.id.hisfrMatchSocre2Value1Tv, "-");
            }

            //设置指数
            setOdds(helper, bean, position);

            // The status text is split on single spaces. Exactly two parts go into two views, with
            // a leading space kept on the second one. For example, "A B" becomes "A" and " B". One
            // part, or three or more parts, puts the whole string into the first view and clears
            // the second.
            String scString = ConstantStatusCode.getSCString(
                    dataItem.matchTime,
                    dataItem.status,
                    dataItem.statusCode,
                    (int) dataItem.timePlayed,
                    2);
            String[] ss = scString.split(" ");
            if (ss != null && ss.length == 2) {
                helper.setText(R.id.hisfrMatchGradeTv, ss[0]);
                helper.setText(R.id.hisfrMatchGradeTv2, " " + ss[1]);
            } else {
                helper.setText(R.id.hisfrMatchGradeTv, scString);
                helper.setText(R.id.hisfrMatchGradeTv2, "");
            }

            if (viewType == 1) {
                // Must run before the periods are read, so an in-play match in quarter N already
                // has entries for quarters 1..N and its cells are not hidden.
                fixMatchData(dataItem);
                MatchScheduleTodayPeriodBean period = dataItem.period;
                if (period != null) {
                    MatchScheduleTodayPeriodItemBean p1 = period.Period1;
                    MatchScheduleTodayPeriodItemBean p2 = period.Period2;
                    MatchScheduleTodayPeriodItemBean p3 = period.Period3;
                    MatchScheduleTodayPeriodItemBean p4 = period.Period4;
                    MatchScheduleTodayPeriodItemBean p5 = period.Period5;
                    MatchScheduleTodayPeriodItemScoreBean t = period.Normaltime;
                    MatchScheduleTodayPeriodItemScoreBean o = period.Overtime;
                    // Counts only quarters 1 to 4. Overtime is derived below only when exactly 2
                    // or 4 of them exist.
                    int periodCount = (p1 != null ? 1 : 0);
                    if (p2 != null) {
                        periodCount++;
                    }
                    if (p3 != null) {
                        periodCount++;
                    }
                    if (p4 != null) {
                        periodCount++;
                    }
                    // Runs before the total-score texts are set further down, because
                    // showColorScore reads the previous bind's totals from those views as the old
                    // score. Any exception is swallowed so that a parse problem cannot stop the
                    // row from binding.
                    try {
                        //进球变色
                        if (dataItem.isScorePush && dataItem.getStatus() == 2) {
                            TextView hisfrMatchSocre1Tv = helper.getView(R.id.hisfrMatchSocre1Tv);
                            TextView hisfrMatchSocre2Tv = helper.getView(R.id.hisfrMatchSocre2Tv);
                            showColorScore(hisfrMatchSocre1Tv, hisfrMatchSocre2Tv, getScore(true, dataItem), getScore(false, dataItem), dataItem);
                        }
                    } catch (Exception e) {
                    }
                    // A period cell shows when the period exists and at least one team value is
                    // non-null. A null value on one side is shown as "0" by intToStr.
                    boolean s1 = (p1 != null && (p1.team1 != null || p1.team2 != null));
                    if (p1 != null && s1) {
                        helper.setText(R.id.hisfrMatchSocre1Value1Tv, intToStr(p1.team1));
                        helper.setText(R.id.hisfrMatchSocre2Value1Tv, intToStr(p1.team2));
                    }
                    helper.setVisible(R.id.hisfrMatchSocre1Value1Tv, s1);
                    helper.setVisible(R.id.hisfrMatchSocre2Value1Tv, s1);

                    boolean s2 = (p2 != null && (p2.team1 != null || p2.team2 != null));
                    if (p2 != null && s2) {
                        helper.setText(R.id.hisfrMatchSocre1Value2Tv, intToStr(p2.team1));
                        helper.setText(R.id.hisfrMatchSocre2Value2Tv, intToStr(p2.team2));
                    }
                    helper.setVisible(R.id.hisfrMatchSocre1Value2Tv, s2);
                    helper.setVisible(R.id.hisfrMatchSocre2Value2Tv, s2);

                    boolean s3 = (p3 != null && (p3.team1 != null || p3.team2 != null));
                    if (p3 != null && s3) {
                        helper.setText(R.id.hisfrMatchSocre1Value3Tv, intToStr(p3.team1));
                        helper.setText(R.id.hisfrMatchSocre2Value3Tv, intToStr(p3.team2));
                    }
                    helper.setVisible(R.id.hisfrMatchSocre1Value3Tv, s3);
                    helper.setVisible(R.id.hisfrMatchSocre2Value3Tv, s3);

                    boolean s4 = (p4 != null && (p4.team1 != null || p4.team2 != null));
                    if (p4 != null && s4) {
                        helper.setText(R.id.hisfrMatchSocre1Value4Tv, intToStr(p4.team1));
                        helper.setText(R.id.hisfrMatchSocre2Value4Tv, intToStr(p4.team2));
                    }
                    helper.setVisible(R.id.hisfrMatchSocre1Value4Tv, s4);
                    helper.setVisible(R.id.hisfrMatchSocre2Value4Tv, s4);

                    boolean s5 = (p5 != null && (p5.team1 != null || p5.team2 != null));
                    if (p5 != null && s5) {
                        helper.setText(R.id.hisfrMatchSocre1Value5Tv, intToStr(p5.team1));
                        helper.setText(R.id.hisfrMatchSocre2Value5Tv, intToStr(p5.team2));
                    }
                    helper.setVisible(R.id.hisfrMatchSocre1Value5Tv, s5);
                    helper.setVisible(R.id.hisfrMatchSocre2Value5Tv, s5);

                    // Derives an overtime score when none was sent. This happens only when normal
                    // time exists, the match can have overtime and 2 or 4 quarters are present.
                    // Normal time must be a tie above zero, and one total must be above it while
                    // the other is at least equal. Example: normal time 98-98 with totals 105-102
                    // gives overtime 7-4.
                    if (t != null && o == null && isCanComputeOvertime(dataItem.status, dataItem.statusCode) && (periodCount == 2 || periodCount == 4)) {
                        int total1 = getScore(true, dataItem);
                        int total2 = getScore(false, dataItem);
                        boolean canComputeOvertime = ((total1 > t.team1 && total2 >= t.team1) || (total2 > t.team2 && total1 >= t.team1)) && t.team1.equals(t.team2) && t.team1 > 0;
                        if (canComputeOvertime && (t.team1 > 0 || t.team2 > 0)) {
                            //有加时赛
                            period.Overtime = new MatchScheduleTodayPeriodItemScoreBean(total1 - t.team1, total2 - t.team2);
                            o = period.Overtime;
                        }
                    }

                    boolean s6 = (o != null && (o.team1 != null || o.team2 != null));
                    if (o != null && s6) {
                        // Overtime shares the fifth cell pair with Period5. It is shown there only
                        // when Period5 is absent, so a real fifth period always keeps that slot.
                        if (p5 == null) {
                            helper.setText(R.id.hisfrMatchSocre1Value5Tv, intToStr(o.team1));
                            helper.setText(R.id.hisfrMatchSocre2Value5Tv, intToStr(o.team2));
                            helper.setVisible(R.id.hisfrMatchSocre1Value5Tv, s6);
                            helper.setVisible(R.id.hisfrMatchSocre2Value5Tv, s6);
                        }
                    } else {
                        if (p5 == null) {
                            helper.setVisible(R.id.hisfrMatchSocre1Value5Tv, false);
                            helper.setVisible(R.id.hisfrMatchSocre2Value5Tv, false);
                        }
                    }

                } else {
                    // Without period data, the cells are cleared but keep their current
                    // visibility, so a recycled row can leave empty placeholders visible.
                    helper.setText(R.id.hisfrMatchSocre1Value1Tv, "");
                    helper.setText(R.id.hisfrMatchSocre2Value1Tv, "");
                    helper.setText(R.id.hisfrMatchSocre1Value2Tv, "");
                    helper.setText(R.id.hisfrMatchSocre2Value2Tv, "");
                    helper.setText(R.id.hisfrMatchSocre1Value3Tv, "");
                    helper.setText(R.id.hisfrMatchSocre2Value3Tv, "");
                    helper.setText(R.id.hisfrMatchSocre1Value4Tv, "");
                    helper.setText(R.id.hisfrMatchSocre2Value4Tv, "");
                    helper.setText(R.id.hisfrMatchSocre1Value5Tv, "");
                    helper.setText(R.id.hisfrMatchSocre2Value5Tv, "");
                }

                // Totals are the larger of the current-period score and the team score, so a
                // lagging period feed never lowers the number shown.
                helper.setText(R.id.hisfrMatchSocre1Tv, intToStr(getScore(true, dataItem)));
                helper.setText(R.id.hisfrMatchSocre2Tv, intToStr(getScore(false, dataItem)));

                int status = dataItem.status;
                int statusCode = dataItem.statusCode;
                // Status 4, or status codes 41 and 42, hides both score blocks and leaves only the
                // status text.
                boolean isDelay = (4 == status || 41 == statusCode
                        || 42 == statusCode);
                helper.setVisible(R.id.layout_period_score, !isDelay);
                helper.setVisible(R.id.layout_total_score, !isDelay);

            } else if (viewType == 2) {
                helper.setTextColor(R.id.hisfrMatchGradeTv, 0xff959db0);//未开赛
                // Every not-started bind empties the whole map, not just this match's entry.
                pankouMap.clear();
                //可收藏
                if (this.sportStatus != 3) {
                    helper.setVisible(R.id.hisfrStarIv, true);
                    helper.addOnClickListener(R.id.hisfrStarIv);
                } else {
                    helper.setVisible(R.id.hisfrStarIv, false);
                    helper.setOnClickListener(R.id.hisfrStarIv, null);
                }
            }
        }

        //点击跳转==>比赛详情
        MatchScheduleListItemBean finalDataItem = dataItem;
        // The listener is reset on every bind so it captures this row's item and position. A fast
        // repeat click is ignored. Otherwise the custom callback runs first, and then match
        // details open with tab argument 2.
        helper.getView(R.id.adapterRoot).setOnClickListener(v -> {
            if (ClickQuitUtil.isFastClick()) {//禁止连续点击
                return;
            }
            if (customDialogInterface != null) {
                customDialogInterface.onItemClick(item, position);
            }
            RouterIntent.startMatchDetailActivity(mContext, finalDataItem.matchId, 2);

        });
    }

    //设置比赛指数
    private void setOdds(BaseViewHolder helper, MatchScheduleScoreBean bean, int pos) {

        //综合指数权限
        if (!BaseConfig.isShowById(ConfigId.getZhiShuBasketball())) {
            return;
        }

        if (helper == null || bean == null) {
            return;
        }

        //列表指数设置
        if (MatchConfig.isShowListOdd() == false) {
            return;
        }

        int viewType = bean.getType();
        String oddText_0 = "";
        String oddText_1 = "";
        if (viewType == 1 || viewType == 2) {

            TextView tvOddsUp = helper.getView(R.id.tvOddUp);
            TextView tvOddsDown = helper.getView(R.id.tvOddDown);

            // The listener from the previous bind is removed before a new one is added, so each
            // recycled holder keeps one; it only resets colours on detach.
            Object oldDetachListener = helper.itemView.getTag(R.id.layoutOdd);
            if (oldDetachListener instanceof View.OnAttachStateChangeListener) {
                helper.itemView.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) oldDetachListener);
            }
            // The colours are reset on detach because changeColor marks a rise or fall. Without
            // this, a row scrolled back into view could still show the highlight from an earlier
            // bind.
            View.OnAttachStateChangeListener detachListener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    Logan.i("0xmatchhPush", "onViewAttachedToWindow");
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    Logan.i("0xmatchhPush", "onViewDetachedFromWindow");
                    if (oddsManager != null) {
                        oddsManager.resetColor(tvOddsUp);
                        oddsManager.resetColor(tvOddsDown);
                    }
                }
            };
            helper.itemView.setTag(R.id.layoutOdd, detachListener);
            helper.itemView.addOnAttachStateChangeListener(detachListener);
            // The not-started fields are cleared first, so only the branch that matches the
            // current status and row type fills them.
            helper.setText(R.id.oddsType3Up, "");
            helper.setText(R.id.oddsType3Down, "");
            helper.setText(R.id.oddsType3ValueUp, "");
            helper.setText(R.id.oddsType3ValueDown, "");
            helper.setText(R.id.oddsType1Up, "");
            helper.setText(R.id.oddsType1Down, "");
            helper.setText(R.id.oddsType1VauleUp, "");
            helper.setText(R.id.oddsType1VauleDown, "");
            MatchScheduleListItemBean dataItem = bean.getMatch();
            if (dataItem != null) {
                int status = dataItem.getStatus();
                //让分盘
                MatchOddsItemBean oddsItem1 = getOddsItemByType(dataItem.getOdds(), 1, status);
                if (oddsItem1 != null) {
                    //封盘判断(专用标记：0)
                    if (!"0".equals(oddsItem1.getActive())) {
                        // Only type-1 rows whose status is 2, 3 or 4 reach the colour-compare
                        // path. In-play rows show the raw live value, while finished or other rows
                        // use ovalue0Slash.
                        if ((status == 2 || status == 3 || status == 4) && viewType == 1) {
                            // The basketball sign check decides the slot: a true result puts the
                            // value in the upper slot, and otherwise it goes in the lower slot.
                            // The other slot stays empty.
                            if (YaPanTransformation.getBasdketBallBoolValue(oddsItem1.getOvalue())) {
                                if (status == 2) {
                                    oddText_0 = oddsItem1.getOvalue();
                                } else {
                                    oddText_0 = oddsItem1.ovalue0Slash;
                                }
                            } else {
                                if (status == 2) {
                                    oddText_1 = oddsItem1.getOvalue();
                                } else {
                                    oddText_1 = oddsItem1.ovalue0Slash;
                                }
                            }
                        } else {
                            // Every other status and row-type combination returns from this
                            // branch. Only a not-started row of type 2 fills the pre-match fields
                            // first.
                            if (status == 1 && viewType == 2) {
                                //盘口
                                if (YaPanTransformation.getBasdketBallBoolValue(oddsItem1.getOvalue())) {
                                    helper.setText(R.id.oddsType1Up, YaPanTransformation.getBasdketBallValue(oddsItem1.getOvalue()));
                                    helper.setText(R.id.oddsType1Down, "");
                                } else {
                                    helper.setText(R.id.oddsType1Up, "");
                                    helper.setText(R.id.oddsType1Down, YaPanTransformation.getBasdketBallValue(oddsItem1.getOvalue()));
                                }
                                //赔率
                                helper.setText(R.id.oddsType1VauleUp, oddsItem1.getValueForType1());
                                helper.setText(R.id.oddsType1VauleDown, oddsItem1.getValueForType2());

                                //显示大小盘
                                //=====大小球====
                                MatchOddsItemBean oddsItem3 = getOddsItemByType(dataItem.getOdds(), 3, status);
                                if (oddsItem3 != null) {
                                    // The over/under line is shown twice with different prefixes,
                                    // and the two prices go beside them.
                                    helper.setText(R.id.oddsType3Up, "大" + oddsItem3.getOvalue());
                                    helper.setText(R.id.oddsType3Down, "小" + oddsItem3.getOvalue());
                                    helper.setText(R.id.oddsType3ValueUp, oddsItem3.getValueForType1());
                                    helper.setText(R.id.oddsType3ValueDown, oddsItem3.getValueForType2());
                                }
                            }
                            // Returning here skips the compare-and-put step, so pre-match rows
                            // never change colour and never update the odds manager.
                            return;
                        }
                    } else {
                        oddText_0 = oddText_1 = "封";
                    }
                } else {
                    //设置盘口指数
                    oddText_0 = oddText_1 = "";
                }
            }
            if (tvOddsUp == null || tvOddsDown == null) return;

            if ("封".equals(oddText_0)) {
                tvOddsUp.setTextColor(AppUtils.getColor(R.color.black));
            } else {
                tvOddsUp.setTextColor(AppUtils.getColor(R.color.color_fe9100));
            }
            if ("封".equals(oddText_1)) {
                tvOddsDown.setTextColor(AppUtils.getColor(R.color.black));
            } else {
                tvOddsDown.setTextColor(AppUtils.getColor(R.color.color_fe9100));
            }
            tvOddsUp.setText(YaPanTransformation.getBasdketBallValue(oddText_0));
            tvOddsDown.setText(YaPanTransformation.getBasdketBallValue(oddText_1));

            if (dataItem != null) {
                // Compares the new figures with the values last stored for this match id and
                // market 1. Only the first and third results drive the colours, and the middle
                // result is only logged.
                int[] results = oddsManager.compare(dataItem.getMatchId(), 1, oddText_0, "0", oddText_1);
                oddsManager.changeColor(tvOddsUp, results[0]);
                oddsManager.changeColor(tvOddsDown, results[2]);

                Logan.i("0xmatchhPush", "/gName=" + DefaultV.stringV(dataItem.getGuestTeamName())
                        + "/hName=" + DefaultV.stringV(dataItem.getHostTeamName())
                        + "/color1=" + results[0]
                        + "/color2=" + results[1]
                        + "/color3=" + results[2]);
                // put 新的
                oddsManager.put(dataItem.getMatchId(), 1, oddText_0, "0", oddText_1);
            }
        }
    }

    /**
     * @param status 1-未  2-正  3-完场
     */
    private MatchOddsItemBean getOddsItemByType(MatchOddsBean odds, int type, int status) {
        // Chooses the odds entry for one market type. Status 2 reads only the live getter, which
        // may be null. Any other status prefers the live getter and falls back to the pre-match
        // one: _121 or _1 for type 1, _128 or _2 for type 2, _122 or _3 for type 3. Other types
        // and a null odds bean give null.
        MatchOddsItemBean oddsItem;
        if (odds == null) {
            return null;
        }
        if (type == 1) {
            if (status == 2) {
                oddsItem = odds.get_121();
            } else {
                if (odds.get_121() != null) {
                    oddsItem = odds.get_121();
                } else {
                    oddsItem = odds.get_1();
                }
            }
        } else if (type == 2) {
            if (status == 2) {
                oddsItem = odds.get_128();
            } else {
                if (odds.get_128() != null) {
                    oddsItem = odds.get_128();
                } else {
                    oddsItem = odds.get_2();
                }
            }
        } else if (type == 3) {
            if (status == 2) {
                oddsItem = odds.get_122();
            } else {
                if (odds.get_122() != null) {
                    oddsItem = odds.get_122();
                } else {
                    oddsItem = odds.get_3();
                }
            }
        } else {
            oddsItem = null;
        }
        return oddsItem;
    }

    /**
     * A gradient mask shows over names longer than 6 characters. Shorter or empty names make the
     * mask INVISIBLE, so it keeps its layout space. The catch block sets the name again if
     * anything in the visibility step throws.
     */
    private void showTeamName(String teamName, TextView teamNameTv, ImageView gradientIv, boolean isShowTeamRank) {
        try {
            teamNameTv.setText(teamName);
            //根据字数,判断是否显示渐变遮罩
            if (!TextUtils.isEmpty(teamName) && teamName.length() > 6) {
                gradientIv.setVisibility(View.VISIBLE);
            } else {
                gradientIv.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            teamNameTv.setText(teamName);
        }
    }

    /**
     * Null and -1 both display as "0". Any other value, including other negatives, is printed as
     * it is.
     */
    private String intToStr(Integer i) {
        if (i == null || i == -1) {
            return "0";
        } else {
            return String.valueOf(i);
        }
    }

    /**
     * Starts from the current-period score for the chosen team and raises it to the team's match
     * score if that is higher. For example, current 50 with host score 52 returns 52. A null
     * match, or a missing period or current entry, leaves the team score compared against 0.
     */
    private int getScore(boolean team1Flag, MatchScheduleListItemBean dataItem) {
        int result = 0;
        if (dataItem != null) {
            MatchScheduleTodayPeriodBean period = dataItem.getPeriod();
            if (period != null) {
                MatchScheduleTodayPeriodItemScoreBean cur = period.getCurrent();
                if (cur != null) {
                    result = team1Flag ? cur.getTeam1() : cur.getTeam2();
                }
            }
            int currentScore = team1Flag ? dataItem.hostTeamScore : dataItem.guestTeamScore;
            if (result < currentScore) {
                result = currentScore;
            }
        }
        return result;
    }

    /**
     * Acts only on in-play matches (status 2). Status codes 11 to 14 ensure that quarters 1 to N
     * exist, and code 20 ensures all four quarters plus an overtime score. Each missing quarter
     * gets a placeholder item built with (0, 0, "", -1, -1), and each existing entry runs
     * corrector(). Other status codes change nothing.
     */
    private void fixMatchData(MatchScheduleListItemBean dataItem) {
        if (dataItem.status == 2) {
            int statusCode = dataItem.statusCode;
            MatchScheduleTodayPeriodBean period = dataItem.period;
            if (period == null) {
                period = new MatchScheduleTodayPeriodBean();
            }
            switch (statusCode) {
                case 11:
                    if (period.Period1 == null) {
                        period.Period1 = new MatchScheduleTodayPeriodItemBean(0, 0, "", -1, -1);
                    } else {
                        period.Period1.corrector();
                    }
                    break;
                case 12:
                    if (period.Period1 == null) {
                        period.Period1 = new MatchScheduleTodayPeriodItemBean(0, 0, "", -1, -1);
                    } else {
                        period.Period1.corrector();
                    }

                    if (period.Period2 == null) {
                        period.Period2 = new MatchScheduleTodayPeriodItemBean(0, 0, "", -1, -1);
                    } else {
                        period.Period2.corrector();
                    }
                    break;
                case 13:
                    if (period.Period1 == null) {
                        period.Period1 = new MatchScheduleTodayPeriodItemBean(0, 0, "", -1, -1);
                    } else {
                        period.Period1.corrector();
                    }

                    if (period.Period2 == null) {
                        period.Period2 = new MatchScheduleTodayPeriodItemBean(0, 0, "", -1, -1);
                    } else {
                        period.Period2.corrector();
                    }

                    if (period.Period3 == null) {
                        period.Period3 = new MatchScheduleTodayPeriodItemBean(0, 0, "", -1, -1);
                    } else {
                        period.Period3.corrector();
                    }
                    break;
                case 14:
                    if (period.Period1 == null) {
                        period.Period1 = new MatchScheduleTodayPeriodItemBean(0, 0, "", -1, -1);
                    } else {
                        period.Period1.corrector();
                    }


                    if (period.Period2 == null) {
                        period.Period2 = new MatchScheduleTodayPeriodItemBean(0, 0, "", -1, -1);
                    } else {
                        period.Period2.corrector();
                    }

                    if (period.Period3 == null) {
                        period.Period3 = new MatchScheduleTodayPeriodItemBean(0, 0, "", -1, -1);
                    } else {
                        period.Period3.corrector();
                    }

                    if (period.Period4 == null) {
                        period.Period4 = new MatchScheduleTodayPeriodItemBean(0, 0, "", -1, -1);
                    } else {
                        period.Period4.corrector();
                    }
                    break;
                case 20:   //加时赛
                    if (period.Period1 == null) {
                        period.Period1 = new MatchScheduleTodayPeriodItemBean(0, 0, "", -1, -1);
                    } else {
                        period.Period1.corrector();
                    }

                    if (period.Period2 == null) {
                        period.Period2 = new MatchScheduleTodayPeriodItemBean(0, 0, "", -1, -1);
                    } else {
                        period.Period2.corrector();
                    }

                    if (period.Period3 == null) {
                        period.Period3 = new MatchScheduleTodayPeriodItemBean(0, 0, "", -1, -1);
                    } else {
                        period.Period3.corrector();
                    }

                    if (period.Period4 == null) {
                        period.Period4 = new MatchScheduleTodayPeriodItemBean(0, 0, "", -1, -1);
                    } else {
                        period.Period4.corrector();
                    }

                    if (period.Overtime == null) {
                        MatchScheduleTodayPeriodItemScoreBean score2 = new MatchScheduleTodayPeriodItemScoreBean(0, 0);
                        period.Overtime = score2;
                    } else {
                        period.Overtime.corrector();
                    }

                    break;
            }
        }
    }

    /**
     * The two views still hold the totals from the previous bind, and these are parsed as the old
     * scores. A view that does not parse keeps an old score of 0. Only one side is highlighted per
     * bind, and home is checked first. For example, a display of 48-40 against new totals of 50-42
     * highlights only home.
     */
    private void showColorScore(TextView hisfrMatchSocre1Tv, TextView hisfrMatchSocre2Tv, int team1, int team2, MatchScheduleListItemBean dataItem) {
        int home = 0;
        int away = 0;
        try {
            home = Integer.parseInt(hisfrMatchSocre1Tv.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            away = Integer.parseInt(hisfrMatchSocre2Tv.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (home < team1) {
            alterScoreColor(hisfrMatchSocre1Tv, dataItem);
        } else if (away < team2) {
            alterScoreColor(hisfrMatchSocre2Tv, dataItem);
        }
    }

    /**
     * Highlights one score with the goal background and white text. After 3000 ms it restores the
     * brown text, removes the background and clears isScorePush on the bean, so a later bind does
     * not highlight again. The Handler is created on the binding thread, and the Runnable keeps
     * the view and bean until it runs, even if the view has been recycled for another match.
     */
    private void alterScoreColor(final TextView txtView, final MatchScheduleListItemBean dataItem) {
        txtView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_basketball_goalcolor));
        txtView.setTextColor(Color.WHITE);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dataItem.isScorePush = false;
                txtView.setTextColor(0xff9f6324);
                txtView.setBackground(null);
            }
        }, 3000);

    }
}
