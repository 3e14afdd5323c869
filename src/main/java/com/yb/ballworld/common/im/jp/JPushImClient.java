/*
 * Static facade over the JPush IM SDK for registering, logging in and out, event receivers and
 * chat-room work. Every method except sendMessage forwards its arguments straight to
 * JMessageClient, ChatRoomManager or Conversation. The SDK expects init before the other calls.
 * sendMessage builds a chat-room conversation and a text message, attaches a completion callback
 * that turns the SDK result code into ISendCallback success or failure, then hands the message to
 * the SDK. The constants at the end define notification modes and combinable notification bit
 * flags.
 */
package com.yb.ballworld.common.im.jp;

import android.content.Context;

import cn.jpush.im.android.api.ChatRoomManager;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.ChatRoomInfo;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.options.RegisterOptionalUserInfo;
import cn.jpush.im.api.BasicCallback;

import com.zalmebex.sncomponent.loglib.Logan;
import com.yb.ballworld.common.im.iminterface.ISendCallback;

import java.util.List;
import java.util.Set;

/**
 *
 * 极光IM 群聊聊天室
 */
public class JPushImClient {
  /**
   * Log tag shared by all logging in this class, including the send callback.
   */
  private static final String TAG = "IMClient";

  /**
   * Throwing here blocks reflective instantiation too, so the class is used only through its
   * static methods.
   */
  private JPushImClient() {
    throw new RuntimeException("Can't new Object");
  }

  public synchronized static void init(Context context) {
    init(context, false);
  }

  /**
   * Debug logging is switched off before the SDK is initialised; msgRoaming is passed through
   * unchanged.
   */
  public synchronized static void init(Context context, boolean msgRoaming) {
    JMessageClient.setDebugMode(false);
    JMessageClient.init(context, msgRoaming);
  }

  /**
   * 注册
   * @param username
   * @param password
   * @param callback
   */
  public static void register(String username, String password, BasicCallback callback) {
    JMessageClient.register(username, password, callback);
  }

  /**
   * Same as the three-argument register, but also sends optional profile data with the new
   * account.
   */
  public static void register(final String userName, final String password,
                              RegisterOptionalUserInfo optionalUserInfo, final BasicCallback callback) {
     JMessageClient.register(userName, password, optionalUserInfo, callback);
  }

  /**
   * 登录
   * @param userName
   * @param password
   */
  public static void login(String userName, String password, BasicCallback callback) {
    JMessageClient.login(userName, password, callback);
  }

  /**
   * 注册消息接收监听器
   * @param event 事件接收者
   */
  public static void registerEventReceiver(Object event) {
    JMessageClient.registerEventReceiver(event);
  }

  /**
   * 反注册消息接收监听器
   * @param event 事件接收者
   */
  public static void unRegisterEventReceiver(Object event) {
    JMessageClient.unRegisterEventReceiver(event);
  }

  /**
   * 获取聊天室会话
   * @param roomId
   * @return
   */
  public static Conversation getChatRoomConversation(long roomId) {
    return JMessageClient.getChatRoomConversation(roomId);
  }

  /**
   * 向聊天室发送文本消息
   * @param roomId
   * @param messageContent
   * @param sendCallback
   */
  public static void sendMessage(final long roomId, final String messageContent, final ISendCallback sendCallback) {
    // Logs the full message text as well as the room id.
    Logan.d(TAG,"sendMessage roomId:"+roomId+" messageContent:"+messageContent);

    // A new chat-room conversation object is built locally for roomId instead of being looked up,
    // so this does not depend on getChatRoomConversation.
    final Conversation conversation =
        Conversation.createChatRoomConversation(roomId);

    // With no conversation the method returns quietly and sendCallback is never invoked, neither
    // success nor failure.
    if (conversation == null){
      return;
    }
     final Message message = conversation.createSendTextMessage(messageContent);
    // The completion callback is attached only when a message object was created.
    if (message != null) {
      message.setOnSendCompleteCallback(new BasicCallback() {
        @Override
        public void gotResult(int code, String msg) {
          Logan.d(TAG, "sendMessage code:"+code+" msg:"+msg);
          // JPush reports success as code 0; any other code is passed unchanged to onFail.
          if (code == 0){
            if (sendCallback != null) {
              // The server message id is read inside the callback because it is assigned only once
              // the send completes. It is passed twice, first as a number and then as its string
              // form, followed by the sender id and the creation time.
              sendCallback.onSuccess(message.getServerMessageId(), message.getFromID(),
                      String.valueOf(message.getServerMessageId()),message.getCreateTime());
            }
          } else {
            if (sendCallback != null){
              sendCallback.onFail(code);
            }
          }
        }
      });
    }
    JMessageClient.sendMessage(message);
  }
  /**
   * 退出登录
   */
  public static void logout() {
    JMessageClient.logout();
  }

  /**
   * 查询聊天室信息
   * @param chatRoomIds
   * @param callback
   */
  public static void getChatRoomInfos(Set<Long> chatRoomIds,
                                         RequestCallback<List<ChatRoomInfo>> callback) {
    ChatRoomManager.getChatRoomInfos(chatRoomIds, callback);
  }

  /**
   * The SDK delivers the entered room's Conversation through the callback rather than as a return
   * value.
   */
  public static void enterChatRoom(long roomId, final RequestCallback<Conversation> callback) {
    ChatRoomManager.enterChatRoom(roomId, callback);
  }

  /**
   * 退出聊天室
   * @param roomId
   * @param callback
   */
  public static void leaveChatRoom(long roomId, BasicCallback callback) {
    ChatRoomManager.leaveChatRoom(roomId, callback);
  }

  /**
   * 创建聊天室会话
   * @param roomId
   * @return
   */
  public static Conversation createChatRoomConversation(long roomId) {
    return Conversation.createChatRoomConversation(roomId);
  }

  // 通知方式
  public static final int NOTI_MODE_DEFAULT = 1;// 默认模式
  public static final int NOTI_MODE_SILENCE = 4;// 静默模式

  /**
   * Modes are plain values from 0 to 4, not bits, so only one mode is chosen at a time.
   */
  public static final int NOTI_MODE_NO_NOTIFICATION = 0;// 不显示通知
  public static final int NOTI_MODE_NO_SOUND = 2;// 不发出声音
  public static final int NOTI_MODE_NO_VIBRATE = 3;// 不发出震动

  // Default let SDK decide
  public static final int FLAG_NOTIFY_DEFAULT = 0x7fffffff;// 默认设置

  /**
   * 静默通知
   */
  public static final int FLAG_NOTIFY_SILENCE = 0x0;

  /**
   * These flags are single bits meant to be ORed together; for example sound plus vibrate is 0x1 |
   * 0x2 = 3. FLAG_NOTIFY_DEFAULT (every bit except the sign bit) and FLAG_NOTIFY_DISABLE (the sign
   * bit alone) sit outside these low bits.
   */
  public static final int FLAG_NOTIFY_WITH_SOUND = 0x1;// 通知响铃
  public static final int FLAG_NOTIFY_WITH_VIBRATE = 0x1 << 1;// 通知震动
  public static final int FLAG_NOTIFY_WITH_LED = 0x1 << 2;// 通知闪灯

  // Disable
  public static final int FLAG_NOTIFY_DISABLE = 0x80000000;// 不做通知
}
