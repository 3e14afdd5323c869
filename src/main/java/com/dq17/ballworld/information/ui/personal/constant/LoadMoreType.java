/*
 * Holds load-more outcome codes, kept in source only; in InfoDynamicFragment, only TYPE_ALL_DATA
 * triggers the all-loaded toast.
 */
package com.dq17.ballworld.information.ui.personal.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LoadMoreType {
    /**
     * 数据加载成功
     */
    int TYPE_SUCCESS = 0;
    /**
     * 所有的数据加载完毕
     */
    int TYPE_ALL_DATA = 1;

}
