/*
 * Binds the shared list response wrapper to date-grouped record entries.
 */
package com.yb.ballworld.anchor;

import com.yb.ballworld.common.data.bean.ResponseListBean;

public class AnchorRecordResponse extends ResponseListBean<AnchorRecordGroup> {
}
