/*
 * Kotlin object of view and screen helpers. They resolve resources through the application context
 * from AppUtils, so callers need no Context of their own. It converts dp, reads display metrics
 * and system bar sizes, sets visibility and text on nullable views, copies text to the clipboard,
 * throttles clicks with one shared timestamp, enlarges a view's touch area and tints drawables
 * from theme attributes.
 */
package com.yb.ballworld.baselib.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.yb.ballworld.baselib.R
import kotlin.jvm.JvmStatic

object ViewUtils {

    /**
     * Shared by every caller of isFastClick, so a click anywhere counts against the next click
     * anywhere.
     */
    private var lastClickTime = 0L

    val context: Context
        get() = AppUtils.getContext()

    @JvmStatic
    fun dp2px(dp: Int): Int = dp2px(dp.toFloat())

    /**
     * Adding 0.5 before truncating rounds positive values to the nearest pixel; e.g. 10dp at
     * density 2.75 gives 27.5 + 0.5 = 28.
     */
    @JvmStatic
    fun dp2px(dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun getColor(resId: Int): Int = ContextCompat.getColor(context, resId)

    fun getString(resId: Int): String = context.getString(resId)

    @JvmStatic
    fun getScreenHeight(): Int = context.resources.displayMetrics.heightPixels

    /**
     * 屏幕高宽比 x1000，如 1920x1080 为 1777
     */
    fun getScreenRatio(): Int {
        val dm = context.resources.displayMetrics
        // Using min and max gives the same ratio in either orientation. Integer division gives
        // 1920 * 1000 / 1080 = 1777.
        val w = Math.min(dm.widthPixels, dm.heightPixels)
        val h = Math.max(dm.widthPixels, dm.heightPixels)
        return if (w == 0) 0 else h * 1000 / w
    }

    /**
     * Any orientation other than landscape, including undefined, counts as portrait.
     */
    fun isPort(): Boolean = context.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE

    fun getStatusHeight(): Int = getDimenByName("status_bar_height")

    /**
     * 底部导航栏高度；context 为 null 时用应用的
     */
    fun getNavigationBarHeight(ctx: Context?): Int = getDimenByName("navigation_bar_height", ctx ?: context)

    private fun getDimenByName(name: String, ctx: Context = context): Int {
        // Looks the name up among the framework's dimen resources. A missing name gives id 0, so
        // the height is 0.
        val id = ctx.resources.getIdentifier(name, "dimen", "android")
        return if (id > 0) ctx.resources.getDimensionPixelSize(id) else 0
    }

    fun getRootView(activity: Activity): ViewGroup = activity.window.decorView as ViewGroup

    /**
     * 引导页的三张图
     */
    fun getSplashImage(): Array<Int> = arrayOf(R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3)

    /**
     * 两次点击间隔不到 500ms 为快速点击
     */
    fun isFastClick(): Boolean {
        val now = System.currentTimeMillis()
        // The first call compares with 0, so it is never fast. Every call stores its time, so taps
        // that keep coming 400 ms apart all report fast.
        val fast = now - lastClickTime < 500
        lastClickTime = now
        return fast
    }

    fun isVisible(view: View?): Boolean = view != null && view.visibility == View.VISIBLE

    @JvmStatic
    fun setVisible(view: View?) {
        view?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun setVisible(view: View?, visibility: Int) {
        view?.visibility = visibility
    }

    @JvmStatic
    fun setVisible(view: View?, visible: Boolean) {
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun setGone(view: View?) {
        view?.visibility = View.GONE
    }

    fun setText(textView: TextView?, text: CharSequence?) {
        textView?.text = text
    }

    fun copyText(text: String?) {
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // A null text copies an empty string; the clip label is null.
        cm.setPrimaryClip(ClipData.newPlainText(null, text ?: ""))
    }

    /**
     * 把 view 的点击区域向四周各扩大自身宽高的一半（父布局排好后生效）
     */
    fun doubleTouchSize(view: View?) {
        val parent = view?.parent as? View ?: return
        // Posting to the parent waits for layout, so getHitRect returns real bounds in the
        // parent's coordinates.
        parent.post {
            val rect = Rect()
            view.getHitRect(rect)
            val dw = rect.width() / 2
            val dh = rect.height() / 2
            // Growing each side by half doubles both sizes; e.g. a 40x30 hit rect becomes 80x60
            // around the same centre.
            rect.set(rect.left - dw, rect.top - dh, rect.right + dw, rect.bottom + dh)
            // A parent holds only one TouchDelegate, so this replaces any delegate set earlier for
            // another child.
            parent.touchDelegate = TouchDelegate(rect, view)
        }
    }

    /**
     * 图片按主题属性 attr 的颜色着色
     */
    @JvmStatic
    fun getImageThemeDrawable(ctx: Context, resId: Int, attr: Int): Drawable? {
        val drawable = ContextCompat.getDrawable(ctx, resId) ?: return null
        val tv = TypedValue()
        // If the theme lacks the attribute, the drawable comes back untinted.
        if (!ctx.theme.resolveAttribute(attr, tv, true)) return drawable
        // With references resolved, a colour resource gives a nonzero resourceId; otherwise data
        // holds the literal colour.
        val color = if (tv.resourceId != 0) ContextCompat.getColor(ctx, tv.resourceId) else tv.data
        // mutate keeps the tint off other drawables loaded from the same resource.
        val wrapped = DrawableCompat.wrap(drawable.mutate())
        DrawableCompat.setTint(wrapped, color)
        return wrapped
    }
}
