/*
 * Binds a list of competition teams, each row showing the team logo and name and, when member
 * display is on, up to five player lines built in code inside the row's member container. One
 * member flag is shared by every row. setShowTeamMember stores it and rebinds the whole list.
 * convert reads it both to fill the container and, inside the click listener at click time, to
 * decide whether tapping the row opens the team detail screen. Each player line gets a marker
 * chosen by sportId: a text position label for DOTA, a ranking icon for LOL, and none for any
 * other code.
 */
package com.yb.ballworld.match.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapternew.base.BaseQuickAdapter;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.model.CompetitionTeamMemberBean;
import com.yb.ballworld.match.ui.activity.CompetetionTeamDataDetailActivity;
import com.yb.ballworld.match.util.DpUtil;

import java.util.List;

public class CompetitionTeamRcvAdapter  extends BaseQuickAdapter<CompetitionTeamMemberBean, BaseViewHolder> {


    /**
     * Read at bind time and again when a row is clicked, so changing it through setShowTeamMember
     * also changes what an already bound row does on tap.
     */
    private boolean isShowTeamMember;
    /**
     * Holds only the container of the most recently bound row; each convert call overwrites it, so
     * it does not stay tied to any particular item.
     */
    private LinearLayout viewGroup;
    /**
     * Passed to the detail screen on click and compared with the DOTA and LOL codes to pick each
     * player line's marker.
     */
    private int sportId;
    public CompetitionTeamRcvAdapter(@Nullable List<CompetitionTeamMemberBean> data , int sportId) {
        super(R.layout.item_competition_team_content, data);
        this.sportId = sportId;
    }

    /**
     * Triggers a full rebind because every row's container contents, background and click
     * behaviour depend on this single flag.
     */
    public void setShowTeamMember(boolean showTeamMember) {
        isShowTeamMember = showTeamMember;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, CompetitionTeamMemberBean item) {
        viewGroup = helper.getView(R.id.ll_member_container);
        // The container is hidden and emptied first on every bind, because rows are recycled and
        // would otherwise keep the player views added for an earlier item.
        viewGroup.setVisibility(View.GONE);
        viewGroup.removeAllViews();
        if (isShowTeamMember) {
            viewGroup.setVisibility(View.VISIBLE);
            if (null != item.players && item.players.size() > 0) {
                // Caps the members shown at five, e.g. a team with seven players lists indices 0
                // to 4, the same range the marker helpers below handle.
                int nMemberCount = Math.min(item.players.size() , 5);
                for (int i = 0; i < nMemberCount; i++) {
                    createTeamMemberItem(viewGroup , item.players.get(i) , i );
                }
            }
            // White background only while members are shown; the transparent branch resets a
            // recycled row that was bound while members were visible.
            viewGroup.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        } else {
            viewGroup.setBackgroundColor(Color.TRANSPARENT);
        }
        // The listener captures this item, and the flag is checked when the click happens, so a
        // row opens the detail screen only while members are hidden.
        helper.itemView.setOnClickListener(v -> {
            if (!isShowTeamMember) {
                // Casts the adapter's context to Activity, so the list must be hosted with an
                // Activity context or this cast throws on click.
                CompetetionTeamDataDetailActivity.newInstance((Activity) getContext(), item.teamId,sportId);
            }
        });


        CompetitionTeamMemberBean data = item;
        ImageView ivLogo = helper.getView(R.id.iv_team_logo);
        ImgLoadUtil.loadOriginTeamLogo(getContext(), data.teamLogo, ivLogo);
        helper.setText(R.id.tv_team_name, data.getCompetetionTeamName());
        // Registers the logo as a child click target, so the adapter's child-click listener is
        // told when the logo is tapped.
        addChildClickViewIds(R.id.iv_team_logo);

    }

    /**
     * Builds one horizontal player line (optional marker, small logo, then a single-line name) and
     * appends it to viewGroup.
     */
    private void createTeamMemberItem(LinearLayout viewGroup, CompetitionTeamMemberBean.Players player, int index ) {

        LinearLayout layoutItem = new LinearLayout(getContext());
        // Zero height plus weight 1 lets a vertical container share its height equally among the
        // player lines, e.g. five lines each get a fifth.
        LinearLayout.LayoutParams layoutItemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        layoutItemParams.weight = 1;
        layoutItem.setGravity(Gravity.CENTER_VERTICAL);

        // DOTA lines get a text label from getPositionText, LOL lines get a 12dp ranking icon, and
        // any other sport adds no marker, so the logo comes first.
        if (sportId == MatchEnum.DOTA.code) {
            TextView tvIndex = new TextView(getContext());
            LinearLayout.LayoutParams paramsIndex = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            paramsIndex.leftMargin = DpUtil.dp2px(2);
            tvIndex.setTextColor(Color.parseColor("#a9a7bc"));
            tvIndex.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            tvIndex.setText(getPositionText(index));
            tvIndex.setLayoutParams(paramsIndex);
            layoutItem.addView(tvIndex);

        } else if (sportId == MatchEnum.LOL.code) {
            ImageView ivIndex = new ImageView(getContext());
            LinearLayout.LayoutParams paramsIndex = new LinearLayout.LayoutParams(DpUtil.dp2px(12), DpUtil.dp2px(12));
            paramsIndex.leftMargin = DpUtil.dp2px(2);
            // An index above 4 would leave the icon without a background, but convert never passes
            // more than 4.
            if (index == 0) {
                ivIndex.setBackgroundResource(R.drawable.icon_ranking_first);
            } else if (index == 1) {
                ivIndex.setBackgroundResource(R.drawable.icon_ranking_second);
            } else if (index == 2) {
                ivIndex.setBackgroundResource(R.drawable.icon_ranking_third);
            } else if (index == 3) {
                ivIndex.setBackgroundResource(R.drawable.icon_ranking_four);
            } else if (index == 4) {
                ivIndex.setBackgroundResource(R.drawable.icon_ranking_fifth);
            }
            ivIndex.setLayoutParams(paramsIndex);
            layoutItem.addView(ivIndex);
        }

        ImageView ivLogo = new ImageView(getContext());
        LinearLayout.LayoutParams paramsLogo = new LinearLayout.LayoutParams(DpUtil.dp2px(20), DpUtil.dp2px(12));
        ImgLoadUtil.loadWrap(getContext(), player.logo, ivLogo, R.drawable.icon_nationity_default);
        paramsLogo.leftMargin = DpUtil.dp2px(2);
        ivLogo.setLayoutParams(paramsLogo);
        layoutItem.addView(ivLogo);

        TextView tvName = new TextView(getContext());
        LinearLayout.LayoutParams paramsName = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        paramsName.leftMargin = DpUtil.dp2px(1);
        // One line with an end ellipsis keeps a long player name from wrapping and growing taller
        // than its weighted share.
        tvName.setMaxLines(1);
        tvName.setEllipsize(TextUtils.TruncateAt.END);
        tvName.setTextColor(Color.parseColor("#222222"));
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
        tvName.setText(player.getPlayerName());
        tvName.setLayoutParams(paramsName);
        layoutItem.addView(tvName);
        // The weighted params are passed here rather than set on the view earlier, so the weight
        // applies when the line joins the container.
        viewGroup.addView(layoutItem, layoutItemParams);
    }

    /**
     * Maps index 0 to 4 to a fixed position label and returns an empty string for any other index,
     * so an out-of-range index shows blank text instead of failing.
     */
    private String getPositionText(int index) {
        String strRet = "";
        switch (index) {
            case 0:
                strRet = "一号位";
                break;
            case 1:
                strRet = "二号位";
                break;
            case 2:
                strRet = "三号位";
                break;
            case 3:
                strRet = "四号位";
                break;
            case 4:
                strRet = "五号位";
                break;
        }
        return strRet;
    }

}
