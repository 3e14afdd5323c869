/*
 * Returns true when a collection is either null or empty, so callers can check both in one call.
 */
package com.yb.ballworld.common.utils;

import java.util.Collection;

/**
 * Description :集合工具类
 */
public class CollectionUtils {
    public static boolean isNullOrEmpty(Collection list) {
        return list == null || list.isEmpty();
    }
}
