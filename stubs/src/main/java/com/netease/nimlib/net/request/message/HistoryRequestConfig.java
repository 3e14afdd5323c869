// Replaces HistoryRequestConfig of the NetEase IM SDK (com.netease.nimlib); a replacement written from the calls
// of the tree's CloudMsgHistoryResponseHandler: the options of a cloud history query.
package com.netease.nimlib.net.request.message;

import com.netease.nimlib.sdk.team.model.IMMessageFilter;

public class HistoryRequestConfig {
    private final IMMessageFilter filter;
    private final boolean persist, persistClear, updateUnread;

    public HistoryRequestConfig(IMMessageFilter filter, boolean persist, boolean persistClear, boolean updateUnread) {
        this.filter = filter;
        this.persist = persist;
        this.persistClear = persistClear;
        this.updateUnread = updateUnread;
    }

    public IMMessageFilter getFilter() {
        return filter;
    }

    public boolean isPersist() {
        return persist;
    }

    public boolean isPersistClear() {
        return persistClear;
    }

    public boolean shouldUpdateUnread() {
        return updateUnread;
    }
}
