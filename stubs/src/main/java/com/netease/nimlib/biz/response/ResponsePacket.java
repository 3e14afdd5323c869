// Replaces ResponsePacket of the NetEase IM SDK (com.netease.nimlib); a replacement written from the calls of the
// tree's com.netease.nimlib handlers: a server answer's header, the request it answers and the result a handler
// gives back for it.
package com.netease.nimlib.biz.response;

public class ResponsePacket {
    protected int commandId, serialId, context;
    protected short resCode = 200;
    protected Object request, result;

    public ResponsePacket setHeader(int commandId, int serialId, int context, short resCode) {
        this.commandId = commandId;
        this.serialId = serialId;
        this.context = context;
        this.resCode = resCode;
        return this;
    }

    public int getCommandId() {
        return commandId;
    }

    public int getSerialId() {
        return serialId;
    }

    public int getContext() {
        return context;
    }

    public boolean isSuccess() {
        return resCode == 200;
    }

    public Object getRequest() {
        return request;
    }

    public void setRequest(Object request) {
        this.request = request;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }
}
