/*
 * Renders a match event log as a list with several row types. The constructor maps item types 1 to
 * 11 onto six layouts, and convert sends each entry, by its item type, to the binder for that
 * layout. Each binder finds its views and fills in names, labels, icons and side colours from the
 * CsLogData entry. ct is shown in blue and any other side in red. An entry whose item type has no
 * case is left unbound.
 */
package com.yb.ballworld.match.ui.adapter.cs;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.model.cs.CsLogData;

import java.util.ArrayList;

public class CsLogAdapter extends BaseMultiItemQuickAdapter<CsLogData, BaseViewHolder> {

    private Context context;

    public CsLogAdapter(Context context) {
        // Starts with an empty list, so entries are supplied later through the base adapter; types
        // that share a layout also share a binder below, which tells them apart again.
        super(new ArrayList<>());
        //进入游戏 离开游戏
        addItemType(1, R.layout.fragment_cs_log_type_1_2);
        addItemType(2, R.layout.fragment_cs_log_type_1_2);
        //开始比赛，重置比赛，本轮开始
        addItemType(3, R.layout.fragment_cs_log_type_5);
        addItemType(4, R.layout.fragment_cs_log_type_5);
        addItemType(5, R.layout.fragment_cs_log_type_5);
       //胜利
        addItemType(6, R.layout.fragment_cs_log_type_6);
        //击杀
        addItemType(7, R.layout.fragment_cs_log_type_7_8);
        addItemType(8, R.layout.fragment_cs_log_type_7_8);
       //处决
        addItemType(9, R.layout.fragment_cs_log_type_9);
        //放置炸弹 排除炸弹
        addItemType(10, R.layout.fragment_cs_log_type_10_11);
        addItemType(11, R.layout.fragment_cs_log_type_10_11);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, CsLogData item, int position) {
        // A null entry returns before anything is set, so the row keeps whatever its recycled view
        // last showed.
        if(item == null){
            return;
        }
        // The item type has to be one of the values registered in the constructor to reach a
        // binder; the default branch binds nothing.
        switch (item.getItemType()){
            case 1:
            case 2:
                setLogTypeData_1_2(helper, item);
                break;
            case 3:
            case 4:
            case 5:
                setLogTypeData_5(helper, item);
                break;
            case 6:
                setLogTypeData_6(helper, item);
                break;
            case 7:
            case 8:
                setLogTypeData_7_8(helper, item);
                break;
            case 9:
                setLogTypeData_9(helper, item);
                break;
            case 10:
            case 11:
                setLogTypeData_10_11(helper, item);
                break;
            default:
                break;
        }

    }
    //进入游戏 离开游戏
    private void setLogTypeData_1_2(BaseViewHolder helper, CsLogData data) {
        TextView tvTilte = (TextView)helper.itemView.findViewById(R.id.tv_log_name_type_1_2);
        //进入游戏
        if(data.getItemType() == 1){
            tvTilte.setText(data.getPlayerNick() + " 加入游戏");
            tvTilte.setTextColor(Color.parseColor("#333333"));

        }else  if(data.getItemType() == 2){//离开游戏
            tvTilte.setText(data.getPlayerNick() + " 退出游戏");
            tvTilte.setTextColor(Color.parseColor("#afb8c6"));
        }
        helper.setImageResource(R.id.iv_log_head_type_1_2, R.drawable.csgo_log_head_1_2);
    }

    //开始比赛，重置比赛，本轮开始
    private void setLogTypeData_5(BaseViewHolder helper, CsLogData data) {
        TextView tvTilte = (TextView)helper.itemView.findViewById(R.id.tv_log_name_type_5);
        // The label is chosen by getTypeId rather than getItemType; an id outside 3 to 5 leaves
        // the text view unchanged.
        switch (data.getTypeId()){
            case 3:
                tvTilte.setText("比赛开始");
                break;
            case 4:
                tvTilte.setText("比赛重置");
                break;
            case 5:
                tvTilte.setText("回合开始");
                break;
        }
    }
    //胜利
    private void setLogTypeData_6(BaseViewHolder helper, CsLogData data) {
        TextView tvWinner = (TextView)helper.itemView.findViewById(R.id.tv_log_winner_type_6);
        tvWinner.setText(data.getWinner());
        // The comparison ignores case, so "CT" and "ct" both give the blue tag; any other value,
        // null included, gives red.
        if("ct".equalsIgnoreCase(data.getWinner())){
            tvWinner.setBackgroundResource(R.drawable.common_corner_blue_3);
        }else{
            tvWinner.setBackgroundResource(R.drawable.common_corner_red_3);
        }

        TextView tvMatchScore = (TextView)helper.itemView.findViewById(R.id.tv_match_score_6);
        String ctScore = data.getCtScore() + "";
        String tScore = data.getTscore() + "";
        String str = "胜利（" + ctScore + " - " + tScore + ")";
        SpannableString spannableString=new SpannableString(str);
        ForegroundColorSpan  foregroundColorSpanA = new ForegroundColorSpan(Color.parseColor("#4980f1"));
        ForegroundColorSpan  foregroundColorSpanB = new ForegroundColorSpan(Color.parseColor("#f84442"));
        //ct 比分紧跟在 "胜利（" 之后
        int start = 3;
        // tScore sits just before the closing parenthesis, so it starts at the length minus one
        // minus its width. For 16 and 14 the text "胜利（16 - 14)" has length 11, which gives a blue
        // span over 3 to 5 and a red span over 8 to 10.
        int end = str.length() - 1 - tScore.length();
        spannableString.setSpan(foregroundColorSpanA,start,start + ctScore.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(foregroundColorSpanB,end,end + tScore.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvMatchScore.setText(spannableString);

    }
    //击杀
    private void setLogTypeData_7_8(BaseViewHolder helper, CsLogData data) {
        TextView tvKiller = (TextView)helper.itemView.findViewById(R.id.tv_log_killer_name_7_8);
        TextView tvBeKiller = (TextView)helper.itemView.findViewById(R.id.tv_be_killer_name_7_8);
        TextView tvBeAssist = (TextView)helper.itemView.findViewById(R.id.tv_be_assist_name_7_8);
        tvKiller.setText(data.getPlayerNick());
        tvBeKiller.setText(data.getVictimNick());
        // Side colouring reads the winner field. When it is ct in any case, the killer and the
        // assister get blue and the victim red; otherwise the colours swap.
        String campStr = data.getWinner();
        if("ct".equalsIgnoreCase(campStr)){
            tvKiller.setBackgroundResource(R.drawable.common_corner_blue_3);
            tvBeAssist.setBackgroundResource(R.drawable.common_corner_blue_3);
            tvBeKiller.setBackgroundResource(R.drawable.common_corner_red_3);

        }else {
            tvKiller.setBackgroundResource(R.drawable.common_corner_red_3);
            tvBeAssist.setBackgroundResource(R.drawable.common_corner_red_3);
            tvBeKiller.setBackgroundResource(R.drawable.common_corner_blue_3);
        }
        // The assist label and the assist name are hidden or shown together, so a recycled row
        // never keeps an assist from an earlier entry.
        if(TextUtils.isEmpty(data.getAssistsNick())){
            helper.itemView.findViewById(R.id.tv_assist_des_7_8).setVisibility(View.GONE);
            tvBeAssist.setVisibility(View.GONE);
        }else {
            helper.itemView.findViewById(R.id.tv_assist_des_7_8).setVisibility(View.VISIBLE);
            tvBeAssist.setVisibility(View.VISIBLE);
            tvBeAssist.setText(data.getAssistsNick());
        }
    }
    //处决
    private void setLogTypeData_9(BaseViewHolder helper, CsLogData data) {
        TextView tvKillerYouselfName = (TextView)helper.itemView.findViewById(R.id.tv_log_killer_yourself_name_9);
        tvKillerYouselfName.setText(data.getPlayerNick());
        // Only the player's own side decides the tag colour here; "ct" in any case gives blue.
        if("ct".equalsIgnoreCase(data.getPlayerSide())){
            tvKillerYouselfName.setBackgroundResource(R.drawable.common_corner_blue_3);
        }else {
            tvKillerYouselfName.setBackgroundResource(R.drawable.common_corner_red_3);
        }
    }
    //放置炸弹 排除炸弹
    private void setLogTypeData_10_11(BaseViewHolder helper, CsLogData data) {
        ImageView ivTilte = (ImageView)helper.itemView.findViewById(R.id.iv_log_head_type_10_11);
        TextView tvBombName = (TextView)helper.itemView.findViewById(R.id.tv_handler_bomb_name_10_11);
        tvBombName.setText(data.getPlayerNick());
        TextView tvBombDes= (TextView)helper.itemView.findViewById(R.id.tv_handler_boom_des_10_11);
        // The icon, tag colour and verb all come from the type id: 10 gives the blue tag with the
        // placing text, 11 the red tag with the defusing text. Any other id changes only the name.
        switch (data.getTypeId()){
            case 10:
                ivTilte.setImageResource(R.drawable.csgo_log_head_10);
                tvBombName.setBackgroundResource(R.drawable.common_corner_blue_3);
                tvBombDes.setText("放置了炸弹");

                break;
            case 11:
                ivTilte.setImageResource(R.drawable.csgo_log_head_11);
                tvBombName.setBackgroundResource(R.drawable.common_corner_red_3);
                tvBombDes.setText("解除了炸弹");
                break;
        }
    }
}
