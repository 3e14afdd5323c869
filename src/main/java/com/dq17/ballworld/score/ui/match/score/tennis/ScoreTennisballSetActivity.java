/*
 * Shows and edits the tennis score settings. Each switch and label is filled from values stored in
 * SpUtil under tennis-specific keys. Every switch change goes through setSelect, which saves the
 * value, copies most of them into Constants.ScoreTennisballSet and posts a MatchSettingEvent on
 * the "key_setting_event_tennisball" bus. The activity also observes that bus, so when the
 * language and match-remind dialogs it opens post their keys, it re-reads the stored values and
 * refreshes the matching labels. The push dialog works differently: it refreshes its count text
 * when it is dismissed.
 */
package com.dq17.ballworld.score.ui.match.score.tennis;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.ralnoria.util.ToastUtils;
import com.dq17.ballworld.score.common.event.MatchSettingEvent;
import com.dq17.ballworld.score.ui.match.score.vm.SettingVm;
import com.dq17.ballworld.score.ui.match.score.widget.ScoreBasketTennisBaseBallSetPushDialog;
import com.dq17.ballworld.score.ui.match.score.widget.ScoreBasketballSetMatchRemainDialog;
import com.dq17.ballworld.score.ui.match.score.widget.ScoreTennisBallSetLanguageDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.statusbar.StatusBarUtils;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.match.ui.activity.ScoreFootballTipsActivity;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.utils.Constants;
import com.yb.ballworld.utils.ScoreSettingHelper;

public class ScoreTennisballSetActivity extends SystemBarActivity {
    private CheckBox notificationPushSwitch;
    private CheckBox tvMatchSortSwitch;
    private TextView tv_event_push_count;
    private TextView tvLanguage;
    private TextView tv_match_remain_tennis;
    private CheckBox cb_goal_voice_tennis;
    private CheckBox cb_goal_vibration_tennis;
    private CheckBox cb_pan_score_tennis;
    private LinearLayout ll_scope_container;
    /**
     * Kept in a field, unlike the other dialogs, because bindEvent attaches the dismiss listener
     * that refreshes the push count; it is created in initView, so initView has to run before
     * bindEvent or that call fails on null.
     */
    private ScoreBasketTennisBaseBallSetPushDialog pushDialog;
    private SettingVm settingVm;

    @Override
    protected void initVM() {
        settingVm = getViewModel(SettingVm.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tennisball_score_set_new;
    }

    @Override
    protected void initView() {
        View statusbar_new = findViewById(R.id.statusbar_new);
        notificationPushSwitch = (CheckBox) F(R.id.notificationPushSwitch);
        pushDialog = new ScoreBasketTennisBaseBallSetPushDialog(this, 5);
        // Sizes the spacer view to the status bar height so the title bar starts below the system
        // status bar.
        statusbar_new.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);
        statusbar_new.setVisibility(View.VISIBLE);
        TextView titleTv = (TextView) F(R.id.titlebar_title);
        titleTv.setText("网球比分设置");
        tvMatchSortSwitch = (CheckBox) F(R.id.tv_match_sort);
        // Match sort defaults to off when nothing is stored yet, while push and score voice
        // default to on.
        tvMatchSortSwitch.setChecked(SpUtil.getBoolean("t_matchSort_tenis", false));
        tv_event_push_count = (TextView) F(R.id.tv_event_push_count);
        tvLanguage = (TextView) F(R.id.tv_language);
        // Language code defaults to 1; getLanguageName maps any code it does not know to the same
        // label as 1.
        tvLanguage.setText(getLanguageName(SpUtil.getInt("t_language_tenis", 1)));
        notificationPushSwitch.setChecked(SpUtil.getBoolean("t_attMatchPush_tenis", true));
        tv_match_remain_tennis = (TextView) F(R.id.tv_match_remain_tennis);
        // Remind type defaults to 0 here, which getMatchRemainName turns into the all-matches
        // label rather than its own fallback.
        int type = SpUtil.getInt("TENNIS_MATCH_REMIND_TYPE_tenis",0);
        tv_match_remain_tennis.setText(getMatchRemainName(type));
        cb_goal_voice_tennis = (CheckBox) F(R.id.cb_goal_voice_tennis);
        cb_goal_voice_tennis.setChecked(SpUtil.getBoolean("t_scoreVoice_tenis", true));
        cb_goal_vibration_tennis = (CheckBox) F(R.id.cb_goal_vibration_tennis);
        cb_goal_vibration_tennis.setChecked(SpUtil.getBoolean("t_scoreVibration_tenis", false));
        cb_pan_score_tennis = (CheckBox) F(R.id.cb_pan_score_tennis);
        cb_pan_score_tennis.setChecked(SpUtil.getBoolean("TENNIS_MATCH_PAN_SCORE_tenis", true));
        ll_scope_container = (LinearLayout) F(R.id.ll_scope_container);
    }

    @Override
    protected void initData() {
        // Shown as "n/3"; the same text is rebuilt whenever the push dialog closes, so both places
        // must agree on the format.
        tv_event_push_count.setText(ScoreSettingHelper.getLocalTennisBallCount() + "/3");
    }

    @Override
    protected void bindEvent() {
        // One listener serves all five checkboxes; setSelect tells them apart by view id.
        CompoundButton.OnCheckedChangeListener listener = this::setSelect;
        notificationPushSwitch.setOnCheckedChangeListener(listener);
        tvMatchSortSwitch.setOnCheckedChangeListener(listener);

        cb_goal_voice_tennis.setOnCheckedChangeListener(listener);
        cb_goal_vibration_tennis.setOnCheckedChangeListener(listener);
        cb_pan_score_tennis.setOnCheckedChangeListener(listener);

        bindClick(F(R.id.titlebar_back));
        bindClick(R.id.ll_Language_switch);
        bindClick(F(R.id.ll_match_push));
        bindClick(F(R.id.tipsOutApp));
        bindClick(F(R.id.ll_match_remain_tennis));

        // The observer follows this activity's lifecycle. It ignores the event's payload apart
        // from the key and re-reads the stored value from SpUtil, so the label shows whatever is
        // saved when the event arrives. Events posted by setSelect use other keys and fall through
        // both branches.
        LiveEventBus.get("key_setting_event_tennisball", MatchSettingEvent.class)
            .observe(this, new Observer<MatchSettingEvent>() {
                @Override
                public void onChanged(MatchSettingEvent event) {
                    if (event != null) {
                        String keyType = event.getKeyType();
                        if ("t_language_tenis".equals(keyType)) {
                            tvLanguage.setText(getLanguageName(SpUtil.getInt("t_language_tenis", 1)));
                        }else if ("TENNIS_MATCH_REMIND_TYPE_tenis".equals(keyType)) {
                            tv_match_remain_tennis.setText(getMatchRemainName(SpUtil.getInt("TENNIS_MATCH_REMIND_TYPE_tenis")));
                            // Remind type 2 hides the scope container; any other stored value,
                            // including 0 and 1, shows it.
                            ll_scope_container.setVisibility( SpUtil.getInt("TENNIS_MATCH_REMIND_TYPE_tenis") == 2 ? View.GONE : View.VISIBLE);
                        }
                    }
                }
            });

        pushDialog.setOnDismissListener(dialog -> tv_event_push_count.setText(ScoreSettingHelper.getLocalTennisBallCount() + "/3"));

        findView(R.id.tipsInApp).setOnClickListener(view -> {
            startActivity(new Intent(getContext(), ScoreFootballTipsActivity.class).putExtra("type", 1));
        });
    }

    /**
     * Maps the changed checkbox to its SpUtil key. An unknown id leaves sp empty, so nothing is
     * saved, no toast is shown and no event is posted. The pan-score switch is saved and posted
     * but has no Constants mirror, unlike the other four.
     */
    private void setSelect(CompoundButton compoundButton, boolean b) {
        String sp = "";
        if (compoundButton.getId() == R.id.notificationPushSwitch) {
            sp = "t_attMatchPush_tenis";
            Constants.ScoreTennisballSet.Companion.setMatch_notification_push(b);
        } else if (compoundButton.getId() == R.id.tv_match_sort) {
            sp = "t_matchSort_tenis";
            Constants.ScoreTennisballSet.Companion.setMatch_sort(b);
        } else if (compoundButton.getId() == R.id.cb_goal_voice_tennis) {
            sp = "t_scoreVoice_tenis";
            Constants.ScoreTennisballSet.Companion.setScore_voice(b);
        } else if (compoundButton.getId() == R.id.cb_goal_vibration_tennis) {
            sp = "t_scoreVibration_tenis";
            Constants.ScoreTennisballSet.Companion.setScore_vibration(b);
        } else if (compoundButton.getId() == R.id.cb_pan_score_tennis) {
            sp = "TENNIS_MATCH_PAN_SCORE_tenis";
        }
        if (!TextUtils.isEmpty(sp)) {
            ToastUtils.showToast(R.string.setting_success);
            SpUtil.put(sp, b);
            // The event carries the saved key, so observers can tell which setting changed and
            // read its new value from SpUtil.
            LiveEventBus.get("key_setting_event_tennisball").post(new MatchSettingEvent(sp, 5));
        }

    }

    @Override
    protected void processClick(View v) {
        if (v.getId() == R.id.titlebar_back) {
            finish();
        } else if (v.getId() == R.id.ll_Language_switch) {
            new ScoreTennisBallSetLanguageDialog(this).show();
        } else if (v.getId() == R.id.ll_match_push) {
            pushDialog.show();
        } else if (v.getId() == R.id.tipsOutApp) {
            startActivity(new Intent(this, ScoreFootballTipsActivity.class).putExtra("type", 2));
        } else if (v.getId() == R.id.ll_match_remain_tennis) {
            new ScoreBasketballSetMatchRemainDialog(this, 2).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume but cleared only in onDestroy, so the flag stays true while this
        // page is paused or stopped behind another screen.
        Constants.ScoreTennisballSet.Companion.setAtSetPage(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Constants.ScoreTennisballSet.Companion.setAtSetPage(false);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(getStatusBarColor())
                .navigationBarColor(getNavigationBarColor())
                .init();
    }

    /**
     * Codes other than 1 to 3 fall back to the default label; for example 0 or 4 returns the same
     * text as 1.
     */
    public String getLanguageName(int code) {
        String languageName = "中文简体";
        switch (code) {
            case 1:
                languageName = "中文简体";
                break;
            case 2:
                languageName = "中文繁体";
                break;
            case 3:
                languageName = "English";
                break;
        }
        return languageName;
    }

    /**
     * Codes other than 0 to 2 fall back to the default, which is the same label as code 1; for
     * example -1 or 5 returns the code-1 text.
     */
    public String getMatchRemainName(int code) {
        String remainMatch = "仅收藏";
        switch (code) {
            case 0:
                remainMatch = "全部比赛";
                break;
            case 1:
                remainMatch = "仅收藏";
                break;
            case 2:
                remainMatch = "关闭";
                break;
        }
        return remainMatch;
    }
}
