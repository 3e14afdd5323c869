/*
 * Process-wide singleton holding IM type codes as strings, a change flag and a concurrent map from
 * room id to display type. Each field has a plain getter and setter with no checks.
 */
package com.yb.ballworld.common.im;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Which IM carries the chat rooms (activeType, "1" 融云) and which one the gray-release rooms use
 * (grayActiveType, "0" none), as the room-switch push sets them; the test rooms now open.
 */
public class GrayImHelper {
    private static final GrayImHelper instance = new GrayImHelper();
    private String activeType = "1";
    private String grayActiveType = "0";
    /**
     * Starts false; only setChangeActive changes it.
     */
    private boolean changeActive;
    private final Map<String, String> grayRooms = new ConcurrentHashMap<>();

    public static GrayImHelper getInstance() {
        return instance;
    }

    public String getActiveType() {
        return activeType;
    }

    public void setActiveType(String activeType) {
        this.activeType = activeType;
    }

    public String getGrayActiveType() {
        return grayActiveType;
    }

    public void setGrayActiveType(String grayActiveType) {
        this.grayActiveType = grayActiveType;
    }

    public boolean isChangeActive() {
        return changeActive;
    }

    public void setChangeActive(boolean changeActive) {
        this.changeActive = changeActive;
    }

    /**
     * A test room opened with its IM display type.
     */
    public void addRoomId(String roomId, String showImType) {
        // ConcurrentHashMap rejects null keys and values, so a null room id is ignored and a null
        // type is stored as "". Adding the same room again replaces its type.
        if (roomId != null) grayRooms.put(roomId, showImType == null ? "" : showImType);
    }

    public void removeRoomId(String roomId) {
        if (roomId != null) grayRooms.remove(roomId);
    }
}

