// Stand-in for the QQ open SDK (a sign-in service, not rebuilt): a sign-in answers cancelled, unless a
// test set another answer.
package com.tencent.tauth;

import android.content.Intent;

public class Tencent {
    private static Object sNext;

    /** Test only: the next answer, a UiError (error) or a response (complete); null is cancelled. */
    public static void setNextResult(Object result) {
        sNext = result;
    }

    /**
     * Ignores its request code, result code and data, unlike the SDK.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        Object r = sNext;
        sNext = null;
        if (r instanceof UiError) listener.onError((UiError) r);
        else if (r != null) listener.onComplete(r);
        else listener.onCancel();
        return true;
    }
}
