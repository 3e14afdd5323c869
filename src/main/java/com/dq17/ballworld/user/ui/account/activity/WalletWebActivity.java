/*
 * Shows a recharge payment page by hosting WalletWebFragment under a back arrow and a title.
 * goWalletActivity starts it with URL, amount and recharge extras. getIntentData copies the URL
 * into a bundle with an empty title and JS type 206, and initView attaches the fragment with that
 * bundle, so the bundle must be built before initView runs. showTitle updates the header text.
 */
package com.dq17.ballworld.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.dq17.ballworld.user.ui.account.fragment.WalletWebFragment;
import com.gyf.immersionbar.ImmersionBar;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.user.R;

public class WalletWebActivity extends SystemBarActivity {

    private WalletWebFragment webFragment;
    private ImageView ivBack;
    private TextView tvTitle;
    private Bundle bundle;

    /**
     * Of these extras, getIntentData reads only wallUrl.
     */
    public static void goWalletActivity(Activity context, String wallUrl, String amount, String recharge) {
        Intent intent = new Intent(context, WalletWebActivity.class);
        intent.putExtra("wallUrl", wallUrl);
        intent.putExtra("amount", amount);
        intent.putExtra("recharge", recharge);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_wallet_web_layout;
    }

    @Override
    protected void initView() {
        ivBack = (ImageView) findView(R.id.ivBack);
        tvTitle = (TextView) findView(R.id.tv_title);
        // If the fragment transaction throws, the error is printed and the page stays without web
        // content.
        try {
            webFragment = new WalletWebFragment();
            // Hands the fragment the URL, title and JS type bundle built in getIntentData.
            webFragment.setArguments(bundle);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.flContainer, webFragment);
            ft.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void getIntentData() {
        Intent intent = this.getIntent();
        // Without an intent there is no URL to load, so the screen closes.
        if (intent == null) {
            finish();
            return;
        }
        String wallUrl = intent.getStringExtra("wallUrl");
        bundle = new Bundle();
        bundle.putString("KEY_WEB_URL", wallUrl);
        bundle.putString("KEY_WEB_TITLE", "");
        bundle.putInt("KEY_WEB_JS_TYPE", 206);//传给h5，特殊处理
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {
        if (ivBack != null) {
            // The back arrow only finishes this screen and returns to the previous one.
            ivBack.setOnClickListener(v -> this.finish());
        }
    }


    @Override
    protected void initImmersionBar() {
        ImmersionBar
                .with(this)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(getStatusBarColor())
                .navigationBarColor(R.color.white).init();
    }

    public void showTitle(String title) {
        // tvTitle is assigned only in initView, so earlier calls do nothing.
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    @Override
    protected void processClick(View v) {

    }
}
