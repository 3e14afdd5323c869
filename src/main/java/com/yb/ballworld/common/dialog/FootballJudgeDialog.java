/*
 * Shows the profile from a FootballJudgeInfo in the same person-info layout the player dialog
 * uses, adapted in code. initView hides the body-info line and the rating container and replaces
 * the two stat captions for per-game yellow and red cards. It then wires the close button and
 * calls updateUIByData once. onCreate first sets a centred full-width window, touching outside
 * closes the dialog, and nothing is filled when the info object is null.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.data.bean.FootballJudgeInfo;
import com.yb.ballworld.common.utils.OnMultiClickListener;
import com.yb.ballworld.common.widget.STCircleImageView;

public class FootballJudgeDialog extends Dialog {
    private Context context;
    private FootballJudgeInfo footballJudgeInfo;
    private STCircleImageView ivPersonHeadPicture;
    private ImageView iv_country_logo;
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
    private RelativeLayout rl_get_score_container;

    public FootballJudgeDialog(Context context, FootballJudgeInfo footballJudgeInfo) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.footballJudgeInfo = footballJudgeInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_football_person_info);
        // One try block covers window sizing and view binding. An exception is printed, and views
        // not yet reached keep the layout's defaults.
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
        ivPersonHeadPicture = findViewById(R.id.civFootballPersonHeadPic);
        iv_country_logo = findViewById(R.id.iv_country_logo);
        tvName = findViewById(R.id.tv_name);
        tv_country = findViewById(R.id.tv_country);
        tv_personal_body_info = findViewById(R.id.tv_personal_body_info);
        // GONE removes the shared layout's body-info line from the layout, because updateUIByData
        // puts nothing in it.
        tv_personal_body_info.setVisibility(View.GONE);
        tv_football_team_num = findViewById(R.id.tv_football_team_num);
        tv_get_score = findViewById(R.id.tv_get_score);
        tv_personal_data1 = findViewById(R.id.tv_personal_data1);
        tv_personal_data1_des = findViewById(R.id.tv_personal_data1_des);
        // The captions are set here so the two stat values filled in updateUIByData are labelled
        // as per-game yellow cards and per-game red cards.
        tv_personal_data1_des.setText("场均黄牌");
        tv_personal_data2 = findViewById(R.id.tv_personal_data2);
        tv_personal_data2_des = findViewById(R.id.tv_personal_data2_des);
        tv_personal_data2_des.setText("场均红牌");
        rl_get_score_container = findViewById(R.id.rl_get_score_container);
        // Hiding the container removes the rating area, tv_get_score included, from this view of
        // the layout.
        rl_get_score_container.setVisibility(View.GONE);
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
        if (footballJudgeInfo != null) {
            // The photo gets a default placeholder while loading. The country flag has none.
            RequestBuilder<Drawable> mRequestBuilder = Glide.with(context).load(footballJudgeInfo.getPicUrl()).placeholder(R.drawable.ic_user_default);
            mRequestBuilder.into(ivPersonHeadPicture);
            Glide.with(context).load(footballJudgeInfo.getCountryPicUrl()).into(iv_country_logo);
            tvName.setText(footballJudgeInfo.getName() == null || footballJudgeInfo.getName().contains("null") ? " - " : footballJudgeInfo.getName());
            tv_country.setText(footballJudgeInfo.getNationality() == null || footballJudgeInfo.getNationality().contains("null") ? " - " : footballJudgeInfo.getNationality());
            // Reuses the team-number view for age and identity. Age 40 gives 40 /, then a space
            // and the identity, for example 40 / X. A missing age gives the dash placeholder with
            // the years label, still followed by the identity.
            String age = footballJudgeInfo.getAge() == null || footballJudgeInfo.getAge().contains("null") ? " - 岁 /" : footballJudgeInfo.getAge() + " /";
            tv_football_team_num.setText(age + " " + footballJudgeInfo.getIdentity());
            // Per-game card figures fall back to a dash when null or when they contain the text
            // null.
            tv_personal_data1.setText(footballJudgeInfo.getYellowCardsPerGame() == null || footballJudgeInfo.getYellowCardsPerGame().contains("null") ? " - " : footballJudgeInfo.getYellowCardsPerGame());
            tv_personal_data2.setText(footballJudgeInfo.getRedCardsPerGame() == null || footballJudgeInfo.getRedCardsPerGame().contains("null") ? " - " : footballJudgeInfo.getRedCardsPerGame());
        }
    }

}
