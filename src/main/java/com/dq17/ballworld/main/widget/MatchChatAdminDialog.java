/*
 * Shows a chat user's shortened nickname and avatar with two action buttons for a moderator. The
 * constructor stores the user and the caller's role. onCreate() makes the window full width and
 * centred, then fills the views through setData(). Only the super-admin role gives the buttons
 * labels, backgrounds and click handlers; these report a device or IP ban toggle to the
 * OnActionListener and close the dialog. Setup runs inside try blocks that print and swallow any
 * exception, which leaves the dialog partly filled rather than crashing.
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
import com.yb.ballworld.baselib.utils.SubStringUtil;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.main.R;

public class MatchChatAdminDialog extends Dialog {

    /**
     * These are mutable statics. ROLE_ROOM_ADMIN has no initialiser, so it holds 0.
     */
    public static int ROLE_SUPER_ADMIN = 1,ROLE_ANCHOR = 2,ROLE_ROOM_ADMIN;
    private TextView tvNickname, btLeft,btRight;
    private ImageView ivAvatar;
    private Context context;
    private ChatUserInfo userInfo;
    private int roleType;
    private OnActionListener onActionListener;

    /**
     * roleType is compared with ROLE_SUPER_ADMIN in setData(). Any other value leaves both buttons
     * as the layout defines them.
     */
    public MatchChatAdminDialog(Context context, ChatUserInfo userInfo, int roleType) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.userInfo = userInfo;
        this.roleType = roleType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_match_admin_layout);
        try {
            // Outside taps do not close the dialog, but the back key does.
            setCanceledOnTouchOutside(false);
            setCancelable(true);
            Window window = getWindow();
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
        ivAvatar = findViewById(R.id.iv_avatar);
        findViewById(R.id.iv_close).setOnClickListener(v -> {
            dismiss();
        });
        tvNickname = findViewById(R.id.tv_name);
        btLeft = findViewById(R.id.bt_left);
        btRight = findViewById(R.id.bt_right);
        setData(userInfo);
    }

    private void setData(ChatUserInfo data) {

        if (data == null) {
            return;
        }
        try {
            // The nickname goes through SubStringUtil.subStringWithEnd with a limit of 7 before
            // display.
            tvNickname.setText(SubStringUtil.subStringWithEnd(data.getNickname(),7));
            ImgLoadUtil.loadWrapAvatar(context, data.getHeadImgUrl(), ivAvatar);
            if (roleType == ROLE_SUPER_ADMIN){
                //超级管理员显示封设备号、IP号
                btLeft.setBackgroundResource(R.drawable.bg_jinyan_bt_small);
                // Labels read the current ban flags, so each button offers the opposite action: a
                // device already banned shows the unban text.
                btLeft.setText(data.isBanDevice() ? "解禁设备" : "禁设备");
                btRight.setBackgroundResource(R.drawable.bg_jinyan_bt_small);
                btRight.setText(data.isBanIP() ? "解禁IP" : "禁IP");

                btLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no listener, the click does nothing and the dialog stays open. With
                        // one, the same user object is passed back and the dialog closes after the
                        // callback.
                        if (onActionListener != null) {
                            onActionListener.onBanDevice(data);
                            dismiss();
                        }
                    }
                });
                btRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onActionListener != null) {
                            onActionListener.onBanIP(data);
                            dismiss();
                        }
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    public interface OnActionListener {

        public void onBanIP(ChatUserInfo userInfo);
        public void onBanDevice(ChatUserInfo userInfo);

        void onSetMute(ChatUserInfo info);

        void onKickOut(ChatUserInfo info);

        /**
         * 设置解除管理员
         * @param info
         */
        void onSetRoomAdmin(ChatUserInfo info);
    }

}
