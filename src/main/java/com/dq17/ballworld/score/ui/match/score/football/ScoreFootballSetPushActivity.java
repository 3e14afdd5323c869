/*
 * Lets the user turn six kinds of football follow-push notifications on or off, with each switch
 * backed by a boolean preference that defaults to true. initView reads every preference, sets its
 * switch, and adds the enabled ones into countSwitch. bindEvent then attaches setSelect to all six
 * switches. On each toggle, setSelect saves that preference, adjusts the count, stores it as an
 * "n/6" summary string, and posts a football settings event so listeners can refresh their display
 * of that summary.
 */
package com.dq17.ballworld.score.ui.match.score.football;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dq17.ballworld.score.common.event.MatchSettingEvent;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.score.R;

public class ScoreFootballSetPushActivity extends SystemBarActivity {

    /**
     * Running total of switches that are currently on, built in initView and moved by one on each
     * toggle in setSelect. It starts at 0, so it is only right once initView has added all six
     * preferences.
     */
    private int countSwitch =0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_football_score_set_push;
    }

    @Override
    protected void initView() {
        String title = getString(R.string.att_push_title);
        ((TextView) F(R.id.titlebar_title)).setText(title);
        F(R.id.tv_title_bar_sure).setVisibility(View.GONE);

        CompoundButton liveupSwitch = (CompoundButton) F(R.id.liveupSwitch);
        // A missing preference counts as on, so on a first run every switch is checked and
        // countSwitch reaches 6. Each flag is turned into 1 or 0 so it can be added straight into
        // the count.
        int boolean1 = SpUtil.getBoolean("f_attPushLiveup", true)?1:0;
        liveupSwitch.setChecked(boolean1 == 1);
        countSwitch+=boolean1;

        CompoundButton startMatchSwitch = (CompoundButton) F(R.id.startMatchSwitch);
        int boolean2 = SpUtil.getBoolean("f_attPushStart", true)?1:0;
        startMatchSwitch.setChecked(boolean2 == 1);
        countSwitch+=boolean2;

        CompoundButton midfeildSwitch = (CompoundButton) F(R.id.midfeildSwitch);
        int boolean3 = SpUtil.getBoolean("f_attPushMidfield", true)?1:0;
        midfeildSwitch.setChecked(boolean3 == 1);
        countSwitch+=boolean3;

        CompoundButton finishSwitch = (CompoundButton) F(R.id.finishSwitch);
        int boolean4 = SpUtil.getBoolean("f_attPushFinish", true)?1:0;
        finishSwitch.setChecked(boolean4 == 1);
        countSwitch+=boolean4;

        CompoundButton scoreSwitch = (CompoundButton) F(R.id.scoreSwitch);
        int boolean5 = SpUtil.getBoolean("f_attPushScore", true)?1:0;
        scoreSwitch.setChecked(boolean5 == 1);
        countSwitch+=boolean5;

        CompoundButton redcardSwitch = (CompoundButton) F(R.id.redcardSwitch);
        int boolean6 = SpUtil.getBoolean("f_attPushRedcard", true)?1:0;
        redcardSwitch.setChecked(boolean6 == 1);
        countSwitch+=boolean6;


    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindEvent() {

        // The back button is routed through bindClick to processClick. The switches get setSelect
        // directly as their checked-change listener. That listener is attached only here, after
        // initView has set the switches' initial states, because setChecked on a switch that
        // already has a listener would call setSelect and shift countSwitch.
        bindClick(F(R.id.titlebar_back));

        ((CompoundButton)F(R.id.liveupSwitch)).setOnCheckedChangeListener(this::setSelect);
        ((CompoundButton)F(R.id.startMatchSwitch)).setOnCheckedChangeListener(this::setSelect);
        ((CompoundButton)F(R.id.midfeildSwitch)).setOnCheckedChangeListener(this::setSelect);
        ((CompoundButton)F(R.id.finishSwitch)).setOnCheckedChangeListener(this::setSelect);
        ((CompoundButton)F(R.id.scoreSwitch)).setOnCheckedChangeListener(this::setSelect);
        ((CompoundButton)F(R.id.redcardSwitch)).setOnCheckedChangeListener(this::setSelect);

    }

    private void setSelect(CompoundButton buttonView, boolean isChecked) {

        int id = buttonView.getId();
        // The key stays null for any view id not listed below, and that is what the isEmpty guard
        // relies on.
        String key = null;
        if(id == R.id.liveupSwitch){
            key = "f_attPushLiveup";
        }
        else if(id == R.id.startMatchSwitch){
            key = "f_attPushStart";
        }
        else if(id == R.id.midfeildSwitch){
            key = "f_attPushMidfield";
        }
        else if(id == R.id.finishSwitch){
            key = "f_attPushFinish";
        }
        else if(id == R.id.scoreSwitch){
            key = "f_attPushScore";
        }
        else if(id == R.id.redcardSwitch){
            key = "f_attPushRedcard";
        }

        // TextUtils.isEmpty treats null as empty, so a callback from an unknown view changes
        // nothing.
        if(!TextUtils.isEmpty(key)) {
            SpUtil.put(key, isChecked);
            // For example, with all six on, unchecking the red card switch saves false under its
            // key, drops the count from 6 to 5, and stores "5/6" as the summary.
            countSwitch += isChecked ? 1 : -1;
            SpUtil.put("f_attPushSwitchNum", countSwitch + "/6");

            // The event carries the summary key rather than the toggled key, so subscribers are
            // told the summary string changed.
            LiveEventBus.get("key_setting_event_football").post(new MatchSettingEvent("f_attPushSwitchNum", 1));
        }
    }

    private void scynCheck(int countSwitch, boolean isChecked) {
    }

    private void scynResult(boolean success, String msg) {
    }


    @Override
    protected void processClick(View v) {
        // The back button is the only click handled here, and it closes the screen.
        if(v.getId() == R.id.titlebar_back){
            finish();
        }
    }
}
