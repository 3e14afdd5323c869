/*
 * A bottom dialog fragment with one WheelView of strings. The caller sets the list and the
 * preselected string with chained setters before the view is built, because initOptionPickerView
 * reads them only once, during initView, and mDataList must be non-null then. Confirm dismisses
 * the dialog and passes the wheel's selected string to the optional OnConfirmClickListener; cancel
 * only dismisses it.
 */
package com.yb.ballworld.match.ui.dialog;

import android.widget.TextView;

import com.yb.ballworld.common.widget.picker.wheel.WheelView;
import com.yb.ballworld.match.R;
import com.yb.ballworld.common.base.BaseDialogFragment;

import java.util.List;

public class SinglePickDialog extends BaseDialogFragment {
    private WheelView<String> mOptionPickerView;

    private List<String> mDataList;

    private String mSelectNum;
    private TextView cancelTv, confirmTv;
    private OnConfirmClickListener mOnConfirmClickListener;

    @Override
    protected int getLayoutId() {
        return R.layout.match_dialog_single_pick;
    }

    @Override
    protected void initView() {
        mOptionPickerView = findView(R.id.wv_dialog_picker);
        cancelTv = findView(R.id.tv_dialog_cancel);
        confirmTv = findView(R.id.tv_dialog_confirm);
        initOptionPickerView();
        setBottom(true);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        cancelTv.setOnClickListener(v -> dismiss());
        confirmTv.setOnClickListener(v -> {
            // The dialog is dismissed before the selection is read. The listener is called only if
            // one is set and the wheel was found.
            dismiss();
            if (null != mOnConfirmClickListener && null != mOptionPickerView) {
                String selectedItemData = mOptionPickerView.getSelectedItemData();
                mOnConfirmClickListener.clickConfirm(selectedItemData);
            }
        });
    }

    /**
     * Only takes effect if called before the view is built; later calls do not update the wheel.
     */
    public SinglePickDialog setDataList(List<String> dataList) {
        this.mDataList = dataList;
        return this;
    }

    public SinglePickDialog setSelectNum(String num) {
        this.mSelectNum = num;
        return this;
    }


    private void initOptionPickerView() {
        mOptionPickerView.setData(mDataList);
        mOptionPickerView.setTextSize(17, true);
        mOptionPickerView.setAutoFitTextSize(true);
        mOptionPickerView.setSelectedItemTextColorRes(R.color.black_00);
        mOptionPickerView.setNormalItemTextColorRes(R.color.grey_a5);
        mOptionPickerView.setLineSpacing(15, true);
        mOptionPickerView.setVisibleItems(7);
        mOptionPickerView.setCyclic(false);
        mOptionPickerView.setShowDivider(true);
        mOptionPickerView.setDividerColor(0xFFE7F0FC);
        mOptionPickerView.setDividerHeight(0.5f, true);
        // The wheel is moved only when mSelectNum is found in the list. For example, with
        // ["1","2","3"] and "2" the wheel starts at position 1. A string not in the list leaves
        // the wheel at its default position.
        int index, defaultIndex = -1;
        index = mDataList.indexOf(mSelectNum);
        if (index >= 0) {
            defaultIndex = index;
        }
        if (defaultIndex >= 0) {
            mOptionPickerView.setSelectedItemPosition(defaultIndex);
        }
    }

    public SinglePickDialog setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.mOnConfirmClickListener = onConfirmClickListener;
        return this;
    }

    /**
     * Receives the string shown at the wheel's selected position when confirm is tapped.
     */
    public interface OnConfirmClickListener {
        void clickConfirm(String selectedNum);
    }
}
