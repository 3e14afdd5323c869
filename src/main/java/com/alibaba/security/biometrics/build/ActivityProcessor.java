/*
 * Launches a configured activity for an auth request and relays the activity's outcome back to the
 * request's callback. doProcess registers a result receiver once for an action string belonging to
 * this processor instance, stores the AuthContext in a static map keyed by the activity class
 * name, and starts the activity with that action as the K_PROCESSOR_NAME extra. The activity later
 * removes the context from the map and broadcasts its result on that action, which
 * AuthResultReceiver turns into onSuccess, onError or onMessage on the context's callback. For
 * this to work, putAuthContext has to run before the activity is created.
 */
package com.alibaba.security.biometrics.build;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.util.LogUtil;

import java.util.concurrent.ConcurrentHashMap;

/**
 * It is an activity launcher basically.
 * After starting the activity, it listens to the result broadcast
 * and returns the result to the caller.
 */
public class ActivityProcessor extends AuthProcessor {

    /**
     * Combines the concrete class name with the creation time in milliseconds, and the launched
     * activity sends its result broadcast to this action.
     */
    protected String actionName = this.getClass().getName() + "." + System.currentTimeMillis();
    protected String activityClassName;
    protected AuthResultReceiver authReceiver;
    /**
     * Shared by every processor and created lazily on the first put. Storing a second context
     * under the same activity class name before the activity removes it replaces the first one.
     */
    protected static ConcurrentHashMap<String, AuthContext> authContextMap;

    @Override
    protected boolean doProcess(AuthContext authContext) {
        // The receiver is registered only once per processor, so later requests reuse the same
        // receiver and filter.
        if (authReceiver == null) {
            authReceiver = new AuthResultReceiver();
            IntentFilter filter = new IntentFilter(actionName);
            BroadcastHelper.getInstance(authContext.getContext().getApplicationContext()).register(authReceiver, filter);
        }

        authContext.setActualProcessor(this);
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a Context that is not an activity.
        intent.setClassName(authContext.getContext(), activityClassName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("K_PROCESSOR_NAME", actionName);
        // The key is the activity's class name, which is what BaseAuthActivity.onCreate removes
        // with getClass().getName().
        putAuthContext(activityClassName, authContext);
        getContext().startActivity(intent);
        // Returning true means the request was taken on here, and the actual result arrives later
        // by broadcast.
        return true;
    }

    /***
     * 保存dopro中传来的authContext
     **/
    public static void putAuthContext(String key, AuthContext value) {
        LogUtil.d("putAuthContext key=" + key);
        if (null == authContextMap) {
            authContextMap = new ConcurrentHashMap<String, AuthContext>();
        }
        authContextMap.put(key, value);
    }

    /***
     * 删除并返回保存的authContext
     **/
    public static AuthContext removeAuthContext(String key) {
        // Returns null when nothing was ever stored or the key is absent. Because the entry is
        // removed, each stored context is handed out once.
        if (null == authContextMap) {
            LogUtil.d("removeAuthContext authContextMap is null");
            return null;
        }
        AuthContext value = authContextMap.remove(key);
        LogUtil.d("removeAuthContext return remove,ctx=" + value);
        return value;
    }


    public class AuthResultReceiver extends BroadcastReceiver {
        public AuthResultReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (authContext.getAuthCallback() != null) {
                // A broadcast without K_CALLBACK_RESULTDATA triggers no callback.
                if (intent.hasExtra("K_CALLBACK_RESULTDATA")) {
                    Bundle data = intent.getBundleExtra("K_CALLBACK_RESULTDATA");
                    // If the type is missing it defaults to 1, so a bundle without K_CALLBACK_TYPE
                    // counts as success, and types other than 1, 2 and 3 are ignored. For example,
                    // type 2 with K_CALLBACK_ERRORCODE 5 leads to onError(context, 5, data).
                    int callbackType = data.getInt("K_CALLBACK_TYPE", 1);
                    if (callbackType == 1) {
                        authContext.getAuthCallback().onSuccess(getContext(), data);
                    } else if (callbackType == 2) {
                        int errorCode = -1;
                        if (data != null) {
                            errorCode = data.getInt("K_CALLBACK_ERRORCODE", -1);
                        }
                        authContext.getAuthCallback().onError(getContext(), errorCode, data);
                    } else if (callbackType == 3) {
                        String message = null;
                        if (data != null) {
                            message = data.getString("K_CALLBACK_MESSAGE", null);
                        }
                        authContext.getAuthCallback().onMessage(getContext(), message, data);
                    }
                }
            }
        }

        @Override
        protected void finalize() throws Throwable {
            // Unregisters from the helper when the receiver is finalized, as long as the context
            // is still reachable.
            if (authContext != null && authContext.getContext() != null) {
                BroadcastHelper.getInstance(authContext.getContext().getApplicationContext()).unregister(this);
            }
            super.finalize();
        }
    }

}
