/*
 * Backs the live-room chat moderation UI. It fetches the signed-in user's own chat profile and
 * other users' profiles, and sends room operations through LiveHttpApi: kick, mute, unmute,
 * room-admin changes, device and IP bans, and message deletion. Every request carries the
 * signed-in user's id from getUserId. Results reach the UI only through the LiveData fields, and
 * actionData carries the success text or error for each room operation. The role checks and the
 * mute-duration list read chatUserInfo, which is filled only after getCurrentChatUserInfo
 * succeeds, so call that and setAnchorUserId before asking about roles.
 */
package com.dq17.ballworld.main.liveroom.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.dq17.ballworld.main.manager.LiveChatAdminManager;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.live.ChatMsgBody;
import com.yb.ballworld.baselib.data.live.ChatUserInfo;
import com.yb.ballworld.baselib.entity.StringWheel;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.common.manager.LoginManager;

import java.util.ArrayList;
import java.util.List;

public class LiveChatMuteVM extends BaseViewModel {
    private LiveHttpApi api = new LiveHttpApi();
    /**
     * Receives the signed-in user's own chat profile, set together with chatUserInfo when
     * getCurrentChatUserInfo gets a non-null result.
     */
    public MutableLiveData<ChatUserInfo> muteUserDate = new MutableLiveData<>();
    /**
     * Receives another user's profile from getTargetUserInfo, with the caller's id and level
     * fields merged in.
     */
    public LiveDataWrap<ChatUserInfo> targetUserData = new LiveDataWrap<>();
    /**
     * Shared result channel for every room operation: setData carries the success text, and
     * setError carries the code and the server message, or a fixed text when that message is
     * empty.
     */
    public LiveDataWrap<String> actionData = new LiveDataWrap<>();
    /**
     * On success, carries the exact id list that was sent for deletion, so the UI can drop those
     * messages.
     */
    public LiveDataWrap<List<String>> deleteData = new LiveDataWrap<>();
    /**
     * Stays null until setAnchorUserId runs, and while it is null or empty every isAnchor check
     * returns false.
     */
    private String anchorUserId;
    /**
     * Holds the last non-null getCurrentChatUserInfo result; a failed or null response leaves the
     * previous value in place.
     */
    private ChatUserInfo chatUserInfo;

    public LiveChatMuteVM(Application application) {
        super(application);
    }

    /**
     * 设置该房间的主播id
     *
     * @param anchorUserId 主播id
     */
    public void setAnchorUserId(String anchorUserId) {
        this.anchorUserId = anchorUserId;
    }

    /**
     * 获取当前聊天用户的信息
     *
     * @param targetUserId 查询的用户id
     */
    public void getCurrentChatUserInfo(String targetUserId) {
        // The signed-in user's id goes first and the target second. The result is stored only when
        // non-null, so hasRole stays false until a real profile arrives.
        api.getUserSimpleInfo(getUserId(), targetUserId, new ScopeCallback<ChatUserInfo>(this) {
            @Override
            public void onSuccess(ChatUserInfo userInfo) {
                if (userInfo != null) {
                    chatUserInfo = userInfo;
                    muteUserDate.setValue(userInfo);
                }
            }

            // Failures are ignored: observers of muteUserDate get no event, and chatUserInfo keeps
            // its old value.
            @Override
            public void onFailed(int errorCode, String errorMessage) {
            }
        });
    }

    public void getTargetUserInfo(String targetUserId, String queryUserId, String nobleLevel, String wealthLevelUrl) {
        // Unlike getCurrentChatUserInfo, both ids come from the caller, with targetUserId in the
        // first position and queryUserId in the second.
        api.getUserSimpleInfo(targetUserId, queryUserId, new ScopeCallback<ChatUserInfo>(this) {
            @Override
            public void onSuccess(ChatUserInfo userInfo) {
                if (userInfo != null) {
                    // The server result is overwritten with the caller's id, noble level and
                    // wealth level url before posting, so these three fields always match the
                    // arguments.
                    userInfo.setUserId(targetUserId);
                    userInfo.setNobleLevel(nobleLevel);
                    userInfo.setWealthLevelUrl(wealthLevelUrl);
                    targetUserData.setData(userInfo);
                } else {
                    // A null result is routed to onFailed, which posts nothing, so targetUserData
                    // gets no update on either a null result or a failure.
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
            }
        });
    }

    /**
     * 当前用户是否有角色属性
     */
    public boolean hasRole() {
        // True once any profile has loaded, whatever role that profile holds.
        return chatUserInfo != null;
    }

    /**
     * 当前聊天用户是否是管理员
     */
    public boolean isRoomAdmin() {
        // This and isSuperAdmin return false rather than failing while chatUserInfo is still null.
        return chatUserInfo != null && chatUserInfo.isRoomAdmin();
    }

    /**
     * 当前聊天用户是否是超管
     */
    public boolean isSuperAdmin() {
        return chatUserInfo != null && chatUserInfo.isSuperAdmin();
    }

    /**
     * 当前用户是否是主播
     */
    public boolean isAnchor() {
        return isAnchor(getUserId());
    }

    /**
     * 参数用户是否是主播
     *
     * @param userId 判断的用户id
     */
    public boolean isAnchor(String userId) {
        // With anchorUserId unset this is false for every id, including the empty id getUserId
        // returns for a logged-out user.
        return !TextUtils.isEmpty(anchorUserId) && anchorUserId.equals(userId);
    }

    /**
     * 获取禁言分钟
     *
     * @return 返回5，30，60，120，2880，4320，10080 单位分钟（5分钟，30分钟，1小时，2小时，2天，3天，7天），超管另有永久
     */
    public StringWheel[] getWhells() {
        // The order of insertion is the order of the returned array, shortest duration first.
        List<StringWheel> mStringList = new ArrayList<>();
        StringWheel wheelFive = new StringWheel(5);
        StringWheel wheelHalfHour = new StringWheel(30);
        StringWheel wheelHour = new StringWheel(60);
        StringWheel wheel2Hour = new StringWheel(2 * 60);
        // The day entries are minutes per day times days: 2 * 24 * 60 = 2880, 3 * 24 * 60 = 4320
        // and 7 * 24 * 60 = 10080.
        StringWheel wheel2Day = new StringWheel(2 * 24 * 60);
        StringWheel wheel3Day = new StringWheel(3 * 24 * 60);
        StringWheel wheel7Day = new StringWheel(7 * 24 * 60);
        StringWheel wheelForever = new StringWheel(Integer.MAX_VALUE);
        mStringList.add(wheelFive);
        mStringList.add(wheelHalfHour);
        mStringList.add(wheelHour);
        mStringList.add(wheel2Hour);
        mStringList.add(wheel2Day);
        mStringList.add(wheel3Day);
        mStringList.add(wheel7Day);
        // isSuperAdmin reads chatUserInfo, so until getCurrentChatUserInfo succeeds the array
        // holds only the seven fixed entries, without the Integer.MAX_VALUE one.
        if (isSuperAdmin()) {
            mStringList.add(wheelForever);
        }
        StringWheel[] whellArray = mStringList.toArray(new StringWheel[mStringList.size()]);
        return whellArray;
    }

    /**
     * 踢出
     *
     * @param roomId       房间id
     * @param anchorId     主播id
     * @param nickName     操作的用户昵称
     * @param targetUserId 操作状态的用户id
     */
    public void sendKickOutRoom(String roomId, String anchorId, final String nickName, String targetUserId) {
        // All room operations below go through operatorRoom with the signed-in user as operator.
        // They differ in the action code string, the texts and the sixth argument, which is "0"
        // for all but mute.
        api.operatorRoom(roomId, anchorId, "3", getUserId(), targetUserId, "0",
                new ScopeCallback<String>(this) {
                    @Override
                    public void onSuccess(String s) {
                        actionData.setData(DefaultV.stringV(nickName) + "已被踢出房间");
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage) {
                        actionData.setError(errorCode, TextUtils.isEmpty(errorMessage) ? "踢出失败" : errorMessage);
                    }
                });
    }

    /**
     * 封禁
     *
     * @param targetUserId 封禁的用户id
     */
    public void sendBlockUser(String targetUserId) {
        String userId = getUserId();
        // With no signed-in user the method returns before any request, so actionData gets neither
        // data nor an error.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        api.sendBlockUser(userId, targetUserId, new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String s) {
                actionData.setData("封禁成功");
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                actionData.setError(errorCode, TextUtils.isEmpty(errorMessage) ? "封禁失败" : errorMessage);
            }
        });
    }

    /**
     * 解禁
     *
     * @param roomId       房间号
     * @param anchorId     主播Id
     * @param targetUserId 解禁的用户id
     */
    public void sendUnmuteUser(String roomId, String anchorId, String targetUserId) {
        api.operatorRoom(roomId, anchorId, "5", getUserId(), targetUserId, "0",
                new ScopeCallback<String>(this) {
                    @Override
                    public void onSuccess(String s) {
                        actionData.setData("解除禁言成功");
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage) {
                        actionData.setError(errorCode, TextUtils.isEmpty(errorMessage) ? "解禁失败" : errorMessage);
                    }
                });
    }

    /**
     * 设置禁言
     *
     * @param roomId       房间号
     * @param anchorId     主播Id
     * @param targetUserId 禁言的用户id
     * @param muteTime     禁言的时间
     */
    public void sendMuteUser(String roomId, String anchorId, String targetUserId, String muteTime) {
        // muteTime is forwarded unchecked in the position where the other operations send "0".
        api.operatorRoom(roomId, anchorId, "4", getUserId(), targetUserId, muteTime,
                new ScopeCallback<String>(this) {
                    @Override
                    public void onSuccess(String s) {
                        actionData.setData("禁言成功");
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage) {
                        actionData.setError(errorCode, TextUtils.isEmpty(errorMessage) ? "禁言失败" : errorMessage);
                    }
                });
    }

    /**
     * 发送封禁设备
     *
     * @param roomId         房间id
     * @param anchorId       主播id
     * @param targetUserId   封设备用户id
     * @param visitNetSucess 用来关闭Diaolog
     */
    public void sendBanDevice(String roomId, String anchorId, String targetUserId, LiveChatAdminManager.VisitNetSucess visitNetSucess) {
        // visitNetSucess must be non-null, because both callbacks call it so the dialog closes
        // whether the request succeeds or fails.
        api.operatorRoom(roomId, anchorId, "6", getUserId(), targetUserId, "0",
                new ScopeCallback<String>(this) {
                    @Override
                    public void onSuccess(String s) {
                        actionData.setData("封禁设备成功");
                        visitNetSucess.diaologDismiss(true);
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage) {
                        // On failure the dialog is dismissed before the error is posted, the
                        // reverse of the order on success.
                        visitNetSucess.diaologDismiss(true);
                        actionData.setError(errorCode, TextUtils.isEmpty(errorMessage) ? "封禁设备失败" : errorMessage);
                    }
                });
    }

    /**
     * 发送解封设备
     *
     * @param roomId       房间id
     * @param anchorId     主播id
     * @param targetUserId 解封用户id
     * @param visitNetSucess 用来关闭Diaolog
     */
    public void sendUnBanDevice(String roomId, String anchorId, String targetUserId, LiveChatAdminManager.VisitNetSucess visitNetSucess) {
        // Follows the same pattern as sendBanDevice, with its own action code and texts.
        api.operatorRoom(roomId, anchorId, "8", getUserId(), targetUserId, "0",
                new ScopeCallback<String>(this) {
                    @Override
                    public void onSuccess(String s) {
                        actionData.setData("解封设备成功");
                        visitNetSucess.diaologDismiss(true);
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage) {
                        visitNetSucess.diaologDismiss(true);
                        actionData.setError(errorCode, TextUtils.isEmpty(errorMessage) ? "解封设备失败" : errorMessage);
                    }
                });
    }

    /**
     * 封禁IP
     *
     * @param roomId         房间id
     * @param anchorId       主播id
     * @param targetUserId   封禁的用户Id
     * @param visitNetSucess 用来关闭Diaolog
     */
    public void sendBanIP(String roomId, String anchorId, String targetUserId, LiveChatAdminManager.VisitNetSucess visitNetSucess) {
        // Follows the same dialog-closing pattern as sendBanDevice; visitNetSucess must likewise
        // be non-null.
        api.operatorRoom(roomId, anchorId, "7", getUserId(), targetUserId, "0",
                new ScopeCallback<String>(this) {
                    @Override
                    public void onSuccess(String s) {
                        actionData.setData("封禁IP成功");
                        visitNetSucess.diaologDismiss(true);
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage) {
                        visitNetSucess.diaologDismiss(true);
                        actionData.setError(errorCode, TextUtils.isEmpty(errorMessage) ? "封禁IP失败" : errorMessage);
                    }
                });
    }

    /**
     * 发送解封IP
     *
     * @param roomId         房间id
     * @param anchorId       主播id
     * @param targetUserId   解封IP的用户id
     * @param visitNetSucess 用来关闭Diaolog
     */
    public void sendUnBanIP(String roomId, String anchorId, String targetUserId, LiveChatAdminManager.VisitNetSucess visitNetSucess) {
        // Follows the same pattern again; both outcomes close the dialog and post to actionData.
        api.operatorRoom(roomId, anchorId, "9", getUserId(), targetUserId, "0",
                new ScopeCallback<String>(this) {
                    @Override
                    public void onSuccess(String s) {
                        actionData.setData("解封IP成功");
                        visitNetSucess.diaologDismiss(true);
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage) {
                        visitNetSucess.diaologDismiss(true);
                        actionData.setError(errorCode, TextUtils.isEmpty(errorMessage) ? "解封IP失败" : errorMessage);
                    }
                });
    }

    /**
     * 设置房管
     *
     * @param roomId       房间号
     * @param anchorId     主播id
     * @param targetUserId 设置房管的用户id
     */
    public void setRoomAdmin(String roomId, String anchorId, String targetUserId) {
        // No role check runs before the request; success and failure both go to actionData, as
        // with the other room operations.
        api.operatorRoom(roomId, anchorId, "1", getUserId(), targetUserId, "0",
                new ScopeCallback<String>(this) {
                    @Override
                    public void onSuccess(String s) {
                        actionData.setData("设置房管成功");
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage) {
                        actionData.setError(errorCode, TextUtils.isEmpty(errorMessage) ? "设置房管失败" : errorMessage);
                    }
                });
    }

    /**
     * 取消房管
     *
     * @param roomId       房间号
     * @param anchorId     主播id
     * @param targetUserId 取消房管的用户id
     */
    public void unSetRoomAdmin(String roomId, String anchorId, String targetUserId) {
        // Mirrors setRoomAdmin with a different action code and texts.
        api.operatorRoom(roomId, anchorId, "2", getUserId(), targetUserId, "0",
                new ScopeCallback<String>(this) {
                    @Override
                    public void onSuccess(String s) {
                        actionData.setData("取消房管成功");
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage) {
                        actionData.setError(errorCode, TextUtils.isEmpty(errorMessage) ? "取消房管失败" : errorMessage);
                    }
                });
    }

    /**
     * 删除单条消息
     *
     * @param roomId     房间号
     * @param anchorId   主播id
     * @param msgUid     该条消息的唯一id
     */
    public void deleteItem(String roomId, String anchorId, String msgUid, String targetName) {
        // An empty or null msgUid leaves the list empty, and deleteMsg then reports error -1 with
        // the default text without calling the server.
        List<String> uuidDeletes = new ArrayList<>();
        if (!TextUtils.isEmpty(msgUid)) {
            uuidDeletes.add(msgUid);
        }
        deleteMsg(roomId, anchorId, uuidDeletes, targetName);
    }

    /**
     * 删除多条消息
     *
     * @param targetUserId 删除消息的用户id
     * @param roomId       房间号
     * @param data         聊天的集合
     */
    public void deleteBatch(String targetUserId, String roomId, List<ChatMsgBody> data, String targetName) {
        List<String> uuidDeletes = new ArrayList<>();
        // Null or empty input skips the loop and ends in the same empty-list failure.
        if (data != null && !data.isEmpty()) {
            for (ChatMsgBody body : data) {
                if (body == null) {
                    continue;
                }
                String userId = body.getUserId();
                String msgUid = body.getMsgUid();
                if (!TextUtils.isEmpty(msgUid)) {
                    // Only messages that have an id and were sent by targetUserId are collected.
                    // For example, three messages from users A, B and A with targetUserId A give
                    // two ids.
                    if (!TextUtils.isEmpty(userId) && userId.equals(targetUserId)) {
                        uuidDeletes.add(msgUid);
                    }
                }
            }
        }
        deleteMsg(targetUserId, roomId, uuidDeletes, targetName);
    }

    /**
     * 删除消息
     *
     * @param targetUserId 删除消息的用户id
     * @param roomId       房间号
     * @param list         删除的集合
     */
    private void deleteMsg(String targetUserId, String roomId, final List<String> list, String targetName) {
        // The callback is built first so that the empty-list branch can reuse its failure path.
        ScopeCallback<String> netCallback = new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String s) {
                deleteData.setData(list);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                deleteData.setError(errorCode, TextUtils.isEmpty(errorMessage) ? "删除失败" : errorMessage);
            }
        };
        // A null list counts as size zero and goes to the failure branch.
        int size = list == null ? 0 : list.size();
        if (size > 0) {
            // 以逗号拼接消息id
            String uuids = "";
            for (int i = 0; i < size; i++) {
                String uuid = list.get(i);
                uuid = DefaultV.stringV(uuid);
                // The first id starts the string and each later id is prefixed with a comma, so
                // ids a and b become "a,b", sent with a count of 2.
                if (i == 0) {
                    uuids = uuid;
                } else {
                    uuids += "," + uuid;
                }
            }
            // The count passed is the number of entries joined into the string, blank entries
            // included.
            api.deleteChatMsg(getUserId(), targetUserId, roomId, uuids, size, targetName, netCallback);
        } else {
            // Calling onFailed directly posts error -1 synchronously, and its empty message falls
            // back to the default delete-failure text.
            netCallback.onFailed(-1, "");
        }
    }

    public String getUserId() {
        // Returns an empty string, not null, when no one is signed in or the uid is null; the
        // concatenation turns the uid into text.
        String userId = "";
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null && userInfo.getUid() != null) {
            userId = "" + userInfo.getUid();
        }
        return userId;
    }

    public boolean isLogin() {
        // Checks only that user info exists, not the uid, so this can be true while getUserId
        // returns an empty string.
        return LoginManager.getUserInfo() != null;
    }
}
