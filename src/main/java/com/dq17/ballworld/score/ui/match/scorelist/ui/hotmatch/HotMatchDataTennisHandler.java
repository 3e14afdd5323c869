/*
 * Binds one tennis row, view type 5, in the hot-match list. handlerItemData takes the
 * MatchScheduleListItemBean inside the HotMatchScoreBean and fills in the league, start time, team
 * names, logos and ranks, the badges, the scores and the status line, then hands the hot value to
 * handlerHotDoor. The score text depends on status and statusCode: status 1 or 4 shows "-" in
 * grey, other statuses show zeros or real scores in brown. Every view is rewritten on each bind,
 * so a recycled row keeps nothing from its last item except where a branch leaves a view
 * untouched.
 */
package com.dq17.ballworld.score.ui.match.scorelist.ui.hotmatch;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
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
import com.yb.ballworld.material.widget.AttentionView;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.HotMatchScoreBean;
import com.yb.ballworld.score.utils.Constants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HotMatchDataTennisHandler extends HotMatchDataHandler {

    /**
     * One formatter shared by every instance, built once at class load with the default locale; it
     * keeps only hour and minute, so a start time in the evening prints as, say, 19:05.
     */
    private static SimpleDateFormat dataFormatter = new SimpleDateFormat ( "HH:mm", Locale.getDefault () );

    public HotMatchDataTennisHandler(Context context) {
        super(context);
    }

    @Override
    public List<ItemType> getItemTypes() {
        List<ItemType> types = new ArrayList<>();
        // Only type 5 is registered; the adapter sends type-5 items here, so this layout must
        // contain every view id looked up in handlerItemData.
        types.add(new ItemType(5, R.layout.holder_item_hotmatch_tennisball));
        return types;
    }

    @Override
    public void handlerItemData(BaseViewHolder holder, HotMatchScoreBean data, int position) {
        MatchScheduleListItemBean info = data.getMatch();
        // Nothing is bound when the bean carries no match.
        if(info == null ) return;
        TextView tvMatchName = holder.getView ( R.id.tv_match_name );
        TextView tvMatchTime = holder.getView ( R.id.tv_match_time );
        TextView tvLiveTime = holder.getView ( R.id.tv_match_live_time );
        AttentionView tvFavor = holder.getView ( R.id.hisfrStarIv );
        ImageView ivAwayIcon = holder.getView( R.id.iv_match_icon_away );
        ImageView ivHomeIcon = holder.getView( R.id.iv_match_icon_home );
        TextView tvAwayName = holder.getView( R.id.iv_match_name_away );
        TextView tvHomeName = holder.getView( R.id.iv_match_name_home );
        ImageView ivAwayName = holder.getView( R.id.iv_match_hint_away );
        ImageView ivHomeName = holder.getView( R.id.iv_match_hint_home );
        TextView tvAwayRank =  holder.getView( R.id.tv_match_rank_away );
        TextView tvHomeRank =  holder.getView( R.id.tv_match_rank_home );
        TextView tvAwayScore = holder.getView( R.id.tv_match_away_score );
        TextView tvHomeScore = holder.getView( R.id.tv_match_home_score );
        ImageView ivMatchAni = holder.getView( R.id.iv_match_ani );

        tvMatchName.setText( Utils.getName ( Constants.ScoreBasketballSet.Companion.getMatch_language (), info.leagueName, info.tcLeagueName, info.enLeagueName, 0, 0 ) );
        // The resource color is the fallback passed to getParseColor next to the league's own
        // color.
        tvMatchName.setTextColor ( Utils.getParseColor ( info.getLeagueColor (), ContextCompat.getColor ( mContext, R.color.color_ff292b31 ) ) );
        ImgLoadUtil.loadWrapTeamLogo(mContext, info.guestTeamLogo, ivAwayIcon);
        ImgLoadUtil.loadWrapTeamLogo(mContext, info.hostTeamLogo, ivHomeIcon);
        tvMatchTime.setText (TimeUtils.getDateFormat(info.matchTime, dataFormatter));
        // TextUtils.isEmpty treats null as empty, so a missing rank clears the text instead of
        // showing "[null]"; a rank of "12" shows "[12]".
        final boolean hasAwayRank = !TextUtils.isEmpty ( info.guestTeamRank );
        final boolean hasHomeRank = !TextUtils.isEmpty ( info.hostTeamRank );
        if (hasAwayRank) {
            tvAwayRank.setText ( "[" + info.guestTeamRank  + "]" );
        } else {
            tvAwayRank.setText ( "" );
        }
        if (hasHomeRank) {
            tvHomeRank.setText ( "[" + info.hostTeamRank + "]" );
        } else {
            tvHomeRank.setText ( "" );
        }
        showTeamName (tvHomeName,  Utils.getName ( Constants.ScoreBasketballSet.Companion.getMatch_language (), info.hostTeamName, info.tcHostTeamName, info.enHostTeamName, 1, 0 ), ivHomeName, hasHomeRank);
        showTeamName (tvAwayName,  Utils.getName ( Constants.ScoreBasketballSet.Companion.getMatch_language (), info.guestTeamName, info.tcGuestTeamName, info.enGuestTeamName, 1, 0 ), ivAwayName, hasAwayRank);
        // Only a focus value of 1 selects the star; any other value deselects it, so a recycled
        // row does not keep an old selection.
        tvFavor.setSelected ( info.focus == 1 );
        // 是否显示J串标识
        MatchAdapterHelper.setJCShow(holder, R.id.tv_jc, info.getJcRound () );
        // 是否显示tip标识
        MatchAdapterHelper.setTipShow(holder, R.id.tv_tip, info.getHasTips () );
        //是否显示热点
        MatchAdapterHelper.setHotShow(holder, R.id.tv_material, info.getHasHot () );

        // The star shows and takes clicks only when status is 1; otherwise it is INVISIBLE, which
        // keeps its space in the layout, and its click listener is cleared.
        if(info.getStatus () == 1){
            tvFavor.setVisibility ( View.VISIBLE );
            holder.addOnClickListener ( R.id.hisfrStarIv );
        }else {
            tvFavor.setVisibility ( View.INVISIBLE );
            holder.setOnClickListener ( R.id.hisfrStarIv,null );
        }



        MatchAdapterHelper.showAnchorOrAniForHotSearch (info, ivMatchAni, mContext );

        int matchStatus = info.status;
        int matchStatusCode = info.statusCode;

        // Status 4, or statusCode 41 or 42, selects the first branch below; it differs from the
        // second only for the other statuses, where it shows "0" to "0" instead of reading scores.
        boolean isHJCdStatus = (4 == matchStatus
                || 41 == matchStatusCode
                || 42 == matchStatusCode);

        String homeScore = "-";
        String awayScore = "-";

        if (isHJCdStatus) {
            // Status 1 or 4 shows "-" in grey in both branches, so for these statuses the value of
            // isHJCdStatus does not change the result.
            if(info.getStatus() == 1 || info.getStatus() == 4){
                homeScore = "-";
                awayScore = "-";
                tvHomeScore.setTextColor ( ContextCompat.getColor(mContext, R.color.color_959db0 ));
                tvAwayScore.setTextColor (ContextCompat.getColor(mContext, R.color.color_959db0 ));
            }
            else{
                homeScore = "0";
                awayScore = "0";
                tvHomeScore.setTextColor (ContextCompat.getColor(mContext, R.color.color_9f6324 ));
                tvAwayScore.setTextColor (ContextCompat.getColor(mContext, R.color.color_9f6324 ));
            }
        } else {
            if(info.getStatus() == 1 || info.getStatus() == 4){
                homeScore = "-";
                awayScore = "-";
                tvHomeScore.setTextColor ( ContextCompat.getColor(mContext, R.color.color_959db0 ));
                tvAwayScore.setTextColor (ContextCompat.getColor(mContext, R.color.color_959db0 ));
            }
            else{
                // getScore(true, ...) gives the home score. intToStr turns null or -1 into empty
                // text, so an unknown score shows blank rather than "-1".
                homeScore = intToStr(MatchAdapterHelper.getScore(true, info));
                awayScore = intToStr(MatchAdapterHelper.getScore(false, info));
                tvHomeScore.setTextColor (ContextCompat.getColor(mContext, R.color.color_9f6324 ));
                tvAwayScore.setTextColor (ContextCompat.getColor(mContext, R.color.color_9f6324 ));
            }
        }
        tvHomeScore.setText(homeScore );
        tvAwayScore.setText(awayScore );
        // timePlayed is cast to int before it is passed on together with the start time, status
        // and statusCode.
        tvLiveTime.setText (ConstantStatusCode.getSCString(info.matchTime, info.status, info.statusCode, (int)info.timePlayed,5));
        // The status line is red only when status is 2, and grey otherwise.
        int schedule_state_color = info.status == 2 ? 0xfff26161 : 0xff959DB0;
        tvLiveTime.setTextColor ( schedule_state_color );
        // This runs after the plain score text and color are set, so showPushScore works on top of
        // them; it applies only when status is 2.
        if (info.isScorePush && info.getStatus() == 2) {
            MatchAdapterHelper.showPushScore(tvHomeScore, tvAwayScore, info);
        }

        MatchAdapterHelper.setOnItemClickListener ((ViewGroup) holder.getView( R.id.adapterRoot ), info,3);
        // end_view clicks reach the adapter's item-child click listener rather than the row click
        // set just above.
        holder.addOnClickListener ( R.id.end_view );

        handlerHotDoor (holder, info.getHotValue() );

    }

    /**
     * The fourth argument is the duration and the fifth is the start delay: alpha(v, 0f, 1f, 300,
     * 100) waits 100 ms, then fades in linearly over 300 ms. The animator comes back unstarted.
     */
    public static  ObjectAnimator  alpha(View view, float startacy, float endacy, long delayTime,
                                         long whitchtime) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha", startacy, endacy);
        anim.setInterpolator(new LinearInterpolator()); //匀速
        anim.setStartDelay(whitchtime);
        anim.setDuration(delayTime);
        return anim;
    }

    /**
     * The hint image shows only when the name is longer than six characters: a 7-character name
     * shows it, while a null or 6-character name hides it as INVISIBLE so the row keeps its width.
     */
    private void showTeamName(TextView textView, String teamName, ImageView ivName, boolean hasRank) {
        try {
            textView.setText (teamName );

            if(!TextUtils.isEmpty ( teamName ) && teamName.length () > 6){
                ivName.setVisibility ( View.VISIBLE );
            } else {
                ivName.setVisibility ( View.INVISIBLE );

            }
        } catch (Exception e) {
            // On any exception the name is set again and the hint keeps whatever visibility it
            // already had.
            textView.setText ( teamName );
        }


    }

    private String intToStr(Integer num){
        if(num == null || num== -1){
            return "";
        }
        return String.valueOf(num);
    }

    private void handlerHotDoor(BaseViewHolder holder, int hotValue) {

        TextView tvHotValue = holder.getView ( R.id.tv_online_people_num );
        ImageView ivDoor = holder.getView ( R.id.iv_online_num_icon );
        LottieAnimationView lottieAnimationView = holder.getView ( R.id.lav_hot_animation );
        // Above 9999 the text is capped at "9999+" in red, the door icon is removed and the Lottie
        // animation plays; 12000 shows "9999+", while 9999 shows "9999" in grey with the icon
        // shown and the animation view gone.
        if(hotValue > 9999){
            tvHotValue.setText ( "9999+" );
            tvHotValue.setTextColor (  Color.parseColor ("#f26161") );
            ivDoor.setVisibility ( View.GONE );

            lottieAnimationView.setVisibility ( View.VISIBLE );
            lottieAnimationView.playAnimation ();
        } else {
            tvHotValue.setText ( hotValue + "" );
            tvHotValue.setTextColor ( Color.parseColor ("#959db0") );
            tvHotValue.setVisibility ( View.VISIBLE );
            ivDoor.setVisibility ( View.VISIBLE );

            lottieAnimationView.setVisibility ( View.GONE );
        }
    }
}
