// Stand-in for the WeChat open SDK (a payment/sign-in service, not rebuilt): WeChat's answer.
package com.tencent.mm.opensdk.modelbase;

public class BaseResp {
    public int errCode;
    public String errStr;

    /**
     * Only ERR_OK is defined here; the SDK's ErrCode also names failure codes such as
     * ERR_USER_CANCEL.
     */
    public interface ErrCode {
        int ERR_OK = 0;
    }
}
