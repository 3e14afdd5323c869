/*
 * Defines the CS match detail screen on top of MatchDetailESportsActivity, supplying the game
 * enum, sport type 8, the video and animation switches, and the tab pages. start opens it with an
 * explicit intent carrying matchId and battleId extras. setFragmentList appends title and fragment
 * pairs to the inherited titleList and fragmentList in a fixed order, and a config flag gates each
 * pair. Every page is built from the single MatchInfo returned by getMatchInfo.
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
import com.yb.ballworld.match.ui.fragment.cs.CsLogESportsFragment;
import com.yb.ballworld.match.ui.fragment.cs.CsMapESportsFragment;
import com.yb.ballworld.match.ui.fragment.cs.CsPlayerESportsFragment;
import com.yb.ballworld.match.ui.fragment.dota.DotaDataESportsFragment;
import com.yb.ballworld.match.ui.fragment.dota.DotaOutsESportsFragment;

@Route(path = "/E_MATCH/CS_DETAIL_ACTIVITY")
public class CsDetailESportsActivity extends MatchDetailESportsActivity {

    /**
     * Convenience overload that passes an empty battle id.
     */
    public static void start(Context context, String matchId) {
        start(context, matchId, "");
    }

    public static void start(Context context, String matchId, String battleId) {
        // With a null context this returns without starting anything.
        if (context == null) return;
        Intent intent = new Intent(context, CsDetailESportsActivity.class);
        intent.putExtra("matchId", matchId);
        intent.putExtra("battleId", battleId);
        context.startActivity(intent);
    }

    @Override
    protected MatchEnum getMatchEnum() {
        return MatchEnum.CS;
    }

    @Override
    protected void setFragmentList() {
        MatchInfo matchInfo = getMatchInfo();
        // A title and its fragment are always added together so tab labels stay aligned with
        // pages.
        if (MatchESportConfig.isShowMatchCSGOOuts()) {
            titleList.add("赛况");
            // Reuses the DOTA outs fragment; the "CS_OUTS" key and the battle id tell it which
            // data to show and which battle to open on.
            fragmentList.add(DotaOutsESportsFragment.newInstance(matchInfo, "CS_OUTS", getBattleId()));
        }
        if (MatchESportConfig.isShowMatchCSGOChat()) {
            titleList.add("聊天");
            // The chat page is resolved by ARouter path and cast from the Object that navigation()
            // returns. The match id serves as both room id and live id, the league name as title,
            // and the inherited liveRoomParams travel as "params".
            fragmentList.add((Fragment) ARouter.getInstance().build("/E_LIVE/LIVE_CHAT_ROOM_FRAGMENT")
                    .withString("LIVE_CHAT_ROOM_ID", matchInfo.getMatchId())
                    .withString("LIVE_ID", matchInfo.getMatchId())
                    .withString("LIVE_CHAT_ROOM_TITLE", matchInfo.getLeagueName())
                    .withSerializable("params", liveRoomParams).navigation());
        }
        if (MatchESportConfig.isShowMatchCSGOLive()) {
            titleList.add("直播");
            // The anchor live page gets the same ids plus LIVE_MATCH_IS_ESPORT set to 1.
            fragmentList.add((Fragment) ARouter.getInstance().build("/SCORE/AnchorThisFragment")
                    .withString("LIVE_CHAT_ROOM_ID", matchInfo.getMatchId())
                    .withString("LIVE_ID", matchInfo.getMatchId())
                    .withString("LIVE_CHAT_ROOM_TITLE", matchInfo.getLeagueName())
                    .withInt("LIVE_MATCH_IS_ESPORT", 1).navigation());
        }
        if (MatchESportConfig.isShowMatchCSGOLog()) {
            titleList.add("日志");
            fragmentList.add(CsLogESportsFragment.newInstance(matchInfo));
        }
        if (MatchESportConfig.isShowMatchCSGOMaps()) {
            titleList.add("地图");
            fragmentList.add(CsMapESportsFragment.newInstance(matchInfo));
        }
        if (MatchESportConfig.isShowMatchCSGOPlayer()) {
            titleList.add("选手");
            fragmentList.add(CsPlayerESportsFragment.newInstance(matchInfo));
        }
        if (MatchESportConfig.isShowMatchCSGOOdds()) {
            titleList.add("指数");
            // The odds and league pages come from RouterIntent helpers rather than direct
            // constructors.
            fragmentList.add(RouterIntent.getMatchOddsFragment(matchInfo));
        }
        if (MatchESportConfig.isShowMatchCSGOData()) {
            titleList.add("数据");
            // The data tab reuses the DOTA data fragment with the same MatchInfo.
            fragmentList.add(DotaDataESportsFragment.newInstance(matchInfo));
        }
        if (MatchESportConfig.isShowMatchCSGOLeague()) {
            titleList.add("联赛");
            fragmentList.add(RouterIntent.getCsgoLeagueFragment(matchInfo));
        }
    }

    @Override
    public boolean showVideo() {
        return MatchESportConfig.isShowMatchCSGOVideo();
    }

    @Override
    public boolean showAnim() {
        return MatchESportConfig.isShowMatchCSGOAima();
    }

    @Override
    public int getSportType() {
        // Fixed sport type code for this screen; the DOTA screen reports 6.
        return 8;
    }
}
