// Replaces SearchOrderEnum of the NetEase IM SDK (com.netease.nimlib.sdk); a replacement written from the calls of
// the tree's com.netease.nimlib files.
package com.netease.nimlib.sdk.msg.model;

public enum SearchOrderEnum {
    DESC, ASC
}
