/*
 * Login prompt shown as a dialog fragment that the back key and outside touches cannot close; only
 * the close icon or a caller's dismiss ends it. Its BaseDialogFragment hooks supply the layout,
 * views and button wiring. Every dismissal is reported to the optional dismiss listener.
 * setShowClose switches, after a delay, between a centred layout with a close icon and a narrower
 * top-anchored one without it.
 */
package com.yb.ballworld.common.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.base.BaseDialogFragment;
import com.yb.ballworld.utils.DpUtil;

public class MatchLiveLoginDialog extends BaseDialogFragment {

    private Button loginBtn;
    private ImageView closeIv;

    /**
     * Both listeners are optional; while either is null, its event does nothing.
     */
    private OnLoginClickListener clickListener;
    private OnDialogDismissListener dismissListener;

    private FrameLayout fl_content;

    public void setOnLoginClickListener(OnLoginClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnDialogDismissListener(OnDialogDismissListener dismissListener){
        this.dismissListener = dismissListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_match_live_login;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initDialog() {
        // Without a dialog there is no window to configure, so all setup is skipped.
        if (getDialog() == null) {
            return;
        }
        // Android requires window features to be requested before content is added.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);

        if (getDialog().getWindow() != null) {
            // Colour 0 is fully transparent, so only the layout's own background shows.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }


        // 屏蔽返回键，防止点击返回键时对话框消失
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Every back key event is consumed, so the key is also blocked on top of
                // setCancelable(false). All other keys get the default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false; //默认返回 false
                }
            }
        });


    }

    @Override
    protected void initView() {
        loginBtn = (Button) findView(R.id.btn_dialog_match_live_login);
        closeIv = (ImageView) findView(R.id.iv_dialog_match_close);
        fl_content = (FrameLayout) findView(R.id.fl_content);
    }

    @Override
    protected void setListener() {
        loginBtn.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.clickLogin();
            }
        });
        closeIv.setOnClickListener(view -> {
            dismiss();
        });
    }

    public interface OnLoginClickListener {
        void clickLogin();
    }

    public interface OnDialogDismissListener{
        void dismiss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // This runs for every dismissal, including the one from the close icon, so the listener
        // fires each time.
        super.onDismiss(dialog);
        if (dismissListener != null){
            dismissListener.dismiss();
        }
    }

    public void setShowClose(boolean isShow) {
        // new Handler() binds to the calling thread's Looper, so the caller needs one, normally
        // the main thread. If the views still do not exist after 200 ms, closeIv is null and the
        // call changes nothing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (closeIv != null) {
                    closeIv.setVisibility(isShow ? View.VISIBLE : View.GONE);
                    if (isShow) {
                        if (getDialog() != null && getDialog().getWindow() != null) {
                            // This branch only recentres the window; any size and y offset set
                            // earlier by the other branch stay in place.
                            getDialog().getWindow().setGravity(Gravity.CENTER);
                        }
                        fl_content.setBackgroundResource(R.drawable.ic_match_live_login_bg1);
                    } else {
                        if (getDialog() != null && getDialog().getWindow() != null) {
                            // The window becomes 311 dp wide and as tall as its content. Because
                            // the gravity is TOP, y places it 44 dp below the top edge.
                            getDialog().getWindow().setLayout(DpUtil.dp2px(311), LinearLayout.LayoutParams.WRAP_CONTENT);
                            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
                            params.y = DpUtil.dp2px(44);
                            getDialog().getWindow().setAttributes(params);
                            getDialog().getWindow().setGravity(Gravity.TOP);
                        }
                        fl_content.setBackgroundResource(R.drawable.ic_match_live_login_bg2);
                    }

                }
            }
        }, 200);

    }
}
