/*
 * Fills the whole window with the gesture layout and closes on a tap on its root view.
 */
package com.dq17.ballworld.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import com.yb.ballworld.main.R;

/**
 * One-time tip over the portrait live room showing the swipe gestures; any tap closes it.
 */
public class LiveRoomGestureDialog extends Dialog {

    public LiveRoomGestureDialog(Context context) {
        super(context, R.style.common_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_room_gesture);
        // Set after setContentView, so the window covers the full screen instead of wrapping its
        // content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        findViewById(R.id.layout_gesture).setOnClickListener(v -> dismiss());
    }
}
