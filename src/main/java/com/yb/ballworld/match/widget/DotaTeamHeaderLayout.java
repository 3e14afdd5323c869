/*
 * Shows a two-sided match header: a team row with logos and names, a player row with avatars and
 * names, a four-row comparison table whose labels sit in a center column between host and away
 * values, and a list filled by an adapter the caller supplies. Every constructor calls init, which
 * inflates the layout into this view and caches its children, so each setter below works on those
 * cached views. Callers can use setTeam, setPlayer, setCenter and setPercentAdapter in any order.
 * setTeam and setCenter can hide their own block when the data says not to show it.
 */
package com.yb.ballworld.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.model.MatchDesc;
import com.yb.ballworld.match.model.MatchDescRes;
import com.yb.ballworld.match.model.MatchDescTeam;

public class DotaTeamHeaderLayout extends LinearLayout {
    /**
     * Row n of the comparison table uses leftNTv for the host value and rightNTv for the away
     * value, beside the center label tv_center_n.
     */
    private TextView left0Tv,right0Tv,left1Tv,right1Tv,left2Tv,right2Tv,left3Tv,right3Tv;
    private ConstraintLayout teamCl,centerCl;
    private RecyclerView percentRcv;
    /**
     * Holds the last adapter passed to setPercentAdapter, null until then, so callers can fetch it
     * back through getPercentRcvAdapter.
     */
    private BaseQuickAdapter percentRcvAdapter;
    private ImageView leftTeamLogoIv,leftAvatarIv,rightTeamLogoIv,rightAvatarIv;
    private TextView leftTeamNameTv,leftPlayerNameTv,rightTeamNameTv,rightPlayerNameTv;

    public DotaTeamHeaderLayout(Context context) {
        super(context);
        init();
    }

    public DotaTeamHeaderLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DotaTeamHeaderLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Attaching to this view as root puts the inflated children inside this LinearLayout,
        // which is why the findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.match_header_dota_team1,this);

        teamCl = findViewById(R.id.cl_match_team);
        centerCl = findViewById(R.id.cl_match_center);
        leftTeamLogoIv = findViewById(R.id.iv_left_team_logo);
        leftTeamNameTv = findViewById(R.id.tv_left_team_name);
        rightTeamLogoIv = findViewById(R.id.iv_right_team_logo);
        rightTeamNameTv = findViewById(R.id.tv_right_team_name);
        leftAvatarIv = findViewById(R.id.iv_left_avatar);
        leftPlayerNameTv = findViewById(R.id.tv_left_player_name);
        rightAvatarIv = findViewById(R.id.iv_right_avatar);
        rightPlayerNameTv = findViewById(R.id.tv_right_player_name);

        //描述title
        TextView center0TV = findViewById(R.id.tv_center_0);
        TextView center1TV = findViewById(R.id.tv_center_1);
        TextView center2TV = findViewById(R.id.tv_center_2);
        TextView center3TV = findViewById(R.id.tv_center_3);

        left0Tv = findViewById(R.id.tv_left_0);
        left1Tv = findViewById(R.id.tv_left_1);
        left2Tv = findViewById(R.id.tv_left_2);
        left3Tv = findViewById(R.id.tv_left_3);

        right0Tv = findViewById(R.id.tv_right_0);
        right1Tv = findViewById(R.id.tv_right_1);
        right2Tv = findViewById(R.id.tv_right_2);
        right3Tv = findViewById(R.id.tv_right_3);
        percentRcv = findViewById(R.id.rcv_percent);
        // The center labels are fixed text set once here; setCenter only fills the value columns
        // beside them.
        center0TV.setText("战队简称");
        center1TV.setText("战队全称");
        center2TV.setText("所在地区");
        center3TV.setText("所在赛区");
    }

    /**
     * 设置战队信息
     * @param item
     */
    public void setTeam(MatchDescTeam item) {
        if(teamCl == null || item == null)return;
        // A hidden team block stays hidden, with old logos and names untouched, until a later call
        // passes an item whose isShowTeam is true.
        if(!item.isShowTeam()){
            teamCl.setVisibility(GONE);
            return;
        }
        teamCl.setVisibility(VISIBLE);
        ImgLoadUtil.loadOriginTeamLogo(getContext(),item.getLeftUrl(),leftTeamLogoIv);
        leftTeamNameTv.setText(item.getLeftName());
        ImgLoadUtil.loadOriginTeamLogo(getContext(),item.getRightUrl(),rightTeamLogoIv);
        rightTeamNameTv.setText(item.getRightName());
    }

    /**
     * 设置选手信息
     * @param item
     */
    public void setPlayer(MatchDescTeam item) {
        if(item == null || leftPlayerNameTv == null)return;
        // Avatars go through the same loader as team logos, and unlike setTeam this method has no
        // show flag, so it never changes the player row's visibility.
        ImgLoadUtil.loadOriginTeamLogo(getContext(),item.getLeftUrl(),leftAvatarIv);
        leftPlayerNameTv.setText(item.getLeftName());
        ImgLoadUtil.loadOriginTeamLogo(getContext(),item.getRightUrl(),rightAvatarIv);
        rightPlayerNameTv.setText(item.getRightName());
    }

    public void setCenter(MatchDescRes centerData) {
        if(centerData == null || centerCl == null)  return;
        if(!centerData.isShowCenter()){
            centerCl.setVisibility(GONE);
            return;
        }
        centerCl.setVisibility(VISIBLE);
        MatchDesc host = centerData.getHost();
        MatchDesc away = centerData.getAway();
        // A missing side becomes an empty MatchDesc, so its four rows are still written from that
        // object's getters instead of keeping the previous text.
        if(host == null)host = new MatchDesc();
        if(away == null)away = new MatchDesc();

        left0Tv.setText(host.getDesc0());
        left1Tv.setText(host.getDesc1());
        left2Tv.setText(host.getDesc2());
        left3Tv.setText(host.getDesc3());

        right0Tv.setText(away.getDesc0());
        right1Tv.setText(away.getDesc1());
        right2Tv.setText(away.getDesc2());
        right3Tv.setText(away.getDesc3());
    }

    /**
     * 绑定动态适配器
     * @param percentRcvAdapter
     */
    public void setPercentAdapter(BaseQuickAdapter percentRcvAdapter) {
        if(percentRcv == null || percentRcvAdapter == null) return;
        // Each call makes the list visible, swaps in the new adapter and sets a fresh vertical
        // LinearLayoutManager; a null adapter leaves the current list as it is.
        percentRcv.setVisibility(VISIBLE);
        this.percentRcvAdapter = percentRcvAdapter;
        percentRcv.setAdapter(this.percentRcvAdapter);
        percentRcv.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public BaseQuickAdapter getPercentRcvAdapter() {
        return percentRcvAdapter;
    }

}
