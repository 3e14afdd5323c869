/*
 * Has no fields or methods, so its instances carry no data.
 */
package com.yb.ballworld.baselib.data;

public class TabConfig {
}
