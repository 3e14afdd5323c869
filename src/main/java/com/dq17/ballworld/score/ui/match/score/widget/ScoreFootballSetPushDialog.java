/*
 * Shows a bottom dialog with seven push switches and an "n/7" count of how many are on.
 * refreshData reads the seven stored booleans, checks each switch and rebuilds the count. A tap
 * toggles the switch, and setSelect records the new state in tempMap under the switch's preference
 * key and moves the count by one. Toggles are not written back to the stored booleans here; they
 * collect in tempMap, which getTempMap and setTempMap expose to callers.
 */
package com.dq17.ballworld.score.ui.match.score.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.collection.SimpleArrayMap;

import com.github.skin.support.content.res.SkinCompatResources;
import com.yb.ballworld.baselib.data.SettingData;
import com.yb.ballworld.baselib.widget.CheckableTextViewCheckbox;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.score.R;

public class ScoreFootballSetPushDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private CheckableTextViewCheckbox liveupSwitch;
    private CheckableTextViewCheckbox scoreSwitch;
    private CheckableTextViewCheckbox finishMatchSwitch;
    private CheckableTextViewCheckbox startMatchSwitch;
    private CheckableTextViewCheckbox jiaoQiuSwitch;
    private CheckableTextViewCheckbox yellowcardSwitch;
    private CheckableTextViewCheckbox redcardSwitch;
    /**
     * Number of switches that are on; refreshData sets it from storage, and each tap in setSelect
     * moves it by one.
     */
    private int countSwitch = 0;
    private TextView tv_push_count;
    /**
     * Keyed by preference name, so toggling the same switch twice keeps only the latest entry for
     * it.
     */
    private SimpleArrayMap<String, SettingData> tempMap = new SimpleArrayMap<>();

    public ScoreFootballSetPushDialog(Context context) {
        super(context, R.style.common_dialog);
        this.context = context;
    }

    public SimpleArrayMap<String, SettingData> getTempMap() {
        return tempMap;
    }

    /**
     * Replaces the map that later taps write into; the map given here is assigned directly, not
     * copied.
     */
    public void setTempMap(SimpleArrayMap<String, SettingData> tempMap) {
        this.tempMap = tempMap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_football_score_set_push);
        Window window = this.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.dialog_bottom);
        initView();
    }

    private void initView() {
        tv_push_count = findViewById(R.id.tv_push_count);
        liveupSwitch = findViewById(R.id.checktv_liveupSwitch);
        startMatchSwitch = findViewById(R.id.checktv_startMatchSwitch);
        finishMatchSwitch = findViewById(R.id.checktv_finishMatchSwitch);
        scoreSwitch = findViewById(R.id.checktv_scoreSwitch);
        redcardSwitch = findViewById(R.id.checktv_redcardSwitch);
        yellowcardSwitch = findViewById(R.id.checktv_yellowcardSwitch);
        jiaoQiuSwitch = findViewById(R.id.checktv_JiaoQiuSwitch);

        // Titles are set in code rather than taken from the layout; only the start switch also
        // gets a subtitle.
        liveupSwitch.setTitle("首发阵容");
        startMatchSwitch.setTitle("比赛开始");
        startMatchSwitch.setSubTitle("赛前5分钟");
        finishMatchSwitch.setTitle("比赛结束");
        scoreSwitch.setTitle("进球");
        redcardSwitch.setTitle("红牌");
        yellowcardSwitch.setTitle("黄牌");
        jiaoQiuSwitch.setTitle("角球");

        // Runs after all seven fields are assigned, since refreshData calls setChecked on each of
        // them.
        refreshData();

        liveupSwitch.setOnClickListener(this::onClick);
        startMatchSwitch.setOnClickListener(this::onClick);
        finishMatchSwitch.setOnClickListener(this::onClick);
        scoreSwitch.setOnClickListener(this::onClick);
        redcardSwitch.setOnClickListener(this::onClick);
        yellowcardSwitch.setOnClickListener(this::onClick);
        jiaoQiuSwitch.setOnClickListener(this::onClick);
    }

    public void refreshData() {
        // Resets the count first, so calling refreshData again recounts from storage. After taps,
        // this also resets the checks to the stored values while tempMap keeps its entries.
        countSwitch = 0;
        boolean liveup = SpUtil.getBoolean("f_attPushLiveup", false);
        liveupSwitch.setChecked(liveup);
        countSwitch += liveup ? 1 : 0;

        boolean start = SpUtil.getBoolean("f_attPushStart", false);
        startMatchSwitch.setChecked(start);
        countSwitch += start ? 1 : 0;

        boolean finish = SpUtil.getBoolean("f_attPushFinish", false);
        finishMatchSwitch.setChecked(finish);
        countSwitch += finish ? 1 : 0;

        boolean score = SpUtil.getBoolean("f_attPushScore", false);
        scoreSwitch.setChecked(score);
        countSwitch += score ? 1 : 0;

        boolean redcard = SpUtil.getBoolean("f_attPushRedcard", false);
        redcardSwitch.setChecked(redcard);
        countSwitch += redcard ? 1 : 0;

        boolean yellowcard = SpUtil.getBoolean("f_attPushYellowcard", false);
        yellowcardSwitch.setChecked(yellowcard);
        countSwitch += yellowcard ? 1 : 0;

        boolean jiaoQiu = SpUtil.getBoolean("f_attPushJiaoQiu", false);
        jiaoQiuSwitch.setChecked(jiaoQiu);
        countSwitch += jiaoQiu ? 1 : 0;
        // For example, with three stored values true, the label reads "3/7".
        setCheckedCount(countSwitch + "/7");
    }

    @Override
    public void onClick(View v) {
        // Every listener set in initView is on a CheckableTextViewCheckbox; this check skips any
        // other view.
        if (v instanceof CheckableTextViewCheckbox) {
            CheckableTextViewCheckbox checkableTextView = ((CheckableTextViewCheckbox) v);
            // The switch is toggled before isChecked is read, so setSelect receives the new state.
            checkableTextView.switchCheck();
            setSelect(checkableTextView, checkableTextView.isChecked());
        }
    }

    private void setSelect(CheckableTextViewCheckbox view, boolean checked) {
        int id = view.getId();
        // keyStr stays null for an unknown id, and the isEmpty check below then records nothing.
        String keyStr = null;
        int keyInt = 0;
        if (id == R.id.checktv_liveupSwitch) {
            keyStr = "f_attPushLiveup";
            keyInt = 1;
        } else if (id == R.id.checktv_startMatchSwitch) {
            keyStr = "f_attPushStart";
            keyInt = 2;
        } else if (id == R.id.checktv_finishMatchSwitch) {
            keyStr = "f_attPushFinish";
            keyInt = 3;
        } else if (id == R.id.checktv_scoreSwitch) {
            keyStr = "f_attPushScore";
            keyInt = 4;
        } else if (id == R.id.checktv_redcardSwitch) {
            keyStr = "f_attPushRedcard";
            keyInt = 5;
        } else if (id == R.id.checktv_yellowcardSwitch) {
            keyStr = "f_attPushYellowcard";
            keyInt = 6;
        } else if (id == R.id.checktv_JiaoQiuSwitch) {
            keyStr = "f_attPushJiaoQiu";
            keyInt = 7;
        }
        if (!TextUtils.isEmpty(keyStr)) {
            // Pairs the switch number, 1 to 7, with 1 for on or 0 for off.
            tempMap.put(keyStr, new SettingData(keyInt, checked ? 1 : 0));
            // For example, with the count at 3, turning a switch on gives 4 and shows "4/7", while
            // turning one off gives 2.
            countSwitch += checked ? 1 : -1;
            setCheckedCount(countSwitch + "/7");
        }
    }

    private void setCheckedCount(String count) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(count);
        // The color comes through SkinCompatResources rather than the plain Resources lookup.
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(SkinCompatResources.getColor(context, R.color.color_skin_main_secondary));
        // Only the first character is colored, so a single-digit count such as the "4" in "4/7" is
        // highlighted while "/7" keeps the text's own color.
        spannableStringBuilder.setSpan(foregroundColorSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_push_count.setText(spannableStringBuilder);
    }
}
