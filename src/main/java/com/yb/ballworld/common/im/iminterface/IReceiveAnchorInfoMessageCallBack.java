/*
 * PushUtils passes the room id and text of anchor-info room pushes.
 */
package com.yb.ballworld.common.im.iminterface;

public interface IReceiveAnchorInfoMessageCallBack {
    void onReceive(String key, String content);
}
