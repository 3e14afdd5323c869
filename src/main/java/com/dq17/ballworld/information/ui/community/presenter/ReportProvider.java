/*
 * An ARouter service for reporting a user or a post and for opening the anchor publish screen.
 * init(Activity) must run before show: it builds a TipOffDialog, sets its item handler and fetches
 * the list of report reasons. show records the target id and type and opens the dialog only once
 * reasons have loaded; otherwise it shows a network toast and fetches them again. Picking a reason
 * closes the dialog, checks login and sends the report. toAnchorPublish checks login, then whether
 * the user is frozen, before opening the publish screen.
 */
package com.dq17.ballworld.information.ui.community.presenter;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralnoria.util.ToastUtils;
import com.dq17.ballworld.information.http.PersonalHttpApi;
import com.dq17.ballworld.information.ui.community.CommunityHttpApi;
import com.dq17.ballworld.information.ui.home.utils.NavigateToDetailUtil;
import com.dq17.ballworld.information.ui.personal.bean.community.ReportAuthorReason;
import com.dq17.ballworld.information.widget.TipOffDialog;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.widget.DialogInterface;
import com.yb.ballworld.information.R;
import com.yb.ballworld.routerApi.IReportProvider;

import java.util.List;

import rxhttp.wrapper.entity.Response;

@Route(path = "/INFORMATION/ireport_provider")
public class ReportProvider implements IReportProvider {

    /**
     * Also serves as the LifecycleOwner for the request callbacks. A request is skipped when the
     * activity isn't one.
     */
    private Activity activity;

    private TipOffDialog dialog;

    private PersonalHttpApi personalHttpApi = new PersonalHttpApi();

    /**
     * reportId and type are written by show and read later by the dialog click handler, so the
     * most recent successful show sets the report target.
     */
    private String reportId;

    private int type;

    /**
     * Does nothing; all setup happens in init(Activity).
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void show(String userId, int type) {
        try {
            // Nothing happens if init(Activity) was never called with a non-null activity, or if
            // userId is empty.
            if (dialog != null && !TextUtils.isEmpty(userId)) {
                // With no reasons loaded, the dialog isn't shown and the target isn't stored. The
                // caller must call show again once the new fetch has finished.
                if (dialog.getList() == null || dialog.getList().isEmpty()) {
                    ToastUtils.showToast(AppUtils.getString(R.string.info_refresh_no_net));
                    getReportReason();
                } else {
                    this.reportId = userId;
                    this.type = type;
                    dialog.show();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void init(Activity activity) {
        if (activity == null) {

            return;
        }
        this.activity = activity;
        dialog = new TipOffDialog(activity);
        dialog.setDialogInterface(new DialogInterface<ReportAuthorReason>() {
            @Override
            public void onItemClick(ReportAuthorReason reportAuthorReason, int position) {
                try {
                    dialog.dismiss();
                    // The dialog is closed before the login check. A user who is not logged in is
                    // sent to login, and the chosen reason is dropped.
                    if (LoginManager.getUserInfo() == null) {// 未登陆
                        NavigateToDetailUtil.toLogin(activity);
                        return;
                    }
                    // Uses the target saved by the last show, not anything passed to this handler.
                    reportTopic(reportAuthorReason, reportId, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Reasons are fetched as soon as the dialog exists, so a later show usually finds the list
        // already filled.
        getReportReason();

    }

    private void getReportReason() {
        // A LifecycleOwner activity is required so the callback is tied to the screen's lifecycle.
        // Without one, no reasons load and show will keep showing the toast.
        if (personalHttpApi == null || activity == null || !(activity instanceof LifecycleOwner)) {
            return;
        }
        personalHttpApi.getReportReasonOfAuthor(new LifecycleCallback<List<ReportAuthorReason>>((LifecycleOwner) activity) {

            @Override
            public void onSuccess(List<ReportAuthorReason> result) {
                // A null or empty result, and any failure, leave the dialog's earlier list as it
                // was.
                if (result == null) {
                    return;
                }
                if (result.size() == 0) {
                    return;
                }
                if (dialog != null) {
                    dialog.setDate(result);
                }

            }

            @Override
            public void onFailed(int errcode, String errmsg) {

            }
        });

    }

    /**
     * reportAuthorReason must not be null, since its reason and id are read right away.
     */
    public void reportTopic(ReportAuthorReason reportAuthorReason, String reportId, int type) {
        if (personalHttpApi == null || activity == null || !(activity instanceof LifecycleOwner)) {
            return;
        }
        personalHttpApi.reportAuthorOrPost(reportAuthorReason.getReason(), reportId, reportAuthorReason.getId(), type, new LifecycleCallback<Response>((LifecycleOwner) activity) {
            @Override
            public void onSuccess(Response result) {
                // The "reported" toast appears for code 200, or for type 7 whatever the code. Any
                // other code shows nothing.
                if (result.getCode() == 200 ||type == 7) {
                    ToastUtils.showToast(AppUtils.getString(R.string.info_had_report));
                }
            }

            @Override
            public void onFailed(int errcode, String errmsg) {
                // Any request failure shows the same network toast used when reasons are missing.
                ToastUtils.showToast(AppUtils.getString(R.string.info_refresh_no_net));
            }
        });

    }

    @Override
    public void toAnchorPublish(Activity activity) {
        // A user who is not logged in goes to the login screen with request code 3000, so the
        // calling activity's result handler can pick it up.
        if (LoginManager.getUserInfo() == null) {
            ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(activity, 3000);
            return;
        }
        // The activity is used as the LifecycleOwner, so the freeze check is bound to that screen.
        new CommunityHttpApi().judgeUserFreeze(new LifecycleCallback<Boolean>((LifecycleOwner) activity) {
            @Override
            public void onSuccess(Boolean result) {
                // false means not frozen and opens the publish screen with circleId -1. true shows
                // the freeze toast instead.
                if (!result) {
                    ARouter.getInstance().build("/LIVE/AnchorPublishActivity")
                            .withLong("circleId", -1L)
                            .navigation(activity);
                } else {
                    ToastUtils.showToast(AppUtils.getString(R.string.info_user_freeze));
                }
            }

            // A failed freeze check does nothing, so the user stays on the current screen.
            @Override
            public void onFailed(int errcode, String errmsg) {
            }
        });
    }

}
