/*
 * Shows a guest-versus-host basketball technical statistics table. newInstance stores a season
 * number in the arguments, initView binds fifteen ComparedView rows plus a placeholder from the
 * fragment layout, and initData switches to the empty page when that season number is positive.
 * Callers push a BasketballStatic into setData, which fills every row with a label in the middle,
 * the guest figure on the left and the host figure on the right. setData writes into the views
 * bound in initView, so it has to run after the view is created. It does not change the
 * placeholder state.
 */
package com.dq17.ballworld.score.ui.detail.fragment.basketball;

import android.os.Bundle;
import android.view.View;

import com.dq17.ballworld.score.component.widget.ComparedView;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseFragment;
import com.yb.ballworld.common.im.entity.BasketballStatic;
import com.yb.ballworld.score.R;

/**
 * Description : 统计-技术统计
 */
public class BasketballTechnicalStatisticsFragment extends BaseFragment {

    private ComparedView comparedScore; // 得分
    private ComparedView comparedShoot; // 投篮
    private ComparedView comparedFieldGoal; // 投篮得分
    private ComparedView comparedThreePoints; // 三分
    private ComparedView comparedHitThreePoints; // 三分命中
    private ComparedView comparedPenalty; // 罚球
    private ComparedView comparedFreeGoal; // 罚球得分
    private ComparedView comparedRebound; // 篮板
    private ComparedView comparedOffensiveRebound; // 进攻篮板球
    private ComparedView comparedDefensiveRebound; // 防守篮板球
    private ComparedView comparedAssists; // 助攻
    private ComparedView comparedSteal; // 抢断
    private ComparedView comparedCap; // 盖帽
    private ComparedView comparedMistake; // 失误
    private ComparedView comparedTimePossession; // 控球时间

    /**
     * Bound in initView next to the rows and handed out through getPlaceholderView; until initView
     * runs it is null.
     */
    private PlaceholderView holderView;

    /**
     * 创建实例
     * @return BasketballTechnicalStatisticsFragment
     */
    public static BasketballTechnicalStatisticsFragment newInstance(int season){
        // The season is written under the key "season", the same key initData reads back; nothing
        // else is stored in the arguments.
        BasketballTechnicalStatisticsFragment fragment = new BasketballTechnicalStatisticsFragment();
        Bundle b = new Bundle();
        b.putInt("season", season);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * The layout must contain the placeholder id and each of the fifteen compared_* ids that
     * initView looks up.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_basketball_technical_statistics;
    }

    @Override
    protected void initView() {
        // Each row is bound once here and setData only writes into these references, so every id
        // must match a ComparedView in the layout.
        holderView = findView(R.id.placeholder);
        comparedScore = findView(R.id.compared_score);
        comparedShoot = findView(R.id.compared_shoot);
        comparedFieldGoal = findView(R.id.compared_field_goal);
        comparedThreePoints = findView(R.id.compared_three_points);
        comparedHitThreePoints = findView(R.id.compared_hit_three_points);
        comparedPenalty = findView(R.id.compared_penalty);
        comparedFreeGoal = findView(R.id.compared_free_goal);
        comparedRebound = findView(R.id.compared_rebound);
        comparedOffensiveRebound = findView(R.id.compared_rebound_offensive);
        comparedDefensiveRebound = findView(R.id.compared_rebound_defensive);
        comparedAssists = findView(R.id.compared_assists);
        comparedSteal = findView(R.id.compared_steal);
        comparedCap = findView(R.id.compared_cap);
        comparedMistake = findView(R.id.compared_mistake);
        comparedTimePossession = findView(R.id.compared_time_possession);
    }

    @Override
    protected void initData() {
        // Bundle.getInt returns 0 when the key is missing. A fragment created without newInstance,
        // or with a season of 0 or below, keeps its rows as laid out; only a positive season, for
        // example 2, switches to the empty page.
        Bundle b = getArguments();
        if(null != b){
            int season = b.getInt("season");
            if(season > 0){
                setEmpty();
            }
        }
    }

    /**
     * Returns the placeholder found in initView, so the inherited page-state calls such as
     * showPageEmpty act on this fragment's placeholder view.
     */
    @Override
    public PlaceholderView getPlaceholderView() {
        return holderView;
    }

    /**
     * No listeners are registered and clicks are ignored, so the rows are display only.
     */
    @Override
    protected void bindEvent() {

    }

    @Override
    protected void processClick(View clickView) {
    }

    /**
     * Shows the empty page with the localized no_data text.
     */
    private void setEmpty(){
        String msg = AppUtils.getString(R.string.no_data);
        showPageEmpty(msg);
    }

    /**
     * 设置数据
     * @param stat 统计数据
     */
    public void setData(BasketballStatic stat){
        // Every block below follows one pattern. It builds a fresh Model with a localized middle
        // label, puts the guest figure in left text and value and the host figure in right text
        // and value, then calls setData on the matching row. For guestPoint 98 and hostPoint 102,
        // the score row gets leftText "98", leftValue 98, rightText "102" and rightValue 102.
        ComparedView.Model scoreModel = new ComparedView.Model();
        scoreModel.middleText = AppUtils.getString(R.string.score_get_score);
        scoreModel.leftText = stat.guestPoint +"";
        scoreModel.leftValue = stat.guestPoint;
        scoreModel.rightText = stat.hostPoint +"";
        scoreModel.rightValue = stat.hostPoint;
        comparedScore.setData(scoreModel);

        ComparedView.Model shootModel = new ComparedView.Model();
        shootModel.middleText = AppUtils.getString(R.string.score_tou_lan);
        shootModel.leftValue = stat.guestThrow;
        shootModel.leftText = stat.guestThrow +"";
        shootModel.rightValue = stat.hostThrow;
        shootModel.rightText = stat.hostThrow +"";
        comparedShoot.setData(shootModel);

        ComparedView.Model fieldGoalModel = new ComparedView.Model();
        fieldGoalModel.middleText = AppUtils.getString(R.string.score_tou_lan_get_score);
        fieldGoalModel.leftText = stat.guestThrowPoint +"";
        fieldGoalModel.leftValue = stat.guestThrowPoint;
        fieldGoalModel.rightText = stat.hostThrowPoint +"";
        fieldGoalModel.rightValue = stat.hostThrowPoint;
        comparedFieldGoal.setData(fieldGoalModel);

        ComparedView.Model thrPntModel = new ComparedView.Model();
        thrPntModel.middleText = AppUtils.getString(R.string.score_san_fen);
        // Three-point attempts come through getters, so the text is built with toString on the
        // returned object instead of appending to an empty string as the plain fields do.
        thrPntModel.leftText = stat.getGuestThrPnt().toString();
        thrPntModel.leftValue = stat.getGuestThrPnt();
        thrPntModel.rightText = stat.getHostThrPnt().toString();
        thrPntModel.rightValue = stat.getHostThrPnt();
        comparedThreePoints.setData(thrPntModel);

        ComparedView.Model thrPntMadeModel = new ComparedView.Model();
        thrPntMadeModel.middleText = AppUtils.getString(R.string.score_san_fen_in);
        thrPntMadeModel.leftText = stat.guestThrPntMade +"";
        thrPntMadeModel.leftValue = stat.guestThrPntMade;
        thrPntMadeModel.rightText = stat.hostThrPntMade +"";
        thrPntMadeModel.rightValue = stat.hostThrPntMade;
        comparedHitThreePoints.setData(thrPntMadeModel);

        ComparedView.Model penModel = new ComparedView.Model();
        penModel.middleText = AppUtils.getString(R.string.score_fa_ball);
        // Free-throw attempts also come through getters and are handled the same way as the
        // three-point attempts above.
        penModel.leftText = stat.getGuestPnlty().toString();
        penModel.leftValue = stat.getGuestPnlty();
        penModel.rightText = stat.getHostPnlty().toString();
        penModel.rightValue = stat.getHostPnlty();
        comparedPenalty.setData(penModel);

        ComparedView.Model goalModel = new ComparedView.Model();
        goalModel.middleText = AppUtils.getString(R.string.score_fa_ball_in);
        goalModel.leftText = stat.guestPnltyPoint +"";
        goalModel.leftValue = stat.guestPnltyPoint;
        goalModel.rightText = stat.hostPnltyPoint +"";
        goalModel.rightValue = stat.hostPnltyPoint;
        comparedFreeGoal.setData(goalModel);

        ComparedView.Model rbndModel = new ComparedView.Model();
        rbndModel.middleText = AppUtils.getString(R.string.score_lan_ban);
        rbndModel.leftText = stat.guestRbnd +"";
        rbndModel.leftValue = stat.guestRbnd;
        rbndModel.rightText = stat.hostRbnd +"";
        rbndModel.rightValue = stat.hostRbnd;
        comparedRebound.setData(rbndModel);

        ComparedView.Model offenseModel = new ComparedView.Model();
        offenseModel.middleText = AppUtils.getString(R.string.score_fit_lan_ban);
        offenseModel.leftText = stat.guestOffensiveRebound +"";
        offenseModel.leftValue = stat.guestOffensiveRebound;
        offenseModel.rightText = stat.hostOffensiveRebound +"";
        offenseModel.rightValue = stat.hostOffensiveRebound;
        comparedOffensiveRebound.setData(offenseModel);

        ComparedView.Model defenseModel = new ComparedView.Model();
        defenseModel.middleText = AppUtils.getString(R.string.score_protect_lan_ban);
        defenseModel.leftText = stat.guestDefensiveRebound +"";
        defenseModel.leftValue = stat.guestDefensiveRebound;
        defenseModel.rightText = stat.hostDefensiveRebound +"";
        defenseModel.rightValue = stat.hostDefensiveRebound;
        comparedDefensiveRebound.setData(defenseModel);

        ComparedView.Model assistModel = new ComparedView.Model();
        assistModel.middleText = AppUtils.getString(R.string.score_help_fit);
        assistModel.leftText = stat.guestAssist +"";
        assistModel.leftValue = stat.guestAssist;
        assistModel.rightText = stat.hostAssist +"";
        assistModel.rightValue = stat.hostAssist;
        comparedAssists.setData(assistModel);

        ComparedView.Model stealModel = new ComparedView.Model();
        stealModel.middleText = AppUtils.getString(R.string.score_qiang_duan);
        stealModel.leftText = stat.guestSteal +"";
        stealModel.leftValue = stat.guestSteal;
        stealModel.rightText = stat.hostSteal +"";
        stealModel.rightValue = stat.hostSteal;
        comparedSteal.setData(stealModel);

        // The guestBlckSht and hostBlckSht fields feed the row bound as comparedCap.
        ComparedView.Model shtModel = new ComparedView.Model();
        shtModel.middleText = AppUtils.getString(R.string.score_gai_mao);
        shtModel.leftText = stat.guestBlckSht +"";
        shtModel.leftValue = stat.guestBlckSht;
        shtModel.rightText = stat.hostBlckSht +"";
        shtModel.rightValue = stat.hostBlckSht;
        comparedCap.setData(shtModel);

        // The guestTurnover and hostTurnover fields feed the row bound as comparedMistake.
        ComparedView.Model overModel = new ComparedView.Model();
        overModel.middleText = AppUtils.getString(R.string.score_shi_wu);
        overModel.leftText = stat.guestTurnover +"";
        overModel.leftValue = stat.guestTurnover;
        overModel.rightText = stat.hostTurnover +"";
        overModel.rightValue = stat.hostTurnover;
        comparedMistake.setData(overModel);

        // Possession is the only row whose text carries a unit. A guestPossessionRate of 48 shows
        // as "48%", while leftValue stays the bare 48 for the comparison.
        ComparedView.Model possessRateModel = new ComparedView.Model();
        possessRateModel.middleText = AppUtils.getString(R.string.score_control_ball_time);
        possessRateModel.leftText = stat.guestPossessionRate +"%";
        possessRateModel.leftValue = stat.guestPossessionRate;
        possessRateModel.rightText = stat.hostPossessionRate +"%";
        possessRateModel.rightValue = stat.hostPossessionRate;
        comparedTimePossession.setData(possessRateModel);
    }
}
