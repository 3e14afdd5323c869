/*
 * Has no fields or methods, so its instances carry no data.
 */
package com.yb.ballworld.baselib.data.live.data.anchor.data;

public class MatchAnchorRecord {
}
