/*
 * Extends a base filter popup with a second grid of sub filters under the main tab row. The main
 * tabs from getDefaultData index the four lists of a MaterialFilterGroup through getSubTabFilter,
 * and the list for the current lastPosition fills subAdapter. Each MaterialFilter has a working
 * selected flag and a confirmed lastSelected flag. Clicks, select-all and reverse change only the
 * working flag; confirm copies it to lastSelected, and dismiss copies it back. getCurrentSelect
 * and getCurrentSelects read only confirmed flags, so callers see nothing new until confirm.
 */
package com.dq17.ballworld.material.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.material.model.entity.MaterialFilter;
import com.dq17.ballworld.material.model.entity.MaterialFilterGroup;
import com.dq17.ballworld.material.view.ui.adapter.MaterialFilterAdapter;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.information.R;

import java.util.ArrayList;
import java.util.List;

public class MaterialAllView extends BaseFilterView {

    /**
     * Sub filter lists for every main tab; null until setSubFilter is called, and while null
     * updateSubFilter leaves the sub grid empty and hidden.
     */
    protected MaterialFilterGroup filterGroup;
    /**
     * Shows the sub list that getSubTabFilter picks for lastPosition.
     */
    protected MaterialFilterAdapter subAdapter;
    private View subLayout;
    private RecyclerView subRecyclerView;
    private Button btConfirm;
    private TextView tvAll;
    private TextView tvReverse;
    private TextView tvNum;

    public MaterialAllView(Context context) {
        super(context);
    }

    public MaterialAllView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialAllView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Added to the base container hidden; updateSubFilter shows it only once the current tab
        // has sub entries.
        subLayout = LayoutInflater.from(context).inflate(R.layout.material_filter_sub_base_layout, containerView, false);
        subLayout.setVisibility(View.GONE);
        containerView.addView(subLayout);
        subRecyclerView = subLayout.findViewById(R.id.rv_sub_tab2);
        btConfirm = subLayout.findViewById(R.id.bt_kt);
        tvAll = subLayout.findViewById(R.id.tv_all);
        tvReverse = subLayout.findViewById(R.id.tv_reverse);
        tvNum = subLayout.findViewById(R.id.tv_num);
        subRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), getColumnCount()));
        subAdapter = new MaterialFilterAdapter(R.layout.item_material_sub_tab_layout2);
        subRecyclerView.setAdapter(subAdapter);
        int verticalSpace = (int) (12 * dp_1);
        // Spreads the leftover width over the three gaps between four columns, e.g. with dp_1 = 3
        // and screenWidth = 1080: (1080 - (840 + 96)) / 3 = 48 px.
        int horizontalSpace = (int) ((screenWidth - (280 * dp_1 + 32 * dp_1)) / (getColumnCount() - 1));
        subRecyclerView.addItemDecoration(new GridSpaceItemDecoration(getColumnCount(), verticalSpace, horizontalSpace));
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // A tap toggles only the working flag and refreshes the count and confirm button; the
        // try/catch absorbs a position outside the data list.
        subAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    List<MaterialFilter> data = subAdapter.getData();
                    MaterialFilter filter = data.get(position);
                    filter.setSelected(!filter.isSelected());
                    subAdapter.notifyDataSetChanged();
                    setSelectCount(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Commits the main tabs and all four sub lists, not only the visible one, so sub
                // selections left on a previously shown tab are committed as well.
                List<MaterialFilter> data = filterAdapter.getData();
                saveLastSelectStatus(data);
                if (filterGroup != null) {
                    saveLastSelectStatus(filterGroup.getAll());
                    saveLastSelectStatus(filterGroup.getJc());
                    saveLastSelectStatus(filterGroup.getHot());
                    saveLastSelectStatus(filterGroup.getFive());
                }
                // Calls the base onSelectorChange directly, because this class's override only
                // refreshes the sub grid and would skip the base handling.
                MaterialAllView.super.onSelectorChange();
            }
        });
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectAll();
            }
        });
        tvReverse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reverse();
            }
        });
    }

    /**
     * Marks every non-null sub entry selected, so confirm becomes enabled whenever the list holds
     * at least one non-null entry.
     */
    private void selectAll() {
        if (subAdapter != null) {
            List<MaterialFilter> data = subAdapter.getData();
            if (data != null) {
                for (MaterialFilter filter : data) {
                    if (filter != null) {
                        filter.setSelected(true);
                    }
                }
                subAdapter.notifyDataSetChanged();
                setSelectCount(data);
            }
        }
    }

    private void reverse() {
        if (subAdapter != null) {
            List<MaterialFilter> data = subAdapter.getData();
            if (data != null) {
                for (MaterialFilter filter : data) {
                    if (filter != null) {
                        filter.setSelected(!filter.isSelected());
                    }
                }
            }
            // Runs even when the data list is null; setSelectCount then shows 0 and disables
            // confirm.
            subAdapter.notifyDataSetChanged();
            setSelectCount(data);
        }
    }

    /**
     * Counts entries whose working flag is set; a null or empty list and null entries give 0.
     */
    private int hasSelected(List<MaterialFilter> list) {
        if (list != null && list.isEmpty() == false) {
            int count = 0;
            for (MaterialFilter filter : list) {
                if (filter != null && filter.isSelected()) {
                    count++;
                }
            }
            return count;
        }
        return 0;
    }

    @Override
    protected void onSelectorChange() {
        updateSubFilter();
    }

    @Override
    public void dismiss() {
        // Nothing to undo when the view is already hidden.
        if (getVisibility() == View.GONE) {
            return;
        }
        // Discards unconfirmed main tab changes; lastPosition follows the confirmed tab, and if
        // several are confirmed the last one in the list wins.
        List<MaterialFilter> data = filterAdapter.getData();
        if (data != null && data.isEmpty() == false) {
            for (MaterialFilter filter : data) {
                if (filter != null) {
                    filter.setSelected(filter.isLastSelected());
                    if (filter.isLastSelected()) {
                        lastPosition = data.indexOf(filter);
                    }
                }
            }
            filterAdapter.notifyDataSetChanged();
        }
        // Unconfirmed sub changes on every tab are rolled back the same way before the grid is
        // rebuilt for the restored tab.
        if (filterGroup != null) {
            restoreLastSelectStatus(filterGroup.getAll());
            restoreLastSelectStatus(filterGroup.getFive());
            restoreLastSelectStatus(filterGroup.getHot());
            restoreLastSelectStatus(filterGroup.getJc());
        }
        updateSubFilter();
        super.dismiss();
    }

    @Override
    protected List<MaterialFilter> getDefaultData() {
        // Order matters: positions 0 to 3 must match getSubTabFilter, so ids empty, 6, 9 and 2 map
        // to getAll, getJc, getHot and getFive. The first tab starts selected and confirmed.
        List<MaterialFilter> list = new ArrayList<>();
        MaterialFilter filter = new MaterialFilter(AppUtils.getString(R.string.info_all_football));
        filter.setSelected(true);
        filter.setLastSelected(true);
        filter.setLeagueId("");
        MaterialFilter filter1 = new MaterialFilter(AppUtils.getString(R.string.info_competition_lottery));
        filter1.setLeagueId("6");
        MaterialFilter filter2 = new MaterialFilter(AppUtils.getString(R.string.info_hot));
        filter2.setLeagueId("9");
        MaterialFilter filter3 = new MaterialFilter(AppUtils.getString(R.string.info_five_match));
        filter3.setLeagueId("2");
        list.add(filter);
        list.add(filter1);
        list.add(filter2);
        list.add(filter3);
        return list;
    }

    public void setSubFilter(MaterialFilterGroup filterGroup) {
        if (filterGroup == null) {
            return;
        }
        // Merging before replacing lets a refreshed group keep the working and confirmed flags of
        // leagues it still contains.
        updateState(this.filterGroup, filterGroup);
        this.filterGroup = filterGroup;
        updateSubFilter();
    }

    private void updateState(MaterialFilterGroup old, MaterialFilterGroup newFilter) {
        if (old != null && newFilter != null) {
            mergeSelectStatus(old.getAll(), newFilter.getAll());
            mergeSelectStatus(old.getFive(), newFilter.getFive());
            mergeSelectStatus(old.getHot(), newFilter.getHot());
            mergeSelectStatus(old.getJc(), newFilter.getJc());
        }
    }

    // Carries the selection state of matching leagues over from the old list to the new one
    private void mergeSelectStatus(List<MaterialFilter> old, List<MaterialFilter> newFilter) {
        if (newFilter == null || old == null) {
            return;
        }
        for (MaterialFilter filter : newFilter) {
            if (filter != null) {
                // Entries with an empty league id never match here, so they keep the flags they
                // arrived with.
                MaterialFilter oldFilter = findById(old, filter.getLeagueId());
                if (oldFilter != null) {
                    filter.setLastSelected(oldFilter.isLastSelected());
                    filter.setSelected(oldFilter.isSelected());
                }
            }
        }
    }

    private MaterialFilter findById(List<MaterialFilter> old, String id) {
        // Returns the first entry with an equal league id, or null when the list is null, the id
        // is empty or nothing matches.
        if (old != null && TextUtils.isEmpty(id) == false) {
            for (MaterialFilter filter : old) {
                if (filter != null && id.equals(filter.getLeagueId())) {
                    return filter;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * After setSubFilter the grid holds the list for lastPosition and is hidden when that list is
     * null or empty.
     */
    private void updateSubFilter() {
        if (filterGroup == null || subAdapter == null) {
            return;
        }
        List<MaterialFilter> data = getSubTabFilter(lastPosition);
        subAdapter.setNewData(data);
        if (subLayout != null) {
            if (data != null && data.isEmpty() == false) {
                subLayout.setVisibility(View.VISIBLE);
            } else {
                subLayout.setVisibility(View.GONE);
            }
        }
        setSelectCount(data);
    }

    /**
     * Confirm stays disabled while no sub entry is selected, so at least one sub filter must be
     * chosen to commit.
     */
    private void setSelectCount(List<MaterialFilter> list) {
        int hasSelect = hasSelected(list);
        if (btConfirm != null) {
            btConfirm.setEnabled(hasSelect > 0);
        }
        if (tvNum != null) {
            tvNum.setText("已选中" + hasSelect + "项有料赛事");
        }
    }

    /**
     * The index must follow the order of getDefaultData; any other index, or no group yet, yields
     * a new empty list.
     */
    protected List<MaterialFilter> getSubTabFilter(int tabNum) {
        if (filterGroup == null) {
            return new ArrayList<>();
        }
        if (tabNum == 0) {
            return filterGroup.getAll();
        }
        if (tabNum == 1) {
            return filterGroup.getJc();
        }
        if (tabNum == 2) {
            return filterGroup.getHot();
        }
        if (tabNum == 3) {
            return filterGroup.getFive();
        }
        return new ArrayList<>();
    }

    /**
     * Copies working flags to confirmed ones; null or empty lists are left untouched.
     */
    private void saveLastSelectStatus(List<MaterialFilter> list) {
        if (list != null && list.isEmpty() == false) {
            for (MaterialFilter filter : list) {
                if (filter != null) {
                    filter.setLastSelected(filter.isSelected());
                }
            }
        }
    }

    /**
     * Reverse of saveLastSelectStatus: working flags go back to the last confirmed state.
     */
    private void restoreLastSelectStatus(List<MaterialFilter> list) {
        if (list != null && list.isEmpty() == false) {
            for (MaterialFilter filter : list) {
                if (filter != null) {
                    filter.setSelected(filter.isLastSelected());
                }
            }
        }
    }

    /**
     * Once set, filterGroup is never reset to null here, because setSubFilter ignores null.
     */
    public boolean hasSubFilter() {
        return filterGroup != null;
    }

    @Override
    public String getCurrentSelect() {
        if (filterAdapter != null) {
            List<MaterialFilter> data = filterAdapter.getData();
            if (data != null) {
                for (MaterialFilter filter : data) {
                    if (filter != null && filter.isLastSelected()) {
                        return filter.getLeagueId();
                    }
                }
            }
        }
        return "";
    }

    // Comma-separated league ids of the confirmed sub filters; empty when everything in the first tab is chosen
    public String getCurrentSelects() {
        // Example: on tab 1 with ids 12 and 15 confirmed out of three entries the result is
        // "12,15"; on tab 0 with all three confirmed it is empty, while on other tabs a full
        // selection is still joined.
        List<String> list = new ArrayList<>();
        List<MaterialFilter> data = getSubTabFilter(lastPosition);
        if (data != null && data.isEmpty() == false) {
            for (MaterialFilter filter : data) {
                if (filter != null && filter.isLastSelected()) {
                    list.add(filter.getLeagueId());
                }
            }
            if (list.size() == data.size() && lastPosition == 0) {
                return "";
            }
            String result = "";
            for (String item : list) {
                // Empty ids are skipped, so no stray commas appear.
                if (TextUtils.isEmpty(item) == false) {
                    if (TextUtils.isEmpty(result)) {
                        result += item;
                    } else {
                        result += "," + item;
                    }
                }
            }

            return result;
        }
        return "";
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    @Override
    protected int getColumnCount() {
        return 4;
    }
}
