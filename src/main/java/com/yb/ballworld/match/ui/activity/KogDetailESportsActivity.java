/*
 * Shows the detail screen for a KOG match and is registered with ARouter under its route path. The
 * static start methods put matchId and battleId extras on an Intent. The overrides give the
 * MatchDetailESportsActivity base the KOG match enum, the tab list, and the video and animation
 * switches, each decided by a MatchESportConfig flag when it is read.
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
import com.yb.ballworld.match.ui.fragment.dota.DotaOutsESportsFragment;

@Route(path = "/E_MATCH/KOG_DETAIL_ACTIVITY")
public class KogDetailESportsActivity extends MatchDetailESportsActivity {
    public static void start(Context context, String matchId) {
        // Passes an empty string rather than null as battleId, so the extra is always present on
        // the Intent.
        start(context, matchId, "");
    }

    public static void start(Context context, String matchId, String battleId) {
        // A null context makes the call a silent no-op instead of failing when the Intent is
        // built.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, KogDetailESportsActivity.class);
        intent.putExtra("matchId", matchId);
        intent.putExtra("battleId", battleId);
        context.startActivity(intent);
    }

    @Override
    protected MatchEnum getMatchEnum() {
        return MatchEnum.KOG;
    }

    @Override
    protected void setFragmentList() {
        // Tabs appear in the order of the checks below. Each enabled branch adds one title and one
        // fragment together, which keeps the inherited titleList and fragmentList aligned by
        // index; a disabled flag drops both.
        MatchInfo matchInfo = getMatchInfo();
        if (MatchESportConfig.isShowMatchKOGOuts()) {
            titleList.add("赛况");
            // The outs tab reuses the Dota outs fragment, set apart by the KOG_OUTS key and given
            // the battle id from the launching Intent.
            fragmentList.add(DotaOutsESportsFragment.newInstance(matchInfo, "KOG_OUTS", getBattleId()));
        }
        if (MatchESportConfig.isShowMatchKOGChat()) {
            titleList.add("聊天");
            // The chat room id and the live id are both the match id, and the league name becomes
            // the room title. The cast is needed because ARouter's navigation returns Object.
            fragmentList.add((Fragment) ARouter.getInstance()
                    .build("/E_LIVE/LIVE_CHAT_ROOM_FRAGMENT")
                    .withString("LIVE_CHAT_ROOM_ID", matchInfo.getMatchId())
                    .withString("LIVE_ID", matchInfo.getMatchId())
                    .withString("LIVE_CHAT_ROOM_TITLE", matchInfo.getLeagueName())
                    .withSerializable("params", liveRoomParams)
                    .navigation());
        }
        if (MatchESportConfig.isShowMatchKOGLive()) {
            titleList.add("直播");
            // Same ids and title as the chat tab, plus the integer flag 1 marking the live list as
            // esport.
            fragmentList.add((Fragment) ARouter.getInstance()
                    .build("/SCORE/AnchorThisFragment")
                    .withString("LIVE_CHAT_ROOM_ID", matchInfo.getMatchId())
                    .withString("LIVE_ID", matchInfo.getMatchId())
                    .withString("LIVE_CHAT_ROOM_TITLE", matchInfo.getLeagueName())
                    .withInt("LIVE_MATCH_IS_ESPORT", 1)
                    .navigation());
        }
        if (MatchESportConfig.isShowMatchKOGOdds()) {
            titleList.add("指数");
            // Odds, data and league fragments come from RouterIntent factories fed the same
            // matchInfo.
            fragmentList.add(RouterIntent.getMatchOddsFragment(matchInfo));
        }
        if (MatchESportConfig.isShowMatchKOGData()) {
            titleList.add("数据");
            fragmentList.add(RouterIntent.getKogDataFragment(matchInfo));
        }
        if (MatchESportConfig.isShowMatchKOGLeague()) {
            titleList.add("联赛");
            fragmentList.add(RouterIntent.getKogLeagueFragment(matchInfo));         }
    }


    @Override
    public boolean showVideo() {
        return MatchESportConfig.isShowMatchKOGVideo();
    }

    @Override
    public boolean showAnim() {
        return MatchESportConfig.isShowMatchKOGAima();
    }

    /**
     * Fixed sport type code for this screen: 9 here, against 7 in the LOL detail screen.
     */
    @Override
    public int getSportType() {
        return 9;
    }
}
