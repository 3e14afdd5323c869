/*
 * Builds a match library screen: a draggable grid of the user's followed tournaments sits above
 * game-type and region tabs and an expandable list of tournament groups for the chosen tab.
 * initData asks MatchLibVM for both lists, and LiveData observers fill the drag adapter and the
 * expandable adapter from the results. Ticking a child row or an esports group copies that
 * tournament into the grid, up to 30 entries, and unticking removes it. The grid also supports
 * drag reordering and per-item delete. Leaving edit mode with changes opens a confirm dialog;
 * accepting saves through the view model and refreshes the hot-schedule cache. Login, logout,
 * league-attention and hot-schedule events reset edit mode and reload or resync both lists.
 */
package com.dq17.ballworld.information;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.skin.support.content.res.SkinCompatResources;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.base.ScreenUtils;
import com.yb.ballworld.base.utils.launcher.ActivityLauncher;
import com.yb.ballworld.base.utils.launcher.entity.MatchLibDetailParams;
import com.yb.ballworld.baselib.api.HotScheduleManager;
import com.yb.ballworld.baselib.api.MatchLibSubTabAdapter;
import com.yb.ballworld.baselib.api.MatchLibTabAdapter;
import com.yb.ballworld.baselib.api.MatchLibVM;
import com.yb.ballworld.baselib.api.data.LeagueAttentionEvent;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.entity.LogoutEvent;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.widget.StickyExpandListview;
import com.yb.ballworld.baselib.widget.drag.ItemDragHelperCallback;
import com.yb.ballworld.baselib.widget.drag.MatchDragAdapter;
import com.yb.ballworld.baselib.widget.drag.MatchLib;
import com.yb.ballworld.baselib.widget.drag.MatchLibExpandAdapter;
import com.yb.ballworld.baselib.widget.drag.MatchLibGroup;
import com.yb.ballworld.baselib.widget.drag.OnDragAdapterListener;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.common.widget.TabAdapter;
import com.yb.ballworld.common.widget.TabSelector;
import com.yb.ballworld.common.widget.dialog.ChoiceDialog;
import com.yb.ballworld.config.match.MatchESportConfig;
import com.yb.ballworld.information.R;
import com.yb.ballworld.rxjava.RxJavaUtils;
import com.yb.ballworld.rxjava.task.RxAsyncTask;

import java.util.ArrayList;
import java.util.List;

public class MatchLibFragment extends BaseRefreshFragment {

    /**
     * View model behind every load and save; bindEvent observes its LiveData fields directly, so
     * initVM must have set it before bindEvent runs.
     */
    private MatchLibVM mPresenter;
    private CommonTitleBar commonTitleBar;
    private RecyclerView dragRecyclerView;

    private PlaceholderView placeholderView;
    private PlaceholderView subPlaceholderView;
    private TextView tvEdit;
    /**
     * Holds the followed tournaments in display order; its list is what saveFollow persists and
     * what esports detail pages receive, and its item count enforces the 30-entry limit.
     */
    private MatchDragAdapter dragAdapter;

    private StickyExpandListview expandListview;
    /**
     * Scrolling header holding the edit button, the drag grid, both tab rows, the rank entries and
     * the sub-placeholder; it is added to expandListview, so it scrolls with the groups.
     */
    private View headView;

    private MatchLibExpandAdapter expandAdapter;

    private TabSelector<String> tabGameTypeSelector;
    private TabSelector<String> tabCountrySelector;
    /**
     * tabCountrySelector swaps between tabCountryAdapter (regions) and tabESportTypeAdapter
     * (enabled esports titles), so a position from it means a region index or a title index
     * depending on the game-type tab.
     */
    private TabAdapter<String> tabGameTypeAdapter;
    private TabAdapter<String> tabCountryAdapter;
    private TabAdapter<String> tabESportTypeAdapter;

    private ViewGroup layoutFiFa;
    private ViewGroup layoutClube;
    private ViewGroup layoutFiba;
    private ViewGroup layoutEsport;

    /**
     * Read only in initHead to choose the first selected tabs: 2 selects the second game-type tab,
     * -2 the third (esports), and anything else the first.
     */
    private int sportType = 1; //默认初始选中
    /**
     * True while the esports game-type tab is selected; it decides which request a region-tab
     * click sends and whether a group click navigates or expands.
     */
    private boolean isSelectedESport = false;

    /**
     * Attached to dragRecyclerView in initHead; the drag listener uses it to start a drag from a
     * pressed holder.
     */
    private ItemTouchHelper itemTouchHelper;

    /**
     * Created on first use in showDialog and reused afterwards; its listener is replaced on each
     * show.
     */
    private ChoiceDialog choiceDialog;

    public static MatchLibFragment newInstance() {
        return new MatchLibFragment();
    }

    @Override
    public void initVM() {
        this.mPresenter = getViewModel(MatchLibVM.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_match_data_layout;
    }

    @Override
    protected void initView() {
        commonTitleBar = findViewById(R.id.commonTitleBar);
        expandListview = findViewById(R.id.list_view);
        // Inflated against expandListview with attachToRoot false, so it gets the list's layout
        // params while addHeaderView does the attaching.
        headView = LayoutInflater.from(getContext()).inflate(R.layout.head_match_data_layout, expandListview, false);
        placeholderView = findViewById(R.id.placeholder);

        // Right padding is 0.8 of the others; if dp_14 resolves to 42 px, the right side gets
        // (int) 33.6 = 33 px.
        int padding = (int) getResources().getDimension(R.dimen.dp_14);
        commonTitleBar.getRightImageButton().setPadding(padding, padding, (int) (padding * 0.8f), padding);
        // initHead looks up its views in headView, so headView must be inflated first.
        initHead();
        expandListview.addHeaderView(headView);
        // Gives the custom list a separate group-row layout through setHeaderView, apart from the
        // scrolling head added on the line before.
        expandListview.setHeaderView(LayoutInflater.from(getContext()).inflate(R.layout.item_match_lib_group, expandListview, false));
        expandAdapter = new MatchLibExpandAdapter(expandListview);
        expandListview.setAdapter(expandAdapter);
    }

    private void initHead() {
        tvEdit = headView.findViewById(R.id.tv_edit);
        subPlaceholderView = headView.findViewById(R.id.sub_placeholder);
        ViewGroup.LayoutParams layoutParams = subPlaceholderView.getLayoutParams();
        // The empty/error placeholder takes two thirds of the screen height, for example 1920 px
        // high gives 1280 px, so the message has room under the tabs.
        layoutParams.height = ScreenUtils.getScreenHeight(getContext()) * 2 / 3;
        subPlaceholderView.setLayoutParams(layoutParams);

        // tvEdit's selected state doubles as the edit-mode flag; the screen starts out of edit
        // mode.
        tvEdit.setSelected(false);
        tvEdit.setTextColor(SkinCompatResources.getColor(mContext, R.color.color_skin_main_secondary));

        dragRecyclerView = headView.findViewById(R.id.recyclerView_head);
        tabCountrySelector = headView.findViewById(R.id.tab_selector);
        tabGameTypeSelector = headView.findViewById(R.id.tab_match);

        layoutFiFa = headView.findViewById(R.id.layout_fifa);
        layoutClube = headView.findViewById(R.id.rl_club);
        layoutFiba = headView.findViewById(R.id.rl_fiba);
        layoutEsport = headView.findViewById(R.id.rl_esport_rank);


        // Followed tournaments are laid out five per row.
        dragRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        ItemTouchHelper.Callback callback = new ItemDragHelperCallback();
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(dragRecyclerView);

        dragAdapter = new MatchDragAdapter(getContext());
        // Starts the adapter in the same mode as the edit button, which is off here.
        dragAdapter.setEditMode(tvEdit.isSelected());
        dragAdapter.setDragAdapterListener(new OnDragAdapterListener() {
            @Override
            public void onLongPress(BaseViewHolder viewHolder, int position) {
                // A long press switches the whole screen into edit mode before starting the drag.
                updateEditMode(true);
                if (itemTouchHelper != null && viewHolder != null) {
                    itemTouchHelper.startDrag(viewHolder);
                }
            }

            @Override
            public void onPress(BaseViewHolder viewHolder, int position) {
                // A plain press starts a drag without touching edit mode.
                if (itemTouchHelper != null && viewHolder != null) {
                    itemTouchHelper.startDrag(viewHolder);
                }
            }

        });
        dragRecyclerView.setAdapter(dragAdapter);

        // With the default sportType of 1, the first game-type tab (football) is selected.
        tabGameTypeAdapter = new MatchLibTabAdapter();
        tabGameTypeAdapter.setData(createGameTypeTab());
        tabGameTypeSelector.setAdapter(tabGameTypeAdapter);
        if (sportType == 2) {  //篮球
            tabGameTypeSelector.setSelectItem(1);
        } else if (sportType == -2) {
            tabGameTypeSelector.setSelectItem(2);
        } else {
            tabGameTypeSelector.setSelectItem(0);
        }

        tabCountryAdapter = new MatchLibSubTabAdapter();
        tabCountryAdapter.setData(createCountryTab());
        tabCountrySelector.setAdapter(tabCountryAdapter);

        tabESportTypeAdapter = new MatchLibSubTabAdapter();
        tabESportTypeAdapter.setData(createESportGameTypeTab());
        // The region tab follows the game type: the default 1 selects index 1 (Europe), 2 selects
        // index 3 (South America), and -2 swaps in the esports titles and selects the second one.
        if (sportType == 2) {
            tabCountrySelector.setSelectItem(3);
        } else if (sportType == -2) {
            tabCountrySelector.setAdapter(tabESportTypeAdapter);
            tabCountrySelector.setSelectItem(1);
        } else {
            tabCountrySelector.setSelectItem(1);
        }

    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void bindEvent() {

        // Retrying from the page error repeats the full initial load of both lists.
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });


        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
            }
        });

        //取消   编辑
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selected means edit mode is on, so a second tap goes through showDialog to save
                // or discard; otherwise the tap enters edit mode.
                if (v.isSelected()) {
                    showDialog();
                } else {
                    updateEditMode(true);
                }
            }
        });

        //世界排名
        layoutFiFa.setOnClickListener(v -> ARouter.getInstance().build("/SCORE/MatchLibDetailRankActivity").withInt("type", 2).navigation(mContext));

        // All three rank entries open the same route and differ only in the int extra "type": 2
        // for layoutFiFa, 1 for layoutClube and 3 for layoutFiba.
        layoutClube.setOnClickListener(v -> ARouter.getInstance().build("/SCORE/MatchLibDetailRankActivity").withInt("type", 1).navigation(mContext));

        layoutFiba.setOnClickListener(v -> ARouter.getInstance().build("/SCORE/MatchLibDetailRankActivity").withInt("type", 3).navigation(mContext));

        // The esports rank entry is null-checked before use.
        if (layoutEsport != null)
            layoutEsport.setOnClickListener(v -> RouterIntent.startCompetetionMatchHonorActivity(getActivity()));

        // Ends the page loading begun in initData; on failure the page error is shown and the grid
        // keeps its previous data.
        mPresenter.myHotMatchData.observe(this, new Observer<LiveDataResult<List<MatchLib>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MatchLib>> result) {
                hidePageLoading();
                if (result.isSuccessed()) {
                    dragAdapter.setNewData(result.getData());
                } else {
                    showPageError(result.getErrorMsg());
                }
                // Runs on success and failure alike; when compareData returns true, the group list
                // is redrawn to match the grid.
                if (mPresenter.compareData(expandAdapter.getData(), dragAdapter.getData())) {
                    expandAdapter.notifyDataSetChanged();
                }

            }
        });

        //保存结果
        mPresenter.saveLibData.observe(this, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> result) {
                // Result of saveFollow from the dialog's accept path; it ends the dialog loading
                // shown there.
                hideDialogLoading();
                if (result.isSuccessed()) {
                    updateEditMode(false);
                    showToastMsgLong("操作成功");
                    // After a successful save, the saved grid becomes the view model's baseline
                    // for isChanged and is written to the hot-schedule cache.
                    mPresenter.updateOriginFollow(dragAdapter.getData());
                    HotScheduleManager.saveSelectCache(dragAdapter.getData());
                } else {
                    showToastMsgLong("操作失败");
                }
            }
        });

        //赛事类型
        tabGameTypeSelector.setOnItemClickListener(new TabSelector.OnItemClickListener<String>() {
            @Override
            public void onItem(String data, int pos) {
                // Position 2 is the esports tab, matching the order in createGameTypeTab.
                if (pos == 2) {//电竞
                    isSelectedESport = true;
                    tabCountrySelector.setAdapter(tabESportTypeAdapter);
                    tabCountrySelector.setSelectItem(0);
                } else {
                    isSelectedESport = false;
                    tabCountrySelector.setAdapter(tabCountryAdapter);
                    // Switching back to regions selects Europe (index 1) for football (pos 0), and
                    // index 3 (South America) for basketball (pos 1).
                    tabCountrySelector.setSelectItem(pos == 0 ? 1 : 3);
                }
            }
        });


        //地区
        tabCountrySelector.setOnItemClickListener(new TabSelector.OnItemClickListener<String>() {
            @Override
            public void onItem(String data, int pos) {
                // The dialog loading is ended by the libGroupData observer.
                showDialogLoading();
                if (isSelectedESport) {
                    // Esports loads by title: the tab text is mapped to a MatchEnum code by
                    // getESportGameType, and the current grid is passed along.
                    mPresenter.getTournamentDataList(getESportGameType(data), dragAdapter.getData());
                } else {
                    // Expanded groups are collapsed before the new region's groups arrive.
                    for (int i = 0; i < expandAdapter.getGroupCount(); i++) {
                        if (expandListview.isGroupExpanded(i)) {
                            expandListview.collapseGroup(i);
                        }
                    }
                    mPresenter.getLibGroup(tabGameTypeSelector.getCurrentSelected(), pos);
                }
            }

            @Override
            public void onSelectedItem(String data, int position) {
                // onSelectedItem is routed through onItem, so a selection reported this way loads
                // data the same as a tap.
                onItem(data, position);
            }
        });

        // Receives both region and esports group loads and ends both loading indicators.
        mPresenter.libGroupData.observe(this, result -> {
            hideDialogLoading();
            subPlaceholderView.hideLoading();
            if (result.isSuccessed()) {
                // A null or empty result clears the list and shows the no-data image inside the
                // header, keeping the tabs usable.
                if (result.getData() == null || result.getData().isEmpty()) {
                    expandAdapter.setNewData(new ArrayList<>());
                    subPlaceholderView.setVisibility(View.VISIBLE);
                    subPlaceholderView.setEmptyImage(R.drawable.wushuju_01);
                    subPlaceholderView.showEmpty("暂无数据");
                } else {
                    subPlaceholderView.setVisibility(View.GONE);
                    expandAdapter.setNewData(result.getData());
                }
            } else {
                // On failure the list is also cleared, with the no-network image and the error
                // message in the same placeholder.
                expandAdapter.setNewData(new ArrayList<>());
                subPlaceholderView.setVisibility(View.VISIBLE);
                subPlaceholderView.setEmptyImage(R.drawable.wuwangluo01);
                subPlaceholderView.showEmpty(result.getErrorMsg());
            }

        });

        //点击Item跳转到新页面
        dragAdapter.setOnItemClickListener((adapter, view, position) -> {
            MatchLib matchLib = dragAdapter.getItem(position);
            if (matchLib == null) {
                return;
            }
            // The four esports titles open the game-data detail page with the whole grid list;
            // other sports open the library detail page with tournament and season ids as strings.
            if (matchLib.getSportType() == MatchEnum.DOTA.code || matchLib.getSportType() == MatchEnum.CS.code || matchLib.getSportType() == MatchEnum.LOL.code || matchLib.getSportType() == MatchEnum.KOG.code) {
                RouterIntent.startGameDataDetailActivity(getActivity(), matchLib.getTournamentId(), matchLib.getSportType(), true, (ArrayList<MatchLib>) dragAdapter.getData());
            } else {
                ActivityLauncher.matchLibDetailActivity(getActivity(),
                        new MatchLibDetailParams(matchLib.getSportType(), String.valueOf(matchLib.getTournamentId()), String.valueOf(matchLib.getSeasonId())));

            }
        });


        //删除
        dragAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_delete) {
                MatchLib matchLib = dragAdapter.getItem(position);
                if (matchLib != null) {
                    // The follow flag is cleared before compareData runs, while the item is still
                    // in the grid; removal happens only after the redraw check.
                    matchLib.setFollow(false);
                    //删除的时候如果下面还在显示这个 也要改显示状态
                    if (mPresenter.compareData(expandAdapter.getData(), dragAdapter.getData())) {
                        expandAdapter.notifyDataSetChanged();
                    }
                    dragAdapter.remove(position);
                }
            }
        });


        //折叠或者展开效果
        expandListview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                //如果是电竞  点击头部跳转到详情页面
                if (isSelectedESport) {
                    // An out-of-range position ends the click and consumes it without navigating.
                    if (groupPosition < 0 || groupPosition > expandAdapter.getData().size()) {
                        return true;
                    }
                    MatchLibGroup group = expandAdapter.getData().get(groupPosition);
                    if (group == null) {
                        return true;
                    }
                    // For esports, a group row is itself a tournament, so tapping it opens detail
                    // instead of expanding.
                    RouterIntent.startGameDataDetailActivity(getActivity(), group.id, group.sportId, group.isFollow(), (ArrayList<MatchLib>) dragAdapter.getData());
                } else {
                    //这些组可以自由展开和合拢，因此这里需要特殊控制
                    View iv = null;
                    // The arrow view comes from the tapped row; if v is null, expand and collapse
                    // still happen without rotating the arrow.
                    if (v != null) {
                        iv = v.findViewById(R.id.arrow_image);
                    }
                    if (parent.isGroupExpanded(groupPosition)) {
                        parent.collapseGroup(groupPosition);
                        if (iv != null) { //收起
                            iv.setRotation(0);
                        }
                    } else {
                        parent.expandGroup(groupPosition);
                        if (iv != null) { //打开
                            iv.setRotation(180);
                        }
                        // Selecting the group after expanding it scrolls the list so the opened
                        // group stays visible.
                        parent.setSelectedGroup(groupPosition); //保持当前Group可见
                    }
                }
                // Returning true consumes the click, so the list's default expand toggle does not
                // also run and undo the manual one.
                return true;
            }
        });


        //加入或移除热门赛事
        expandAdapter.setOnChildSelectClickListener((parent, v, groupPosition, childPosition, id) -> {
            // A child position of -1 marks a tap on an esports group's own select control rather
            // than on a child.
            if (childPosition == -1) {  //点击了电竞组合的Item
                addESportMatchToHot(v, groupPosition);
                return;
            }
            MatchLib child = expandAdapter.getChild(groupPosition, childPosition);
            if (child != null) {
                // findById returns a negative value when the tournament is not in the grid; that
                // decides whether adding or removing is allowed.
                int pos = mPresenter.findById(dragAdapter.getData(), child.getTournamentId());
                if (!child.isFollow()) { //添加
                    if (pos < 0) {
                        // More than 29 items means the grid already has 30; with 29, the add goes
                        // through and makes it 30.
                        if (dragAdapter.getItemCount() > 29) {
                            showToastMsgLong("已达可添加上限（30）");
                        } else {
                            child.setFollow(!child.isFollow());
                            if (v != null) {
                                v.findViewById(R.id.iv_selector).setSelected(child.isFollow());
                            }
                            // The grid gets a new MatchLib built from the child's fields, not the
                            // child object itself.
                            MatchLib matchLib = new MatchLib();
                            matchLib.setTournamentId(child.getTournamentId());
                            matchLib.setCnAlias(child.getCnAlias());
                            matchLib.setCnName(child.getCnName());
                            matchLib.setLogo(child.getLogo());
                            matchLib.setFollow(child.isFollow());
                            matchLib.setSeasonId(child.getSeasonId());
                            matchLib.setSportType(child.getSportType());
                            matchLib.setLogoUrl(child.getLogoUrl());
                            matchLib.setType(child.getType());
                            // For sport type 1, isEdit is 0 when isDefaultMatch matches the alias
                            // and 1 otherwise; every other sport gets 1.
                            if (1 == child.getSportType()) {
                                matchLib.setIsEdit(mPresenter.isDefaultMatch(child.getCnAlias()) ? 0 : 1);
                            } else {
                                matchLib.setIsEdit(1);
                            }
                            dragAdapter.addData(matchLib);
                        }
                    } else {
                        showToastMsgLong("该赛事已关注");
                    }
                } else { //移除
                    // A default match of sport type 1 cannot be unticked; the click returns with
                    // nothing changed.
                    if (1 == child.getSportType()) {
                        if (mPresenter.isDefaultMatch(child.getCnAlias())) { //默认赛事不能删除
                            return;
                        }
                    }

                    // The flag is flipped only when the tournament is actually in the grid, so the
                    // tick and the grid stay in step.
                    if (pos >= 0) {
                        child.setFollow(!child.isFollow());
                        if (v != null) {
                            v.findViewById(R.id.iv_selector).setSelected(child.isFollow());
                        }
                        dragAdapter.remove(pos);
                    }

                }
            }
        });

        //跳转详情
        expandListview.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            MatchLib item = expandAdapter.getChild(groupPosition, childPosition);
            if (item != null)
                ActivityLauncher.matchLibDetailActivity(getActivity(), new MatchLibDetailParams(item.getSportType(),
                        String.valueOf(item.getTournamentId()), String.valueOf(item.getSeasonId())));
            // Returning false leaves the click unconsumed after opening the detail page.
            return false;
        });

        // Login, logout and league-attention events all leave edit mode and reload both lists,
        // dropping any unsaved grid edits.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class)
                .observe(this, new Observer<UserInfo>() {
                    @Override
                    public void onChanged(UserInfo userInfo) {
                        updateEditMode(false);
                        initData();
                    }
                });

        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class)
                .observe(this, new Observer<LogoutEvent>() {
                    @Override
                    public void onChanged(LogoutEvent logoutEvent) {
                        updateEditMode(false);
                        initData();
                    }
                });

        //自动关注
        LiveEventBus.get("KEY_MATCH_LIB_LEAGUE_ATTENTION", LeagueAttentionEvent.class)
                .observe(this, new Observer<LeagueAttentionEvent>() {
                    @Override
                    public void onChanged(LeagueAttentionEvent leagueAttentionEvent) {
                        updateEditMode(false);
                        initData();
                    }
                });

        //推荐赛事列表发生变化  关注也需要变化
        LiveEventBus.get("SCORE_HOT_SCHEDULE_CHANGE", Long.class).observe(this, data -> {
            // The cached selection is read and compared on a worker thread, then the adapters are
            // updated on the UI thread.
            RxJavaUtils.executeAsyncSingleTask(new RxAsyncTask<String, List<MatchLib>>("") {

                @Override
                public List<MatchLib> doInThread(String s) {
                    List<MatchLib> selectList = HotScheduleManager.getSelectCacheList();
                    mPresenter.compareData(expandAdapter.getData(), selectList);
                    return selectList;
                }

                @Override
                public void doInUIThread(List<MatchLib> selectList) {
                    // The cache becomes the new baseline for isChanged and replaces the grid, and
                    // the group list is redrawn for the new follow flags.
                    mPresenter.updateOriginFollow(selectList);
                    dragAdapter.setNewData(selectList);
                    expandAdapter.notifyDataSetChanged();
                }
            });
        });

    }

    @Override
    protected void initData() {
        // Both requests go out together: the grid result ends this page loading, and the group
        // result fills the list under the tabs.
        showPageLoading();
        mPresenter.getMyHotMatch();
        // Passes the current tab positions; in esports mode this still calls getLibGroup with the
        // title tab's position.
        mPresenter.getLibGroup(tabGameTypeSelector.getCurrentSelected(), tabCountrySelector.getCurrentSelected());
    }

    @Override
    protected void processClick(View view) {

    }

    private void showDialog() {
        // With no change from the saved baseline, edit mode ends at once and no dialog is shown.
        if (!mPresenter.isChanged(dragAdapter.getData())) {
            updateEditMode(false);
            return;
        }

        if (choiceDialog == null) {
            choiceDialog = new ChoiceDialog(getContext(), "是否保存此次编辑效果？");
        }
        // An already visible dialog is left alone, so repeated taps do not reset its listener or
        // show it twice.
        if (choiceDialog.isShowing()) {
            return;
        }
        choiceDialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                choiceDialog.dismiss();
                updateEditMode(false);
                // Cancel leaves edit mode and asks the view model for the original follow list,
                // discarding the unsaved grid.
                mPresenter.getOriginFollow();
            }

            @Override
            public void sure() {
                choiceDialog.dismiss();
                showDialogLoading();
                // Saving keeps edit mode on until the saveLibData observer reports success.
                mPresenter.saveFollow(dragAdapter.getData());
            }
        });
        choiceDialog.show();
    }

    /**
     * Handles a tap on an esports group's select control: the group is the tournament, so it is
     * followed or unfollowed directly.
     */
    private void addESportMatchToHot(View v, int groupPosition) {
        MatchLibGroup parent = expandAdapter.getData().get(groupPosition);
        //再判断本地是否添加
        int pos = mPresenter.findById(dragAdapter.getData(), StringParser.toLong(parent.tournamentId));
        if (parent.isFollow()) { //移除
            // Default matches cannot be unfollowed here either, whatever the sport.
            if (mPresenter.isDefaultMatch(parent.cnAlias)) { //默认赛事不能删除
                return;
            }
            if (pos >= 0) {
                // isFollow is an int field set to 0 or 1; the isFollow() call reads it back as the
                // boolean for the selector.
                parent.isFollow = 0;
                if (v != null) {
                    v.findViewById(R.id.iv_selector).setSelected(parent.isFollow());
                }
                dragAdapter.remove(pos);
            }
        } else {//添加
            if (pos >= 0) {
                showToastMsgLong("该赛事已关注");
                return;
            }
            // The same 30-entry limit as for child rows: a 31st add is refused with a toast.
            if (dragAdapter.getItemCount() > 29) {
                showToastMsgLong("已达可添加上限（30）");
                return;
            }
            parent.isFollow = 1;
            if (v != null) {
                v.findViewById(R.id.iv_selector).setSelected(parent.isFollow());
            }
            // The grid entry takes its id from parent.id and its logo from logoUrl, and is always
            // editable (isEdit 1).
            MatchLib matchLib = new MatchLib();
            matchLib.setTournamentId(parent.id);
            matchLib.setCnAlias(parent.cnAlias);
            matchLib.setCnAlias(parent.cnAlias);
            matchLib.setCnName(parent.getCnName());
            matchLib.setLogo(parent.logoUrl);
            matchLib.setFollow(parent.isFollow());
            matchLib.setSportType(parent.sportId);
            matchLib.setType(parent.type);
            matchLib.setIsEdit(1);
            dragAdapter.addData(matchLib);
        }
    }

    //改变编辑模式状态
    private void updateEditMode(boolean isEditMode) {
        // Keeps the button state, the grid and the group list in the same mode; every path in or
        // out of edit mode goes through here.
        tvEdit.setSelected(isEditMode);
        dragAdapter.setEditMode(isEditMode);
        expandAdapter.setEditMode(isEditMode);
    }

    /**
     * The order fixes the positions used elsewhere: 0 football, 1 basketball, 2 esports.
     */
    private List<String> createGameTypeTab() {
        List<String> dataList = new ArrayList<>();
        dataList.add("足球");
        dataList.add("篮球");
        dataList.add("电竞");
        return dataList;
    }

    /**
     * Only titles enabled in MatchESportConfig are listed, in the order DOTA, CS, LOL, KOG, so a
     * given index can mean a different title in another configuration.
     */
    private List<String> createESportGameTypeTab() {
        List<String> dataList = new ArrayList<>();
        if (MatchESportConfig.isShowDOTA2()) {
            dataList.add(MatchEnum.DOTA.desc);
        }
        if (MatchESportConfig.isShowCSGO()) {
            dataList.add(MatchEnum.CS.desc);
        }
        if (MatchESportConfig.isShowLOL()) {
            dataList.add(MatchEnum.LOL.desc);
        }
        if (MatchESportConfig.isShowKOG()) {
            dataList.add(MatchEnum.KOG.desc);
        }
        return dataList;
    }

    /**
     * Maps a tab title back to its MatchEnum code; any name that matches none of the first three,
     * including an unknown one, yields KOG's code.
     */
    private int getESportGameType(String name) {
        if (MatchEnum.DOTA.desc.equals(name)) {
            return MatchEnum.DOTA.code;
        } else if (MatchEnum.CS.desc.equals(name)) {
            return MatchEnum.CS.code;
        } else if (MatchEnum.LOL.desc.equals(name)) {
            return MatchEnum.LOL.code;
        } else {
            return MatchEnum.KOG.code;
        }

    }

    /**
     * Region positions passed to getLibGroup follow this order: 0 intercontinental, 1 Europe, 2
     * Asia, 3 South America, 4 North America, 5 Africa, 6 Oceania.
     */
    private List<String> createCountryTab() {
        List<String> dataList = new ArrayList<>();
        dataList.add("洲际");
        dataList.add("欧洲");
        dataList.add("亚洲");
        dataList.add("南美");
        dataList.add("北美");
        dataList.add("非洲");
        dataList.add("大洋");
        return dataList;
    }
}
