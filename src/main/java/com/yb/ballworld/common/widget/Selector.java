/*
 * Builds a single-select row of TextView items from a list of titles and tracks the selected child
 * by index in lastSelected. Each item gets this view as its click listener. A click on a different
 * child deselects the old one, selects the new one and calls OnItemClickListener. A click on the
 * current child calls only OnItemReClickListener. Text colours come from one resource id: through
 * SkinCompatResources when skinChange is set, so applySkin can refresh them on a skin switch, and
 * through ContextCompat otherwise. titles mirrors the item texts for getCurrentSelectedName and
 * changeItemColor.
 */
package com.yb.ballworld.common.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.skin.support.content.res.SkinCompatResources;
import com.github.skin.support.widget.SkinCompatSupportable;
import com.yb.ballworld.baselib.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Selector extends LinearLayout implements View.OnClickListener, SkinCompatSupportable {

    /**
     * Default passed to getResourceId, so an attribute left out of XML keeps this value and its
     * feature is skipped.
     */
    private static final int INVALID_ID = Integer.MIN_VALUE;

    /**
     * -1 means nothing is selected. getChildAt(-1) returns null, so the first click takes the
     * plain selection path.
     */
    private int lastSelected = -1;

    private OnItemClickListener listener;
    private OnItemReClickListener reClickListener;
    private List<String> titles = new ArrayList<>();
    private int mItemLayoutId = INVALID_ID;
    private int skinTextColor = INVALID_ID;
    private int skinDrawable = INVALID_ID;
    /**
     * When true, colours are resolved through the skin library and applySkin re-resolves them.
     * When false, they are resolved once through ContextCompat.
     */
    private boolean skinChange = false;

    public Selector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        obtainStyleAttr(context, attrs, defStyleAttr);
    }

    public Selector(Context context) {
        this(context, null);
    }

    public Selector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void obtainStyleAttr(Context context, AttributeSet attrs, int defStyleAttr) {
        try {
            // If reading fails, the exception is printed and the fields keep their defaults, which
            // disables the item layout and skin colours.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.Selector, defStyleAttr, 0);
            mItemLayoutId = ta.getResourceId(R.styleable.Selector_itemLayoutId, INVALID_ID);
            skinTextColor = ta.getResourceId(R.styleable.Selector_skinTextColor, INVALID_ID);
            skinDrawable = ta.getResourceId(R.styleable.Selector_skinDrawable, INVALID_ID);
            skinChange = ta.getBoolean(R.styleable.Selector_skinChange, false);
            ta.recycle();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // indexOfChild returns -1 if v is not a direct child of this layout.
        int position = indexOfChild(v);
        View lastView = getChildAt(lastSelected);
        // Clicking the already selected child leaves the selection unchanged and only reports a
        // re-click.
        if(lastView != null && v == lastView){
            if(reClickListener != null){
                reClickListener.onItemReClick(position);
            }
        }else {
            if(lastView != null){
                lastView.setSelected(false);
            }
            v.setSelected(true);
            // The index is stored before the listener runs, so getCurrentSelected inside the
            // callback returns the new position.
            lastSelected = position;
            if(listener != null){
                listener.onItem(position);
            }
        }
    }

    public int getCurrentSelected(){
        return lastSelected;
    }

    @Deprecated
    public void setItems(int layoutId,List<String> list){
        // This variant does not update titles or apply skin colours. getCurrentSelectedName
        // therefore does not reflect items added here.
        if(list == null || list.isEmpty())return;
        for(String text : list){
            // The layout's root must be a TextView, or the cast throws. attachToRoot is false, and
            // addView then attaches the view using layout params built for this parent.
            TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(layoutId, this, false);
            tv.setText(text);
            tv.setOnClickListener(this);
            addView(tv);
        }
    }

    @Deprecated
    public void setItems(int layoutId,String... titleList){
        if(titleList == null || titleList.length == 0)return;
        try {
            titles.clear();
            // Existing children are not removed, so repeated calls append more items while titles
            // holds only the latest list.
            Collections.addAll(titles,titleList);
            for(String text : titleList){
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(layoutId, this, false);
                tv.setText(text);
                // The background is applied only when a text colour resource is also set, because
                // its check is nested inside this one.
                if (skinTextColor!=INVALID_ID){
                    if (skinChange){
                        tv.setTextColor(SkinCompatResources.getColorStateList(getContext(),skinTextColor));
                        if(skinDrawable!=INVALID_ID){
                            tv.setBackground(SkinCompatResources.getDrawable(getContext(),skinDrawable));
                        }
                    }else {
                        tv.setTextColor(ContextCompat.getColorStateList(getContext(),skinTextColor));
                        if(skinDrawable!=INVALID_ID){
                            tv.setBackground(ContextCompat.getDrawable(getContext(),skinDrawable));
                        }
                    }
                }
                tv.setOnClickListener(this);
                addView(tv);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public void setItems(List<String> list){
        // Nothing is added unless the itemLayoutId attribute was given.
        if(list == null || list.isEmpty() || mItemLayoutId == INVALID_ID)return;
        // The caller's list object itself is kept. Later changes the caller makes to it are seen
        // by getCurrentSelectedName and changeItemColor.
        titles = list;
        for(String text : list){
            TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(mItemLayoutId, this, false);
            tv.setText(text);
            tv.setOnClickListener(this);
            // Unlike the deprecated variant, no background drawable is applied here.
            if (skinTextColor!=INVALID_ID){
                if (skinChange){
                    tv.setTextColor(SkinCompatResources.getColorStateList(getContext(),skinTextColor));
                }else {
                    tv.setTextColor(ContextCompat.getColorStateList(getContext(),skinTextColor));
                }
            }
            addView(tv);
        }
    }

    public void setItems(String... titleList){
        if(titleList == null || titleList.length == 0)return;
        if(mItemLayoutId == INVALID_ID)return;
        try {
            // If titles currently holds a list passed to setItems(List), that list is cleared. An
            // exception, such as one from a fixed-size list, is only printed, and the items are
            // still added.
            titles.clear();
            Collections.addAll(titles,titleList);
        }catch (Exception e){
            e.printStackTrace();
        }
        for(String text : titleList){
            TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(mItemLayoutId, this, false);
            tv.setText(text);
            tv.setOnClickListener(this);
            if (skinTextColor!=INVALID_ID){
                if (skinChange){
                    tv.setTextColor(SkinCompatResources.getColorStateList(getContext(),skinTextColor));
                }else {
                    tv.setTextColor(ContextCompat.getColorStateList(getContext(),skinTextColor));
                }
            }
            addView(tv);
        }
    }

    public void changeItemColor(int color){
        // The argument is a colour or colour-state-list resource id, not a colour int. It is
        // resolved before the empty check.
        ColorStateList selectedColorStateList = this.getContext().getResources().getColorStateList(color);
        if (titles == null || titles.size() == 0){
            return;
        }
        try {
            // The first titles.size() children are assumed to be TextViews. A missing or different
            // child throws, and the empty catch ends the loop silently.
            for (int i = 0; i < titles.size(); i++) {
                ((TextView) getChildAt(i)).setTextColor(selectedColorStateList);
            }
        }catch (Exception e){}
    }

    public String getCurrentSelectedName(){
        try {
            // With no selection the position is -1, titles.get(-1) throws, and the catch leads to
            // "". With titles ["A","B"] and position 1, the result is "B".
            int position = getCurrentSelected();
            if(titles.size() > position){
                return titles.get(position);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public void applySkin() {
        // Only skin-aware selectors refresh. Each TextView child re-reads skinTextColor from the
        // current skin.
        if (!skinChange)return;
        int count = this.getChildCount();
        if (count<=0)return;
        for (int i=0;i<count;i++){
            View view = this.getChildAt(i);
            if (view instanceof TextView && skinTextColor!=INVALID_ID){
                if (skinChange) {
                    ((TextView) view).setTextColor(SkinCompatResources.getColorStateList(getContext(), skinTextColor));
                } else {
                    ((TextView) view).setTextColor(ContextCompat.getColorStateList(getContext(), skinTextColor));
                }

            }
        }
    }


    public void setOnItemReClickListener(OnItemReClickListener listener){
        this.reClickListener = listener;
    }
    public interface OnItemClickListener{
        void onItem(int position);
    }

    public interface OnItemReClickListener{
        void onItemReClick(int position);
    }

    public void setSelectItem(int position){
        // position equal to the child count passes this check, but getChildAt then returns null,
        // so the null check below stops it.
        if (position < 0 || position > this.getChildCount()) {
            return;
        }
        View view = getChildAt(position);
        if (view != null) {
            // performClick routes through onClick, so listeners fire. If the item is already
            // selected, the re-click listener fires instead.
            view.performClick();
        }
    }

    public void setSelectItem2(int position){
        if (position < 0 || position > this.getChildCount()) {
            return;
        }
        View view = getChildAt(position);
        if (view != null) {
            // No listener is called and the previously selected child is not deselected, so two
            // children can show as selected.
            view.setSelected(true);
            lastSelected = position;
        }
    }

    public void setSelectItemNoAction(int position){
        if (position < 0 || position > this.getChildCount()) {
            return;
        }
        View view = getChildAt(position);
        if (view == null) {
            return;
        }
        // Moves the selection silently: the old child is deselected with no callback. Reselecting
        // the current child does nothing.
        View lastView = getChildAt(lastSelected);
        if (lastView != null){
            if (view == lastView){
                return;
            }
            lastView.setSelected(false);
        }
        view.setSelected(true);
        lastSelected = position;
    }

    /**
     * Attaches this view as click listener to every current child, including children added other
     * than through setItems.
     */
    public void bindItemClickListener(){
        int count = this.getChildCount();
        if(count == 0)return;
        for(int i = 0;i < count;i++){
            View view = getChildAt(i);
            if(view != null){
                view.setOnClickListener(this);
            }
        }
    }

    /**
     * Only the index changes, not any child's selected state. The next click deselects the child
     * at this index.
     */
    public void setLastSelected(int lastSelected) {
        this.lastSelected = lastSelected;
    }
}
