/*
 * Keeps one push chat room joined through PushUtils and keeps retrying on the main thread until a
 * join succeeds. joinChatRoom records the room id and joins when the id is positive and multi-room
 * push is on. A failed join clears isEnter and schedules runnable, which rejoins currentRoomId
 * unless the room is already entered. onNetWorkChange schedules a retry on disconnect and calls
 * enterRoom on reconnect. destroy cancels pending retries and leaves the current room.
 */
package com.dq17.ballworld.score.component.manager;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dq17.ballworld.score.ui.match.score.ScoreRoomCallback;
import com.yb.ballworld.common.im.iminterface.ICallback;
import com.yb.ballworld.common.im.iminterface.PushUtils;

/**
 * @desc: 推送房间相关工具类
 */
public class MatchPushManager {
    private static MatchPushManager instance;

    private final static String Tag = "MatchPushManager";

    /**
     * Lazily creates the shared instance; the second null check inside the lock stops two threads
     * that both passed the first check from each creating one.
     */
    public static MatchPushManager getInstance() {
        if (instance == null) {
            synchronized (MatchPushManager.class) {
                if (instance == null) {
                    instance = new MatchPushManager();
                }
            }
        }
        return instance;
    }

    public void joinChatRoom(Long roomId) {
        currentRoomId = roomId;
        Log.v(Tag, "开始连接房间:" + roomId);
        // roomId is unboxed here, so it must not be null; an id of zero or below is still stored
        // as currentRoomId but no join is attempted.
        if (roomId > 0 && PushUtils.getInstance().isOpenMultiRoom()) {
            PushUtils.getInstance().joinChatRoom(roomId.toString(), new ScoreRoomCallback(roomId) {
                @Override
                public void onSuccess() {
                    isEnter = true;
                    Log.v(Tag, "连接房间(成功):" + roomId);
                }

                @Override
                public void onFail(int i) {
                    isEnter = false;
                    // Queues a rejoin after DELAY_TIME; the runnable rejoins getCurrentRoomId(),
                    // which differs from this roomId if another room was joined meanwhile.
                    handler.postDelayed(runnable, DELAY_TIME);
                    Log.v(Tag, "连接房间(失败):" + roomId);
                }
            });
        }
    }

    public boolean isEnterRoom() {
        return isEnter;
    }

    public long getCurrentRoomId() {
        return currentRoomId;
    }

    /**
     * Retry delay in milliseconds: 20 * 1000 = 20000, that is 20 seconds.
     */
    private static final long DELAY_TIME = 20 * 1000;
    /**
     * Bound to the main looper, so every retry, and the joinChatRoom call it makes, runs on the
     * main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private boolean isEnter;

    private long currentRoomId = 0;

    public void leaveChatRoom(Long roomId) {
        if (PushUtils.getInstance().isOpenMultiRoom()) {
            PushUtils.getInstance().leaveChatRoom(roomId.toString(), new ICallback() {
                @Override
                public void onSuccess() {
                    Log.v(Tag, "退出房间(成功):" + roomId);
                }

                @Override
                public void onFail(int i) {
                    Log.v(Tag, "退出房间(失败):" + roomId);
                }
            });
        }
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (isEnterRoom()) {
                return;
            }
            Log.v(Tag, "尝试重连...");
            joinChatRoom(getCurrentRoomId());
        }
    };

    public void enterRoom() {
        if (isEnterRoom()) {
            return;
        }
        // Removing first drops any pending delayed retries, so only this immediate attempt stays
        // queued.
        handler.removeCallbacks(runnable);
        handler.post(runnable);
    }

    public void onNetWorkChange(boolean connect) {
        Log.v(Tag, "网络发生改变 当前状态连接:" + connect);
        if (!connect) {
            // Clearing the flag stops the delayed retry from returning early at its isEnterRoom
            // check.
            isEnter = false;
            handler.postDelayed(runnable, DELAY_TIME);
        } else {
            enterRoom();
        }
    }

    public void destroy() {
        handler.removeCallbacks(runnable);
        // Leaves the room last passed to joinChatRoom; before any join this is the initial 0.
        leaveChatRoom(getCurrentRoomId());
        isEnter = false;
    }
}
