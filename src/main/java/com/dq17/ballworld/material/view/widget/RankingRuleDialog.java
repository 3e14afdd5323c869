/*
 * A centred, wrap-width dialog that explains the thresholds for three expert rankings: hit rate,
 * return rate and consecutive hits. onCreate inflates the layout, disables cancelling on an
 * outside touch, wires the close icon to dismiss, and caches six text views. show(rule) displays
 * the dialog first, then writes each rule value into a sentence after converting it with
 * StringParser.toInt. A null rule leaves the layout's own text.
 */
package com.dq17.ballworld.material.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dq17.ballworld.material.model.entity.MaterialRankRule;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.information.R;

public class RankingRuleDialog extends Dialog {
    private TextView tvWin1, tvWin2, tvReward1, tvReward2, tvRed1, tvRed2;

    /**
     * Uses the common_dialog style when no theme is given.
     */
    public RankingRuleDialog(Context context) {
        this(context, R.style.common_dialog);
    }

    public RankingRuleDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ranking_rule_tip);
        Window window = getWindow();
        // Only the close icon (or the back key) dismisses the dialog, since outside touches are
        // ignored.
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        findViewById(R.id.ivClose).setOnClickListener(v -> dismiss());
        tvWin1 = findViewById(R.id.tv_win_1);
        tvWin2 = findViewById(R.id.tv_win_2);
        tvReward1 = findViewById(R.id.tv_reward_1);
        tvReward2 = findViewById(R.id.tv_reward_2);
        tvRed1 = findViewById(R.id.tv_red_1);
        tvRed2 = findViewById(R.id.tv_red_2);
    }

    public void show(MaterialRankRule rule) {
        // Dialog.onCreate runs during the first show(), so the text views are still null until
        // this call returns; setting text before it would throw on first use.
        show();
        if (rule != null) {
            String WinrateListLimit = rule.getWinrateListLimit();
            String WinrateListLowestWeeklyPublish = rule.getWinrateListLowestWeeklyPublish();
            String WinrateListLowestHitrate = rule.getWinrateListLowestHitrate();
            String ResponseListLimit = rule.getResponseListLimit();
            String ResponseListLowestWeeklyPublish = rule.getResponseListLowestWeeklyPublish();
            String ResponseListLowestResponserate = rule.getResponseListLowestResponserate();
            String HitRowListLimit = rule.getHitrowListLimit();
            String HitrowListLowestWeeklyPublish = rule.getHitrowListLowestWeeklyPublish();
            String HitrowListLowestHitrowTimes = rule.getHitrowListLowestHitrowTimes();

            // Example: a limit of "20" produces "·有料命中率前20位的专家". The other lines follow the same
            // pattern, each with its own threshold.
            tvWin1.setText("·有料命中率前" + StringParser.toInt(WinrateListLimit) + "位的专家");
            // The 7-day window is fixed text; only the counts and rates come from the rule.
            tvWin2.setText("·最近7天发布有效方案≥" + StringParser.toInt(WinrateListLowestWeeklyPublish) + "个，且命中率≥" + StringParser.toInt(WinrateListLowestHitrate) + "%");
            tvReward1.setText("·有料回报率前" + StringParser.toInt(ResponseListLimit) + "位的专家");
            tvReward2.setText("·最近7天发布有效方案≥" + StringParser.toInt(ResponseListLowestWeeklyPublish) + "个，且回报率≥" + StringParser.toInt(ResponseListLowestResponserate) + "%");
            tvRed1.setText("·有料连红数前" + StringParser.toInt(HitRowListLimit) + "位专家");
            tvRed2.setText("·最近7天发布有效方案≥" + StringParser.toInt(HitrowListLowestWeeklyPublish) + "个，且连红数≥" + StringParser.toInt(HitrowListLowestHitrowTimes) + "次");
        }
    }
}
