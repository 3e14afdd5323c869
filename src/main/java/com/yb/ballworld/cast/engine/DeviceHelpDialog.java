/*
 * Shows a bottom, full-screen help dialog whose back icon dismisses it, and in landscape caps the
 * scroll area at half the screen height. initView must run before initData and setListener, which
 * use the views it looks up.
 */
package com.yb.ballworld.cast.engine;

import android.content.res.Configuration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.base.BaseDialogFragment;
import com.yb.ballworld.common.utils.DisplayUtil;

public class DeviceHelpDialog extends BaseDialogFragment {
    private ImageView helpIv;
    private ScrollView scrollView;

    @Override
    protected int getLayoutId() {
        return R.layout.main_dialog_cast_help;
    }

    @Override
    protected void initView() {
        helpIv = findView(R.id.iv_help_back);
        scrollView = findView(R.id.scrollView);
    }

    @Override
    protected void initData() {
        setFullScreen(true);
        setBottom(true);
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            // 横屏时，设置高度为屏幕的一半
            ViewGroup.LayoutParams layoutParams = scrollView.getLayoutParams();
            // For example, a screen height of 1080 gives a scroll area 540 high.
            layoutParams.height = DisplayUtil.getScreenHeight(getHostActivity())/2;
            scrollView.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void setListener() {
        helpIv.setOnClickListener(v -> super.dismiss());
    }
}
