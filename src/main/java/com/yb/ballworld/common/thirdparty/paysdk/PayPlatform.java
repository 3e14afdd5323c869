/*
 * Int and string platform constants, each set tied to a source-only annotation so lint can flag
 * values outside the set. The int values are what the pay listeners receive as the platform
 * argument.
 */
package com.yb.ballworld.common.thirdparty.paysdk;

import androidx.annotation.IntDef;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PayPlatform {

    public static final int DEFAULT_PAY = 0;
    public static final int WECHAT_PAY = 1;
    public static final int WECHAT_PAY_H5 = 2;
    public static final int ALIPAY = 3;
    public static final int ALIPAY_H5 = 4;
    public static final int SUP_SPEND = 5;

    /**
     * SOURCE retention means the annotation is dropped at compile time and only guides IDE and
     * lint checks; of these values, PayProvider handles only WECHAT_PAY and ALIPAY.
     */
    @IntDef({
            DEFAULT_PAY, WECHAT_PAY, WECHAT_PAY_H5, ALIPAY, ALIPAY_H5,SUP_SPEND
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Platform {
    }

    public static final String STR_KJ_KJZFXD = "KJ_KJZFXD";
    public static final String STR_ALIPAY_MOBILE = "ALIPAY_MOBILE";
    public static final String STR_KJ_WX_MINI = "KJ_WX_MINI";
    public static final String STR_WX_APP = "WX_APP";
    public static final String STR_KJ_H5 = "KJ_H5";
    public static final String STR_KJ_ALIPAY_WAPH5 = "KJ_ALIPAY_WAPH5";

    /**
     * The string channel codes get the same compile-time-only checking as the int set.
     */
    @StringDef({
            STR_KJ_KJZFXD, STR_ALIPAY_MOBILE, STR_KJ_WX_MINI, STR_WX_APP, STR_KJ_H5, STR_KJ_ALIPAY_WAPH5
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlatformSting {
    }

}
