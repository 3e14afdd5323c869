/*
 * Binds one baseball row of the hot match list: it takes the match out of a HotMatchScoreBean and
 * fills a view holder's league name and colour, team logos and names, ranks, start time, score,
 * status text, focus star and heat counter. handlerItemData does all the work in one pass and
 * calls the private helpers for team names, score text and the heat block. Each bind resets every
 * view it touches, including empty ranks and hidden stars, because view holders are reused across
 * rows. The key 3 is used for the item type, the status text and the item click, and these must
 * stay in step.
 */
package com.dq17.ballworld.score.ui.match.scorelist.ui.hotmatch;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.score.common.utils.Utils;
import com.dq17.ballworld.score.ui.match.scorelist.ui.MatchAdapterHelper;
import com.yb.ballworld.baselib.data.match.ConstantStatusCode;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.baselib.utils.TimeUtils;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.widget.shinebutton.ShineButton;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.HotMatchScoreBean;
import com.yb.ballworld.score.utils.Constants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HotMatchDataBaseballHandler extends HotMatchDataHandler {
    /**
     * Formats the match time as 24-hour hours and minutes, e.g. 19:05; one instance is shared by
     * every handler of this class.
     */
    private static SimpleDateFormat dataFormatter = new SimpleDateFormat("HH:mm", Locale.getDefault());

    public HotMatchDataBaseballHandler(Context context) {
        super(context);
    }

    @Override
    public List<ItemType> getItemTypes() {
        final List<ItemType> list = new ArrayList<>();
        // Registers the baseball layout under view type 3; the same key is passed to getSCString
        // and setOnItemClickListener below.
        list.add(new ItemType(3, R.layout.holder_item_hotmatch_baseball));
        return list;
    }

    @Override
    public void handlerItemData(BaseViewHolder helper, HotMatchScoreBean baseEntity, int position) {
        // A row without a match is left as it was bound before, since none of the steps below run.
        MatchScheduleListItemBean item = baseEntity.getMatch();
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

        // getName picks among the three league name variants according to the match language
        // setting.
        tvMatchName.setText(Utils.getName(Constants.ScoreBasketballSet.Companion.getMatch_language(), item.leagueName, item.tcLeagueName, item.enLeagueName, 0, 0));
        // The resource colour is the default handed to getParseColor for the league colour.
        tvMatchName.setTextColor(Utils.getParseColor(item.getLeagueColor(), ContextCompat.getColor(mContext,R.color.color_ff292b31)));
        ImgLoadUtil.loadWrapTeamLogo(mContext, item.guestTeamLogo, awayView);
        ImgLoadUtil.loadWrapTeamLogo(mContext, item.hostTeamLogo, homeView);

        tvMatchTime.setText(TimeUtils.getDateFormat(item.matchTime, dataFormatter));

        final boolean hasAwayRank;
        // A non-empty rank is shown in brackets, e.g. "5" becomes "[5]"; an empty one clears the
        // text so a reused row does not keep an old rank.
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
        // The star is checked only when focus equals 1.
        starView.setChecked(item.focus == 1);


        MatchAdapterHelper.setJCShow(helper, R.id.tv_jc, item.getJcRound());
        MatchAdapterHelper.setTipShow(helper, R.id.tv_tip, item.getHasTips());
        MatchAdapterHelper.setHotShow(helper, R.id.tv_material, item.getHasHot());
        //设置点击监听
        if (item.getStatus() == 1) {
            // Only status 1 rows get a visible, clickable star; other rows keep its space with
            // INVISIBLE and drop any listener a reused holder still carries.
            starView.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.hisfrStarIv);
        } else {
            starView.setVisibility(View.INVISIBLE);
            helper.setOnClickListener(R.id.hisfrStarIv, null);
        }
        //校验主播动画状态
        MatchAdapterHelper.showAnchorOrAniForHotSearch(item, aniIv, mContext);

        int statusCode = item.statusCode;
        int status = item.status;
        // The score text depends on both status fields. Example: status 2 with statusCode 42 shows
        // 0 and 0 in brown, while status 1 with statusCode 41 shows dashes in grey.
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
            // Otherwise real scores come from getScore, with a missing or -1 score printed as
            // empty; status 1 or 4 shows grey dashes instead.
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
        // getSCString builds the status text from start time, both status fields and time played,
        // with sport key 3; status 2 turns it red, anything else grey.
        tvMatchLiveTime.setText(ConstantStatusCode.getSCString(item.matchTime, item.status, item.statusCode, (int) item.timePlayed, 3));
        tvMatchLiveTime.setTextColor(item.status == 2 ? 0xFFF26161 : 0xFF959DB0);
        // Runs after the scores are written, so showPushScore works on the text already set for
        // this bind.
        if (item.isScorePush && item.getStatus() == 2) {
            MatchAdapterHelper.showPushScore(homeScoreView, awayScoreView, item);
        }

        // The whole row opens with sport key 3, and end_view is routed through the adapter's child
        // click handling.
        MatchAdapterHelper.setOnItemClickListener(helper.getView(R.id.adapterRoot), item, 3);
        helper.addOnClickListener(R.id.end_view);
        handlerHotDoor(helper,item.getHotValue());
    }

    /**
     * Sets the team name and shows the hint icon only for names longer than six characters, e.g. a
     * seven-letter name shows it and a six-letter one hides it. Any exception is swallowed after
     * the name is set again.
     */
    private void showTeamName(final String teamName, final TextView teamView, final ImageView hintView, boolean hasRank) {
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
     * Turns a score into text: null or -1 gives an empty string, 12 gives "12".
     */
    private String intToStr(Integer score) {
        if (score == null || score == -1) {
            return "";
        } else {
            return String.valueOf(score);
        }
    }

    /**
     * Above 9999, e.g. 10000, the text becomes "9999+" in red and the Lottie animation replaces
     * the static icon and plays; up to 9999 the exact number shows in grey with the static icon
     * and the animation hidden.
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
