/*
 * Chooses a payment implementation by channel and forwards pay to it; each getInstance call builds
 * a new provider with its own delegate.
 */
package com.yb.ballworld.common.thirdparty.paysdk;

import android.app.Activity;

public class PayProvider implements IPay {

    /**
     * Per instance, so each PayProvider keeps the channel it was created with.
     */
    private IPay pay;

    private PayProvider() {

    }

    /**
     * Only WECHAT_PAY and ALIPAY are supported; any other channel, such as WECHAT_PAY_H5, returns
     * null, so callers must check before calling pay.
     */
    public static PayProvider getInstance(int paymentChannel) {
        if (paymentChannel == PayPlatform.WECHAT_PAY) {
            PayProvider payProvider = new PayProvider();
            payProvider.pay = new WechatPay();
            return payProvider;
        } else if (paymentChannel == PayPlatform.ALIPAY) {
            PayProvider payProvider = new PayProvider();
            payProvider.pay = new Alipay();
            return payProvider;
        }
        return null;
    }

    @Override
    public void pay(Activity context, PayBean payBean, PayListener listener) {
        if (null != pay) {
            pay.pay(context, payBean, listener);
        }
    }
}
