/*
 * Payment outcome callback; failure codes are either SDK status codes or the negative local codes
 * here.
 */
package com.yb.ballworld.common.thirdparty.paysdk;

public interface PayListener {
    int CODE_EXCEPTION = -100;
    int CODE_NOTWX = -110;// 未安装微信

    void onSuccess(int PLATFORMTYPE);

    void onFailure(int PLATFORMTYPE, int code, String message);
}
