/*
 * Common entry point for starting a payment; implementations report the outcome through the given
 * listener.
 */
package com.yb.ballworld.common.thirdparty.paysdk;

import android.app.Activity;

public interface IPay {
    void pay(Activity context, PayBean payBean, PayListener listener);
}
