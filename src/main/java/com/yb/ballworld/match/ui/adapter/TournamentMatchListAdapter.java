/*
 * Lists a tournament's matches as date header rows (item type 1) and match rows (type 0), chosen
 * by the holder's view type. Match rows show time, best-of count, teams, logos and scores. From
 * status, start time and flags, they also decide the follow icon, score visibility, winner color
 * and the live or animation badge. The follow icon is registered as a child click view, so a child
 * click listener set on the adapter receives its taps.
 */
package com.yb.ballworld.match.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapternew.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.TimeUtil;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.model.MatchStatus;
import com.yb.ballworld.match.model.TournamentMatchListBean;

import java.util.ArrayList;

public class TournamentMatchListAdapter extends BaseMultiItemQuickAdapter<TournamentMatchListBean, BaseViewHolder> {
    /**
     * The context passed at construction, used to load team logos.
     */
    private Context mContext;

    public TournamentMatchListAdapter(Context context) {
        super(new ArrayList<>());
        this.mContext = context;
        addItemType(1, R.layout.item_tournament_match_title);
        addItemType(0, R.layout.item_tournament_match);
        addChildClickViewIds(R.id.iv_collect);
    }

    @Override
    protected void convert(BaseViewHolder holder, TournamentMatchListBean item) {
        if (item == null) return;
        // Type 1 rows are headers; everything else is bound as a match row.
        if (holder.getItemViewType() == 1) {
            setTitleData(holder, item);
        } else {
            setCommonData(holder, item);
        }
    }

    /**
     * set title data
     */
    private void setTitleData(BaseViewHolder holder, TournamentMatchListBean item) {
        String strTime = TimeUtil.timestampToStr(TimeUtil.strToTimestamp(item.matchTime), "MM-dd");
        // matchTime is read in "yyyy-MM-dd HH:mm:ss" form, and the header shows the month and day,
        // such as "03-15", followed by the weekday text.
        String dayOfWeek = TimeUtil.getDayOfWeek(item.matchTime, "yyyy-MM-dd HH:mm:ss");
        holder.setText(R.id.tv_date, strTime + " " + dayOfWeek);
        holder.setText(R.id.tv_stageName, item.stageName);
    }

    /**
     * set data
     */
    private void setCommonData(BaseViewHolder holder, TournamentMatchListBean item) {
        holder.setText(R.id.tv_time, TimeUtil.timestampToStr(TimeUtil.strToTimestamp(item.matchTime), "HH:mm"));
        // The best-of label, so bo 3 shows "BO3".
        holder.setText(R.id.tv_b, "BO" + item.bo);
        holder.setText(R.id.tv_home_name, item.homeTeamName);
        holder.setText(R.id.tv_away_name, item.awayTeamName);
        ImgLoadUtil.loadOriginTeamLogo(mContext, item.homeTeamLogo, (ImageView) holder.getView(R.id.iv_home_logo));
        ImgLoadUtil.loadOriginTeamLogo(mContext, item.awayTeamLogo, (ImageView) holder.getView(R.id.iv_away_logo));
        holder.setText(R.id.tv_home_score, item.homeTeamScore);
        holder.setText(R.id.tv_away_score, item.awayTeamScore);
        //默认color
        holder.setGone(R.id.tv_home_score, true);
        // On every bind the scores start hidden and in the normal color, since a recycled row may
        // carry a previous match's visibility and winner color.
        holder.setGone(R.id.tv_away_score, true);
        holder.setTextColor(R.id.tv_home_score, AppUtils.getColor(R.color.txt_normal));
        holder.setTextColor(R.id.tv_away_score, AppUtils.getColor(R.color.txt_normal));
        // The follow icon shows only for matches that have not started. It uses the filled icon
        // when hasFollow is 1 and the empty one otherwise.
        holder.setGone(R.id.iv_collect, item.status != MatchStatus.UN_START.code);
        holder.setImageResource(R.id.iv_collect, item.hasFollow == 1 ? R.drawable.match_item_collection : R.drawable.match_item_collection_n);

        // The icon is also hidden when the start is 300000 ms or less away, which includes start
        // times already past. A match at 20:00 viewed at 19:56 gives 240000 ms and hides the icon;
        // at 19:50 the 600000 ms gap leaves it as set above.
        if (TimeUtil.strToTimestamp(item.matchTime) - System.currentTimeMillis() <= 5 * 60 * 1000) {
            holder.setGone(R.id.iv_collect, true);
        }
        // Scores appear only for live, finished or cancelled matches. The higher numeric score
        // gets the win color, and a tie leaves both in the normal color.
        if (item.status == MatchStatus.MATCHING.code || item.status == MatchStatus.FINISH.code || item.status == MatchStatus.CANCEL.code) {
            holder.setGone(R.id.tv_home_score, false);
            holder.setGone(R.id.tv_away_score, false);
            if (StringParser.toInt(item.homeTeamScore) > StringParser.toInt(item.awayTeamScore)) {
                holder.setTextColor(R.id.tv_home_score, AppUtils.getColor(R.color.txt_match_win));
            } else if (StringParser.toInt(item.homeTeamScore) < StringParser.toInt(item.awayTeamScore)) {
                holder.setTextColor(R.id.tv_away_score, AppUtils.getColor(R.color.txt_match_win));
            }
        }
        //直播
        holder.setGone(R.id.tv_anim, true);
        // The badge is hidden by default and shown only for live matches: the video icon when
        // hasLive is 1, otherwise the animation icon when lmtMode is 1, otherwise it stays hidden.
        if (item.status == MatchStatus.MATCHING.code) {
            if (item.hasLive == 1) {
                holder.setGone(R.id.tv_anim, false);
                holder.setImageResource(R.id.tv_anim, R.mipmap.saishi_shiping);
            } else if (item.lmtMode == 1) {
                holder.setGone(R.id.tv_anim, false);
                holder.setImageResource(R.id.tv_anim, R.mipmap.icon_match_anim);
            }
        }
    }
}
