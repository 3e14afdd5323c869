// Replaces ResponseHandler of the NetEase IM SDK (com.netease.nimlib); a replacement written from the calls of the
// tree's com.netease.nimlib handlers.
package com.netease.nimlib.biz.handler;

import com.netease.nimlib.biz.response.ResponsePacket;

public abstract class ResponseHandler {
    public abstract void handle(ResponsePacket response);

    protected Object getRequest(ResponsePacket response) {
        return response.getRequest();
    }

    /** Hands the result to the one who dispatched the response: it is kept on the packet. */
    protected void notifyResult(ResponsePacket response, Object result) {
        response.setResult(result);
    }
}
