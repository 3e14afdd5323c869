/*
 * Keeps the app in a single global push chat room through PushUtils, retrying on the main thread
 * until a join succeeds. The shared instance's enterRoom posts a Runnable that joins unless
 * already entered; a failed join re-posts the same Runnable after DELAY_TIME, and destroy cancels
 * that and leaves.
 */
package com.dq17.ballworld.main.manager;

import android.os.Handler;
import android.os.Looper;

import com.zalmebex.sncomponent.loglib.Logan;
import com.yb.ballworld.common.im.iminterface.ICallback;
import com.yb.ballworld.common.im.iminterface.PushUtils;

public class LivePushManager {
    /**
     * Retry delay in milliseconds: 20 * 1000 = 20000, so 20 seconds between failed attempts.
     */
    private static final long DELAY_TIME = 20 * 1000;
    private boolean isEnter;
    private static LivePushManager instance;
    /**
     * Bound to the main Looper, so every join attempt starts on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (isEnterRoom()) {
                return;
            }
            joinChatRoom();
        }
    };

    public static LivePushManager getInstance() {
        if (instance == null) {
            synchronized (LivePushManager.class) {
                if (instance == null) {
                    instance = new LivePushManager();
                }
            }
        }
        return instance;
    }


    private void joinChatRoom() {
        // With multi-room off no join is made and no retry is scheduled, so isEnter stays false.
        if (!PushUtils.getInstance().isOpenMultiRoom()) {
            return;
        }

        final String liveRoomId = getLiveRoomId();
        PushUtils.getInstance().joinChatRoom(liveRoomId, new ICallback() {
            @Override
            public void onSuccess() {
                isEnter = true;
                Logan.i("0xLivePuhs", "onSuccess");
            }

            @Override
            public void onFail(int code) {
                isEnter = false;
                Logan.i("onFail", "code=" + code);
                handler.postDelayed(runnable, DELAY_TIME);
            }
        });
    }

    private void leaveChatRoom() {
        if (!PushUtils.getInstance().isOpenMultiRoom()) {
            return;
        }

        PushUtils.getInstance().leaveChatRoom(getLiveRoomId(), new ICallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(int code) {
            }
        });
    }

    private String getLiveRoomId() {
        return String.valueOf(PushUtils.getInstance().getLiveGlobalRoomId());
    }

    public boolean isEnterRoom() {
        return isEnter;
    }

    public void destroy() {
        handler.removeCallbacks(runnable);
        leaveChatRoom();
        isEnter = false;
    }

    public void enterRoom() {
        if (isEnterRoom()) {
            return;
        }
        // Removing first keeps at most one pending attempt, even if enterRoom is called
        // repeatedly.
        handler.removeCallbacks(runnable);
        handler.post(runnable);
    }

    public void onNetWorkChange(boolean isNetWorkAvailable) {
        // Losing the network only clears the flag, so the next available signal triggers a new
        // join.
        if (!isNetWorkAvailable) {
            isEnter = false;
        } else {
            enterRoom();
        }
    }
}
