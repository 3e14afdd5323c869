/*
 * Binds a football lineup list that registers five row types. Type 1 is a player row with shirt
 * number, name, position, event icons and substitution times, and type 2 is a season statistics
 * row. Types 3, 4 and 5 are bound by no code here, so they show their layouts as inflated. Player
 * rows fill two FlexboxLayouts: initPerformance decodes the caret-separated events string and asks
 * imgResId for each icon, and initUpDown turns the up and down time lists into minute chips.
 */
package com.dq17.ballworld.score.ui.detail.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.score.component.widget.ThisFieldPerformanceTextView;
import com.google.android.flexbox.FlexboxLayout;
import com.yb.ballworld.baselib.api.data.FootballLineupThisMatchData;
import com.yb.ballworld.score.R;

import java.util.ArrayList;
import java.util.List;

public class FootballLineUpThisAdapter extends BaseMultiItemQuickAdapter<FootballLineupThisMatchData, BaseViewHolder> {

    public FootballLineUpThisAdapter() {
        super(new ArrayList<>());
        addItemType(1, R.layout.item_football_line_up_content_this);
        addItemType(3, R.layout.layout_football_line_up_title_right_this);
        addItemType(5, R.layout.item_football_line_up_title_injury);
        addItemType(2, R.layout.item_line_up_seasons);
        addItemType(4, R.layout.item_line_up_seasons_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, FootballLineupThisMatchData item, int currentPosition) {
        int itemViewType = getItemViewType(currentPosition);
        switch (itemViewType) {
            case 1:
                FlexboxLayout fblPerformance = helper.getView(R.id.layout_football_player_performance);
                FlexboxLayout fblUpDown = helper.getView(R.id.layout_football_player_up_down);
                helper.setText(R.id.tv_football_player_number, TextUtils.isEmpty(item.shirtNumber) ? "-" : item.shirtNumber + "");
                helper.setText(R.id.tv_football_player_name, TextUtils.isEmpty(item.name) ? "-" : item.name);
                helper.setText(R.id.tv_football_player_position, TextUtils.isEmpty(item.position) ? "-" : item.position);
                // A substitute value of 1 turns number, name and position grey_66 and makes the
                // row background white. Any other value gives color_1e1e1e text on the tinted
                // background.
                helper.setTextColor(R.id.tv_football_player_number, item.substitute == 1 ? mContext.getResources().getColor(R.color.grey_66) : mContext.getResources().getColor(R.color.color_1e1e1e));
                helper.setTextColor(R.id.tv_football_player_name, item.substitute == 1 ? mContext.getResources().getColor(R.color.grey_66) : mContext.getResources().getColor(R.color.color_1e1e1e));
                helper.setTextColor(R.id.tv_football_player_position, item.substitute == 1 ? mContext.getResources().getColor(R.color.grey_66) : mContext.getResources().getColor(R.color.color_1e1e1e));
                helper.setBackgroundColor(R.id.layout_item_statistics, item.substitute == 1 ? Color.WHITE : Color.parseColor("#fffcfb"));
                initPerformance(fblPerformance, item.events);
                initUpDown(fblUpDown, item);
                break;

            case 2:
                helper.setText(R.id.tv_football_player_number, TextUtils.isEmpty(item.shirtNumber) ? "-" : item.shirtNumber + "");
                helper.setText(R.id.tv_football_player_name, TextUtils.isEmpty(item.name) ? "-" : item.name);
                // Joins starts and substitute appearances as starts/subs with no placeholder, so
                // 12 and 3 give "12/3".
                helper.setText(R.id.tv_football_player_start_substitute, item.startingNum + "/" + item.subsUp );
                helper.setText(R.id.tv_football_player_time_length, TextUtils.isEmpty(item.playTime) ? "-" : item.playTime + "'");
                // Penalties appear only when positive: goal 5 with penalties 2 gives "5/2", and
                // with penalties 0 it gives just "5".
                helper.setText(R.id.tv_football_player_goal_penalty, item.penalties > 0 ? item.goal + "/" + item.penalties : item.goal + "");
                helper.setText(R.id.tv_football_player_assists, TextUtils.isEmpty(item.assists) ? "-" : item.assists);
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the performance chips from a '^'-separated list of counts, where the field index
     * picks the icon. Field 0 is skipped, and each later field is parsed as an integer; one that
     * does not parse is logged and counted as 0. A positive count adds a chip with
     * imgResId(index), labelled "x" plus the count only when the count is above 1. So "a^0^2^1"
     * adds nothing for index 1, a chip "x2" with the index-2 icon, and an unlabelled chip with the
     * index-3 icon.
     */
    private void initPerformance(FlexboxLayout fbl, String events) {
        // Every chip added below receives this one params object: order -1, flex grow 2 and a 10
        // px left margin.
        FlexboxLayout.LayoutParams para = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        para.setOrder(-1);
        para.setFlexGrow(2f);
        para.setMargins(10, 0, 0, 0);

        // The holder is recycled, so without this clear the chips of a previously bound player
        // would stay.
        fbl.removeAllViews();
        String eventArr[] = events.split("\\^");
        for (int i = 0; i < eventArr.length; i++) {
            if (i == 0) {
                continue;
            }
            String s = eventArr[i];
            int ss = 0;
            try {
                ss = Integer.parseInt(s);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (ss > 0) {
                ThisFieldPerformanceTextView tf = new ThisFieldPerformanceTextView(mContext);
                String desc = ss > 1 ? ("x" + s) : "";
                tf.setText(desc, imgResId(i));
                fbl.addView(tf, para);
            }

        }
    }

    /**
     * Adds an up chip for each entry of upTimeList, then a down chip for each entry of
     * downTimeList, so all up chips come before any down chip. Each value is divided by 60 with
     * integer division and shown with a minute mark, so 3725 becomes 62'. A null or empty list
     * adds nothing. When both lists add nothing, a single "-" chip with icon id -1 is shown
     * instead.
     */
    private void initUpDown(FlexboxLayout fbl, FootballLineupThisMatchData item) {
        FlexboxLayout.LayoutParams para = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        para.setOrder(-1);
        para.setFlexGrow(2f);
        para.setMargins(10, 0, 0, 0);

        // Clearing first keeps chips from an earlier binding of this reused holder from piling up.
        fbl.removeAllViews();
        List<Integer> upList = item.upTimeList;
        List<Integer> downList = item.downTimeList;
        boolean hasUp = false;
        boolean hasDown = false;
        if (upList != null && !upList.isEmpty()) {
            hasUp = true;
            for (int i = 0; i < upList.size(); i++) {
                int s = upList.get(i) / 60;
                ThisFieldPerformanceTextView tf = new ThisFieldPerformanceTextView(mContext);
                String desc = s + "'";
                tf.setText(desc, R.drawable.up);
                fbl.addView(tf, para);
            }
        }

        if (downList != null && !downList.isEmpty()) {
            hasDown = true;
            for (int i = 0; i < downList.size(); i++) {
                int s = downList.get(i) / 60;
                ThisFieldPerformanceTextView tf = new ThisFieldPerformanceTextView(mContext);
                String desc = s + "'";
                tf.setText(desc, R.drawable.down);
                fbl.addView(tf, para);
            }
        }

        if (!hasUp && !hasDown) {
            ThisFieldPerformanceTextView tf = new ThisFieldPerformanceTextView(mContext);
            String desc = "-";
            tf.setText(desc, -1);
            fbl.addView(tf, para);
        }
    }

    /**
     * Maps a field index of the events string to its icon. Indexes 0 to 10 each have a drawable,
     * and any other index keeps the mipmap default. initPerformance never asks for 0, because it
     * skips that field.
     */
    private int imgResId(int pos) {
        int rid = R.mipmap.icon_jinqiu_2;
        switch (pos) {
            case 0:
                rid = R.drawable.ic_football_jiaoq;
                break;
            case 1:
                rid = R.drawable.ic_football_jinq_1;
                break;
            case 2:
                rid = R.drawable.ic_football_wul;
                break;
            case 3:
                rid = R.drawable.ic_football_dq;
                break;
            case 4:
                rid = R.drawable.ic_football_faq;
                break;
            case 5:
                rid = R.drawable.ic_football_zhug;
                break;
            case 6:
                rid = R.drawable.ic_football_hongp;
                break;
            case 7:
                rid = R.drawable.ic_football_huangp;
                break;
            case 8:
                rid = R.drawable.ic_football_huans;
                break;
            case 9:
                rid = R.drawable.ic_football_huanx;
                break;
            case 10:
                rid = R.drawable.ic_football_hongh;
                break;
        }

        return rid;
    }
}
