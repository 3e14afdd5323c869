/*
 * Shows a fixed row of option buttons from an inflated layout, fills them from a model list, and
 * lets the user pick up to a set number of them. setModelList pairs layout child i with model i,
 * sets each button's text, enabled state, visibility and width, and rebuilds the pick-order list
 * from the models' selected flags. onClick toggles one button and its model and records the pick
 * order. When the number of picks passes maxSelect, it clears the oldest pick on both the button
 * and the model. After each click the listener gets the models whose flag is set.
 */
package com.dq17.ballworld.material.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dq17.ballworld.material.model.entity.MaterialOddViewModel;
import com.yb.ballworld.common.utils.ScreenUtils;
import com.yb.ballworld.information.R;

import java.util.ArrayList;
import java.util.List;

public class MaterialOddView extends LinearLayout implements View.OnClickListener {

    private LinearLayout layoutContainer;
    private OnSelectListener onSelectListener;

    /**
     * Upper bound on picks held at once; a click past it evicts the oldest pick instead of being
     * refused.
     */
    private int maxSelect = 1;

    /**
     * Picked models in the order they were picked, so index 0 is the one evicted first;
     * setModelList rebuilds it and onClick updates it.
     */
    private List<MaterialOddViewModel> tempSelect = new ArrayList<>();
    /**
     * Model i backs layout child i; the list object passed in is kept, and clicks write its
     * selected flags.
     */
    private List<MaterialOddViewModel> modelList = new ArrayList<>();

    public MaterialOddView(Context context) {
        this(context, null);
    }

    public MaterialOddView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialOddView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every child of the inflated container sends its clicks to this view, so onClick must map a
     * child back to its model by index.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_material_odd, this, true);
        layoutContainer = findViewById(R.id.layout_container);

        int childCount = layoutContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = layoutContainer.getChildAt(i);
            if (childAt != null) {
                childAt.setOnClickListener(this);
            }
        }
    }

    /**
     * A null list keeps the previous list and limit but still redraws from them. The loop reads
     * one model per child, so the list is expected to hold at least as many entries as the
     * container has children; a null entry leaves its child untouched and uncounted.
     */
    public void setModelList(List<MaterialOddViewModel> modelList, int maxSelect) {
        if (modelList != null) {
            this.modelList = modelList;
            this.maxSelect = maxSelect;
        }

        // A fresh list drops the previous pick order; models already flagged as selected are added
        // back in list order.
        tempSelect = new ArrayList<>();
        int childCount = layoutContainer.getChildCount();
        int validChildCount = 0;
        for (int i = 0; i < childCount; i++) {
            MaterialOddViewModel mvm = this.modelList.get(i);
            if (mvm != null) {
                //如果选中了，就添加到临时选择列表中
                if (mvm.isSelected()) tempSelect.add(mvm);

                TextView childView = (TextView) layoutContainer.getChildAt(i);
                childView.setSelected(mvm.isSelected());
                String value = mvm.getValue();
                // Drops the fraction when it is all zeros, so "2.0" shows as "2" while "2.05" is
                // kept as it is.
                if (!TextUtils.isEmpty(value) && value.matches("[^.]*\\.0+")) {
                    value = value.split("\\.")[0];
                }
                // The button shows "title value"; onClick finds a child by its position.
                childView.setText(mvm.getTitle() + " " + value);
                // A disabled child gets no clicks, and the border background with lighter text
                // marks it as not selectable.
                childView.setEnabled(mvm.isCanSelect());
                if (mvm.isCanSelect()) {
                    childView.setBackgroundResource(R.drawable.bg_material_publish_odd_selector);
                    childView.setTextColor(0xFF333333);
                } else {
                    childView.setBackgroundResource(R.drawable.bg_material_odd_mid_broder);
                    childView.setTextColor(0xFF999999);
                }
                if (mvm.isShow()) {
                    // Only shown children count toward the layout choice below, and GONE children
                    // take no space.
                    validChildCount++;
                    childView.setVisibility(VISIBLE);
                } else {
                    childView.setVisibility(GONE);
                }
            }
        }

        //当有三个是展示
        if (validChildCount == 3) {
            // With three shown children, each child gets the dp_112 width and the leftover width
            // is split into equal gaps before every child after the first. For example, with three
            // children, a 1200 px screen, dp_112 at 336 px and dp_24 at 72 px, the gap is (1200 -
            // 3*336 - 72) / 2 = 60 px.
            float editWidth = getResources().getDimension(R.dimen.dp_112);
            float editPadding = getResources().getDimension(R.dimen.dp_24);
            int space = (int) (ScreenUtils.getScreenWidth(getContext()) - childCount * editWidth - editPadding);

            space = space / (childCount - 1);
            // The first child gets only its width set, so the gaps sit between buttons.
            View child = layoutContainer.getChildAt(0);
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            params.width = (int) getResources().getDimension(R.dimen.dp_112);
            child.setLayoutParams(params);

            for (int i = 1; i < childCount; i++) {
                child = layoutContainer.getChildAt(i);
                params = (LayoutParams) child.getLayoutParams();
                params.width = (int) getResources().getDimension(R.dimen.dp_112);
                params.leftMargin = space;
                child.setLayoutParams(params);
            }
        } else {
            //中间位置是隐藏的
            float editWidth = getResources().getDimension(R.dimen.dp_170);
            // Otherwise the middle child is collapsed to zero width, and the third child's left
            // margin takes the whole leftover width. With two shown children, a 1200 px screen,
            // dp_170 at 510 px and dp_24 at 72 px, the gap is (1200 - 2*510 - 72) / 1 = 108 px.
            float editPadding = getResources().getDimension(R.dimen.dp_24);
            int space = (int) (ScreenUtils.getScreenWidth(getContext()) - validChildCount * editWidth - editPadding);

            space = space / (validChildCount - 1);

            for (int i = 0; i < childCount; i++) {
                View child = layoutContainer.getChildAt(i);
                LayoutParams params = (LayoutParams) child.getLayoutParams();
                if (i == 1) {
                    params.width = 0;
                } else {
                    params.width = (int) getResources().getDimension(R.dimen.dp_170);
                }

                if (i == 2) {
                    params.leftMargin = space;
                } else {
                    params.leftMargin = 0;
                }

                child.setLayoutParams(params);
            }
        }
    }

    /**
     * Built from the models' flags rather than from tempSelect, so the result follows list order,
     * not pick order.
     */
    public List<MaterialOddViewModel> getSelectList() {
        List<MaterialOddViewModel> selectedList = new ArrayList<>();
        int size = modelList.size();
        for (int i = 0; i < size; i++) {
            MaterialOddViewModel m = modelList.get(i);
            if (m.isSelected()) {
                selectedList.add(m);
            }
        }

        return selectedList;
    }

    /**
     * Returns the button at a position cast to TextView, so callers can style one option directly.
     */
    public TextView getChildView(int position) {
        return (TextView) layoutContainer.getChildAt(position);
    }

    /**
     * With maxSelect 1, picking A then B leaves tempSelect as [A, B]; the size check removes A,
     * clears A's button and model flag, and the listener then receives only B. Unpicking a button
     * removes its model from tempSelect, so no eviction follows.
     */
    @Override
    public void onClick(View v) {
        // The child's index doubles as the model index.
        int index = layoutContainer.indexOfChild(v);
        if (v != null) {
            v.setSelected(!v.isSelected());
            // A click on a child with no matching model still toggles the button's look but
            // changes no model and no pick order.
            if (!modelList.isEmpty() && index < modelList.size()) {
                modelList.get(index).setSelected(v.isSelected());
                MaterialOddViewModel mvm = modelList.get(index);

                if (v.isSelected()) {
                    //如果选中后没有在临时选择list中，就添加到list中
                    if (!tempSelect.contains(mvm)) tempSelect.add(mvm);
                } else {
                    //如果取消选中后在临时选择list中，就从list中移除
                    if (tempSelect.contains(mvm)) tempSelect.remove(mvm);
                }
            }

            //当选择个数超出了最大数，就移出第一个
            if (tempSelect.size() > maxSelect) {
                // One removal per click is enough because each click adds at most one entry.
                MaterialOddViewModel mvm = tempSelect.remove(0);

                //根据移出项在数据源中的位置，在界面中把对应的item取消选中
                for (int i = 0; i < layoutContainer.getChildCount(); i++) {
                    TextView textView = (TextView) layoutContainer.getChildAt(i);
                    // Child i shows modelList entry i, so the evicted model's button is found by
                    // its position.
                    if (textView != null && i < modelList.size() && modelList.get(i) == mvm) {
                        textView.setSelected(false);
                        break;
                    }
                }

                //将数据源中移出项本身置为未选状态
                for (int i = 0; i < modelList.size(); i++) {
                    MaterialOddViewModel pvm = modelList.get(i);
                    // Matches the evicted model itself, so models sharing its value are untouched.
                    if (pvm != null && pvm == mvm) {
                        pvm.setSelected(false);
                        break;
                    }
                }
            }

            // The listener is told on every click, including deselection and eviction.
            if (onSelectListener != null) {
                List<MaterialOddViewModel> selectList = getSelectList();
                onSelectListener.onSelected(selectList);
            }
        }
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        void onSelected(List<MaterialOddViewModel> selectList);
    }
}
