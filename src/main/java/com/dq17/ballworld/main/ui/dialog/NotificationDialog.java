/*
 * Shows queued notifications one at a time in a dialog that cannot be cancelled. setListener
 * clicks the button itself once, which shows the first item. Each later tap takes the head of the
 * list, shows its title and HTML content, records its id and removes it from the list. When the
 * list is empty the dialog closes and the collected ids go to OnReadFinishListener.
 */
package com.dq17.ballworld.main.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Html;
import android.view.Window;
import android.widget.TextView;

import com.yb.ballworld.baselib.data.live.data.entity.Notification;
import com.yb.ballworld.common.base.BaseDialogFragment;
import com.yb.ballworld.main.R;

import java.util.ArrayList;
import java.util.List;

public class NotificationDialog extends BaseDialogFragment {

    private TextView tvButton;
    private TextView tvContent;
    private TextView tvTitle;
    private List<Notification> notifications;
    /**
     * Collects the id of each notification shown, in display order, for the finish callback.
     */
    private List<String> readIds = new ArrayList<>();
    private OnReadFinishListener listener;

    /**
     * The list is kept by reference, and setData removes items from it as they are shown.
     */
    public NotificationDialog(List<Notification> mNotifications) {
        this.notifications = mNotifications;
    }

    /**
     * Used when the framework re-creates the dialog; with no queue it closes on the first simulated tap.
     */
    public NotificationDialog() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notification_dialog;
    }

    @Override
    protected void initView() {
        setFullScreen(true);
        tvTitle = findView(R.id.tv_notif_title);
        tvContent = findView(R.id.tv_content);
        tvButton = findView(R.id.tv_bottom_btn);
    }

    @Override
    protected void setListener() {
        tvButton.setOnClickListener(v -> {
            setData();
        });
        // The simulated tap shows the first notification as soon as the listeners are set.
        tvButton.performClick();
    }

    private void setData() {
        // Reached after the last item has been shown, or at once when there are no notifications;
        // the dialog closes before the ids are reported.
        if (null == notifications || notifications.isEmpty()) {
            dismiss();
            if (null != listener) {
                listener.finish(readIds);
            }
            return;
        }
        // The label is chosen before the head is removed: with two queued, the first shows "下一条"
        // and the last shows "我知道了".
        tvButton.setText(notifications.size() > 1 ? "下一条" : "我知道了");
        Notification notification = notifications.get(0);
        tvTitle.setText(notification.getTitle());
        // From API 24 the compact HTML mode is used; older releases fall back to the
        // single-argument fromHtml.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvContent.setText(Html.fromHtml(notification.getContent(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            tvContent.setText(Html.fromHtml(notification.getContent()));
        }
        // The id is recorded when the item is displayed, not when it is acknowledged.
        readIds.add(String.valueOf(notification.getId()));
        notifications.remove(0);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initDialog() {
        if (getDialog() == null) {
            return;
        }
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back press and outside taps are disabled, so the button is the only way to move through
        // the list or close it.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        if (getDialog().getWindow() != null)
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * This overload takes the listener and is separate from the framework's no-argument
     * setListener.
     */
    public void setListener(OnReadFinishListener listener) {
        this.listener = listener;
    }

    public interface OnReadFinishListener {
        void finish(List<String> readIds);
    }
}
