/*
 * Basketball score settings screen that shows stored preferences and writes changes back to
 * SpUtil. initView reads each preference into its label or switch, and bindEvent then attaches
 * listeners. Every toggle goes through setSelect, which saves the key, mirrors it into the
 * Constants.ScoreBasketballSet flags and posts a MatchSettingEvent on the
 * "key_setting_event_basketball" bus. The same bus is observed here, so language and reminder
 * labels changed inside dialogs are refreshed. The odds-company list is fetched once in initData
 * and cached for later taps. bindEvent dereferences fields assigned in initView (pushDialog,
 * notificationPushSwitch, cbGoalVoice), so initView has to run first.
 */
package com.dq17.ballworld.score.ui.match.score.basketball;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.ralnoria.util.ToastUtils;
import com.dq17.ballworld.score.common.event.MatchSettingEvent;
import com.dq17.ballworld.score.ui.match.score.vm.SettingVm;
import com.dq17.ballworld.score.ui.match.score.widget.ScoreBasketTennisBaseBallSetPushDialog;
import com.dq17.ballworld.score.ui.match.score.widget.ScoreBasketballSetIndexDialog;
import com.dq17.ballworld.score.ui.match.score.widget.ScoreBasketballSetLanguageDialog;
import com.dq17.ballworld.score.ui.match.score.widget.ScoreBasketballSetMatchRemainDialog;
import com.dq17.ballworld.score.ui.match.score.widget.ScoreFootballSetOddCompanyDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.callback.Action2;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.statusbar.StatusBarUtils;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.match.ui.activity.ScoreFootballTipsActivity;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.QueryOddsBookBeen;
import com.yb.ballworld.score.utils.Constants;
import com.yb.ballworld.utils.ScoreSettingHelper;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class ScoreBasketballSetActivity extends SystemBarActivity {

    /**
     * Holds the odds-book request subscriptions; onDestroy clears it so pending requests are
     * disposed with the screen.
     */
    protected CompositeDisposable mDisposables = new CompositeDisposable();
    private MatchHttpApi matchHttpApi = new MatchHttpApi();

    private TextView tvLanguage;
    private TextView tvOddType;
    private TextView tv_event_push_count;
    private TextView tvMatchRemain;
    private CheckBox cbGoalVoice;
    private CheckBox cbGoalVibration;
    private CheckBox cb_chapter_hint;
    private CheckBox notificationPushSwitch;
    private ScoreBasketTennisBaseBallSetPushDialog pushDialog;
    private TextView tvOddsCompany;
    private LinearLayout ll_hint_scope_container;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_basketball_score_set_new;
    }

    @Override
    protected void initVM() {
        settingVm = getViewModel(SettingVm.class);
    }

    @Override
    protected void initView() {

        View statusBarView = findViewById(R.id.statusbar_new);
        // Created once and reused for every tap on the match-push row; its dismiss listener, set
        // in bindEvent, refreshes the push count label.
        pushDialog = new ScoreBasketTennisBaseBallSetPushDialog(this,2);

        notificationPushSwitch = F(R.id.notificationPushSwitch);

        // The status-bar spacer view is resized to the real system status bar height so the title
        // bar sits below it.
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.height = StatusBarUtils.getStatusBarHeight(this);
        statusBarView.setVisibility(View.VISIBLE);
        ((TextView) F(R.id.titlebar_title)).setText("篮球比分设置");
        F(R.id.tv_title_bar_sure).setVisibility(View.GONE);
        tv_event_push_count = F(R.id.tv_event_push_count);
        bindClick(F(R.id.titlebar_back));
        //语言切换
        tvLanguage = F(R.id.tv_language);
        // A stored value of 1, 2 or 3 picks the label; a missing key reads as 1, which shows 中文简体.
        tvLanguage.setText(getLanguageName(SpUtil.getInt("b_language_basket", 1)));  //语言设置 1 简体 2 繁体 3 英文
        // Switches get their stored state here, before bindEvent attaches listeners, so these
        // setChecked calls do not trigger setSelect's toast, save or event.
        CompoundButton rankSwitch = F(R.id.rankSwitch);
        //1:开启本地化积分/赛程
        rankSwitch.setChecked(SpUtil.getBoolean("b_matchRankShow_basket", false));
        //2:开启本地化提醒
        notificationPushSwitch.setChecked(SpUtil.getBoolean("b_attMatchPush_basket", true));
        //3:指数类型
        tvOddType = F(R.id.tv_odd_type);
        // The index type is stored as a string; any value other than "1", "2" or "3" falls back to
        // the same label as "1" in getOddTypeName.
        String type = SpUtil.getString("f_index_type", "1");
        tvOddType.setText(getOddTypeName(type));
        //4:赛事提醒
        tvMatchRemain = F(R.id.tv_match_remain);
        // A missing key reads as 0, which getMatchRemainName shows as 全部比赛.
        int remainType = SpUtil.getInt("BASKETBALL_MATCH_REMIND_TYPE_basket", 0);
        tvMatchRemain.setText(getMatchRemainName(remainType));
        //5 进球声音提醒 6 进球振动提醒
        cbGoalVoice = F(R.id.cb_goal_voice);
        cbGoalVibration = F(R.id.cb_goal_vibration);
        boolean goalVoice = SpUtil.getBoolean("BASKET_GOAL_VOICE_basket", true);
        boolean goalVibration = SpUtil.getBoolean("BASKET_GOAL_VIBRATION_basket", false);
        cbGoalVoice.setChecked(goalVoice);
        cbGoalVibration.setChecked(goalVibration);
        //节间提示
        cb_chapter_hint = F(R.id.cb_chapter_hint);
        boolean chapterHint = SpUtil.getBoolean("BASKETBALL_MATCH_CHAPTER_HINT_basket", true);
        cb_chapter_hint.setChecked(chapterHint);
        //7:默认欧赔公司
        tvOddsCompany = F(R.id.tv_dds_company);

        // This container's visibility is only changed when a reminder-type event arrives on the
        // bus; remind type 2 hides it.
        ll_hint_scope_container = F(R.id.ll_hint_scope_container);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the settings page as open; onDestroy resets the flag to false.
        Constants.ScoreBasketballSet.Companion.setAtSetPage(true);
    }


    private SettingVm settingVm;

    @Override
    protected void bindEvent() {
        // One listener serves all five toggles; setSelect tells them apart by view id.
        CompoundButton.OnCheckedChangeListener checked = (buttonView, isChecked) -> {
            setSelect(buttonView, isChecked);
        };
        CompoundButton rankSwitch = F(R.id.rankSwitch);
        rankSwitch.setOnCheckedChangeListener(checked);
        notificationPushSwitch.setOnCheckedChangeListener(checked);

        bindClick(F(R.id.ll_Language_switch));  //语言切换
        bindClick(R.id.ll_odd_type);  //指数类型
        bindClick(R.id.linear_odds_company);
        bindClick(F(R.id.ll_match_push));
        bindClick(F(R.id.tipsOutApp));
        bindClick(F(R.id.ll_match_remain_basketball));
        cbGoalVoice.setOnCheckedChangeListener(checked);
        cbGoalVibration.setOnCheckedChangeListener(checked);
        cb_chapter_hint.setOnCheckedChangeListener(checked);
        //设置变化
        LiveEventBus.get("key_setting_event_basketball", MatchSettingEvent.class).observe(this,new Observer<MatchSettingEvent>() {
            @Override
            public void onChanged(MatchSettingEvent event) {
                if (event != null) {
                    String keyType = event.getKeyType();
                    if ("b_language_basket".equals(keyType)) {
                        tvLanguage.setText(getLanguageName(SpUtil.getInt("b_language_basket", 1)));  //语言设置 1 简体 2 繁体 3 英文
                    }else if("BASKETBALL_MATCH_REMIND_TYPE_basket".equals(keyType)){
                        tvMatchRemain.setText(getMatchRemainName(SpUtil.getInt("BASKETBALL_MATCH_REMIND_TYPE_basket")));
                        // Remind type 2 (关闭) hides the hint-scope options; every other value shows
                        // them.
                        ll_hint_scope_container.setVisibility(SpUtil.getInt("BASKETBALL_MATCH_REMIND_TYPE_basket") == 2
                                ? View.GONE : View.VISIBLE);
                    }
                }
            }
        });
        // The dialog may change push choices, so the label is re-read from ScoreSettingHelper on
        // every dismiss and shown as count over 3.
        pushDialog.setOnDismissListener(dialog -> {
            tv_event_push_count.setText(ScoreSettingHelper.getLocalBasketBallCount() +"/3");
        });
        // In-app tips open the tips screen with type 1, while the out-of-app row in processClick
        // passes type 2.
        findView(R.id.tipsInApp).setOnClickListener(v ->{
            startActivity(new Intent(getContext(), ScoreFootballTipsActivity.class).putExtra("type", 1));
        });
    }

    void receiverRxLive(){

    }

    @Override
    protected void initData() {
        // Preloads the odds companies with showDialog false, so the label is filled without a
        // spinner, dialog or failure toast.
        tv_event_push_count.setText(ScoreSettingHelper.getLocalBasketBallCount() +"/3");
        //默认欧赔公司 数据获得
        requestQueryOddsBook(false);
    }

    private List<QueryOddsBookBeen> queryOddsBookBeenList;
    /**
     * While the cache is null or empty, a network request is made. showDialog controls whether a
     * spinner is shown, whether a failure toast appears and whether the company dialog opens after
     * loading. With a non-empty cache, the dialog opens at once with the remembered index.
     */
    public void requestQueryOddsBook(boolean showDialog) {
        if (null == queryOddsBookBeenList || queryOddsBookBeenList.size() <= 0) {
            if (showDialog) {
                showDialogLoading();
            }
            // Both onSuccess and the trailing list callback go through requestOddsBookSuc, so
            // either path fills the cache and the label.
            matchHttpApi.queryOddsBook(mDisposables, new LifecycleCallback<List<QueryOddsBookBeen>>(this) {
                @Override
                public void onSuccess(List<QueryOddsBookBeen> result) {
                    requestOddsBookSuc(result, showDialog);
                }

                @Override
                public void onFailed(int code, String message) {
                    if (showDialog) {
                        hideDialogLoading();
                        ToastUtils.showToast(message);
                    }
                }
            }, list -> {
                requestOddsBookSuc(list, showDialog);
            });
        } else {
            new ScoreFootballSetOddCompanyDialog(this, queryOddsBookBeenList, oddCompanyClickListner, oddCompanyClickIndex).show();
        }
    }

    /**
     * Caches the list, then looks up the stored company id (default 31) by id. For example, a list
     * whose entry at position 4 has id 31 sets the label to that name, saves it under
     * "f_odd_company_name_all" and records index 4.
     */
    public void requestOddsBookSuc(List<QueryOddsBookBeen> result, boolean showDialog) {
        queryOddsBookBeenList = result;
        int oddCompanyId = SpUtil.getInt("f_odd_company_id", 31);
        for (int i = 0; i < result.size(); i++) {
            if (oddCompanyId == result.get(i).getId()) {
                tvOddsCompany.setText(result.get(i).getName());
                SpUtil.put("f_odd_company_name_all", result.get(i).getName());
                oddCompanyClickIndex = i;
                break;
            }
        }
        // This applies only when no id matched and no earlier selection exists (index still -1).
        // The first company then becomes the shown and saved default, at index 0. An empty list
        // leaves the index at -1.
        if (oddCompanyClickIndex < 0 && result.size() > 0) {
            oddCompanyClickIndex = 0;
            tvOddsCompany.setText(result.get(0).getName());
            SpUtil.put("f_odd_company_name_all", result.get(0).getName());
        }
        // The dialog is opened only for a user tap, and the spinner is hidden after the dialog is
        // shown.
        if (showDialog) {
            new ScoreFootballSetOddCompanyDialog(this, queryOddsBookBeenList, oddCompanyClickListner, oddCompanyClickIndex).show();
            hideDialogLoading();
        }
    }

    /**
     * -1 means no company has been selected yet; it is passed to the dialog as the highlighted
     * position.
     */
    private int oddCompanyClickIndex = -1;
    //默认欧赔公司选择
    Action2<String, Integer> oddCompanyClickListner = new Action2<String, Integer>() {
        @Override
        public void call(String name, Integer index) {
            tvOddsCompany.setText(name);
            SpUtil.put("f_odd_company_name_all", name);
            oddCompanyClickIndex = index;
        }
    };

    @Override
    protected void processClick(android.view.View view) {
        // Dispatches row taps by view id; ids bound in bindEvent but not listed here do nothing.
        if (view.getId() == R.id.titlebar_back) {
            finish();
        } else if (view.getId() == R.id.ll_Language_switch) {  //语言切换
            new ScoreBasketballSetLanguageDialog(this).show();
        } else if (view.getId() == R.id.ll_odd_type) {  //赔率类型选择
            new ScoreBasketballSetIndexDialog(this).show();
        } else if (view.getId() == R.id.linear_odds_company) {  //默认欧赔公司
            requestQueryOddsBook(true);
        } else if (view.getId() == R.id.ll_match_push) {  //赛事提醒
            pushDialog.show();
        } else if (view.getId() == R.id.tipsOutApp) {  //赛事提醒
            startActivity(new Intent(this, ScoreFootballTipsActivity.class).putExtra("type", 2));
        } else if (view.getId() == R.id.ll_match_remain_basketball) {  //赛事提醒 2
            new ScoreBasketballSetMatchRemainDialog(this, 1).show();   //1 篮球 类型
        }
    }

    /**
     * 指数类型
     */
    public String getOddTypeName(String indexType){
        // Maps the stored index type to its label, e.g. "3" becomes 总分指数; unknown strings give
        // 让分指数.
        String lang = "";
        switch (indexType){
            case "1":
                lang = "让分指数";
                break;
            case "2":
                lang = "欧洲指数";
                break;
            case "3":
                lang = "总分指数";
                break;
            default:
                lang = "让分指数";
                break;
        }
        return lang;
    }

    private void setSelect(CompoundButton checkBox, boolean isCheck) {
        // An empty key marks an unrecognized view id; such a toggle is not saved or announced.
        String key = "";
        int id = checkBox.getId();
        // Each recognized id updates its in-memory Constants flag at once, before the shared
        // save-and-post step below.
        if (id == R.id.rankSwitch) {  //1:开启本地化积分智盘
            key = "b_matchRankShow_basket";
            Constants.ScoreBasketballSet.Companion.setMatch_rank_show(isCheck);
        } else if (id == R.id.cb_goal_voice) {  //2:进球声音提醒
            key = "BASKET_GOAL_VOICE_basket";
            Constants.ScoreBasketballSet.Companion.setScore_voice(isCheck);
        } else if (id == R.id.cb_goal_vibration) {  //3:进球振动提醒
            key = "BASKET_GOAL_VIBRATION_basket";
            Constants.ScoreBasketballSet.Companion.setScore_vibration(isCheck);
        }else if (id == R.id.notificationPushSwitch) {  //比赛通知推送
            key = "b_attMatchPush_basket";
            Constants.ScoreBasketballSet.Companion.setMatch_notification_push(isCheck);
        } else if(id == R.id.cb_chapter_hint){
            key = "BASKETBALL_MATCH_CHAPTER_HINT_basket";
            Constants.ScoreBasketballSet.Companion.setMatch_notification_push_chapter(isCheck);
        }
        if (!TextUtils.isEmpty(key)) {
            ToastUtils.showToast(R.string.setting_success);
            SpUtil.put(key, isCheck);
            // The event carries the changed key and the value 2 so other observers of the
            // basketball settings bus can react.
            LiveEventBus.get("key_setting_event_basketball")
                    .post(new MatchSettingEvent(key, 2));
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
    protected void onDestroy() {
        super.onDestroy();
        Constants.ScoreBasketballSet.Companion.setAtSetPage(false);
        // Clears the page-open flag set in onResume and disposes outstanding odds-book requests.
        mDisposables.clear();
    }

    /**
     * 语言切换
     */
    public String getLanguageName(int language) {
        // Values outside 1 to 3 keep the initial 中文简体 label.
        String lang = "中文简体";
        switch (language) {
            case 1:
                lang = "中文简体";
                break;
            case 2:
                lang = "中文繁体";
                break;
            case 3:
                lang = "English";
                break;
        }
        return lang;
    }

    /**
     * 比赛开关
     */
    public String getMatchRemainName(int remain) {
        // 0 gives 全部比赛, 1 gives 仅收藏 and 2 gives 关闭; any other value keeps the initial 仅收藏 label.
        String lang = "仅收藏";
        switch (remain){
            case 0:
                lang = "全部比赛";
                break;
            case 1:
                lang = "仅收藏";
                break;
            case 2:
                lang = "关闭";
                break;
        }
        return lang;
    }


}
