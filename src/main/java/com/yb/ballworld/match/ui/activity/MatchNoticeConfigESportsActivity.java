/*
 * Builds the e-sports notification settings screen, where each setting row opens a dialog and the
 * row's summary text is refreshed when that dialog closes. initView looks up the views, creates
 * one reusable dialog per game for match info and another for push alerts, and hides the rows of
 * games that MatchESportConfig turns off. initData then fills the checkboxes and summaries from
 * MatchNoticeManager. setListener writes checkbox changes straight back to the manager and wires
 * each row to its dialog. observeEvent keeps the layout label in step with a LiveEventBus key.
 */
package com.yb.ballworld.match.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoria.util.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.config.match.MatchESportConfig;
import com.yb.ballworld.manager.MatchNoticeManager;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.base.BaseESportsActivity;
import com.yb.ballworld.match.widget.ScoreESportSetPushDialog;
import com.yb.ballworld.match.widget.ScoreESportSetTypeSettingDialog;
import com.yb.ballworld.match.widget.ScoreEsportPushDialog;
import com.yb.ballworld.match.widget.ScoreEsportSetMatchRemainDialog;

public class MatchNoticeConfigESportsActivity extends BaseESportsActivity {

    private ImageView backIv;

    private TextView tv_language;
    private TextView tv_match_dota2;
    private TextView tv_match_lol;
    private TextView tv_match_csgo;
    private TextView tv_match_kog;
    private RelativeLayout rl_dota2;
    private RelativeLayout rl_lol;
    private RelativeLayout rl_csgo;
    private RelativeLayout rl_kog;
    private TextView tv_notif_scope;
    private TextView tv_dota2_notif;
    private TextView tv_lol_notif;
    private TextView tv_csgo_notif;
    private TextView tv_kog_notif;
    private TextView tv_event_push_count;

    private CheckBox rb_match_mute;
    private CheckBox rb_match_vibrate;
    private CheckBox rb_match_push;

    /**
     * The match* dialogs and the push* dialogs are created once in initView and reused, so a
     * dialog's selection state lives in the same instance each time it is shown.
     */
    private ScoreESportSetPushDialog matchDota2Dialog;
    private ScoreESportSetPushDialog matchLoLDialog;
    private ScoreESportSetPushDialog matchCsgoDialog;
    private ScoreESportSetPushDialog matchKogDialog;
    private ScoreESportSetPushDialog pushDota2Dialog;
    private ScoreESportSetPushDialog pushLoLDialog;
    private ScoreESportSetPushDialog pushCsgoDialog;
    private ScoreESportSetPushDialog pushKogDialog;
    /**
     * Unlike the per-game dialogs, these two are rebuilt on every click of their row, so each
     * showing starts from a fresh instance.
     */
    private ScoreEsportSetMatchRemainDialog matchRemainDialog;
    private ScoreEsportPushDialog pushDialog;

    /**
     * A null caller is ignored, so the screen is simply not opened.
     */
    public static void start(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(activity, MatchNoticeConfigESportsActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.match_activity_notice_config;
    }

    @Override
    protected void initVM() {

    }

    @Override
    protected void initView() {
        backIv = (ImageView) findView(R.id.iv_setting_back);

        tv_match_dota2 = (TextView) findView(R.id.tv_match_dota2);
        tv_match_lol = (TextView) findView(R.id.tv_match_lol);
        tv_match_csgo = (TextView) findView(R.id.tv_match_csgo);

        tv_match_kog = (TextView) findView(R.id.tv_match_kog);
        tv_language = (TextView) findView(R.id.tv_language);

        rl_dota2 = (RelativeLayout) findView(R.id.rl_dota2);
        rl_lol = (RelativeLayout) findView(R.id.rl_lol);
        rl_csgo = (RelativeLayout) findView(R.id.rl_csgo);
        rl_kog = (RelativeLayout) findView(R.id.rl_kog);

        tv_notif_scope = (TextView) findView(R.id.tv_notif_scope);
        tv_dota2_notif = (TextView) findView(R.id.tv_dota2_notif);
        tv_lol_notif = (TextView) findView(R.id.tv_lol_notif);
        tv_csgo_notif = (TextView) findView(R.id.tv_csgo_notif);
        tv_kog_notif = (TextView) findView(R.id.tv_kog_notif);
        tv_event_push_count = (TextView) findView(R.id.tv_event_push_count);

        rb_match_mute = (CheckBox) findView(R.id.rb_match_mute);
        rb_match_vibrate = (CheckBox) findView(R.id.rb_match_vibrate);
        rb_match_push = (CheckBox) findView(R.id.rb_match_push);

        // The same game code is used for both the match-info dialog (false) and the push dialog
        // (true); this flag matches the boolean that initData passes to each getXxxNoticeConfig
        // call.
        matchDota2Dialog = new ScoreESportSetPushDialog(getContext(), MatchEnum.DOTA.code, false);
        matchLoLDialog = new ScoreESportSetPushDialog(getContext(), MatchEnum.LOL.code, false);
        matchCsgoDialog = new ScoreESportSetPushDialog(getContext(), MatchEnum.CS.code, false);
        matchKogDialog = new ScoreESportSetPushDialog(getContext(), MatchEnum.KOG.code, false);
        pushDota2Dialog = new ScoreESportSetPushDialog(getContext(), MatchEnum.DOTA.code, true);
        pushLoLDialog = new ScoreESportSetPushDialog(getContext(), MatchEnum.LOL.code, true);
        pushCsgoDialog = new ScoreESportSetPushDialog(getContext(), MatchEnum.CS.code, true);
        pushKogDialog = new ScoreESportSetPushDialog(getContext(), MatchEnum.KOG.code, true);
        // Runs after the rl_ rows are assigned, because it hides them; setListener also depends on
        // initView, since the dialog fields stay null until this method has run.
        initGameType();
    }

    @Override
    protected void initData() {
        // The checkboxes start from the stored values, so their later isChecked reads reflect what
        // the user toggled.
        rb_match_mute.setChecked(MatchNoticeManager.getSoundNotice());
        rb_match_vibrate.setChecked(MatchNoticeManager.getVibrateNotice());
        rb_match_push.setChecked(MatchNoticeManager.getPushNotify());

        // Each summary is the stored count plus a fixed total written into the string, e.g. a Dota
        // config with 3 match-info items shows "3/4"; match-info rows read the false config and
        // push rows read the true config.
        tv_match_dota2.setText(MatchNoticeManager.getDotaNoticeConfig(false).getMatchInfoNum() + "/4");
        tv_match_lol.setText(MatchNoticeManager.getLolNoticeConfig(false).getMatchInfoNum() + "/6");
        tv_match_csgo.setText(MatchNoticeManager.getCsNoticeConfig(false).getMatchInfoNum() + "/4");
        tv_match_kog.setText(MatchNoticeManager.getKogNoticeConfig(false).getMatchInfoNum() + "/6");
        tv_dota2_notif.setText(MatchNoticeManager.getDotaNoticeConfig(true).getNotifyNum() + "/5");
        tv_lol_notif.setText(MatchNoticeManager.getLolNoticeConfig(true).getNotifyNum() + "/7");
        tv_csgo_notif.setText(MatchNoticeManager.getCsNoticeConfig(true).getNotifyNum() + "/5");
        tv_kog_notif.setText(MatchNoticeManager.getKogNoticeConfig(true).getNotifyNum() + "/7");
        tv_event_push_count.setText(MatchNoticeManager.getPushNum() + "/2");
        // The inner call reads the stored scope value and the outer overload turns that value into
        // the text shown on the row.
        tv_notif_scope.setText(MatchNoticeManager.getMatchNotice(MatchNoticeManager.getMatchNotice()));
        // The stored boolean picks one of two fixed labels; observeEvent uses the same two labels
        // when the setting changes while the screen is open.
        tv_language.setText(MatchNoticeManager.getListTypeSetting() ? "专业竖版" : "传统横版");
    }

    @Override
    protected void setListener() {
        backIv.setOnClickListener(v -> finish());
        // CheckBox toggles its own state before the click listener runs, so isChecked already
        // holds the new value, which is saved at once without any confirm step.
        rb_match_mute.setOnClickListener(v -> MatchNoticeManager.putSetSoundNotice(rb_match_mute.isChecked()));
        rb_match_vibrate.setOnClickListener(v -> MatchNoticeManager.putVibrate(rb_match_vibrate.isChecked()));
        rb_match_push.setOnClickListener(v -> MatchNoticeManager.putPushNotify(rb_match_push.isChecked()));

        // When a dialog closes, however it is closed, the row's summary is reset from that
        // dialog's checked count.
        matchDota2Dialog.setOnDismissListener(dialog -> tv_match_dota2.setText(matchDota2Dialog.getCheckedCount()));
        matchCsgoDialog.setOnDismissListener(dialog -> tv_match_csgo.setText(matchCsgoDialog.getCheckedCount()));
        matchLoLDialog.setOnDismissListener(dialog -> tv_match_lol.setText(matchLoLDialog.getCheckedCount()));
        matchKogDialog.setOnDismissListener(dialog -> tv_match_kog.setText(matchKogDialog.getCheckedCount()));

        pushDota2Dialog.setOnDismissListener(dialog -> tv_dota2_notif.setText(pushDota2Dialog.getCheckedCount()));
        pushLoLDialog.setOnDismissListener(dialog -> tv_lol_notif.setText(pushLoLDialog.getCheckedCount()));
        pushCsgoDialog.setOnDismissListener(dialog -> tv_csgo_notif.setText(pushCsgoDialog.getCheckedCount()));
        pushKogDialog.setOnDismissListener(dialog -> tv_kog_notif.setText(pushKogDialog.getCheckedCount()));

        // No dismiss listener is set here; the label is updated through the LiveEventBus observer
        // in observeEvent.
        findViewById(R.id.ll_Language_switch).setOnClickListener(v -> {
            new ScoreESportSetTypeSettingDialog(mContext).show();
        });
        findViewById(R.id.ll_match_dota2).setOnClickListener(v -> matchDota2Dialog.show());
        findViewById(R.id.ll_match_lol).setOnClickListener(v -> matchLoLDialog.show());
        findViewById(R.id.ll_match_csgo).setOnClickListener(v -> matchCsgoDialog.show());
        findViewById(R.id.ll_match_kog).setOnClickListener(v -> matchKogDialog.show());
        findViewById(R.id.ll_dota2_notif).setOnClickListener(v -> pushDota2Dialog.show());
        findViewById(R.id.ll_lol_notif).setOnClickListener(v -> pushLoLDialog.show());
        findViewById(R.id.ll_csgo_notif).setOnClickListener(v -> pushCsgoDialog.show());
        findViewById(R.id.ll_kog_notif).setOnClickListener(v -> pushKogDialog.show());
        findViewById(R.id.ll_notif_scope).setOnClickListener(view -> {
            matchRemainDialog = new ScoreEsportSetMatchRemainDialog(this);
            // The dialog passes the chosen scope text back through this callback, so the row shows
            // it without reading the manager again.
            matchRemainDialog.setListener(text -> {
                tv_notif_scope.setText(text);
            });
            matchRemainDialog.show();
        });
        findViewById(R.id.ll_match_push).setOnClickListener(view -> {
            pushDialog = new ScoreEsportPushDialog(this);
            // Runs on every dismissal, so the count refresh and the toast happen however the
            // dialog is closed.
            pushDialog.setOnDismissListener(dialog -> {
                tv_event_push_count.setText(pushDialog.getCheckedCount());
                ToastUtils.showToast("设置成功");
            });
            pushDialog.show();
        });

        // Both tip rows open the same activity and differ only in the "type" extra: 1 from the
        // tipsInApp row, 2 from the tipsOutApp row.
        findViewById(R.id.tipsInApp).setOnClickListener(view -> {
            startActivity(new Intent(mContext, ScoreFootballTipsActivity.class).putExtra("type", 1));
        });
        findViewById(R.id.tipsOutApp).setOnClickListener(view -> {
            startActivity(new Intent(mContext, ScoreFootballTipsActivity.class).putExtra("type", 2));
        });
        findViewById(R.id.ll_tips_match_info).setOnClickListener(view -> {
            startActivity(new Intent(mContext, MatchTipsActivity.class));
        });

    }

    @Override
    protected void observeEvent() {
        // The observer is tied to this activity's lifecycle, so a Boolean posted under this key
        // updates the label only while the screen is alive; true selects the first label and false
        // the second.
        LiveEventBus.get("KEY_change_esport_Typesetting", Boolean.class).observe(this, aBoolean -> {
            if (aBoolean) {
                tv_language.setText("专业竖版");
            } else {
                tv_language.setText("传统横版");
            }
        });
    }

    /*显示的游戏*/
    private void initGameType() {
//        DOTA
        if (!MatchESportConfig.isShowDOTA2()) {
            // Each game has two rows, an rl_ notification row and an rl_match_ match-info row;
            // both are hidden when the game is switched off, while initData still sets their text.
            rl_dota2.setVisibility(View.GONE);
            findView(R.id.rl_match_dota2).setVisibility(View.GONE);
        }
//        LOL
        if (!MatchESportConfig.isShowLOL()) {
            rl_lol.setVisibility(View.GONE);
            findView(R.id.rl_match_lol).setVisibility(View.GONE);
        }
//        CS
        if (!MatchESportConfig.isShowCSGO()) {
            rl_csgo.setVisibility(View.GONE);
            findView(R.id.rl_match_csgo).setVisibility(View.GONE);
        }
//        KOG
        if (!MatchESportConfig.isShowKOG()) {
            rl_kog.setVisibility(View.GONE);
            findView(R.id.rl_match_kog).setVisibility(View.GONE);
        }

    }
}
