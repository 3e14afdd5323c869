/*
 * Shows a bottom, full-screen dialog with one picker over a list of team seasons, reusing the
 * season-select layout. It preselects the entry whose year matches the given season and passes the
 * entry showing on confirm to the listener. The chained setters must be called before the views
 * are built, as initData reads the list and preset once; cancel only dismisses.
 */
package com.dq17.ballworld.score.ui.match.dialog;

import android.text.TextUtils;
import android.widget.TextView;

import com.yb.ballworld.baselib.api.data.MatchLibTeamSeason;
import com.yb.ballworld.common.base.BaseDialogFragment;
import com.yb.ballworld.common.widget.picker.OptionPickerView;
import com.yb.ballworld.score.R;

import java.util.List;

public class TeamSeasonSelectDialog extends BaseDialogFragment {

    private OptionPickerView<MatchLibTeamSeason> pickerView;

    private TextView cancelTv;
    private TextView confirmTv;

    private List<MatchLibTeamSeason> seasonList;
    private MatchLibTeamSeason selectSeason;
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
            // The picked entry is read only when a listener is set; the dialog is dismissed either
            // way.
            if (selectListener != null) {
                MatchLibTeamSeason data = pickerView.getOpt1SelectedData();
                selectListener.onSeasonSelect(data);
            }
            dismiss();
        });
    }

    /**
     * The preset is only used to find a row with the same year; it need not be an element of the
     * list.
     */
    public TeamSeasonSelectDialog setSelectSeason(MatchLibTeamSeason seasonId) {
        this.selectSeason = seasonId;
        return this;
    }

    public TeamSeasonSelectDialog setOnSeasonSelectListener(OnSeasonSelectListener listener) {
        this.selectListener = listener;
        return this;
    }

    public TeamSeasonSelectDialog setSeasonList(List<MatchLibTeamSeason> seasonList) {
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
        // With no preset the wheel keeps its default position.
        if (selectSeason == null) {
            return;
        }
        // Rows are matched by year rather than by identity, e.g. a preset whose year equals the
        // third entry's year moves the wheel to index 2. TextUtils.equals treats two null years as
        // equal, and only the first match counts.
        for (int i = 0; i < seasonList.size(); i++) {
            if (TextUtils.equals(seasonList.get(i).getYear(), selectSeason.getYear())) {
                pickerView.setOpt1SelectedPosition(i);
                break;
            }
        }
    }

    public interface OnSeasonSelectListener {
        void onSeasonSelect(MatchLibTeamSeason seasonId);
    }
}
