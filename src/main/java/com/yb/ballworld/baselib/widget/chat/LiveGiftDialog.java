/*
 * Shows a GiftLayout built elsewhere inside a full-screen dialog, moving that view into the
 * dialog's container when the dialog is created. The dialog closes when the outside area is tapped
 * or when the layout fires its dismiss callback.
 */
package com.yb.ballworld.baselib.widget.chat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;

import com.yb.ballworld.baselib.R;

public class LiveGiftDialog extends Dialog {

    private GiftLayout giftLayout;
    private Context mContext;

    public LiveGiftDialog(Activity context, GiftLayout giftLayout) {
        this(context, R.style.LiveGiftDialog);
        this.giftLayout = giftLayout;
    }

    /**
     * Used alone, this constructor leaves giftLayout null, so show() never opens the dialog.
     */
    public LiveGiftDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_anchor_gift);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        setCancelable(true);
        initView();
        bindEvent();
    }

    private void initView() {
        ViewGroup ll_container = findViewById(R.id.layout_container);
        // A view can have only one parent, so the layout is first removed from its current one;
        // addView would otherwise throw.
        ViewParent viewParent = giftLayout.getParent();
        if (viewParent != null && viewParent instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) viewParent;
            parent.removeView(giftLayout);
        }
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) mContext.getResources().getDimension(R.dimen.dp_294));
        ll_container.addView(giftLayout, lp);
    }

    private void bindEvent() {
        findViewById(R.id.rl_outside_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        giftLayout.setDismissListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing check skips dismissing a dialog that is already closed.
                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        if (giftLayout == null) return;
        super.show();
        // Runs after super.show(), which on the first call has already run onCreate and placed the
        // layout.
        if (giftLayout != null) {
            giftLayout.onShowDialog();
        }
    }


}
