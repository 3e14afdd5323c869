/*
 * Loads the native encrypt-lib library once, when the class loads, and exposes a native call that
 * returns a key string.
 */
package com.dq17.ballworld.score.component.manager;

/**
 * @desc: jni加解密
 */

public class JniEncrypt {
    static {
        System.loadLibrary("encrypt-lib");
    }

    //获取原生层key（字符串）
    public native String getNativeKey();
}
