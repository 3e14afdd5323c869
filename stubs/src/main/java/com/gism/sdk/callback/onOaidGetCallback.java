// Stand-in for the UC Gism attribution SDK (an attribution service, not rebuilt): OAID answer.
package com.gism.sdk.callback;

public interface onOaidGetCallback {
    void onOaidGet(String oaid);
}
