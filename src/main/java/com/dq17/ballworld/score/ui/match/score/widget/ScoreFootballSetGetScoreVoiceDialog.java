/*
 * Shows a bottom-anchored, full-width dialog that lets the user pick one voice option for the
 * football score setting. On creation it reads the key stored under
 * "FOOTBALL_GET_SCORE_VOICE_TYPE" and checks the matching option. A tap on an option stores that
 * option's key, posts a MatchSettingEvent carrying the key on the "key_setting_event_football"
 * bus, shows a success toast and closes. The cancel option closes without storing or posting
 * anything.
 */
package com.dq17.ballworld.score.ui.match.score.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ralnoria.util.ToastUtils;
import com.dq17.ballworld.score.common.event.MatchSettingEvent;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.widget.CheckableTextView;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.score.R;

public class ScoreFootballSetGetScoreVoiceDialog extends Dialog implements View.OnClickListener {

    public ScoreFootballSetGetScoreVoiceDialog(Context context) {
        super(context, R.style.common_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_football_score_set_get_score);

        // Anchors the window to the bottom at full screen width, clears its background so only the
        // layout's own drawing shows, and applies the bottom enter and exit animation.
        Window window = this.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.dialog_bottom);
        // Must follow setContentView, because the findViewById calls in initView return null until
        // the layout is set.
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        CheckableTextView silence = findViewById(R.id.tv_voice_silence);
        CheckableTextView mydefault = findViewById(R.id.tv_voice_default);
        CheckableTextView whistle = findViewById(R.id.tv_voice_whistle);
        CheckableTextView tum = findViewById(R.id.tv_voice_tum);
        CheckableTextView broadcast = findViewById(R.id.tv_voice_broadcast);
        CheckableTextView horn = findViewById(R.id.tv_voice_horn);
        CheckableTextView win = findViewById(R.id.tv_voice_win);
        CheckableTextView cancel = findViewById(R.id.tv_cancel_selected);
        silence.setOnClickListener(this);
        mydefault.setOnClickListener(this);
        whistle.setOnClickListener(this);
        tum.setOnClickListener(this);
        broadcast.setOnClickListener(this);
        horn.setOnClickListener(this);
        win.setOnClickListener(this);
        cancel.setOnClickListener(this);
        // With nothing stored, the default "Voice_Default" applies, so the default option is
        // checked on first open.
        String key = SpUtil.getString("FOOTBALL_GET_SCORE_VOICE_TYPE", "Voice_Default");
        switch (key) {
            case "Voice_Silence":
                silence.setChecked(true);
                break;
            case "Voice_Tum":
                tum.setChecked(true);
                break;
            case "Voice_Win":
                win.setChecked(true);
                break;
            case "Voice_Broadcast":
                broadcast.setChecked(true);
                break;
            case "Voice_Horn":
                horn.setChecked(true);
                break;
            case "Voice_Whistle":
                whistle.setChecked(true);
                break;
            case "Voice_Default":
                mydefault.setChecked(true);
                break;
            // A stored string that matches none of the seven keys leaves every option unchecked.
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        String key = "Voice_Default";
        // keyJudge holds the currently stored key and is used only when the tapped view matches
        // none of the known ids; for example, with "Voice_Horn" stored, such a tap writes
        // "Voice_Horn" again and still posts the event and shows the toast.
        String keyJudge = SpUtil.getString("FOOTBALL_GET_SCORE_VOICE_TYPE", key);
        if (R.id.tv_voice_silence == id) {
            key = "Voice_Silence";
        } else if (R.id.tv_voice_default == id) {
            key = "Voice_Default";
        } else if (R.id.tv_voice_whistle == id) {
            key = "Voice_Whistle";
        } else if (R.id.tv_voice_tum == id) {
            key = "Voice_Tum";
        } else if (R.id.tv_voice_broadcast == id) {
            key = "Voice_Broadcast";
        } else if (R.id.tv_voice_horn == id) {
            key = "Voice_Horn";
        } else if (R.id.tv_voice_win == id) {
            key = "Voice_Win";
        } else if (R.id.tv_cancel_selected == id) {
            // Returning here skips the store, event and toast below, so cancel leaves the setting
            // unchanged.
            dismiss();
            return;
        } else {
            key = keyJudge;
        }

        // The key is stored before the event is posted, so the stored value already holds the new
        // key when the event goes out; the second argument to the event is always 1 in this
        // method.
        SpUtil.put("FOOTBALL_GET_SCORE_VOICE_TYPE", key);
        MatchSettingEvent matchSettingEvent = new MatchSettingEvent(key, 1);
        LiveEventBus.get("key_setting_event_football").post(matchSettingEvent);
        ToastUtils.showToast(R.string.setting_success);
        dismiss();
    }
}
