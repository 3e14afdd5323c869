/*
 * Toggle screen for four basketball push categories. initView loads each switch from SpUtil,
 * defaulting to on, and counts the enabled ones in countSwitch. bindEvent then attaches a shared
 * listener. setSelect saves the changed flag, moves the count by one, stores it as an "n/4" string
 * and posts a MatchSettingEvent on the basketball settings bus. The listeners are attached only
 * after initView, so the initial setChecked calls leave the count alone.
 */
package com.dq17.ballworld.score.ui.match.score.basketball;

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

public class ScoreBasketballSetPushActivity extends SystemBarActivity {
    /**
     * Running number of enabled switches, from 0 to 4; with all defaults it starts at 4.
     */
    private int countSwitch = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_basketball_score_set_push;
    }

    @Override
    protected void initView() {

        TextView titleView = F(R.id.titlebar_title);
        if (titleView != null) {
            titleView.setText(getString(R.string.att_push_title));
        }
        F(R.id.tv_title_bar_sure).setVisibility(View.GONE);

        CompoundButton liveupSwitch = F(R.id.liveupSwitch);
        // The boolean is turned into 1 or 0 so it can both set the switch and be added to
        // countSwitch.
        int liveupSwitchData = SpUtil.getBoolean("b_attPushLiveup_basket",true) ? 1 : 0;
        liveupSwitch.setChecked(liveupSwitchData == 1);
        countSwitch+=liveupSwitchData;

        CompoundButton startMatchSwitch = F(R.id.startMatchSwitch);
        int startMatchSwitchData = SpUtil.getBoolean("b_attPushStarting_basket",true) ? 1 : 0;
        startMatchSwitch.setChecked(startMatchSwitchData == 1);
        countSwitch+=startMatchSwitchData;

        CompoundButton midfeildSwitch = F(R.id.midfeildSwitch);
        int midfeildSwitchData = SpUtil.getBoolean("b_attPushPeriod_basket",true) ? 1 : 0;
        midfeildSwitch.setChecked(midfeildSwitchData == 1);
        countSwitch+=midfeildSwitchData;

        CompoundButton finishSwitch = F(R.id.finishSwitch);
        int finishSwitchData = SpUtil.getBoolean("b_attPushFinish_basket",true) ? 1 : 0;
        finishSwitch.setChecked(finishSwitchData == 1);
        countSwitch+=finishSwitchData;


    }

    @Override
    protected void bindEvent() {
        // One listener is shared by the four switches; setSelect maps the view id to its
        // preference key.
        CompoundButton.OnCheckedChangeListener checked = (buttonView, isChecked) -> {
            setSelect(buttonView, isChecked);
        };
        ((CompoundButton)F(R.id.liveupSwitch)).setOnCheckedChangeListener(checked);
        ((CompoundButton)F(R.id.startMatchSwitch)).setOnCheckedChangeListener(checked);
        ((CompoundButton)F(R.id.midfeildSwitch)).setOnCheckedChangeListener(checked);
        ((CompoundButton)F(R.id.finishSwitch)).setOnCheckedChangeListener(checked);
    }

    private void scynCheck(int localSport, Boolean isCheck) {}

    private void scynResult(Boolean result, String msg) {}

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(android.view.View view) {
        if (view.getId() == R.id.titlebar_back) {
            finish();
        }
    }

    /**
     * For example, with all four on (count 4), turning off the finish switch saves false, sets the
     * count to 3 and stores "3/4". An unknown id leaves key null, which TextUtils.isEmpty treats
     * as empty, so nothing changes.
     */
    private void setSelect(CompoundButton checkBox, boolean isCheck) {
        String key = null;
        int id = checkBox.getId();
        if (id == R.id.liveupSwitch) {
            key = "b_attPushLiveup_basket";
        } else if (id == R.id.startMatchSwitch) {
            key = "b_attPushStarting_basket";
        } else if (id == R.id.midfeildSwitch) {
            key = "b_attPushPeriod_basket";
        } else if (id == R.id.finishSwitch) {
            key = "b_attPushFinish_basket";
        }
        if(!TextUtils.isEmpty(key)) {
            SpUtil.put(key, isCheck);
            countSwitch+=isCheck?1:-1;
            SpUtil.put("b_attPushSwitchNum_basket",countSwitch+"/4");
            // Only the summary key is posted; observers re-read the "n/4" string from SpUtil.
            LiveEventBus.get("key_setting_event_basketball")
                    .post(new MatchSettingEvent("b_attPushSwitchNum_basket", 2));
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Applied on every resume. On API 23 and up, where the platform supports dark status-bar
        // icons, the bar is white. Older versions use colorPrimaryDark instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true,0.2f)
                    .statusBarColor(R.color.white)
                    .navigationBarColor(R.color.white)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true,0.2f)
                    .statusBarColor(R.color.colorPrimaryDark)
                    .navigationBarColor(R.color.white)
                    .init();
        }
    }


}
