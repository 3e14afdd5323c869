/*
 * Lets the user switch three baseball push options, stored under the start, period and finish
 * keys, and keeps a running count of how many are on. initView restores each switch from SpUtil,
 * with on as the default, and adds the enabled ones into countSwitch. The listeners attached in
 * bindEvent then adjust that count on each toggle. setSelect saves the switch state and the count
 * as an "n/3" string, then posts a MatchSettingEvent so other observers can refresh.
 */
package com.dq17.ballworld.score.ui.match.score.baseball;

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

/**
 * 棒球推送设置
 */
public class ScoreBaseballSetPushActivity extends SystemBarActivity {
    /**
     * Starts at 0 and is filled by initView. A checked-change listener fires only on a real state
     * change, so each toggle moves the count by exactly one and it stays within 0 to 3.
     */
    private int countSwitch = 0;

    @Override
    public void onResume() {
        super.onResume();
        // The white status bar is used only from API 23, where dark status bar icons are
        // available; older devices get colorPrimaryDark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).statusBarColor(R.color.white).navigationBarColor(R.color.white).init();
        } else {
            ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).statusBarColor(R.color.colorPrimaryDark).navigationBarColor(R.color.white).init();
        }
    }

    private void scynCheck(int type, boolean isOn) {
    }

    private void scynResult(boolean paramBoolean, String paramString) {
    }

    private void setSelect(CompoundButton bt, boolean isSelect) {
        final String key;
        if (bt.getId() == R.id.startMatchSwitch) {
            key = "base_t_attPushStarting_Base";
        } else if (bt.getId() == R.id.midfeildSwitch) {
            key = "base_t_attPushPeriod_Base";
        } else if (bt.getId() == R.id.finishSwitch) {
            key = "base_t_attPushFinish_Base";
        } else {
            key = null;
        }
        // The null key for an unknown id is skipped here, since TextUtils.isEmpty treats null as
        // empty.
        if (!TextUtils.isEmpty(key)) {
            SpUtil.put(key, isSelect);
            // Example: with all three on the count is 3; switching finish off stores false and
            // "2/3".
            countSwitch += (isSelect ? 1 : -1);
            SpUtil.put("base_t_attPushSwitchNum_Base", countSwitch + "/3");
            LiveEventBus.get("key_setting_event_baseball").post(new MatchSettingEvent("base_t_attPushSwitchNum_Base", 3));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_baseball_score_set_push;
    }

    @Override
    protected void initView() {
        TextView tvTitle = F(R.id.titlebar_title);
        tvTitle.setText(getString(R.string.att_push_title));
        F(R.id.tv_title_bar_sure).setVisibility(View.GONE);

        CompoundButton startSwitch = F(R.id.startMatchSwitch);
        // Each switch defaults to on, so with nothing saved countSwitch ends at 3.
        boolean isStartMatchPush = SpUtil.getBoolean("base_t_attPushStarting_Base", true);
        startSwitch.setChecked(isStartMatchPush);
        countSwitch += isStartMatchPush ? 1 : 0;

        CompoundButton midfeildSwitch = F(R.id.midfeildSwitch);
        boolean setMidfeildMatchPush = SpUtil.getBoolean("base_t_attPushPeriod_Base", true);
        midfeildSwitch.setChecked(setMidfeildMatchPush);
        countSwitch += setMidfeildMatchPush ? 1 : 0;

        CompoundButton finishSwitch = F(R.id.finishSwitch);
        boolean setFinishMatchPush = SpUtil.getBoolean("base_t_attPushFinish_Base", true);
        finishSwitch.setChecked(setFinishMatchPush);
        countSwitch += setFinishMatchPush ? 1 : 0;
    }
    @Override
    protected void initData() {
    }

    @Override
    protected void processClick(View v) {
        if (v.getId() == R.id.titlebar_back) {
            finish();
        }
    }

    @Override
    protected void bindEvent() {
        bindClick(F(R.id.titlebar_back));
        // countSwitch already counts the restored states, so a listener attached before initView's
        // setChecked calls would count them a second time.
        CompoundButton.OnCheckedChangeListener listener = this::setSelect;
        CompoundButton startSwitch = F(R.id.startMatchSwitch);
        startSwitch.setOnCheckedChangeListener(listener);
        CompoundButton midfeildSwitch = F(R.id.midfeildSwitch);
        midfeildSwitch.setOnCheckedChangeListener(listener);
        CompoundButton finishSwitch = F(R.id.finishSwitch);
        finishSwitch.setOnCheckedChangeListener(listener);
    }
}
