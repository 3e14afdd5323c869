/*
 * Renders a mixed list of team-info rows, section titles, honor rows and transfer rows, branching
 * on the bean's titleType, whose values 0 to 4 mirror the view types registered in the
 * constructor. Types 1 and 3 are section headers; 0, 2 and 4 are content rows. The transfer header
 * stores its direction in the type field, and type-4 rows bound later read it to pick a team name
 * and date, so the header must be bound before its rows for the direction to apply. Two helpers
 * trim the date strings for display.
 */
package com.yb.ballworld.match.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapternew.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.model.CompetetionTeamInfoBean;

public class CompetetionTeamInfoAdapter extends BaseMultiItemQuickAdapter<CompetetionTeamInfoBean,BaseViewHolder> {

    public CompetetionTeamInfoAdapter() {
        super(null);
        // Taps on the more link and the two transfer tabs go to the child-click listener, not the
        // item click listener.
        addChildClickViewIds(R.id.tv_inspect_more,R.id.tv_transfer_in,R.id.tv_transfer_out);
        // Types 0 and 2 share one content layout and types 1 and 3 share the title layout, so each
        // pair must use the same view ids.
        addItemType(0, R.layout.item_competetionteam_info_content_1);
        addItemType(2, R.layout.item_competetionteam_info_content_1);
        addItemType(1, R.layout.item_competetionteam_info_titile);
        addItemType(3, R.layout.item_competetionteam_info_titile);
        addItemType(4, R.layout.item_competetionteam_info_content_2);
    }

    /**
     * Transfer direction from the last bound type-3 header: 0 selects the source team and join
     * time, any other value the destination team and leave time. It stays 0 until a header is
     * bound.
     */
    private int type;

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CompetetionTeamInfoBean item) {
        if (item.titleType == 0){
            helper.setImageResource(R.id.iv_head_pic, item.leftDrawable);
            helper.setText(R.id.tv_left, item.leftText);
            helper.setText(R.id.tv_middle, "");
            helper.setText(R.id.tv_right_text, item.rightText);
            // A left label containing 奖金 gets orange text and a warm gradient background; every
            // other info row gets dark text on the plain rounded background.
            helper.setTextColor(R.id.tv_right_text, Color.parseColor(item.leftText.contains("奖金")? "#f58c44" : "#222222"));
            helper.setBackgroundResource(R.id.view_bg, item.leftText.contains("奖金")? R.drawable.common_gradient_fff0cc_fff6e4 : R.drawable.common_corner_16_f6f7f9);
        }else if (item.titleType == 1){
            helper.setText(R.id.tv_title, "赛事荣誉");
            helper.setGone(R.id.tv_inspect_more, false);
            // The honor header and the transfer header set tv_inspect_more and ll_filter to
            // opposite states. They share one layout, so each header must set both views.
            helper.setGone(R.id.ll_filter, true);
        }else if (item.titleType == 2){
            String rankingStr = item.ranking;
            // Applies the same ranking rule as CompetetionTeamHonorAdapter: letters and brackets
            // are stripped, a range keeps its first number, and only places 1 to 3 get medal
            // styling.
            rankingStr = rankingStr.replaceAll("[a-zA-Z]*(（|）|\\(|\\))*", "");
            if (!TextUtils.isEmpty(rankingStr)) {
                int rankingNum = rankingStr.contains("-")?StringParser.toInt(rankingStr.split("-")[0]):StringParser.toInt(rankingStr);
                if (rankingNum >= 4 || rankingNum == -1) {
                    helper.setText(R.id.tv_left, item.ranking);
                    helper.setBackgroundResource(R.id.view_bg, R.drawable.common_corner_16_f6f7f9);
                    helper.setImageResource(R.id.iv_head_pic, R.drawable.icon_common_ranking);
                } else {
                    helper.setText(R.id.tv_left, item.ranking);
                    switch (rankingNum) {
                        case 1:
                            helper.setBackgroundResource(R.id.view_bg, R.drawable.common_gradient_fff3d6_f6f7f9);
                            helper.setImageResource(R.id.iv_head_pic, R.drawable.icon_champion);
                            break;
                        case 2:
                            helper.setBackgroundResource(R.id.view_bg, R.drawable.common_gradient_f6f7f9_eff5ff);
                            helper.setImageResource(R.id.iv_head_pic, R.drawable.icon_runer_up);
                            break;
                        case 3:
                            helper.setBackgroundResource(R.id.view_bg, R.drawable.common_gradient_f6f7f9_ffefe5);
                            helper.setImageResource(R.id.iv_head_pic, R.drawable.icon_2nd_runner_up);
                            break;
                    }
                }
            }
            helper.setText(R.id.tv_middle, item.middleText);
            helper.setText(R.id.tv_right_text,getHonorTime(item.honorTime));
            helper.setTextColor(R.id.tv_right_text, Color.parseColor("#999999"));
        }else if (item.titleType == 3){
            helper.setText(R.id.tv_title, "转会记录");
            helper.setGone(R.id.tv_inspect_more, true);
            helper.setGone(R.id.ll_filter, false);
            type = item.transfer;
            // Transfer 0 selects the in tab and 1 the out tab; any other value leaves both tabs
            // unselected.
            helper.getView(R.id.tv_transfer_in).setSelected(item.transfer == 0);
            helper.getView(R.id.tv_transfer_out).setSelected(item.transfer == 1);
        }else if (item.titleType == 4){
            helper.setText(R.id.tv_name, item.leftText);
            helper.setText(R.id.tv_pos, item.postion);
            ImgLoadUtil.loadOriginPlayerLogo(getContext(), item.playerLogo , (ImageView) helper.getView(R.id.iv_head_pic));

            // Direction 0 pairs fromTeamName with joinTime; any other value pairs toTeamName with
            // leaveTime.
            helper.setText(R.id.tv_right_text, type == 0 ? item.fromTeamName : item.toTeamName);
            String transferDate = getRecordTime(type == 0 ? item.joinTime : item.leaveTime);
            helper.setText(R.id.tv_time, transferDate);
        }
    }

    /**
     * Returns the part before the first space, so yyyy-MM-dd HH:mm:ss gives yyyy-MM-dd. Empty
     * input, or the text "null" in any letter case, gives an empty string, and a value with no
     * space is returned unchanged.
     */
    private String getRecordTime(String strTime) {
        if (!TextUtils.isEmpty(strTime) && !strTime.equalsIgnoreCase("null")) {
            if (strTime.contains(" ")) {
                strTime = strTime.split(" ")[0];
            }
            return strTime;
        } else {
            return "";
        }
    }

    /**
     * Like getRecordTime, but it also drops everything up to the first hyphen, so yyyy-MM-dd
     * HH:mm:ss gives MM-dd. The year is cut only when a space was present, so a bare yyyy-MM-dd is
     * returned whole.
     */
    private String getHonorTime(String strTime) {
        if (!TextUtils.isEmpty(strTime) && !strTime.equalsIgnoreCase("null")) {
            if (strTime.contains(" ")) {
                strTime = strTime.split(" ")[0];
                if (strTime.contains("-")){
                    strTime = strTime.substring(strTime.indexOf("-")+1);
                }
            }
            return strTime;
        } else {
            return "";
        }
    }

}
