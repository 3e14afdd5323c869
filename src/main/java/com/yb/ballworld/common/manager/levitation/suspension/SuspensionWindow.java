/*
 * Singleton overlay bubble that summarises the SuspensionManager entries in a WindowManager
 * window. init copies the entries, subscribes to their change event, builds the layout params
 * once, and inflates and adds a fresh view. initView draws a combined header bitmap and shows or
 * hides the bubble depending on whether any entries exist. The bubble drags only vertically, a tap
 * opens SuspensionWindowDetailActivity, and the landscape orientation hides it; the Context
 * variants of show and hide first check overlay permission.
 */
package com.yb.ballworld.common.manager.levitation.suspension;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.Utils;
import com.yb.ballworld.common.dialog.CommonTipDialog;
import com.yb.ballworld.common.manager.levitation.FloatWindowManager;
import com.yb.ballworld.common.utils.HeaderDrawingUtils;
import com.yb.ballworld.utils.DpUtil;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SuspensionWindow {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile SuspensionWindow instance;

    /**
     * width sets the first x so the bubble starts against the right edge; y is overwritten with
     * 230 dp in init.
     */
    int width = DpUtil.dp2px(AppUtils.getContext(), 66);
    int height = DpUtil.dp2px(AppUtils.getContext(), 62);
    int y = DpUtil.dp2px(AppUtils.getContext(), 62);

    int yDown = 0, mLastY = 0;


    WindowManager.LayoutParams floatViewParams;
    View floatView;
    /**
     * Snapshot of the manager's entries, refreshed on every change event; initView reads it.
     */
    List<SuspensionData> datas = new LinkedList<SuspensionData>();
    private WindowManager windowManager;
    private float mTouchStartY;
    /**
     * Set once a move exceeds 3 px, so the click that follows is ignored.
     */
    private boolean mDraging;
    private float mTouchStartX;
    private int mScreenWidth;
    private int mScreenHeight;

    private SuspensionWindow() {
    }

    public static SuspensionWindow getInstance() {
        // 使用双重校验锁确保只有一个实例
        if (instance == null) {
            synchronized (SuspensionWindow.class) {
                if (instance == null) {
                    instance = new SuspensionWindow();
                }
            }
        }
        return instance;
    }


    private boolean isInit = false;

    public boolean isInit() {
        return isInit;
    }

    /**
     * observeForever binds the observer to no lifecycle, so it keeps receiving change events for
     * as long as the process runs.
     */
    void initData() {
        this.datas.clear();
        for (Map.Entry<String, SuspensionData> i : SuspensionManager.getInstance().getMapData().entrySet()) {
            this.datas.add(i.getValue());
        }
        LiveEventBus.get("key_suspension_window_data", Boolean.class).observeForever(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                datas.clear();
                for (Map.Entry<String, SuspensionData> i : SuspensionManager.getInstance().getMapData().entrySet()) {
                    datas.add(i.getValue());
                }
                // Before init has inflated a view only the snapshot is refreshed.
                if (SuspensionWindow.this.floatView != null) {
                    initView(SuspensionWindow.this.floatView);
                }
            }
        });

    }

    /**
     * Type-4 entries get their img replaced by the first character of the trimmed title; these are
     * the same objects held in the manager's map.
     */
    void initView(View floatView) {
        ImageView ivHeader = floatView.findViewById(R.id.ivHeader);
        for (int i = 0; i < datas.size(); i++) {
            SuspensionData suspensionData = datas.get(i);
            if (suspensionData.getType() == 4) {
                if (!TextUtils.isEmpty(suspensionData.getTitle().trim())) {
                    suspensionData.setImg(suspensionData.getTitle().trim().substring(0, 1));
                }
            }
        }
        // With entries present it shows the bubble and draws a 50×50 composite; the bitmap is
        // applied through Utils.runOnUiThread.
        if (datas.size() > 0) {
            show();
            HeaderDrawingUtils.headerDrawing(datas, 50, 50, new Utils.Callback<Bitmap>() {
                @Override
                public void onCall(Bitmap data) {
                    if (data != null) {
                        Utils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (ivHeader != null) {
                                    ivHeader.setImageBitmap(data);
                                }
                            }
                        });
                    }
                }
            });
        } else {
            hide();
        }
    }

    /**
     * Layout params are built once; later calls reuse them, keeping the last dragged position, and
     * replace the floatView with a newly inflated one each time.
     */
    public void init(Context context) {
        // Entries must be loaded before initView runs at the end, or show() would find an empty
        // list.
        initData();
        if (windowManager == null) {
            windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        }
        Point outSize = new Point();
        windowManager.getDefaultDisplay().getSize(outSize);
        int windowWidth = outSize.x;
        int windowHeight = outSize.y;
        this.y = DpUtil.dp2px(230);
        if (floatViewParams == null) {
            floatViewParams = new WindowManager.LayoutParams();
            floatViewParams.packageName = context.getPackageName();
            floatViewParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            floatViewParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // NOT_FOCUSABLE and NOT_TOUCH_MODAL let key input and touches outside the bubble reach
            // the app underneath.
            floatViewParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR |
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            int layoutParamsTpye = 0;

            // The window type depends on the API level: TYPE_APPLICATION_OVERLAY on Android O and
            // later, TYPE_SYSTEM_ERROR before.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutParamsTpye = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                layoutParamsTpye = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
            }
            floatViewParams.type = layoutParamsTpye;
            floatViewParams.format = PixelFormat.RGBA_8888;
            floatViewParams.gravity = Gravity.START | Gravity.TOP;
            // Puts a 66 dp-wide bubble flush with the right edge: width 1080 at density 3 gives
            // 198 px, so x = 882.
            floatViewParams.x = windowWidth - width;
            floatViewParams.y = this.y;
        }

        // The previous view is removed before the new one is inflated; the exception from a view
        // that was never attached is printed and ignored.
        if (this.floatView != null) {
            try {
                windowManager.removeView(this.floatView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.floatView = View.inflate(AppUtils.getContext(), R.layout.suspension_window, null);
        floatView.setOnTouchListener((view, event) -> {
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mTouchStartX = event.getX();
                    mTouchStartY = event.getY();
                    floatViewParams.alpha = 1.0f;
                    windowManager.updateViewLayout(floatView, floatViewParams);
                    mDraging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float mLastY = event.getY();
                    if (Math.abs(mTouchStartY - mLastY) > 3) {
                        mDraging = true;
                        // Only y follows the finger: raw y minus the touch offset inside the view,
                        // so x stays where it was.
                        floatViewParams.y = (int) (y - mTouchStartY);
                        windowManager.updateViewLayout(floatView, floatViewParams);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mTouchStartX = mTouchStartY = 0;
                    break;
            }
            // Returning false leaves the view's own click handling in place, so onClick still
            // fires on release and checks mDraging.
            return false;
        });
        floatView.setOnClickListener(v -> {
            if (mDraging) return;
            goSuspensionWindowDetail();
        });

        floatView.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // Layout passes with all-zero bounds are skipped.
            if (left == 0 && right == 0 && top == 0 && bottom == 0) {
                return;
            }

            // In landscape the bubble is hidden on every layout change.
            if (AppUtils.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                hide();
            }
        });
        try {
            // If addView throws, initView is skipped, yet isInit still becomes true below.
            windowManager.addView(floatView, floatViewParams);
            initView(floatView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        isInit = true;
    }

    public void hide(Context context) {
        if (checkFloatPermission(context)) {
            hide();
        }
    }

    /**
     * Before init, floatView is null and the resulting exception is caught and printed.
     */
    public void hide() {
        try {
            floatView.setVisibility(View.GONE);
            windowManager.updateViewLayout(floatView, floatViewParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void show() {
        // Nothing is shown without entries or while the detail activity is open.
        if (this.datas == null || this.datas.size() == 0) return;
        // 详情页打开时不显示悬浮窗
        if (SuspensionWindowDetailActivity.open) {
            return;
        }
        try {
            if (View.GONE == floatView.getVisibility()) {

                floatView.setVisibility(View.VISIBLE);
            }
            windowManager.updateViewLayout(floatView, floatViewParams);
        } catch (Exception e) {
            Log.d("SuspensionWindow", e.toString());
        }
    }

    public void show(Context context) {
        if (checkFloatPermission(context)) {
            show();
        }
    }


    /**
     * 检查是否有悬浮窗权限
     *
     * @param context 需要上下文环境Context，一般传递Activity.this
     * @return true已获取悬浮窗权限；false未获取权限
     */
    public static boolean checkFloatPermission(Context context) {

        return FloatWindowManager.getInstance().checkPermission(context);
    }


    /**
     * Returns the permission state at once; the dialog only offers to open the permission request
     * and does not change the returned value.
     */
    public static boolean checkFloatPermissionTip(Activity context) {
        boolean check = checkFloatPermission(context);
        if (!check) {
            CommonTipDialog dialog = new CommonTipDialog(context, "你的手机还没有授予悬浮窗权限，请开启后再试", new CommonTipDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        FloatWindowManager.getInstance().applyPermission(context);
                    }
                    dialog.dismiss();
                }
            });
            dialog.setTitle("");
            dialog.setTitleVisible(false);
            dialog.setNegativeButton("暂不开启");
            dialog.setPositiveButton("现在去开启");
            dialog.show();
        }
        return check;
    }


    /**
     * Started from the application context, so FLAG_ACTIVITY_NEW_TASK is needed; the bubble is
     * hidden while the detail page is open.
     */
    public void goSuspensionWindowDetail() {
        Intent intent = new Intent(AppUtils.getContext(), SuspensionWindowDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.getContext().startActivity(intent);
        hide();
    }


}
