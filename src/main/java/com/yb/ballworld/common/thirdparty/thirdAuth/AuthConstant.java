/*
 * Numeric constants for third-party auth: a request code and a generic error code.
 */
package com.yb.ballworld.common.thirdparty.thirdAuth;

public class AuthConstant {
    public static final int REQUEST_CODE_FOR_AUTH = 10087;


    public static final int ERROR_CODE_UNKNOWN_EXCEPTION = 100;//未知异常

}
