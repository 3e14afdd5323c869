/*
 * A process-wide holder that ResourceConfigApi.getSignKey fills after each successful answer;
 * volatile lets readers on other threads see the latest object.
 */
package com.yb.ballworld.common.api;

/**
 * Holds the sign key settings the backend last sent (null before the first answer).
 */
public class SignKeyHelper {
    private static final SignKeyHelper instance = new SignKeyHelper();
    private volatile SignKeyData signKey;

    public static SignKeyHelper getInstance() {
        return instance;
    }

    public SignKeyData getSignKey() {
        return signKey;
    }

    public void setSignKey(SignKeyData signKey) {
        this.signKey = signKey;
    }
}
