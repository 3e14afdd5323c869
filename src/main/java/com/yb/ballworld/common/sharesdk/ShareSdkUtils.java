/*
 * Entry points for the app's share sheets: each method first checks that the activity is alive and
 * the bean is present, then builds and shows one dialog. showShare alone can hand the bean to
 * SystemShareManager instead, when its isSystemShare switch is on. The topic overloads write the
 * isSelf, isAdmin and copy flags into the bean before the dialog reads it. The live-room variant
 * adapts an OnClickReportListener to the dialog's item listener.
 */
package com.yb.ballworld.common.sharesdk;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.yb.ballworld.common.sharesdk.system.SystemShareManager;

/**
 * Opens the share sheets. When the backend switched on system sharing, plain shares go to the
 * system share sheet instead of the app's own.
 */
public class ShareSdkUtils {

    public interface OnClickReportListener {
        void toReport(int type);
    }

    public static void showShare(Activity activity, ShareSdkParamBean bean) {
        // A finishing activity could not host a dialog, so the call quietly does nothing then; the
        // caller gets no signal.
        if (activity == null || activity.isFinishing() || bean == null) return;
        if (SystemShareManager.getInstance().isSystemShare()) {
            SystemShareManager.getInstance().share(activity, bean);
            return;
        }
        new InfoShareDialog(activity, bean).show();
    }

    /**
     * The share sheet of the invite page.
     */
    public static void showShare1(Activity activity, ShareSdkParamBean bean) {
        if (activity == null || activity.isFinishing() || bean == null) return;
        new InfoShareDialog2(activity, bean).show();
    }

    /**
     * The share sheet of a post or article, with delete (isSelf) or report tiles.
     */
    public static void showTopicDetialShare(AppCompatActivity activity, ShareSdkParamBean bean, boolean isSelf, boolean isAdmin,
                                            TopicDetailShareDialog.OnOtherItemClickLister listener) {
        if (activity == null || activity.isFinishing() || bean == null) return;
        // The flags travel inside the bean, so the caller's bean object keeps them after this
        // call.
        bean.setSelfStatus(isSelf);
        bean.setAdminStatus(isAdmin);
        TopicDetailShareDialog dialog = new TopicDetailShareDialog(activity, bean);
        dialog.setItemClickLister(listener);
        dialog.show();
    }

    /**
     * As above; isAddCopy adds the copy-link tile.
     */
    public static void showTopicDetialShare(AppCompatActivity activity, ShareSdkParamBean bean, boolean isSelf, boolean isAdmin,
                                            TopicDetailShareDialog.OnOtherItemClickLister listener, boolean isAddCopy) {
        // Null-checked here because the flag is set before forwarding; the forwarded call then
        // returns on the null bean by its own check.
        if (bean != null) bean.setCopyStatus(isAddCopy);
        showTopicDetialShare(activity, bean, isSelf, isAdmin, listener);
    }

    /**
     * The share sheet of a live room: the report tile goes to the listener.
     */
    public static void showTopicDetailShare(AppCompatActivity activity, ShareSdkParamBean bean, OnClickReportListener listener) {
        // isSelf and isAdmin are fixed to false, and the tile id is passed on unchanged; with a
        // null listener the report tile does nothing.
        showTopicDetialShare(activity, bean, false, false, id -> {
            if (listener != null) listener.toReport(id);
        });
    }

    public static void showMicroVideoShare(Activity activity, ShareSdkParamBean bean, boolean isSelf, boolean isAddCopy, boolean isCollect,
                                           MicroVideoShareDialog.OnOtherItemClickLister listener) {
        if (activity == null || activity.isFinishing() || bean == null) return;
        // Unlike the topic sheet, these flags go to the dialog's constructor rather than into the
        // bean.
        MicroVideoShareDialog dialog = new MicroVideoShareDialog(activity, bean, isSelf, isAddCopy, isCollect);
        dialog.setItemClickLister(listener);
        dialog.show();
    }
}
