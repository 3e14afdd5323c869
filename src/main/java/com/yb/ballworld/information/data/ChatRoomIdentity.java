/*
 * Holds a user's three chat room role flags as received. With no setters or constructor, the
 * fields are filled only reflectively, as by a JSON parser.
 */
package com.yb.ballworld.information.data;

/**
 * A user's role in a chat room; the server sends each flag as "true"/"false".
 */
public class ChatRoomIdentity {
    private String isAdmin;
    private String isAnchor;
    private String isRoomManager;

    public String getIsAdmin() {
        return isAdmin;
    }

    public String getIsAnchor() {
        return isAnchor;
    }

    public String getIsRoomManager() {
        return isRoomManager;
    }
}
