// Stand-in for the QQ open SDK (a sign-in service, not rebuilt): the sign-in answer.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
