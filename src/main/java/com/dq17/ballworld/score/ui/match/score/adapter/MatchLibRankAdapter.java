/*
 * Builds a football ranking list from four item types: a player header, a country header, body
 * rows and a footer. Headers rebuild a row of TextOrderView column titles on every bind; only
 * player headers with a source other than 1 get sort state and the funClick callback. Body rows
 * show logo, rank, three values and alternating backgrounds, and open team detail on click.
 * Footers show either a market-value note on page 1 or an HTML hint built from getRankingName()
 * that opens the full ranking screen.
 */
package com.dq17.ballworld.score.ui.match.score.adapter;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.score.ui.detail.widget.TextOrderView;
import com.dq17.ballworld.score.ui.match.score.activity.MatchLibDetailRankActivity;
import com.yb.ballworld.baselib.api.data.MatchLibRankDataModel;
import com.yb.ballworld.common.utils.DisplayUtil;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.score.R;

import java.util.List;

import kotlin.jvm.functions.Function2;

public class MatchLibRankAdapter extends BaseMultiItemQuickAdapter<MatchLibRankDataModel, BaseViewHolder> {

    /**
     * This constructor leaves funClick null, so header cells get a null callback.
     */
    public MatchLibRankAdapter(List<MatchLibRankDataModel> data, int source) {
        super(data);
        addItemType(1, R.layout.score_fragment_match_lib_rank_header_player);
        addItemType(2, R.layout.score_fragment_match_lib_rank_header_coutry);
        addItemType(3, R.layout.score_fragment_match_lib_rank_body);
        addItemType(4, R.layout.score_fragment_match_lib_rank_footer);
        this.source = source;
    }

    /**
     * Set from outside and read only by the footer text; starts empty, not null.
     */
    private String rankingName = "";

    public void setRankingName(String rankingName) {
        this.rankingName = rankingName;
    }

    public String getRankingName() {
        // Example: "世界排名" is returned as is because it already contains "排名", while "英超" becomes
        // "英超的排名"; an empty name gives "的排名".
        if (!TextUtils.isEmpty(rankingName) && rankingName.contains("排名")) {
            return rankingName;
        }
        return rankingName + "的排名";
    }

    /**
     * 1 turns off the sortable header state; any other value keeps it for player headers.
     */
    int source;
    /**
     * Passed to every sortable header cell; this adapter never calls it itself.
     */
    Function2<Integer, Integer, Integer> funClick;

    public MatchLibRankAdapter(List<MatchLibRankDataModel> data, int source, Function2<Integer, Integer, Integer> funClick) {
        super(data);
        addItemType(1, R.layout.score_fragment_match_lib_rank_header_player);
        addItemType(2, R.layout.score_fragment_match_lib_rank_header_coutry);
        addItemType(3, R.layout.score_fragment_match_lib_rank_body);
        addItemType(4, R.layout.score_fragment_match_lib_rank_footer);
        this.source = source;
        this.funClick = funClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchLibRankDataModel item, int position) {
        // Body row: logo, name, rank index and the three value columns.
        if (item.getItemType() == 3) {
            ImgLoadUtil.loadOrigin(mContext, item.getLogo(), ((ImageView) helper.itemView.findViewById(R.id.iv_logo)));
            ((TextView) helper.itemView.findViewById(R.id.tv_name)).setText(item.getName());
            ((TextView) helper.itemView.findViewById(R.id.tv_index)).setText(item.getIndex() + "");

            ((TextView) helper.itemView.findViewById(R.id.tv_value1)).setText(item.getValue1());
            ((TextView) helper.itemView.findViewById(R.id.tv_value2)).setText(item.getValue2());
            ((TextView) helper.itemView.findViewById(R.id.tv_value3)).setText(item.getValue3());
            // getValue3Color() holds a colour resource id; without one the third value falls back
            // to the grey 666666 resource.
            if (item.getValue3Color() != null) {
                ((TextView) helper.itemView.findViewById(R.id.tv_value3)).setTextColor(mContext.getResources().getColor(item.getValue3Color()));
            } else {
                ((TextView) helper.itemView.findViewById(R.id.tv_value3)).setTextColor(mContext.getResources().getColor(R.color.color_666666));
            }
            ((LinearLayout) helper.itemView.findViewById(R.id.tv_value3).getParent()).setBackgroundColor(
                    Color.parseColor(position % 2 == 1 ? "#ffffff" : "#fbfbfb"));
            helper.getView(R.id.ll_body).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sport and team ids come straight from the item, unlike the basketball
                    // adapter's fixed sport id.
                    ARouter.getInstance()
                            .build("/SCORE/MatchLibDetailTeamActivity")
                            .withSerializable("sportId", item.getSportId())
                            .withSerializable("teamId", item.getTeamId())
                            .navigation(mContext);
                }
            });
        }
        if (item.getItemType() == 4) {
            // Page index 1 is the market-value list: the remark explains the currency units and
            // the detail link is hidden but keeps its space (INVISIBLE).
            if (item.getPageIndex() == 1) {
                ((TextView) helper.itemView.findViewById(R.id.tv_remark)).setText("身价单位为欧元，M=百万欧元、B=十亿欧元");
                ((TextView) helper.itemView.findViewById(R.id.tv_detail)).setVisibility(View.INVISIBLE);
            } else {
                // Example: ranking name "英超" gives "#为球队在英超的排名，点击查看" in grey, followed by a green
                // "完整排名".
                String extra = "#为球队在" + getRankingName() + "，点击查看";
                String result = "<font color=\"#959db0\">" + extra + "</font><font color=\"#73c966\">完整排名</font>";
                ((TextView) helper.itemView.findViewById(R.id.tv_remark)).setText(Html.fromHtml(result));
                ((TextView) helper.itemView.findViewById(R.id.tv_detail)).setVisibility(View.VISIBLE);
                ((TextView) helper.itemView.findViewById(R.id.tv_detail)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isCountry 1 opens the country ranking, and any other value opens the
                        // club ranking.
                        int type = item.getIsCountry() == 1 ? MatchLibDetailRankActivity.RankType.FootballCountry : MatchLibDetailRankActivity.RankType.FootballClub;
                        ARouter.getInstance()
                                .build("/SCORE/MatchLibDetailRankActivity")
                                .withInt("type", type)
                                .navigation(mContext);
                    }
                });
            }

        }




        // Stays null for body and footer rows; the check below keeps those types out of the loop
        // that reads it.
        String items[] = null;
        if (item.getItemType() == 2) {
            items = new String[]{"积分", "上期积分", "排名变动"};
        }
        if (item.getItemType() == 1) {
            items = new String[]{"球员数", "总身价", "平均身价"};
        }
        if (item.getItemType() == 1 || item.getItemType() == 2) {
            LinearLayout layout_contant = (LinearLayout) helper.getView(R.id.ll_contains);
            // Header views are recycled, so old title cells are cleared before new ones are added.
            layout_contant.removeAllViews();
            int screenWidth = DisplayUtil.getScreenWidth(mContext);
            for (int i = 0; i < items.length; i++) {
                TextOrderView view = new TextOrderView(mContext);

                // Each cell gets 83/375 of the screen width in integer math; for example, a 1080
                // px screen gives 83*1080/375 = 239 px.
                view.setWidth(83 * screenWidth / 375);
                view.setIndex(i);
                view.setText(items[i]);
                // Only player headers with a source other than 1 are sortable: the column at
                // getStatausIndex() takes getStatausValue() and the others take 1. Country headers
                // and source 1 get state 0 and no callback.
                if (source != 1 && item.getItemType() != 2) {
                    if (item.getStatausIndex() == i) {
                        view.setStatue(item.getStatausValue());
                    } else {
                        view.setStatue(1);
                    }
                    view.setFunClick(funClick);
                } else {
                    view.setStatue(0);
                }

                // Called after index, text, width and state are set, since those feed its setup.
                view.init();
                layout_contant.addView(view);
            }
        }
    }
}
