/*
 * Holds two failure codes, kept in source only; InfoDynamicFragment.resultFail switches on them to
 * show an error or empty page.
 */
package com.dq17.ballworld.information.ui.personal.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FailStateConstant {
    /**
     * 数据加载失败
     */
    int TYPE_ERROR = 0;
    /**
     * 数据为空
     */
    int TYPE_EMPTY = 1;

}
