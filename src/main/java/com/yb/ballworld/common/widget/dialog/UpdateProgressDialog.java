/*
 * Shows app-update download progress with optional cancel and confirm buttons and an optional link
 * to an official download page. The caller creates it with package info and a force flag, shows
 * it, and then pushes progress through updateProgress. Both buttons only report to a
 * SureOrCancelListener, so any closing or retrying is decided by the caller. The dialog cannot be
 * dismissed by touch or the back key.
 */
package com.yb.ballworld.common.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.update.PkgInfo;

public class UpdateProgressDialog extends Dialog {

    private Activity activity;
    private PkgInfo pkgInfo;
    private ProgressBar progressBar;
    private TextView tvProgress,tvVersion;
    private TextView tvCancel,tvConfirm;
    private SureOrCancelListener mSureOrCancelListener;
    private ViewGroup layoutButton;
    /**
     * Read once in initView; true hides the cancel button, leaving confirm as the only button in
     * the row.
     */
    private boolean isForceUpdate;

    public UpdateProgressDialog(Activity activity, PkgInfo pkgInfo, boolean isForceUpdate) {
        super(activity, R.style.common_dialog);
        this.activity = activity;
        this.pkgInfo = pkgInfo;
        this.isForceUpdate = isForceUpdate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upgrade_progress_new_layout);
        try {
            // Neither outside touches nor the back key close the dialog; it closes only through
            // code that calls dismiss.
            setCanceledOnTouchOutside(false);
            setCancelable(false);
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);

            initView();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initView(){
        tvVersion = findViewById(R.id.tv_beta_title);
        progressBar = findViewById(R.id.progress_bar);
        tvProgress = findViewById(R.id.tv_progress);

        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);
        layoutButton = findViewById(R.id.layout_button);
        // The link row is shown only when an official URL is present. The click handler reads the
        // URL again at click time.
        if(pkgInfo != null && !TextUtils.isEmpty(pkgInfo.getOfficialUrl())){//更新链接
            findViewById(R.id.ll_downurl_click).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_jumplink).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.startBrowser(pkgInfo.getOfficialUrl());
                }
            });
        }
        // Buttons only forward to the listener and never dismiss by themselves. The listener is
        // read at click time, so it may be set before or after show.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSureOrCancelListener != null){
                    mSureOrCancelListener.cancel();
                }
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSureOrCancelListener != null){
                    mSureOrCancelListener.sure();
                }
            }
        });
        if(isForceUpdate){
            tvCancel.setVisibility(View.GONE);
        }
        if(pkgInfo != null){
            tvVersion.setText(pkgInfo.getVersion());
        }
    }

    /**
     * Clamps progress to 0..100. Values under 4 show in the text but leave the bar empty: 3 gives
     * "3%" with an empty bar, and 150 gives "100%" with a full bar.
     */
    public void updateProgress(int progress) {
        if(progress < 0) {
            progress = 0;
        }
        if(progress>100){
            progress = 100;
        }
        // Views stay null until onCreate runs on first show, so calls made earlier are ignored
        // rather than stored.
        if(tvProgress != null){
            tvProgress.setText(progress + "%");
        }
        if(progressBar != null){
            progressBar.setProgress(progress < 4 ? 0 : progress);
        }
    }

    /**
     * Shows or hides the whole button row; the call is ignored before the dialog has been shown.
     */
    public void setLayoutButtonViisble(boolean viisble){
        if(layoutButton != null){
            layoutButton.setVisibility(viisble ? View.VISIBLE : View.GONE);
        }
    }

    public void setConfirmText(String text){
        // Null or empty text keeps the current label.
        if(tvConfirm != null && !TextUtils.isEmpty(text)){
            tvConfirm.setText(text);
        }
    }

    public interface SureOrCancelListener{
        public void cancel();
        public void sure();
    }

    public void setSureOrCancelListener(SureOrCancelListener mSureOrCancelListener){
        this.mSureOrCancelListener = mSureOrCancelListener;
    }
}
