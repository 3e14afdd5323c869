/*
 * Shows the detail screen for a LOL match, opened by its ARouter path or by the static start
 * methods, which pass matchId and battleId as Intent extras. Its overrides give the
 * MatchDetailESportsActivity base the LOL match enum, a tab list, and the video and animation
 * switches, each gated by a MatchESportConfig flag. Unlike the KOG screen, it adds lineup and
 * player tabs. It also builds the odds and data tabs directly, not through RouterIntent.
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
import com.yb.ballworld.match.ui.fragment.MatchOddsESportsFragment;
import com.yb.ballworld.match.ui.fragment.dota.DotaDataESportsFragment;
import com.yb.ballworld.match.ui.fragment.dota.DotaOutsESportsFragment;
import com.yb.ballworld.match.ui.fragment.lol.LolPlayerESportsFragment;

@Route(path = "/E_MATCH/LOL_DETAIL_ACTIVITY")
public class LolDetailESportsActivity extends MatchDetailESportsActivity {
    public static void start(Context context, String matchId) {
        // Uses an empty string rather than null as battleId, so the extra is always set.
        start(context, matchId, "");
    }

    public static void start(Context context, String matchId, String battleId) {
        // A null context returns quietly without starting anything.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, LolDetailESportsActivity.class);
        intent.putExtra("matchId", matchId);
        intent.putExtra("battleId", battleId);
        context.startActivity(intent);
    }

    @Override
    protected MatchEnum getMatchEnum() {
        return MatchEnum.LOL;
    }

    @Override
    protected void setFragmentList() {
        // Each enabled branch below adds one title and one fragment together, so titleList and
        // fragmentList stay paired by index. The order of the checks is the order of the tabs.
        MatchInfo matchInfo = getMatchInfo();
        if (MatchESportConfig.isShowMatchLOLOuts()) {
            titleList.add("赛况");
            // The outs tab and the lineup tab further down both use DotaOutsESportsFragment. Only
            // the LOL_OUTS or LOL_BATTLE key tells them apart, and both get the same battle id.
            fragmentList.add(DotaOutsESportsFragment.newInstance(matchInfo, "LOL_OUTS", getBattleId()));
        }
        if (MatchESportConfig.isShowMatchLOLChat()) {
            titleList.add("聊天");
            // Both room id and live id are the match id. The inherited liveRoomParams travels as a
            // Serializable extra, and the cast is needed because ARouter's navigation returns
            // Object.
            fragmentList.add((Fragment) ARouter.getInstance()
                    .build("/E_LIVE/LIVE_CHAT_ROOM_FRAGMENT")
                    .withString("LIVE_CHAT_ROOM_ID", matchInfo.getMatchId())
                    .withString("LIVE_ID", matchInfo.getMatchId())
                    .withString("LIVE_CHAT_ROOM_TITLE", matchInfo.getLeagueName())
                    .withSerializable("params", liveRoomParams)
                    .navigation());
        }


        if (MatchESportConfig.isShowMatchLOLLive()) {
            titleList.add("直播");
            // Carries the same ids and title as the chat tab, plus an integer flag of 1 marking
            // the match as esport.
            fragmentList.add((Fragment) ARouter.getInstance()
                    .build("/SCORE/AnchorThisFragment")
                    .withString("LIVE_CHAT_ROOM_ID", matchInfo.getMatchId())
                    .withString("LIVE_ID", matchInfo.getMatchId())
                    .withString("LIVE_CHAT_ROOM_TITLE", matchInfo.getLeagueName())
                    .withInt("LIVE_MATCH_IS_ESPORT", 1)
                    .navigation());
        }

        if (MatchESportConfig.isShowMatchLOLZhengRong()) {
            titleList.add("阵容");
            fragmentList.add(DotaOutsESportsFragment.newInstance(matchInfo, "LOL_BATTLE", getBattleId()));
        }
        if (MatchESportConfig.isShowMatchLOLPlayer()) {
            titleList.add("选手");
            // Player, odds and data fragments are created straight from matchInfo; the data tab
            // reuses the Dota data fragment.
            fragmentList.add(LolPlayerESportsFragment.newInstance(matchInfo));
        }
        if (MatchESportConfig.isShowMatchLOLOdds()) {
            titleList.add("指数");
            fragmentList.add(MatchOddsESportsFragment.newInstance(matchInfo));
        }
        if (MatchESportConfig.isShowMatchLOLData()) {
            titleList.add("数据");
            fragmentList.add(DotaDataESportsFragment.newInstance(matchInfo));
        }
        if (MatchESportConfig.isShowMatchLOLLeague()) {
            titleList.add("联赛");
            // Only the league tab goes through RouterIntent here.
            fragmentList.add(RouterIntent.getLolLeagueFragment(matchInfo));
        }
    }

    @Override
    public boolean showVideo() {
        return MatchESportConfig.isShowMatchLOLVideo();
    }

    @Override
    public boolean showAnim() {
        return MatchESportConfig.isShowMatchLOLAima();
    }

    /**
     * Fixed sport type code for this screen: 7 here, against 9 in the KOG detail screen.
     */
    @Override
    public int getSportType() {
        return 7;
    }
}
