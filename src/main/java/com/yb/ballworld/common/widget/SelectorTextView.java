/*
 * Extends AppCompatTextView so that a change in selected state also swaps its text, its pixel text
 * size and its bold or normal typeface. The values come from XML attributes or from the text
 * setters. Each of the three pairs applies only when both its selected and unselected values are
 * set; -1 marks an unset size or bold flag. The change happens inside setSelected, so a parent
 * that selects or deselects this view, such as Selector, drives its appearance.
 */
package com.yb.ballworld.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.yb.ballworld.baselib.R;

public class SelectorTextView extends AppCompatTextView {

    private float unSelectedTextSize;
    private float selectedTextSize;
    private float unSelectedBold;
    private float selectedBold;

    public SelectorTextView(Context context) {
        this(context,null);
    }

    public SelectorTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        obtainStyleAttr(context, attrs, defStyleAttr);
    }

    private void obtainStyleAttr(Context context, AttributeSet attrs, int defStyleAttr) {
        try {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SelectorTextView, defStyleAttr, 0);
            // getString returns null when the attribute is absent, and a null text disables text
            // swapping.
            selectedText = ta.getString(R.styleable.SelectorTextView_selectedText);
            unSelectedText = ta.getString(R.styleable.SelectorTextView_unselectedText);
            unSelectedTextSize = ta.getDimension(R.styleable.SelectorTextView_unselectedTextSize, -1);
            selectedTextSize = ta.getDimension(R.styleable.SelectorTextView_selectedTextSize, -1);
            // An integer flag where 1 means bold and any other value except -1 means normal. It is
            // stored as a float and compared with -1 and 1.
            unSelectedBold = ta.getInteger(R.styleable.SelectorTextView_unselectedBold,-1);
            selectedBold = ta.getInteger(R.styleable.SelectorTextView_selectedBold,-1);
            ta.recycle();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private String selectedText;
    private String unSelectedText;

    @Override
    public void setSelected(boolean selected) {
        // Both texts must be non-null to swap text; an empty one keeps the current text.
        // The text size is set by the block below, in px, only when both sizes are set.
        if(selectedText != null && unSelectedText != null){
            if(selected){
                if(!TextUtils.isEmpty(selectedText))
                    setText(selectedText);
            }else{
                if(!TextUtils.isEmpty(unSelectedText))
                    setText(unSelectedText);
            }
        }
        if(selectedTextSize != -1 && unSelectedTextSize != -1){
            if(selected){
                setTextSize(TypedValue.COMPLEX_UNIT_PX,selectedTextSize);
            }else{
                setTextSize(TypedValue.COMPLEX_UNIT_PX,unSelectedTextSize);
            }
        }
        // Example: selectedBold 1 and unSelectedBold 0 give bold when selected and normal when
        // not. If either value is -1, the typeface is left alone.
        if(selectedBold != -1 && unSelectedBold != -1){
            if(selected){
                if(selectedBold == 1){
                    setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }else{
                    setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }else{
                if(unSelectedBold == 1){
                    setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }else{
                    setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }
        }
        // The state is committed after the appearance changes, so the selected state and drawable
        // states update together with the new text.
        super.setSelected(selected);
    }

    @Override
    protected void dispatchSetSelected(boolean selected) {
        super.dispatchSetSelected(selected);
    }

    public String getUnSelectedText() {
        return unSelectedText;
    }

    /**
     * The setter only stores the text. It shows on the next setSelected call.
     */
    public void setUnSelectedText(String unSelectedText) {
        this.unSelectedText = unSelectedText;
    }

    public String getSelectedText() {
        return selectedText;
    }

    /**
     * The new text is used only from the next setSelected call. A null value here disables
     * swapping for both texts.
     */
    public void setSelectedText(String selectedText) {
        this.selectedText = selectedText;
    }
}
