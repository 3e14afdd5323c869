/*
 * An EditText that draws one icon at its right edge and reacts to taps on it. By default a tap
 * clears the text. When the password toggle is on, a tap flips between plain and masked text
 * instead. initAttributeSet reads the layout's choices, and init then picks a fallback icon and
 * registers the view as its own focus and text listener. The focus and text callbacks show the
 * icon only while the field is focused and non-empty, through setClearIconVisible. showError
 * shakes the text in red and saves the old colour, which the next edit restores.
 */
package com.yb.ballworld.baselib.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation

import androidx.appcompat.widget.AppCompatEditText

import com.yb.ballworld.baselib.R

/**
 * 带清除功能EditText,若用于密码输入，可设置是否可以开启密码切换。
 */
open class CommonEditText : AppCompatEditText, View.OnFocusChangeListener,
    TextWatcher {
    /**
     * 右边的图标，默认为清除图标,可在布局文件通过属性修改图标
     */
    protected var mRightIconDrawable: Drawable? = null
    private var onRightIconClick: OnRightIconClickListener? = null
    /**
     * When true, a tap on the right icon empties the text. It is forced to false whenever the
     * password toggle is turned on.
     */
    protected var isDelete = true
    /**
     * Whether password text is shown in plain form. It starts true, so a field with the toggle
     * enabled first shows its text unmasked.
     */
    protected var isVisible = true
    /**
     * Turns the right icon into a show/hide toggle. setPasswordState does nothing while this is
     * false.
     */
    protected var isPasswordVisible = false

    constructor(context: Context) : super(
        context
    ) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context, attrs
    ) {
        // Attributes are read before init, so its icon fallbacks and setPasswordState see the
        // layout's values.
        initAttributeSet(attrs)
        init()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(
        context, attrs, defStyle
    ) {
        initAttributeSet(attrs)
        init()
    }

    protected open fun initAttributeSet(attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.CommonEditText)
        mRightIconDrawable =
            array.getDrawable(R.styleable.CommonEditText_ce_right_icon)
        // Bounds are required because setClearIconVisible uses setCompoundDrawables, which expects
        // drawables whose bounds are already set.
        mRightIconDrawable?.let { it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight) }
        isDelete = array.getBoolean(R.styleable.CommonEditText_ce_right_isDelete, true)
        isPasswordVisible =
            array.getBoolean(R.styleable.CommonEditText_ce_right_isPasswordVisible, false)
        needDividePhone =
            array.getBoolean(R.styleable.CommonEditText_ce_right_needDividePhone, false)
        // The toggle and clear-on-tap share one icon, so enabling the toggle turns clearing off.
        if (isPasswordVisible) {
            isDelete = false
        }
        array.recycle()
    }

    /**
     * Turning the toggle on also drops clear-on-tap and reapplies the icon and transformation for
     * the current isVisible. Turning it off changes only the flag and leaves the icon and masking
     * as they were.
     */
    open fun setIsPasswordVisible(isPasswordVisible: Boolean) {
        this.isPasswordVisible = isPasswordVisible
        if (isPasswordVisible) {
            isDelete = false
            setTxtVisible(isVisible)
        }
    }

    /**
     * 设置密文或者正常状态
     *
     * @param visible true：正常状态  false：密文状态
     */
    open fun setTxtVisible(visible: Boolean) {
        isVisible = visible
        setPasswordState()
    }

    /**
     * 根据密码可见状态设置右边图标和文本显示方式
     */
    open fun setPasswordState() {
        // Example: with the toggle on and isVisible false, the icon becomes ae_bb and
        // PasswordTransformationMethod masks the text. A tap flips isVisible to true, which gives
        // af_bb and plain text.
        if (isPasswordVisible) {
            if (isVisible) {
                mRightIconDrawable = resources.getDrawable(R.mipmap.af_bb)
                transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                mRightIconDrawable = resources.getDrawable(R.mipmap.ae_bb)
                transformationMethod = PasswordTransformationMethod.getInstance()
            }
            mRightIconDrawable!!.setBounds(
                0,
                0,
                mRightIconDrawable!!.intrinsicWidth,
                mRightIconDrawable!!.intrinsicHeight
            )
            // The toggle icon is shown regardless of focus or text length.
            setClearIconVisible(true)
        }
    }

    /**
     * Replaces the right icon with the given resource. A clear icon stays hidden until focus and
     * text bring it back, while any other icon shows at once. If loading the resource throws, the
     * exception is swallowed and the remaining steps are skipped.
     */
    open fun setRightIcon(del: Int) {
        try {
            mRightIconDrawable = resources.getDrawable(del)
            mRightIconDrawable!!.setBounds(
                0, 0, mRightIconDrawable!!.intrinsicWidth, mRightIconDrawable!!.intrinsicHeight
            )
            if (isDelete) {
                setClearIconVisible(false)
            } else {
                setClearIconVisible(true)
            }
            addTextChangedListener(this)
        } catch (e: Exception) {
        }
    }

    /**
     * Set by onFocusChange and read by onTextChanged, which only updates the icon while the field
     * is focused.
     */
    protected var hasFocus = false

    /**
     * 默认的分组符号
     */
    protected val defaultDivideSymbol = "-"

    /**
     * 分组符号
     */
    protected var mDivide = defaultDivideSymbol

    /**
     * 记录分隔符所在的位置
     */
    protected val groupCoords: ArrayList<Int> =
        ArrayList()

    /**
     * 是否需要给电话号码增加分割符号
     */
    protected var needDividePhone = false

    /**
     * 初始化
     */
    protected open fun init() {
        // In the layout editor preview, all icon and listener setup is skipped.
        if (isInEditMode) {
            return
        }
        if (needDividePhone) {
            initPhoneGroupCoord()
        }
        // This runs first so a toggle-enabled field takes its icon and transformation from
        // isVisible. The null checks below then fall back, in order, to af_bb, the layout's right
        // compound drawable, and ad_bb for a clear field.
        setPasswordState()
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
        // The icon starts hidden. onFocusChange and onTextChanged show it once the field is
        // focused and holds text.
        setClearIconVisible(false)
        onFocusChangeListener = this
        addTextChangedListener(this)
    }

    /**
     * 抬起手指时若落在右边图标区域内，触发右边图标的点击
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Example: with width 400, paddingRight 20 and totalPaddingRight 80 (padding plus icon and
        // drawable padding), any x between 320 and 380 is a hit. Checking compoundDrawables[2]
        // means taps there do nothing while the icon is hidden.
        if (event.action == MotionEvent.ACTION_UP && compoundDrawables[2] != null) {
            val touchable = (event.x > width - totalPaddingRight
                    && event.x < width - paddingRight)
            if (touchable) {
                rightIconClick()
            }
        }
        // The event still reaches the superclass, so cursor placement and the keyboard work as
        // usual.
        return super.onTouchEvent(event)
    }

    /**
     * Clearing and toggling both happen before the listener is called, so the listener sees the
     * new text and state.
     */
    protected fun rightIconClick() {
        if (this.isDelete) {
            // Clearing fires onTextChanged, which hides the clear icon if the field is focused.
            setText("")
        }
        if (this.isPasswordVisible) {
            this.isVisible = !this.isVisible
            setPasswordState()
        }
        if (null != onRightIconClick) {
            onRightIconClick!!.onRightClick()
        }
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        this.hasFocus = hasFocus
        // On losing focus, the icon is hidden even if text remains.
        if (hasFocus && text != null) {
            setClearIconVisible(text!!.length > 0)
        } else {
            setClearIconVisible(false)
        }
    }

    /**
     * 设置显示和隐藏右边图标
     */
    protected fun setClearIconVisible(visible: Boolean) {
        // Only the right slot changes. The left, top and bottom compound drawables are passed back
        // as they are.
        val right = if (visible) mRightIconDrawable else null
        setCompoundDrawables(
            compoundDrawables[0],
            compoundDrawables[1],
            right,
            compoundDrawables[3]
        )
    }

    /**
     * Text colour saved by showError. A value of 0 means nothing is saved.
     */
    protected var color = 0

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (hasFocus) {
            // color is 0 unless showError has run since the last restore. After that, the next edit
            // restores the colour saved before the error.
            if (color != 0) {
                setTextColor(color)
                color = 0
            }
            // Keeps the icon in step with the text: it is shown when the text is non-empty and
            // hidden once the last character is removed.
            setClearIconVisible(s.isNotEmpty())
        }
    }

    override fun afterTextChanged(s: Editable) {}

    /**
     * 初始化电话号的分隔符位置信息
     */
    protected open fun initPhoneGroupCoord() {
        // Appends rather than replaces, so the list gains 3 and 8 on every call.
        groupCoords.add(3)
        groupCoords.add(8)
    }

    fun showError() {
        // Only the first call saves the colour. A second showError before any edit therefore keeps
        // the original colour instead of saving red.
        if (color == 0) {
            color = currentTextColor
        }
        startAnimation(shakeAnimation(5))
        setTextColor(Color.RED)
    }

    /**
     * @param counts 1秒钟抖动次数
     */
    @SuppressLint("ResourceType")
    private fun shakeAnimation(counts: Int): Animation {
        // Moves from 0 to 10 px on X. CycleInterpolator(counts) maps time to a sine with that many
        // full periods, so with counts 5 the view swings between -10 and +10 px five times within
        // 1000 ms.
        val translateAnimation: Animation = TranslateAnimation(0f, 10f, 0f, 0f)
        translateAnimation.interpolator = CycleInterpolator(counts.toFloat())
        translateAnimation.duration = 1000
        return translateAnimation
    }

    fun setOnRightIconClickListener(onRightIconClick: OnRightIconClickListener) {
        this.onRightIconClick = onRightIconClick
    }

    /**
     * Callback for taps on the right icon. It is called after the built-in clear or toggle action.
     */
    interface OnRightIconClickListener {
        fun onRightClick()
    }
}
