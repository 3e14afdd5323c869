/*
 * PushUtils passes each listener the room id and text of active-user room pushes.
 */
package com.yb.ballworld.common.im.iminterface;

public interface IReceiveActiveMessageCallBack {
    void onReceive(String key, String content);
}
