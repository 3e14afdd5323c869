/*
 * Lets the user toggle three tennis push options, each stored as a boolean in SpUtil under its own
 * key. initView reads the three values, sets the switches and counts how many are on in
 * countSwitch. Each later toggle goes through setSelect, which saves that switch, moves the count
 * by one, stores the count as an "n/3" string, and posts a MatchSettingEvent on the tennis
 * settings bus.
 */
package com.dq17.ballworld.score.ui.match.score.tennis;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dq17.ballworld.score.common.event.MatchSettingEvent;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.score.R;

public class ScoreTennisballSetPushActivity extends SystemBarActivity {

    /**
     * Number of the three push switches currently on, from 0 to 3. It is built in initView and
     * then adjusted only in setSelect, so it stays correct only while each checked-state change
     * passes through that method exactly once.
     */
    private int countSwitch = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tennisball_score_set_push;
    }

    @Override
    protected void initView() {
        TextView titleTv = (TextView) F(R.id.titlebar_title);
        titleTv.setText(getString(R.string.att_push_title));
        F(R.id.tv_title_bar_sure).setVisibility(View.GONE);
        CompoundButton cbStart = (CompoundButton) F(R.id.startMatchSwitch);
        // Each stored boolean becomes 1 or 0 so it can be added into countSwitch; all three
        // default to true, so with nothing stored the count starts at 3.
        int isStartMatch = SpUtil.getBoolean("t_attPushStarting_tenis", true) ? 1 : 0;
        cbStart.setChecked(isStartMatch == 1);
        countSwitch += isStartMatch;
        CompoundButton cbMid = (CompoundButton) F(R.id.midfeildSwitch);
        int isMid = SpUtil.getBoolean("t_attPushPeriod_tenis", true) ? 1 : 0;
        cbMid.setChecked(isMid == 1);
        countSwitch += isMid;
        CompoundButton cbFinish = (CompoundButton) F(R.id.finishSwitch);
        int isFinish = SpUtil.getBoolean("t_attPushFinish_tenis", true) ? 1 : 0;
        cbFinish.setChecked(isFinish == 1);
        countSwitch += isFinish;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {
        bindClick(F(R.id.titlebar_back));
        CompoundButton.OnCheckedChangeListener listener = this::setSelect;
        ((CompoundButton) F(R.id.startMatchSwitch)).setOnCheckedChangeListener(listener);
        ((CompoundButton) F(R.id.midfeildSwitch)).setOnCheckedChangeListener(listener);
        ((CompoundButton) F(R.id.finishSwitch)).setOnCheckedChangeListener(listener);
    }

    @Override
    protected void processClick(View v) {
        if (v.getId() == R.id.titlebar_back) {
            finish();
        }
    }

    private void setSelect(CompoundButton compoundButton, boolean b) {
        String sp = "";
        if (compoundButton.getId() == R.id.startMatchSwitch) {
            sp = "t_attPushStarting_tenis";
        } else if (compoundButton.getId() == R.id.midfeildSwitch) {
            sp = "t_attPushPeriod_tenis";
        } else if (compoundButton.getId() == R.id.finishSwitch) {
            sp = "t_attPushFinish_tenis";
        }
        if (!TextUtils.isEmpty(sp)) {
            SpUtil.put(sp, b);
            // Worked example: with all three switches on, the count is 3; unchecking the finish
            // switch makes it 2 and stores "2/3"; checking it again restores "3/3".
            countSwitch += b ? 1 : -1;
            SpUtil.put("t_attPushSwitchNum_tenis", countSwitch + "/3");
            // The event carries the count key rather than the toggled switch's key, so observers
            // see a change in the summary count.
            LiveEventBus.get("key_setting_event_tennisball").post(new MatchSettingEvent("t_attPushSwitchNum_tenis", 5));
        }
    }

    private void scynResult(boolean isSync, String appKey) {

    }

    private void scynCheck(int countSwitch, boolean isChecked) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Dark status bar icons on a light bar need API 23, so older versions get the
        // colorPrimaryDark status bar instead of white. The styling is reapplied on every resume.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true, 0.2f)
                    .statusBarColor(R.color.white)
                    .navigationBarColor(R.color.white)
                    .init();

        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true, 0.2f)
                    .statusBarColor(R.color.colorPrimaryDark)
                    .navigationBarColor(R.color.white)
                    .init();
        }
    }

}
