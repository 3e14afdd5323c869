/*
 * Requests the companion-app status from the support endpoint and moves the answer to the main
 * thread. When openFlag is 1, it shows DownloadShuoQiuDialog on the activity's fragment manager.
 * The activity is held weakly so a pending request does not keep a closed screen alive.
 */
package com.yb.ballworld.common.update;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.data.VersionSQ;
import com.yb.ballworld.common.dialog.DownloadShuoQiuDialog;

import java.lang.ref.WeakReference;

import io.reactivex.android.schedulers.AndroidSchedulers;
import rxhttp.RxHttp;

/**
 * The promotion of the companion app: when the backend switches it on (isOpen 1), the main screen
 * shows the download dialog, with its picture when there is one.
 */
public class SQDialogManager {
    public static final String URL_SQ_STATUS = "/qiutx-support/v1/sq/version";

    public static void getShuoQiuStatus(FragmentActivity activity) {
        WeakReference<FragmentActivity> ref = new WeakReference<>(activity);
        // A failed request reaches the empty OnError handler, so nothing is shown and nothing is
        // reported.
        new BaseHttpApi().getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + URL_SQ_STATUS))
                .asResponse(VersionSQ.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> {
                    FragmentActivity a = ref.get();
                    // By the time the answer arrives the activity may be collected or finishing,
                    // and showing a fragment then would fail.
                    if (a == null || a.isFinishing() || v == null || v.getOpenFlag() != 1) return;
                    DownloadShuoQiuDialog dialog = new DownloadShuoQiuDialog();
                    dialog.setVersionSQ(v);
                    // Show type 0 is used without an image path and 1 with one.
                    dialog.setShowType(TextUtils.isEmpty(v.getImgPath()) ? 0 : 1);
                    dialog.showDialog(a.getSupportFragmentManager());
                }, (OnError) e -> {
                });
    }
}
