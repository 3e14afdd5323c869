/*
 * Binds the hot-match list row for item type 11, which embeds a web page showing a match
 * animation. handlerItemData sets up the MatchWebView, loads the animation URL with a timestamp
 * added by getAnimUrl, and then calls refreshItemData for the league name, times, badges and hot
 * counter. The web view's tag holds the matchId it last loaded, and this decides whether a rebind
 * reloads the page. refreshItemData reads only the row's text views and badges, so it can be
 * called by itself to update them without reloading the web view.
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
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.baselib.data.match.ConstantStatusCode;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.baselib.utils.TimeUtils;
import com.yb.ballworld.baselib.widget.FlickerClock;
import com.yb.ballworld.common.webview.MatchWebView;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.HotMatchScoreBean;
import com.yb.ballworld.score.utils.Constants;

import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 体育足球动画 ItemType==11
 */
public class HotMatchDataFootballAniHandler extends HotMatchDataHandler {

    /**
     * Formats the match start time as 24-hour hours and minutes. It is static, so every instance
     * of this handler shares one formatter.
     */
    private static SimpleDateFormat dataFormatter = new SimpleDateFormat("HH:mm", Locale.getDefault());


    public HotMatchDataFootballAniHandler(Context context) {
        super(context);
    }

    @Override
    public List<ItemType> getItemTypes() {
        ArrayList<ItemType> data = new ArrayList<>();
        // Rows of type 11 are inflated from the football animation layout. The single entry is the
        // only type this handler claims.
        data.add(new ItemType(11, R.layout.holder_item_hotmatch_football_anim));
        return data;
    }

    /**
     * Adds a "_tt" timestamp parameter so every load gets a distinct URL, using "&" when a query
     * string already exists and "?" otherwise. Empty or null input returns "" without parsing.
     * URI.create throws IllegalArgumentException on a malformed URL; the query is then taken from
     * the text after the first "?".
     */
    private String getAnimUrl(String animUrl) {
        if (TextUtils.isEmpty(animUrl)) {
            return "";
        }
        String query;
        try {
            query = URI.create(animUrl).getQuery();
        } catch (IllegalArgumentException e) {
            int index = animUrl.indexOf('?');
            query = index >= 0 ? animUrl.substring(index + 1) : null;
        }
        String url;
        if (TextUtils.isEmpty(query)) {
            url = animUrl + "?_tt=" + System.currentTimeMillis();
        } else {
            url = animUrl + "&_tt=" + System.currentTimeMillis();
        }
        return url;
    }

    @Override
    public void handlerItemData(BaseViewHolder holder, HotMatchScoreBean item, int position) {
        MatchScheduleListItemBean itemBean = item.getMatch();
        if (itemBean == null) {
            return;
        }
        MatchWebView matchWebView = holder.getView(R.id.matchWebView);
        matchWebView.hideBackView();
        matchWebView.showSignalNameView(false);
        matchWebView.setEnableOrientation(false, null);
        // A retry after a page error calls getAnimUrl again, so the reload gets a new "_tt" value
        // and a distinct URL.
        matchWebView.setPageErrorRetryListener(view -> {
            matchWebView.loadUrl(getAnimUrl(itemBean.animUrl), itemBean.sportType, false);
        });
        // A tap on the web view first passes the item to putCornerKicks and then opens the match
        // detail screen for this matchId with argument 1.
        matchWebView.setClickViewListener(view -> {
            MatchAdapterHelper.putCornerKicks(itemBean);
            RouterIntent.startMatchDetailActivity(mContext, itemBean.matchId, 1);
        });

        // A view with no Integer tag has never loaded a match, so it always loads.
        if (null != matchWebView.getTag() && matchWebView.getTag() instanceof Integer) {
            try {
                int tag = (int) matchWebView.getTag();
                // The page reloads when the recycled view last showed another match, or when it
                // showed this match but the page has not finished loading. For example, a tag of
                // 100 with a matchId of 200 reloads. A tag of 200 with a finished page keeps the
                // running animation.
                if (itemBean.matchId != tag || (itemBean.matchId == tag && !matchWebView.isFinished())) {
                    matchWebView.loadUrl(getAnimUrl(itemBean.animUrl), itemBean.sportType, false);
                }
            } catch (Exception e) {
                // A failure here is only printed, so binding continues and the tag below is still
                // updated.
                e.printStackTrace();
            }
        } else {
            matchWebView.loadUrl(getAnimUrl(itemBean.animUrl), itemBean.sportType, false);
        }
        // The tag is written after the load decision, so the next bind compares against the match
        // shown now.
        matchWebView.setTag(itemBean.matchId);

        refreshItemData(holder, item, position);
    }

    public void refreshItemData(BaseViewHolder holder, HotMatchScoreBean item, int position) {
        MatchScheduleListItemBean itemBean = item.getMatch();
        if (itemBean == null) {
            return;
        }
        TextView tvMatchName = holder.getView(R.id.tv_match_name);
        TextView tvMatchTime = holder.getView(R.id.tv_match_time);
        TextView tvMatchLiveTime = holder.getView(R.id.tv_match_live_time);
        // The league name is picked from the simplified, traditional and English variants
        // according to the current match-language setting.
        tvMatchName.setText(Utils.getName(Constants.ScoreBasketballSet.Companion.getMatch_language(), itemBean.leagueName, itemBean.tcLeagueName, itemBean.enLeagueName, 0, 0));
        // The league colour string is parsed, and the colour resource is the fallback when it
        // cannot be used.
        tvMatchName.setTextColor(Utils.getParseColor(itemBean.getLeagueColor(), ContextCompat.getColor(mContext, R.color.color_ff292b31)));
        tvMatchTime.setText(TimeUtils.getDateFormat(itemBean.matchTime, dataFormatter));

        if (itemBean.status == 2) {
            boolean title = MatchAdapterHelper.isTime(itemBean.statusLable);
            holder.setGone(R.id.tvScoreTag, title);
            ((FlickerClock) holder.getView(R.id.tvScoreTag)).show(title);
        }

        // The live-time text is built from the start time, status, status code and whole minutes
        // played. timePlayed is truncated to int.
        tvMatchLiveTime.setText(ConstantStatusCode.getSCString(itemBean.matchTime, itemBean.status, itemBean.statusCode, (int) itemBean.timePlayed, 1));
        // Status 2 colours the start time red (0xFFF26161), and every other status colours it
        // grey.
        tvMatchTime.setTextColor(itemBean.status == 2 ? 0xFFF26161 : 0xFF959DB0);

        MatchAdapterHelper.setJCShow(holder, R.id.tv_jc, itemBean.getJcRound());
        MatchAdapterHelper.setTipShow(holder, R.id.tv_tip, itemBean.getHasTips());
        MatchAdapterHelper.setHotShow(holder, R.id.tv_material, itemBean.getHasHot());
        // This runs on every bind, so the flicker tag follows isTime(statusLable) whatever the
        // status.
        boolean title = MatchAdapterHelper.isTime(itemBean.statusLable);
        holder.setGone(R.id.tvScoreTag, title);
        ((FlickerClock) holder.getView(R.id.tvScoreTag)).show(title);
        MatchAdapterHelper.showHint(itemBean, holder, mContext);
        MatchAdapterHelper.setOnItemClickListener(holder.getView(R.id.adapterRoot), itemBean, 1);

        // The hot value drives the online-count badge through handlerHotDoor.
        handlerHotDoor(holder, item.getMatch().getHotValue());
    }

    private void handlerHotDoor(BaseViewHolder holder, int hotValue) {
        TextView tvOnlinePeopleNum = holder.getView(R.id.tv_online_people_num);
        ImageView ivOnlineNumIcon = holder.getView(R.id.iv_online_num_icon);
        LottieAnimationView lavHotAnimation = holder.getView(R.id.lav_hot_animation);
        // Values above 9999 are capped. For example, 12000 shows "9999+" in red, hides the static
        // icon and plays the Lottie flame. 500 shows "500" in grey with the icon and no animation.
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

}
