/*
 * Binds a mixed list of score rows for a recycler list, choosing a layout and a binder by view
 * type. Types 1 and 2 are match rows, both filled by adapterRomeData; only type 1 also fills the
 * current-score, point, game-count and server section. Type 0 and any other type are header rows
 * that show a single title string in vicTitleTv. The binders all read the adapter-wide sportStatus
 * and isDisplayFullTime fields. During a live score push, goalAnim pulses the changed point view
 * and clears the bean's isScorePush flag when the pulse ends, so later rebinds do not replay it.
 */
package com.dq17.ballworld.score.ui.match.scorelist.ui.baseball;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dq17.ballworld.score.common.utils.Utils;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.baselib.data.match.ConstantStatusCode;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.baselib.data.match.MatchScheduleTodayPeriodBean;
import com.yb.ballworld.baselib.data.match.MatchScheduleTodayPeriodItemScoreBean;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.TimeUtils;
import com.yb.ballworld.baselib.utils.ViewUtils;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.common.widget.ScoreAnchorView;
import com.yb.ballworld.common.widget.shinebutton.ShineButton;
import com.yb.ballworld.config.match.MatchBaseballConfig;
import com.yb.ballworld.config.match.MatchFootballConfig;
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
 * 棒球
 * 比分直播列表页
 */
public class ScoreBaseballAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Passed to every Utils.getName call to pick display names; the value 3 also hides the star
     * and shifts the team layout in match rows.
     */
    private int sportStatus;
    /**
     * The short "HH:mm" format is used for rows by default; fullTimeFormatter below adds the date
     * and is used when isDisplayFullTime is set.
     */
    private SimpleDateFormat dataFormatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private SimpleDateFormat fullTimeFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    /**
     * When true, match rows hide the league name and format the kick-off time with
     * fullTimeFormatter.
     */
    private boolean isDisplayFullTime;

    /**
     * Item view types 0 to 3 are mapped to layouts here, and each item's getItemType must return
     * one of these keys to be bound by convert.
     */
    public ScoreBaseballAdapter(int sportStatus, List<MultiItemEntity> data) {
        super(data);
        this.sportStatus = sportStatus;
        // Types 1 and 2 go through the same binder; the boolean passed in convert decides whether
        // the score section of type 1 is filled.
        addItemType(1, R.layout.holder_item_score_baseball_rome_new);
        addItemType(2, R.layout.holder_item_score_baseball_dns_new);
        addItemType(0, R.layout.view_include_score);
        addItemType(3, R.layout.view_include_time);
    }

    /**
     * Only stores the flag and triggers no refresh, so rows already on screen keep their old
     * format until they are bound again.
     */
    public void setDisplayFullTime(boolean displayFullTime) {
        isDisplayFullTime = displayFullTime;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MultiItemEntity item, final int position) {
        // Types 1, 2 and 0 return early; every other type, including 3, falls through to
        // adapterOtherData.
        final int itemViewType = helper.getItemViewType();
        if (itemViewType == 1) {
            adapterRomeData(helper, item, position, true);
            return;
        }
        if (itemViewType == 2) {
            adapterRomeData(helper, item, position, false);
            return;
        } else if (itemViewType == 0) {
            adapterRootData(helper, item, position);
            return;
        } else {
            adapterOtherData(helper, item, position);
        }
    }


    /**
     * 显示显示赛事(今日、滚球、综合赛事)
     */
    private void adapterRomeData(final BaseViewHolder helper, final MultiItemEntity item, final int position, boolean isShowPeriod) {
        // Items that are not MatchScheduleScoreBean are skipped, so the recycled view keeps
        // whatever the previous bind put in it.
        if (item instanceof MatchScheduleScoreBean) {
            MatchScheduleScoreBean itemBean = (MatchScheduleScoreBean) item;
            int type = itemBean.getDataType();
            MatchScheduleListItemBean scheduleBean = itemBean.getMatch();
            // setGone(id, false) makes the view GONE, so in full-time mode the league name is
            // removed entirely rather than left as blank space.
            if (isDisplayFullTime) {
                helper.setGone(R.id.hisfrMatchNameTv, false);
            } else {
                helper.setGone(R.id.hisfrMatchNameTv, true);
                //联赛
                helper.setText(R.id.hisfrMatchNameTv, Utils.getName(Constants.ScoreBaseballSet.Companion.getMatch_language(), scheduleBean.getLeagueName(),
                                scheduleBean.getTcLeagueName(), scheduleBean.getEnLeagueName(), 0, sportStatus)
                        .replace(" ", ""));
            }

            //时间
            helper.setText(R.id.hisfrMatchTimeTv, TimeUtils.getDateFormat(scheduleBean.getMatchTime(), isDisplayFullTime ? fullTimeFormatter : dataFormatter));
            //主队
            String hostTeamName = scheduleBean.hostTeamFullName;
            // The full team name is preferred; the short name is used when the full one is null or
            // empty.
            if (TextUtils.isEmpty(hostTeamName)) {
                hostTeamName = scheduleBean.hostTeamName;
            }
            String hostName = Utils.getName(Constants.ScoreBaseballSet.Companion.getMatch_language(), hostTeamName,
                    scheduleBean.tcHostTeamName, scheduleBean.enHostTeamName, 2, sportStatus);

            // showTeamName sets the text and shows the gradient image only when the name is wider
            // than its limit.
            showTeamName(hostName, helper.getView(R.id.hisfrMatchTeamLeftTv), helper.getView(R.id.ivBtbHomeGradient));
            //显示客队
            String guestTeamName = scheduleBean.guestTeamFullName;
            if (TextUtils.isEmpty(guestTeamName)) {
                guestTeamName = scheduleBean.guestTeamName;
            }
            String guestName = Utils.getName(Constants.ScoreBaseballSet.Companion.getMatch_language(), guestTeamName,
                    scheduleBean.tcGuestTeamName, scheduleBean.enGuestTeamName, 2, sportStatus);
            showTeamName(guestName, helper.getView(R.id.hisfrMatchTeamRightTv), helper.getView(R.id.ivBtbAwayGradient));
            //显示关注
            helper.setVisible(R.id.hisfrStarIv, true);
            /**
             * 网球的收藏后面有隐藏联赛箭头 列表item位置要往右边挪一点
             */
            if (sportStatus == 3) {
                helper.setVisibleGone(R.id.hisfrStarIv, false);
                LinearLayout teamLayout = helper.getView(R.id.ll_tennis_ball_name_layout);
                // The 12dp margin is written into the existing params object and is applied only
                // when the parent is a RelativeLayout.
                if (teamLayout != null) {
                    if (teamLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) teamLayout.getLayoutParams();
                        layoutParams.leftMargin = DpUtil.dp2px(12F);
                    }
                }
            }
            // Registers the star as a child click, so taps on it reach the adapter's child-click
            // listener rather than the row click.
            helper.addOnClickListener(R.id.hisfrStarIv);
            Integer fcsObj = scheduleBean.getFocus();
            // A null focus value counts as 0, and only the value 1 shows the star as checked.
            int fcs = fcsObj == null ? 0 : fcsObj;
            ShineButton shineButton = helper.getView(R.id.hisfrStarIv);
            shineButton.setChecked(fcs == 1);
            //显示直播
            boolean hasVideoLive = scheduleBean.isHasVideoLive();
            boolean hasAnimLive = scheduleBean.isHasAnimLive();
            /**
             * 1.设置是否播放视频
             * 2.隐藏占位
             * 3.如果该赛事为视频则 不需要显示动画标志
             */
            if (hasVideoLive && scheduleBean.getStatus() < 3) {
                if (MatchBaseballConfig.isShowVideoBt(String.valueOf(scheduleBean.leagueId))) {
                    helper.setImageResource(R.id.hisfrLvModeIv, R.mipmap.saishi_shiping);
                } else helper.setImageResource(R.id.hisfrLvModeIv, R.drawable.item_arrow_placeholde);
            } else if (hasAnimLive) {
                if (MatchBaseballConfig.isShowAnimationBt()) {
                    helper.setImageResource(R.id.hisfrLvModeIv, R.mipmap.saishi_donghua);
                } else helper.setImageResource(R.id.hisfrLvModeIv, R.drawable.item_arrow_placeholde);
            } else {
                helper.setImageResource(R.id.hisfrLvModeIv, R.drawable.item_arrow_placeholde);
            }

            //主播
            final ScoreAnchorView anchorView = helper.getView(R.id.anchor_view);
            // When an anchor image exists, the anchor view replaces the live-mode icon; both use
            // INVISIBLE rather than GONE, so the slot keeps its space.
            if (MatchFootballConfig.isShowAnchor()) {
                String anchorImg = scheduleBean.getAnchorImg();
                boolean isShowAnchor = scheduleBean.getHasAnchor() > 0 && !TextUtils.isEmpty(anchorImg);
                int visibility = isShowAnchor ? View.VISIBLE : View.INVISIBLE;
                anchorView.setVisibility(visibility);
                if (isShowAnchor) {
                    helper.getView(R.id.hisfrLvModeIv).setVisibility(View.INVISIBLE);
                } else {
                    helper.getView(R.id.hisfrLvModeIv).setVisibility(View.VISIBLE);
                }

                if (isShowAnchor) {
                    anchorView.setAnchor(anchorImg);
                }
                // Only status 2 starts the anchor animation.
                if (2 == scheduleBean.getStatus()) {
                    anchorView.showAnim(true);
                }
                //打开数据播放
                anchorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Anchor taps open match detail with the extra "直播" argument, the same
                        // call the row click makes when an anchor is present.
                        RouterIntent.startMatchDetailActivity(mContext, scheduleBean.matchId, 3, "直播");
                    }
                });
            }

            Long timePlayed = scheduleBean.getTimePlayed();
            // A null played time becomes 0, and the Long is narrowed to int before it is passed to
            // the status text builder.
            int timePlayedValue = timePlayed == null ? 0 : timePlayed.intValue();
            helper.setText(R.id.hisfrMatchGradeTv, ConstantStatusCode.getSCString(scheduleBean.getMatchTime(), scheduleBean.getStatus(), scheduleBean.getStatusCode(), timePlayedValue, 3));//比对滚球分钟数处理
            // Playing matches show the status text in the red color and all others in grey.
            helper.setTextColor(R.id.hisfrMatchGradeTv, ViewUtils.INSTANCE.getColor(scheduleBean.isPlaying() ? R.color.color_f26161 : R.color.color_959db0));
            //进入详情页面
            View adapterRoot = helper.getView(R.id.adapterRoot);
            // getView returns null when the layout has no view with this id, so the click is wired
            // only when the root exists.
            if (null != adapterRoot) {
                adapterRoot.setOnClickListener(v -> {
                    // Rapid repeat taps are dropped before both the customDialogInterface callback
                    // and navigation run.
                    if (ClickQuitUtil.isFastClick()) {
                        return;
                    }
                    if (customDialogInterface != null) {
                        customDialogInterface.onItemClick(item, position);
                    }
                    // The anchor check is done again at tap time from the bean, so it uses the
                    // bean's values when tapped rather than when bound.
                    String anchorImg = scheduleBean.getAnchorImg();
                    boolean isShowAnchor = scheduleBean.getHasAnchor() > 0 && !TextUtils.isEmpty(anchorImg);
                    if (isShowAnchor) {
                        RouterIntent.startMatchDetailActivity(mContext, scheduleBean.matchId, 3, "直播");
                    } else {
                        RouterIntent.startMatchDetailActivity(mContext, scheduleBean.matchId, 3);
                    }
                });
            }

            if (isShowPeriod) {
                int hostTeamScore;
                int guestTeamScore;
                //当前比分
                MatchScheduleTodayPeriodBean period = scheduleBean.getPeriod();
                // Current-period scores win; when there is no period or no current entry, the
                // match totals are used, with null totals shown as 0.
                if (period != null) {
                    MatchScheduleTodayPeriodItemScoreBean currentPeriod = period.getCurrent();
                    if (currentPeriod != null) {
                        hostTeamScore = currentPeriod.getTeam1();
                        guestTeamScore = currentPeriod.getTeam2();
                    } else {
                        hostTeamScore = getMatchScoreData(scheduleBean, true);
                        guestTeamScore = getMatchScoreData(scheduleBean, false);
                    }
                } else {
                    hostTeamScore = getMatchScoreData(scheduleBean, true);
                    guestTeamScore = getMatchScoreData(scheduleBean, false);
                }
                // Concatenating with "" passes a CharSequence, because TextView.setText(int) would
                // treat a bare int as a string resource id.
                helper.setText(R.id.hisfrMatchSocre1Tv, "" + hostTeamScore);
                helper.setText(R.id.hisfrMatchSocre2Tv, "" + guestTeamScore);

                if (scheduleBean.isPlaying()) {
                    // The old point text is read from the views before it is overwritten below, so
                    // the comparison is against the previous bind. For example, old host text "15"
                    // and new hostGameScore "30" pulses the host view; the guest view is checked
                    // only when the host did not qualify.
                    if (scheduleBean.isScorePush) {
                        TextView currentHostPoint = helper.getView(R.id.currentHostPoint);
                        String hostTexto = currentHostPoint.getText().toString();

                        TextView currentGuestPoint = helper.getView(R.id.currentGuestPoint);
                        String guestText = currentGuestPoint.getText().toString();
                        currentHostPoint.clearAnimation();
                        currentGuestPoint.clearAnimation();
                        // This path calls equals on hostGameScore and guestGameScore, so both must
                        // be non-null while the match is playing with a score push. A score of "0"
                        // never animates.
                        if (!scheduleBean.hostGameScore.equals(hostTexto) && !scheduleBean.hostGameScore.equals("0")) {//主队得分动画
                            if (currentHostPoint != null)
                                goalAnim(currentHostPoint, scheduleBean);

                        } else {//客队得分动画
                            if (!guestText.equals(scheduleBean.guestGameScore) && !scheduleBean.guestGameScore.equals("0") && currentGuestPoint != null)
                                goalAnim(currentGuestPoint, scheduleBean);

                        }
                    }

                    //本局分数
                    helper.setGone(R.id.currentHostPoint, true);
                    helper.setText(R.id.currentHostPoint, scheduleBean.hostGameScore);
                    helper.setGone(R.id.currentGuestPoint, true);
                    helper.setText(R.id.currentGuestPoint, scheduleBean.guestGameScore);

                    Integer hostCurrentDiskObj = scheduleBean.getHostCurrentDisk();
                    // A null game count is shown as "0".
                    String hostCurrentDisk = hostCurrentDiskObj != null ? (hostCurrentDiskObj + "") : "0";
                    Integer guestCurrentDiskObj = scheduleBean.getGuestCurrentDisk();
                    String guestCurrentDisk = guestCurrentDiskObj != null ? (guestCurrentDiskObj + "") : "0";
                    //填充左边局比分
                    helper.setGone(R.id.hisfrMatchSocre1Value1Tv, true);
                    helper.setText(R.id.hisfrMatchSocre1Value1Tv, hostCurrentDisk);//主队局数

                    helper.setGone(R.id.hisfrMatchSocre2Value1Tv, true);
                    helper.setText(R.id.hisfrMatchSocre2Value1Tv, guestCurrentDisk);//客队局数
                    // side 1 marks the host as serving and side 2 the guest; any other value hides
                    // both serve icons.
                    int side = scheduleBean.getSide();
                    if (side == 1) {//主队发球
                        helper.setVisible(R.id.tennisball_guestImg, false);
                        helper.setVisible(R.id.tennisball_hostImg, true);

                    } else if (side == 2) {//客队发球
                        helper.setVisible(R.id.tennisball_guestImg, true);
                        helper.setVisible(R.id.tennisball_hostImg, false);
                    } else {
                        helper.setVisible(R.id.tennisball_guestImg, false);
                        helper.setVisible(R.id.tennisball_hostImg, false);
                    }

                } else {
                    //未开赛隐藏本局分数
                    helper.setGone(R.id.currentGuestPoint, false);
                    helper.setGone(R.id.currentHostPoint, false);
                    helper.setVisible(R.id.tennisball_guestImg, false);
                    helper.setVisible(R.id.tennisball_hostImg, false);
                    helper.setGone(R.id.hisfrMatchSocre1Value1Tv, false);
                    helper.setGone(R.id.hisfrMatchSocre2Value1Tv, false);
                }
            }
            // The hot value is shown for both match row types, whether or not the score section is
            // filled.
            displayHotValueUI(helper, scheduleBean);
            //排名
            TextView tvAwayRank = helper.getView(R.id.tvAwayRank);
            TextView tvHomeRank = helper.getView(R.id.tvHomeRank);
            // A stored preference turns ranks on; a rank of "5" displays as "[5]", and an empty
            // rank clears the text while the view stays visible.
            if (SpUtil.getBoolean("base_t_matchSort_Base", false)) {
                helper.setVisibleGone(R.id.tvHomeRank, true);
                helper.setVisibleGone(R.id.tvAwayRank, true);
                if (!TextUtils.isEmpty(scheduleBean.guestTeamRank)) {
                    tvHomeRank.setText("[" + scheduleBean.guestTeamRank + "]");
                } else {
                    tvHomeRank.setText("");
                }
                if (!TextUtils.isEmpty(scheduleBean.hostTeamRank)) {
                    tvAwayRank.setText("[" + scheduleBean.hostTeamRank + "]");
                } else {
                    tvAwayRank.setText("");
                }
            } else {
                helper.setVisibleGone(R.id.tvHomeRank, false);
                helper.setVisibleGone(R.id.tvAwayRank, false);
            }
        }
    }

    /**
     * 人气值的UI显示
     */
    private void displayHotValueUI(BaseViewHolder helper, MatchScheduleListItemBean itemBean) {
        TextView peopleNumTv = helper.getView(R.id.tv_online_people_num);
        ImageView numIconIv = helper.getView(R.id.iv_online_num_icon);
        LottieAnimationView lavHotAnimation = helper.getView(R.id.lav_hot_animation);

        // A hot value of 12000 shows "9999+" in red with the Lottie view instead of the static
        // icon; a value of 850 shows "850" in grey with the icon.
        if (itemBean.getHotValue() > 9999) {
            //处理超过9999人气的赛事
            peopleNumTv.setText("9999+");
            peopleNumTv.setTextColor(Color.parseColor("#f26161"));
            numIconIv.setVisibility(View.GONE);
            lavHotAnimation.setVisibility(View.VISIBLE);
        } else {
            //取正常的人气值并显示图标
            peopleNumTv.setText(itemBean.getHotValue() + "");
            peopleNumTv.setTextColor(Color.parseColor("#959db0"));
            peopleNumTv.setVisibility(View.VISIBLE);
            numIconIv.setVisibility(View.VISIBLE);
            lavHotAnimation.setVisibility(View.GONE);
        }
    }

    /**
     * 显示队伍名称，名称超出宽度时显示渐变
     */
    private void showTeamName(String teamName, TextView teamTextView, ImageView teamImageView) {
        // Text is measured against a 140dp limit, and the overflow is negative when the name does
        // not fit. The loop grows a suffix from the end until its width covers the overflow, so
        // len ends up at least 1 exactly when the name overflows. For example, with a 420px limit
        // and a 450px name, the overflow is -30, and the first suffix at least 30px wide stops the
        // loop. The full name is always set, so teamName must be non-null.
        int maxWidth = ViewUtils.dp2px(140);
        // The text is cleared and the gradient hidden first, so a recycled view never keeps the
        // previous row's gradient.
        teamTextView.setText("");
        teamImageView.setVisibility(View.INVISIBLE);
        float measureText = maxWidth - teamTextView.getPaint().measureText(teamName);
        int len = 0;
        if (measureText < 0) {
            for (int i = 0; i <= teamName.length(); i++) {
                len = i;
                String substring = teamName.substring(teamName.length() - i);
                float length = measureText + teamTextView.getPaint().measureText(substring);
                if (length >= 0.0d) {
                    break;
                }
            }
        }
        teamTextView.setText(teamName);
        if (len > 0) {
            teamImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 队名是否显示背景色
     */
    private boolean isOpenBgColor() {
        return false;
    }

    /**
     * 处理显示其他事项、今日
     */
    private void adapterOtherData(BaseViewHolder helper, MultiItemEntity item, int position) {
        // Only MatchTimeBean items fill the title; any other item leaves the recycled title text
        // unchanged.
        if (item instanceof MatchTimeBean) {
            String value = ((MatchTimeBean) item).getValue();
            helper.setText(R.id.vicTitleTv, value);
        }
    }

    /**
     * 显示串串
     */
    private void adapterRootData(BaseViewHolder helper, MultiItemEntity item, int position) {
        // Root header rows reuse the same title id as the time headers, filled from the bean's
        // value.
        if (item instanceof MatchScoreRootBean) {
            MatchScoreRootBean bean = (MatchScoreRootBean) item;
            helper.setText(R.id.vicTitleTv, bean.getValue());
        }
    }

    /**
     * 进球动画
     */
    private void goalAnim(final View view, final MatchScheduleListItemBean itemBean) {
        // The highlight background and 2dp side padding last only for the pulse; the end listener
        // restores the other background and zero padding.
        view.setBackgroundResource(R.drawable.bg_football_goal_anim);
        int left = (int) AppUtils.getDimension(R.dimen.dp_2);
        view.setPadding(left, 0, left, 0);

        AnimatorSet goalAnimatorSet = new AnimatorSet();
        // Alpha runs from 0.3 to 1 over 1000ms with REVERSE and 6 repeats, giving 7 runs of about
        // 7 seconds in total. Because the last run goes forward, the view finishes fully opaque.
        ObjectAnimator homeAnim = alpha(view, 0.3f, 1f, 1000, 0);
        homeAnim.setRepeatMode(ObjectAnimator.REVERSE);
        homeAnim.setRepeatCount(6);
        goalAnimatorSet.play(homeAnim);
        goalAnimatorSet.start();
        // The listener is attached after start, which still works for the end callback because the
        // set finishes later, on animation frames.
        goalAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (view != null) {
                    view.setBackgroundResource(R.drawable.translate_shape_new);
                    view.setPadding(0, 0, 0, 0);
                }
                if (itemBean != null) {
                    // Clearing the flag on the bean stops the next rebind of this row from
                    // starting the pulse again.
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
     * Builds a linear alpha animator on the view's "alpha" property with the given delay and
     * duration; it does not start it.
     */
    public static ObjectAnimator alpha(View view, float from, float to, long duration, long offsetTime) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", from, to);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setStartDelay(offsetTime);
        objectAnimator.setDuration(duration);
        return objectAnimator;
    }

    /**
     * 获取对应队伍总分的数据
     *
     * @param item 比赛数据Bean
     * @param isA  主队分数true,客队false
     */
    private int getMatchScoreData(MatchScheduleListItemBean item, boolean isA) {
        // A null bean or a null team score yields 0, so callers always get a number to display.
        if (null == item) {
            return 0;
        }
        if (isA) {
            Integer hostTeamScore = item.getHostTeamScore();
            return hostTeamScore == null ? 0 : hostTeamScore;

        } else {
            Integer guestTeamScore = item.getGuestTeamScore();
            return guestTeamScore == null ? 0 : guestTeamScore;
        }

    }
}
