/*
 * Handles chat moderation for a live room: it asks LiveChatMuteVM for the current and target
 * users' chat info, observes the VM's LiveData streams, and turns the results into mute-state
 * callbacks, toasts, deletion notices and moderation dialogs. The constructor binds every observer
 * once, so the activity, lifecycle owner and VM must be valid when it runs. Actions such as
 * performMuted and performDelete need the current user's role to be loaded. While hasRole() is
 * false they only request that info and return, so the user has to trigger the action again. Each
 * dialog button ends in a single presenter call, mostly carrying the chat id and room id from
 * params.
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
import com.dq17.ballworld.main.widget.MatchChatAdminDialog;
import com.yb.ballworld.base.event.IChatAdminManager;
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

/**
 * 直播间聊天室权限管理器
 */
public class MatchChatAdminManager implements IChatAdminManager {

    /**
     * Host activity used to build every dialog, and finished when the account turns out to be
     * locked.
     */
    private FragmentActivity activity;
    private LifecycleOwner lifecycleOwner;
    private LiveRoomParams params;
    /**
     * Shared view model through which every moderation request is sent and every observed result
     * arrives.
     */
    private LiveChatMuteVM presenter;
    /**
     * May be null; every use below is guarded.
     */
    private LiveChatAdminEventListener listener;

    /**
     * Kept so only one admin dialog shows at a time and so onDestroy can dismiss it.
     */
    private MatchChatAdminDialog adminDialog;
    /**
     * Kept so a second delete prompt is never stacked on a showing one and so onDestroy can
     * dismiss it.
     */
    private ChoiceDialog deleteDialog;
    /**
     * Holds the last value passed to onMuteStateChanged; it stays false until the first mute
     * report.
     */
    private boolean isSelfMute;    //当前用户是否被禁言

    public MatchChatAdminManager(FragmentActivity activity, LifecycleOwner lifecycleOwner, LiveRoomParams params, LiveChatAdminEventListener listener) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        // A null params is replaced with an empty LiveRoomParams so the many params.getX() calls
        // below always have an object to call on.
        if (params == null) {
            params = new LiveRoomParams();
        }
        this.params = params;
        this.presenter = AppUtils.getViewModel(activity, LiveChatMuteVM.class);
        // The anchor's user id is handed to the VM before any role check in this class runs.
        presenter.setAnchorUserId(params.getAnchorUserId());
        this.listener = listener;
        // Observers are bound at the end of the constructor, after presenter and listener are set,
        // because their callbacks read both.
        initView();
        bindEvent();
    }

    public void initData() {
    }

    /**
     * Only the admin and delete dialogs are tracked; the wheel, choice and confirm dialogs built
     * in the show methods are local and are not dismissed here.
     */
    public void onDestroy() {
        if (this.adminDialog != null && this.adminDialog.isShowing()) {
            this.adminDialog.dismiss();
        }
        if (this.deleteDialog != null && this.deleteDialog.isShowing()) {
            this.deleteDialog.dismiss();
        }
    }

    /**
     * 横竖屏切换
     * @param isPortrait 是否竖屏
     */
    public void onOrientationChanged(boolean isPortrait) {
    }

    @Override
    public void onLoginStateJoinChatRoom() {
        // Requests the current user's chat info for this room after joining the room while logged
        // in.
        presenter.getCurrentChatUserInfo(params.getRoomId());
    }

    /**
     * Makes the same request as onLoginStateJoinChatRoom, but only when the login change came with
     * joining the room.
     */
    public void onLoginStatChange(boolean isJoinRoom) {
        if (isJoinRoom) {
            presenter.getCurrentChatUserInfo(params.getRoomId());
        }
    }

    /**
     * 传递当前用户的禁言状态给监听者
     * @param isSelfMute 是否被禁言
     */
    public void onMuteStateChanged(boolean isSelfMute) {
        // Stored before the listener runs, so isSelfMute() already returns the new value inside
        // the callback.
        this.isSelfMute = isSelfMute;
        if (listener != null) {
            listener.onMuteStateChanged(isSelfMute);
        }
    }

    /**
     * 显示禁言对话框
     */
    @Override
    public void performMuted(ChatMsgBody targetBody) {
        // Nothing happens without a message body or a logged-in user.
        if (targetBody == null || !presenter.isLogin()) {
            return;
        }
        String targetUserId = targetBody.getUserId();
        // Skips messages with no sender id and the user's own messages, so a user can never open
        // moderation on themself here.
        if (!TextUtils.isEmpty(targetUserId) && !targetUserId.equals(presenter.getUserId())) {
            // With no role loaded yet this tap only requests the current user's info; the target
            // lookup waits until the action is repeated.
            if (!presenter.hasRole()) {
                presenter.getCurrentChatUserInfo(params.getRoomId());
            } else {
                // Only a super admin starts the target lookup here; the admin dialog itself is
                // opened only by the targetUserData observer in bindEvent, which checks roles
                // again.
                if (presenter.isSuperAdmin()) {
                    //如果是超级管理员，直接获取人员权限信息
                    presenter.getTargetUserInfo(targetUserId, params.getRoomId(), targetBody.getNobleLevel(), targetBody.getWealthImgUrl());
                }
            }
        }

    }

    /**
     * 显示锁定对话框
     */
    @Override
    public void performLockUser() {
        showLockUserDialog();
    }

    /**
     * 撤回聊天信息
     */
    @Override
    public void performDelete(ChatMsgBody targetBody, List<ChatMsgBody> targetBodies) {
        // Requires a message, a non-empty list for the batch path, and a logged-in user.
        if (targetBody == null || targetBodies == null || targetBodies.isEmpty() || !presenter.isLogin()) {
            return;
        }
        String targetUsrId = targetBody.getUserId();
        String itemMsgId = targetBody.getMsgUid();
        // The send time becomes text by concatenation, for example 12345 turns into "12345", the
        // form both delete calls take.
        String sendTime = "" + targetBody.getSendTime();
        // Without a sender id there is no user to delete messages for, so the call ends.
        if (TextUtils.isEmpty(targetUsrId)) {
            return;
        }
        if (!presenter.hasRole()) {
            presenter.getCurrentChatUserInfo(params.getRoomId());
        } else {
            // A prompt already on screen blocks a second one.
            if (deleteDialog != null && deleteDialog.isShowing()) {
                return;
            }
            //只有超级管理员才能删除发言
            if (presenter.isSuperAdmin()) {
                // The left button is wired to cancel() and deletes only this message; the right
                // button is wired to sure() and deletes the whole given list for that user.
                deleteDialog = new ChoiceDialog(activity, "是否删除此用户发言？");
                deleteDialog.setShowCloseBt(true);
                deleteDialog.setLeftBtText("删除本条");
                deleteDialog.setRightBtText("删除全部");
                deleteDialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
                    @Override
                    public void cancel() {
                        if (deleteDialog != null) {
                            deleteDialog.dismiss();
                        }
                        if (presenter != null) {
                            presenter.deleteItem(targetUsrId, params.getChatId(), itemMsgId, sendTime);
                        }
                    }

                    @Override
                    public void sure() {
                        if (deleteDialog != null) {
                            deleteDialog.dismiss();
                        }
                        if (presenter != null) {
                            presenter.deleteBatch(targetUsrId, params.getChatId(), targetBodies, sendTime);
                        }
                    }
                });
                deleteDialog.show();
            }
        }
    }

    /**
     * Reports the last mute state pushed through onMuteStateChanged.
     */
    public boolean isSelfMute() {
        return isSelfMute;
    }

    private void initView() {
    }

    private void bindEvent() {

        // Any of the three mute flags counts as muted. A permanently muted account also gets the
        // lock dialog, which logs out and closes the activity.
        presenter.muteUserDate.observe(lifecycleOwner, new Observer<ChatUserInfo>() {
            @Override
            public void onChanged(ChatUserInfo muteUserInfo) {
                if (muteUserInfo != null) {
                    onMuteStateChanged(muteUserInfo.isMute() || muteUserInfo.isMuteForever() || muteUserInfo.isMuteGlobal());

                    if (muteUserInfo.isMuteForever()) {
                        showLockUserDialog();
                    }
                }
            }
        });

        //Mute Kick 操作结果提示
        presenter.actionData.observe(lifecycleOwner, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> result) {
                // Success shows the returned text itself and failure shows the error message, so
                // both outcomes give feedback.
                if (result.isSuccessed()) {
                    ToastUtils.showToast(result.getData());
                } else {
                    ToastUtils.showToast(result.getErrorMsg());
                }
            }
        });
        //删除结果
        presenter.deleteData.observe(lifecycleOwner, new Observer<LiveDataResult<List<String>>>() {
            @Override
            public void onChanged(LiveDataResult<List<String>> result) {
                // On success the returned string list goes to the listener's onDeleteSuccess; a
                // failure only shows a toast.
                if (result.isSuccessed()) {
                    if (listener != null) {
                        listener.onDeleteSuccess(result.getData());
                    }
                } else {
                    ToastUtils.showToast(result.getErrorMsg());
                }
            }
        });

        // Failed lookups are dropped without a message; a successful one opens the admin dialog
        // only if enableShowDialog allows it.
        presenter.targetUserData.observe(lifecycleOwner, result -> {
            if (result.isSuccessed()) {
                ChatUserInfo targetUserInfo = result.getData();
                if (enableShowDialog(targetUserInfo)) {
                    // A dialog already showing blocks a new one, so repeated taps don't stack
                    // admin dialogs.
                    if (adminDialog == null || !adminDialog.isShowing()) {
                        // Role starts as room admin and is raised from there. Super admin is
                        // checked first, so a user who is both super admin and anchor gets
                        // ROLE_SUPER_ADMIN.
                        int currentRole = LiveChatAdminDialog.ROLE_ROOM_ADMIN;
                        if (presenter.isSuperAdmin()) {
                            currentRole = LiveChatAdminDialog.ROLE_SUPER_ADMIN;
                        } else if (presenter.isAnchor()) {
                            currentRole = LiveChatAdminDialog.ROLE_ANCHOR;
                        }
                        adminDialog = new MatchChatAdminDialog(activity, targetUserInfo, currentRole);
                        adminDialog.setOnActionListener(new MatchChatAdminDialog.OnActionListener() {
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
                                // A muted target gets the unmute confirmation; otherwise the
                                // duration wheel opens before any mute confirmation.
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
                                // Room admin status is toggled straight away from the target's
                                // current flag, with no confirmation step.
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
                                // The device ban flips by the target's current flag with no
                                // confirmation; the last argument is always null here.
                                if (targetUserInfo.isBanDevice()) {
                                    presenter.sendUnBanDevice(params.getChatId(), params.getRoomId(), targetUserInfo.getUserId(), null);
                                } else {
                                    presenter.sendBanDevice(params.getChatId(), params.getRoomId(), targetUserInfo.getUserId(), null);
                                }
                            }
                            @Override
                            public void onBanIP(ChatUserInfo targetUserInfo) {
                                if (targetUserInfo == null) {
                                    return;
                                }
                                // The IP ban flips the same way, also without confirmation and
                                // with null as the last argument.
                                if (targetUserInfo.isBanIP()) {
                                    presenter.sendUnBanIP(params.getChatId(), params.getRoomId(), targetUserInfo.getUserId(), null);
                                } else {
                                    presenter.sendBanIP(params.getChatId(), params.getRoomId(), targetUserInfo.getUserId(), null);
                                }
                            }
                        });
                        adminDialog.show();
                    }
                }
            }
        });
    }

    /**
     * Decides whether the current user may open the admin dialog for this target. Permanently
     * muted, globally muted and kicked targets never qualify. Super admins and anchors may act on
     * anyone who is not a super admin. A room admin may act only on plain users: not a super
     * admin, not the room's anchor and not another room admin. Example: a room admin tapping
     * another room admin gets false, while an anchor tapping that same room admin gets true.
     */
    private boolean enableShowDialog(ChatUserInfo targetUserInfo) {
        if (targetUserInfo == null) {
            return false;
        }
        if (targetUserInfo.isMuteForever()) {
            return false;
        }
        if (targetUserInfo.isMuteGlobal()) {
            return false;
        }
        if (targetUserInfo.isKickOut())
        {
            return false;
        }
        if (presenter.isSuperAdmin() || presenter.isRoomAdmin() || presenter.isAnchor()) {
            //只有在这三个角色中才去显示
            if (presenter.isSuperAdmin()) {
                if (!targetUserInfo.isSuperAdmin()) {//目标身份不是超级管理员
                    return true;
                }
            }
            if (presenter.isAnchor()) {
                if (!targetUserInfo.isSuperAdmin()) {//目标身份不是超级管理员
                    return true;
                }
            }
            if (presenter.isRoomAdmin()) {
                if (!targetUserInfo.isSuperAdmin() && !presenter.isAnchor(targetUserInfo.getUserId()) && !targetUserInfo.isRoomAdmin()) {//目标身份不是超级管理员, 不是主播，不是房间管理员
                    return true;
                }
            }
        }
        return false;
    }

    //显示禁言时间选择弹窗
    private void showWheelDialog(ChatUserInfo targetUserInfo) {
        // Built with the activity; the choices come from presenter.getWhells().
        ColumnWheelDialog columnWheelDialog = new ColumnWheelDialog<StringWheel>(activity);
        columnWheelDialog.setHeight((int) AppUtils.getDimension(R.dimen.dp_217));
        columnWheelDialog.setItemVerticalSpace((int) AppUtils.getDimension(R.dimen.dp_20));
        columnWheelDialog.setTextSize(AppUtils.getDimension(R.dimen.sp_17));
        // The dialog is shown first, and its items, title and buttons are set on the showing
        // dialog.
        columnWheelDialog.show();
        columnWheelDialog.setItems(presenter.getWhells());
        columnWheelDialog.setTitle("请选择禁言时间");
        columnWheelDialog.setCancelButton(TextTinter.tint("取消", Color.parseColor("#a5a5a5")), new ColumnWheelDialog.OnClickCallBack<StringWheel>() {
            @Override
            public boolean callBack(View view, StringWheel wheel) {
                if (columnWheelDialog != null) {
                    columnWheelDialog.dismiss();
                }
                return false;
            }

        });
        columnWheelDialog.setOKButton(TextTinter.tint("确定", Color.parseColor("#b5d88e")), new ColumnWheelDialog.OnClickCallBack<StringWheel>() {
            @Override
            public boolean callBack(View view, StringWheel wheel) {
                if (columnWheelDialog != null) {
                    columnWheelDialog.dismiss();
                }
                // Integer.MAX_VALUE marks the permanent choice and leads to a block-account
                // confirmation. Any other value is passed on as minutes, so picking 30 leads to a
                // mute request of "30".
                if (wheel.getText() == Integer.MAX_VALUE) {
                    //选择永久时，要二次确认做禁止账号操作
                    showBlockUserDialog(targetUserInfo);
                } else {
                    showMuteDialog(targetUserInfo, wheel.getText());
                }
                return false;
            }

        });
    }
    //显示禁言账号弹窗
    private void showBlockUserDialog(ChatUserInfo targetUserInfo) {
        String nickName = targetUserInfo.getNickname();
        String userId = targetUserInfo.getUserId();
        ChoiceDialog choiceDialog = new ChoiceDialog(activity, "是否确定永久禁止" + nickName + "发言?");
        choiceDialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (choiceDialog != null) {
                    choiceDialog.dismiss();
                }
            }
            @Override
            public void sure() {
                if (choiceDialog != null) {
                    choiceDialog.dismiss();
                }
                // Blocking sends only the user id, unlike mute and kick, which also pass the chat
                // and room ids.
                presenter.sendBlockUser(userId);
            }
        });
        choiceDialog.show();
    }


    //显示禁言弹窗
    private void showMuteDialog(ChatUserInfo targetUserInfo, int selectedMinute) {
        String nickName = targetUserInfo.getNickname();
        String userId = targetUserInfo.getUserId();
        ChoiceDialog choiceDialog = new ChoiceDialog(activity, "是否确定禁止" + nickName + "发言?");
        choiceDialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (choiceDialog != null) {
                    choiceDialog.dismiss();
                }
            }
            @Override
            public void sure() {
                if (choiceDialog != null) {
                    choiceDialog.dismiss();
                }
                // Minutes are sent as a string built by concatenation, for example 60 becomes
                // "60".
                presenter.sendMuteUser(params.getChatId(), params.getRoomId(), userId, selectedMinute + "");
            }
        });
        choiceDialog.show();
    }
    //显示解除禁言弹窗
    private void showUnmuteDialog(ChatUserInfo targetUserInfo) {
        String nickName = targetUserInfo.getNickname();
        String userId = targetUserInfo.getUserId();
        ChoiceDialog choiceDialog = new ChoiceDialog(activity, "是否确定解除" + nickName + "禁言?");
        choiceDialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (choiceDialog != null) {
                    choiceDialog.dismiss();
                }
            }
            @Override
            public void sure() {
                if (choiceDialog != null) {
                    choiceDialog.dismiss();
                }
                // Unmuting needs no duration; only the ids are sent.
                presenter.sendUnmuteUser(params.getChatId(), params.getRoomId(), userId);
            }
        });
        choiceDialog.show();
    }
    //显示踢人弹窗
    private void showKickOutDialog(ChatUserInfo targetUserInfo) {
        String nickName = targetUserInfo.getNickname();
        String userId = targetUserInfo.getUserId();
        ChoiceDialog choiceDialog = new ChoiceDialog(activity, "您确定将" + nickName + "踢出房间吗？");
        choiceDialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (choiceDialog != null) {
                    choiceDialog.dismiss();
                }
            }
            @Override
            public void sure() {
                if (choiceDialog != null) {
                    choiceDialog.dismiss();
                }
                // The nickname is sent with the kick request alongside the ids.
                presenter.sendKickOutRoom(params.getChatId(), params.getRoomId(), nickName, userId);
            }
        });
        choiceDialog.show();
    }

    //显示锁定弹窗
    private void showLockUserDialog() {
        // Its only action logs the user out and closes the activity, because a locked account
        // cannot stay in the room.
        ConfirmDialog confirmDialog = new ConfirmDialog(activity, "该账号已被锁定");
        confirmDialog.setConfirmListener(() -> {
            if (confirmDialog != null) {
                confirmDialog.dismiss();
            }
            // The user provider is looked up by its ARouter path and is given the activity and
            // lifecycle owner before loginOut is called.
            IUserProvider iUserProvider = (IUserProvider) ARouter.getInstance().build("/USER/info_http_api_provider").navigation();
            iUserProvider.init(activity);
            iUserProvider.setLifecycleOwner(lifecycleOwner);
            if (iUserProvider != null) {
                iUserProvider.loginOut();
            }
            // Finishing the activity after logout takes the user out of the room.
            if (activity != null) {
                activity.finish();
            }
        });
        confirmDialog.show();
    }



}
