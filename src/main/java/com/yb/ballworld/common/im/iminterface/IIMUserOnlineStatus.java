/*
 * Receives the IM connection code; JMImClient sends 0 after login and 2 after logout.
 */
package com.yb.ballworld.common.im.iminterface;

/**
 * IM connection state: -1 no network, 0 connected, 1 connecting, 2 disconnected, 3 kicked, 4 bad token.
 */
public interface IIMUserOnlineStatus {
    void onStatus(int code);
}
