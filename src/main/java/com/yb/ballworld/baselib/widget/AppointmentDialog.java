/*
 * Builds its whole layout in code in the constructor: a rounded white card with a fixed message
 * and two equal-width buttons. Button clicks go to the SureOrCancelListener when one is set;
 * without one, both buttons simply dismiss. The listener is read at click time, so
 * setSureOrCancelListener can be called after construction or even after show.
 */
package com.yb.ballworld.baselib.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 未登录时预约比赛的提示框：取消 / 去登录
 */
public class AppointmentDialog extends Dialog {

    /**
     * cancel and sure replace the default dismiss, so an implementation that wants the dialog
     * closed must call dismiss itself.
     */
    public interface SureOrCancelListener {
        void cancel();

        void sure();
    }

    private SureOrCancelListener listener;

    public AppointmentDialog(Activity activity) {
        super(activity);
        // All sizes below are dp values multiplied by this density, e.g. the 270dp message is
        // 810px at density 3.
        float dp = activity.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * dp);
        root.setBackground(bg);
        TextView message = new TextView(activity);
        message.setText("预约需要先登录");
        message.setTextColor(0xFF333333);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        message.setGravity(Gravity.CENTER);
        message.setPadding(0, (int) (28 * dp), 0, (int) (28 * dp));
        // The message's fixed 270dp width sets the card width. The button row is added without
        // params, so the vertical LinearLayout gives it match_parent width and it follows the
        // message.
        root.addView(message, new LinearLayout.LayoutParams((int) (270 * dp), LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(activity);
        buttons.addView(button("取消", 0xFF999999, () -> {
            if (listener != null) listener.cancel();
            else dismiss();
        }), new LinearLayout.LayoutParams(0, (int) (44 * dp), 1));
        buttons.addView(button("去登录", 0xFFF26161, () -> {
            if (listener != null) listener.sure();
            else dismiss();
        }), new LinearLayout.LayoutParams(0, (int) (44 * dp), 1));
        root.addView(buttons);
        setContentView(root);
        // Makes the window background transparent so that only the rounded card shows, not the
        // default dialog frame behind its corners.
        if (getWindow() != null) getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Builds a centred text button that runs the given action on click. Its size comes from the
     * LayoutParams the caller adds it with.
     */
    private TextView button(String text, int color, Runnable action) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        tv.setOnClickListener(v -> action.run());
        return tv;
    }

    public void setSureOrCancelListener(SureOrCancelListener listener) {
        this.listener = listener;
    }
}
