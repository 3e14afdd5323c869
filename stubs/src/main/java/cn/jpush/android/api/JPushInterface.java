// Stand-in for JPush (a push service, not rebuilt). There is no push server, so no registration id is
// given; alias and tags are only kept here. deliverForTest hands a message to the app's
// JPushMessageReceiver subclasses declared in the manifest (action RECEIVE_MESSAGE); a test sends the
// ACTION_* broadcasts with the EXTRA_* keys to the app's plain receivers itself.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.LinkedHashSet;
import java.util.Set;

import cn.jpush.android.service.JPushMessageReceiver;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION",
            ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED",
            ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED",
            ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED",
            ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION",
            RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE",
            EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID",
            EXTRA_MESSAGE = "cn.jpush.android.MESSAGE",
            EXTRA_EXTRA = "cn.jpush.android.EXTRA",
            EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID",
            EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    /** The alias and tags the app set. */
    public static String alias;
    public static final Set<String> TAGS = new LinkedHashSet<>();

    public static void setDebugMode(boolean debug) {
    }

    /**
     * Does nothing in this stub; JPush's init starts its push service and registration.
     */
    public static void init(Context context) {
    }

    /** Empty: only the push server gives a registration id. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    /**
     * Only keeps the alias; JPush sends it to its server and reports through
     * JPushMessageReceiver.onAliasOperatorResult, which here only deliverForTest calls.
     */
    public static void setAlias(Context context, int sequence, String a) {
        alias = a;
    }

    public static void getAlias(Context context, int sequence) {
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    /**
     * Tags change here at once with no callback; in JPush the operation goes to the server and
     * answers through onTagOperatorResult.
     */
    public static synchronized void setTags(Context context, int sequence, Set<String> tags) {
        TAGS.clear();
        TAGS.addAll(tags);
    }

    public static synchronized void addTags(Context context, int sequence, Set<String> tags) {
        TAGS.addAll(tags);
    }

    public static synchronized void deleteTags(Context context, int sequence, Set<String> tags) {
        TAGS.removeAll(tags);
    }

    public static synchronized void cleanTags(Context context, int sequence) {
        TAGS.clear();
    }

    public static void getAllTags(Context context, int sequence) {
    }

    public static void reportNotificationOpened(Context context, String msgId, byte romType) {
    }

    /** Test only: hands a CustomMessage, CmdMessage or JPushMessage to the app's receivers. */
    public static void deliverForTest(Context context, Object msg) throws ReflectiveOperationException {
        Intent i = new Intent(RECEIVE_MESSAGE).setPackage(context.getPackageName());
        for (ResolveInfo r : context.getPackageManager().queryBroadcastReceivers(i, 0)) {
            JPushMessageReceiver rc = (JPushMessageReceiver) Class.forName(r.activityInfo.name).getDeclaredConstructor().newInstance();
            if (msg instanceof CustomMessage) rc.onMessage(context, (CustomMessage) msg);
            else if (msg instanceof CmdMessage) rc.onCommandResult(context, (CmdMessage) msg);
            else {
                JPushMessage m = (JPushMessage) msg;
                if (m.alias != null) rc.onAliasOperatorResult(context, m);
                else if (m.checkTag != null) rc.onCheckTagOperatorResult(context, m);
                else rc.onTagOperatorResult(context, m);
            }
        }
    }
}
