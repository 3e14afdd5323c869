/*
 * A filter overlay on a translucent backdrop with two three-column grids and a two-item sort tab
 * selector: one grid picks a play type, the other a pay type. Taps in the grids only move the temp
 * positions and the items' selected flags. The confirm button copies those positions and the tab
 * index into the last* fields and reports true. Tapping the backdrop reports false, and dismiss()
 * hides the view and rolls the grids and tab back to the last confirmed values. getCurrentSelect()
 * reads only the confirmed values, and every constructor runs init before bindEvent because
 * bindEvent needs the adapters and button that init creates.
 */
package com.dq17.ballworld.material.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.material.model.entity.MaterialFilter;
import com.dq17.ballworld.material.model.entity.SelectorFilter;
import com.dq17.ballworld.material.view.ui.adapter.MaterialFilterAdapter;
import com.dq17.ballworld.material.view.ui.adapter.MaterialSimpleAdapter;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.utils.ScreenUtils;
import com.yb.ballworld.common.widget.TabSelector;
import com.yb.ballworld.information.R;
import com.yb.ballworld.material.widget.GridSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class CommonFilterView extends FrameLayout {
    private ViewGroup containerView;
    private RecyclerView playRecycleView;
    private RecyclerView priceRecycleView;
    private Button btConfirm;
    private TabSelector<String> tabSelector;
    protected int screenWidth;
    protected float dp_1;
    protected OnDismissListener listener;
    private MaterialFilterAdapter playAdapter;
    private MaterialFilterAdapter priceAdapter;
    /**
     * Positions picked since the last confirm; both start at 0, which matches the first entry that
     * getPlayData and getPayData mark as selected.
     */
    private int tempPlayPosition;
    private int tempPricePosition;
    //上一次一些保存的角标
    private int lastPlayPosition;
    /**
     * Only the confirm button writes these three; dismiss() restores the grids and tab from them
     * and getCurrentSelect() reads them.
     */
    private int lastPricePosition;
    private int lastSortByPosition;

    public CommonFilterView(Context context) {
        super(context);
        init(context);
        bindEvent();
    }

    public CommonFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        bindEvent();
    }

    public CommonFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        bindEvent();
    }

    /**
     * Inflates the panel, fills both grids with their fixed filter lists, and fills the sort tabs
     * with two labels, selecting the first.
     */
    protected void init(Context context) {
        // Black with alpha 0x66, so the screen beneath stays visible behind the panel; clicks on
        // this view itself are handled in bindEvent as a cancel.
        setBackgroundColor(Color.parseColor("#66000000"));

        screenWidth = ScreenUtils.getScreenWidth(context);
        dp_1 = getResources().getDimension(R.dimen.dp_1);

        containerView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.material_commom_filter_layout, this, false);
        addView(containerView);

        // These lookups on this view succeed only because containerView was added as a child just
        // above.
        tabSelector = (TabSelector<String>) findViewById(R.id.layout_selector);
        playRecycleView = (RecyclerView) findViewById(R.id.play_recycleView);
        btConfirm = (Button) findViewById(R.id.bt_kt);
        priceRecycleView = (RecyclerView) findViewById(R.id.pay_recycleView);
        int spaceWidth = (int)(12*dp_1);
        float marginLeft = 55*dp_1;
        float itemWidth = 88*3*dp_1;
        float padding = 16*dp_1;
        //动态计算每个像素
        int topBottomSpace = (int) ((screenWidth - (itemWidth + padding + marginLeft))/2);
        playRecycleView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        playAdapter = new MaterialFilterAdapter(R.layout.item_material_sub_tab_layout3);
        playRecycleView.setAdapter(playAdapter);
        playRecycleView.addItemDecoration(new GridSpaceItemDecoration(3, spaceWidth, topBottomSpace));
        // Passing false gives the first entry the generic "all types" label rather than the
        // all-play-types one.
        playAdapter.setNewData(getPlayData(false));

        priceRecycleView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        priceAdapter = new MaterialFilterAdapter(R.layout.item_material_sub_tab_layout3);
        priceRecycleView.setAdapter(priceAdapter);
        priceRecycleView.addItemDecoration(new GridSpaceItemDecoration(3, spaceWidth, topBottomSpace));
        priceAdapter.setNewData(getPayData());

        MaterialSimpleAdapter adapter = new MaterialSimpleAdapter();
        List<String> sortByData = new ArrayList<>();
        sortByData.add(AppUtils.getString(R.string.info_win_rate));
        sortByData.add(AppUtils.getString(R.string.info_in_return));
        adapter.setData(sortByData);
        tabSelector.setAdapter(adapter);
        // Index 0 is the win-rate tab, which getCurrentSelect turns into orderBy 1.
        tabSelector.setSelectItem(0);
    }

    protected void bindEvent() {
        // A cancel: the temp picks are not copied into the last* fields, so the next dismiss()
        // call undoes them.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onDismiss(false);
            }
        });

        btConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The commit happens only when a listener is set; without one, confirm changes
                // nothing.
                if (listener != null) {
                    lastPlayPosition = tempPlayPosition;
                    lastPricePosition = tempPricePosition;
                    lastSortByPosition = tabSelector.getCurrentSelected();
                    listener.onDismiss(true);
                }
            }
        });
        playAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    List<MaterialFilter> data = playAdapter.getData();
                    MaterialFilter materialFilter = data.get(position);
                    // A tap on the already picked item returns early, so an item can't be
                    // unselected by tapping it and one item stays selected.
                    if (position == tempPlayPosition) return;
                    if (tempPlayPosition >= 0 && tempPlayPosition < data.size()) {
                        MaterialFilter lastFilter = data.get(tempPlayPosition);
                        if (lastFilter != null) {
                            lastFilter.setSelected(false);
                        }
                    }
                    // The tapped item differs from the previous pick, which was just cleared, so
                    // the toggle normally sets it; e.g. temp 0 and tap 2 leaves item 2 selected,
                    // item 0 cleared, temp 2.
                    materialFilter.setSelected(!materialFilter.isSelected());
                    playAdapter.notifyDataSetChanged();
                    tempPlayPosition = position;

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Same single-choice rule as the play grid, applied to the pay grid and tempPricePosition.
        priceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    List<MaterialFilter> data = priceAdapter.getData();
                    MaterialFilter materialFilter = data.get(position);
                    if (position == tempPricePosition) return;
                    if (tempPricePosition >= 0 && tempPricePosition < data.size()) {
                        MaterialFilter lastFilter = data.get(tempPricePosition);
                        if (lastFilter != null) {
                            lastFilter.setSelected(false);
                        }
                    }
                    materialFilter.setSelected(!materialFilter.isSelected());
                    priceAdapter.notifyDataSetChanged();
                    tempPricePosition = position;

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Only shows the view; the temp and confirmed selections are kept as they are.
     */
    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void dismiss() {
        setVisibility(View.GONE);

        //恢复为上一次确认的选择
        if (playAdapter != null) {
            // Skipped when nothing was tapped since the last confirm, which avoids a needless
            // redraw.
            if (lastPlayPosition != tempPlayPosition) {
                tempPlayPosition = lastPlayPosition;
                List<MaterialFilter> data = playAdapter.getData();
                if (data != null) {
                    for (int i = 0; i < data.size(); i++) {
                        MaterialFilter materialFilter = data.get(i);
                        if (materialFilter != null) {
                            // Marks exactly the confirmed index and clears all others; e.g. last 0
                            // and temp 3 leave item 0 selected and item 3 cleared.
                            materialFilter.setSelected(lastPlayPosition == i);
                        }
                    }
                    playAdapter.notifyDataSetChanged();
                }
            }
        }

        if (priceAdapter != null) {
            if (lastPricePosition != tempPricePosition) {
                tempPricePosition = lastPricePosition;
                List<MaterialFilter> data = priceAdapter.getData();
                if (data != null) {
                    for (int i = 0; i < data.size(); i++) {
                        MaterialFilter materialFilter = data.get(i);
                        if (materialFilter != null) {
                            materialFilter.setSelected(lastPricePosition == i);
                        }
                    }
                    priceAdapter.notifyDataSetChanged();
                }
            }
        }

        if (tabSelector != null) {
            // The sort tab is restored on every dismiss, whether or not it changed.
            tabSelector.setSelectItemNoAction(lastSortByPosition);
        }
    }

    public void setListener(OnDismissListener listener) {
        this.listener = listener;
    }

    /**
     * Builds six fixed entries, the first an "all" entry with an empty id that starts selected;
     * the ids in list order are "", "5", "2", "1", "3", "4", and getCurrentSelect sends them as
     * the play type.
     */
    public static List<MaterialFilter> getPlayData(boolean saiShi) {
        List<MaterialFilter> playData = new ArrayList<>();
        MaterialFilter materialFilter = new MaterialFilter(saiShi ? AppUtils.getString(R.string.info_all_play_type)
                : AppUtils.getString(R.string.info_all_type));
        materialFilter.setSelected(true);
        materialFilter.setLastSelected(true);
        materialFilter.setLeagueId("");
        MaterialFilter materialFilter2 = new MaterialFilter(AppUtils.getString(R.string.info_competition_lottery));
        materialFilter2.setLeagueId("5");
        MaterialFilter materialFilter3 = new MaterialFilter(AppUtils.getString(R.string.info_ou_zhi));
        materialFilter3.setLeagueId("2");
        MaterialFilter materialFilter4 = new MaterialFilter(AppUtils.getString(R.string.info_concede_points));
        materialFilter4.setLeagueId("1");
        MaterialFilter materialFilter5 = new MaterialFilter(AppUtils.getString(R.string.info_big_small));
        materialFilter5.setLeagueId("3");
        MaterialFilter materialFilter6 = new MaterialFilter(AppUtils.getString(R.string.info_two_bunch_one));
        materialFilter6.setLeagueId("4");
        playData.add(materialFilter);
        playData.add(materialFilter2);
        playData.add(materialFilter3);
        playData.add(materialFilter4);
        playData.add(materialFilter5);
        playData.add(materialFilter6);
        return playData;
    }

    /**
     * Five fixed pay entries; the first is an "all" entry with an empty id and starts selected,
     * the rest carry ids "0" to "3" in order.
     */
    private static List<MaterialFilter> getPayData() {
        List<MaterialFilter> playData = new ArrayList<>();
        MaterialFilter materialFilter = new MaterialFilter(AppUtils.getString(R.string.info_all_type));
        materialFilter.setSelected(true);
        materialFilter.setLastSelected(true);
        materialFilter.setLeagueId("");
        MaterialFilter materialFilter2 = new MaterialFilter(AppUtils.getString(R.string.info_all_free));
        materialFilter2.setLeagueId("0");
        MaterialFilter materialFilter3 = new MaterialFilter(AppUtils.getString(R.string.mtl_ball_coin));
        materialFilter3.setLeagueId("1");
        MaterialFilter materialFilter4 = new MaterialFilter(AppUtils.getString(R.string.info_ball_dynamic));
        materialFilter4.setLeagueId("2");
        MaterialFilter materialFilter5 = new MaterialFilter(AppUtils.getString(R.string.info_no_back));
        materialFilter5.setLeagueId("3");

        playData.add(materialFilter);
        playData.add(materialFilter2);
        playData.add(materialFilter3);
        playData.add(materialFilter4);
        playData.add(materialFilter5);
        return playData;
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    /**
     * Built from confirmed positions only, so picks made since the last confirm are not included;
     * an entry missing at an index gives an empty type string.
     */
    public SelectorFilter getCurrentSelect() {
        SelectorFilter selectorFilter = new SelectorFilter();
        MaterialFilter currentPlay = playAdapter.getItem(lastPlayPosition);
        selectorFilter.setPlayType(currentPlay != null ? currentPlay.getLeagueId() : "");
        MaterialFilter currentPrice = priceAdapter.getItem(lastPricePosition);
        selectorFilter.setPayType(currentPrice != null ? currentPrice.getLeagueId() : "");
        // orderBy is one-based: tab 0 becomes 1 and tab 1 becomes 2.
        selectorFilter.setOrderBy(lastSortByPosition + 1);
        return selectorFilter;
    }

    /**
     * isInvoke is true when the confirm button fires it and false when the backdrop is tapped.
     */
    public interface OnDismissListener {
        void onDismiss(boolean isInvoke);
    }
}
