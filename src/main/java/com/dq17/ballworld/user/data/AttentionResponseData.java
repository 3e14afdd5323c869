/*
 * List response of AttentionItemData; its four constants equal the values 1 to 4 returned by
 * AttentionItemData.getItemType.
 */
package com.dq17.ballworld.user.data;

import com.yb.ballworld.common.data.bean.ResponseListBean;

public class AttentionResponseData extends ResponseListBean<AttentionItemData> {
    public static final int IS_NONE = 0x01;
    public static final int IS_LIVER = 0x02;
    public static final int IS_EXPERT = 0x03;
    public static final int IS_WRITER = 0x04;
}
