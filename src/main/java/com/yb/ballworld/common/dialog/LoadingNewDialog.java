/*
 * Shows a full-window, undimmed loading overlay whose icon spins while it is visible, with
 * optional text and icon set through chained setters before the first show. onCreate applies them
 * and starts the spin; onStop cancels it and onStart restarts it, so hiding and showing again
 * resumes the rotation.
 */
package com.yb.ballworld.common.dialog;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.utils.ActivityHelper;

/**
 * 自定义的 新的 请求数据加载对话框
 */
public class LoadingNewDialog extends Dialog {

    public LoadingNewDialog() {
        // A top activity must exist when this runs, because the dialog is built on it.
        super(ActivityHelper.getTopActivity());
        WindowManager.LayoutParams lp = getWindow().getAttributes(); // 获取Window对象的布局参数
        lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 设置窗口高度为铺满
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 设置窗口宽度为铺满
        lp.gravity = Gravity.CENTER;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setDimAmount(0f);
    }

    private ImageView loadingIv;

    private TextView contentTv;

    private String contentText;

    private int iconResId;

    private ObjectAnimator rotateAnimator;

    /**
     * 显示对话框
     */
    public void showDialog() {
        // Dismissing first runs onStop, which cancels the animator, and show then runs onStart,
        // which starts it again, so calling this on a visible dialog restarts the spin.
        if (isShowing()) {
            dismiss();
        }
        show();
    }

    /**
     * 隐藏对话框
     */
    public void hideDialog() {
        dismiss();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // On the first show, onCreate has already started the animator, so isStarted is true and
        // this step is skipped; later shows restart the animator that onStop cancelled.
        if (rotateAnimator != null && !rotateAnimator.isStarted()) {
            rotateAnimator.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_dialog_loading_new);
        this.initView();
        this.initData();
    }

    protected void initView() {
        loadingIv = findViewById(R.id.iv_common_dialog_loading);
        contentTv = findViewById(R.id.tv_common_dialog_text);
    }

    protected void initData() {
        // This runs only from onCreate, so text or an icon set after the first show may never
        // reach the views. Empty text, or an icon id of zero or less, keeps the layout's default.
        if (!TextUtils.isEmpty(contentText)) {
            contentTv.setText(contentText);
        }
        if (iconResId > 0){
            loadingIv.setImageResource(iconResId);
        }
        startRotateAnim(loadingIv);
    }

    public LoadingNewDialog setContentText(String contentText) {
        this.contentText = contentText;
        return this;
    }

    public LoadingNewDialog setIconResId(int iconResId) {
        this.iconResId = iconResId;
        return this;
    }

    private void startRotateAnim(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        // One full turn takes 1200 ms and repeats forever (-1) at constant speed. It ends one
        // degree short of 360, so wrapping back to 0 does not repeat an angle.
        ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 359f).setDuration(1200);
        animator.setRepeatCount(-1);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
        rotateAnimator = animator;
    }
}
