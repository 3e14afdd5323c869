/*
 * Drives chat moderation for a live room. It watches LiveData streams on a LiveChatMuteVM view
 * model, opens admin and confirmation dialogs, and sends each confirmed action back to that view
 * model with the room's chat id and room id. Tapping a message calls performMuted, which asks the
 * view model for the sender's info; the targetUserData observer then runs enableShowDialog and may
 * open LiveChatAdminDialog, whose callbacks lead to confirmation or wheel dialogs. Results come
 * back as toasts (actionData), listener calls (deleteData) and own-mute updates (muteUserDate).
 * The role checks need the current user's role to be loaded, so taps made before then only trigger
 * that load.
 */
package com.dq17.ballworld.main.manager;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralnoria.util.ToastUtils;
import com.dq17.ballworld.main.liveroom.vm.LiveChatMuteVM;
import com.dq17.ballworld.main.widget.LiveChatAdminDialog;
import com.yb.ballworld.base.event.LiveChatAdminEventListener;
import com.yb.ballworld.base.utils.TextTinter;
import com.yb.ballworld.baselib.data.live.ChatMsgBody;
import com.yb.ballworld.baselib.data.live.ChatUserInfo;
import com.yb.ballworld.baselib.entity.StringWheel;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.ColumnWheelDialog;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.widget.dialog.ChoiceDialog;
import com.yb.ballworld.common.widget.dialog.ConfirmDialog;
import com.yb.ballworld.launcher.entity.LiveRoomParams;
import com.yb.ballworld.main.R;
import com.yb.ballworld.routerApi.IUserProvider;

import java.util.List;

public class LiveChatAdminManager {

    /**
     * Serves as the context for every dialog built here and is finished when the locked-account
     * dialog is confirmed.
     */
    private FragmentActivity activity;
    /**
     * Holds the last value passed to onMuteStateChanged, whether it came from the muteUserDate
     * observer or from an outside caller; isSelfMute() returns it.
     */
    private boolean isSelfMute;
    /**
     * Kept in a field so a second targetUserData result cannot stack another admin dialog while
     * one is showing, and so onDestroy can dismiss it.
     */
    private LiveChatAdminDialog adminDialog;
    /**
     * Kept for the same two reasons as adminDialog: performDelete refuses to open a second one,
     * and onDestroy dismisses it.
     */
    private ChoiceDialog deleteDialog;
    private VisitNetSucess visitNetSucess;
    private LiveRoomParams params;
    private LifecycleOwner lifecycleOwner;
    /**
     * Every role check, LiveData stream and network action in this class goes through this view
     * model.
     */
    private LiveChatMuteVM presenter;
    private LiveChatAdminEventListener listener;

    /**
     * The order matters: params is defaulted before its anchor id is read, and the anchor id is
     * set on the view model before any observer can run an isAnchor check.
     */
    public LiveChatAdminManager(FragmentActivity activity, LifecycleOwner lifecycleOwner, LiveRoomParams params, LiveChatAdminEventListener listener) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        // A null params becomes an empty LiveRoomParams, so the later getChatId/getRoomId calls
        // never dereference null.
        if (params == null) {
            params = new LiveRoomParams();
        }
        this.params = params;
        presenter = AppUtils.getViewModel(activity, LiveChatMuteVM.class);
        presenter.setAnchorUserId(params.getAnchorUserId());
        this.listener = listener;
        initView();
        // Observers are bound to lifecycleOwner, so LiveData stops delivering to them once that
        // owner is destroyed.
        bindEvent();
    }

    private void initView() {

    }

    public void initData() {
    }

    private void bindEvent() {
        presenter.muteUserDate.observe(lifecycleOwner, new Observer<ChatUserInfo>() {
            @Override
            public void onChanged(ChatUserInfo chatUserInfo) {
                if (chatUserInfo != null) {
                    // Any one of the three mute flags (timed, permanent or global) counts as
                    // self-muted for the listener.
                    onMuteStateChanged(chatUserInfo.isMute() || chatUserInfo.isMuteForever() || chatUserInfo.isMuteGlobal());
                    // A permanent mute also sets the muted state above, so the listener is told
                    // first and then the lock dialog opens.
                    if (chatUserInfo.isMuteForever()) {//用户封禁
                        showLockUserDialog();
                    }
                }
            }
        });
        presenter.actionData.observe(lifecycleOwner, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> data) {
                // Both branches end in a toast: on success the returned string is itself the
                // message shown.
                if (data.isSuccessed()) {
                    ToastUtils.showToast(data.getData());
                } else {
                    ToastUtils.showToast(data.getErrorMsg());
                }
            }
        });
        presenter.deleteData.observe(lifecycleOwner, new Observer<LiveDataResult<List<String>>>() {
            @Override
            public void onChanged(LiveDataResult<List<String>> result) {
                // On success the returned string list goes to the listener; on failure the only
                // effect is a toast.
                if (result.isSuccessed()) {
                    if (listener != null) {
                        listener.onDeleteSuccess(result.getData());
                    }
                } else {
                    ToastUtils.showToast(result.getErrorMsg());
                }
            }
        });
        // Receives the outcome of getTargetUserInfo, which performMuted requests when a moderator
        // taps someone's message.
        presenter.targetUserData.observe(lifecycleOwner, result -> {
            if (result.isSuccessed()) {
                ChatUserInfo userInfo = result.getData();
                if (enableShowDialog(userInfo)) {
                    // Blocks a second admin dialog while one is already on screen, for example
                    // after two quick taps.
                    if (adminDialog != null && adminDialog.isShowing()) {
                        return;
                    }
                    // Room admin is the fallback because enableShowDialog has already passed,
                    // which needs one of the three roles. Super admin takes precedence over
                    // anchor, so a user who is both gets ROLE_SUPER_ADMIN.
                    int role = LiveChatAdminDialog.ROLE_ROOM_ADMIN;
                    if (presenter.isSuperAdmin()) {
                        role = LiveChatAdminDialog.ROLE_SUPER_ADMIN;
                    } else if (presenter.isAnchor()) {
                        role = LiveChatAdminDialog.ROLE_ANCHOR;
                    }
                    adminDialog = new LiveChatAdminDialog(activity, userInfo, role);
                    // Each callback returns early on a null target before opening any dialog or
                    // making any request.
                    adminDialog.setOnActionListener(new LiveChatAdminDialog.OnActionListener() {
                        @Override
                        public void onKickOut(ChatUserInfo targetUserInfo) {
                            if (targetUserInfo == null) {
                                return;
                            }
                            showKickOutDialog(targetUserInfo);
                        }

                        @Override
                        public void onSetMute(ChatUserInfo targetUserInfo) {
                            if (targetUserInfo == null) {
                                return;
                            }
                            // Acts as a toggle: a muted target gets the unmute confirmation, and
                            // anyone else gets the duration wheel.
                            if (targetUserInfo.isMute()) {
                                showUnmuteDialog(targetUserInfo);
                            } else {
                                showWheelDialog(targetUserInfo);
                            }

                        }

                        @Override
                        public void onSetRoomAdmin(ChatUserInfo targetUserInfo) {
                            if (targetUserInfo == null) {
                                return;
                            }
                            // The room-admin toggle calls the view model directly, with no
                            // confirmation dialog.
                            if (targetUserInfo.isRoomAdmin()) {
                                presenter.unSetRoomAdmin(params.getChatId(), params.getRoomId(), targetUserInfo.getUserId());
                            } else {
                                presenter.setRoomAdmin(params.getChatId(), params.getRoomId(), targetUserInfo.getUserId());
                            }
                        }

                        @Override
                        public void onBanDevice(ChatUserInfo targetUserInfo) {
                            if (targetUserInfo == null) {
                                return;
                            }
                            // These type codes select the request in showDialogTip: 1 unbans the
                            // device, 2 bans it, 3 unbans the IP and 4 bans it.
                            if (targetUserInfo.isBanDevice()) {
                                showDialogTip(targetUserInfo, 1, "是否确定解禁" + targetUserInfo.getNickname() + "设备？");
                            } else {
                                showDialogTip(targetUserInfo, 2, "是否确定禁止" + targetUserInfo.getNickname() + "设备？");
                            }
                        }

                        @Override
                        public void onBanIP(ChatUserInfo targetUserInfo) {
                            if (targetUserInfo == null) {
                                return;
                            }
                            if (targetUserInfo.isBanIP()) {
                                showDialogTip(targetUserInfo, 3, "是否确定解禁" + targetUserInfo.getNickname() + "IP？");

                            } else {
                                showDialogTip(targetUserInfo, 4, "是否确定禁止" + targetUserInfo.getNickname() + "IP？");
                            }
                        }
                    });
                    adminDialog.show();
                }
            }
        });
    }

    /**
     * Shows a confirm-only notice. Confirming logs the user out through the provider that ARouter
     * resolves from this path, then finishes the activity. performLockUser reuses it.
     */
    private void showLockUserDialog() {
        ConfirmDialog dialog = new ConfirmDialog(activity, "该账号已被锁定");
        dialog.setConfirmListener(() -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            //退出登录
            IUserProvider iUserProvider = (IUserProvider) ARouter.getInstance().build("/USER/info_http_api_provider").navigation();
            // The provider gets the activity and lifecycle owner before loginOut is called.
            iUserProvider.init(activity);
            iUserProvider.setLifecycleOwner(lifecycleOwner);
            if (iUserProvider != null) {
                iUserProvider.loginOut();
            }
            if (activity != null) {
                activity.finish();
            }
        });

        dialog.show();
    }

    //isBanIP()禁止ip isBanDevice() 禁止设备标识
    private void showDialogTip(ChatUserInfo chatUserInfo, int type, String message) {
        ChoiceDialog dialog = new ChoiceDialog(activity, message);
        switch (type) {
            case 1://解禁 isBanDevice()
                dialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
                    @Override
                    public void cancel() {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void sure() {
                        // The anonymous callback captures this dialog, so the view model can close
                        // it once the request finishes.
                        presenter.sendUnBanDevice(params.getChatId(), params.getRoomId(), chatUserInfo.getUserId(), new VisitNetSucess() {
                            @Override
                            public void diaologDismiss(boolean isDismiss) {
                                if (isDismiss) {
                                    dialog.dismiss();
                                }
                            }
                        });
                    }
                });

                break;
            case 2://禁止 isBanDevice()
                dialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
                    @Override
                    public void cancel() {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void sure() {
                        presenter.sendBanDevice(params.getChatId(), params.getRoomId(), chatUserInfo.getUserId(), new VisitNetSucess() {
                            @Override
                            public void diaologDismiss(boolean isDismiss) {
                                if (isDismiss) {
                                    dialog.dismiss();
                                }
                            }
                        });
                    }
                });
                break;
            case 3://解禁 isBanIP()
                dialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
                    @Override
                    public void cancel() {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void sure() {
                        presenter.sendUnBanIP(params.getChatId(), params.getRoomId(), chatUserInfo.getUserId(), new VisitNetSucess() {
                            @Override
                            public void diaologDismiss(boolean isDismiss) {
                                if (isDismiss) {
                                    dialog.dismiss();
                                }
                            }
                        });
                    }
                });
                break;
            case 4://禁止 isBanIP()
                dialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
                    @Override
                    public void cancel() {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void sure() {
                        presenter.sendBanIP(params.getChatId(), params.getRoomId(), chatUserInfo.getUserId(), new VisitNetSucess() {
                            @Override
                            public void diaologDismiss(boolean isDismiss) {
                                if (isDismiss) {
                                    dialog.dismiss();
                                }
                            }
                        });
                    }
                });
                break;
        }
        dialog.show();
    }

    //踢出房间
    private void showKickOutDialog(ChatUserInfo targetUserInfo) {
        String nickName = targetUserInfo.getNickname();
        String targetUsrId = targetUserInfo.getUserId();
        ChoiceDialog dialog = new ChoiceDialog(activity, "您确定将" + nickName + "踢出房间吗？");
        dialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void sure() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                presenter.sendKickOutRoom(params.getChatId(), params.getRoomId(), nickName, targetUsrId);
            }
        });
        dialog.show();
    }


    /**
     * The wheel items come from the view model, and each item's getText() is an int duration. The
     * OK callback routes the selection: Integer.MAX_VALUE goes to the permanent-block
     * confirmation, and any other value goes to showMuteDialog.
     */
    private void showWheelDialog(ChatUserInfo targetUserInfo) {
        ColumnWheelDialog columnWheelDialog = new ColumnWheelDialog<>(activity);
        columnWheelDialog.setHeight((int) AppUtils.getDimension(R.dimen.dp_217));
        columnWheelDialog.setItemVerticalSpace((int) AppUtils.getDimension(R.dimen.dp_20));
        columnWheelDialog.setTextSize(AppUtils.getDimension(R.dimen.sp_17));
        columnWheelDialog.show();
        // Items and title are set after show(), so they are applied to a dialog that is already
        // visible.
        columnWheelDialog.setItems(presenter.getWhells());
        columnWheelDialog.setTitle("请选择禁言时间");
        columnWheelDialog.setCancelButton(TextTinter.tint("取消", Color.parseColor("#a5a5a5")), new ColumnWheelDialog.OnClickCallBack<StringWheel>() {
            @Override
            public boolean callBack(View view, StringWheel data) {
                if (columnWheelDialog != null) {
                    columnWheelDialog.dismiss();
                }
                return false;
            }
        });
        columnWheelDialog.setOKButton(TextTinter.tint("确定", Color.parseColor("#b5d88e")), new ColumnWheelDialog.OnClickCallBack<StringWheel>() {
            @Override
            public boolean callBack(View view, StringWheel data) {
                if (columnWheelDialog != null) {
                    columnWheelDialog.dismiss();
                }
                // Integer.MAX_VALUE marks the permanent option
                if (data.getText() == Integer.MAX_VALUE) {
                    showBlockUserDialog(targetUserInfo);
                } else {
                    // For example, a wheel item whose getText() is 30 reaches showMuteDialog as
                    // time 30.
                    showMuteDialog(targetUserInfo, data.getText());
                }
                return false;
            }
        });
    }

    //永久封禁
    private void showBlockUserDialog(ChatUserInfo targetUserInfo) {
        String nickname = targetUserInfo.getNickname();
        String targetUserId = targetUserInfo.getUserId();
        ChoiceDialog dialog = new ChoiceDialog(activity, "是否确定永久禁止" + nickname + "发言?");
        dialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void sure() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                presenter.sendBlockUser(targetUserId);
            }
        });
        dialog.show();
    }

    /**
     * The duration is sent as a string built by concatenation, so a time of 30 is sent as "30".
     */
    private void showMuteDialog(ChatUserInfo targetUserInfo, int time) {
        String nickname = targetUserInfo.getNickname();
        String targetUserId = targetUserInfo.getUserId();
        ChoiceDialog dialog = new ChoiceDialog(activity, "是否确定禁止" + nickname + "发言?");
        dialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void sure() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                presenter.sendMuteUser(params.getChatId(), params.getRoomId(), targetUserId, time + "");
            }
        });
        dialog.show();
    }


    /**
     * Reached only from onSetMute when the target's isMute() is true; confirming sends the unmute
     * request for this chat and room.
     */
    private void showUnmuteDialog(ChatUserInfo targetUserInfo) {
        String nickname = targetUserInfo.getNickname();
        String targetUserId = targetUserInfo.getUserId();
        ChoiceDialog dialog = new ChoiceDialog(activity, "是否确定解除" + nickname + "禁言?");
        dialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void sure() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                presenter.sendUnmuteUser(params.getChatId(), params.getRoomId(), targetUserId);
            }
        });
        dialog.show();
    }


    public void onOrientationChanged(boolean isLand) {

    }


    /**
     * adminDialog and deleteDialog are the only dialogs held in fields, so they are the two
     * dismissed here.
     */
    public void onDestroy() {
        if (adminDialog != null && adminDialog.isShowing()) {
            adminDialog.dismiss();
        }
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }
    }

    /**
     * Requests the current user's chat info for this room, which is the same call used to load the
     * role when it is missing.
     */
    public void onLoginStateJoinChatRoom() {
        presenter.getCurrentChatUserInfo(params.getRoomId());
    }

    /**
     * Only a login triggers the refresh; a logout does nothing here.
     */
    public void onLoginStatChange(boolean isLogin) {
        if (isLogin) {
            presenter.getCurrentChatUserInfo(params.getRoomId());
        }
    }

    /**
     * Called by the muteUserDate observer and also public, so outside code can push the mute
     * state. Either way the value is cached and forwarded to the listener.
     */
    public void onMuteStateChanged(boolean isSelfMute) {
        this.isSelfMute = isSelfMute;
        //设置禁言状态
        if (listener != null) {
            listener.onMuteStateChanged(isSelfMute);
        }
    }

    /**
     * Ignores null messages, logged-out users, senders with an empty id and the user's own
     * messages. If the role is unknown, the tap only starts loading it and returns, so the user
     * must tap again. The sender's noble level and wealth image URL are passed along with the
     * lookup.
     */
    public void performMuted(ChatMsgBody chatMsgBody) {
        if (chatMsgBody != null && presenter.isLogin()) {
            String senderUserId = chatMsgBody.getUserId();
            if (TextUtils.isEmpty(senderUserId)) {
                return;
            }
            if (senderUserId.equals(presenter.getUserId())) {
                return;
            }
            if (!presenter.hasRole()) {
                presenter.getCurrentChatUserInfo(params.getRoomId());
                return;
            }
            // Only a super admin, room admin or anchor triggers the lookup; anyone else's tap is
            // ignored.
            if (presenter.isSuperAdmin() || presenter.isRoomAdmin() || presenter.isAnchor()) {
                presenter.getTargetUserInfo(senderUserId,params.getRoomId(),chatMsgBody.getNobleLevel(),chatMsgBody.getWealthImgUrl());
            }
        }
    }

    public void performLockUser() {
        showLockUserDialog();
    }

    /**
     * Needs a non-empty bodyList and a logged-in user. The send time becomes a string by
     * concatenation, so a value of 0 becomes "0". A missing role is handled as in performMuted.
     */
    public void performDelete(ChatMsgBody chatMsgBody, List<ChatMsgBody> bodyList) {
        if (chatMsgBody == null || bodyList == null || bodyList.isEmpty() || !presenter.isLogin()) {
            return;
        }
        String targetUsrId = chatMsgBody.getUserId();
        String itemMsgId = chatMsgBody.getMsgUid();
        String sendTime = chatMsgBody.getSendTime() + "";
        if (TextUtils.isEmpty(targetUsrId)) {
            return;
        }

        if (!presenter.hasRole()) {
            presenter.getCurrentChatUserInfo(params.getRoomId());
            return;
        }
        if (deleteDialog != null && deleteDialog.isShowing()) {
            return;
        }
        // Deleting is narrower than the admin dialog: room admins pass the role check in
        // performMuted but get no delete dialog here.
        if (presenter.isSuperAdmin() || presenter.isAnchor()) {
            deleteDialog = new ChoiceDialog(activity, "是否删除此用户发言？");
            deleteDialog.setShowCloseBt(true);
            deleteDialog.setLeftBtText("删除本条");
            deleteDialog.setRightBtText("删除全部");
            // The left button fires cancel() and deletes only this message by its uid. The right
            // button fires sure() and deletes in batch using the whole bodyList. The close button
            // shown by setShowCloseBt is the way to leave without deleting.
            deleteDialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
                @Override
                public void cancel() {
                    if (deleteDialog != null) {
                        deleteDialog.dismiss();
                    }
                    if (presenter != null){
                        presenter.deleteItem(targetUsrId, params.getChatId(), itemMsgId, sendTime);
                    }
                }

                @Override
                public void sure() {
                    if (deleteDialog != null) {
                        deleteDialog.dismiss();
                    }
                    if (presenter != null){
                        presenter.deleteBatch(targetUsrId, params.getChatId(), bodyList, sendTime);
                    }
                }
            });
            deleteDialog.show();
        }
    }

    public boolean isSelfMute() {
        return isSelfMute;
    }

    //是否可以显示管理员弹窗
    //超管禁言，全员禁言，踢出本房间，==》都不显示

    private boolean enableShowDialog(ChatUserInfo targetUserInfo) {
        if (targetUserInfo == null) {
            return false;
        }
        // Targets that are permanently banned, globally muted or kicked out are filtered first, so
        // no role can open the dialog for them.
        if (targetUserInfo.isMuteForever()) {
            // 封号，账号永久封禁
            return false;
        }
        if (targetUserInfo.isMuteGlobal()) {
            // 对方被全局禁言
            return false;
        }
        if (targetUserInfo.isKickOut()) {
            // 被踢出房间
            return false;
        }
        if (presenter.isSuperAdmin() || presenter.isRoomAdmin() || presenter.isAnchor()) {//自己是超管 或者房管 或者主播
            if (presenter.isSuperAdmin() && !targetUserInfo.isSuperAdmin()) {//自己是超管，点击非超管用户，允许显示
                return true;
            }
            // An anchor may manage any non-super-admin target, including room admins.
            if (presenter.isAnchor() && !targetUserInfo.isSuperAdmin()){//自己是主播，点击非超管用户，允许显示
                return true;
            }
            // A room admin may manage only ordinary users: not super admins, not this room's
            // anchor (checked with the target's user id) and not other room admins.
            if (presenter.isRoomAdmin() && !targetUserInfo.isSuperAdmin() && !presenter.isAnchor(targetUserInfo.getUserId()) && !targetUserInfo.isRoomAdmin()) {
                //自己是房管，点击非超管，非主播，非房管，允许显示
                return true;
            }
        }
        // Reached when the current user has none of the three roles, or when their role does not
        // cover this target.
        return false;
    }

    public void setVisitNetSucess(VisitNetSucess netSucess) {
        this.visitNetSucess = netSucess;
    }


    /**
     * The view model calls this when a ban or unban request from showDialogTip finishes; passing
     * true closes the confirmation dialog.
     */
    public interface VisitNetSucess {
        void diaologDismiss(boolean isDismiss);
    }
}
