/*
 * Shows a bottom, full-screen dialog with a single picker over a list of seasons, preselects the
 * season whose id matches the given one, and hands the season showing on confirm to the listener.
 * setSeasonList, setSelectSeason and setOnSeasonSelectListener are chained setters to call before
 * the views are built, since initData reads the list and preset once. Cancel only dismisses.
 */
package com.dq17.ballworld.score.ui.match.dialog;

import android.text.TextUtils;
import android.widget.TextView;

import com.yb.ballworld.baselib.api.data.MatchLibSeason;
import com.yb.ballworld.common.base.BaseDialogFragment;
import com.yb.ballworld.common.widget.picker.OptionPickerView;
import com.yb.ballworld.score.R;

import java.util.List;

public class SeasonSelectDialog extends BaseDialogFragment {

    private OptionPickerView<MatchLibSeason> pickerView;

    private TextView cancelTv;
    private TextView confirmTv;

    private List<MatchLibSeason> seasonList;
    private MatchLibSeason selectSeason;
    private OnSeasonSelectListener selectListener;

    @Override
    protected int getLayoutId() {
        return R.layout.score_dialog_season_select;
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
            // The picked season is read only when a listener is set; the dialog is dismissed
            // either way.
            if (selectListener != null) {
                MatchLibSeason data = pickerView.getOpt1SelectedData();
                selectListener.onSeasonSelect(data);
            }
            dismiss();
        });
    }

    /**
     * The preset is only used to find a row with the same season id; it need not be an element of
     * the list.
     */
    public SeasonSelectDialog setSelectSeason(MatchLibSeason seasonId) {
        this.selectSeason = seasonId;
        return this;
    }

    public SeasonSelectDialog setOnSeasonSelectListener(OnSeasonSelectListener listener) {
        this.selectListener = listener;
        return this;
    }

    public SeasonSelectDialog setSeasonList(List<MatchLibSeason> seasonList) {
        this.seasonList = seasonList;
        return this;
    }

    private void initPickerView() {
        // Without a list the picker is left unconfigured and empty.
        if (seasonList == null) {
            return;
        }
        pickerView.setData(seasonList);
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
        // With no preset season the wheel keeps its default position.
        if (selectSeason == null) {
            return;
        }
        // Matches by season id rather than by object identity, so a season object from elsewhere
        // still finds its row. TextUtils.equals treats two null ids as equal, and only the first
        // match is used.
        for (int i = 0; i < seasonList.size(); i++) {
            if (TextUtils.equals(seasonList.get(i).getSeasonId(), selectSeason.getSeasonId())) {
                pickerView.setOpt1SelectedPosition(i);
                break;
            }
        }
    }

    public interface OnSeasonSelectListener {
        void onSeasonSelect(MatchLibSeason seasonId);
    }
}
