/*
 * A CommonEditText variant whose right icon, ic_see or ic_hide, stays visible and toggles password
 * masking. init, setPasswordState, onFocusChange and onTextChanged each end by showing the icon,
 * whatever the focus or text length. Masked text is rendered by wrapping the source in
 * PasswordCharSequence through an inline TransformationMethod, not PasswordTransformationMethod.
 */
package com.yb.ballworld.baselib.widget

import android.content.Context
import android.graphics.Rect
import android.text.method.HideReturnsTransformationMethod
import android.text.method.TransformationMethod
import android.util.AttributeSet
import android.view.View

import com.yb.ballworld.baselib.R

open class LoginPasswordEditTextWithoutLightLine : CommonEditText {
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
        // Falls back to ic_see when the toggle is on but no icon is set yet. The remaining
        // fallbacks match CommonEditText.
        if (mRightIconDrawable == null && isPasswordVisible) {
            mRightIconDrawable =
                resources.getDrawable(R.mipmap.ic_see)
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
        // Unlike CommonEditText, the icon starts visible.
        setClearIconVisible(true)
        onFocusChangeListener = this
        addTextChangedListener(this)
    }

    override fun setPasswordState() {
        if (isPasswordVisible) {
            if (isVisible) {
                mRightIconDrawable =
                    resources.getDrawable(R.mipmap.ic_see)
                transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                mRightIconDrawable =
                    resources.getDrawable(R.mipmap.ic_hide)
                // Every transformation returns the source wrapped in PasswordCharSequence.
                // onFocusChanged is empty, so focus changes leave the rendering alone.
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
     * The base handler and the branch below first set the icon from focus and text. The last call
     * then shows it anyway, so the icon is visible after any focus change.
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
            // Restores the colour saved by showError but leaves color non-zero. Every later
            // focused edit sets it again, and the next showError keeps that same saved colour.
            if (color != 0) {
                setTextColor(color)
            }
            setClearIconVisible(s.isNotEmpty())
            // This overrides the empty check just before it, so the icon stays shown even when the
            // text becomes empty.
            setClearIconVisible(true)
        }
    }
}
