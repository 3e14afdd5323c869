/*
 * Contract exposed through ARouter's IProvider so other modules can start the anchor application
 * flow and set up live-room chat administration without a compile-time link to the implementing
 * module.
 */
package com.yb.ballworld.routerApi;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.yb.ballworld.base.event.IChatAdminManager;
import com.yb.ballworld.base.event.LiveChatAdminEventListener;
import com.yb.ballworld.launcher.entity.LiveRoomParams;

/**
 * Anchor application flow and chat administration, routed as "/LIVE/AnchorApplyProvider".
 */
public interface IAnchorApplyProvider extends IProvider {

    void init(LifecycleOwner owner);

    void start(LifecycleOwner lifecycleOwner);

    /**
     * Returns the manager for admin actions in a live room described by params, with admin events
     * reported to listener.
     */
    IChatAdminManager initChatAdminMaObjectManager(FragmentActivity activity, LifecycleOwner lifecycleOwner, LiveRoomParams params, LiveChatAdminEventListener listener);
}
