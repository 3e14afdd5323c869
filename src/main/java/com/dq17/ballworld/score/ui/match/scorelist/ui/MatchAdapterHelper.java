/*
 * Static helpers bind one row of a match score list, working on a BaseViewHolder or its TextViews
 * together with a MatchScheduleListItemBean. They show or hide badges and card counts, blink views
 * or recolour scores when a pushed update raises a count, and build odds text and an extra-time,
 * penalty and two-leg summary. They also wire the row click to the detail screen and pick the live
 * icon. Several methods read the text a row already shows and compare it with the bean, so they
 * must run before the new values are written into those views. The bean's isScorePush flag is set
 * elsewhere and is cleared here when a blink animation ends or a delayed colour reset runs;
 * MatchFootballConfig switches can hide badges whatever their counts.
 */
package com.dq17.ballworld.score.ui.match.scorelist.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.score.ui.match.manager.FootballDataManager;
import com.github.skin.support.content.res.SkinCompatResources;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.baselib.data.match.ConstantStatusCode;
import com.yb.ballworld.baselib.data.match.MatchOddsBean;
import com.yb.ballworld.baselib.data.match.MatchOddsItemBean;
import com.yb.ballworld.baselib.data.match.MatchScheduleIncrementBean;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.baselib.data.match.MatchScheduleTodayPeriodBean;
import com.yb.ballworld.baselib.data.match.MatchScheduleTodayPeriodItemScoreBean;
import com.yb.ballworld.baselib.data.response.MatchScheduleTodayStatsResponseItemBean;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.im.entity.EventBean;
import com.yb.ballworld.config.match.MatchBasketballConfig;
import com.yb.ballworld.config.match.MatchFootballConfig;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.utils.Constants;
import com.yb.ballworld.utils.ClickQuitUtil;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

/**
 * All state is static and shared by every caller: the compiled time pattern and the odds number
 * format further down.
 */
public class MatchAdapterHelper {
    /**
     * Matches one to four digits with an optional single trailing plus: "45" and "90+" match,
     * while "90+3", "12345" and "" do not.
     */
    private static Pattern pattern = Pattern.compile("^\\d{1,4}\\+?$");

    /**
     * Binds the tag row of a match item. Info and analysis counts only decide visibility: any
     * value above zero shows the badge when its config switch is on.
     */
    public static void showTags(String awayNumbers,
                                int hasInfoNum,
                                int hasAnalysis,
                                int hotNum,
                                BaseViewHolder baseViewHolder) {
        TextView textView = baseViewHolder.getView(R.id.tv_jc);
        // An empty or null label is also cleared, so a recycled row does not keep the previous
        // match's text behind a hidden view.
        if (!TextUtils.isEmpty(awayNumbers)) {
            textView.setText(awayNumbers);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setText("");
            textView.setVisibility(View.GONE);
        }

        // When the tip switch is off the badge stays hidden even for a positive count.
        boolean isShowMatchTIp = MatchFootballConfig.isShowMatchTip();
        if (isShowMatchTIp) {
            baseViewHolder.setVisibleGone(R.id.tv_tip, hasInfoNum > 0);
        }else {
            baseViewHolder.setVisibleGone(R.id.tv_tip,false);
        }

        boolean isShowHot = MatchFootballConfig.isShowMaterial();
        if (isShowHot) {
            baseViewHolder.setVisibleGone(R.id.tv_material, hasAnalysis>0);
        }else {
            baseViewHolder.setVisibleGone(R.id.tv_material,false);
        }

        TextView tvOnlinePeopleNum = baseViewHolder.getView(R.id.tv_online_people_num);
        ImageView ivOnline = baseViewHolder.getView(R.id.iv_online_num_icon);
        LottieAnimationView lavHot = baseViewHolder.getView(R.id.lav_hot_animation);
        // The count is capped for display: 10000 shows "9999+" in red, with the static icon
        // replaced by the Lottie animation, which is started. 9999 shows "9999" in grey with the
        // icon.
        if (hotNum > 9999) {
            tvOnlinePeopleNum.setText("9999+");
            tvOnlinePeopleNum.setTextColor(Color.parseColor("#f26161"));
            ivOnline.setVisibility(View.GONE);
            lavHot.setVisibility(View.VISIBLE);
            lavHot.playAnimation();
        } else {
            // This branch hides the Lottie view again, so a row reused from a hot match does not
            // keep showing the animation.
            tvOnlinePeopleNum.setText(hotNum + "");
            tvOnlinePeopleNum.setTextColor(Color.parseColor("#959db0"));
            tvOnlinePeopleNum.setVisibility(View.VISIBLE);
            ivOnline.setVisibility(View.VISIBLE);
            lavHot.setVisibility(View.GONE);
        }
    }


    /**
     * Sends a corner event for the match to the score animation helper, with team names in all
     * three naming variants, current corner counts, time played and match time. A null bean sends
     * nothing.
     */
    public static void putCornerKicks(MatchScheduleListItemBean itemBean) {
        if (itemBean != null) {
            MatchScheduleTodayStatsResponseItemBean todayStatsResponseItemBean = itemBean.getPenalty();
            int homeCorners = 0;
            int awayCorners = 0;
            // Without the stats object both corner counts go out as 0.
            if (null != todayStatsResponseItemBean) {
                homeCorners = todayStatsResponseItemBean.getHostCorner();
                awayCorners = todayStatsResponseItemBean.getGuestCorner();
            }

            //角球通知
            EventBean eventBean = new EventBean(itemBean.matchId, 0, itemBean.getHostTeamName()
                    , itemBean.getTcHostTeamName(), itemBean.getEnHostTeamName()
                    , itemBean.getGuestTeamName(), itemBean.getTcGuestTeamName()
                    , itemBean.getEnGuestTeamName()
                    , homeCorners, awayCorners, itemBean.getTimePlayed()
                    , itemBean.getMatchTime());
            // The event type is fixed here before dispatch, because the constructor call above
            // leaves its type argument at 0.
            eventBean.setEventType(30);
            // With no helper registered on FootballDataManager the event is dropped without error.
            if (FootballDataManager.getInstance().getScoreAnimationHelper() != null) {
                FootballDataManager.getInstance().getScoreAnimationHelper().
                        cornersNotify(eventBean, false);
            }
        }
    }


    /**
     * Shows a positive count and hides the view for zero or less. On hide the old text is left as
     * it is.
     */
    public static void setCards(BaseViewHolder baseViewHolder,
                                int viewId,
                                int num) {
        boolean showHint = num > 0;
        if (showHint) {
            baseViewHolder.setText(viewId, num + "");
        }
        baseViewHolder.setGone(viewId, showHint);
    }

    /**
     * 设置红卡动画
     *
     * @param baseViewHolder
     * @param viewId
     * @param num
     * @param dataItem
     */
    public static void setRedCard(BaseViewHolder baseViewHolder,
                                  int viewId,
                                  int num,
                                  MatchScheduleListItemBean dataItem) {
        // The text currently on screen is the previous count; non-numeric or empty text counts as
        // 0 through StringParser's default. It must be read before it is overwritten below.
        TextView tvRedCard = baseViewHolder.getView(viewId);
        String text = tvRedCard.getText().toString();
        int redCard = StringParser.toInt(text, 0);
        boolean showHint = num > 0;
        if (showHint) {
            tvRedCard.setText(num + "");
            // Blinks only for a pushed update with status 2 when the count went up. For example,
            // shown "1" with num 2 animates, while a rebind with the same 2 does not. dataItem
            // must be non-null whenever num is positive.
            if (dataItem.isScorePush && 2 == dataItem.getStatus()) {
                if (num > redCard) {
                    redCardAnim(tvRedCard, dataItem);
                }
            }
        }
        // A zero or negative count hides the view without touching its text.
        baseViewHolder.setGone(viewId, showHint);
    }


    /**
     * 进球动画效果
     */
    public static void goalAnim(RelativeLayout relativeLayout, MatchScheduleListItemBean itemBean) {
        // Marks the container with the goal background and 2dp side padding for the length of the
        // blink. The end callback puts back the plain background and zero padding.
        relativeLayout.setBackgroundResource(R.drawable.bg_football_goal_anim);
        int roomPadding = (int) AppUtils.getDimension(R.dimen.dp_2);
        relativeLayout.setPadding(roomPadding, 0, roomPadding, 0);
        // 创建一个动画操作合集
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator alphaAnimator = alpha(relativeLayout, 0.3f, 1f, 1000, 0);
        alphaAnimator.setRepeatMode(ValueAnimator.REVERSE);
        // Ten repeats in REVERSE mode give 11 passes of 1000 ms each, about 11 seconds. The odd
        // pass count means the last pass runs 0.3 to 1, so the view ends fully opaque.
        alphaAnimator.setRepeatCount(10);
        animatorSet.play(alphaAnimator);
        animatorSet.start();
        // The listener is attached after start(), but the set runs for seconds, so the end
        // callback still arrives. A cancel leaves the background, padding and flag as they are.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                relativeLayout.setBackgroundResource(R.drawable.translate_shape_new);
                relativeLayout.setPadding(0, 0, 0, 0);
                if (itemBean != null) {
                    // Clearing the flag stops the next bind from treating the same push as a new
                    // goal.
                    itemBean.isScorePush = false;
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    /**
     * 红卡动画效果
     */
    public static void redCardAnim(View cardView, MatchScheduleListItemBean itemBean) {
        // Same 11-pass alpha blink as the goal animation, applied to the card view only. No
        // background or padding is changed, and only isScorePush is cleared at the end.
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator alphaAnimator = alpha(cardView, 0.3f, 1f, 1000, 0);
        alphaAnimator.setRepeatMode(ValueAnimator.REVERSE);
        alphaAnimator.setRepeatCount(10);
        animatorSet.play(alphaAnimator);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (itemBean != null) {
                    itemBean.isScorePush = false;
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Alpha动画
     */
    public static ObjectAnimator alpha(View view, float from, float to, long duration, long startDelay) {
        //透明度
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", from, to);
        alpha.setInterpolator(new LinearInterpolator()); // 线性动画
        // The animator is returned unstarted, so callers can set repeat mode and count before
        // starting it.
        alpha.setStartDelay(startDelay);
        alpha.setDuration(duration);
        return alpha;
    }

    /**
     * 加时和点球
     *
     * @param hasPenalty
     * @param period
     * @return
     */
    public static MatchScheduleTodayPeriodBean overTimeAndPeanlties(boolean hasPenalty, MatchScheduleTodayPeriodBean period, int hostScore, int awayScore) {
        // Fills only missing stages and never overwrites one that exists, so repeated calls are
        // idempotent. A null period, hasPenalty true and scores 1 and 1 give normal 1-1, overtime
        // 0-0 and penalties 0-0. With hasPenalty false the Penalties slot is left as it is.
        if (period == null) {
            period = new MatchScheduleTodayPeriodBean();
        }
        // 正常时间的比分 90的
        if (period.Normaltime == null) {
            period.Normaltime = new MatchScheduleTodayPeriodItemScoreBean(hostScore, awayScore);
        }
        // 加时的比分
        if (period.Overtime == null) {
            period.Overtime = new MatchScheduleTodayPeriodItemScoreBean(0, 0);
        }
        // 点球的比分
        if (hasPenalty) {
            if (period.Penalties == null) {
                period.Penalties = new MatchScheduleTodayPeriodItemScoreBean(0, 0);
            }
        }
        return period;
    }


    /**
     * 获取赔率
     *
     * @param odds
     * @return
     */
    public static String getOdds(MatchOddsBean odds) {
        // Picks one of three odds items by the configured index type "1", "2" or "3". Each
        // supplies left, middle and right parts; a null field becomes "".
        String result;
        String middle = "";
        String right = "";
        String left = "";
        if (odds != null) {
            // Any other type value, a null odds bean or a null item leaves all three parts empty.
            // The resource string is still formatted, so a placeholder pattern is always returned.
            switch (Constants.ScoreSetConstant.Companion.getFootball_index_type()) {
                case "1":
                    MatchOddsItemBean type1 = odds._1;
                    if (type1 != null) {
                        middle = getDefaultStr(type1.ovalueSlash);
                        left = getDefaultStr(type1.valueForType1);
                        right = getDefaultStr(type1.valueForType2);
                    }
                    break;
                case "2":
                    MatchOddsItemBean type2 = odds._2;
                    if (type2 != null) {
                        middle = getDefaultStr(type2.valueForTypeX);
                        left = getDefaultStr(type2.valueForType1);
                        right = getDefaultStr(type2.valueForType2);
                    }
                    break;
                case "3":
                    MatchOddsItemBean type3 = odds._3;
                    if (type3 != null) {
                        // Type 3 formats its middle value as a number with at most two decimals:
                        // 1.50 gives "1.5" and 2.0 gives "2".
                        middle = format.format(type3.ovalueNum);
                        left = getDefaultStr(type3.valueForType1);
                        right = getDefaultStr(type3.valueForType2);
                    }
                    break;
            }
        }
        // The resource takes its arguments in the order left, middle, right.
        result = AppUtils.getString(R.string.func_uncoming_odds, left, middle, right);
        return result;
    }


    /**
     * Returns true only for a non-null string that fully matches the static pattern; null and
     * non-matching text give false.
     */
    public static boolean isTime(String s) {
        try {
            if (s != null) {
                return pattern.matcher(s).matches();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getDefaultStr(String str) {
        return null == str ? "" : str;
    }

    /**
     * "0.##" keeps up to two fraction digits and drops trailing zeros. It is used only for the
     * type 3 middle value.
     */
    private static DecimalFormat format = new DecimalFormat("0.##");

    /**
     * 获取到真实的比分
     *
     * @param isHost   是否是主队
     * @param itemBean 数据
     */
    public static int getScore(boolean isHost, MatchScheduleListItemBean itemBean) {
        // Returns the larger of the current-period score and the bean's running total for the
        // chosen side; team1 is the host and team2 the guest. For example, current 2 with
        // hostTeamScore 1 gives 2. A null bean gives 0, and a missing period or current entry
        // falls back to the bean total.
        if (null == itemBean) {
            return 0;
        }
        int score = 0;
        MatchScheduleTodayPeriodBean periodBean = itemBean.getPeriod();
        if (periodBean != null) {
            if (periodBean.getCurrent() != null) {
                score = isHost ? periodBean.getCurrent().getTeam1() : periodBean.getCurrent().getTeam2();
            }
        }

        int matchScore = isHost ? itemBean.hostTeamScore : itemBean.guestTeamScore;
        // 当前比分/赛事中的比分谁大用谁
        score = score < matchScore ? matchScore : score;
        return score;
    }

    /**
     * Returns the raw bean total with no period check. itemBean must not be null.
     */
    public static int getMatchScore(boolean isHost, MatchScheduleListItemBean itemBean) {
        return isHost ? itemBean.hostTeamScore : itemBean.guestTeamScore;
    }

    /**
     * 设置戳的显示
     *
     * @param baseViewHolder
     * @param dataItem
     */
    public static void setJCShow(BaseViewHolder baseViewHolder,
                                 int viewId,
                                 String dataItem) {
        // 获取戳
        TextView tvJC = baseViewHolder.getView(viewId);
        // Null or empty text hides the view and leaves its previous text in place.
        boolean showHint = !TextUtils.isEmpty(dataItem);
        if (showHint) {
            tvJC.setText(dataItem);
        }
        baseViewHolder.setGone(viewId, showHint);
    }


    /**
     * 有无情报
     *
     * @param baseViewHolder
     * @param dataItem
     */
    public static void setTipShow(BaseViewHolder baseViewHolder,
                                  int viewId,
                                  int dataItem) {
        //是否显示情报
        boolean isShowMatchTip = MatchFootballConfig.isShowMatchTip();
        // Same gating as the tip badge in showTags: a positive count shows the view only while the
        // tip switch is on.
        if (isShowMatchTip){
            baseViewHolder.setVisibleGone(viewId, dataItem > 0);
        }else {
            baseViewHolder.setVisibleGone(viewId,false);
        }
    }

    /**
     * 热度
     *
     * @param baseViewHolder
     * @param dataItem
     */
    public static void setHotShow(BaseViewHolder baseViewHolder,
                                  int viewId,
                                  int dataItem) {
        // The analysis badge follows the material switch. When the switch is off the view is
        // hidden whatever the count.
        boolean isShowHot = MatchFootballConfig.isShowMaterial();
        if (isShowHot) {
            baseViewHolder.setVisibleGone(viewId, dataItem > 0);
        }else {
            baseViewHolder.setVisibleGone(viewId,false);
        }

    }


    /**
     * 比分颜色变化
     */
    public static void showPushScore(TextView txtHomeScore,
                                     TextView txtVisitScore,
                                     MatchScheduleListItemBean dataItem) {
        // Any null argument returns before the views are touched.
        if (txtVisitScore == null) {
            return;
        }
        if (txtHomeScore == null) {
            return;
        }
        if (dataItem == null) {
            return;
        }
        // Both scores are first reset to the normal push colour with no background. A row still
        // highlighted from an earlier binding is cleared even when nothing changed.
        txtHomeScore.setBackground(null);
        txtVisitScore.setBackground(null);
        txtHomeScore.setTextColor(SkinCompatResources.getColor(txtVisitScore.getContext(), R.color.color_skin_push));
        txtVisitScore.setTextColor(SkinCompatResources.getColor(txtVisitScore.getContext(), R.color.color_skin_push));
        // 获取之前的比分
        int homeScore = 0;
        int visitScore = 0;
        try {
            // The displayed text is taken as the previous score. A blank or non-numeric value
            // counts as 0, so any positive true score highlights the home side.
            homeScore = Integer.parseInt(txtHomeScore.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            visitScore = Integer.parseInt(txtVisitScore.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }


        // 获取真实的比分
        int homeTrueScore;
        int visitTrueScore;

        // The true score is the larger of the period score and the bean total, as computed by
        // getScore.
        homeTrueScore = getScore(true, dataItem);
        visitTrueScore = getScore(false, dataItem);
        // At most one side is highlighted per call, and the home side is checked first. Shown 1-0
        // against a true 2-0 highlights home; 1-0 against 1-1 highlights away.
        if (homeScore < homeTrueScore) {
            // 主队进球了变化
            alterScoreColor(txtHomeScore, dataItem);

        } else if (visitScore < visitTrueScore) {
            // 客队进球了变化
            alterScoreColor(txtVisitScore, dataItem);
        }

    }


    /**
     * 更改颜色
     *
     * @param txtView
     */
    public static void alterScoreColor(final TextView txtView, final MatchScheduleListItemBean dataItem) {
        // White text on the goal drawable for 3000 ms. After that the push colour returns, the
        // background is removed and the bean's flag is cleared.
        txtView.setBackground(ContextCompat.getDrawable(txtView.getContext(), R.drawable.bg_basketball_goalcolor));
        txtView.setTextColor(Color.WHITE);
        // A Handler built this way posts to the calling thread's Looper, so this must run on a
        // thread that has one, such as the UI thread. dataItem must be non-null, because the
        // delayed runnable dereferences it.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dataItem.isScorePush = false;
                txtView.setTextColor(SkinCompatResources.getColor(txtView.getContext(), R.color.color_skin_push));
                txtView.setBackground(null);
            }
        }, 3000L);
    }


    /**
     * 设置跳转到详情的监听
     *
     * @param itemBean
     */
    public static void setOnItemClickListener(ViewGroup view, final MatchScheduleListItemBean itemBean, final int sportType) {
        // A null view or bean leaves any existing listener in place.
        if (view == null) {
            return;
        }
        if (itemBean == null) {
            return;
        }
        try {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rapid repeat taps are ignored by the ClickQuitUtil check.
                    if (ClickQuitUtil.isFastClick()) return;
                    // The corner event goes out before the detail screen opens. The match id and
                    // the passed sport type go to the router unchanged.
                    MatchAdapterHelper.putCornerKicks(itemBean);
                    RouterIntent.startMatchDetailActivity(view.getContext(), itemBean.matchId, sportType);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds two summary lines for the row: the stage-score and result line, and the two-leg line.
     * The wrapper layout is shown only when one of them has text, and any exception stops the
     * method wherever it has got to.
     */
    public static void showHint(MatchScheduleListItemBean bean, BaseViewHolder holder, final Context context) {
        try {
            // Both lines and the wrapper are cleared and hidden first. A null bean or context then
            // leaves the row with no summary.
            if (holder != null) {
                holder.setText(R.id.tvFinalMatchScoreInfo, "");
                holder.setText(R.id.tvFinalMatchInfo, "");
                holder.setGone(R.id.tvFinalMatchScoreInfo, false);
                holder.setGone(R.id.tvFinalMatchInfo, false);
                holder.setVisibleGone(R.id.overtimeLayout, false);
            }
            if (bean == null || context == null) {
                return;
            }
            // When bean.period was null, the object created below is stored on the bean only, and
            // this pass still sees a null period. When it was non-null, the same object is filled
            // in place and seen here.
            MatchScheduleTodayPeriodBean period = bean.period;

            MatchScheduleIncrementBean incrementBean = null;
            // A null incrementBean leaves the local one null. Increment data is used only
            // when its matchId matches the row's own match.
            if (bean.incrementBean != null && bean.matchId == bean.incrementBean.matchId) {
                incrementBean = bean.incrementBean;
            }
            // 加时或点球时补全各阶段比分
            if (ConstantStatusCode.isOverTime(bean.statusCode, 1)
                    || ConstantStatusCode.isPenalties(bean.statusCode)) {
                // Missing stages are filled before the text is built; the penalty slot is filled
                // only in penalty status.
                bean.period = overTimeAndPeanlties(ConstantStatusCode.isPenalties(bean.statusCode), period, bean.hostTeamScore, bean.guestTeamScore);
            }

            // Parts are joined with "/" and ", " separators. One stray separator at each end is
            // stripped afterwards.
            StringBuilder finalMatchInfo = new StringBuilder();
            if (period != null || incrementBean != null) {
                MatchScheduleTodayPeriodItemScoreBean pen = ((period != null) ? period.Penalties : null);
                MatchScheduleTodayPeriodItemScoreBean nor = ((period != null) ? period.Normaltime : null);
                MatchScheduleTodayPeriodItemScoreBean over = ((period != null) ? period.Overtime : null);
                MatchScheduleTodayPeriodItemScoreBean ot = ((period != null) ? period.ot : null);
                MatchScheduleTodayPeriodItemScoreBean pt = ((period != null) ? period.pt : null);
                // Score text needs a normal-time score plus at least one other stage or matching
                // increment data. Without that, only the neutral-venue label can appear.
                boolean substance = nor != null && (incrementBean != null || pen != null || over != null || ot != null || pt != null);
                int hostTeamScore = bean.hostTeamScore;
                int guestTeamScore = bean.guestTeamScore;

                // A neutral match with increment data gets the label without the arena name only
                // when ot and over are both present. Otherwise it gets the label with the arena
                // name and a trailing space.
                if (ot != null) {
                    if ((over != null) || (incrementBean == null)) {
                        if (incrementBean != null && incrementBean.isMiddleMatch == 1) {
                            finalMatchInfo.append("中立场");
                        }
                    } else if (incrementBean.isMiddleMatch == 1) {
                        finalMatchInfo.append("中立场/" + incrementBean.ballArenaName + " ");
                    }
                } else {
                    if (incrementBean != null && incrementBean.isMiddleMatch == 1) {
                        // 设置为中立场
                        finalMatchInfo.append("中立场/" + incrementBean.ballArenaName + " ");
                    }
                }

                if (substance) {
                    // 有加时或点球比分时显示90分钟比分
                    if (ot != null || pt != null) {
                        // Normal-time score first, then the ot and pt stages from their resource
                        // formats. For example, nor 1-1 with pt 4-3 and no ot gives "/90分钟1-1, "
                        // followed by the penalties text.
                        finalMatchInfo.append("/90分钟" + nor.team1 + "-" + nor.team2);
                        if (ot != null) {
                            finalMatchInfo.append(
                                    String.format(",  " + context.getString(R.string.match_score_overtimeing),
                                            ((ot != null) ? ot.team1 : 0),
                                            ((ot != null) ? ot.team2 : 0)));
                        }
                        if (pt != null) {
                            finalMatchInfo.append(
                                    ", " + String.format(context.getString(R.string.match_score_penalties),
                                            ((pt != null) ? pt.team1 : 0),
                                            ((pt != null) ? pt.team2 : 0)));
                        }
                    }
                    if (pen != null) {
                        // 如果没有加时的分数 则点球的分数是 总分
                        if (pen != null && pt == null) {
                            // The pen stage is printed only when pt is absent, so penalties are
                            // not shown twice.
                            finalMatchInfo.append(", "
                                    + String.format(context.getString(R.string.match_score_penalties), ((pen != null) ? pen.team1 : 0),
                                    ((pen != null) ? pen.team2 : 0)));
                        }
                        // The penalty result adds the overtime goals when over exists. For
                        // example, pen 4-3 plus over 1-1 gives 5-4, a host win; equal totals give
                        // the draw label.
                        if (pen != null && (bean.isFinished() || bean.isOverTime())) {
                            int hostScore = pen == null ? 0 : pen.team1;
                            int guestScore = pen == null ? 0 : pen.team2;
                            if (over != null) {
                                hostScore += over.team1;
                                guestScore += over.team2;
                            }
                            finalMatchInfo.append(guestScore == hostScore ? ", 平局" : (hostScore > guestScore ? ", 主队胜出" : ", 客队胜出"));
                        }
                    } else {
                        // 有加时
                        if (over != null) {
                            // With no penalties, a finished match in extra time compares normal
                            // plus overtime. For example, nor 1-1 plus over 1-0 gives 2-1, a host
                            // win.
                            if (bean.isFinished() && (bean.isOverTime() || ot != null || pt != null)) {
                                // 结束了
                                int normalGuest = nor.team2;//客队分数
                                int normalHost = nor.team1;//主队分数
                                int overTimeGuest = over.team2;//客队分数
                                int overTimeHost = over.team1;//主队分数
                                int number1 = normalHost + overTimeHost;
                                int number2 = normalGuest + overTimeGuest;
                                finalMatchInfo.append(number1 <= number2 ? ", 客队胜出" : ", 主队胜出");
                            }
                        } else {
                            // With neither penalties nor overtime, a finished match gets the
                            // normal-time score and a result from that score alone.
                            if (bean.isFinished()
                                    && (bean.isOverTime() || ot != null || pt != null)) {
                                // 结束了
                                finalMatchInfo.append(
                                        ", " + String.format(context.getString(R.string.match_score_normal),
                                                ((nor != null) ? nor.team1 : 0),
                                                ((nor != null) ? nor.team2 : 0)));
                                finalMatchInfo.append(nor.team1 == nor.team2 ? ", 平局" : (nor.team1 > nor.team2 ? ", 主队胜出" : ", 客队胜出"));
                            }
                        }
                    }
                }
            }

            // Trimmed first, then one leading and one trailing comma or slash is removed. "中立场/X "
            // becomes "中立场/X", and "/90分钟1-1, …" loses its leading slash.
            String tempFinalMatch = finalMatchInfo.toString().trim();
            try {
                if (tempFinalMatch != null) {
                    if (tempFinalMatch.endsWith(",") || tempFinalMatch.endsWith("/")) {
                        tempFinalMatch = tempFinalMatch.substring(0, tempFinalMatch.length() - 1);
                    }
                    if (tempFinalMatch.startsWith(",") || tempFinalMatch.startsWith("/")) {
                        tempFinalMatch = tempFinalMatch.substring(1, tempFinalMatch.length());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The line is shown only when text remains after trimming.
            if (TextUtils.isEmpty(tempFinalMatch)) {
                holder.setText(R.id.tvFinalMatchInfo, "");
                holder.setGone(R.id.tvFinalMatchInfo, false);
            } else {
                holder.setGone(R.id.tvFinalMatchInfo, true);
                holder.setText(R.id.tvFinalMatchInfo, tempFinalMatch);
            }

            // The two-leg line is written only for matching increment data with a non-zero
            // boutNum. Otherwise it stays cleared from the reset at the top.
            if (incrementBean != null && incrementBean.boutNum != 0) {
                //显示联赛信息
                StringBuilder scoreInfo = new StringBuilder();
                String num;
                // 1 reads as the first leg, and any other non-zero value reads as the second.
                if (incrementBean.boutNum == 1) {
                    num = "一";
                } else {
                    num = "二";
                }
                scoreInfo.append(incrementBean.roundCountChineseName + "第" + num + "回合");

                // From the second leg on, the first leg's score is appended as "host score-score
                // away".
                if (incrementBean.boutNum > 1) {
                    //  有上回合信息
                    scoreInfo.append(",上回合" + incrementBean.upBoutHostName + " " +
                            incrementBean.upBoutHostTeamGetScore + "-"
                            + incrementBean.upBoutAwayTeamGetScore + " "
                            + incrementBean.upBoutAwayName);
                }
                // Same trimming and one-character separator stripping as the stage line.
                String temp = scoreInfo.toString().trim();
                if (temp != null) {
                    try {
                        if (temp.endsWith(",") || temp.endsWith("/")) {
                            temp = temp.substring(0, temp.length() - 1);
                        }
                        if (temp.startsWith(",") || temp.startsWith("/")) {
                            temp = temp.substring(1, temp.length());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (TextUtils.isEmpty(temp)) {
                    holder.setText(R.id.tvFinalMatchScoreInfo, "");
                    holder.setGone(R.id.tvFinalMatchScoreInfo, false);
                } else {
                    holder.setGone(R.id.tvFinalMatchScoreInfo, true);
                    holder.setText(R.id.tvFinalMatchScoreInfo, temp);
                }
            }

            // 有内容时才显示加时信息布局
            boolean showFinalMatchInfo = ((holder.getView(R.id.tvFinalMatchInfo) != null && holder.getView(R.id.tvFinalMatchInfo).getVisibility() == View.VISIBLE) ? true : false);
            // Each line counts only if its view exists, is VISIBLE and has non-empty text. These
            // are read back from the views just written above.
            boolean showFinalMatchScoreInfo = (holder.getView(R.id.tvFinalMatchScoreInfo) != null && holder.getView(R.id.tvFinalMatchScoreInfo).getVisibility() == View.VISIBLE) ? true : false;
            showFinalMatchInfo = TextUtils.isEmpty(((TextView) holder.getView(R.id.tvFinalMatchInfo)).getText()) ? false : showFinalMatchInfo;
            showFinalMatchScoreInfo = TextUtils.isEmpty(((TextView) holder.getView(R.id.tvFinalMatchScoreInfo)).getText()) ? false : showFinalMatchScoreInfo;
            // The wrapper is shown when at least one line qualifies and hidden otherwise.
            holder.setVisibleGone(R.id.overtimeLayout, (showFinalMatchInfo || showFinalMatchScoreInfo) ? true : false);
        } catch (Exception e) {
            // On any exception the row keeps whatever was written before the failure.
            e.printStackTrace();
        }
    }

    /**
     * 篮球 足球直播图标展示
     *
     * @param bean
     * @param imgAnchor
     * @param mContext
     */

    public static void showAnchorOrAniForHotSearch(MatchScheduleListItemBean bean, ImageView imgAnchor, Context mContext) {
        // A null bean leaves the image unchanged. The choices are checked in order: anchor avatar
        // circle-cropped through Glide, then the video icon for a live video not yet finished
        // whose league is enabled in MatchBasketballConfig, then a sport-specific icon when an
        // animation URL exists, and otherwise the placeholder arrow.
        if (bean == null)
            return;

        //优先显示主播头像或者直播
        if (!TextUtils.isEmpty(bean.getAnchorImg())) {

            Glide.with(mContext).load(bean.getAnchorImg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imgAnchor);
        } else if (bean.isHasVideoLive()
                && MatchBasketballConfig.isShowVideoBt(String.valueOf(bean.leagueId))
                && !bean.isFinished()) {
            imgAnchor.setImageResource(R.mipmap.saishi_shiping);
        } else if (!TextUtils.isEmpty(bean.getAnimUrl())) {
            if (bean.getSportType() == 2) {
                //篮球 设置直播的icon
                imgAnchor.setImageResource(R.mipmap.saishi_item_icon_basketball);
            } else {
                // Any sport type other than 2 with an animation URL gets the animation icon.
                imgAnchor.setImageResource(R.mipmap.saishi_donghua);
            }
        } else {
            imgAnchor.setImageResource(R.drawable.item_arrow_placeholde);
        }

    }

}
