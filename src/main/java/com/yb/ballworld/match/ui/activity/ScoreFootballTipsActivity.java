/*
 * Shows a static help screen for one of two notification settings, chosen by the "type" intent
 * extra. A value of 1 (the default) shows the in-app goal tip and its illustration, and any other
 * value shows the push-notification explanation. A spacer view is sized to the status bar height,
 * and the title bar's confirm button is hidden.
 */
package com.yb.ballworld.match.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.statusbar.StatusBarUtils;
import com.yb.ballworld.match.R;

import pl.droidsonroids.gif.GifImageView;

//提示
public class ScoreFootballTipsActivity extends SystemBarActivity {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_football_score_set_tips;
    }

    @Override
    protected void initView() {
        View viewNew = findViewById(R.id.statusbar_new);
        viewNew.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);
        viewNew.setVisibility(View.VISIBLE);
        GifImageView imageView = F(R.id.imageView);
        TextView txTip = F(R.id.tx_tip);
        // A missing extra defaults to 1, the in-app goal tip.
        int tipType = getIntent().getIntExtra("type", 1);
        if (tipType == 1) {
            ((TextView) F(R.id.titlebar_title)).setText("进球提示");
            imageView.setBackgroundResource(R.drawable.tips_in);
            txTip.setText("开启APP内事件提示，您将会在对应位置收到以下提示，不再错过比赛精彩瞬间。");
        } else {
            ((TextView) F(R.id.titlebar_title)).setText("比赛推送");
            txTip.setText("开启推送之后，我们将根据设置，第一时间为您呈现所关注比赛进程，您可在手机通知栏及时查阅。");
            imageView.setBackgroundResource(R.drawable.tips_out);
        }
        // The page is informational only, so the confirm action is hidden.
        F(R.id.tv_title_bar_sure).setVisibility(View.GONE);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(getStatusBarColor())
                .navigationBarColor(getNavigationBarColor())
                .init();
    }
}
