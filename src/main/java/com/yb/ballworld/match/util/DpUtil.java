package com.yb.ballworld.match.util;

/**
 * The match part's name for com.yb.ballworld.utils.DpUtil (dp2px).
 */
public class DpUtil extends com.yb.ballworld.utils.DpUtil {
}
