/*
 * Data of the sign key answer, filled by the JSON parser because it has no setters; missing fields
 * stay false, null and 0.
 */
package com.yb.ballworld.common.api;

/**
 * Settings for checking signed chat messages: whether the check is on, the public key and how
 * long (ms) a pushed message stays valid.
 */
public class SignKeyData {
    private boolean infoOpenFlag;
    private String infoPublicKey;
    private int timeThreshold;

    public boolean isInfoOpenFlag() {
        return infoOpenFlag;
    }

    public String getInfoPublicKey() {
        return infoPublicKey;
    }

    public int getTimeThreshold() {
        return timeThreshold;
    }
}
