/*
 * Shows a seven-day check-in reward dialog. The constructor stores the reward list and the current
 * check-in count. When the dialog is first shown, onCreate sizes the window and calls initView.
 * initView wires the two buttons and calls setItemBack once per day slot, numbered 1 to 7.
 * setItemBack scans the whole list for beans whose check-in number equals the slot and styles the
 * slot as done or pending by comparing the slot with the stored count.
 */
package com.yb.ballworld.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.data.bean.MissionBean;
import com.yb.ballworld.common.utils.OnMultiClickListener;
import com.yb.ballworld.common.utils.StringUtils;
import com.yb.ballworld.mission.MissionDetailsActivity;

import java.util.List;

public class MissionDialog extends Dialog {

    /**
     * Reward entries, each matched to a day slot by its checkIn value. A null or empty list leaves
     * every view unbound, so neither button gets a click handler.
     */
    private List<MissionBean> list;
    /**
     * Number of days already checked in, kept as a string and parsed again each time a slot is
     * styled. Slots numbered up to this value are drawn as done.
     */
    private String checkIn;

    public MissionDialog(Context context, List<MissionBean> list, String checkIn) {
        super(context, R.style.common_dialog);
        this.list = list;
        this.checkIn = checkIn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view has to be set before initView, because every findViewById there
        // searches this layout.
        setContentView(R.layout.mission_dialog);
        // Any exception from window setup or view binding is only printed. A failure partway
        // leaves the dialog showing whatever was bound before it.
        try {
            setCanceledOnTouchOutside(true);
            setCancelable(true);
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            // Stretches the window to the screen width and centers it; setAttributes is needed for
            // the changed parameters to apply.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);

            initView();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initView(){
        if(list != null && !list.isEmpty()) {
            TextView tv_mission_cancel = findViewById(R.id.tv_mission_cancel);
            tv_mission_cancel.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    dismiss();
                }
            });
            LinearLayout ll_mission_go_out = findViewById(R.id.ll_mission_go_out);
            ll_mission_go_out.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    // Dismisses first, so the dialog is gone by the time the details screen opens.
                    dismiss();
                    MissionDetailsActivity.goActivity(getContext());
                }
            });

            // All seven slots share one item layout, so each slot's title and money views are
            // looked up inside that slot. The check icon sits outside the slot and is found on the
            // whole dialog.
            LinearLayout ll_success_01 = findViewById(R.id.ll_success_01);
            TextView tv_mission_item_title_01 = ll_success_01.findViewById(R.id.tv_mission_item_title);
            TextView tv_mission_item_money_01 = ll_success_01.findViewById(R.id.tv_mission_item_money);
            ImageView iv_success_01 = findViewById(R.id.iv_success_01);
            tv_mission_item_title_01.setText("第一天");
            // Slot numbers are matched against each bean's checkIn. For example, with checkIn "3",
            // slots 1 to 3 get the filled background, white text and a visible check icon, and
            // slots 4 to 7 get the light style.
            setItemBack(ll_success_01, tv_mission_item_title_01, tv_mission_item_money_01, iv_success_01, 1);

            LinearLayout ll_success_02 = findViewById(R.id.ll_success_02);
            TextView tv_mission_item_title_02 = ll_success_02.findViewById(R.id.tv_mission_item_title);
            TextView tv_mission_item_money_02 = ll_success_02.findViewById(R.id.tv_mission_item_money);
            ImageView iv_success_02 = findViewById(R.id.iv_success_02);
            tv_mission_item_title_02.setText("第二天");
            setItemBack(ll_success_02, tv_mission_item_title_02, tv_mission_item_money_02, iv_success_02, 2);

            LinearLayout ll_success_03 = findViewById(R.id.ll_success_03);
            TextView tv_mission_item_title_03 = ll_success_03.findViewById(R.id.tv_mission_item_title);
            TextView tv_mission_item_money_03 = ll_success_03.findViewById(R.id.tv_mission_item_money);
            ImageView iv_success_03 = findViewById(R.id.iv_success_03);
            tv_mission_item_title_03.setText("第三天");
            setItemBack(ll_success_03, tv_mission_item_title_03, tv_mission_item_money_03, iv_success_03, 3);

            LinearLayout ll_success_04 = findViewById(R.id.ll_success_04);
            TextView tv_mission_item_title_04 = ll_success_04.findViewById(R.id.tv_mission_item_title);
            TextView tv_mission_item_money_04 = ll_success_04.findViewById(R.id.tv_mission_item_money);
            ImageView iv_success_04 = findViewById(R.id.iv_success_04);
            tv_mission_item_title_04.setText("第四天");
            setItemBack(ll_success_04, tv_mission_item_title_04, tv_mission_item_money_04, iv_success_04, 4);

            LinearLayout ll_success_05 = findViewById(R.id.ll_success_05);
            TextView tv_mission_item_title_05 = ll_success_05.findViewById(R.id.tv_mission_item_title);
            TextView tv_mission_item_money_05 = ll_success_05.findViewById(R.id.tv_mission_item_money);
            ImageView iv_success_05 = findViewById(R.id.iv_success_05);
            tv_mission_item_title_05.setText("第五天");
            setItemBack(ll_success_05, tv_mission_item_title_05, tv_mission_item_money_05, iv_success_05, 5);

            LinearLayout ll_success_06 = findViewById(R.id.ll_success_06);
            TextView tv_mission_item_title_06 = ll_success_06.findViewById(R.id.tv_mission_item_title);
            TextView tv_mission_item_money_06 = ll_success_06.findViewById(R.id.tv_mission_item_money);
            ImageView iv_success_06 = findViewById(R.id.iv_success_06);
            tv_mission_item_title_06.setText("第六天");
            setItemBack(ll_success_06, tv_mission_item_title_06, tv_mission_item_money_06, iv_success_06, 6);

            LinearLayout ll_success_07 = findViewById(R.id.ll_success_07);
            TextView tv_mission_item_title_07 = ll_success_07.findViewById(R.id.tv_mission_item_title);
            TextView tv_mission_item_money_07 = ll_success_07.findViewById(R.id.tv_mission_item_money);
            ImageView iv_success_07 = findViewById(R.id.iv_success_07);
            tv_mission_item_title_07.setText("第七天");
            setItemBack(ll_success_07, tv_mission_item_title_07, tv_mission_item_money_07, iv_success_07, 7);
        }
    }

    /**
     * Styles one slot from whichever beans have a checkIn equal to id. The whole list is scanned
     * on each of the seven calls. If several beans match, the last one's reward text wins; if none
     * match, the slot keeps the layout's default look and text.
     */
    private void setItemBack(LinearLayout ll_back, TextView tvTitle, TextView tvMoney, ImageView isCheck, int id){
        // The test id <= checkId decides every style choice below, splitting done slots from
        // pending ones.
        int checkId = StringParser.toInt(checkIn);
        for(int i = 0; i < list.size(); i++){
            MissionBean missionBean = list.get(i);
            int resId = StringParser.toInt(missionBean.getCheckIn());
            if(resId == id){
                // All five ternaries test the same condition, so the background, check icon, both
                // text colors and the title background always switch together.
                ll_back.setBackground(id <= checkId ? ContextCompat.getDrawable(getContext(), R.drawable.bg_f46343_ffc47c_4) : ContextCompat.getDrawable(getContext(), R.drawable.bg_fff5bf_4));
                isCheck.setVisibility(id <= checkId ? View.VISIBLE : View.GONE);
                // Pending slots use fixed ARGB color values instead of white.
                tvTitle.setTextColor(id <= checkId ? Color.WHITE : 0xffbf7b31);
                tvMoney.setTextColor(id <= checkId ? Color.WHITE : 0xfffe9100);
                tvTitle.setBackground(id <= checkId ? ContextCompat.getDrawable(getContext(), R.drawable.bg_f56544_ff8d61_4) : ContextCompat.getDrawable(getContext(), R.drawable.bg_ffdb9f_4));
            }
            if(resId == id){
                String tfc = "+";
                // Reward type "2" shows the amount as given; any other type passes it through
                // StringUtils.getBlance first.
                String curString = missionBean.getRewardTypeId().equals("2") ? missionBean.getRewardAmount() : StringUtils.getBlance(missionBean.getRewardAmount());
                // A plus sign is prepended; for example, type "2" with amount "10" shows "+10".
                tvMoney.setText(tfc + curString);
            }
        }
    }
}
