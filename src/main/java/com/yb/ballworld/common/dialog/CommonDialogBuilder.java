/*
 * Two static build overloads, one for an Activity and one for a Context; both bodies are empty.
 */
package com.yb.ballworld.common.dialog;

import android.app.Activity;
import android.content.Context;

public class CommonDialogBuilder {

    public static void build(Activity activity) {

    }

    public static void build(Context context) {

    }
}
