/*
 * Defines the DOTA match detail screen on top of MatchDetailESportsActivity, supplying the game
 * enum, sport type 6, the video and animation switches, and the tab pages. start opens it with
 * matchId and battleId extras. setFragmentList rebuilds the inherited fragment list and appends
 * titles in a fixed, config-gated order. The outs fragment class backs two tabs, and a mode key
 * tells them apart.
 */
package com.yb.ballworld.match.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.common.data.bean.MatchInfo;
import com.yb.ballworld.config.match.MatchESportConfig;
import com.yb.ballworld.match.ui.fragment.dota.DotaDataESportsFragment;
import com.yb.ballworld.match.ui.fragment.dota.DotaOutsESportsFragment;
import com.yb.ballworld.match.ui.fragment.dota.DotaPlayerESportsFragment;

@Route(path = "/E_MATCH/DOTA_DETAIL_ACTIVITY")
public class DotaDetailESportsActivity extends MatchDetailESportsActivity {
    /**
     * Convenience overload with an empty battle id.
     */
    public static void start(Context context, String matchId) {
        start(context, matchId, "");
    }

    public static void start(Context context, String matchId, String battleId) {
        // A null context is ignored silently.
        if (context == null) return;
        Intent intent = new Intent(context, DotaDetailESportsActivity.class);
        intent.putExtra("matchId", matchId);
        intent.putExtra("battleId", battleId);
        context.startActivity(intent);
    }

    @Override
    protected MatchEnum getMatchEnum() {
        return MatchEnum.DOTA;
    }

    @Override
    protected void setFragmentList() {
        MatchInfo matchInfo = getMatchInfo();
        // fragmentList is emptied before it is rebuilt, while titleList is appended to as it
        // stands.
        fragmentList.clear();
        if (MatchESportConfig.isShowMatchDOTAOuts()) {
            titleList.add("赛况");
            // The "DOTA_OUTS" key selects the match-situation view, and the battle id selects the
            // battle to open.
            fragmentList.add(DotaOutsESportsFragment.newInstance(matchInfo, "DOTA_OUTS", getBattleId()));
        }
        if (MatchESportConfig.isShowMatchDOTAChat()) {
            titleList.add("聊天");
            // Chat page via ARouter: the match id is used as both room and live id, the league
            // name as title, and the inherited liveRoomParams are passed as "params".
            fragmentList.add((Fragment) ARouter.getInstance().build("/E_LIVE/LIVE_CHAT_ROOM_FRAGMENT")
                    .withString("LIVE_CHAT_ROOM_ID", matchInfo.getMatchId())
                    .withString("LIVE_ID", matchInfo.getMatchId())
                    .withString("LIVE_CHAT_ROOM_TITLE", matchInfo.getLeagueName())
                    .withSerializable("params", liveRoomParams).navigation());
        }
        if (MatchESportConfig.isShowMatchDOTALive()) {
            titleList.add("直播");
            // Anchor live page with the same ids and LIVE_MATCH_IS_ESPORT set to 1.
            fragmentList.add((Fragment) ARouter.getInstance().build("/SCORE/AnchorThisFragment")
                    .withString("LIVE_CHAT_ROOM_ID", matchInfo.getMatchId())
                    .withString("LIVE_ID", matchInfo.getMatchId())
                    .withString("LIVE_CHAT_ROOM_TITLE", matchInfo.getLeagueName())
                    .withInt("LIVE_MATCH_IS_ESPORT", 1).navigation());
        }
        if (MatchESportConfig.isShowMatchDOTAZhengRong()) {
            titleList.add("阵容");
            // The lineup tab is the same outs fragment class in "DOTA_BATTLE" mode, again given
            // the battle id.
            fragmentList.add(DotaOutsESportsFragment.newInstance(matchInfo, "DOTA_BATTLE", getBattleId()));
        }
        if (MatchESportConfig.isShowMatchDOTAPlayer()) {
            titleList.add("选手");
            fragmentList.add(DotaPlayerESportsFragment.newInstance(matchInfo));
        }
        if (MatchESportConfig.isShowMatchDOTAOdds()) {
            titleList.add("指数");
            // The odds and league pages are obtained through RouterIntent helpers.
            fragmentList.add(RouterIntent.getMatchOddsFragment(matchInfo));
        }
        if (MatchESportConfig.isShowMatchDOTAData()) {
            titleList.add("数据");
            fragmentList.add(DotaDataESportsFragment.newInstance(matchInfo));
        }
        if (MatchESportConfig.isShowMatchDOTALeague()) {
            titleList.add("联赛");
            fragmentList.add(RouterIntent.getDotaLeagueFragment(matchInfo));
        }
    }

    @Override
    public boolean showVideo() {
        return MatchESportConfig.isShowMatchDOTAVideo();
    }

    @Override
    public boolean showAnim() {
        return MatchESportConfig.isShowMatchDOTAAima();
    }

    @Override
    public int getSportType() {
        // Fixed sport type code for DOTA; the CS screen reports 8.
        return 6;
    }


}
