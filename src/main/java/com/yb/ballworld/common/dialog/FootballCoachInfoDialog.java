/*
 * Shows a centred, full-width dialog with a coach's photo, country flag, career span, age, team
 * logo and three stats from the FootballCoachInfo given to the constructor. onCreate applies the
 * layout and window settings and calls initView. initView binds the views, makes the close button
 * dismiss, then fills everything once through updateUIByData. A touch outside closes it, and
 * nothing is filled when the info object is null.
 */
package com.yb.ballworld.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.data.bean.FootballCoachInfo;
import com.yb.ballworld.common.utils.OnMultiClickListener;
import com.yb.ballworld.common.widget.STCircleImageView;

public class FootballCoachInfoDialog extends Dialog {
    private Context context;
    private FootballCoachInfo footballCoachInfo;
    private ImageView iv_team_logo;
    private STCircleImageView ivPersonHeadPicture;
    private TextView tv_football_team_num;
    private TextView tv_coach_data1;
    private TextView tv_coach_data2;
    private TextView tv_coach_data3;
    private TextView tvName;
    private ImageView iv_country_logo;
    private TextView tv_country_coach;
    private TextView tv_coach_age;
    private TextView tv_coach_start_time;
    private TextView tv_close;

    public FootballCoachInfoDialog(Context context, FootballCoachInfo footballCoachInfo) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.footballCoachInfo = footballCoachInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_football_coach_info);
        // Window and view setup share one try block. An exception is printed, and any views after
        // the failing step stay unbound and empty.
        try {
            setCanceledOnTouchOutside(true);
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
        ivPersonHeadPicture = findViewById(R.id.civFootballCoachHeadPic);
        iv_country_logo = findViewById(R.id.iv_country_logo);
        tvName = findViewById(R.id.tv_name_coach);
        tv_coach_start_time = findViewById(R.id.tv_coach_start_time);
        tv_coach_age = findViewById(R.id.tv_coach_age);
        iv_team_logo = findViewById(R.id.iv_team_logo);
        tv_coach_data1 = findViewById(R.id.tv_coach_data1);
        tv_coach_data2 = findViewById(R.id.tv_coach_data2);
        tv_coach_data3 = findViewById(R.id.tv_coach_data3);
        tv_country_coach = findViewById(R.id.tv_country_coach);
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
        if (footballCoachInfo != null) {
            // Photo and team logo each show a placeholder while loading. The country flag is
            // loaded without one, so it stays blank until its image arrives.
            RequestBuilder<Drawable> mRequestBuilder = Glide.with(context).load(footballCoachInfo.getPicUrl()).placeholder(R.drawable.ic_user_default);
            mRequestBuilder.into(ivPersonHeadPicture);
            Glide.with(context).load(footballCoachInfo.getCountryPicUrl()).into(iv_country_logo);
            // Values that are null or contain the text null fall back to a dash. The same rule
            // applies to count, win rate and score below.
            tvName.setText(footballCoachInfo.getName() == null || footballCoachInfo.getName().contains("null") ? " - " : footballCoachInfo.getName());
            tv_country_coach.setText(footballCoachInfo.getNationality() == null || footballCoachInfo.getNationality().contains("null") ? " - " : footballCoachInfo.getNationality());
            // A missing career span is shown as an open-ended range with an unknown start, not a
            // dash.
            tv_coach_start_time.setText(footballCoachInfo.getCareerStartEnd() == null || footballCoachInfo.getCareerStartEnd().contains("null") ? " ? ~ 至今" : footballCoachInfo.getCareerStartEnd());
            // Age and identity share one view, separated by a space, so age 52 with identity X
            // gives 52 X. A missing age drops identity entirely and shows the tilde placeholder
            // with the years label.
            String age = footballCoachInfo.getAge() == null || footballCoachInfo.getAge().contains("null") ? " ~ 岁" : footballCoachInfo.getAge() + " " + footballCoachInfo.getIdentity();
            tv_coach_age.setText(age);
            RequestBuilder<Drawable> team_logo = Glide.with(context).load(footballCoachInfo.getTeamLogo()).placeholder(R.mipmap.ic_placeholder_match_event);
            team_logo.into(iv_team_logo);
            // The three stat views show match count, win rate and score, in that order.
            tv_coach_data1.setText(footballCoachInfo.getCount() == null || footballCoachInfo.getCount().contains("null") ? " - " : footballCoachInfo.getCount());
            tv_coach_data2.setText(footballCoachInfo.getWinRate() == null || footballCoachInfo.getWinRate().contains("null") ? " - " : footballCoachInfo.getWinRate());
            tv_coach_data3.setText(footballCoachInfo.getScore() == null || footballCoachInfo.getScore().contains("null") ? " - " : footballCoachInfo.getScore());
        }
    }
}
