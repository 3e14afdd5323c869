/*
 * Binds the e-sports match list by sending each MatchItem, according to its item type, to one of
 * three bindings: a live or upcoming row (type 0 and any unknown type), a finished row (type 1),
 * or a plain status header (type 2). Live and finished rows first share setCommonData for time,
 * league, teams, logos, follow star and badge, then fill in their own score and status views.
 * pushItemMap keeps the last bound copy of each live match by id, so twinkledAnim can animate
 * score rises on a rebind; finished rows drop their entry. The orientation is fixed at
 * construction and chooses both the layouts and which score views are filled.
 */
package com.yb.ballworld.match.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.data.MatchItem;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.utils.TimeUtils;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.widget.ScoreAnchorView;
import com.yb.ballworld.common.widget.shinebutton.ShineButton;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.manager.ESportPushManager;
import com.yb.ballworld.match.model.MatchStatus;
import com.yb.ballworld.match.util.MatchUtil;
import com.yb.ballworld.utils.DpUtil;
import com.yb.ballworld.utils.NumUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MatchListRcvAdapter extends BaseMultiItemQuickAdapter<MatchItem, BaseViewHolder> {

    /**
     * 是否是横屏
     */
    private boolean isHorizontal;
    /**
     * Used for loading logos and for building the achievement strips' layout managers.
     */
    private Context context;
    /**
     * Holds the last bound MatchItem per match id for live matches and is compared against the
     * next bind to find score increases. Only twinkledAnim adds entries; setFinishItem removes the
     * entry for a match bound as finished.
     */
    private Map<String, MatchItem> pushItemMap;
    /**
     * Used only when isFullTime is set, to print the match time in place of the league name.
     */
    private SimpleDateFormat fullTimeFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    private boolean isFullTime;//展示完整的日期和时间
    /**
     * In list type 3, finished rows show the follow star only when this is true.
     */
    private boolean isCollection=false;
    /**
     * The list type passed to the constructor; setFinishItem only tests it for the value 3, which
     * decides the follow-star visibility and the left logo margin.
     */
    int matchListType;
    /**
     * The flag is read at bind time, so rows already on screen change only when they are rebound.
     */
    public void setFullTime(boolean fullTime) {
        isFullTime = fullTime;
    }
  public void setCollection(boolean collection) {
        isCollection = collection;
    }
    public MatchListRcvAdapter(Context context) {
        // Defaults to portrait mode with list type 0.
        this(context, false, 0);
    }


    public MatchListRcvAdapter(Context context, boolean isHorizontal,int listType) {
        super(new ArrayList<>());
        matchListType=listType;
        this.isHorizontal = isHorizontal;
        // In landscape, live and finished items share one layout, so setFinishItem can write to
        // the landscape-only top/bottom score views.
        if (isHorizontal) {
            addItemType(0, R.layout.match_item_match_list_landscape_default);
            addItemType(1, R.layout.match_item_match_list_landscape_default);
        } else {
            addItemType(0, R.layout.match_item_match_list_default);
            addItemType(1, R.layout.match_item_match_list_finish);
        }
        // Type 2 status rows use the same layout in both orientations.
        addItemType(2, R.layout.match_item_match_list_state);
        this.context = context;
        pushItemMap = new HashMap<>();
    }


    @Override
    protected void convert(BaseViewHolder helper, MatchItem item, int position) {
        // A null item is skipped, so the holder keeps whatever it last showed.
        if (item == null) return;
        switch (item.getItemType()) {
            case 0:
                setDefaultItem(helper, item);
                break;
            case 2:
                setStateItem(helper, item);
                break;
            case 1:
                setFinishItem(helper, item);
                break;
            // Any other item type is bound like a live or upcoming row.
            default:
                setDefaultItem(helper, item);
                break;
        }
    }

    /**
     * default:设置进行中比赛状态
     */
    private void setDefaultItem(BaseViewHolder helper, MatchItem item) {
        // Common fields are bound first; the code below only overrides scores, status text, badges
        // and achievement strips.
        setCommonData(helper, item);
        //判断赛程是否开始;总比分
        if (item.getStatus() == MatchStatus.UN_START.code) {
            // Not started: portrait shows the vs label instead of the bar, and landscape hides the
            // top/bottom scores. In both cases the battle score views are hidden.
            if (!isHorizontal) {
                helper.setVisible(R.id.tv_item_vs, true);
                helper.setVisible(R.id.tv_item_bar, false);
            } else {
                helper.setVisible(R.id.tv_item_bo_score_top, false);
                helper.setVisible(R.id.tv_item_bo_score_bottom, false);
            }
            helper.setVisible(R.id.tv_item_left_score, false);
            helper.setVisible(R.id.tv_item_right_score, false);
        } else {
            if (!isHorizontal) {
                helper.setVisible(R.id.tv_item_vs, false);
                helper.setVisible(R.id.tv_item_bar, true);
            }
            // Only live matches pass through twinkledAnim, so matches bound while unstarted have
            // no entry in pushItemMap.
            if (item.getStatus() == MatchStatus.MATCHING.code) {
                twinkledAnim(helper, item);
            }
            helper.setVisible(R.id.tv_item_left_score, true);
            helper.setVisible(R.id.tv_item_right_score, true);
            helper.setText(R.id.tv_item_left_score, String.valueOf(item.getHostBattleScore()));
            helper.setText(R.id.tv_item_right_score, String.valueOf(item.getAwayBattleScore()));
        }
        //比分
        if (isHorizontal) {
            // Landscape: both gold-lead labels start hidden and are shown again below only for a
            // live match with a non-zero lead.
            helper.setVisible(R.id.tv_host_economic, false);
            helper.setVisible(R.id.tv_away_economic, false);
            helper.setText(R.id.tv_item_bo_score_top, item.getHostScore());
            helper.setText(R.id.tv_item_bo_score_bottom, item.getAwayScore());
        } else {
            // setGone with false hides the total-score label; it is shown again only for live
            // matches.
            helper.setGone(R.id.tv_item_bo_score, false);
            helper.setText(R.id.tv_item_bo_score, "全:" + item.getHostScore() + "-" + item.getAwayScore());
        }
        //赛程字号
        TextView tvState = helper.getView(R.id.tv_match_status);
        //成就
        helper.setGone(R.id.rcv_item_left_achieve, false);
        helper.setGone(R.id.rcv_item_right_achieve, false);
        // Live rows get red status text and visible achievement strips; unstarted rows get a grey
        // 未.
        if (item.getStatus() == MatchStatus.MATCHING.code) {
            tvState.setText(item.getMatchStatusStr());
            tvState.setTextColor(0xfff64d4d);
            if (isHorizontal) {
                helper.setGone(R.id.tv_item_bo_score_top, true);
                helper.setGone(R.id.tv_item_bo_score_bottom, true);
                //金币领先
                int goldLead  = item.getHostGoldLead()-item.getAwayGoldLead();

                // goldLead is the host value minus the away value, and its sign picks the side.
                // Example: host 12000 and away 9500 give 2500, so only the host label shows. Equal
                // values leave both labels hidden.
                if (goldLead>0) {
                    helper.setVisible(R.id.tv_host_economic, true);
                    helper.setText(R.id.tv_host_economic,  NumUtil.getAmountK(goldLead));

                } else if (goldLead < 0) {
                    helper.setVisible(R.id.tv_away_economic, true);
                    helper.setText(R.id.tv_away_economic,NumUtil.getAmountK(goldLead));
                }
            } else {
                helper.setGone(R.id.tv_item_bo_score, true);
            }
            // The achievement strips are rebuilt every time a live row is bound.
            initLeftAchieveRcv(helper, item);
            initRightAchieveRcv(helper, item);
        } else if (item.getStatus() == MatchStatus.UN_START.code) {
            tvState.setTextColor(0xffafb8c6);
            helper.setText(R.id.tv_match_status, "未");
        }
        // The popularity count is set for live and unstarted rows alike.
        handleHotVaule(helper, item);

    }

    /**
     * Shows the popularity value item.hot. Above 9999 the text is capped at 9999+ in red, and the
     * static icon is replaced by a playing Lottie animation; otherwise the exact number shows in
     * grey beside the icon. Example: hot 15000 shows 9999+, and hot 9999 shows 9999.
     */
    private void handleHotVaule(BaseViewHolder helper, MatchItem item) {
        TextView tvOnlineNum = (TextView) helper.getView(R.id.tv_online_people_num);
        ImageView iv_online_num_icon = (ImageView) helper.getView(R.id.iv_online_num_icon);
        LottieAnimationView lotAni = (LottieAnimationView) helper.getView(R.id.lav_hot_animation);
        if (item.hot > 9999) {
            tvOnlineNum.setText("9999+");
            tvOnlineNum.setTextColor(Color.parseColor("#f26161"));
            iv_online_num_icon.setVisibility(View.GONE);
            lotAni.setVisibility(View.VISIBLE);
            lotAni.playAnimation();
        } else {
            tvOnlineNum.setText("" + item.hot);
            tvOnlineNum.setTextColor(Color.parseColor("#959db0"));
            tvOnlineNum.setVisibility(View.VISIBLE);
            iv_online_num_icon.setVisibility(View.VISIBLE);
            lotAni.setVisibility(View.GONE);
        }
    }

    /**
     * 设置完成比赛信息
     *
     * @param helper
     * @param item
     */
    private void setFinishItem(BaseViewHolder helper, MatchItem item) {
        // Finished rows start from the common data, then override the follow star, logo margin,
        // scores and status.
        setCommonData(helper, item);
        // In list type 3 the star shows only when isCollection is set, and the left logo gets a 12
        // dp margin. In every other list type the star always shows and the margin is 38 dp. The
        // margin is written into the existing LayoutParams, so it applies when the view is next
        // laid out.
        if(matchListType==3){
            helper.setGone(R.id.hisfrStarIv, isCollection);

            ImageView imageView=helper.getView(R.id.iv_item_left_team_logo);
            if (imageView != null) {
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                    ((ConstraintLayout.LayoutParams) layoutParams).leftMargin = DpUtil.dp2px(12);
                }
            }
        }else{
            helper.setGone(R.id.hisfrStarIv, true);

            ImageView imageView=helper.getView(R.id.iv_item_left_team_logo);
            if (imageView != null) {
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                    ((ConstraintLayout.LayoutParams) layoutParams).leftMargin = DpUtil.dp2px(38);
                }
            }
        }
        // Landscape finished rows hide the battle score views and put the final scores in the
        // top/bottom views; portrait reuses the left/right score views for them.
        if (isHorizontal) {
            helper.setGone(R.id.tv_item_left_score, false);
            helper.setGone(R.id.tv_item_right_score, false);
            helper.setText(R.id.tv_item_bo_score_top, String.valueOf(item.getHostScore()));
            helper.setText(R.id.tv_item_bo_score_bottom, String.valueOf(item.getAwayScore()));
        } else {
            helper.setText(R.id.tv_item_left_score, String.valueOf(item.getHostScore()));
            helper.setText(R.id.tv_item_right_score, String.valueOf(item.getAwayScore()));
        }
        helper.setText(R.id.tv_match_status, "完");
        helper.setTextColor(R.id.tv_match_status, 0xffafb8c6);
        // A finished match needs no score-change tracking, so its entry is dropped. A later live
        // bind of the same id starts fresh, storing the item without animating.
        if (pushItemMap.containsKey(item.getMatchId())) {
            pushItemMap.remove(item.getMatchId());
        }
        handleHotVaule(helper, item);
    }

    /**
     * 比赛状态
     *
     * @param helper
     * @param item
     */
    private void setStateItem(BaseViewHolder helper, MatchItem item) {
        // Header rows show only the item's state text; none of the common data is bound.
        TextView tvState = helper.getView(R.id.tv_item_match_state);
        tvState.setText(item.getItemState());

    }

    /**
     * 左侧成就
     */
    private void initLeftAchieveRcv(BaseViewHolder helper, MatchItem item) {
        // A null host achievement list is treated as empty, which gives an empty strip.
        List<Integer> list = item.getHostAchieveList();
        if (list == null) {
            list = new ArrayList<>();
        }
        RecyclerView rcv = helper.getView(R.id.rcv_item_left_achieve);
        rcv.setVisibility(View.VISIBLE);
        // A new adapter and layout manager are created on every bind instead of reusing the
        // strip's previous ones.
        MatchListAchieveRcvAdapter adapter = new MatchListAchieveRcvAdapter(MatchUtil.getMatchAchieveList(item.getMatchType(), list));
        rcv.setAdapter(adapter);
        // Reverse layout is on in portrait, so the host strip fills from its end edge; in
        // landscape it runs from start to end, like the away strip.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, !isHorizontal);
        rcv.setLayoutManager(linearLayoutManager);
    }

    /**
     * 右侧成就
     */
    private void initRightAchieveRcv(BaseViewHolder helper, MatchItem item) {
        // Same as the host strip, except that it is always laid out from start to end.
        List<Integer> list = item.getAwayAchieveList();
        if (list == null) {
            list = new ArrayList<>();
        }
        RecyclerView rcv = helper.getView(R.id.rcv_item_right_achieve);
        rcv.setVisibility(View.VISIBLE);
        MatchListAchieveRcvAdapter adapter = new MatchListAchieveRcvAdapter(MatchUtil.getMatchAchieveList(item.getMatchType(), list));
        rcv.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        rcv.setLayoutManager(linearLayoutManager);
    }

    /**
     * 设置通用数据
     */
    private void setCommonData(BaseViewHolder helper, MatchItem item) {
        // Full-time mode hides the start time and puts the date, formatted as yyyy-MM-dd HH:mm, in
        // grey in the league-name view. Otherwise the time and the league name show, with the
        // league in purple. Both branches set both views because rows are recycled.
        if (isFullTime) {
            helper.setVisible(R.id.tv_match_start_time, false);
            helper.setText(R.id.tv_match_league_name, TimeUtils.getDateFormat(item.getMatchTime(), fullTimeFormatter));
            helper.setTextColor(R.id.tv_match_league_name, 0xff959db0);
        } else {
            helper.setText(R.id.tv_match_start_time, item.getMatchTimeStr());
            helper.setVisible(R.id.tv_match_start_time, true);
            helper.setText(R.id.tv_match_league_name, item.getLeagueName());
            helper.setTextColor(R.id.tv_match_league_name, 0xffbe6ed2);
        }
        // The series length is shown as BO followed by getBo(); for example, 3 gives BO3.
        helper.setText(R.id.tv_match_bo_type, "BO" + item.getBo());
        ShineButton shineButton = helper.getView(R.id.hisfrStarIv);
        // The star is checked when hasFollow is 1, and its clicks go to the adapter's child click
        // listener.
        shineButton.setChecked(item.getHasFollow() == 1);
        helper.addOnClickListener(R.id.hisfrStarIv);
        ImgLoadUtil.loadOriginTeamLogo(context, item.getHostLogo(), (ImageView) helper.getView(R.id.iv_item_left_team_logo));
        helper.setText(R.id.tv_item_left_team_name, item.getHostName());
        ImgLoadUtil.loadOriginTeamLogo(context, item.getAwayLogo(), (ImageView) helper.getView(R.id.iv_item_right_team_logo));
        helper.setText(R.id.tv_item_right_team_name, item.getAwayName());
        ImageView iconAnim = helper.getView(R.id.iv_match_anchor);
        ScoreAnchorView iv_match_anchorview = helper.getView(R.id.anchor_view);
        // All three badges are reset to gone first, then at most one is shown, in this priority:
        // anchor, live video (status below 3), animation mode. An unstarted match with none of
        // these shows hisfrLvModeIv instead.
        helper.setGone(R.id.iv_match_anchor, false);
        helper.setGone(R.id.anchor_view, false);
        helper.setGone(R.id.hisfrLvModeIv, false);
        if (item.getHasAnchor() == 1) {
            helper.setGone(R.id.anchor_view, true);
            iv_match_anchorview.setAnchor(item.getHeadImgUrl() + "");
            iv_match_anchorview.showAnim(true);
            // Anchor clicks also go to the child click listener.
            helper.addOnClickListener(R.id.anchor_view);
        } else if (item.getHasLive() == 1 && item.getStatus() < 3) {
            helper.setGone(R.id.iv_match_anchor, true);
            iconAnim.setImageResource(R.mipmap.saishi_shiping);
        } else if (item.getLmtMode() == 1) {
            helper.setGone(R.id.iv_match_anchor, true);
            iconAnim.setImageResource(R.mipmap.icon_match_anim);
        } else {
            if (item.getStatus() == MatchStatus.UN_START.code) {
                helper.setGone(R.id.hisfrLvModeIv, true);
            }
        }
    }

    /**
     * Animates score changes on a live row. For a score push, teamChange 1 animates the host name
     * and 2 the away name. The item is then compared with the copy stored under its match id: each
     * battle score that grew, and in landscape each top/bottom score that grew, gets its view
     * animated, and the new item replaces the stored one. The first bind of a match only stores
     * the item.
     */
    private void twinkledAnim(BaseViewHolder helper, MatchItem item) {
        if (item.isScorePush) {
            if (item.teamChange == 1) {//主队
                TextView teamLeftName = (TextView) helper.getView(R.id.tv_item_left_team_name);
                ESportPushManager.goalTextAnim(teamLeftName, item);
            } else if (item.teamChange == 2) {//客队
                TextView teamLeftName = (TextView) helper.getView(R.id.tv_item_right_team_name);
                ESportPushManager.goalTextAnim(teamLeftName, item);
            }
        }
        if (!pushItemMap.containsKey(item.getMatchId())) {
            pushItemMap.put(item.getMatchId(), item);
        } else {
            MatchItem temp = pushItemMap.get(item.getMatchId());
            if (temp == null) return;
            // Scores are strings compared after StringParser.toInt; for example, a stored 1 and a
            // new 2 animate the left score.
            if (StringParser.toInt(item.getHostBattleScore()) > StringParser.toInt(temp.getHostBattleScore())) {
                //左侧分数动画
                ESportPushManager.goalAnim(helper.getView(R.id.tv_item_left_score), true);
            }
            if (StringParser.toInt(item.getAwayBattleScore()) > StringParser.toInt(temp.getAwayBattleScore())) {
                //右侧分数动画
                ESportPushManager.goalAnim(helper.getView(R.id.tv_item_right_score), true);
            }
            if (isHorizontal) {
                if (StringParser.toInt(item.getHostScore()) > StringParser.toInt(temp.getHostScore())) {
                    //左侧分数动画
                    ESportPushManager.goalAnim(helper.getView(R.id.tv_item_bo_score_top), false);
                }
                if (StringParser.toInt(item.getAwayScore()) > StringParser.toInt(temp.getAwayScore())) {
                    //右侧分数动画
                    ESportPushManager.goalAnim(helper.getView(R.id.tv_item_bo_score_bottom), false);
                }
            }
            pushItemMap.put(item.getMatchId(), item);
        }
    }

}
