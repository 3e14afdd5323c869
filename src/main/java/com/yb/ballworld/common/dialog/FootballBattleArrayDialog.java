/*
 * Shows a centred, full-width dialog with a football player's details from the FootballPlayerInfo
 * passed to the constructor. onCreate sets the layout and window, then initView binds the views,
 * wires the close button and calls updateUIByData, which fills every text and image once. Later
 * changes to the info object are not shown. A value that is null or contains the text null is
 * replaced with a dash placeholder, and nothing is filled when the info object itself is null.
 */
package com.yb.ballworld.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.data.bean.FootballPlayerInfo;
import com.yb.ballworld.common.utils.OnMultiClickListener;
import com.yb.ballworld.common.widget.STCircleImageView;

public class FootballBattleArrayDialog extends Dialog {
    private Context context;
    private FootballPlayerInfo footballPlayerInfo;
    private STCircleImageView ivPersonHeadPicture;
    private TextView tv_personal_body_info;
    private TextView tv_football_team_num;
    private TextView tv_get_score;
    private TextView tv_personal_data1;
    private TextView tv_personal_data1_des;
    private TextView tv_personal_data2;
    private TextView tv_personal_data2_des;
    private TextView tvName;
    private TextView tv_country;
    private TextView tv_close;

    public FootballBattleArrayDialog(Context context, FootballPlayerInfo footballPlayerInfo) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.footballPlayerInfo = footballPlayerInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_football_person_info);
        // Window sizing and view binding share one try block. An exception is printed and
        // swallowed, leaving any views not yet reached unfilled.
        try {
            // Outside touches are ignored, leaving the close button and the system back action as
            // the ways out.
            setCanceledOnTouchOutside(false);
            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initView() {
        ivPersonHeadPicture = findViewById(R.id.civFootballPersonHeadPic);
        tvName = findViewById(R.id.tv_name);
        tv_country = findViewById(R.id.tv_country);
        tv_personal_body_info = findViewById(R.id.tv_personal_body_info);
        tv_football_team_num = findViewById(R.id.tv_football_team_num);
        tv_get_score = findViewById(R.id.tv_get_score);
        tv_personal_data1 = findViewById(R.id.tv_personal_data1);
        tv_personal_data1_des = findViewById(R.id.tv_personal_data1_des);
        tv_personal_data2 = findViewById(R.id.tv_personal_data2);
        tv_personal_data2_des = findViewById(R.id.tv_personal_data2_des);
        tv_close = findViewById(R.id.tv_close);
        tv_close.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
            }
        });
        updateUIByData();
    }

    private void updateUIByData() {
        if (footballPlayerInfo != null) {
            //加载头像，带默认图
            RequestBuilder<Drawable> mRequestBuilder = Glide.with(context).load(footballPlayerInfo.getPicUrl()).placeholder(R.drawable.ic_user_default);
            mRequestBuilder.into(ivPersonHeadPicture);
            // A name counts as missing when null or when it contains the text null anywhere, so
            // placeholder strings from the data show a dash.
            tvName.setText(footballPlayerInfo.getName() == null || footballPlayerInfo.getName().contains("null") ? " - " : footballPlayerInfo.getName());
            tv_country.setText(footballPlayerInfo.getNationality() == null || footballPlayerInfo.getNationality().isEmpty() ? " - " : footballPlayerInfo.getNationality());
            // Each part carries its own separator so the three join into one line. Age 25, height
            // 180 and weight 75 give 25/180/75, while missing parts show dash placeholders with
            // their unit labels. Lowercase null anywhere, or null in any case as the whole value,
            // counts as missing.
            String age = footballPlayerInfo.getAge() == null || footballPlayerInfo.getAge().contains("null") || footballPlayerInfo.getAge().equalsIgnoreCase("null") ? " - 岁 /" : footballPlayerInfo.getAge() + "/";
            String height = footballPlayerInfo.getHeight() == null || footballPlayerInfo.getHeight().contains("null") || footballPlayerInfo.getHeight().equalsIgnoreCase("null") ? " - cm / " : footballPlayerInfo.getHeight() + "/";
            String weight = footballPlayerInfo.getWeight() == null || footballPlayerInfo.getWeight().contains("null") || footballPlayerInfo.getWeight().equalsIgnoreCase("null") ? " - kg" : footballPlayerInfo.getWeight();
            String bodyInfo = age + height + weight;
            tv_personal_body_info.setText(bodyInfo);
            //球员位置和场上号码
            String firstPosition = footballPlayerInfo.getPositionOften();
            // The shirt number is appended directly after the raw position, so position FW and
            // number 10号 give FW10号.
            String footballTeamNum = firstPosition + footballPlayerInfo.getShirtNumber();
            //找出位置文字的长度，以便对号码进行标注颜色
            String position = firstPosition != null ? firstPosition.equalsIgnoreCase("null") ? "" : firstPosition : "";
            int firstPositionLength = position.length();
            // The number is coloured from the end of the position to just before "号". Without a
            // "号" after the position, no colour is applied.
            int index = footballTeamNum.indexOf("号");
            SpannableStringBuilder style = new SpannableStringBuilder(footballTeamNum);
            // Continuing the example, position length 2 and 号 at index 4 colour characters 2 and
            // 3, the digits 10.
            if (index >= firstPositionLength) {
                style.setSpan(new ForegroundColorSpan(Color.RED), firstPositionLength, index, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            tv_football_team_num.setText(style);
            // With no rating the score view gets a dedicated background and keeps the layout's
            // text. Otherwise the rating text is shown on the existing background.
            if (footballPlayerInfo.getRating() == null || footballPlayerInfo.getRating().contains("null")) {
                tv_get_score.setBackgroundResource(R.drawable.bg_football_user_get_score_null);
            } else {
                tv_get_score.setText(footballPlayerInfo.getRating());
            }
            // The two stat values are starts and win rate, each falling back to a dash on missing
            // data like the name.
            tv_personal_data1.setText(footballPlayerInfo.getStarted() == null || footballPlayerInfo.getStarted().contains("null") ? " - " : footballPlayerInfo.getStarted());
            tv_personal_data2.setText(footballPlayerInfo.getWinRate() == null || footballPlayerInfo.getWinRate().contains("null") ? " - " : footballPlayerInfo.getWinRate());
        }
    }

}
