/*
 * Binds one honor row per CompetetionTeamInfoBean into a single item layout. The ranking string is
 * reduced to a number that picks a medal icon and background for places 1 to 3, or a generic look
 * otherwise, while price and middleText fill the other two columns.
 */
package com.yb.ballworld.match.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapternew.base.BaseQuickAdapter;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.model.CompetetionTeamInfoBean;

public class CompetetionTeamHonorAdapter extends BaseQuickAdapter<CompetetionTeamInfoBean,BaseViewHolder> {
    public CompetetionTeamHonorAdapter() {
        super(R.layout.item_competetionteam_honor_content);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CompetetionTeamInfoBean item) {
        String rankingStr = item.ranking;
        // Removes every run of ASCII letters and any full-width or ASCII parentheses, so "1(A)"
        // becomes "1" and "5-8" stays "5-8"; all other characters are kept.
        rankingStr = rankingStr.replaceAll("[a-zA-Z]*(（|）|\\(|\\))*", "");
        // When nothing is left after stripping, tv_left, the background and the icon are not set
        // for this row.
        if (!TextUtils.isEmpty(rankingStr)) {
            // For a range only the part before the first hyphen counts, so "5-8" gives 5.
            int rankingNum = rankingStr.contains("-")?StringParser.toInt(rankingStr.split("-")[0]):StringParser.toInt(rankingStr);
            // Places 4 and up, and a parsed value of -1, share the plain background and generic
            // ranking icon; both branches show the unstripped ranking text.
            if (rankingNum >= 4 || rankingNum == -1) {
                helper.setText(R.id.tv_left, item.ranking);
                helper.setBackgroundResource(R.id.view_bg, R.drawable.common_corner_16_f6f7f9);
                helper.setImageResource(R.id.iv_head_pic, R.drawable.icon_common_ranking);
            } else {
                helper.setText(R.id.tv_left, item.ranking);
                // Only 1, 2 and 3 have cases; any other value below 4 sets the text alone.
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
        helper.setText(R.id.tv_middle, TextUtils.isEmpty(item.price) ? "" : item.price);
        helper.setText(R.id.tv_right_text, item.middleText);
    }
}
