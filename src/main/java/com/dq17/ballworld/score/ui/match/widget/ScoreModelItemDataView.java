/*
 * Renders one match row: team names, ranks, scores, card counts, a follow star, anchor or
 * animation icons, an event strip and the embedded odds grid. bindData looks up each child view on
 * every call and sets its content and visibility from a MatchScheduleListItemBean. Stored settings
 * decide which of these parts appear. Follow-star clicks are forwarded to a listener set through
 * setOnFollowedClickListener, which can be set before or after binding because the click reads the
 * field at click time.
 */
package com.dq17.ballworld.score.ui.match.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dq17.ballworld.score.common.utils.Utils;
import com.dq17.ballworld.score.ui.match.manager.MatchEventDataManager;
import com.dq17.ballworld.score.ui.match.scorelist.ui.MatchAdapterHelper;
import com.github.skin.support.content.res.SkinCompatResources;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.baselib.data.response.MatchScheduleTodayStatsResponseItemBean;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.common.widget.ScoreAnchorView;
import com.yb.ballworld.common.widget.shinebutton.ShineButton;
import com.yb.ballworld.config.match.MatchFootballConfig;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.utils.Constants;
import com.yb.ballworld.utils.DpUtil;

public class ScoreModelItemDataView extends LinearLayout {

    /**
     * Can be null; follow clicks are then ignored.
     */
    private OnFollowedClickListener onFollowedClickListener;

    public ScoreModelItemDataView(Context context) {
        super(context);
        init();
    }

    public ScoreModelItemDataView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScoreModelItemDataView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ScoreModelItemDataView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Only inflates, with this view as parent; bindData finds the children by id on each call.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.score_model_item_data_view, this);
    }

    public void setOnFollowedClickListener(OnFollowedClickListener onFollowedClickListener) {
        this.onFollowedClickListener = onFollowedClickListener;
    }
    /**
     * Sets both the visible and hidden state for the odds grid, ranks, jc round, follow star,
     * event strip and cards, so a reused row does not keep the previous match's state there. Type
     * 3 hides the follow star and moves the name block to a 12dp left margin.
     */
    public void bindData(MatchScheduleListItemBean itemBean, int type) {
        ShineButton togRank = findViewById(R.id.hisfrStarIv2);
        TextView tvAwayName = findViewById(R.id.iv_match_name_away);
        TextView tvHomeName = findViewById(R.id.iv_match_name_home);
        TextView tvAwayScore = findViewById(R.id.tv_match_away_score);
        TextView tvHomeScore = findViewById(R.id.tv_match_home_score);
        ImageView ivAni = findViewById(R.id.iv_match_ani);
        TextView jcRound = findViewById(R.id.tv_jc);
        TextView tvAwayRank = findViewById(R.id.tv_match_rank_away);
        TextView tvHomeRank = findViewById(R.id.tv_match_rank_home);

        ScoreModelDataView scoreModelDataView = findViewById(R.id.scoreModelDataView);

        // INVISIBLE rather than GONE keeps the grid's space, so rows line up whether or not odds
        // are shown.
        if(MatchFootballConfig.isZhiShuFootball()) {
            scoreModelDataView.setVisibility(VISIBLE);
            scoreModelDataView.bindData(itemBean, type);
        } else {
            scoreModelDataView.setVisibility(INVISIBLE);
        }
        boolean mIsShowrank = Constants.ScoreSetConstant.Companion.getMatch_rank_show();   //是否显示球队排名
        // Shows the rank in brackets, such as "[5]", only when it is non-empty and the rank
        // setting is on; otherwise it clears the text.
        if (!TextUtils.isEmpty(itemBean.guestTeamRank) && mIsShowrank) {
            tvAwayRank.setText("[" + itemBean.guestTeamRank + "]");
        }else {
            tvAwayRank.setText("");
        }
        if (!TextUtils.isEmpty(itemBean.hostTeamRank) && mIsShowrank) {
            tvHomeRank.setText("[" + itemBean.hostTeamRank + "]");
        }else {
            tvHomeRank.setText("");
        }
        boolean hasJcRound = !TextUtils.isEmpty(itemBean.getJcRound());
        if (hasJcRound) {
            jcRound.setText(itemBean.getJcRound());

        }
        // The old text is not cleared when empty, but GONE hides it.
        jcRound.setVisibility(hasJcRound?VISIBLE:GONE);
        // Both names use the language setting read from Constants.ScoreBasketballSet.
        String hostName =  Utils.getName(Constants.ScoreBasketballSet.Companion.getMatch_language(), itemBean.hostTeamName, itemBean.tcHostTeamName, itemBean.enHostTeamName, 1, 0);
        String guestName =  Utils.getName(Constants.ScoreBasketballSet.Companion.getMatch_language(), itemBean.guestTeamName, itemBean.tcGuestTeamName, itemBean.enGuestTeamName, 1, 0);
        showTeamName(hostName,tvHomeName);
        showTeamName(guestName,tvAwayName);
        /**
         * 是否关注
         */
        togRank.setChecked(itemBean.focus == 1);
        if (type == 3) {
            togRank.setVisibility(GONE);
            LinearLayout linearLayout = findViewById(R.id.ll_name_rank);
           // The margin is changed only when the name block sits in a RelativeLayout.
           if (linearLayout != null && linearLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
               RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
               params.leftMargin = DpUtil.dp2px(12);
           }
        } else
            togRank.setVisibility(VISIBLE);

        // The anonymous listener captures this bind's itemBean, so a reused row reports the match
        // it was last bound to.
        togRank.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFollowedClickListener != null) {
                    onFollowedClickListener.onFollowed(v, itemBean);
                }
            }
        });
        /**
         * 展示球赛事件
         */
        ScoreListEventLayout scoreListEventLayout = findViewById(R.id.scoreListEventLayout);
        if (scoreListEventLayout != null) {
            // The "f_Axis" preference defaults to true when it has never been stored.
            boolean isOpenEvent = SpUtil.getBoolean("f_Axis", true);
            //正在滚球状态才可显示事件
            if (itemBean.isPlaying() && itemBean.focus == 1
                    && isOpenEvent) {
                // Reads the latest cached events for this match and stores them on the item before
                // handing them to the event layout.
                itemBean.matchEventBean = MatchEventDataManager.getInstance().get(itemBean.matchId);
                scoreListEventLayout.setVisibility(VISIBLE);
                scoreListEventLayout.setScoreEvent(itemBean.hostTeamLogo, itemBean.guestTeamLogo,
                        itemBean.matchId, itemBean.timePlayed, itemBean.matchEventBean);
            } else {
                scoreListEventLayout.setVisibility(GONE);
            }

        }

        //直播或者动画
        MatchAdapterHelper.showAnchorOrAniForHotSearch(itemBean,ivAni,getContext() );
        ScoreAnchorView scoreAnchorView = findViewById(R.id.iv_match_anchor);
        // An anchor counts only when getHasAnchor() is positive and an image is present. In that
        // case the anchor icon shows and the animation icon becomes INVISIBLE; without an anchor
        // the reverse applies.
        if (MatchFootballConfig.isShowAnchor()) {
            String anchorImg = itemBean.getAnchorImg();
            boolean hasAnchor = itemBean.getHasAnchor() > 0 && !TextUtils.isEmpty(anchorImg);
            scoreAnchorView.setVisibility(hasAnchor ? View.VISIBLE : View.INVISIBLE);
            if (hasAnchor) {
                scoreAnchorView.setAnchor(anchorImg);
            }
            if (2 == itemBean.getStatus()) {
                // Status 2 turns the anchor animation on; this method never turns it off.
                scoreAnchorView.showAnim(true);
            }
            if (hasAnchor) {
                ivAni.setVisibility(View.INVISIBLE);
            } else {
                ivAni.setVisibility(View.VISIBLE);
            }

            scoreAnchorView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouterIntent.startMatchDetailActivity(getContext(), itemBean.matchId, 1, "直播");
                }
            });
        }
        /**
         * 红黄牌
         */
        MatchScheduleTodayStatsResponseItemBean matchStat = itemBean.penalty;
        // With no stats or with the card setting off, every count is passed as 0, which makes
        // setCards hide all four views.
        if (matchStat!=null && Constants.ScoreSetConstant.Companion.getMatch_redyellow_show()) {
            setRedCard(R.id.tv_red_card_home, matchStat.getHostRed(),itemBean);
            setCards(R.id.tv_yellow_card_home, matchStat.getHostYellow());
            setRedCard(R.id.tv_red_card_away, matchStat.getGuestRed(),itemBean);
            setCards(R.id.tv_yellow_card_away, matchStat.getGuestYellow());
        } else {
            setCards(R.id.tv_red_card_home, 0);
            setCards(R.id.tv_yellow_card_home, 0);
            setCards(R.id.tv_red_card_away, 0);
            setCards(R.id.tv_yellow_card_away, 0);
        }
        //比分
        boolean isPause = itemBean.status == 4 || itemBean.statusCode == 41 || itemBean.statusCode == 42;
        // In both branches, status 1 or 4 shows grey dashes. Otherwise, a paused match shows "0"
        // for both sides, while other matches show the score from MatchAdapterHelper.
        if (isPause) {
            if (itemBean.getStatus() == 1 || itemBean.getStatus() == 4) {
                tvHomeScore.setText("-");
                tvAwayScore.setText("-");
                tvHomeScore.setTextColor(ContextCompat.getColor(getContext(), R.color.color_959db0));
                tvAwayScore.setTextColor(ContextCompat.getColor(getContext(), R.color.color_959db0));
            }else {
                tvHomeScore.setText("0");
                tvAwayScore.setText("0");
                tvHomeScore.setTextColor(SkinCompatResources.getColor(getContext(), R.color.color_skin_match_item_txt));
                tvAwayScore.setTextColor(SkinCompatResources.getColor(getContext(), R.color.color_skin_match_item_txt));
            }

        } else {
            if (itemBean.getStatus() == 1 || itemBean.getStatus() == 4) {
                tvHomeScore.setText("-");
                tvAwayScore.setText("-");
                tvHomeScore.setTextColor(ContextCompat.getColor(getContext(), R.color.color_959db0));
                tvAwayScore.setTextColor(ContextCompat.getColor(getContext(), R.color.color_959db0));
            }else {
                // intToStr turns a null or -1 score into an empty string rather than showing "-1".
                tvHomeScore.setText(intToStr(MatchAdapterHelper.getMatchScore(true, itemBean)));
                tvAwayScore.setText(intToStr(MatchAdapterHelper.getMatchScore(false, itemBean)));
                tvHomeScore.setTextColor(SkinCompatResources.getColor(getContext(), R.color.color_skin_match_item_txt));
                tvAwayScore.setTextColor(SkinCompatResources.getColor(getContext(), R.color.color_skin_match_item_txt));
            }

        }

        // Runs after the score text is set, so the push highlight applies to the new values; it
        // only happens for status 2 with isScorePush set.
        if (itemBean.status == 2 && itemBean.isScorePush) {
            MatchAdapterHelper.showPushScore(tvHomeScore, tvAwayScore,itemBean);
        }

    }
    //红牌闪动
    private void setRedCard(int idInt, int card, MatchScheduleListItemBean item) {
        // Compares the count currently displayed with the new one and animates only on an increase
        // for a pushed status-2 match. For example, showing "1" and receiving 2 animates, while
        // empty text parses as 0. When card is 0 the old text stays and only the visibility
        // changes.
        TextView textView=findViewById(idInt);
        String before = textView.getText().toString();
        int beforeInt= StringParser.toInt(before,0);
        boolean ishasCard = card > 0;
        if (ishasCard) {
            textView.setText(String.valueOf(card));//赋值
            if (item.isScorePush && 2 == item.getStatus() && card>beforeInt) {
                MatchAdapterHelper.redCardAnim(textView,item);
            }
        }
        findViewById(idInt).setVisibility(ishasCard ? VISIBLE : GONE);
    }
    /**
     * Like setRedCard without the animation: a positive count is shown, and zero or negative hides
     * the view.
     */
    private void setCards(int idInt, int card) {
        boolean ishasCard = card > 0;
        if (ishasCard) {
            ((TextView) findViewById(idInt)).setText("" + card);
        }
        findViewById(idInt).setVisibility(ishasCard ? VISIBLE : GONE);
    }

    /**
     * Accepts null because the score helper returns an Integer; -1 is also shown as empty.
     */
    private String intToStr(Integer score) {
        if (score == null || score == -1) {
            return "";
        }
        return score + "";
    }
    /**
     * Receives the clicked star view and the item bound when the click listener was set.
     */
    public interface OnFollowedClickListener {
        void onFollowed(View view, MatchScheduleListItemBean bean);
    }

    private void showTeamName(String name , TextView textView){
        try {
            textView.setText(name);
        }catch (Exception e){
            textView.setText(name);
        }
    }

}
