/*
 * A TextView that always reports itself as focused. TextView behaviour that only runs for a
 * focused view, such as marquee scrolling of single-line text, therefore keeps running without
 * real focus.
 */
package com.yb.ballworld.baselib.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class MarqueeTextView : AppCompatTextView {
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init()
    }

    constructor(
        context: Context,
        attributeSet: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attributeSet, defStyleAttr) {
        init()
    }

    fun init() {}

    /**
     * 仅用于返回true，不代表真实是否获得了焦点
     */
    override fun isFocused(): Boolean {
        return true
    }
}
