/*
 * Binds a match card in the home feature layout used when the card keeps its own layout width. It
 * fills league, logos, names and scores the same way as IndexSpecialAdapter, colours the scores by
 * who leads and sets the status text and live icon from the match status. The width and margins
 * are left to the item_home_index_special_just_one layout, not computed in code. Tapping the root
 * view opens the live detail page for that match.
 */
package com.dq17.ballworld.information.ui.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.information.ui.home.bean.MatchData;
import com.dq17.ballworld.information.ui.home.utils.NavigateToDetailUtil;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.information.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * description : 首页-专题 adapter
 */

public class IndexSpecialJustOneAdapter extends BaseQuickAdapter<MatchData, BaseViewHolder> {

    SimpleDateFormat dataFormatter;

    public IndexSpecialJustOneAdapter(List<MatchData> list) {
        super(R.layout.item_home_index_special_just_one, list);
        this.dataFormatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
    }

    /**
     * No width or margin code runs here; the card takes its size from the layout.
     */
    @Override
    protected void convert(BaseViewHolder helper, MatchData item, int pos) {
        TextView tvMatchName = helper.getView(R.id.tv_match_name_special);//联赛名称
        TextView tvTime = helper.getView(R.id.tv_time_index_special);//时间
        ImageView ivHostLogo = helper.getView(R.id.iv_host_name_index_hot);//主队logo
        TextView tvHostName = helper.getView(R.id.tv_title01_index_special);//主队名称
        TextView tvHostScore = helper.getView(R.id.tv_host_score_special);//主队比分
        TextView tvGuestScore = helper.getView(R.id.tv_guest_score_special);//客队比分
        ImageView ivGuestLogo = helper.getView(R.id.iv_gest_name_index_hot);//客队logo
        TextView tvGuestName = helper.getView(R.id.tv_gest_name_special);//客队名称
        ImageView ivLiveIcon = helper.getView(R.id.iv_icon_index_special);//动画直播提醒

        int matchStatus = item.getMatchStatus();
        String matchStatusDesc = item.getMatchStatusDesc();
        item.getMatchTime();

        String leagueName = item.getLeagueName();
        String hostTeamLogo = item.getHostTeamLogo();
        String hostTeamName = item.getHostTeamName();
        int hostTeamScore = item.getHostTeamScore();
        String guestTeamLogo = item.getGuestTeamLogo();
        String guestTeamName = item.getGuestTeamName();
        int guestTeamScore = item.getGuestTeamScore();

        tvMatchName.setText(isNotNull(leagueName));
        ImgLoadUtil.loadWrapTeamLogo(mContext, hostTeamLogo, ivHostLogo);
        ImgLoadUtil.loadWrapTeamLogo(mContext, guestTeamLogo, ivGuestLogo);
        tvHostName.setText(isNotNull(hostTeamName));
        tvGuestName.setText(isNotNull(guestTeamName));

        // The leader's score is dark and the trailer's is grey; equal scores make both dark. For
        // example, 0:3 gives a grey host and a dark guest.
        if (hostTeamScore > guestTeamScore) {
            tvHostScore.setTextColor(mContext.getResources().getColor(R.color.color_1e1e1e));
            tvGuestScore.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        } else if (hostTeamScore == guestTeamScore) {
            tvHostScore.setTextColor(mContext.getResources().getColor(R.color.color_1e1e1e));
            tvGuestScore.setTextColor(mContext.getResources().getColor(R.color.color_1e1e1e));
        } else {
            tvHostScore.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            tvGuestScore.setTextColor(mContext.getResources().getColor(R.color.color_1e1e1e));
        }

        // Ints always turn into non-empty strings, so isNotNull passes them through unchanged.
        tvHostScore.setText(isNotNull(hostTeamScore + ""));
        tvGuestScore.setText(isNotNull(guestTeamScore + ""));

        //设置文字与动画
        if (matchStatus == 1) {
            //未开始  显示未开始 隐藏动画图标
            ivLiveIcon.setVisibility(View.GONE);
            // A not-started match reads its label from a string resource.
            tvTime.setText(AppUtils.getString(R.string.info_un_start));
        } else if (matchStatus == 2) {
            //进行中  显示状态描述 显示直播图标
            ivLiveIcon.setVisibility(View.VISIBLE);
            // The hasLive and lmtMode rules match IndexSpecialAdapter; the icon is hidden
            // when neither branch applies.
            if (1 == item.getHasLive()) {
                // A hasLive of 1 chooses the video icon.
                ivLiveIcon.setImageResource(R.drawable.ic_match_live_shipin);
            } else if (item.getHasLive() == 0 && item.getLmtMode() != 0) {
                // When hasLive is 0 and lmtMode is non-zero, the animation icon is shown instead.
                ivLiveIcon.setImageResource(R.drawable.ic_match_live_donghua);
            } else {
                // Any other combination hides the icon again after it was made visible above.
                ivLiveIcon.setVisibility(View.GONE);
            }
            // A null or empty status description shows as blank text.
            tvTime.setText(!TextUtils.isEmpty(matchStatusDesc) ? matchStatusDesc : "");
        } else if (matchStatus == 3) {
            //已结束 显示完场 隐藏动画图标
            ivLiveIcon.setVisibility(View.GONE);
            // Status 3 shows the shared "complete" text and keeps the icon hidden.
            tvTime.setText(AppUtils.getString(R.string.info_match_complete));
        } else {
            //其他 隐藏图标 清空文字
            ivLiveIcon.setVisibility(View.GONE);
            // Other status codes blank the text, so a recycled view never shows an older match's
            // status.
            tvTime.setText("");
        }
        // Locals keep this item's ids for the listener, which is replaced on each bind.
        int matchId = item.getMatchId();
        int sportId = item.getSportId();
        helper.getView(R.id.ll_root_view_sp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigateToDetailUtil.navigateToLiveDetail(mContext, matchId, sportId);
            }
        });
    }

    /**
     * Null or "" becomes ""; any other value is returned unchanged.
     */
    private String isNotNull(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return str;
    }
}
