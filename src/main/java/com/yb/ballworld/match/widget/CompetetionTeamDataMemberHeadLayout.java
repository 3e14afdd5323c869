/*
 * Builds the header of a team's member tab: a PlayerExtHeaderLayout fed with a drop-down list, and
 * a row of player cards in clayout. setPlayerData queues the card building with post on
 * player_ext. It sizes the gaps from the screen width, inflates one card for each of up to six
 * players, and opens PlayerDetailActivity when a card is tapped. The sportId value hides the
 * position text for CS and picks the LOL form of the position description.
 */
package com.yb.ballworld.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yb.ballworld.baselib.data.CompetetionDataBean;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.ScreenUtils;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.ui.activity.PlayerDetailActivity;
import com.yb.ballworld.match.util.DpUtil;

import java.util.List;

public class CompetetionTeamDataMemberHeadLayout extends LinearLayout {

    private LinearLayout clayout;
    private PlayerExtHeaderLayout player_ext;
    /**
     * Set only by setDataListDropDownList; setPlayerData uses its own sportId parameter, which
     * shadows this field.
     */
    private int sportId;

    public CompetetionTeamDataMemberHeadLayout(Context context) {
        super(context);
        initView();
    }

    public CompetetionTeamDataMemberHeadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CompetetionTeamDataMemberHeadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.layout_competetion_team_data_member_head, this, true);
        player_ext = findViewById(R.id.player_ext);
        clayout = findViewById(R.id.clayout);
    }

    public void setDataListDropDownList(List<String> dropDownList, int sportId){
        this.sportId = sportId;
        player_ext.setDataList(dropDownList);
    }

    public void setPlayerData(int sportId, List<CompetetionDataBean.TeamPlayer> players){
        // A null or empty list adds nothing. Cards already in clayout are not removed, so each
        // call with players appends another set.
        if(players != null && players.size() > 0){
            player_ext.post(()->{
                //屏幕宽度减去左右的边距，剩余空间全屏五个图标平分
                int margin16dp = DpUtil.dp2px(16);
                int width64Dp = DpUtil.dp2px(64);//图标64dp
                // The space left after a 16 dp margin and five 64 dp icons is split into four
                // gaps. For example, a 1080 px screen at density 3 gives 1080 - 48 - 960 = 72, so
                // each gap is 18 px.
                int width = ScreenUtils.getScreenWidth(getContext()) - margin16dp - (width64Dp * 5);
                int lefMargin = width / 4;
                // At most six players are shown; the rest of the list is ignored.
                int length = players.size() > 6 ? 6 : players.size();
                // One LayoutParams instance is shared by every card after the first.
                LayoutParams linearParams2 = new LayoutParams(width64Dp, LayoutParams.WRAP_CONTENT);
                linearParams2.leftMargin = lefMargin;
                for(int i = 0; i < length; i++){
                    // The card is inflated without a parent, so its root layout parameters from
                    // XML are not applied. Its children are read by index: 0 is the picture, 1 the
                    // name and 2 the position text.
                    LinearLayout llayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.match_data_member_position, null);
                    CompetetionDataBean.TeamPlayer data = players.get(i);
                    ImgLoadUtil.loadOriginPlayerLogo(getContext(), data.picUrl, (ImageView)llayout.getChildAt(0));
                    ((TextView)llayout.getChildAt(1)).setText(data.getPlayerName());
                    ((TextView)llayout.getChildAt(2)).setVisibility(sportId == MatchEnum.CS.code ? View.GONE : View.VISIBLE);
                    ((TextView)llayout.getChildAt(2)).setText(data.getPostionDes(sportId == MatchEnum.LOL.code));
                    // The first card keeps its default parameters and gets no left margin.
                    if(i != 0){
                        llayout.setLayoutParams(linearParams2);
                    }
                    // Each listener captures its own player. The player and team ids are passed as
                    // strings, along with the sportId given to this call.
                    llayout.setOnClickListener(v -> PlayerDetailActivity.start(getContext(), sportId, String.valueOf(data.id), String.valueOf(data.teamId)));
                    clayout.addView(llayout);
                }
            });
        }
    }

    public PlayerExtHeaderLayout getPlayerExt(){
        return player_ext;
    }
}
