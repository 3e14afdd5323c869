/*
 * Binds match cards for the home feature strip, where cards sit side by side in a horizontal list.
 * Each bind sizes the card from the screen width cached at construction. It then fills league,
 * team logos, names and scores, colours the scores by who leads, and picks the status text and
 * live icon from the match status. Tapping a card opens the live detail page for that match
 * through NavigateToDetailUtil.
 */
package com.dq17.ballworld.information.ui.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.information.ui.home.bean.MatchData;
import com.dq17.ballworld.information.ui.home.utils.NavigateToDetailUtil;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.ScreenUtils;
import com.yb.ballworld.information.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * description : 首页-专题-adapter
 */

public class IndexSpecialAdapter extends BaseQuickAdapter<MatchData, BaseViewHolder> {

    SimpleDateFormat dataFormatter;
    int screenWidth;//控件宽度

    public IndexSpecialAdapter(List<MatchData> list) {
        super(R.layout.item_home_index_special, list);
        this.dataFormatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
        // The screen width is read once here and reused by every bind, so each card width is
        // worked out without a new screen query.
        screenWidth = ScreenUtils.getScreenWidth(AppContext.getAppContext());
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchData item, int pos) {
        //动态设置view 宽度  左12  右12  item间有间隔8
        View rootView = helper.getView(R.id.ll_root_view_sp);//父布局
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rootView.getLayoutParams();//layoutParams
        // Two cards fill the screen: 12dp left, 8dp gap and 12dp right make 32dp. For example,
        // with a 1080px screen at 3x density, 32dp is 96px, giving (1080 - 96) / 2 = 492px per
        // card.
        layoutParams.width = (screenWidth - DensityUtil.dp2px(32)) / 2;
        // Only the first card gets the 12dp outer margin; every later card uses 8dp as the gap to
        // the card before it.
        if (pos == 0) {
            layoutParams.leftMargin = DensityUtil.dp2px(12);
        } else {
            layoutParams.leftMargin = DensityUtil.dp2px(8);
        }
        rootView.setLayoutParams(layoutParams);

        TextView tvMatchName = helper.getView(R.id.tv_match_name_special);//联赛名称
        TextView tvTime = helper.getView(R.id.tv_time_index_special);//时间
        ImageView ivHostLogo = helper.getView(R.id.iv_host_name_index_hot);//主队logo
        TextView tvHostName = helper.getView(R.id.tv_title01_index_special);//主队名称
        TextView tvHostScore = helper.getView(R.id.tv_host_score_special);//主队比分
        ImageView ivGuestLogo = helper.getView(R.id.iv_gest_name_index_hot);//客队logo
        TextView tvGuestName = helper.getView(R.id.tv_gest_name_special);//客队名称
        TextView tvGuestScore = helper.getView(R.id.tv_gest_score_special);//客队比分
        ImageView ivLiveIcon = helper.getView(R.id.iv_icon_index_special);//动画直播提醒

        // Every status branch below sets both the icon visibility and the time text, so a recycled
        // holder never keeps values from an earlier match.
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
        tvHostName.setText(isNotNull(hostTeamName));
        ImgLoadUtil.loadWrapTeamLogo(mContext, guestTeamLogo, ivGuestLogo);
        tvGuestName.setText(isNotNull(guestTeamName));

        // The leading side's score is dark (1e1e1e) and the trailing side's is grey (999999); a
        // tie makes both dark. For example, 2:1 gives a dark host and a grey guest.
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

        // The score is an int, so the string is never empty and isNotNull returns it unchanged,
        // for example "0" for no goals.
        tvHostScore.setText(isNotNull(hostTeamScore + ""));
        tvGuestScore.setText(isNotNull(guestTeamScore + ""));

        //设置文字与动画
        if (matchStatus == 1) {
            //未开始  显示未开始 隐藏动画图标
            ivLiveIcon.setVisibility(View.GONE);
            tvTime.setText("未开始");
        } else if (matchStatus == 2) {
            //进行中  显示状态描述 显示直播图标
            ivLiveIcon.setVisibility(View.VISIBLE);
            // When hasLive is 0 and lmtMode is 0, the icon is hidden.
            if (1 == item.getHasLive()) {
                // A hasLive of 1 shows the video icon, whatever lmtMode holds.
                ivLiveIcon.setImageResource(R.drawable.ic_match_live_shipin);
            } else if (item.getHasLive() == 0 && item.getLmtMode() != 0) {
                // With no live video, a non-zero lmtMode shows the animation icon.
                ivLiveIcon.setImageResource(R.drawable.ic_match_live_donghua);
            } else {
                // This overrides the VISIBLE set just above when neither icon applies, for example
                // when hasLive is 2.
                ivLiveIcon.setVisibility(View.GONE);
            }
            // An in-progress match shows the description sent with the item, or nothing when it is
            // null or empty.
            tvTime.setText(!TextUtils.isEmpty(matchStatusDesc) ? matchStatusDesc : "");
        } else if (matchStatus == 3) {
            //已结束 显示完场 隐藏动画图标
            ivLiveIcon.setVisibility(View.GONE);
            // A finished match shows the shared "complete" string resource.
            tvTime.setText(AppUtils.getString(R.string.info_match_complete));
        } else {
            //其他 隐藏图标 清空文字
            ivLiveIcon.setVisibility(View.GONE);
            // Unknown status codes clear the text so no stale value stays on a recycled view.
            tvTime.setText("");
        }
        // The ids are copied into locals so the click listener sees this item's values. A fresh
        // listener is set on each bind and replaces the one from the holder's earlier item.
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
     * Maps null or "" to "" and returns any other string as it is.
     */
    private String isNotNull(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return str;
    }


}
