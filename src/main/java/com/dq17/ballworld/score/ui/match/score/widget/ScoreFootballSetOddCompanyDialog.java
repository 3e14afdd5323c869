/*
 * Shows a bottom list of odds companies for choosing one. The list, the preselected position and
 * an optional callback come in through the constructor. initView binds the list to a
 * ScoreFootballSetOddCompanyAdapter, marks and scrolls to the preselected row, and routes a row
 * tap through changeSelOddCompanyId and then dismiss. changeSelOddCompanyId reports the choice to
 * the callback, stores the company id, copies it into Constants.ScoreSetConstant and posts a
 * MatchSettingEvent.
 */
package com.dq17.ballworld.score.ui.match.score.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnoria.util.ToastUtils;
import com.dq17.ballworld.score.common.event.MatchSettingEvent;
import com.dq17.ballworld.score.ui.match.score.adapter.ScoreFootballSetOddCompanyAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.common.callback.Action2;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.QueryOddsBookBeen;
import com.yb.ballworld.score.utils.Constants;

import java.util.List;

public class ScoreFootballSetOddCompanyDialog extends Dialog {

    private Context context;
    private RecyclerView recyclerView;
    private int clickIndex;
    private List<QueryOddsBookBeen> queryOddsBookBeenList;

    ScoreFootballSetOddCompanyAdapter scoreFootballSetOddCompanyAdapter;

    private Action2<String, Integer> clickListener;

    public ScoreFootballSetOddCompanyDialog(Context context, List<QueryOddsBookBeen> queryOddsBookBeenList, Action2<String, Integer> clickListener, int clickIndex) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.queryOddsBookBeenList = queryOddsBookBeenList;
        this.clickListener = clickListener;
        this.clickIndex = clickIndex;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_football_score_set_odd_company);
        Window window = this.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.dialog_bottom);
        initView();
    }

    private void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        scoreFootballSetOddCompanyAdapter = new ScoreFootballSetOddCompanyAdapter(queryOddsBookBeenList);
        recyclerView.setAdapter(scoreFootballSetOddCompanyAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // selIndex is set directly on the adapter so the row at clickIndex shows as selected, and
        // the list scrolls so that row is visible on open.
        scoreFootballSetOddCompanyAdapter.selIndex = clickIndex;
        recyclerView.scrollToPosition(clickIndex);
        scoreFootballSetOddCompanyAdapter.setClickListenre((been, integer) -> {
            changeSelOddCompanyId(been, integer);
            dismiss();
        });
        // A tap on the R.id.linearlayout view closes the dialog without changing the setting.
        findViewById(R.id.linearlayout).setOnClickListener(view -> dismiss());
    }

    /**
     * Public, so it can also be called without a tap. When a callback is present, it gets the
     * company name and row index before anything is stored. The store, constant and event run
     * whether or not a callback was given.
     */
    public void changeSelOddCompanyId(QueryOddsBookBeen been, int index) {
        if (clickListener != null) {
            clickListener.call(been.getName(), index);
        }
        ToastUtils.showToast(R.string.setting_success);
        SpUtil.put("f_odd_company_id", been.getId());
        Constants.ScoreSetConstant.Companion.setFootball_odds_company_id(been.getId());
        MatchSettingEvent matchSettingEvent = new MatchSettingEvent("f_odd_company_id", 1);
        LiveEventBus.get("key_setting_event_football").post(matchSettingEvent);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Drops only the dialog's own reference to the list after closing; the adapter built in
        // initView is not touched here.
        queryOddsBookBeenList = null;
    }
}
