/*
 * Declares no fields or methods, so only its type distinguishes an instance.
 */
package com.yb.ballworld.baselib.api.data;

public class HidePageLoading {
}
