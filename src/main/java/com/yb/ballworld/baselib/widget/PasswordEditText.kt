/*
 * A CommonEditText whose right icon is never hidden after setup: init, setPasswordState,
 * onFocusChange and onTextChanged each finish by showing it. With the toggle on, a tap flips
 * between af_bb with plain text and ae_bb with text wrapped in PasswordCharSequence. The clear
 * icon ad_bb is only used when the toggle is off and no icon is set.
 */
package com.yb.ballworld.baselib.widget

import android.content.Context
import android.graphics.Rect
import android.text.method.HideReturnsTransformationMethod
import android.text.method.TransformationMethod
import android.util.AttributeSet
import android.view.View

import com.yb.ballworld.baselib.R

open class PasswordEditText : CommonEditText {
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        initAttributeSet(attrs)
        init()
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributeSet(attrs)
        init()
    }

    /**
     * 初始化
     */
    override fun init() {
        if (isInEditMode) {
            return
        }
        if (needDividePhone) {
            initPhoneGroupCoord()
        }
        setPasswordState()
        // With the toggle on and no icon chosen yet, af_bb is the fallback. Otherwise the layout's
        // right drawable is used, then ad_bb.
        if (mRightIconDrawable == null && isPasswordVisible) {
            mRightIconDrawable = resources.getDrawable(R.mipmap.af_bb)
        }
        if (mRightIconDrawable == null) {
            mRightIconDrawable = compoundDrawables[2]
        }
        if (mRightIconDrawable == null && isDelete) {
            mRightIconDrawable =
                resources.getDrawable(R.mipmap.ad_bb)
            mRightIconDrawable!!.setBounds(
                0,
                0,
                mRightIconDrawable!!.intrinsicWidth,
                mRightIconDrawable!!.intrinsicHeight
            )
        }
        // Unlike CommonEditText, the icon is shown from the start instead of waiting for focus and
        // text.
        setClearIconVisible(true)
        onFocusChangeListener = this
        addTextChangedListener(this)
    }

    override fun setPasswordState() {
        if (isPasswordVisible) {
            if (isVisible) {
                mRightIconDrawable = resources.getDrawable(R.mipmap.af_bb)
                transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                mRightIconDrawable = resources.getDrawable(R.mipmap.ae_bb)
                // Masking wraps the source in PasswordCharSequence. The empty onFocusChanged
                // leaves the rendering unchanged when focus moves.
                transformationMethod = object : TransformationMethod {
                    override fun getTransformation(
                        source: CharSequence,
                        view: View?
                    ): CharSequence {
                        return PasswordCharSequence(source)
                    }

                    override fun onFocusChanged(
                        view: View?,
                        sourceText: CharSequence?,
                        focused: Boolean,
                        direction: Int,
                        previouslyFocusedRect: Rect?
                    ) {
                    }

                }
            }
            mRightIconDrawable!!.setBounds(
                0, 0, mRightIconDrawable!!.intrinsicWidth, mRightIconDrawable!!.intrinsicHeight
            )
            setClearIconVisible(true)
        }
    }

    /**
     * The base handler and the branch below set the icon from focus and text first. The final call
     * then shows it regardless, so the icon is visible after every focus change.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        super.onFocusChange(v, hasFocus)
        this.hasFocus = hasFocus
        if (hasFocus && text != null) {
            setClearIconVisible(text!!.isNotEmpty())
        } else {
            setClearIconVisible(false)
        }
        setClearIconVisible(true)
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (hasFocus) {
            // The saved colour is restored on each focused edit but color is not reset to 0, so a
            // later showError keeps this same saved colour.
            if (color != 0) {
                setTextColor(color)
            }
            // The following call overrides this check, so the icon stays visible even when the
            // text is empty.
            setClearIconVisible(s.isNotEmpty())
            setClearIconVisible(true)
        }
    }
}
