// Replaces Mine of Alibaba's face-liveness SDK (com.alibaba.security.biometrics); a replacement written from the
// calls of the tree's biometrics.build files: one failed attempt of an action.
package com.alibaba.security.biometrics.face.auth.result;

import java.io.Serializable;

public class Mine implements Serializable {
    private final int ft;
    private final long t;

    public Mine(int failType, long time) {
        ft = failType;
        t = time;
    }

    public int getFt() {
        return ft;
    }

    public long getT() {
        return t;
    }
}
