/*
 * Renders a player's match history as an expandable tree with three node kinds: a date and
 * tournament title node, a match node with teams and score, and per-game battle nodes under each
 * match. getItemType sends each node to one of three providers by view type 0, 1 or 2. Tapping a
 * match row expands or collapses its children through the node adapter. The child provider picks a
 * CS or a MOBA container from the battle's matchType and wires clicks to the matching detail
 * screen.
 */
package com.yb.ballworld.match.ui.adapter;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapternew.base.BaseNodeAdapter;
import com.chad.library.adapternew.base.entity.node.BaseNode;
import com.chad.library.adapternew.base.provider.BaseNodeProvider;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;
import com.yb.ballworld.base.utils.TextTinter;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.utils.DefaultV;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.TimeUtil;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.model.PlayerDetailMatchBattleInfo;
import com.yb.ballworld.match.model.PlayerDetailMatchRecord;
import com.yb.ballworld.match.ui.activity.CsDetailESportsActivity;
import com.yb.ballworld.match.ui.adapter.dota.DotaEquipmentRcvAdapter;
import com.yb.ballworld.match.widget.HistoryPercentLayout;
import com.yb.ballworld.match.widget.PercentThreeColorLayout;

import java.util.List;

public class PlayerMatchRecordAdapter extends BaseNodeAdapter {

    /**
     * Record nodes carry their own itemType, which must be 0 or 1 to reach the title or content
     * provider. Every PlayerDetailMatchBattleInfo becomes type 2, and any other node yields -1,
     * which no provider handles.
     */
    @Override
    protected int getItemType(@NonNull List<? extends BaseNode> data, int position) {
        BaseNode baseNode = data.get(position);
        if (baseNode instanceof PlayerDetailMatchRecord) {
            return ((PlayerDetailMatchRecord) baseNode).itemType;
        } else if (baseNode instanceof PlayerDetailMatchBattleInfo) {
            return 2;
        }
        return -1;
    }

    public PlayerMatchRecordAdapter() {
        // The view type each provider returns must match the values that getItemType produces, or
        // nodes will not find their provider.
        addFullSpanNodeProvider(new TittleProvider());
        addFullSpanNodeProvider(new ContentProvider());
        addFullSpanNodeProvider(new ChildProvider());
    }

    static class TittleProvider extends BaseNodeProvider {
        @Override
        public int getItemViewType() {
            return 0;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_compete_team_match_title;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, BaseNode data) {
            PlayerDetailMatchRecord item = (PlayerDetailMatchRecord) data;
            // matchTime is parsed to a timestamp and reformatted, so the title shows only month
            // and day, such as "03-15".
            String strTime = TimeUtil.timestampToStr(TimeUtil.strToTimestamp(item.matchTime), "MM-dd");
            helper.setText(R.id.tv_time_title, strTime);
            helper.setText(R.id.tv_match_name, item.tournamentName);
        }

    }

    static class ContentProvider extends BaseNodeProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_compete_team_match_content;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, BaseNode data) {
            PlayerDetailMatchRecord item = (PlayerDetailMatchRecord) data;
            // The same matchTime is shown here only as hour and minute; the title row above
            // carries the date.
            String strTime = TimeUtil.timestampToStr(TimeUtil.strToTimestamp(item.matchTime), "HH:mm");
            helper.setText(R.id.tv_time_title, strTime);
            helper.setText(R.id.tv_home_team_name, item.homeTeamName);
            ImgLoadUtil.loadOriginTeamLogo(getContext(), item.hostLogo, (ImageView) helper.getView(R.id.iv_home_logo));
            ImgLoadUtil.loadOriginTeamLogo(getContext(), item.awayLogo, (ImageView) helper.getView(R.id.iv_away_logo));
            helper.setText(R.id.tv_away_team_name, item.awayTeamName);
            helper.setText(R.id.tv_score, getText(DefaultV.string0(item.hostScore), DefaultV.string0(item.awayScore)));
            helper.setVisible(R.id.iv_expand, true);
            // The arrow follows the node's current expanded state, so it flips on the rebind after
            // each expandOrCollapse.
            helper.setImageResource(R.id.iv_expand, item.isExpanded() ? R.drawable.icon_close_drop_down : R.drawable.icon_open_drop_down);

        }

        @Override
        public void onClick(@NonNull BaseViewHolder helper, @NonNull View view, BaseNode data, int position) {
            // Expands or collapses this match's child battle nodes; the adapter then rebinds the
            // row, which refreshes the arrow.
            getAdapter().expandOrCollapse(position);
        }

        /**
         * Builds "home - away" text, where w is true only when the home score is strictly lower.
         * For "1","2", "1 - " gets 0XFF999999 and "2" gets 0XFFF24947. For "2","1" or a tie of
         * "1","1", the home part gets 0XFFF24947 and " - away" gets 0XFF999999. The separator
         * always goes with the side that does not get 0XFFF24947.
         */
        private SpannableStringBuilder getText(String home, String away) {
            boolean w = StringParser.toInt(home) < StringParser.toInt(away);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(TextTinter.tint(w ? home + " - " : home, w ? 0XFF999999 : 0XFFF24947));
            builder.append(TextTinter.tint(w ? away : " - " + away, w ? 0XFFF24947 : 0XFF999999));
            return builder;
        }

    }

    static class ChildProvider extends BaseNodeProvider {

        @Override
        public int getItemViewType() {
            return 2;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_player_match_record_moba_extend;
            //moba cs go
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, BaseNode data) {
            PlayerDetailMatchBattleInfo item = (PlayerDetailMatchBattleInfo) data;
            // Both containers are hidden first because a recycled view may still show the other
            // layout. Only the branch taken below shows its own container.
            helper.setGone(R.id.cl_moba, true);
            helper.setGone(R.id.cl_csgo, true);
            // CS battles use the CS container; every other matchType, DOTA included, falls through
            // to the MOBA container.
            if (item.matchType == MatchEnum.CS.code) {
                // The listener is set again on every bind, so it always uses the currently bound
                // matchId and battleId.
                helper.getView(R.id.cl_csgo).setOnClickListener(v -> CsDetailESportsActivity.start(getContext(), item.matchId, item.battleId));
                helper.setGone(R.id.cl_csgo, false);
                helper.setBackgroundResource(R.id.tv_cs_match_result, item.win ? R.drawable.drawable_color_f6b32d_10 : R.drawable.drawable_color_bbbbbb_10);
                helper.setText(R.id.tv_cs_match_result, item.win ? "胜利" : "失败");
                helper.setText(R.id.tv_cs_match_num, getGameRound(item.battleId));
                helper.setText(R.id.tv_kd, "K/D " + DefaultV.string00(item.kd));
                helper.setText(R.id.tv_avg, "AVG-" + DefaultV.string00(item.avg));
                helper.setText(R.id.tv_kd_desc, DefaultV.string00(item.kpr) + "/" + DefaultV.string00(item.dpr));
                helper.setText(R.id.tv_rating, DefaultV.string00(item.rating));
                helper.setText(R.id.tv_adr, DefaultV.string00(item.adr));

                // The bar compares kills per round on the left with deaths per round on the right,
                // using fixed colors for each side.
                HistoryPercentLayout percentKd = helper.getView(R.id.percent_kd);
                percentKd.setShowAll(true);
                percentKd.setLeftValue(DefaultV.string00(item.kpr));
                percentKd.setRightValue(DefaultV.string00(item.dpr));
                percentKd.setColor(0XFFF6B32D, 0XFFF6B32D, 0XFF477ED8, 0XFF477ED8);

            } else {
                // Non-CS battles open the shared e-sport match detail route with the battle's
                // matchType, matchId and battleId.
                helper.getView(R.id.cl_moba).setOnClickListener(v -> RouterIntent.startESportMatchDetailActivity(getContext(), item.matchType, item.matchId, item.battleId, false));
                helper.setGone(R.id.cl_moba, false);
                helper.setBackgroundResource(R.id.tv_match_result, item.win ? R.drawable.drawable_color_f6b32d_10 : R.drawable.drawable_color_bbbbbb_10);
                helper.setText(R.id.tv_match_result, item.win ? "胜利" : "失败");
                helper.setText(R.id.tv_match_num, getGameRound(item.battleId));
                helper.setText(R.id.tv_hero_name, item.heroName);
                helper.setText(R.id.tv_kda, "KDA " + DefaultV.string00(item.kda));
                helper.setText(R.id.tv_kda_desc, DefaultV.string00(item.statKill) + "/" + DefaultV.string00(item.statDeath) + "/" + DefaultV.string00(item.statAssists));

                //DOTA
                helper.setGone(R.id.iv_hero_logo, item.matchType == MatchEnum.DOTA.code);
                // DOTA and the other MOBA titles use different hero views. For DOTA, the plain
                // hero logo, level and both summoner spell icons are hidden and the DOTA logo and
                // level are shown; otherwise it is the reverse. Each branch below fills only the
                // views it left visible.
                helper.setGone(R.id.tv_hero_level, item.matchType == MatchEnum.DOTA.code);
                helper.setGone(R.id.iv_summoner0, item.matchType == MatchEnum.DOTA.code);
                helper.setGone(R.id.iv_summoner1, item.matchType == MatchEnum.DOTA.code);
                helper.setGone(R.id.iv_dota_hero_logo, item.matchType != MatchEnum.DOTA.code);
                helper.setGone(R.id.tv_dota_level, item.matchType != MatchEnum.DOTA.code);
                if (item.matchType == MatchEnum.DOTA.code) {
                    ImgLoadUtil.loadOriginHero(getContext(), item.heroImg, (ImageView) helper.getView(R.id.iv_dota_hero_logo));
                    helper.setText(R.id.tv_dota_level, DefaultV.string00(item.statLevel));
                } else {
                    ImgLoadUtil.loadOriginHero(getContext(), item.heroImg, (ImageView) helper.getView(R.id.iv_hero_logo));
                    ImgLoadUtil.loadOriginSkill(getContext(), item.summonerSpellsOneImg, (ImageView) helper.getView(R.id.iv_summoner0));
                    ImgLoadUtil.loadOriginSkill(getContext(), item.summonerSpellsTwoImg, (ImageView) helper.getView(R.id.iv_summoner1));
                    helper.setText(R.id.tv_hero_level, DefaultV.string00(item.statLevel));
                }
                ((PercentThreeColorLayout) helper.getView(R.id.percent_kda)).settValue(item.statKill, item.statDeath, item.statAssists);

                //RCV 装备列表
                if (item.equipmentImgList != null && !item.equipmentImgList.isEmpty()) {
                    // The equipment grid is rebuilt on each bind with 3 columns and the list size
                    // as the count. The last size argument is dp_20 for DOTA and dp_16 otherwise.
                    // With no equipment, the adapter is set to null so a recycled row does not
                    // keep a previous battle's items.
                    RecyclerView platformRcv = helper.getView(R.id.rcv_equipment);
                    platformRcv.setLayoutManager(new GridLayoutManager(getContext(), 3));
                    DotaEquipmentRcvAdapter dotaRcvAdapter = new DotaEquipmentRcvAdapter(getContext(),
                            item.equipmentImgList,
                            item.equipmentImgList.size(),
                            getContext().getResources().getDimensionPixelOffset(R.dimen.dp_16),
                            item.matchType == MatchEnum.DOTA.code ? getContext().getResources().getDimensionPixelOffset(R.dimen.dp_20) : getContext().getResources().getDimensionPixelOffset(R.dimen.dp_16));
                    platformRcv.setAdapter(dotaRcvAdapter);
                } else {
                    ((RecyclerView) helper.getView(R.id.rcv_equipment)).setAdapter(null);
                }
            }
        }

        @Override
        public void onClick(@NonNull BaseViewHolder helper, @NonNull View view, BaseNode data, int position) {
            // Taps on battle rows are handled by the container listeners set in convert; this
            // override only calls the base behavior.
            super.onClick(helper, view, data, position);

        }

        private final char[] cnArr = {'一', '二', '三', '四', '五', '六', '七', '八', '九'};

        /**
         * The game number is the last character of battleId, e.g. "...3" gives "第三局". Only digits
         * 1 to 9 map into cnArr; 0 or a non-digit gives an empty string.
         */
        private String getGameRound(String battleId) {
            // Only the final character is read, so a battleId ending in "12" gives round 2.
            int gameRound = StringParser.toInt(battleId.substring(battleId.length() - 1));
            if (gameRound < 1 || gameRound > cnArr.length) {
                return "";
            }
            return "第" + cnArr[gameRound - 1] + "局";
        }

    }
}
