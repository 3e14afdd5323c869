/*
 * A centred, full-width dialog that shows one chat user's avatar, nickname and badges, with
 * moderation buttons chosen by the viewer's role. The constructor stores the user and the role.
 * onCreate sets up the window and calls initView, which finds the views and passes to setData to
 * fill them and wire the buttons. Each action button sends the shown user to OnActionListener and
 * closes the dialog. Button labels follow the user's current mute, ban and room-admin state, so
 * one callback serves both setting and lifting.
 */
package com.dq17.ballworld.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.yb.ballworld.baselib.data.live.ChatUserInfo;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.utils.SubStringUtil;
import com.yb.ballworld.baselib.utils.utils.VipConfigUtils;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.main.R;

public class LiveChatAdminDialog extends Dialog {
    /**
     * Role codes compared with roleType in setData; any value other than 1 or 2, 0 included, gets
     * the room-admin layout with a single mute button.
     */
    public static int ROLE_SUPER_ADMIN = 1;//平台管理员
    public static int ROLE_ANCHOR = 2;//主播
    public static int ROLE_ROOM_ADMIN = 0;//房管
    private ImageView ivAvatar;
    private TextView tvNickname;
    private ImageView ivNoble, ivWealth;
    private TextView tvKickOut, btLeft, btRight, btBig;
    private ViewGroup layoutSmallBt;

    private Context context;
    private ChatUserInfo userInfo;
    private OnActionListener onActionListener;

    /**
     * One of the role codes above, fixed at construction, so another role needs a new dialog.
     */
    private int roleType;

    public LiveChatAdminDialog(@NonNull Context context, ChatUserInfo data, int roleType) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.userInfo = data;
        this.roleType = roleType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_admin_info_layout);
        try {
            // Touches outside do not close the dialog, but the back key does; a width of -1 is
            // MATCH_PARENT. A failure here is printed, and the remaining setup is left undone.
            setCanceledOnTouchOutside(false);
            setCancelable(true);
            Window window = this.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = -1;
            window.setAttributes(params);
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void initView() {
        ivAvatar = findViewById(R.id.iv_avatar);
        View ivClose = findViewById(R.id.iv_close);
        // The close icon dismisses without calling the listener.
        ivClose.setOnClickListener((v -> {
            dismiss();
        }));
        tvNickname = findViewById(R.id.tv_name);
        ivNoble = findViewById(R.id.iv_noble_level);
        btBig = findViewById(R.id.bt_bg);

        btLeft = findViewById(R.id.bt_left);
        btRight = findViewById(R.id.bt_right);
        ivWealth = findViewById(R.id.iv_wealth_level);
        tvKickOut = findViewById(R.id.tv_kickOut);
        layoutSmallBt = findViewById(R.id.layout_small_bt);

        // userInfo may be null, and then setData leaves the views as inflated.
        setData(userInfo);
    }

    private void setData(final ChatUserInfo data) {
        if (data == null) {
            return;
        }
        try {
            //贵族等级为5时不显示踢出
            if (data.getNobleLevel().equals("5")) {
                tvKickOut.setVisibility(View.GONE);
            } else {
                tvKickOut.setVisibility(View.VISIBLE);
            }
            // The nickname goes to SubStringUtil.subStringWithEnd with a limit of 7.
            tvNickname.setText(SubStringUtil.subStringWithEnd(data.getNickname(), 7));
            ImgLoadUtil.loadWrapAvatar(context, data.getHeadImgUrl(), ivAvatar);

            // The noble badge appears only for levels that parse above zero; the wealth icon
            // appears only when its URL is non-empty.
            Drawable nobleImg = getNobleDrawable(data.getNobleLevel());
            if (nobleImg == null) {
                ivNoble.setVisibility(View.GONE);
            } else {
                ivNoble.setVisibility(View.VISIBLE);
                ivNoble.setImageDrawable(nobleImg);
            }
            if (TextUtils.isEmpty(data.getWealthLevelUrl())) {
                ivWealth.setVisibility(View.GONE);
            } else {
                ivWealth.setVisibility(View.VISIBLE);
                ImgLoadUtil.loadWrapAvatar(context, data.getWealthLevelUrl(), ivWealth);
            }
            tvKickOut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so it can be set after the dialog is
                    // shown; with none set, a click neither acts nor closes the dialog.
                    if (onActionListener != null) {
                        onActionListener.onKickOut(data);
                        dismiss();
                    }
                }
            });
            // Platform admin: the big button toggles mute, the left one device ban and the right
            // one IP ban. A user with isBanDevice true sees "解禁设备" on the left, and onBanDevice is
            // sent either way.
            if (roleType == ROLE_SUPER_ADMIN) {
                //平台管理员 可以给单个用户：禁发言、禁设备、禁IP
                btBig.setVisibility(View.VISIBLE);
                layoutSmallBt.setVisibility(View.VISIBLE);
                btBig.setBackgroundResource(R.drawable.bg_jinyan_bt_bigs);
                btBig.setText(!data.isMute() ? "禁发言" : "解除禁言");


                btLeft.setBackgroundResource(R.drawable.bg_jinyan_bt_small);
                btLeft.setText(data.isBanDevice() ? "解禁设备" : "禁设备");

                btRight.setBackgroundResource(R.drawable.bg_jinyan_bt_small);
                btRight.setText(data.isBanIP() ? "解禁IP" : "禁IP");


                btBig.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onActionListener != null) {
                            onActionListener.onSetMute(data);
                            dismiss();
                        }
                    }
                });
                btLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
            } else if (roleType == ROLE_ANCHOR) {
                //主播（对其他用户可以设置为房管/禁发言）
                btBig.setVisibility(View.GONE);
                btBig.setBackgroundResource(R.drawable.bg_jinyan_bt_bigs);

                // Anchor: the big button is hidden. The small row carries mute on the left and the
                // room-admin toggle on the right, which has its own background.
                layoutSmallBt.setVisibility(View.VISIBLE);
                btLeft.setBackgroundResource(R.drawable.bg_jinyan_bt_small);
                btLeft.setText(!data.isMute() ? "禁发言" : "解除禁言");

                //是房管，显示取消房管
                btRight.setBackgroundResource(R.drawable.bg_room_admin_bt);
                btRight.setText(data.isRoomAdmin() ? "取消房管" : "设为房管");
                btLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onActionListener != null) {
                            onActionListener.onSetMute(data);
                            dismiss();
                        }
                    }
                });
                btRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onActionListener != null) {
                            onActionListener.onSetRoomAdmin(data);
                            dismiss();
                        }

                    }
                });
            } else {
                //其他角色（如房管）：可以给单个用户禁发言
                btBig.setVisibility(View.VISIBLE);
                // Room admins and any other role get only the big mute button; the small-button
                // row is hidden, and the big button keeps the background from the layout.
                layoutSmallBt.setVisibility(View.GONE);
                btBig.setText(!data.isMute() ? "禁发言" : "解除禁言");
                btBig.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onActionListener != null) {
                            onActionListener.onSetMute(data);
                            dismiss();
                        }

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Parses the level with StringParser.toInt; only a positive result gives a medal drawable from
     * VipConfigUtils, and otherwise null hides the badge.
     */
    private Drawable getNobleDrawable(String level) {
        int currentLevel = StringParser.toInt(level);
        if (currentLevel > 0) {
            return AppUtils.getDrawable(VipConfigUtils.getNobleMedalSmall(currentLevel));
        }
        return null;
    }


    /**
     * Each callback gets the ChatUserInfo shown in the dialog; the dialog sends the same callback
     * whether the button shows the set label or the lift label.
     */
    public interface OnActionListener {
        //踢出房间
        void onKickOut(ChatUserInfo data);

        //禁发言
        void onSetMute(ChatUserInfo data);

        //禁设备号
        void onBanDevice(ChatUserInfo data);

        //禁IP
        void onBanIP(ChatUserInfo data);

        //设为房管
        void onSetRoomAdmin(ChatUserInfo data);


    }


    /**
     * Can be called before or after the dialog is shown, since clicks read the field when they
     * happen.
     */
    public void setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }
}
