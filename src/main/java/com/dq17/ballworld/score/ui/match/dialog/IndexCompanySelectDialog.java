/*
 * Bottom, full-screen picker dialog that lets the user choose one CompanyWheel from a list and
 * reports it through OnCompanySelectListener. Callers set the list, the current company and the
 * listener through the chained setters before showing it, because initData reads them once to fill
 * the wheel. The wheel opens on the entry whose bookId matches the current company. Confirm sends
 * the wheel's selected item to the listener, and both buttons dismiss the dialog.
 */
package com.dq17.ballworld.score.ui.match.dialog;

import android.text.TextUtils;
import android.widget.TextView;

import com.yb.ballworld.common.base.BaseDialogFragment;
import com.yb.ballworld.common.widget.picker.OptionPickerView;
import com.yb.ballworld.common.widget.picker.wheel.WheelView;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.CompanyWheel;

import java.util.List;

public class IndexCompanySelectDialog extends BaseDialogFragment {

    private OptionPickerView<CompanyWheel> pickerView;
    private TextView cancelTv;
    private TextView confirmTv;
    private OnCompanySelectListener selectListener;
    private CompanyWheel indexCompany;

    private List<CompanyWheel> list;

    @Override
    protected int getLayoutId() {
        return R.layout.score_dialog_season_select_1;
    }

    @Override
    protected void initView() {
        pickerView = findView(R.id.opv_dialog_date_select);
        cancelTv = findView(R.id.tv_dialog_season_cancel);
        confirmTv = findView(R.id.tv_dialog_season_confirm);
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
            // Without a listener, confirm only dismisses.
            if (selectListener != null) {
                CompanyWheel company = pickerView.getOpt1SelectedData();
                selectListener.onSelect(company);
            }
            dismiss();
        });
    }

    //设置当前选择的公司
    public IndexCompanySelectDialog setSelectCompany(CompanyWheel indexCompany) {
        this.indexCompany = indexCompany;
        return this;
    }

    public IndexCompanySelectDialog setOnCompanySelectListener(OnCompanySelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    public IndexCompanySelectDialog setList(List<CompanyWheel> list) {
        this.list = list;
        return this;
    }

    private void initPickerView() {
        // With no list the wheel stays empty and unstyled, and no preselection happens.
        if (list == null){
            return;
        }

        pickerView.setData(list);
        pickerView.setTextSize(16f, true);
        pickerView.setAutoFitTextSize(true);
        pickerView.setSelectedItemTextColorRes(R.color.black_00);
        pickerView.setNormalItemTextColorRes(R.color.grey_4a);
        pickerView.setLineSpacing(16f, true);
        //设置可见条目个数
        pickerView.setVisibleItems(7);
        pickerView.setShowDivider(true);
        pickerView.setDividerColorRes(R.color.color_divider);
        pickerView.setDividerHeight(1f);

        WheelView<CompanyWheel> wheelView =  pickerView.getOptionsWv1();
        // The wheel stops at the ends instead of wrapping from last item to first.
        wheelView.setCyclic(false);

        //移动选中位置
        if (indexCompany == null){
            return;
        }


        // TextUtils.equals compares bookIds null-safely and the first match wins; with no match
        // the wheel keeps its default position. Example: if item 2 has the current bookId, the
        // wheel moves to position 2.
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).getBookId(), indexCompany.getBookId())){
                pickerView.setOpt1SelectedPosition(i);
                break;
            }
        }
    }

    public interface OnCompanySelectListener {

        void onSelect(CompanyWheel company);

    }
}
