/*
 * Builds a title bar from common_layout_title. Attributes read once in init set the center and
 * right texts, their colors and sizes, both icons, the background and the underline, and chainable
 * setters change texts, icons, background and click listeners later. Every constructor chains to
 * the three-argument one, so init always runs before any setter, and the setters' null checks
 * matter only if the layout lacks an id. All click handling is left to the caller.
 */
package com.yb.ballworld.baselib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.utils.SubStringUtil;

/**
 * 此自定义视图，是用于除主界面之外的标题头部自定义组件
 * rightText 右上角  按钮文字
 * centerText 中间标题文字
 * rightImgResId 右侧图标
 * leftImgResId 左侧图标
 * showUnderline 是否显示底部的分割线
 * <p>
 * 不提供默认的左侧返回功能，需要通过 setOnLeftImgClickListener 自行定义
 * 不提供默认右侧点击功能，需要通过 setOnRightImgClickListener 自定义
 */
public class CommonTitleView extends FrameLayout {
    private TextView centerTextTv;
    private TextView rightTextTv;
    private String centerText;
    private ImageView leftIconIv;
    private ImageView rightIconIv;
    private int rightImgResId;
    /**
     * -1 means unset, and the right text keeps the layout's color.
     */
    private int rightTextColor = -1;
    /**
     * A value of 0 means unset, and the layout's size is kept; sizes are in pixels.
     */
    private int rightTextSize;
    private int centerTextSize;
    private int centerTextColor = 0xFF555555;
    private String rightText;
    private int leftImgResId;
    private boolean showUnderline;
    /**
     * -1 means the layout background is left alone; with no attributes this stays 0, and init
     * paints the root transparent.
     */
    private int backgroundColor;
    /**
     * When false, titles pass through SubStringUtil.subStringWithEnd with 10 before display, both
     * in init and in setCenterTitle.
     */
    private boolean fullCenterTitle;
    private FrameLayout flCommonRoot;

    public CommonTitleView(Context context) {
        this(context, null);
    }

    public CommonTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Without attributes the fields keep their initial values, so showUnderline is false and
        // the underline is hidden, while the center color stays 0xFF555555.
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CommonTitleView);
            centerText = typedArray.getString(R.styleable.CommonTitleView_ctvCenterText);
            centerTextSize = typedArray.getDimensionPixelSize(R.styleable.CommonTitleView_ctvCenterTextSize, 0);
            centerTextColor = typedArray.getColor(R.styleable.CommonTitleView_ctvCenterTextColor, 0xFF555555);

            rightText = typedArray.getString(R.styleable.CommonTitleView_ctvRightText);
            rightTextColor = typedArray.getColor(R.styleable.CommonTitleView_ctvRightTextColor, -1);
            rightTextSize = typedArray.getDimensionPixelSize(R.styleable.CommonTitleView_ctvRightTextSize, 0);
            leftImgResId = typedArray.getResourceId(R.styleable.CommonTitleView_ctvLeftSrc, 0);
            rightImgResId = typedArray.getResourceId(R.styleable.CommonTitleView_ctvRightSrc, 0);
            showUnderline = typedArray.getBoolean(R.styleable.CommonTitleView_ctvShowUnderline, true);
            backgroundColor = typedArray.getColor(R.styleable.CommonTitleView_ctvBackgroundColor, -1);
            fullCenterTitle = typedArray.getBoolean(R.styleable.CommonTitleView_ctvFullCenterTitle, false);
            typedArray.recycle();
        }
        // Inflated with attachToRoot true, so the layout's views become children of this
        // FrameLayout.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.common_layout_title, this, true);
        flCommonRoot = root.findViewById(R.id.fl_common_root);
        centerTextTv = root.findViewById(R.id.tv_common_title_center_title);
        rightTextTv = root.findViewById(R.id.tv_common_title_right);
        leftIconIv = root.findViewById(R.id.iv_common_title_left_back);
        rightIconIv = root.findViewById(R.id.iv_common_title_right);
        View viewUnderline = root.findViewById(R.id.divider_common_title_underline);

        // The center title is always drawn fake-bold, whatever the attributes say.
        centerTextTv.getPaint().setFakeBoldText(true);
        if (backgroundColor != -1) {
            flCommonRoot.setBackgroundColor(backgroundColor);
        }
        if (!TextUtils.isEmpty(centerText)) {
            centerTextTv.setText(fullCenterTitle ? centerText : SubStringUtil.subStringWithEnd(centerText, 10));
        }
        centerTextTv.setTextColor(centerTextColor);
        if (centerTextSize > 0) {
            centerTextTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, centerTextSize);
        }
        if (!TextUtils.isEmpty(rightText)) {
            rightTextTv.setText(rightText);
        }
        if (rightTextColor != -1) {
            rightTextTv.setTextColor(rightTextColor);
        }
        if (rightTextSize > 0) {
            rightTextTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
        }
        // A resource id of 0 means the attribute was not given, so the layout's icon stays.
        if (leftImgResId > 0) {
            leftIconIv.setImageResource(leftImgResId);
        }
        if (rightImgResId > 0) {
            rightIconIv.setImageResource(rightImgResId);
        }
        if (!showUnderline) {
            // INVISIBLE keeps the divider's space in the layout, unlike GONE.
            viewUnderline.setVisibility(INVISIBLE);
        }
    }


    /**
     * Each setter returns this so calls can be chained.
     */
    public CommonTitleView setOnLeftImgClickListener(OnClickListener listener) {
        if (leftIconIv != null) {
            leftIconIv.setOnClickListener(listener);
        }
        return this;
    }

    public CommonTitleView setOnRightImgClickListener(OnClickListener listener) {
        if (rightIconIv != null) {
            rightIconIv.setOnClickListener(listener);
        }
        return this;
    }

    public CommonTitleView setOnRightTextClickListener(OnClickListener listener) {
        if (rightTextTv != null) {
            rightTextTv.setOnClickListener(listener);
        }
        return this;
    }

    public CommonTitleView setCenterTitle(String title) {
        if (centerTextTv != null) {
            // Applies the same fullCenterTitle rule as init, so a title set at runtime is treated
            // like one from the attribute.
            title = fullCenterTitle ? title : SubStringUtil.subStringWithEnd(title, 10);
            centerTextTv.setText(title);
        }
        return this;
    }

    public CommonTitleView setRightTitle(String title) {
        if (rightTextTv != null) {
            rightTextTv.setText(title);
        }
        return this;
    }

    public CommonTitleView setRightIcon(int resId) {
        if (rightIconIv != null) {
            rightIconIv.setImageResource(resId);
        }
        return this;
    }

    public CommonTitleView setBackGround(int color) {
        if (flCommonRoot != null) {
            flCommonRoot.setBackgroundColor(color);
        }
        return this;
    }

    /**
     * Exposes the right text view for changes the setters do not cover.
     */
    public TextView getRightTextTv() {
        return rightTextTv;
    }

    public CommonTitleView hideLeftIcon(){
        if (leftIconIv != null){
            // INVISIBLE rather than GONE, so the icon keeps its space.
            leftIconIv.setVisibility(INVISIBLE);
        }
        return this;
    }

}
