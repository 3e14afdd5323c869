/*
 * Lets the user pick a group, a round within it and a bo entry within that round through up to
 * three linked pickers, and reports the three chosen indices. initView works out how many levels
 * the data has and hides the pickers it does not need, initData fills them from getDate, and each
 * picker's change listener resets the indices below it and refills the lower pickers.
 * selectGroupIndex, selectRoundIndex and selectBoIndex are shared state read by getDate, so they
 * must be updated before the lower lists are rebuilt. setRoundInfoList must be called before the
 * views are built, because initView calls size() on the list.
 */
package com.dq17.ballworld.score.ui.match.dialog;

import android.view.View;
import android.widget.TextView;

import com.yb.ballworld.baselib.api.data.RoundInfo;
import com.yb.ballworld.baselib.api.data.RoundItem;
import com.yb.ballworld.common.base.BaseDialogFragment;
import com.yb.ballworld.common.widget.picker.OptionPickerView;
import com.yb.ballworld.score.R;

import java.util.LinkedList;
import java.util.List;

/**
 * 选择轮次
 */
public class RoundSelectDialog extends BaseDialogFragment {


    /**
     * Current positions on the three levels; they start at 0 or at the values from setSelectRound,
     * and initData uses them as the pickers' starting positions.
     */
    private int selectGroupIndex = 0;
    private int selectRoundIndex = 0;
    private int selectBoIndex = 0;
    private OptionPickerView<String> pickerView1;
    private OptionPickerView<String> pickerView2;
    private OptionPickerView<String> pickerView3;

    private TextView cancelTv;
    private TextView confirmTv;

    private List<RoundInfo> roundInfoList;
    private OnRoundSelectListener selectListener;
    //0.代表数据空 ，1.代表只有组名 ，2.代表只有组名跟轮次 ，3.代表组名 ，轮次 ，循环
    private int selectLevel;

    public int getSelectLevel() {
        return selectLevel;
    }

    public RoundSelectDialog setRoundInfoList(List<RoundInfo> roundInfoList) {
        this.roundInfoList = roundInfoList;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.score_dialog_schedule_round_select;
    }

    @Override
    protected void initView() {

        cancelTv = findView(R.id.tv_dialog_round_cancel);

        confirmTv = findView(R.id.tv_dialog_round_confirm);

        pickerView1 = findView(R.id.opv_dialog_round_select1);
        pickerView2 = findView(R.id.opv_dialog_round_select2);
        pickerView3 = findView(R.id.opv_dialog_round_select3);
        // selectLevel only rises: any group gives 1, any round in any group gives 2, and any round
        // with a non-empty boList gives 3. For example, one group whose rounds all have empty bo
        // lists ends at 2.
        for (int i = 0; i < roundInfoList.size(); i++) {
            selectLevel = Math.max(selectLevel, 1);
            for (int j = 0; j < roundInfoList.get(i).getRoundList().size(); j++) {
                selectLevel = Math.max(selectLevel, 2);
                if (roundInfoList.get(i).getRoundList().get(j).boList.size() > 0) {
                    selectLevel = 3;
                }
            }
        }

        if (selectLevel == 1) {
            pickerView2.setVisibility(View.GONE);
            pickerView3.setVisibility(View.GONE);
        } else if (selectLevel == 2) {
            pickerView3.setVisibility(View.GONE);
            // With just one group there is nothing to choose on the first level, so its picker is
            // hidden and the group index stays as set.
            if (roundInfoList.size() == 1) {
                pickerView1.setVisibility(View.GONE);
            }
        } else if (selectLevel == 3) {
            if (roundInfoList.size() == 1) {
                pickerView1.setVisibility(View.GONE);
            }
        }

        // A new group makes the old round and bo positions meaningless, so both reset to 0 before
        // the lower lists are rebuilt from the new group. getDate returns null for a level the
        // data lacks, and that picker is then left alone.
        pickerView1.setOnOptionsSelectedListener((opt1, opt1Data, opt2, opt2Data, opt3, opt3Data) -> {
            selectGroupIndex = opt1;
            selectRoundIndex = 0;
            selectBoIndex = 0;
            List<String> date2;
            date2 = getDate(2);
            if (date2 != null) {
                SetPickerView(pickerView2, date2, selectRoundIndex);
            }
            List<String> date3 = getDate(3);
            if (date3 != null) {
                SetPickerView(pickerView3, date3, selectRoundIndex);
            }
        });

        // A new round only resets the bo position; the group index is kept.
        pickerView2.setOnOptionsSelectedListener((opt1, opt1Data, opt2, opt2Data, opt3, opt3Data) -> {
            selectRoundIndex = opt1;
            selectBoIndex = 0;
            List<String> date3 = getDate(3);
            if (date3 != null) {
                SetPickerView(pickerView3, date3, selectBoIndex);
            }
        });

        pickerView3.setOnOptionsSelectedListener((opt1, opt1Data, opt2, opt2Data, opt3, opt3Data) -> {
            selectBoIndex = opt1;
        });

        setBottom(true);
        setFullScreen(true);

    }

    @Override
    protected void initData() {
        // Without data there is nothing to fill and the pickers stay empty.
        if (roundInfoList == null) {
            return;
        }
        SetPickerView(pickerView1, getDate(1), selectGroupIndex);
        List<String> date2 = getDate(2);
        if (date2 != null) {
            SetPickerView(pickerView2, date2, selectRoundIndex);
        }

        List<String> date3 = getDate(3);
        if (date3 != null) {
            SetPickerView(pickerView3, date3, selectBoIndex);
        }
    }

    /**
     * Builds one picker level's list from the current indices. 1 gives every group name in list
     * order, 2 gives the round names of the selected group when selectLevel > 1, and any other
     * value gives the bo entries of the selected round when selectLevel > 2. A level the data does
     * not reach yields null.
     */
    List<String> getDate(int selectType) {
        List<String> res;
        //选择组
        if (selectType == 1) {
            res = new LinkedList<>();
            for (int i = 0; i < roundInfoList.size(); i++) {
                RoundInfo item = roundInfoList.get(i);
                res.add(item.getGroupName());
            }
            return res;
        } else if (selectType == 2) {
            //选择轮次
            if (selectLevel > 1) {
                List<RoundItem> itemArray = roundInfoList.get(selectGroupIndex).getRoundList();
                res = new LinkedList<>();
                for (int i = 0; i < itemArray.size(); i++) {
                    RoundItem it = itemArray.get(i);
                    res.add(it.round);
                }
                return res;
            }
        } else {
            //选择bo
            if (selectLevel > 2) {
                // Indexes are used without bounds checks; a preset from setSelectRound that
                // exceeds the list sizes throws here. A group whose round list is empty gives an
                // empty bo list.
                if (roundInfoList.get(selectGroupIndex).getRoundList().isEmpty()) {
                    return new LinkedList<>();
                }
                RoundItem roundItem = roundInfoList.get(selectGroupIndex).getRoundList().get(selectRoundIndex);
                // Returns the round's own boList rather than a new list.
                return roundItem.boList;
            }
        }
        return null;
    }

    @Override
    protected void setListener() {
        cancelTv.setOnClickListener(view -> dismiss());

        // Reports indices into roundInfoList and its nested lists, not the displayed strings.
        confirmTv.setOnClickListener(view -> {
            if (selectListener != null) {
                selectListener.onRoundSelect(selectGroupIndex, selectRoundIndex, selectBoIndex);
            }
            dismiss();
        });
    }

    /**
     * Presets the three positions. Call it before the dialog is shown, since initData reads them
     * as the pickers' starting positions; the values are not checked against the data here.
     */
    public RoundSelectDialog setSelectRound(int group, int match, int bo) {
        this.selectGroupIndex = group;
        this.selectRoundIndex = match;
        this.selectBoIndex = bo;
        return this;
    }

    public RoundSelectDialog setOnSelectRoundListener(OnRoundSelectListener listener) {
        this.selectListener = listener;
        return this;
    }

    public interface OnRoundSelectListener {
        void onRoundSelect(int group, int match, int bo);
    }

    private void SetPickerViewData(OptionPickerView<String> pickerView, List<String> date) {
        pickerView.setData(date);
    }

    /**
     * Fills a picker with the given entries, applies the shared look and moves it to defaultIndex.
     * It is used both for the first fill and for every refill after a higher level changes.
     */
    private void SetPickerView(OptionPickerView<String> pickerView, List<String> date, int defaultIndex) {
        if (roundInfoList == null) {
            return;
        }


        pickerView.setData(date);
        pickerView.setTextSize(16, true);
        pickerView.setAutoFitTextSize(true);
        pickerView.setSelectedItemTextColorRes(R.color.black_00);
        pickerView.setNormalItemTextColorRes(R.color.grey_4a);
        pickerView.setLineSpacing(16, true);
        pickerView.setVisibleItems(7);
        pickerView.setShowDivider(true);
        pickerView.setDividerColorRes(R.color.color_divider);
        pickerView.setDividerHeight(1);
        pickerView.getOptionsWv1().setCyclic(false);
        pickerView.getOptionsWv1().setCyclic(false);
        pickerView.setTextBoundaryMargin(20, true);
        pickerView.setResetSelectedPosition(true);
        pickerView.setOpt1SelectedPosition(defaultIndex);
    }
}
