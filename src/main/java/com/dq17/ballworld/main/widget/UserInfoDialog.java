/*
 * Displays a chat user's nickname, level and avatar with two buttons, one to kick out and one to
 * mute or unmute. onCreate() makes the window transparent, full width and non-cancellable.
 * initView() then finds the views, wires the buttons to a ButtonsClickListener and fills them
 * through setData(). Text for the mute button can be set before or after the views exist, because
 * setLeftText() holds it until initView() applies it.
 */
package com.dq17.ballworld.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.yb.ballworld.baselib.data.live.ChatUserInfo;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.main.R;

@Deprecated
public class UserInfoDialog extends Dialog {
    /**
     * Taken from the user's data in setData() and handed back through sure(), so the listener
     * learns which state the button was offering to change.
     */
    private boolean isMute = false;
    private TextView tvNickname, tvLevel, tvKickout, tvShutup;
    private ImageView ivAnchor;
    private Context context;
    private ChatUserInfo userInfo;
    private ButtonsClickListener mClickListener;
    private CharSequence leftText;
    private View rlUserInfo;
    /**
     * Static, so one value is shared by every instance. The close, kick-out and mute handlers
     * reset it to false.
     */
    private static boolean isShowing;

    public UserInfoDialog(Context context) {
        super(context, R.style.bf_loading_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_info);
        try {
            setCanceledOnTouchOutside(false);
            // Neither the back key nor an outside tap closes the dialog, so only the close icon or
            // code can.
            setCancelable(false);
            Window window = getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            initView();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initView() {
        rlUserInfo = findViewById(R.id.rl_user_info);
        tvNickname = findViewById(R.id.tv_nickname);
        tvLevel = findViewById(R.id.tv_level);
        tvKickout = findViewById(R.id.tv_kickout);
        tvShutup = findViewById(R.id.tv_shutup);
        // Applies text buffered by setLeftText() before onCreate() ran. Null keeps the layout's
        // own text.
        if(leftText!=null) tvShutup.setText(leftText);
        findViewById(R.id.iv_close).setOnClickListener(v -> {
            dismiss();
            isShowing = false;
        });
        ivAnchor = findViewById(R.id.iv_anchor);
        // Kick-out and mute report to the listener but do not dismiss. With no listener set, they
        // do nothing.
        tvKickout.setOnClickListener(v -> {
            if (mClickListener != null) {
                mClickListener.kickout();
                isShowing = false;
            }
        });
        tvShutup.setOnClickListener(v -> {
            if (mClickListener != null) {
                mClickListener.sure(isMute);
                isShowing = false;
            }
        });
        setData(userInfo);
    }


    public static interface ButtonsClickListener {
        void kickout();

        void sure(boolean isMute);
    }

    public void setLeftText(CharSequence leftText) {
        // Before initView() the text is held in leftText. Afterwards it goes straight to the
        // button and leftText is left unchanged.
        if (tvShutup != null)
            this.tvShutup.setText(leftText);
        else
            this.leftText = leftText;
    }

    public void setSureOrCancelListener(ButtonsClickListener listener) {
        this.mClickListener = listener;
    }

    private void setData(ChatUserInfo data) {

        // Null data leaves the views as the layout defines them and isMute false.
        if (data == null) {
            return;
        }
        try {
            tvNickname.setText(data.getNickname());
            // Level is shown with an L prefix, so level 12 becomes L12.
            tvLevel.setText("L" + data.getLevel());
            ImgLoadUtil.loadWrapAvatar(context, data.getHeadImgUrl(), ivAnchor);
            isMute = data.isMute();
            // A muted user's button reads the unmute text; otherwise it reads the mute text.
            setLeftText(isMute ? "解禁" : "禁言");

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void show(final String uid, final String chatRoomId,boolean isAnchor) {
    }
}
