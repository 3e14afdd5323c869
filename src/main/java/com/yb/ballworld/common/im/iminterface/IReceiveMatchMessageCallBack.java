package com.yb.ballworld.common.im.iminterface;

/**
 * A match push: msgType is the room it came from, msgText the JSON.
 */
public interface IReceiveMatchMessageCallBack {
    void onReceive(int msgType, String msgText);
}
