/*
 * Renders match search results: time, league, logos, names, a score or "VS", and a status badge,
 * then sets row margins by position. For sport type 2, host data fills the views named guest and
 * guest data fills the host views, in every field. Other sport types keep host data in the host
 * views. Scores go through StringParser.toInt before display.
 */
package com.dq17.ballworld.main.anchor.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.data.live.data.anchor.entity.MatchInfo;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.utils.SubStringUtil;
import com.yb.ballworld.common.utils.DisplayUtil;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.main.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AnchorSearchMatchAdapter extends BaseQuickAdapter<MatchInfo, BaseViewHolder> {

    public AnchorSearchMatchAdapter(List<MatchInfo> data) {
        super(R.layout.item_search_anchor_match, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchInfo item, int position) {
        if (item == null) {
            return;
        }
        helper.setText(R.id.tv_time, millisToDate(item.getMatchTime()));
        helper.setText(R.id.tv_league, item.getLeagueName());
        // Example for sport type 2: with host 3 and guest 1 the score reads "1-3". The guest name
        // sits in tv_name_host, next to the swapped logos.
        if (StringParser.toInt(item.getSportType()) == 2) {
            ImgLoadUtil.loadWrapTeamLogo(mContext, item.getHostTeamLogo(), (ImageView) helper.getView(R.id.iv_logo_guest));
            ImgLoadUtil.loadWrapTeamLogo(mContext, item.getGuestTeamLogo(), (ImageView) helper.getView(R.id.iv_logo_host));
            helper.setText(R.id.tv_name_host, SubStringUtil.subString(item.getGuestTeamName(), 7));
            helper.setText(R.id.tv_name_guest, SubStringUtil.subString(item.getHostTeamName(), 7));
            // Status "1" shows a grey "VS" at size 14. Other statuses show the parsed score at
            // size 18 in dark text.
            if ("1".equals(item.getStatus())) {
                helper.setTextColor(R.id.tv_score, Color.parseColor("#999999"));
                helper.setText(R.id.tv_score, "VS");
                helper.setTextSize(R.id.tv_score, 14);
            } else {
                helper.setTextColor(R.id.tv_score, Color.parseColor("#3a3a3c"));
                helper.setText(R.id.tv_score, StringParser.toInt(item.getGuestTeamScore()) + "-" + StringParser.toInt(item.getHostTeamScore()));
                helper.setTextSize(R.id.tv_score, 18);
            }
        } else {
            ImgLoadUtil.loadWrapTeamLogo(mContext, item.getHostTeamLogo(), (ImageView) helper.getView(R.id.iv_logo_host));
            ImgLoadUtil.loadWrapTeamLogo(mContext, item.getGuestTeamLogo(), (ImageView) helper.getView(R.id.iv_logo_guest));
            helper.setText(R.id.tv_name_host, SubStringUtil.subString(item.getHostTeamName(), 7));
            helper.setText(R.id.tv_name_guest, SubStringUtil.subString(item.getGuestTeamName(), 7));
            if ("1".equals(item.getStatus())) {
                helper.setTextColor(R.id.tv_score, Color.parseColor("#999999"));
                helper.setText(R.id.tv_score, "VS");
                helper.setTextSize(R.id.tv_score, 14);
            } else {
                helper.setTextColor(R.id.tv_score, Color.parseColor("#3a3a3c"));
                helper.setText(R.id.tv_score, StringParser.toInt(item.getHostTeamScore()) + "-" + StringParser.toInt(item.getGuestTeamScore()));
                helper.setTextSize(R.id.tv_score, 18);
            }
        }
        TextView itemScore = helper.getView(R.id.tv_score);
        itemScore.getPaint().setFakeBoldText(true);
        TextView tvStatus = helper.getView(R.id.tv_status);
        // Status "1" shows "未开赛" and status "2" shows "直播中" on the going background. Every other
        // value shows "已结束". Status "1" and the fallback share the finish background and the same
        // grey text.
        if ("1".equals(item.getStatus())) {
            tvStatus.setText("未开赛");
            tvStatus.setTextColor(Color.parseColor("#a5a9b3"));
            tvStatus.setBackgroundResource(R.drawable.bg_status_finish);
        } else if ("2".equals(item.getStatus())) {
            tvStatus.setBackgroundResource(R.drawable.bg_status_going);
            tvStatus.setTextColor(Color.parseColor("#bb8b59"));
            tvStatus.setText("直播中");
        } else {
            tvStatus.setBackgroundResource(R.drawable.bg_status_finish);
            tvStatus.setTextColor(Color.parseColor("#a5a9b3"));
            tvStatus.setText("已结束");
        }

        // Every row gets 11.5dp side margins and a 5dp top margin, and only the bottom differs.
        // Position 0 is checked first, so a one-item list gets a 0 bottom margin instead of 10dp.
        View itemView = helper.itemView;
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) layoutParams;
        if (position == 0) {
            params.setMargins(DisplayUtil.dp2px(11.5f), DisplayUtil.dp2px(5), DisplayUtil.dp2px(11.5f), DisplayUtil.dp2px(0));
        } else if (position == getItemCount() - 1) {
            params.setMargins(DisplayUtil.dp2px(11.5f), DisplayUtil.dp2px(5), DisplayUtil.dp2px(11.5f), DisplayUtil.dp2px(10));
        } else {
            params.setMargins(DisplayUtil.dp2px(11.5f), DisplayUtil.dp2px(5), DisplayUtil.dp2px(11.5f), 0);
        }
        itemView.setLayoutParams(params);
    }

    /**
     * Same conversion as in AnchorMatchInfoAdapter: an epoch-millisecond string becomes "HH:mm",
     * and a string that does not parse gives "".
     */
    private String millisToDate(String time) {
        try {
            Date currentTime = new Date(Long.valueOf(time));
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
            String dateString = formatter.format(currentTime);
            return dateString;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }
}
