/*
 * Controls the status bar of an Activity window: its transparency, background colour, full-screen
 * flag, the height of a spacer view, and whether its text and icons are drawn dark or light.
 * Dark-or-light requests enter through setStatusBarForegroundColor. On Android M and later it
 * toggles the standard light-status-bar flag through setStatusBarLightMode. Below M it tries the
 * reflective vendor setters in turn, then falls back to a transparent bar tinted by
 * SystemBarTintManager. The vendor setters report success as a Boolean so the caller can stop at
 * the first one that works, and setStatusBarHeight sizes a spacer view from getStatusBarHeight's
 * result.
 */
package com.yb.ballworld.baselib.utils

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.chad.library.adapter.base.constant.BaseCommonConstant
import com.readystatesoftware.systembartint.SystemBarTintManager
import java.lang.reflect.Field
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import kotlin.jvm.JvmStatic

object StatusBarUtils {
    /**
     * 小米
     */
    const val MIUI: Int = 1

    /**
     * 魅族
     */
    const val FLYME: Int = 2

    /**
     * 6.0以上的版本
     */
    const val ANDROID_M: Int = 3

    /**
     * 其他
     */
    const val OTHER: Int = -1

    /**
     * 设置状态栏字体颜色
     *
     * @param activity 当前activity
     * @param isBlack  状态栏字体是否是黑色，true-黑色，false-白色
     */
    fun setStatusBarForegroundColor(activity: Activity?, isBlack: Boolean) {
        // A null activity makes the whole call a no-op.
        if (activity == null) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From M on, the platform flag is used directly and no vendor reflection is attempted.
            setStatusBarLightMode(activity, ANDROID_M, isBlack)
        } else {
            // Each vendor setter returns true only when all its reflective calls completed without
            // an exception, so the first one that succeeds ends the method and the later fallbacks
            // are skipped.
            if (setMIUIStatusBarLightMode(activity, isBlack)) return
            if (setFlymeStatusBarLightMode(activity.window, isBlack)) return
            // Reached only when both vendor setters returned false; below KitKat nothing is
            // changed at all.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // 将状态栏变透明
                transparencyBar(activity)
                // A new tint manager is created on each call for this activity, with status and
                // navigation bar tinting both enabled before the tint resource is set.
                val stateBartTint = SystemBarTintManager(activity)
                stateBartTint.setStatusBarTintEnabled(true)
                stateBartTint.setNavigationBarTintEnabled(true)
                stateBartTint.setStatusBarTintResource(0) //透明通透导航栏
            }
        }
    }

    /**
     * 设置状态栏透明
     *
     * @param activity 当前activity
     */
    fun transparencyBar(activity: Activity) {
        // From Lollipop the translucent flag must be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        // added, otherwise the window does not draw statusBarColor; the transparent colour then
        // lets the content beneath show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = activity.window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
            val decorView = window.decorView
            // Assigning rather than OR-ing replaces every existing systemUiVisibility flag,
            // including SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, so any light-mode call must come after
            // this one; LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content extend under the status
            // bar.
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val window = activity.window
            // KitKat has no statusBarColor, so the translucent-status flag is what lets content
            // show through there.
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    /**
     * 设置状态栏颜色,Android 5.0前，状态栏默认为黑色
     *
     * @param activity 当前activity
     * @param color    要设置的颜色
     */
    fun setStatusBarColor(activity: Activity, color: Int) {
        // Below Lollipop the call does nothing and the bar keeps its system colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.window.statusBarColor = color
        }
    }

    /**
     * 全屏
     *
     * @param activity 当前activity
     */
    fun setFullScreen(activity: Activity) {
        // setFlags with the same value and mask only turns FLAG_FULLSCREEN on; nothing in this
        // object turns it off again.
        activity.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    /**
     * 获取状态栏的高度，通过系统资源名称查找
     *
     * @return y
     */
    fun getStatusBarHeight(): Int {
        var y = 0
        // Uses the context from AppUtils, so no Activity is needed; getIdentifier looks the
        // dimension up by the names held in BaseCommonConstant.
        val mResources = AppUtils.getContext().resources
        val resourceId = mResources.getIdentifier(BaseCommonConstant.Android_Status_Bar_Height,
            BaseCommonConstant.Android_Status_Bar_Type, BaseCommonConstant.Android_Status_Bar_Package)
        // getIdentifier returns 0 when no such resource exists, which leaves y at 0.
        if (resourceId > 0) {
            y = mResources.getDimensionPixelSize(resourceId)
        }
        // Below Lollipop 0 is returned even when the resource was found, so setStatusBarHeight
        // then leaves the view's height as declared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return y
        } else {
            return 0
        }
    }

    /**
     * 注解，作用域为源码即可
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class SystemType

    /**
     * 设置状态栏的高度为状态栏高度了，堆顶布局将不会挡住状态栏，
     * 可以在xml中将view的宽高设置为match_parent, 单位
     *
     * @param viewStateBar 显示状态栏的view
     */
    @JvmStatic
    fun setStatusBarHeight(viewStateBar: View?) {
        if (viewStateBar == null) return
        // The view must already carry layout params, from inflation or from being added to a
        // parent, because their height is written directly.
        val layoutParams = viewStateBar.layoutParams
        val statusBarHeight: Int = getStatusBarHeight()
        // A 0 result, from a missing resource or a pre-Lollipop device, keeps whatever height the
        // layout declared.
        if (statusBarHeight > 0) {
            layoutParams.height = statusBarHeight
        }
        // Reassigning the params makes the view request a new layout with the changed height.
        viewStateBar.layoutParams = layoutParams
    }

    /**
     * 修改Android6.0的字体颜色为黑色或白色
     *
     * @param window  当前页窗口
     * @param isBlack true字体颜色为黑色，false字体颜色为白色
     */
    private fun setAndroidMStatusBarLightMode(window: Window, isBlack: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decorView = window.decorView
            // Read-modify-write keeps every other systemUiVisibility flag and toggles only the
            // light-status-bar bit; e.g. LAYOUT_FULLSCREEN|LAYOUT_STABLE with isBlack=true becomes
            // those two plus LIGHT_STATUS_BAR.
            var flag = decorView.systemUiVisibility
            flag = if (isBlack) {
                //设置亮色调的状态栏, 字体变黑
                flag or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                //字体变白
                flag and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
            decorView.systemUiVisibility = flag
        }
    }

    /**
     * 设置状态栏的字体颜色
     *
     * @param activity   当前activity
     * @param systemType 直接使用systemType的值
     * @param isBlack    true字体颜色为黑色，false字体颜色为白色
     */
    private fun setStatusBarLightMode(activity: Activity, @SystemType systemType: Int, isBlack: Boolean) {
        // The Boolean results of the vendor setters are discarded here.
        when (systemType) {
            MIUI -> setMIUIStatusBarLightMode(activity, isBlack)
            FLYME -> setFlymeStatusBarLightMode(activity.window, isBlack)
            ANDROID_M -> setAndroidMStatusBarLightMode(activity.window, isBlack)
            else -> {
            }
        }
    }

    /**
     * 修改魅族状态栏字体颜色
     */
    private fun setFlymeStatusBarLightMode(window: Window?, dark: Boolean): Boolean {
        var result: Boolean = false
        if (window != null) {
            try {
                val lp: WindowManager.LayoutParams = window.attributes
                // Both fields are looked up by name on the platform LayoutParams class; where they
                // are absent getDeclaredField throws and the catch turns that into a false result.
                val darkFlag: Field = WindowManager.LayoutParams::class.java.getDeclaredField(BaseCommonConstant.Android_Status_Bar_MeiZu_BarIcon)
                val meizuFlags: Field = WindowManager.LayoutParams::class.java.getDeclaredField(BaseCommonConstant.Android_Status_Bar_MeiZu_Flags)
                darkFlag.isAccessible = true
                meizuFlags.isAccessible = true
                // darkFlag is read as a static field (null receiver) and supplies the bit to set
                // or clear, while meizuFlags is read from this window's own attributes instance.
                val bit: Int = darkFlag.getInt(null)
                var value: Int = meizuFlags.getInt(lp)
                value = if (dark) {
                    value or bit
                } else {
                    value and bit.inv()
                }
                meizuFlags.setInt(lp, value)
                // Writing the attributes back makes the window apply the modified flags.
                window.attributes = lp
                // true is set only after every reflective step has run without throwing.
                result = true
            } catch (e: Exception) {

            }
        }
        return result
    }

    /**
     * 设置小米状态栏的字体颜色
     *
     * @param activity
     * @param dark     true字体颜色为黑色，false字体颜色为白色
     * @return 设置成功返回true, 失败返回false
     */
    private fun setMIUIStatusBarLightMode(activity: Activity, dark: Boolean): Boolean {
        var result = false
        val window = activity.window
        // window is a platform type here, so a null window leaves clazz null and the method
        // returns false without trying reflection.
        val clazz = window?.javaClass
        if (clazz != null) {
            try {
                var darkModeFlag = 0x0
                // The vendor class is loaded by name; where it does not exist Class.forName throws
                // and the catch yields false.
                val layoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
                //小米专用的设置亮色调状态栏的字段
                val field = layoutParams.getField(BaseCommonConstant.Android_Status_Bar_Mode)
                // The field is static, so the receiver passed to getInt is ignored and
                // darkModeFlag receives the constant's value.
                darkModeFlag = field.getInt(layoutParams)
                // The method is looked up on the runtime class of the window and takes two ints, a
                // value and a mask.
                val extraFlagField = clazz.getMethod(BaseCommonConstant.Android_Status_Bar_ExtraFlags, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                // With dark the flag is passed as both value and mask, which sets it; otherwise
                // value 0 with the same mask clears just that bit.
                if (dark) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag)
                } else {
                    //状态栏文字和图标设置为白色,清除特殊FLAG
                    extraFlagField.invoke(window, 0, darkModeFlag)
                }
                result = true
                // On M and later the standard light-status-bar flag is set as well, so the
                // platform flag matches the vendor flag.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    setAndroidMStatusBarLightMode(activity.window, dark)
                }
            } catch (ignored: Exception) {
            }
        }
        return result
    }
}
