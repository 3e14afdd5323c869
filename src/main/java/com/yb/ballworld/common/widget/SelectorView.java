/*
 * A toggle chip that inflates a container and a label and colours them according to its own
 * isSelected flag. Each click flips the flag, repaints through alterView and reports the new state
 * to OnSelectedListener. isSelected() and setSelected() are overridden to use this field without
 * calling super, so View's built-in selected state is never changed. setSelected repaints but does
 * not notify the listener.
 */
package com.yb.ballworld.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.utils.DisplayUtil;

public class SelectorView extends RelativeLayout implements View.OnClickListener {

    private Context mContext;
    private LinearLayout ivSelect;
    private TextView tvSelect;

    private int selectedDrawable;
    private int unSelectedDrawable;
    /**
     * A flag separate from View's selected state. Only onClick and setSelected change it after
     * construction.
     */
    private boolean isSelected = false;
    private int selectColor;
    private int unSelectColor;
    private float textSize;
    private OnSelectedListener listener;

    public SelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(attrs, defStyleAttr);
    }

    public SelectorView(Context context) {
        this(context, null);
    }

    public SelectorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(AttributeSet attrs, int defStyleAttr){
        // The inflated layout is attached to this view, so both findViewById lookups below search
        // it.
        LayoutInflater.from(mContext).inflate(R.layout.view_selector_layout, this);
        ivSelect = findViewById(R.id.iv_select_tab);
        tvSelect = findViewById(R.id.tv_select_tab);
        try {
            TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.SelectorView, defStyleAttr, 0);
            // The default colours, given as ARGB ints, apply when the attributes are absent.
            selectColor = typedArray.getColor(R.styleable.SelectorView_selectedColor, 0xFF73C966);
            unSelectColor = typedArray.getColor(R.styleable.SelectorView_unselectedColor, 0xFFD9D9D9);
            String text = typedArray.getString(R.styleable.SelectorView_sv_text);
            setTabText(text);
            // The 12sp default is converted to pixels because setTabTextSize applies the value in
            // px.
            textSize = typedArray.getDimension(R.styleable.SelectorView_sv_textSize, DisplayUtil.sp2px(12f));
            setTabTextSize(textSize);
            isSelected = typedArray.getBoolean(R.styleable.SelectorView_isSelected,false);
            // Both backgrounds are fixed drawables, not attributes.
            selectedDrawable = R.drawable.common_corner_e3ac72_12;
            unSelectedDrawable = R.drawable.common_corner_d9d9d9_12;
            // Runs after the colours and drawables are loaded, so the first paint uses them.
            alterView(isSelected);
            typedArray.recycle();
            this.requestLayout();
        }catch (Exception e){
            e.printStackTrace();
        }
        // Set outside the try, so clicks still toggle even if reading the attributes failed.
        setOnClickListener(this);
    }

    private void setTabTextSize(float size){
        if(tvSelect != null){
            tvSelect.setTextSize(TypedValue.COMPLEX_UNIT_PX,size);
        }
    }

    public void setTabText(String text){
        if(tvSelect != null){
            tvSelect.setText(text == null ? "" : text);
        }
    }


    public void addSelectedListener(OnSelectedListener listener){
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The flag flips before the listener runs, so the listener receives the new state.
        isSelected = !isSelected;
        alterView(isSelected);
        if(listener != null){
            listener.onSelected(isSelected);
        }
    }

    private void alterView(boolean  isSelected){
        if(isSelected){
            tvSelect.setTextColor(selectColor);
            ivSelect.setBackgroundResource(selectedDrawable);
        }else {
            tvSelect.setTextColor(unSelectColor);
            ivSelect.setBackgroundResource(unSelectedDrawable);
        }
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setSelected(boolean selected) {
        // Changes the appearance with no listener callback, unlike onClick.
        this.isSelected = selected;
        alterView(isSelected);
    }

    public interface OnSelectedListener{
        void onSelected(boolean selected);
    }
}
