/*
 * Shows and edits the baseball score settings stored in SpUtil. initView reads each saved value
 * into its checkbox or label, and bindEvent then attaches the click and checked-change handlers.
 * Checkbox changes go through setSelect, which saves the value, updates the matching
 * Constants.ScoreBaseballSet flag where there is one, shows a toast and posts a MatchSettingEvent
 * on the "key_setting_event_baseball" bus. The screen observes that same bus, so the language,
 * sort and reminder labels refresh when the dialogs opened from processClick save new values.
 * onResume and onDestroy set and clear the AtSetPage flag.
 */
package com.dq17.ballworld.score.ui.match.score.baseball;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.ralnoria.util.ToastUtils;
import com.dq17.ballworld.score.common.event.MatchSettingEvent;
import com.dq17.ballworld.score.ui.match.score.vm.SettingVm;
import com.dq17.ballworld.score.ui.match.score.widget.ScoreBaseballSetLanguageDialog;
import com.dq17.ballworld.score.ui.match.score.widget.ScoreBasketTennisBaseBallSetPushDialog;
import com.dq17.ballworld.score.ui.match.score.widget.ScoreBasketballSetMatchRemainDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.statusbar.StatusBarUtils;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.match.ui.activity.ScoreFootballTipsActivity;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.utils.Constants;
import com.yb.ballworld.utils.ScoreSettingHelper;

/**
 * 棒球比分设置
 */
public class ScoreBaseballSetActivity extends SystemBarActivity{

    private CheckBox cb_goal_voice_baseball,cb_goal_vibration_baseball,cb_pan_score_baseball;
    private TextView tv_event_push_count, tvLanguage;
    private CheckBox tvMatchSort;
    private SettingVm settingVm;

    private CheckBox notificationPushSwitch;

    private TextView tv_match_remain_baseball;

    /**
     * Created once in initView and reused. bindEvent sets its dismiss listener, so initView must
     * have run before bindEvent.
     */
    private ScoreBasketTennisBaseBallSetPushDialog pushDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_baseball_score_set;
    }

    @Override
    protected void initVM() {
        settingVm = getViewModel(SettingVm.class);
    }

    @Override
    protected void initView() {
        View titleBar = findViewById(R.id.statusbar_new);
        notificationPushSwitch = F(R.id.notificationPushSwitch);
        pushDialog = new ScoreBasketTennisBaseBallSetPushDialog(this,3);
        titleBar.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(ScoreBaseballSetActivity.this);
        titleBar.setVisibility(View.VISIBLE);

        tv_event_push_count = F(R.id.tv_event_push_count);

        TextView tvTitle = F(R.id.titlebar_title);
        tvTitle.setText("棒球比分设置");

        tvMatchSort = F(R.id.tv_match_sort);
        // Defaults when nothing is saved: sort off, reminder 0 (全部比赛), voice on, vibration off,
        // pan score on, language 1, push on.
        tvMatchSort.setChecked(SpUtil.getBoolean("base_t_matchSort_Base",false));
        tv_match_remain_baseball = F(R.id.tv_match_remain_baseball);
        int matchRemind = SpUtil.getInt("BASEBALL_MATCH_REMIND_TYPE_Base",0);
        tv_match_remain_baseball.setText(getMatchRemainName(matchRemind));

        cb_goal_voice_baseball=F(R.id.cb_goal_voice_baseball);
        cb_goal_voice_baseball.setChecked(SpUtil.getBoolean("base_t_scoreVoice_Base",true));

        cb_goal_vibration_baseball = F(R.id.cb_goal_vibration_baseball);
        cb_goal_vibration_baseball.setChecked(SpUtil.getBoolean("base_t_scoreVibration_Base",false));

        cb_pan_score_baseball = F(R.id.cb_pan_score_baseball);
        cb_pan_score_baseball.setChecked(SpUtil.getBoolean("TENNIS_MATCH_PAN_SCORE_Base",true));
        tvLanguage = F(R.id.tv_language);
        tvLanguage.setText(getLanguageName(SpUtil.getInt("base_t_language_Base",1)));
        notificationPushSwitch.setChecked(SpUtil.getBoolean("base_t_attMatchPush_Base",true));


    }

    @Override
    protected void bindEvent() {
        bindClick(F(R.id.titlebar_back));
        bindClick(R.id.ll_Language_switch);
        bindClick(F(R.id.ll_match_push));
        bindClick(F(R.id.tipsOutApp));
        bindClick(F(R.id.tipsInApp));
        bindClick(F(R.id.ll_match_remain_baseball));

        // One listener serves all four checkboxes, and setSelect tells them apart by view id. A
        // setChecked call fires it only once it is attached, so the restores in initView are not
        // saved and toasted again if they ran before this.
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = this::setSelect;

        notificationPushSwitch.setOnCheckedChangeListener(onCheckedChangeListener);
        cb_goal_voice_baseball.setOnCheckedChangeListener(onCheckedChangeListener);
        cb_goal_vibration_baseball.setOnCheckedChangeListener(onCheckedChangeListener);
        cb_pan_score_baseball.setOnCheckedChangeListener(onCheckedChangeListener);

        // Observes for as long as this activity's lifecycle allows. Only the language, sort and
        // reminder keys are handled. The checkbox keys posted by setSelect match no branch, so
        // this screen's own posts change no label.
        LiveEventBus.get("key_setting_event_baseball", MatchSettingEvent.class).observe(this, new Observer<MatchSettingEvent>() {
            @Override
            public void onChanged(MatchSettingEvent event) {
                if(event!=null){
                    String keyType = event.getKeyType();
                    if("base_t_language_Base".equals(keyType)){
                        tvLanguage.setText(getLanguageName(SpUtil.getInt("base_t_language_Base",1)));
                    }else if("base_t_matchSort_Base".equals(keyType)){
                        boolean isSort = SpUtil.getBoolean("base_t_matchSort_Base",false);
                        tvMatchSort.setText(getMatchSortName(isSort));
                    }else if("BASEBALL_MATCH_REMIND_TYPE_Base".equals(keyType)){
                        int matchRemind = SpUtil.getInt("BASEBALL_MATCH_REMIND_TYPE_Base");
                        tv_match_remain_baseball.setText(getMatchRemainName(matchRemind));
                    }

                }
            }
        });


        // The enabled-push count is read again after every dismissal of the push dialog.
        pushDialog.setOnDismissListener(dialog -> {
            tv_event_push_count.setText(ScoreSettingHelper.getLocalBaseBallCount()+"/3");
        });
    }

    /**
     * Maps the changed checkbox to its SpUtil key. The pan score box has no Constants flag, so it
     * is only saved and posted. An unknown id gives an empty key, which skips the save, the toast
     * and the post.
     */
    private void setSelect(CompoundButton compoundButton, boolean isSelect) {
        final String key;

        if (compoundButton.getId() == R.id.notificationPushSwitch) {
            key = "base_t_attMatchPush_Base";
            Constants.ScoreBaseballSet.Companion.setMatch_notification_push(isSelect);
        } else if (compoundButton.getId() == R.id.cb_goal_voice_baseball) {
            key = "base_t_scoreVoice_Base";
            Constants.ScoreBaseballSet.Companion.setScore_voice(isSelect);
        } else if (compoundButton.getId() == R.id.cb_goal_vibration_baseball) {
            key = "base_t_scoreVibration_Base";
            Constants.ScoreBaseballSet.Companion.setScore_vibration(isSelect);
        } else if (compoundButton.getId() == R.id.cb_pan_score_baseball) {
            key = "TENNIS_MATCH_PAN_SCORE_Base";
        } else {
            key = "";
        }
        if (!TextUtils.isEmpty(key)) {
            ToastUtils.showToast(R.string.setting_success);
            SpUtil.put(key, isSelect);
            // Every observer of this bus, including this screen's own, receives the key together
            // with the value 3.
            LiveEventBus.get("key_setting_event_baseball").post(new MatchSettingEvent(key, 3));
        }
    }

    @Override
    protected void initData() {
        // Shown as the enabled count out of 3, e.g. "2/3".
        tv_event_push_count.setText(ScoreSettingHelper.getLocalBaseBallCount()+"/3");
    }

    @Override
    protected void processClick(View view) {
        if(view.getId() == R.id.titlebar_back){
            finish();
        }else if(view.getId() == R.id.ll_Language_switch){
            new ScoreBaseballSetLanguageDialog(this).show();
        }else if(view.getId() == R.id.ll_match_push){
            pushDialog.show();
        }else if(view.getId() == R.id.tipsInApp){
            startActivity(new Intent(this, ScoreFootballTipsActivity.class).putExtra("type",1));
        }else if(view.getId() == R.id.tipsOutApp){
           startActivity(new Intent(this, ScoreFootballTipsActivity.class).putExtra("type",2));
        }else if(view.getId() == R.id.ll_match_remain_baseball){
            new ScoreBasketballSetMatchRemainDialog(this, 3).show();
        }
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(getStatusBarColor())
                .navigationBarColor(getNavigationBarColor())
                .init();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume and cleared only in onDestroy. It stays true while the tips activity
        // started from here covers this screen.
        Constants.ScoreBaseballSet.Companion.setAtSetPage(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Constants.ScoreBaseballSet.Companion.setAtSetPage(false);
    }

    /**
     * Values 1, 2 and 3 map to names; any other value falls back to 中文简体.
     */
    public String getLanguageName(int language){
        String  name = "中文简体";
        switch (language){
            case 1:
                name = "中文简体";
                break;
            case 2:
                name = "中文繁体";
                break;
            case 3:
                name = "English";
                break;
        }
        return name;
    }

    /**
     * 0 gives 全部比赛, 1 gives 仅收藏 and 2 gives 关闭. Any other value falls back to 仅收藏, not to the
     * label for 0.
     */
    public String getMatchRemainName(int matchRemind){
        String name = "仅收藏";
        switch (matchRemind){
            case 0:
                name = "全部比赛";
                break;
            case 1:
                name = "仅收藏";
                break;
            case 2:
                name = "关闭";
                break;
        }
        return name;
    }
    /**
     * true gives sorting by time, false sorting by league.
     */
    public String getMatchSortName(boolean sort){
        String name;
        name = sort ? "按时间":"按联赛";
        return name;
    }
}
