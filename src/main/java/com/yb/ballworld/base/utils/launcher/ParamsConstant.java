package com.yb.ballworld.base.utils.launcher;

/**
 * 页面传参KEY值
 */
public class ParamsConstant {
    /**
     * 页面统一传参KEY
     */
    public static final String COMMON_PARAMS_KEY = "params";
}
