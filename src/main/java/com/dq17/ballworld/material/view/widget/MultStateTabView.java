/*
 * Shows a single prediction cell in one of four styles: before or after the match, and with or
 * without a draw column. Construction inflates one layout that holds all four cells, hides them,
 * and wraps each in an MtlViewHolder. setDetailData picks one cell from the match state and the
 * play type, makes it visible, and fills in the odds text. Before the match, only the predicted
 * option is highlighted. After the match, the actual result gets a choice icon, the state badge is
 * styled, and the predicted column is tinted by hit or miss.
 */
package com.dq17.ballworld.material.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dq17.ballworld.material.model.entity.MultStateTabBean;
import com.dq17.ballworld.material.model.entity.ProphecyOddsVOBean;
import com.dq17.ballworld.material.util.NullJudgeUtil;
import com.yb.ballworld.information.R;

public class MultStateTabView extends RelativeLayout {

    /**
     * Kept so the colour methods can resolve colour resources through getResources().
     */
    private Context context;

    /**
     * Holders for settled cells: OP is used for play type "2" (three columns with a draw), YP for
     * play types "1" and "3".
     */
    private MtlViewHolder vhOpenOP, vhOpenYP;
    private MtlViewHolder vhNoOpenOP, vhNoOpenYP;

    public MultStateTabView(Context context) {
        this(context, null);
    }

    /**
     * Builds all views and holders here, so the holders exist before any setDetailData call.
     */
    public MultStateTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Clears any existing children so this view only ever holds the one inflated layout;
        // inflate does not attach, so the explicit addView below does.
        removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.cell_play_type_view, this, false);
        addView(view);
        view_cell_open_op = view.findViewById(R.id.view_cell_open_op);
        view_cell_open_yp = view.findViewById(R.id.view_cell_open_yp);
        view_cell_open_no_yp = view.findViewById(R.id.view_cell_open_no_yp);
        view_cell_open_no_op = view.findViewById(R.id.view_cell_open_no_op);

        // All four cells start GONE; each setDetailData call reveals at most one of them.
        view_cell_open_op.setVisibility(GONE);
        view_cell_open_yp.setVisibility(GONE);
        view_cell_open_no_yp.setVisibility(GONE);
        view_cell_open_no_op.setVisibility(GONE);

        // Each holder looks ids up inside its own cell, so the four cells can reuse the same ids
        // without clashing.
        vhOpenOP = new MtlViewHolder(view_cell_open_op);
        vhOpenYP = new MtlViewHolder(view_cell_open_yp);

        vhNoOpenYP = new MtlViewHolder(view_cell_open_no_yp);
        vhNoOpenOP = new MtlViewHolder(view_cell_open_no_op);

    }

    private View view_cell_open_op, view_cell_open_yp, view_cell_open_no_yp, view_cell_open_no_op;

    /**
     * prophecyResult "6" or "0" counts as not started or not processed; any other value, including
     * null, takes the settled branch. A play type other than "1", "2" or "3" reveals no cell.
     * Example: prophecyResult "0" with play type "3" shows the no-open YP cell, sets the "大"/"小"
     * texts, and highlights the predicted option.
     */
    public void setDetailData(MultStateTabBean item) {
        String prophecyResult = item.getProphecyResult(); //赛果状态 1->赢 2->赢/半 3->输 4->输/半 5->走
        String result = item.getResult();
        String predictionResult = item.getPredictionResult();//预言结果--（胜、负、平或者走）

        // Starts as "" rather than null so the equals calls below cannot throw when the odds bean
        // is missing. A null play type from the bean also keeps it as "".
        String playType = "";
        ProphecyOddsVOBean prophecyOddsVOBean = item.getProphecyOddsVOBean();
        if (prophecyOddsVOBean != null && prophecyOddsVOBean.getPlayType() != null) {
            playType = prophecyOddsVOBean.getPlayType();
        }
        if ("6".equals(prophecyResult) || "0".equals(prophecyResult)) {//未开赛或未处理
            if (playType.equals("2")) {
                view_cell_open_no_op.setVisibility(VISIBLE);
                setViewHolderData(item, vhNoOpenOP);
                setNoOpenStateColor(predictionResult, vhNoOpenOP, true);
            } else if (playType.equals("1") || playType.equals("3")) {
                view_cell_open_no_yp.setVisibility(VISIBLE);
                setViewHolderData(item, vhNoOpenYP);
                setNoOpenStateColor(predictionResult, vhNoOpenYP, false);
            }
        } else {
            if (playType.equals("2")) {
                view_cell_open_op.setVisibility(VISIBLE);
                setChoiceRight(result, true, vhOpenOP);
                setViewHolderData(item, vhOpenOP);
                // The badge text comes from prophecyResult, while the choice icon and the hit/miss
                // tint come from result and predictionResult.
                setOpenCircleType(prophecyResult, vhOpenOP);
                setIfWin(result, predictionResult, vhOpenOP, true);
            } else if (playType.equals("1") || playType.equals("3")) {
                view_cell_open_yp.setVisibility(VISIBLE);
                setChoiceRight(result, false, vhOpenYP);
                setViewHolderData(item, vhOpenYP);
                setOpenCircleType(prophecyResult, vhOpenYP);
                setIfWin(result, predictionResult, vhOpenYP, false);
            }
        }
    }

    /**
     * An empty result leaves the cell unchanged. A push ("走") reuses the pre-match highlight.
     * Otherwise only the predicted column is restyled: on a hit it gets the check background with
     * color_ffa4a4 text, on a miss the grey background with dark text. When drawViewVisible is
     * false, a "平" prediction changes nothing.
     */
    private void setIfWin(String result, String predictionResult, MtlViewHolder vh, boolean drawViewVisible) {
        if (TextUtils.isEmpty(result)) {
            return;
        }
        //走盘
        if (result.equals("走")){
            setNoOpenStateColor(predictionResult,vh,drawViewVisible);
            return;
        }

        // Example: result "负" with prediction "胜" gives false, so the win column below gets the
        // grey background.
        boolean selfWin = isSelfWin(result, predictionResult);

        if ("胜".equals(predictionResult)) {
            //设置背景与文本颜色
            if (selfWin) {
                vh.iv_win.setVisibility(VISIBLE);
                vh.iv_win.setVisibility(GONE);
                vh.rl_win_root_view.setBackgroundResource(R.drawable.bg_odd_open_check);
                vh.tv_win.setTextColor(context.getResources().getColor(R.color.color_ffa4a4));
            } else {
                vh.iv_win2.setVisibility(VISIBLE);
                vh.iv_win2.setVisibility(GONE);
                vh.rl_win_root_view.setBackgroundResource(R.drawable.bg_odd_open_check_hui);
                vh.tv_win.setTextColor(context.getResources().getColor(R.color.color_1e1e1e));
            }
        } else if ("平".equals(predictionResult)) {//平
            //设置背景与文本颜色
            if (drawViewVisible) {
                if (selfWin) {
                    vh.iv_draw.setVisibility(VISIBLE);
                    vh.iv_draw.setVisibility(GONE);
                    vh.rl_draw_root_view.setBackgroundResource(R.drawable.bg_odd_open_check);
                    vh.tv_draw.setTextColor(context.getResources().getColor(R.color.color_ffa4a4));
                } else {
                    vh.iv_draw2.setVisibility(VISIBLE);
                    vh.iv_draw2.setVisibility(GONE);
                    vh.rl_draw_root_view.setBackgroundResource(R.drawable.bg_odd_open_check_hui);
                    vh.tv_draw.setTextColor(context.getResources().getColor(R.color.color_1e1e1e));
                }
            }
        } else if ("负".equals(predictionResult)) {//负
            //设置背景与文本颜色
            if (selfWin) {
                vh.iv_lose.setVisibility(VISIBLE);
                vh.iv_lose.setVisibility(GONE);
                vh.rl_lose_root_view.setBackgroundResource(R.drawable.bg_odd_open_check);
                vh.tv_lose.setTextColor(context.getResources().getColor(R.color.color_ffa4a4));
            } else {
                vh.iv_lose2.setVisibility(VISIBLE);
                vh.iv_lose2.setVisibility(GONE);
                vh.rl_lose_root_view.setBackgroundResource(R.drawable.bg_odd_open_check_hui);
                vh.tv_lose.setTextColor(context.getResources().getColor(R.color.color_1e1e1e));
            }
        }
    }


    /**
     * Plain string equality between the predicted option and the real outcome, e.g. "胜" and "胜"
     * count as a hit. A null predictionResult counts as a miss.
     */
    private boolean isSelfWin(String result, String predictionResult) {
        //预测的选项 与真实的结果相同时
        return predictionResult != null && predictionResult.equals(result);
    }

    /**
     * Returns early if the odds bean is null or its play type is empty. The texts depend on play
     * type. For "2" the labels are 胜/平/负 with win, draw and lose odds. For "1" they are 主 and 客,
     * with the draw value unlabelled in the middle. For "3" they are 大 and 小, with the handicap in
     * the middle.
     */
    private void setViewHolderData(MultStateTabBean item, MtlViewHolder vhOpenOP) {
        ProphecyOddsVOBean prophecyOddsVOBean = item.getProphecyOddsVOBean();
        if (prophecyOddsVOBean == null) {
            return;
        }
        String playType = prophecyOddsVOBean.getPlayType();
        if (TextUtils.isEmpty(playType)) {
            return;
        }

        if ("2".equals(playType)) {
            ProphecyOddsVOBean prophecyOddsVOBean1 = item.getProphecyOddsVOBean();
            if (prophecyOddsVOBean1 != null) {
                String win = prophecyOddsVOBean1.getWin();
                String draw = prophecyOddsVOBean1.getDraw();
                String lose = prophecyOddsVOBean1.getLose();
                vhOpenOP.tv_win.setText("胜 " + NullJudgeUtil.notNull(win));
                vhOpenOP.tv_draw.setText("平 " + NullJudgeUtil.notNull(draw));
                vhOpenOP.tv_lose.setText("负 " + NullJudgeUtil.notNull(lose));
            }
        } else if ("1".equals(playType)) {
            ProphecyOddsVOBean prophecyOddsVOBean2 = item.getProphecyOddsVOBean();
            if (prophecyOddsVOBean2 != null) {
                String win = prophecyOddsVOBean2.getWin();
                String draw = prophecyOddsVOBean2.getDraw();
                String lose = prophecyOddsVOBean2.getLose();
                vhOpenOP.tv_win.setText("主 " + NullJudgeUtil.notNull(win));
                vhOpenOP.tv_draw.setText(NullJudgeUtil.notNull(draw));
                vhOpenOP.tv_lose.setText("客 " + NullJudgeUtil.notNull(lose));
            }
        } else if ("3".equals(playType)) {
            ProphecyOddsVOBean prophecyOddsVOBean3 = item.getProphecyOddsVOBean();
            if (prophecyOddsVOBean3 != null) {
                String win = prophecyOddsVOBean3.getWin();
                // For play type "3" the middle slot shows the handicap line, not draw odds.
                String draw = prophecyOddsVOBean3.getHandicap();
                String lose = prophecyOddsVOBean3.getLose();
                vhOpenOP.tv_win.setText("大 " + NullJudgeUtil.notNull(win));
                vhOpenOP.tv_draw.setText(NullJudgeUtil.notNull(draw));
                vhOpenOP.tv_lose.setText("小 " + NullJudgeUtil.notNull(lose));
            }
        }
    }

    /**
     * Puts the choice icon on the column of the actual result and never hides one. In the layout
     * without a draw column, "平" sets the draw icon INVISIBLE, which keeps its space in the layout
     * without showing it.
     */
    private void setChoiceRight(String value, boolean drawIcon, MtlViewHolder vh) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        if ("胜".equals(value)) {
            vh.iv_win_choice.setVisibility(VISIBLE); //胜利
        } else if ("平".equals(value)) {
            if (drawIcon) {
                vh.iv_draw_choice.setVisibility(VISIBLE);//平手
            } else {//第二个显示平手的显示位占位,添加平可以不显示，不添加也不显示
                vh.iv_draw_choice.setVisibility(INVISIBLE);//平手
            }
        } else if ("负".equals(value)) {
            vh.iv_lose_choice.setVisibility(VISIBLE);
        }
    }

    /**
     * textRes is an already-resolved colour int, not a resource id, because setTextColor takes the
     * colour value directly.
     */
    private void setCircleView(View rl_right_cir, TextView tv, String text, int imageId, int textRes, MtlViewHolder vh) {
        tv.setText(text);
        tv.setTextColor(textRes);
        rl_right_cir.setBackgroundResource(imageId);
    }

    /**
     * The badge container is set GONE before styling. Codes 1 and 2 (赢, 赢/半) use red, codes 3 and
     * 4 (输, 输/半) use grey, and code 5 (走) uses green. Any other code leaves the text and
     * background as they were.
     */
    private void setOpenCircleType(String type, MtlViewHolder vh) {
        vh.rl_right_cir_state.setVisibility(GONE);
        if ("1".equals(type)) {
            setCircleView(vh.rl_right_cir_state, vh.tv_state, "赢", R.drawable.bg_cir_mtl, context.getResources().getColor(R.color.color_fa4e4e), vh);
        } else if ("2".equals(type)) {
            setCircleView(vh.rl_right_cir_state, vh.tv_state, "赢/半", R.drawable.bg_cir_mtl, context.getResources().getColor(R.color.color_fa4e4e), vh);
        } else if ("3".equals(type)) {
            setCircleView(vh.rl_right_cir_state, vh.tv_state, "输", R.drawable.bg_cir_mtl_hui, context.getResources().getColor(R.color.color_1e1e1e), vh);
        } else if ("4".equals(type)) {
            setCircleView(vh.rl_right_cir_state, vh.tv_state, "输/半", R.drawable.bg_cir_mtl_hui, context.getResources().getColor(R.color.color_1e1e1e), vh);
        } else if ("5".equals(type)) {
            setCircleView(vh.rl_right_cir_state, vh.tv_state, "走", R.drawable.bg_cir_mtl_green, context.getResources().getColor(R.color.color_559b05), vh);
        }
    }

    /**
     * Holds the three option columns (win, draw, lose), each with a root layout, a text view, two
     * result icons and a choice icon, plus the state badge. Every icon id must exist in each cell
     * layout, because the constructor dereferences each icon right after looking it up.
     */
    public static class MtlViewHolder {
        View view;
        RelativeLayout rl_win_root_view, rl_draw_root_view, rl_lose_root_view;
        TextView tv_win, tv_draw, tv_lose, tv_state;
        ImageView iv_win, iv_win2, iv_win_choice;
        ImageView iv_draw, iv_draw2, iv_draw_choice;
        ImageView iv_lose, iv_lose2, iv_lose_choice;

        View rl_right_cir_state;


        public MtlViewHolder(View v) {
            this.view = v;
            rl_win_root_view = v.findViewById(R.id.rl_win_root_view);
            rl_draw_root_view = v.findViewById(R.id.rl_draw_root_view);
            rl_lose_root_view = v.findViewById(R.id.rl_lose_root_view);

            tv_win = v.findViewById(R.id.tv_win);

            iv_win = v.findViewById(R.id.iv_win);
            iv_win2 = v.findViewById(R.id.iv_win2);
            iv_win_choice = v.findViewById(R.id.iv_win_choice);

            // Icons start INVISIBLE rather than GONE, so they keep their space and the columns
            // stay aligned.
            iv_win.setVisibility(INVISIBLE);
            iv_win2.setVisibility(INVISIBLE);
            iv_win_choice.setVisibility(INVISIBLE);

            iv_draw = v.findViewById(R.id.iv_draw);
            iv_draw2 = v.findViewById(R.id.iv_draw2);
            tv_draw = v.findViewById(R.id.tv_draw);
            iv_draw_choice = v.findViewById(R.id.iv_draw_choice);

            iv_draw_choice.setVisibility(INVISIBLE);
            iv_draw.setVisibility(INVISIBLE);
            iv_draw2.setVisibility(INVISIBLE);


            tv_lose = v.findViewById(R.id.tv_lose);
            iv_lose = v.findViewById(R.id.iv_lose);
            iv_lose2 = v.findViewById(R.id.iv_lose2);
            iv_lose_choice = v.findViewById(R.id.iv_lose_choice);


            iv_lose.setVisibility(INVISIBLE);
            iv_lose2.setVisibility(INVISIBLE);
            iv_lose_choice.setVisibility(INVISIBLE);

            rl_right_cir_state = v.findViewById(R.id.rl_right_cir_state);
            tv_state = v.findViewById(R.id.tv_state);


        }
    }

    /**
     * An empty value leaves colours unchanged. Otherwise the win and lose columns, and the draw
     * column only when drawIcon is true, are reset to the normal background with grey text. Then
     * the column matching the prediction gets the bg_odd_ns_check background and orange text.
     */
    private void setNoOpenStateColor(String value, MtlViewHolder vh, boolean drawIcon) {
        if (TextUtils.isEmpty(value)) {
            return;
        }

        //重置
        vh.rl_win_root_view.setBackgroundResource(R.drawable.bg_rec_tab_normal);
        if (drawIcon) {
            vh.rl_draw_root_view.setBackgroundResource(R.drawable.bg_rec_tab_normal);
            vh.tv_draw.setTextColor(context.getResources().getColor(R.color.color_999999));
        }
        vh.rl_lose_root_view.setBackgroundResource(R.drawable.bg_rec_tab_normal);
        vh.tv_win.setTextColor(context.getResources().getColor(R.color.color_999999));
        vh.tv_lose.setTextColor(context.getResources().getColor(R.color.color_999999));

        //选中状态赋值
        if ("胜".equals(value)) {
            vh.rl_win_root_view.setBackgroundResource(R.drawable.bg_odd_ns_check);
            vh.tv_win.setTextColor(context.getResources().getColor(R.color.color_ff6b00));
        } else if ("平".equals(value)) {
            vh.rl_draw_root_view.setBackgroundResource(R.drawable.bg_odd_ns_check);
            vh.tv_draw.setTextColor(context.getResources().getColor(R.color.color_ff6b00));
        } else if ("负".equals(value)) {
            vh.rl_lose_root_view.setBackgroundResource(R.drawable.bg_odd_ns_check);
            vh.tv_lose.setTextColor(context.getResources().getColor(R.color.color_ff6b00));
        }
    }
}
