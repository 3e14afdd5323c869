// Stand-in for the WeChat open SDK (a payment/sign-in service, not rebuilt): a request to WeChat.
package com.tencent.mm.opensdk.modelbase;

/**
 * An empty class here, unlike the SDK's BaseReq, which carries a transaction field and type and
 * argument checks.
 */
public abstract class BaseReq {
}
