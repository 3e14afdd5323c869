/*
 * Shows a bottom, full-screen dialog with two side-by-side string pickers, fills them from the
 * constructor lists and preselects the entries equal to the given strings. Views are looked up in
 * initView, filled in initData and wired in setListener, so initView has to run first. Turning the
 * first picker hands its new text and the second picker to selectOptionListener, which can change
 * the second picker's options. Confirm reads both current texts and passes them to selectListener,
 * while cancel only dismisses.
 */
package com.dq17.ballworld.score.ui.match.dialog;

import android.widget.TextView;

import com.yb.ballworld.common.base.BaseDialogFragment;
import com.yb.ballworld.common.widget.picker.OptionPickerView;
import com.yb.ballworld.common.widget.picker.listener.OnOptionSelectedListener;
import com.yb.ballworld.score.R;

import java.util.List;

import kotlin.jvm.functions.Function2;

public class RankSelectDialog extends BaseDialogFragment {


    private OptionPickerView<String> pickerView1;
    private OptionPickerView<String> pickerView2;

    private TextView cancelTv;
    private TextView confirmTv;

    private List<String> data1;
    private List<String> data2;
    private String select1;
    private String select2;
    /**
     * Receives the two confirmed texts, the first picker's and then the second's; its Integer
     * result is not used here.
     */
    private Function2<String, String, Integer> selectListener;
    /**
     * Called on each change of the first picker with that picker's text and the second picker
     * itself, so the caller can refill or reposition the second one.
     */
    private Function2<String, OptionPickerView<String>, Integer> selectOptionListener;

    public RankSelectDialog(List<String> data1, List<String> data2,
                            String select1, String select2,
                            Function2<String, String, Integer> selectListener, Function2<String, OptionPickerView<String>, Integer> selectOptionListener) {
        this.data1 = data1;
        this.data2 = data2;
        this.select2 = select2;
        this.select1 = select1;
        this.selectListener = selectListener;
        this.selectOptionListener = selectOptionListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.score_dialog_rank_select;
    }

    @Override
    protected void initView() {
        pickerView1 = findView(R.id.opv_dialog_round_select1);
        pickerView2 = findView(R.id.opv_dialog_round_select2);

        cancelTv = findView(R.id.tv_dialog_round_cancel);

        confirmTv = findView(R.id.tv_dialog_round_confirm);

        setBottom(true);
        setFullScreen(true);
    }

    @Override
    protected void initData() {
        initPickerView();
    }

    @Override
    protected void setListener() {
        cancelTv.setOnClickListener(view -> {
            dismiss();
        });

        confirmTv.setOnClickListener(view -> {
            if (selectListener != null) {
                // The fields are overwritten with what the wheels show now, so the initial select1
                // and select2 only matter if the user leaves the wheels untouched.
                select1 = pickerView1.getOpt1SelectedData();
                select2 = pickerView2.getOpt1SelectedData();
                if (selectListener != null) {
                    selectListener.invoke(select1, select2);
                }
            }
            dismiss();
        });

        // Only the first picker gets a change listener; the second picker's value is read only on
        // confirm.
        pickerView1.setOnOptionsSelectedListener(new OnOptionSelectedListener<String>() {
            @Override
            public void onOptionsSelected(int opt1, String opt1Data, int opt2, String opt2Data, int opt3, String opt3Data) {
                if (selectOptionListener != null) {
                    selectOptionListener.invoke(opt1Data, pickerView2);
                }
            }
        });
    }

    private void initPickerView() {
        pickerView1.setData(data1);
        pickerView1.setTextSize(16, true);
        pickerView1.setAutoFitTextSize(true);
        pickerView1.setSelectedItemTextColorRes(R.color.black_00);
        pickerView1.setNormalItemTextColorRes(R.color.grey_4a);
        pickerView1.setLineSpacing(16, true);
        pickerView1.setVisibleItems(7);
        pickerView1.setShowDivider(true);
        pickerView1.setDividerColorRes(R.color.color_divider);
        pickerView1.setDividerHeight(1);
        pickerView1.getOptionsWv1().setCyclic(false);

        pickerView2.setData(data2);
        pickerView2.setTextSize(16, true);
        pickerView2.setAutoFitTextSize(true);
        pickerView2.setSelectedItemTextColorRes(R.color.black_00);
        pickerView2.setNormalItemTextColorRes(R.color.grey_4a);
        pickerView2.setLineSpacing(16, true);
        pickerView2.setVisibleItems(7);
        pickerView2.setShowDivider(true);
        pickerView2.setDividerColorRes(R.color.color_divider);
        pickerView2.setDividerHeight(1);
        pickerView2.getOptionsWv1().setCyclic(false);

        // Preselects the first index whose entry equals select1; with no match, e.g. data1 =
        // ["A","B"] and select1 = "C", the wheel keeps its default position. The same search runs
        // for the second picker below.
        for (int i = 0; i < data1.size(); i++) {
            if (data1.get(i).equals(select1)) {
                pickerView1.setOpt1SelectedPosition(i);
                break;
            }
        }
        for (int i = 0; i < data2.size(); i++) {
            if (data2.get(i).equals(select2)) {
                pickerView2.setOpt1SelectedPosition(i);
                break;
            }
        }
    }
}
