/*
 * Read-only result of three strings (reason, type, remark), all null unless set from outside the
 * class.
 */
package com.yb.ballworld.baselib.data.live.data.anchor.data;

public class AnchorApplyResult {
    private String reason;
    private String type;
    private String remark;

    public String getReason() {
        return reason;
    }

    public String getType() {
        return type;
    }

    public String getRemark() {
        return remark;
    }
}
