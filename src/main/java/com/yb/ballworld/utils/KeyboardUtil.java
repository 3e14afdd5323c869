/*
 * Shows, hides and detects the soft keyboard for an Activity, and clears View references that the
 * InputMethodManager holds for a given context. Every method returns early on a null activity,
 * view or context. The methods that use the input method service also return early when that
 * service is null.
 */
package com.yb.ballworld.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zalmebex.sncomponent.loglib.Logan;

import java.lang.reflect.Field;

/**
 * description : 虚拟键盘工具类
 */
public class KeyboardUtil {

    /**
     * 根据屏幕高度，判断输入法是否弹出
     * @param activity
     * @return
     */
    public static boolean isKeyboardShowing(Activity activity) {
        if (activity == null) {
            return false;
        }
        // 屏幕高度
        int screenHeight = activity.getWindow().getDecorView().getHeight();
        // 矩形
        Rect rect = new Rect();
        // 获取屏幕在窗口的可视区域大小
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        Logan.d("screenHeight",screenHeight);
        // The keyboard counts as shown when the visible frame ends above two thirds of the decor
        // view height: height 1800 gives 1200, so rect.bottom 1000 means shown and 1800 means
        // hidden.
        int i = 2 * screenHeight / 3;
        Logan.d("screenHeight * 2 / 3",i);
        Logan.d("rect.bottom",rect.bottom);
        // 若不可视区域高度大于1/3屏幕高度，则键盘显示
        return i > rect.bottom;
    }

    /**
     * 隐藏 虚拟键盘
     *
     * @param activity
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Hiding needs the focused view's window token, so with no focused view nothing is done.
        if (activity.getCurrentFocus() == null || imm == null) {
            return;
        }
        imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * 隐藏 虚拟键盘
     * @param activity activity
     * @param view 依附键盘的View
     */
    public static void hideKeyboard(Activity activity, View view) {
        if (activity == null || view == null) {
            return;
        }
        // Here the token comes from the given view, which need not have focus.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 显示 虚拟键盘
     * @param activity activity
     * @param view 依附在键盘的 View
     */
    public static void showKeyboard(Activity activity, View view) {
        if (activity == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if(imm!=null){
            try{
                // Exceptions from the service are printed and ignored.
                imm.showSoftInput(view,0);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    /**
     * 解决包含输入法的AlertDialog切换横竖屏报错
     * @param context
     */
    public static void fixInputMethod(Context context) {
        if (context == null) {
            return;
        }
        InputMethodManager manager = null;
        try {
            manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (manager == null) {
            return;
        }
        // Walks the manager's own declared fields and nulls each View-valued field whose context
        // is the given one, so the manager drops its references to that context's views.
        Class<?> objectClass = manager.getClass();
        Field[] fields = objectClass.getDeclaredFields();
        for (Field field : fields) {
            try {
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                Object obj = field.get(manager);
                if (obj instanceof View) {
                    View view = (View) obj;
                    if (view.getContext() == context) {
                        field.set(manager, null);
                    } else {
                        // The first View field that belongs to another context ends the whole scan
                        // and leaves the later fields untouched; null and non-View fields are
                        // skipped.
                        return;
                    }
                }
            } catch (Throwable e) {
                // A failure on one field is printed and the scan moves on to the next.
                e.printStackTrace();
            }
        }
    }
}
