/*
 * Binds a head-to-head lineup list with two row types. The header shows both team logos and names.
 * Each content row pairs a host player on the left with a guest player on the right, each with
 * avatar, name, number and usual position. The final content row gets a background with rounded
 * bottom corners and extra bottom spacing, and every other row is reset to the plain background,
 * since holders are reused between positions.
 */
package com.dq17.ballworld.score.ui.detail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.yb.ballworld.baselib.api.data.MatchBattleArrayItem;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.score.R;

import java.util.List;

public class FootballMatchBattleArrayAdapter extends BaseMultiItemQuickAdapter<MatchBattleArrayItem, BaseViewHolder> {

    private Context context;
    private int sportType;

    public FootballMatchBattleArrayAdapter(Context context, List<MatchBattleArrayItem> data) {
        super(data);
        this.context = context;
        addItemType(MatchBattleArrayItem.HEADER, R.layout.rv_item_match_battle_arrty_football_sub_list_header);
        addItemType(MatchBattleArrayItem.CONTENT, R.layout.rv_item_match_battle_arrty_footabll_sub_list_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchBattleArrayItem item, int position) {
        // The type stored on the holder, HEADER or CONTENT, selects which binding runs.
        int itemViewType = helper.getItemViewType();
        switch (itemViewType) {
            case MatchBattleArrayItem.HEADER:
                // 获取每个item实体对象
                String hostTeamLogo = item.getHostPicUrl();
                String guestTeamLogo = item.getGuestPicUrl();
                String hostTeamName = item.getHostName();
                String guestTeamName = item.getGuestName();
                // 根据UI找到控件，并设置数据
                ImageView ivLogoLeft = helper.getView(R.id.iv_host_team_logo);
                ImageView ivLogoRight = helper.getView(R.id.iv_guest_team_logo);
                TextView tvNameLeft = helper.getView(R.id.tv_host_team_name);
                TextView tvNameRight = helper.getView(R.id.tv_guest_team_name);
                // 主客队Logo
                ImgLoadUtil.loadWrapTeamLogo(mContext, hostTeamLogo, ivLogoLeft);
                ImgLoadUtil.loadWrapTeamLogo(mContext, guestTeamLogo, ivLogoRight);
                // 设置数据
                tvNameLeft.setText(TextUtils.isEmpty(hostTeamName) ? "-" : hostTeamName);
                tvNameRight.setText(TextUtils.isEmpty(guestTeamName) ? "-" : guestTeamName);

                break;
            case MatchBattleArrayItem.CONTENT:
                // 获取每个item实体对象
                String hostPicUrl = item.getHostPicUrl();
                String guestPicUrl = item.getGuestPicUrl();
                String leftName = item.getHostName();
                String rightName = item.getGuestName();
                String leftNum = item.getHostNum();
                String rightNum = item.getGuestNum();
                String leftPo = item.getHostPositionOften();
                String rightPo = item.getGuestPositionOften();
                // 根据UI找到控件，并设置数据
                ImageView ivIconLeft = helper.getView(R.id.iv_left_player_icon);
                ImageView ivIconRight = helper.getView(R.id.iv_right_player_icon);
                TextView tvLeftName = helper.getView(R.id.tv_left_player_name);
                TextView tvRightName = helper.getView(R.id.tv_right_player_name);
                TextView tvleftNum = helper.getView(R.id.tv_left_player_num);
                TextView tvRightNum = helper.getView(R.id.tv_right_player_num);
                TextView tvLeftPositionOften = helper.getView(R.id.tv_left_player_pos);
                TextView tvRightPositionOften = helper.getView(R.id.tv_right_player_pos);

                // 两边列表的 圆点
                View vDotLeft = helper.getView(R.id.v_dot_left);
                View vDotRight = helper.getView(R.id.v_dot_right);
                LinearLayout llRoot = helper.getView(R.id.llRoot);
                LinearLayout.LayoutParams dividerParams = (LinearLayout.LayoutParams) helper.getView(R.id.v_divider).getLayoutParams();
                // Treats the row as the last one when position equals the item count minus the
                // header layouts minus one. With one header layout, ten items and nothing else
                // counted, the count is 11, so only position 9 takes the rounded bottom
                // background, 8 dp bottom padding and a 4 dp divider bottom margin.
                if (position == getItemCount() - getHeaderLayoutCount() - 1){
                    llRoot.setBackgroundResource(R.drawable.football_rectangle_white_bottom_radius_bg);
                    llRoot.setPadding(0,0,0, DensityUtil.dp2px(8));
                    dividerParams.bottomMargin = DensityUtil.dp2px(4);
                }else{
                    llRoot.setBackgroundResource(R.drawable.football_rectangle_white_bg);
                    llRoot.setPadding(0,0,0, 0);
                    dividerParams.bottomMargin = 0;
                }

                // A side's dot is hidden when either its number or its usual position is empty.
                if (TextUtils.isEmpty(leftNum) || TextUtils.isEmpty(leftPo)) {
                    vDotLeft.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(rightNum) || TextUtils.isEmpty(rightPo)) {
                    vDotRight.setVisibility(View.GONE);
                }
                // 设置数据
                tvLeftName.setText(leftName);
                tvRightName.setText(rightName);
                tvleftNum.setText(leftNum);
                tvRightNum.setText(rightNum);
                tvLeftPositionOften.setText(leftPo);
                tvRightPositionOften.setText(rightPo);
                // 图片加载
                if (TextUtils.isEmpty(leftName)) {
                    ivIconLeft.setVisibility(View.INVISIBLE);
                } else {
                    ivIconLeft.setVisibility(View.VISIBLE);
                    ImgLoadUtil.loadWrapAvatar(mContext, hostPicUrl, ivIconLeft);
                }
                if (TextUtils.isEmpty(rightName)) {
                    ivIconRight.setVisibility(View.INVISIBLE);
                } else {
                    ivIconRight.setVisibility(View.VISIBLE);
                    ImgLoadUtil.loadWrapAvatar(mContext, guestPicUrl, ivIconRight);
                }
                break;
        }
    }
}
