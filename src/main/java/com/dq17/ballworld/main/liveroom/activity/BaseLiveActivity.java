/*
 * Base for live room screens. It reads LiveParams from the intent, falling back to a bare LIVE_ID
 * extra, and defaults the tab to "聊天". Instead of restoring saved state or reusing itself for a
 * new intent, it finishes and relaunches through LiveLauncher. The static lastOnCreateTime is
 * shared by all instances and debounces these relaunches.
 */
package com.dq17.ballworld.main.liveroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.yb.ballworld.common.base.BaseActivity;
import com.yb.ballworld.common.base.BaseRefreshActivity;
import com.yb.ballworld.launcher.LiveLauncher;
import com.yb.ballworld.launcher.ParamsUtil;
import com.yb.ballworld.launcher.entity.LiveParams;
import com.yb.ballworld.launcher.entity.LiveRoomParams;
import com.yb.ballworld.main.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseLiveActivity extends BaseRefreshActivity {
    protected LiveRoomParams liveRoomParams;
    protected LiveParams params;
    protected long onStartTime;
    protected boolean isCloneSelf;
    protected int uuId;
    protected static long lastOnCreateTime;

    /**
     * Values are weak references, so entries do not keep providers alive.
     */
    public static Map<Integer, WeakReference<ILiveProvider>> providerMap = new HashMap<>();


    @Override
    protected boolean onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        uuId = this.hashCode();
        params = getIntentParams(getIntent());
        if (TextUtils.isEmpty(params.getTabName())) {
            params.setTabName("聊天");
        }
        // A state restore that is not flagged as a restart finishes this instance and relaunches
        // it with full screen turned off.
        if (savedInstanceState != null && !BaseActivity.isReStart) {
            finish();
            params.setOpenFullScreen(false);
            LiveLauncher.toLiveActivity(this, params);
            return false;
        }
        lastOnCreateTime = System.currentTimeMillis();
        return false;
    }


    private LiveParams getIntentParams(Intent intent) {
        LiveParams params = ParamsUtil.getSerializable(intent, LiveParams.class);
        if (params == null) {
            // "/E_LIVE/LIVE_ROOM_ACTIVITY" passes the room's anchor id as LIVE_ID.
            params = new LiveParams(intent.getStringExtra("LIVE_ID"));
        }
        return params;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        onStartTime = System.currentTimeMillis();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LiveParams params = getIntentParams(intent);
        long currentTimeMillis = System.currentTimeMillis();
        // Debounce: with the last create at 10000 ms, an intent at 11000 ms (1000 < 1300) is
        // ignored, while one at 11500 ms relaunches. A clock earlier than lastOnCreateTime also
        // passes through.
        if (currentTimeMillis > lastOnCreateTime && currentTimeMillis - lastOnCreateTime < 1300L) {
            return;
        }
        lastOnCreateTime = currentTimeMillis;
        // Marks that this finish is a self-relaunch and not a user exit.
        isCloneSelf = true;
        finish();
        LiveLauncher.toLiveActivity(this, params);
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.black;
    }

    @Override
    protected boolean getStatusBarDarkFont() {
        return false;
    }

}
