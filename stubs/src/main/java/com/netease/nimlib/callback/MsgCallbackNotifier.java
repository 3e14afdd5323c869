// Replaces MsgCallbackNotifier of the NetEase IM SDK (com.netease.nimlib); a replacement written from the calls of
// the tree's com.netease.nimlib handlers: passes each event to the registered observers.
package com.netease.nimlib.callback;

import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RoamMsgHasMoreOption;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;
import com.netease.nimlib.session.SessionResult;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MsgCallbackNotifier {
    public interface Observer {
        void onEvent(String event, Object data);
    }

    private static final List<Observer> observers = new CopyOnWriteArrayList<>();

    public static void register(Observer observer) {
        observers.add(observer);
    }

    public static void unregister(Observer observer) {
        observers.remove(observer);
    }

    private static void post(String event, Object data) {
        for (Observer o : observers) {
            o.onEvent(event, data);
        }
    }

    public static void notifyBroadcastMessage(BroadcastMessage message) {
        post("broadcast", message);
    }

    public static void notifyIncomingMessages(List<? extends IMMessage> messages) {
        post("incoming", messages);
    }

    public static void notifyMessageStatus(IMMessage message) {
        post("status", message);
    }

    public static void notifyMessageDeleted(IMMessage message) {
        post("deleted", message);
    }

    public static void notifyMessagesDeleted(List<IMMessage> messages) {
        post("deletedList", messages);
    }

    public static void notifyRecentContact(RecentContact contact) {
        post("recentContact", contact);
    }

    public static void notifyRoamMsgHasMore(List<RoamMsgHasMoreOption> options) {
        post("roamHasMore", options);
    }

    public static void notifySessionsUpdated(List<SessionResult> sessions) {
        post("sessions", sessions);
    }

    public static void notifyStickTopSessions(List<StickTopSessionInfo> sessions) {
        post("stickTop", sessions);
    }
}
