// Stand-in for RongCloud IM (an IM service, not rebuilt), a local client without a server: a token
// connects (as its own user id), a connected client joins any chat room and sends to rooms it is in
// (sent messages are kept in SENT); the connection and receive listeners are kept, and deliverForTest
// hands the app a message as if the server pushed it.
package io.rong.imlib;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import io.rong.imlib.model.Message;

public class RongIMClient {
    private static final RongIMClient sInstance = new RongIMClient();
    private static ConnectionStatusListener sStatusListener;
    private static OnReceiveMessageWrapperListener sReceiveListener;
    private static String sUserId;
    private static int sLastId;
    private final Set<String> mRooms = new CopyOnWriteArraySet<>();
    /** Test only: the messages sent. */
    public static final List<Message> SENT = new CopyOnWriteArrayList<>();

    public enum ErrorCode {
        NOT_CONNECTED, NOT_IN_CHATROOM;

        /**
         * 1 and 2 here, not RongCloud's numeric error codes.
         */
        public int getValue() {
            return ordinal() + 1;
        }

        public String getMessage() {
            return name();
        }
    }

    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT, RC_CONNECTION_EXIST
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            CONNECTED, CONNECTING, UNCONNECTED, TOKEN_INCORRECT;

            /** CONNECTED is 0. */
            public int getValue() {
                return ordinal();
            }
        }
    }

    public static abstract class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode code);

        public abstract void onDatabaseOpened(DatabaseOpenStatus status);
    }

    public static abstract class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode code);
    }

    public static abstract class OnReceiveMessageWrapperListener {
        public abstract boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);
    }

    public static RongIMClient getInstance() {
        return sInstance;
    }

    /** Starts a fresh client: not connected, in no room, nothing sent. */
    public static void init(Context context, String appKey) {
        sUserId = null;
        sInstance.mRooms.clear();
        SENT.clear();
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        sStatusListener = listener;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        sReceiveListener = listener;
    }

    private static void status(ConnectionStatusListener.ConnectionStatus s) {
        if (sStatusListener != null) sStatusListener.onChanged(s);
    }

    /**
     * All callbacks run before connect returns here, and no server checks the token; RongCloud
     * answers later, after its service connects.
     */
    public static void connect(String token, ConnectCallback callback) {
        if (sUserId != null) {
            callback.onError(ConnectionErrorCode.RC_CONNECTION_EXIST);
        } else if (TextUtils.isEmpty(token)) {
            status(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
            callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
        } else {
            callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
            sUserId = token;
            status(ConnectionStatusListener.ConnectionStatus.CONNECTED);
            callback.onSuccess(token);
        }
    }

    /** Ends the session: no user, no rooms; the status listener hears UNCONNECTED. A later connect may use another token. */
    public void logout() {
        sUserId = null;
        mRooms.clear();
        status(ConnectionStatusListener.ConnectionStatus.UNCONNECTED);
    }

    public void disconnect() {
        // Same as logout here; RongCloud's disconnect keeps push notifications coming, while
        // logout stops them.
        logout();
    }

    /**
     * messageCount is ignored here, and the answer comes before return; RongCloud pulls that many
     * recent room messages on join.
     */
    public void joinChatRoom(String roomId, int messageCount, OperationCallback callback) {
        if (sUserId == null) {
            callback.onError(ErrorCode.NOT_CONNECTED);
        } else {
            mRooms.add(roomId);
            callback.onSuccess();
        }
    }

    public void quitChatRoom(String roomId, OperationCallback callback) {
        if (mRooms.remove(roomId)) callback.onSuccess();
        else callback.onError(ErrorCode.NOT_IN_CHATROOM);
    }

    /**
     * pushContent and pushData are ignored, and every callback runs before return; RongCloud sends
     * through its server and answers later.
     */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        synchronized (this) {
            message.setMessageId(++sLastId);
        }
        message.setUId(UUID.randomUUID().toString());
        message.setSenderUserId(sUserId);
        message.setSentTime(System.currentTimeMillis());
        callback.onAttached(message);
        if (sUserId == null) {
            callback.onError(message, ErrorCode.NOT_CONNECTED);
        } else if (!mRooms.contains(message.getTargetId())) {
            callback.onError(message, ErrorCode.NOT_IN_CHATROOM);
        } else {
            SENT.add(message);
            callback.onSuccess(message);
        }
    }

    /** Test only: hands the app a received message; answers what the app's listener answers. */
    public static boolean deliverForTest(Message message) {
        return sReceiveListener != null && sReceiveListener.onReceived(message, 0, false, false);
    }
}
