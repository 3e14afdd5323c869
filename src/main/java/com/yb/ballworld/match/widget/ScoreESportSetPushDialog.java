/*
 * A bottom-anchored dialog that lists event switches for one esports title (DOTA, CS, LOL or KOG,
 * chosen by matchCode), in either in-app push mode or match-info display mode, chosen by isNotice.
 * refreshData loads the title's NoticeConfig from MatchNoticeManager, labels the checkbox rows,
 * hides the unused ones, checks the stored switches and counts them into countSwitch, which is
 * shown as "count/total". Each click toggles a row, updates the count through setSelect, copies
 * every row's state back into the shared noticeConfig and hands it to the matching
 * MatchNoticeManager setter. noticeConfig, countSwitch and total are shared between these methods,
 * and refreshData has to run, as it does from onCreate, before any click is handled.
 */
package com.yb.ballworld.match.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.github.skin.support.content.res.SkinCompatResources;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.baselib.widget.CheckableTextViewCheckbox;
import com.yb.ballworld.config.NoticeConfig;
import com.yb.ballworld.manager.MatchNoticeManager;
import com.yb.ballworld.match.R;

public class ScoreESportSetPushDialog extends Dialog implements View.OnClickListener {

    private TextView tv_title;
    private TextView tv_push_count;
    private CheckableTextViewCheckbox checktv0;
    private CheckableTextViewCheckbox checktv1;
    private CheckableTextViewCheckbox checktv2;
    private CheckableTextViewCheckbox checktv3;
    private CheckableTextViewCheckbox checktv4;
    private CheckableTextViewCheckbox checktv5;
    private CheckableTextViewCheckbox checktv6;
    /**
     * Compared against the MatchEnum codes to pick the title's row labels, config getter and
     * config setter.
     */
    private int matchCode;
    /**
     * True selects the push settings and false selects the match-info display settings; it also
     * decides whether the small-win row exists.
     */
    private boolean isNotice;
    private NoticeConfig noticeConfig;
    /**
     * Number of currently checked switches that are counted; refreshData rebuilds it and setSelect
     * moves it by one per click.
     */
    private int countSwitch = 0;
    /**
     * Denominator shown after the slash: the number of visible rows for the current title and
     * mode.
     */
    private String total = "";
    private Context context;

    public ScoreESportSetPushDialog(Context context, int matchCode, boolean isNotice) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.matchCode = matchCode;
        this.isNotice = isNotice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_esport_score_set_push);
        Window window = getWindow();
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        // Bottom gravity and full width make the dialog sit along the bottom edge and span the
        // screen.
        p.gravity = Gravity.BOTTOM;
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(p);
        window.setBackgroundDrawableResource(R.color.transparent);//设置dialog背景透明
        window.setWindowAnimations(R.style.dialog_bottom);//dialog进入动画

        // Runs after setContentView because the lookups in initView need the inflated layout.
        initView();
    }

    private void initView() {
        tv_title = findViewById(R.id.tv_title);
        tv_push_count = findViewById(R.id.tv_push_count);
        checktv0 = findViewById(R.id.checktv0);
        checktv1 = findViewById(R.id.checktv1);
        checktv2 = findViewById(R.id.checktv2);
        checktv3 = findViewById(R.id.checktv3);
        checktv4 = findViewById(R.id.checktv4);
        checktv5 = findViewById(R.id.checktv5);
        checktv6 = findViewById(R.id.checktv6);

        // Rows are labelled and checked before listeners are attached, and refreshData needs every
        // view above to be looked up already.
        refreshData();

        checktv0.setOnClickListener(this);
        checktv1.setOnClickListener(this);
        checktv2.setOnClickListener(this);
        checktv3.setOnClickListener(this);
        checktv4.setOnClickListener(this);
        checktv5.setOnClickListener(this);
        checktv6.setOnClickListener(this);
    }

    public void refreshData() {
        // Reset so that calling refreshData again recounts from the stored config instead of
        // adding to the previous total.
        countSwitch = 0;
        if (MatchEnum.DOTA.code == matchCode) {
            tv_title.setText(isNotice ? "DOTA2-APP内推送设置" : "DOTA2-APP比赛信息显示设置");
            // DOTA has five rows in push mode; match-info mode hides the small-win row, so the
            // total drops to 4.
            total = "5";
            noticeConfig = MatchNoticeManager.getDotaNoticeConfig(isNotice);
            checktv0.setTitle("一血");
            checktv1.setTitle("一塔");
            checktv2.setTitle("先五杀");
            checktv3.setTitle("先十杀");
            if (isNotice) {
                checktv4.setTitle("小局胜利");
            } else {
                checktv4.setVisibility(View.GONE);
                total = "4";
            }
            checktv5.setVisibility(View.GONE);
            checktv6.setVisibility(View.GONE);

            boolean firstBlood = noticeConfig.isFirstBlood();
            checktv0.setChecked(firstBlood);
            countSwitch += firstBlood ? 1 : 0;
            boolean firstTower = noticeConfig.isFirstTower();
            checktv1.setChecked(firstTower);
            countSwitch += firstTower ? 1 : 0;
            boolean fiveKills = noticeConfig.isFiveKills();
            checktv2.setChecked(fiveKills);
            countSwitch += fiveKills ? 1 : 0;
            boolean tenKill = noticeConfig.isTenKill();
            checktv3.setChecked(tenKill);
            countSwitch += tenKill ? 1 : 0;
            // In the match-info mode checktv4 is hidden; its stored flag is still read but is
            // counted only when the box is shown.
            boolean smallWin = noticeConfig.isSmallWin();
            checktv4.setChecked(smallWin);
            countSwitch += smallWin && isNotice ? 1 : 0;
        } else if (MatchEnum.CS.code == matchCode) {
            tv_title.setText(isNotice ? "CS:GO-APP内推送设置" : "CS:GO-APP比赛信息显示设置");
            // CS uses the same row layout as DOTA but reads the round-based flags of the config.
            total = "5";
            noticeConfig = MatchNoticeManager.getCsNoticeConfig(isNotice);
            checktv0.setTitle("R1");
            checktv1.setTitle("R16");
            checktv2.setTitle("先5");
            checktv3.setTitle("先10");
            if (isNotice) {
                checktv4.setTitle("小局胜利");
            } else {
                total = "4";
                checktv4.setVisibility(View.GONE);
            }
            checktv5.setVisibility(View.GONE);
            checktv6.setVisibility(View.GONE);

            boolean firstRoundWin = noticeConfig.isFirstRoundWin();
            checktv0.setChecked(firstRoundWin);
            countSwitch += firstRoundWin ? 1 : 0;
            boolean sixteenRoundWin = noticeConfig.isSixteenRoundWin();
            checktv1.setChecked(sixteenRoundWin);
            countSwitch += sixteenRoundWin ? 1 : 0;
            boolean firstFiveRound = noticeConfig.isFirstFiveRound();
            checktv2.setChecked(firstFiveRound);
            countSwitch += firstFiveRound ? 1 : 0;
            boolean firstTenRound = noticeConfig.isFirstTenRound();
            checktv3.setChecked(firstTenRound);
            countSwitch += firstTenRound ? 1 : 0;
            boolean smallWin = noticeConfig.isSmallWin();
            checktv4.setChecked(smallWin);
            countSwitch += smallWin && isNotice ? 1 : 0;
        } else if (MatchEnum.LOL.code == matchCode) {
            tv_title.setText(isNotice ? "LOL-APP内推送设置" : "LOL-APP比赛信息显示设置");
            // LOL shows seven rows in push mode and six in match-info mode; rows 4 and 5 hold the
            // first small and big dragon flags, and row 6 holds small win.
            total = "7";
            noticeConfig = MatchNoticeManager.getLolNoticeConfig(isNotice);
            checktv0.setTitle("一血");
            checktv1.setTitle("一塔");
            checktv2.setTitle("先五杀");
            checktv3.setTitle("先十杀");
            checktv4.setTitle("首小龙");
            checktv5.setTitle("首大龙");
            if (isNotice) {
                checktv6.setTitle("小局胜利");
            } else {
                total = "6";
                checktv6.setVisibility(View.GONE);
            }

            boolean firstBlood = noticeConfig.isFirstBlood();
            checktv0.setChecked(firstBlood);
            countSwitch += firstBlood ? 1 : 0;
            boolean firstTower = noticeConfig.isFirstTower();
            checktv1.setChecked(firstTower);
            countSwitch += firstTower ? 1 : 0;
            boolean fiveKills = noticeConfig.isFiveKills();
            checktv2.setChecked(fiveKills);
            countSwitch += fiveKills ? 1 : 0;
            boolean tenKill = noticeConfig.isTenKill();
            checktv3.setChecked(tenKill);
            countSwitch += tenKill ? 1 : 0;
            boolean firstSmallDragon = noticeConfig.isFirstSmallDragon();
            checktv4.setChecked(firstSmallDragon);
            countSwitch += firstSmallDragon ? 1 : 0;
            boolean firstBigDragon = noticeConfig.isFirstBigDragon();
            checktv5.setChecked(firstBigDragon);
            countSwitch += firstBigDragon ? 1 : 0;
            boolean smallWin = noticeConfig.isSmallWin();
            checktv6.setChecked(smallWin);
            countSwitch += smallWin && isNotice ? 1 : 0;
        } else if (MatchEnum.KOG.code == matchCode) {
            tv_title.setText(isNotice ? "KOG-APP内推送设置" : "KOG-APP比赛信息显示设置");
            total = "7";
            // KOG gives rows 4 and 5 different labels but stores them in the same
            // isFirstSmallDragon and isFirstBigDragon fields that LOL uses.
            noticeConfig = MatchNoticeManager.getKogNoticeConfig(isNotice);
            checktv0.setTitle("一血");
            checktv1.setTitle("一塔");
            checktv2.setTitle("先五杀");
            checktv3.setTitle("先十杀");
            checktv4.setTitle("首暴君");
            checktv5.setTitle("首主宰");
            if (isNotice) {
                checktv6.setTitle("小局胜利");
            } else {
                total = "6";
                checktv6.setVisibility(View.GONE);
            }

            boolean firstBlood = noticeConfig.isFirstBlood();
            checktv0.setChecked(firstBlood);
            countSwitch += firstBlood ? 1 : 0;
            boolean firstTower = noticeConfig.isFirstTower();
            checktv1.setChecked(firstTower);
            countSwitch += firstTower ? 1 : 0;
            boolean fiveKills = noticeConfig.isFiveKills();
            checktv2.setChecked(fiveKills);
            countSwitch += fiveKills ? 1 : 0;
            boolean tenKill = noticeConfig.isTenKill();
            checktv3.setChecked(tenKill);
            countSwitch += tenKill ? 1 : 0;
            boolean firstSmallDragon = noticeConfig.isFirstSmallDragon();
            checktv4.setChecked(firstSmallDragon);
            countSwitch += firstSmallDragon ? 1 : 0;
            boolean firstBigDragon = noticeConfig.isFirstBigDragon();
            checktv5.setChecked(firstBigDragon);
            countSwitch += firstBigDragon ? 1 : 0;
            boolean smallWin = noticeConfig.isSmallWin();
            checktv6.setChecked(smallWin);
            countSwitch += smallWin && isNotice ? 1 : 0;
        }
        // The count goes into the in-memory config under the current mode; refreshData calls no
        // MatchNoticeManager setter, so the count is handed to the manager with the next click.
        if (isNotice) {
            noticeConfig.setNotifyNum(countSwitch);
        } else {
            noticeConfig.setMatchInfoNum(countSwitch);
        }
        // Example: DOTA push mode with first blood and five kills enabled shows "2/5".
        setCheckedCount(countSwitch + "/" + total);
    }

    @Override
    public void onClick(View v) {
        // Only the checkbox rows are handled; clicks from any other view are ignored.
        if (v instanceof CheckableTextViewCheckbox) {
            CheckableTextViewCheckbox cv = (CheckableTextViewCheckbox) v;
            // The toggle happens first so that setSelect and the copy below read the new state.
            cv.switchCheck();
            setSelect(cv, cv.isChecked());
            if (MatchEnum.DOTA.code == matchCode) {
                // Every row of the title is copied, not only the clicked one; a hidden small-win
                // row keeps the state refreshData loaded, because it cannot be clicked.
                noticeConfig.setFirstBlood(checktv0.isChecked());
                noticeConfig.setFirstTower(checktv1.isChecked());
                noticeConfig.setFiveKills(checktv2.isChecked());
                noticeConfig.setTenKill(checktv3.isChecked());
                noticeConfig.setSmallWin(checktv4.isChecked());
                // isNotice tells the manager whether this is the push configuration or the
                // match-info configuration.
                MatchNoticeManager.setDotaNoticeConfig(noticeConfig, isNotice);
            } else if (MatchEnum.CS.code == matchCode) {
                noticeConfig.setFirstRoundWin(checktv0.isChecked());
                noticeConfig.setSixteenRoundWin(checktv1.isChecked());
                noticeConfig.setFirstFiveRound(checktv2.isChecked());
                noticeConfig.setFirstTenRound(checktv3.isChecked());
                noticeConfig.setSmallWin(checktv4.isChecked());
                MatchNoticeManager.setCsNoticeConfig(noticeConfig, isNotice);
            } else if (MatchEnum.LOL.code == matchCode) {
                noticeConfig.setFirstBlood(checktv0.isChecked());
                noticeConfig.setFirstTower(checktv1.isChecked());
                noticeConfig.setFiveKills(checktv2.isChecked());
                noticeConfig.setTenKill(checktv3.isChecked());
                noticeConfig.setFirstSmallDragon(checktv4.isChecked());
                noticeConfig.setFirstBigDragon(checktv5.isChecked());
                noticeConfig.setSmallWin(checktv6.isChecked());
                MatchNoticeManager.setLolNoticeConfig(noticeConfig, isNotice);
            } else if (MatchEnum.KOG.code == matchCode) {
                noticeConfig.setFirstBlood(checktv0.isChecked());
                noticeConfig.setFirstTower(checktv1.isChecked());
                noticeConfig.setFiveKills(checktv2.isChecked());
                noticeConfig.setTenKill(checktv3.isChecked());
                noticeConfig.setFirstSmallDragon(checktv4.isChecked());
                noticeConfig.setFirstBigDragon(checktv5.isChecked());
                noticeConfig.setSmallWin(checktv6.isChecked());
                MatchNoticeManager.setKogNoticeConfig(noticeConfig, isNotice);
            }
        }
    }

    private void setSelect(CheckableTextViewCheckbox v, boolean checked) {
        if (v.getId() == R.id.checktv0) {
            // Every branch applies the same rule: +1 when the row is now checked and -1 when it is
            // not, so "2/5" becomes "1/5" after one row is unticked. A view with any other id
            // leaves the count unchanged.
            countSwitch += checked ? 1 : -1;
        } else if (v.getId() == R.id.checktv1) {
            countSwitch += checked ? 1 : -1;
        } else if (v.getId() == R.id.checktv2) {
            countSwitch += checked ? 1 : -1;
        } else if (v.getId() == R.id.checktv3) {
            countSwitch += checked ? 1 : -1;
        } else if (v.getId() == R.id.checktv4) {
            countSwitch += checked ? 1 : -1;
        } else if (v.getId() == R.id.checktv5) {
            countSwitch += checked ? 1 : -1;
        } else if (v.getId() == R.id.checktv6) {
            countSwitch += checked ? 1 : -1;
        }
        // The updated count is stored in the config before onClick hands the config to the
        // manager.
        if (isNotice) {
            noticeConfig.setNotifyNum(countSwitch);
        } else {
            noticeConfig.setMatchInfoNum(countSwitch);
        }
        setCheckedCount(countSwitch + "/" + total);
    }


    private void setCheckedCount(String numStr) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(numStr);
        int normalColor = SkinCompatResources.getColor(context, R.color.color_skin_main_secondary);
        ForegroundColorSpan normalColorSpan = new ForegroundColorSpan(normalColor);
        // Colours only index 0 to 1, which is the count digit; with at most seven rows, a count in
        // the usual 0 to 7 range is one character, so for "3/7" only "3" takes the skin's
        // secondary colour.
        ssb.setSpan(normalColorSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_push_count.setText(ssb);
    }

    public String getCheckedCount() {
        // Returns an empty string before initView has run; after that it returns the label text,
        // such as "3/7".
        return tv_push_count == null
                ? ""
                : tv_push_count.getText() + "";
    }

}
