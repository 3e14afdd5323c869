// Stand-in for JMessage IM (an IM service, not rebuilt), a local client without a server: users
// registered here can log in, a logged-in user enters rooms and sends to them (sent messages are kept
// in SENT), event receivers are kept, and deliverForTest hands them an event (onEvent /
// onEventMainThread methods taking it), so the app's handlers run.
package cn.jpush.im.android.api;

import android.content.Context;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.options.RegisterOptionalUserInfo;
import cn.jpush.im.api.BasicCallback;

public class JMessageClient {
    static final int ERR_USER = 1, ERR_NOT_LOGGED_IN = 2, ERR_NOT_IN_ROOM = 3;
    static final HashMap<String, String> USERS = new HashMap<>();
    static final Set<Long> ROOMS = new CopyOnWriteArraySet<>();
    static final List<Object> RECEIVERS = new CopyOnWriteArrayList<>();
    static String sUser;
    private static long sLastId;
    /** Test only: the messages sent. */
    public static final List<Message> SENT = new CopyOnWriteArrayList<>();

    public static void setDebugMode(boolean debug) {
    }

    /** Starts a fresh client: no user logged in, in no room, nothing sent. */
    public static void init(Context context, boolean msgRoaming) {
        logout();
        SENT.clear();
    }

    public static void register(String user, String password, BasicCallback callback) {
        register(user, password, null, callback);
    }

    public static synchronized void register(String user, String password, RegisterOptionalUserInfo info, BasicCallback callback) {
        boolean ok = user != null && !USERS.containsKey(user);
        if (ok) USERS.put(user, password);
        callback.gotResult(ok ? 0 : ERR_USER, ok ? "Success" : "user exists");
    }

    /**
     * Checks only users registered in this process; JMessage checks against its server.
     */
    public static synchronized void login(String user, String password, BasicCallback callback) {
        boolean ok = USERS.containsKey(user) && String.valueOf(password).equals(USERS.get(user));
        if (ok) sUser = user;
        callback.gotResult(ok ? 0 : ERR_USER, ok ? "Success" : "wrong user or password");
    }

    public static void logout() {
        sUser = null;
        ROOMS.clear();
    }

    public static void registerEventReceiver(Object receiver) {
        if (!RECEIVERS.contains(receiver)) RECEIVERS.add(receiver);
    }

    public static void unRegisterEventReceiver(Object receiver) {
        RECEIVERS.remove(receiver);
    }

    public static Conversation getChatRoomConversation(long roomId) {
        return ROOMS.contains(roomId) ? Conversation.createChatRoomConversation(roomId) : null;
    }

    /**
     * The send callback runs before sendMessage returns; in JMessage it arrives later, after the
     * server answers.
     */
    public static synchronized void sendMessage(Message m) {
        if (m == null) return;
        int code = sUser == null ? ERR_NOT_LOGGED_IN : ROOMS.contains(m.roomId) ? 0 : ERR_NOT_IN_ROOM;
        if (code == 0) {
            m.serverId = ++sLastId;
            m.fromId = sUser;
            m.createTime = System.currentTimeMillis();
            SENT.add(m);
        }
        if (m.onSent != null) m.onSent.gotResult(code, code == 0 ? "Success" : "not sent");
    }

    /** Test only: hands an event to every kept receiver method that takes it. */
    public static void deliverForTest(Object event) throws ReflectiveOperationException {
        for (Object r : RECEIVERS)
            for (Method m : r.getClass().getMethods())
                if (m.getName().startsWith("onEvent") && m.getParameterTypes().length == 1
                        && m.getParameterTypes()[0].isInstance(event)) m.invoke(r, event);
    }
}
