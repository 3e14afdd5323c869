/*
 * Football score settings screen. It loads stored preferences from SpUtil into checkboxes,
 * switches and text labels. Each toggle writes its value back to SpUtil and to
 * Constants.ScoreSetConstant, then posts a MatchSettingEvent on the "key_setting_event_football"
 * channel. Two observers on that same channel refresh labels when index, voice, language or
 * reminder events arrive. The odds company list is fetched through MatchHttpApi and cached, and
 * the dialog and the activity share the selected index. Dismissing the push dialog sends its
 * pending map through SettingVm, and the result updates the push count.
 */
package com.dq17.ballworld.score.ui.match.score.football;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.ralnoria.util.ToastUtils;
import com.dq17.ballworld.score.common.event.MatchSettingEvent;
import com.dq17.ballworld.score.ui.match.score.vm.SettingVm;
import com.dq17.ballworld.score.ui.match.score.widget.ScoreFootballSetGetScoreVoiceDialog;
import com.dq17.ballworld.score.ui.match.score.widget.ScoreFootballSetIndexDialog;
import com.dq17.ballworld.score.ui.match.score.widget.ScoreFootballSetLanguageDialog;
import com.dq17.ballworld.score.ui.match.score.widget.ScoreFootballSetMatchRemainDialog;
import com.dq17.ballworld.score.ui.match.score.widget.ScoreFootballSetOddCompanyDialog;
import com.dq17.ballworld.score.ui.match.score.widget.ScoreFootballSetPushDialog;
import com.dq17.ballworld.score.ui.match.scorelist.ui.anima.AnimationViewUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.callback.Action2;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.statusbar.StatusBarUtils;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.config.match.MatchFootballConfig;
import com.yb.ballworld.match.ui.activity.ScoreFootballTipsActivity;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.QueryOddsBookBeen;
import com.yb.ballworld.score.utils.Constants;
import com.yb.ballworld.utils.ScoreSettingHelper;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * Registered with ARouter, so other modules can open this screen by this path string.
 */
@Route(path = "/score/ScoreFootballSetActivity")
public class ScoreFootballSetActivity extends SystemBarActivity {

    /**
     * Holds the subscriptions of odds-company requests and is cleared in onDestroy.
     */
    protected CompositeDisposable mDisposables = new CompositeDisposable();
    private CheckBox cbGoalVibration, cbRedVoice, cbRedVibration;
    MatchHttpApi matchHttpApi = new MatchHttpApi();
    /**
     * Preference key that receives the chosen company name. It comes from the "oddType" extra, and
     * "f_odd_company_name_all" means both the handicap and over/under keys are written.
     */
    private String amendOddType;
    /**
     * Null until the first successful fetch. Once it holds at least one entry, later taps show the
     * dialog from it without another request.
     */
    List<QueryOddsBookBeen> queryOddsBookBeenList;
    /**
     * Stays at -1 until a company is resolved or picked. It is passed to the company dialog as the
     * preselected position.
     */
    private int oddCompanyClickIndex = -1;
    private TextView tvLanguage;
    private TextView tvMatchRemain;
    private TextView tv_event_push_count;
    private CheckBox notificationPushSwitch;
    /**
     * A single instance is reused across openings. Its temp map holds the push toggles that are
     * sent when the dialog is dismissed.
     */
    private ScoreFootballSetPushDialog pushDialog;
    private ViewGroup layoutEventPush;
    private SettingVm settingVm;
    private TextView tv_goal_voice;
    private LinearLayout ll_goal_voice_container;

    @Override
    protected void initVM() {
        settingVm = getViewModel(SettingVm.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_football_score_set;
    }

    @Override
    protected void initView() {
        // Created before any view lookups because bindEvent and initData both use this dialog.
        pushDialog = new ScoreFootballSetPushDialog(this);

        View statusbar = findViewById(R.id.statusbar_new);
        // Sizes the spacer view to the real status bar height so the title bar sits below it.
        statusbar.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);
        statusbar.setVisibility(View.VISIBLE);
        ((TextView) F(R.id.titlebar_title)).setText(getString(R.string.football_score_set));
        F(R.id.tv_title_bar_sure).setVisibility(View.GONE);

        tv_event_push_count = F(R.id.tv_score_event_push_count);
        notificationPushSwitch = F(R.id.notificationPushSwitch);

        tvLanguage = F(R.id.tv_language);
        // Stored language code, default 1. Codes other than 1, 2 or 3 fall back to the simplified
        // Chinese label.
        tvLanguage.setText(getLanguageName(SpUtil.getInt("f_language", 1)));

        ll_goal_voice_container = F(R.id.ll_goal_voice_container);

        tv_goal_voice = F(R.id.tv_goal_voice);
        // Stored goal sound key. A key that getVoiceType does not know leaves the label empty.
        String voiceType = SpUtil.getString("FOOTBALL_GET_SCORE_VOICE_TYPE", "Voice_Default");
        tv_goal_voice.setText(getVoiceType(voiceType));

        cbGoalVibration = F(R.id.cb_goal_vibration);
        // The in-memory constant is only the default, so a value already saved in SpUtil wins.
        boolean isGoal_vibration = SpUtil.getBoolean("FOOTBALL_GOAL_VIBRATION",
                Constants.ScoreSetConstant.Companion.getGoal_vibration());
        cbGoalVibration.setChecked(isGoal_vibration);

        boolean isRedVoice = SpUtil.getBoolean("FOOTBALL_RED_VOICE", Constants.ScoreSetConstant.Companion.getRed_voice());
        boolean isRedVibration = SpUtil.getBoolean("FOOTBALL_RED_VIBRATION", Constants.ScoreSetConstant.Companion.getRed_vibration());

        cbRedVoice = F(R.id.cb_red_voice);
        cbRedVibration = F(R.id.cb_red_vibration);

        cbRedVoice.setChecked(isRedVoice);
        cbRedVibration.setChecked(isRedVibration);

        ((CompoundButton) F(R.id.cornerkick_warn_Switch)).setChecked(SpUtil.getBoolean("f_cornerkick_warn", true));
        ((CompoundButton) F(R.id.yellow_warn_switch)).setChecked(SpUtil.getBoolean("f_yellow_card_warn", true));
        ((CompoundButton) F(R.id.rankSwitch)).setChecked(SpUtil.getBoolean("f_matchRankShow", false));
        ((CompoundButton) F(R.id.redYellowSwitch)).setChecked(SpUtil.getBoolean("f_matchRedYellowShow", true));
        ((CompoundButton) F(R.id.timeAxisSwitch)).setChecked(SpUtil.getBoolean("f_Axis", true));
        notificationPushSwitch.setChecked(SpUtil.getBoolean("f_attMatchPush", true));

        ((TextView) F(R.id.tv_index_type)).setText(getIndexName(SpUtil.getString("f_index_type", "1")));
        tvMatchRemain = F(R.id.tv_match_remain);
        // Reminder mode: 0 is all matches, 1 is favourites only, 2 is off (see
        // getMatchRemainName).
        int matchRemain = SpUtil.getInt("f_football_match_remind", 0);
        tvMatchRemain.setText(getMatchRemainName(matchRemain));

        //未关闭的时候显示
        layoutEventPush = F(R.id.layout_event_push);
        // The event push row is hidden only when the reminder mode is 2 (off). The reminder
        // observer in bindEvent repeats this rule.
        layoutEventPush.setVisibility(2 == matchRemain ? View.GONE : View.VISIBLE);

        boolean isShowIndex = MatchFootballConfig.isShowScoreSetIndex();
        boolean isShowOdds = MatchFootballConfig.isShowScoreSetOdd();

        RelativeLayout rlIndex = F(R.id.rlIndex);
        RelativeLayout rlOdds = F(R.id.rlOdd);
        LinearLayout.LayoutParams oddsLayoutParams = (LinearLayout.LayoutParams) rlOdds.getLayoutParams();
        View dividerOddView = F(R.id.dividerOdd);

        // In all four branches the odds row and its divider end up hidden. The index row stays
        // visible only when isShowIndex is true.
        if (isShowIndex && isShowOdds) {
            rlOdds.setVisibility(View.GONE);
            dividerOddView.setVisibility(View.GONE);
        } else if (isShowIndex) {
            //指数显示
            rlOdds.setVisibility(View.GONE);
            dividerOddView.setVisibility(View.GONE);
        } else if (isShowOdds) {
            //赔率显示
            rlIndex.setVisibility(View.GONE);
            rlOdds.setVisibility(View.GONE);
            dividerOddView.setVisibility(View.GONE);
            // Moves the odds row 8dp down in the odds-only branch.
            oddsLayoutParams.topMargin = (int) getResources().getDimension(R.dimen.dp_8);
        } else {
            // 指数和赔率均不显示
            rlIndex.setVisibility(View.GONE);
            rlOdds.setVisibility(View.GONE);
            dividerOddView.setVisibility(View.GONE);
        }
    }

    /**
     * Maps a stored voice key to its display label: default, horn, whistle, drum, victory,
     * broadcast or silent. Any other key returns "".
     */
    private String getVoiceType(String voiceType) {

        String voiceDes = "";
        switch (voiceType) {
            case "Voice_Default":
                voiceDes = "默认";
                break;
            case "Voice_Horn":
                voiceDes = "号角";
                break;
            case "Voice_Whistle":
                voiceDes = "哨子";
                break;
            case "Voice_Tum":
                voiceDes = "鼓声";
                break;
            case "Voice_Win":
                voiceDes = "胜利";
                break;
            case "Voice_Broadcast":
                voiceDes = "广播";
                break;
            case "Voice_Silence":
                voiceDes = "静音";
                break;
        }


        return voiceDes;
    }

    @Override
    protected void initImmersionBar() {
        // Uses dark status bar icons on the screen's own status and navigation bar colours.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(getStatusBarColor())
                .navigationBarColor(getNavigationBarColor())
                .init();
    }

    @Override
    protected void bindEvent() {
        bindClick(F(R.id.titlebar_back));
        // One listener serves every toggle, and setSelect tells them apart by view id. Because the
        // listeners are attached here, setChecked calls made earlier do not trigger a save or a
        // toast.
        CompoundButton.OnCheckedChangeListener listener = this::setSelect;
        cbGoalVibration.setOnCheckedChangeListener(listener);
        cbRedVoice.setOnCheckedChangeListener(listener);
        cbRedVibration.setOnCheckedChangeListener(listener);
        ((CompoundButton) F(R.id.cornerkick_warn_Switch)).setOnCheckedChangeListener(listener);
        ((CompoundButton) F(R.id.yellow_warn_switch)).setOnCheckedChangeListener(listener);
        ((CompoundButton) F(R.id.rankSwitch)).setOnCheckedChangeListener(listener);
        ((CompoundButton) F(R.id.redYellowSwitch)).setOnCheckedChangeListener(listener);
        ((CompoundButton) F(R.id.timeAxisSwitch)).setOnCheckedChangeListener(listener);
        notificationPushSwitch.setOnCheckedChangeListener(listener);

        bindClick(F(R.id.linear_index_type));
        bindClick(F(R.id.linear_odds_company));
        bindClick(F(R.id.ll_Language_switch));
        bindClick(F(R.id.ll_match_remain));
        bindClick(F(R.id.ll_match_push));
        bindClick(F(R.id.tipsOutApp));
        bindClick(F(R.id.tipsInApp));
        bindClick(F(R.id.ll_goal_voice_container));

        // First observer on the settings channel. It handles index-type changes and the seven
        // voice keys, and ignores any other key.
        LiveEventBus
                .get("key_setting_event_football", MatchSettingEvent.class)
                .observe(this, event -> {
                    String keyType = event.getKeyType();
                    // The index label is re-read from SpUtil rather than taken from the event, so
                    // it shows whatever was saved last.
                    if ("f_index_type".equals(keyType)) {
                        ((TextView) F(R.id.tv_index_type)).setText(getIndexName(SpUtil.getString("f_index_type", "1")));
                    } else if ("Voice_Silence".equals(keyType) || "Voice_Default".equals(keyType)
                            || "Voice_Whistle".equals(keyType) || "Voice_Tum".equals(keyType)
                            || "Voice_Broadcast".equals(keyType) || "Voice_Horn".equals(keyType)
                            || "Voice_Win".equals(keyType)) {

                        // Plays the chosen sound as a preview, then shows its label.
                        AnimationViewUtils.startRing(AnimationViewUtils.getScoreVoiceByType(keyType));
                        tv_goal_voice.setText(getVoiceType(keyType));
                    }

                });

        // Second observer on the same channel, so every event reaches both. This one handles
        // language and match-reminder changes and skips null events.
        LiveEventBus
                .get("key_setting_event_football", MatchSettingEvent.class)
                .observe(this, new Observer<MatchSettingEvent>() {
                    @Override
                    public void onChanged(MatchSettingEvent event) {
                        if (event != null) {
                            String keyType = event.getKeyType();
                            if ("f_language".equals(keyType)) {
                                int settingValue = SpUtil.getInt("f_language", 1);
                                tvLanguage.setText(getLanguageName(settingValue));
                            } else if ("f_football_match_remind".equals(keyType)) {
                                int settingValue = SpUtil.getInt("f_football_match_remind", 0);
                                tvMatchRemain.setText(getMatchRemainName(settingValue));
                                //关闭不展示
                                layoutEventPush.setVisibility(2 == settingValue ? View.GONE : View.VISIBLE);
                            }
                        }
                    }
                });

        // Every dismissal, even one with no edits, shows a loading dialog and sends the dialog's
        // temp map through settingSetPush(1, map, false).
        pushDialog.setOnDismissListener(dialog -> {
            showDialogLoading();
            settingVm.settingSetPush(1, pushDialog.getTempMap(), false);
        });

        // Result of the push upload. On success the count label is re-read from
        // "f_attPushSwitchNum" (default "4/7"). On either outcome the dialog's map is reloaded
        // from the local settings and the dialog is redrawn.
        settingVm.setResultLiveData.observe(this, result -> {
            hideDialogLoading();
            if (result.isSuccessed()) {
                tv_event_push_count.setText(SpUtil.getString("f_attPushSwitchNum", "4/7"));
                ToastUtils.showToast("设置成功");
            } else {
                ToastUtils.showToast(result.getErrorMsg());
            }

            pushDialog.setTempMap(ScoreSettingHelper.getLocalFootballSetting());
            pushDialog.refreshData();
        });
    }

    /**
     * "1" is the handicap index, "2" the European index and "3" the over/under index. Any other
     * value shows the handicap label.
     */
    public String getIndexName(String indexType) {
        switch (indexType) {
            case "1":
                return "让球指数";
            case "2":
                return "欧洲指数";
            case "3":
                return "大小指数";
            default:
                return "让球指数";
        }
    }

    /**
     * Maps the toggled view's id to an in-memory flag and a preference key. For example, turning
     * off rankSwitch sets match_rank_show to false, saves "f_matchRankShow" = false and posts
     * MatchSettingEvent("f_matchRankShow", 1).
     */
    private void setSelect(CompoundButton button, boolean isChecked) {
        String key = null;
        int i = button.getId();
        if (i == R.id.cb_goal_voice) {
            Constants.ScoreSetConstant.Companion.setGoal_voice(isChecked);
            key = "FOOTBALL_GOAL_VOICE";

        } else if (i == R.id.cb_goal_vibration) {
            Constants.ScoreSetConstant.Companion.setGoal_vibration(isChecked);
            key = "FOOTBALL_GOAL_VIBRATION";

        } else if (i == R.id.cb_red_voice) {
            Constants.ScoreSetConstant.Companion.setRed_voice(isChecked);
            key = "FOOTBALL_RED_VOICE";

        } else if (i == R.id.cb_red_vibration) {
            Constants.ScoreSetConstant.Companion.setRed_vibration(isChecked);
            key = "FOOTBALL_RED_VIBRATION";

        } else if (i == R.id.cornerkick_warn_Switch) {
            Constants.ScoreSetConstant.Companion.setFootball_cornerkick_warn(isChecked);
            key = "f_cornerkick_warn";

        } else if (i == R.id.yellow_warn_switch) {
            Constants.ScoreSetConstant.Companion.setFootball_yellow_card_warn(isChecked);
            key = "f_yellow_card_warn";

        } else if (i == R.id.rankSwitch) {
            Constants.ScoreSetConstant.Companion.setMatch_rank_show(isChecked);
            key = "f_matchRankShow";

        } else if (i == R.id.redYellowSwitch) {
            Constants.ScoreSetConstant.Companion.setMatch_redyellow_show(isChecked);
            key = "f_matchRedYellowShow";

        } else if (i == R.id.timeAxisSwitch) {
            Constants.ScoreSetConstant.Companion.setMatch_axis(isChecked);
            key = "f_Axis";

        } else if (i == R.id.notificationPushSwitch) {
            Constants.ScoreSetConstant.Companion.setMatch_notification_push(isChecked);
            key = "f_attMatchPush";

        }
        // An id that matched no branch leaves key null, so nothing is saved or posted.
        if (!TextUtils.isEmpty(key)) {
            ToastUtils.showToast(R.string.setting_success);
            SpUtil.put(key, isChecked);
            LiveEventBus.get("key_setting_event_football").post(new MatchSettingEvent(key, 1));
        }
    }

    @Override
    protected void initData() {
        // Reads the launch extras. "oddType" chooses the preference key for the company name, and
        // "setOdd" says whether the company dialog should open right away.
        Intent intent = getIntent();
        boolean isFromOddFragment = false;
        if (intent != null) {
            amendOddType = intent.getStringExtra("oddType");
            // A null extra and an empty extra both mean "all", so both name keys get written.
            if (amendOddType == null || TextUtils.isEmpty(amendOddType)) {
                amendOddType = "f_odd_company_name_all";
            }
            isFromOddFragment = intent.getBooleanExtra("setOdd", false);
        }


        // The cache is empty at this point, so this always fetches. With setOdd false the fetch is
        // silent and only fills the company label.
        requestQueryOddsBook(isFromOddFragment);
        // Seeds the push dialog with the locally stored toggles before the user opens it.
        pushDialog.setTempMap(ScoreSettingHelper.getLocalFootballSetting());
        tv_event_push_count.setText(SpUtil.getString("f_attPushSwitchNum", "4/7"));
    }

    @Override
    protected void processClick(View v) {
        int id = v.getId();
        // Each settings row opens its own dialog or screen. The two tips rows open the same
        // activity, with type 1 for in-app tips and type 2 for out-of-app tips.
        if (id == R.id.linear_index_type) {
            new ScoreFootballSetIndexDialog(this)
                    .show();

        } else if (id == R.id.linear_odds_company) {
            // Forces the dialog to show, fetching the list first if it is not cached.
            requestQueryOddsBook(true);

        } else if (v.getId() == R.id.titlebar_back) {
            finish();

        } else if (v.getId() == R.id.ll_Language_switch) {
            new ScoreFootballSetLanguageDialog(this)
                    .show();

        } else if (v.getId() == R.id.ll_match_remain) {
            new ScoreFootballSetMatchRemainDialog(this)
                    .show();

        } else if (v.getId() == R.id.ll_match_push) {
            pushDialog.show();

        } else if (v.getId() == R.id.tipsInApp) {
            startActivity(new Intent(this, ScoreFootballTipsActivity.class).putExtra("type", 1));

        } else if (v.getId() == R.id.tipsOutApp) {
            startActivity(new Intent(this, ScoreFootballTipsActivity.class).putExtra("type", 2));

        } else if (v.getId() == R.id.ll_goal_voice_container) {
            new ScoreFootballSetGetScoreVoiceDialog(this).show();

        }

    }

    // Shows the odds company dialog, loading the company list first if it is not cached
    public void requestQueryOddsBook(boolean isShowBottomDialog) {
        // The cached path shows the dialog whatever isShowBottomDialog says. An empty cached list
        // counts as not cached and is fetched again.
        if (queryOddsBookBeenList != null && queryOddsBookBeenList.size() > 0) {
            new ScoreFootballSetOddCompanyDialog(this, queryOddsBookBeenList, oddCompanyClickListner, oddCompanyClickIndex).show();
        } else {
            if (isShowBottomDialog) {
                showDialogLoading();
            }
            // Both the callback's onSuccess and the extra lambda argument pass a received list to
            // requestOddsBookSuc.
            matchHttpApi.queryOddsBook(mDisposables, new LifecycleCallback<List<QueryOddsBookBeen>>(this) {
                @Override
                public void onSuccess(List<QueryOddsBookBeen> result) {
                    requestOddsBookSuc(result, isShowBottomDialog);
                }

                @Override
                public void onFailed(int errorType, String errorMessage) {
                    // A silent load fails without any message. Only a load the user asked for
                    // clears the loading dialog and shows the error.
                    if (isShowBottomDialog) {
                        hideDialogLoading();
                        ToastUtils.showToast(errorMessage);
                    }
                }

            }, result -> requestOddsBookSuc(result, isShowBottomDialog));
        }
    }

    /**
     * Caches the list and resolves the current company from the stored id, default 31. For
     * example, with ids [5, 31, 8] and nothing stored, index 1 is chosen, and its name is shown
     * and saved under the keys picked by saveCurrentOdd.
     */
    public void requestOddsBookSuc(List<QueryOddsBookBeen> result, boolean isShowBottomDialog) {
        queryOddsBookBeenList = result;
        int oddId = SpUtil.getInt("f_odd_company_id", 31);
        for (int i = 0; i < result.size(); i++) {
            if (oddId == result.get(i).getId()) {
                ((TextView) F(R.id.tv_dds_company)).setText(result.get(i).getName());
                saveCurrentOdd(result.get(i).getName());
                oddCompanyClickIndex = i;
                break;
            }
        }
        // If the stored id is not in the list, the first entry becomes the current company. An
        // empty list leaves the index at -1 and the label unchanged.
        if (oddCompanyClickIndex < 0 && result.size() > 0) {
            oddCompanyClickIndex = 0;
            ((TextView) F(R.id.tv_dds_company)).setText(result.get(0).getName());
            saveCurrentOdd(result.get(0).getName());
        }

        // Silent loads stop here, and they never showed a loading dialog.
        if (!isShowBottomDialog) {
            return;
        }
        new ScoreFootballSetOddCompanyDialog(ScoreFootballSetActivity.this, queryOddsBookBeenList, oddCompanyClickListner, oddCompanyClickIndex)
                .show();
        // The loading dialog was shown by requestQueryOddsBook for this non-silent load.
        hideDialogLoading();
    }


    /**
     * The company dialog calls this with the picked name and position. Only the name is saved, and
     * the position is kept so the next opening preselects it.
     */
    Action2<String, Integer> oddCompanyClickListner = new Action2<String, Integer>() {
        @Override
        public void call(String name, Integer index) {
            ((TextView) F(R.id.tv_dds_company)).setText(name);
            saveCurrentOdd(name);
            oddCompanyClickIndex = index;
        }
    };

    /**
     * A specific key from the intent (not "all") receives the name alone. Otherwise the same name
     * is written to both "f_odd_company_name_rq" and "f_odd_company_name_dx".
     */
    private void saveCurrentOdd(String name) {
        if (!amendOddType.equals("f_odd_company_name_all") && !TextUtils.isEmpty(amendOddType)) {
            //let or ou
            SpUtil.put(amendOddType, name);
        } else {
            //let + ou
            SpUtil.put("f_odd_company_name_rq", name);
            SpUtil.put("f_odd_company_name_dx", name);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels pending odds requests so their callbacks do not run against this finished
        // screen.
        mDisposables.clear();
        super.onDestroy();
    }

    /**
     * 1 is simplified Chinese, 2 traditional Chinese and 3 English. Any other code shows
     * simplified Chinese.
     */
    public String getLanguageName(int type) {
        switch (type) {
            case 1:
                return "中文简体";
            case 2:
                return "中文繁体";
            case 3:
                return "English";
            default:
                return "中文简体";
        }
    }

    /**
     * 0 is all matches, 1 favourites only and 2 off. Any other value shows the "all matches"
     * label.
     */
    public String getMatchRemainName(int type) {
        switch (type) {
            case 0:
                return "全部比赛";
            case 1:
                return "仅收藏";
            case 2:
                return "关闭";
            default:
                return "全部比赛";
        }
    }

}
