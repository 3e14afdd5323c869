/*
 * Shows a screen where the user manages followed leagues. A draggable five-column grid of followed
 * leagues sits in a list header, above a sticky expandable list of league groups picked by a sport
 * tab and a region tab. MatchLibVM supplies three LiveData streams: myHotMatchData fills the grid,
 * libGroupData fills the expandable list, and saveLibData reports the result of a save. Edit mode
 * is shared state that updateEditMode pushes to the edit button, the grid adapter and the
 * expandable adapter. In edit mode, ticking a child adds it to or removes it from the grid, and
 * leaving edit mode with changes asks whether to save. Login, logout and league-attention events
 * drop edit mode and reload both lists.
 */
package com.dq17.ballworld.score.ui.match.score.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Context;
import android.content.Intent;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.base.ScreenUtils;
import com.yb.ballworld.base.utils.launcher.ActivityLauncher;
import com.yb.ballworld.base.utils.launcher.entity.MatchLibDetailParams;
import com.yb.ballworld.baselib.api.HotScheduleManager;
import com.yb.ballworld.baselib.api.MatchLibSubTabAdapter;
import com.yb.ballworld.baselib.api.MatchLibTabAdapter;
import com.yb.ballworld.baselib.api.MatchLibVM;
import com.yb.ballworld.baselib.api.data.LeagueAttentionEvent;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.entity.LogoutEvent;
import com.yb.ballworld.baselib.widget.StickyExpandListview;
import com.yb.ballworld.baselib.widget.drag.ItemDragHelperCallback;
import com.yb.ballworld.baselib.widget.drag.MatchDragAdapter;
import com.yb.ballworld.baselib.widget.drag.MatchLib;
import com.yb.ballworld.baselib.widget.drag.MatchLibExpandAdapter;
import com.yb.ballworld.baselib.widget.drag.MatchLibGroup;
import com.yb.ballworld.baselib.widget.drag.OnDragAdapterListener;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshActivity;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.common.widget.TabAdapter;
import com.yb.ballworld.common.widget.TabSelector;
import com.yb.ballworld.common.widget.dialog.ChoiceDialog;
import com.yb.ballworld.score.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the screen with ARouter by path, so it can be opened without a class reference.
 * startActivity below is the direct route and also passes sportType.
 */
@Route(path = "/SCORE/MatchLibActivity")
public class MatchLibActivity extends BaseRefreshActivity {

    private CommonTitleBar commonTitleBar;
    private StickyExpandListview expandListview;
    private View headView;
    private PlaceholderView placeholderView;
    /**
     * Obtained as MatchLibVM in initVM. Every list on this screen is fed by its LiveData
     * observers, which are registered in bindEvent.
     */
    private MatchLibVM mPresenter;

    //header view
    private TextView tvEdit;
    private PlaceholderView subPlaceholderView;
    private RecyclerView dragRecyclerView;
    /**
     * The game-type selector holds the sport tabs from createGameTypeTab. The country selector
     * holds the region tabs from createCountryTab, and its selected index is passed to getLibGroup
     * as the region.
     */
    private TabSelector<String> tabCountrySelector, tabGameTypeSelector;
    private TabAdapter<String> tabCountryAdapter, tabGameTypeAdapter;
    private ViewGroup layoutFiFa, layoutClube, layoutFiba;
    private MatchDragAdapter dragAdapter;
    private ItemTouchHelper itemTouchHelper;
    private MatchLibExpandAdapter expandAdapter;
    /**
     * Defaults to 1. A value of 2 preselects the second sport tab and region index 3. Any other
     * value gets the same defaults as 1.
     */
    private int sportType=1;

    private ChoiceDialog choiceDialog;

    /**
     * A null context is ignored without error. The extra key "sportType" must match the one read
     * in getIntentData.
     */
    public static void startActivity(Context context, int sportType) {
        if (context != null) {
            Intent intent = new Intent(context, MatchLibActivity.class);
            intent.putExtra("sportType", sportType);
            context.startActivity(intent);
        }
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(MatchLibVM.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_match_data_layout;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        if (intent != null) {
            // If the extra is missing, sportType falls back to 1.
            sportType = intent.getIntExtra("sportType",1);
        }
    }

    @Override
    protected void initView() {
        commonTitleBar = findViewById(R.id.commonTitleBar);
        expandListview = findViewById(R.id.list_view);
        // The header is inflated against the list so it gets layout params, but it is not attached
        // here, because addHeaderView attaches it below.
        headView = LayoutInflater.from(this).inflate(R.layout.head_score_match_data_layout, expandListview, false);
        placeholderView = findViewById(R.id.placeholder);
        int paddingV = (int) getResources().getDimension(R.dimen.dp_14);
        // The right padding is 0.8 of the others and truncated to int. For example, a dimension of
        // 14 px gives 14, 14, 11, 14.
        commonTitleBar.getRightImageButton().setPadding(paddingV, paddingV, (int) (paddingV * 0.8f), paddingV);
        // Must run before addHeaderView and before bindEvent, because it fills every header field
        // that the listeners later use.
        initHead();
        expandListview.addHeaderView(headView);
        // Gives the sticky list a separate group-row view to pin at the top while scrolling,
        // inflated from the same layout as a group item.
        expandListview.setHeaderView(LayoutInflater.from(this).inflate(R.layout.item_match_lib_group, expandListview, false));
        expandAdapter=new MatchLibExpandAdapter(expandListview);
        expandListview.setAdapter(expandAdapter);
    }

    private void initHead() {
        tvEdit = headView.findViewById(R.id.tv_edit);
        subPlaceholderView = headView.findViewById(R.id.sub_placeholder);
        ViewGroup.LayoutParams lp=subPlaceholderView.getLayoutParams();
        // The empty or error placeholder inside the header is sized to two thirds of the screen
        // height. For example, a 1920 px screen gives 1280 px.
        lp.height = ScreenUtils.getScreenHeight(this)*2/3;
        subPlaceholderView.setLayoutParams(lp);
        // Starts outside edit mode. The grid adapter copies this selected state a few lines below,
        // so the two agree from the start.
        tvEdit.setSelected(false);
        dragRecyclerView = headView.findViewById(R.id.recyclerView_head);
        tabCountrySelector = headView.findViewById(R.id.tab_selector);
        tabGameTypeSelector = headView.findViewById(R.id.tab_match);
        layoutFiFa = headView.findViewById(R.id.layout_fifa);
        layoutClube = headView.findViewById(R.id.rl_club);
        layoutFiba = headView.findViewById(R.id.rl_fiba);

        //Drag
        dragRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        // The touch helper is attached to the grid before the adapter is set. Drags are started
        // manually from the adapter's press callbacks.
        ItemDragHelperCallback callback = new ItemDragHelperCallback();
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(dragRecyclerView);
        dragAdapter = new MatchDragAdapter(getBaseContext());
        dragAdapter.setEditMode(tvEdit.isSelected());
        dragAdapter.setDragAdapterListener(new OnDragAdapterListener() {
            @Override
            public void onLongPress(BaseViewHolder viewHolder, int position) {
                updateEditMode(true);
                if (itemTouchHelper!=null&&viewHolder!=null) {
                    itemTouchHelper.startDrag(viewHolder);
                }
            }
            @Override
            public void onPress(BaseViewHolder viewHolder, int position) {
                if (itemTouchHelper!=null&&viewHolder!=null) {
                    itemTouchHelper.startDrag(viewHolder);
                }
            }
        });
        dragRecyclerView.setAdapter(dragAdapter);
        //Tab
        tabGameTypeAdapter = new MatchLibTabAdapter();
        tabGameTypeAdapter.setData(createGameTypeTab());
        tabGameTypeSelector.setAdapter(tabGameTypeAdapter);
        // The sport tab is chosen from sportType: index 1 for 2, otherwise index 0.
        if(sportType==2){
            tabGameTypeSelector.setSelectItem(1);
        }else {
            tabGameTypeSelector.setSelectItem(0);
        }
        tabCountryAdapter = new MatchLibSubTabAdapter();
        tabCountryAdapter.setData(createCountryTab());
        tabCountrySelector.setAdapter(tabCountryAdapter);

        // The default region matches the sport: index 3 for sportType 2, otherwise index 1. The
        // same pairing is repeated in the game-type click listener.
        if(sportType==2){
            tabCountrySelector.setSelectItem(3);
        }else {
            tabCountrySelector.setSelectItem(1);
        }
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void bindEvent() {
        //列表错误刷新
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying after a page error reloads both the followed grid and the group list.
                initData();
            }
        });

        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 2: back, 4: search
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                } else if (action == CommonTitleBar.ACTION_RIGHT_BUTTON) {
                    startActivity(new Intent(MatchLibActivity.this, MatchSearchActivity.class));
                }
            }
        });

        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected state marks edit mode. A second tap does not leave directly but
                // goes through showDialog, which may ask to save.
                if (v.isSelected()) {
                    showDialog();
                } else {
                    updateEditMode(true);
                }
            }
        });

        layoutFiFa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three ranking entries open the same route and differ only in the RankType
                // passed as "type".
                ARouter.getInstance().build("/SCORE/MatchLibDetailRankActivity")
                        .withInt("type", MatchLibDetailRankActivity.RankType.FootballCountry)
                        .navigation(mContext);
            }
        });

        layoutClube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/SCORE/MatchLibDetailRankActivity")
                        .withInt("type", MatchLibDetailRankActivity.RankType.FootballClub)
                        .navigation(mContext);
            }
        });

        layoutFiba.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/SCORE/MatchLibDetailRankActivity")
                        .withInt("type", MatchLibDetailRankActivity.RankType.BasketBall)
                        .navigation(mContext);
            }
        });

        mPresenter.myHotMatchData.observe(this, new Observer<LiveDataResult<List<MatchLib>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MatchLib>> listLiveDataResult) {
                // Hides the page loader that initData showed. On failure the grid keeps its
                // previous data.
                hidePageLoading();
                if (listLiveDataResult.isSuccessed()) {
                    dragAdapter.setNewData(listLiveDataResult.getData());
                } else {
                    showPageError(listLiveDataResult.getErrorMsg());
                }
                // Runs even when the load failed. The expandable list is redrawn only when
                // compareData returns true.
                if (mPresenter.compareData(expandAdapter.getData(), dragAdapter.getData())) {
                    expandAdapter.notifyDataSetChanged();
                }
            }
        });

        mPresenter.saveLibData.observe(this, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> stringLiveDataResult) {
                // Closes the loading dialog opened by the dialog's sure() callback.
                hideDialogLoading();
                if (stringLiveDataResult.isSuccessed()) {
                    updateEditMode(false);
                    showToastMsgLong("操作成功");
                    // On success the view model and the local select cache both receive the
                    // current grid order. Edit mode is left only on success, so after a failure
                    // the user stays in edit mode.
                    mPresenter.updateOriginFollow(dragAdapter.getData());
                    //保存缓存
                    HotScheduleManager.saveSelectCache(dragAdapter.getData());
                } else {
                    showToastMsgLong("操作失败");

                }
            }
        });

        tabGameTypeSelector.setOnItemClickListener(new TabSelector.OnItemClickListener<String>() {
            @Override
            public void onItem(String value, int position) {
                // Switching sport jumps to that sport's default region: position 0 picks region 1
                // and position 1 picks region 3, matching initHead.
                if (position == 0) {
                    tabCountrySelector.setSelectItem(1);

                } else if (position == 1) {
                    tabCountrySelector.setSelectItem(3);

                }
            }
        });

        //比赛分组
        tabCountrySelector.setOnItemClickListener(new TabSelector.OnItemClickListener<String>() {
            @Override
            public void onItem(String value, int position) {
                // Collapses every expanded group before requesting new groups, so the expansion
                // state of old group positions is not carried onto the reloaded groups.
                showDialogLoading();
                for (int i = 0; i < expandAdapter.getGroupCount(); i++) {
                    if (expandListview.isGroupExpanded(i)) {
                        expandListview.collapseGroup(i);
                    }
                }
                // The request takes the current sport index and the tapped region position. The
                // loading dialog is closed in the libGroupData observer.
                mPresenter.getLibGroup(tabGameTypeSelector.getCurrentSelected(), position);
            }

            @Override
            public void onSelectedItem(String value, int position) {
                // Selection callbacks run the same collapse-and-reload as a tap.
                onItem(value, position);
            }
        });

        mPresenter.libGroupData.observe(this, new Observer<LiveDataResult<List<MatchLibGroup>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MatchLibGroup>> listLiveDataResult) {
                hideDialogLoading();
                // Both loaders are hidden first, whatever the outcome.
                subPlaceholderView.hideLoading();
                if (listLiveDataResult.isSuccessed()) {
                    // A null or empty success shows the "no data" image with a message. A failure
                    // uses a different image and the error message. Both cases clear the list.
                    if (listLiveDataResult.getData() == null || listLiveDataResult.getData().isEmpty()) {
                        expandAdapter.setNewData(new ArrayList<>());
                        subPlaceholderView.setVisibility(View.VISIBLE);
                        subPlaceholderView.setEmptyImage(R.drawable.wushuju_01);
                        subPlaceholderView.showEmpty("暂无数据");
                    } else {
                        subPlaceholderView.setVisibility(View.GONE);
                        // The returned flag is not needed here, because setNewData redraws the
                        // list anyway.
                        mPresenter.compareData(listLiveDataResult.getData(), dragAdapter.getData());
                        expandAdapter.setNewData(listLiveDataResult.getData());
                    }
                } else {
                    expandAdapter.setNewData(new ArrayList<>());
                    subPlaceholderView.setVisibility(View.VISIBLE);
                    subPlaceholderView.setEmptyImage(R.drawable.wuwangluo01);
                    subPlaceholderView.showEmpty(listLiveDataResult.getErrorMsg());
                }
            }
        });

        dragAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the league detail using the item's sport type, with tournament and season
                // ids converted to strings.
                MatchLib matchLib = dragAdapter.getItem(position);
                if (matchLib != null) {
                    ActivityLauncher.matchLibDetailActivity(MatchLibActivity.this,
                            new MatchLibDetailParams(matchLib.getSportType(), String.valueOf(matchLib.getTournamentId()), String.valueOf(matchLib.getSeasonId())));
                }
            }
        });


        dragAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_delete) {
                    MatchLib matchLib = dragAdapter.getItem(position);
                    if (matchLib != null) {
                        // The follow flag is cleared before compareData runs and before the item
                        // is removed, so the comparison sees the unfollowed item still in the
                        // grid.
                        matchLib.setFollow(false);
                        if (mPresenter.compareData(expandAdapter.getData(), dragAdapter.getData())) {
                            expandAdapter.notifyDataSetChanged();
                        }
                        dragAdapter.remove(position);
                    }
                }

            }
        });

        expandListview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                View arrowView = null;
                if (v != null) {
                    arrowView = v.findViewById(R.id.arrow_image);
                }
                if (parent.isGroupExpanded(groupPosition)) {
                    parent.collapseGroup(groupPosition);
                    if (arrowView != null) {
                        arrowView.setRotation(0);
                    }
                } else {
                    parent.expandGroup(groupPosition);
                    if (arrowView != null) {
                        arrowView.setRotation(180);
                    }
                    // After expanding, the group is selected so the list moves to show it.
                    parent.setSelectedGroup(groupPosition);
                }
                return true;
            }
        });

        expandAdapter.setOnChildSelectClickListener(new MatchLibExpandAdapter.OnChildSelectClickListener() {
            @Override
            public void onClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Handles taps on a child's selector. exitPosition is the grid index of a league
                // with the same tournament id, and a negative value means it is absent.
                MatchLib child = expandAdapter.getChild(groupPosition, childPosition);
                if (child != null) {
                    int exitPosition = mPresenter.findById(dragAdapter.getData(), child.getTournamentId());
                    if (!child.isFollow()) {
                        if (exitPosition < 0) {
                            // Limit check: with 30 items already in the grid (count above 29), a
                            // 31st is refused with a toast.
                            if (dragAdapter.getItemCount() >29) {
                                showToastMsgLong("已达可添加上限（30）");
                                return;
                            }
                            child.setFollow(!child.isFollow());
                            if (v != null) {
                                View selectView = v.findViewById(R.id.iv_selector);
                                // The selector view is updated directly so the tick changes
                                // without redrawing the whole list.
                                selectView.setSelected(child.isFollow());
                            }

                            // The grid gets a new MatchLib copied field by field, rather than the
                            // child object shared between both adapters.
                            MatchLib add = new MatchLib();
                            add.setTournamentId(child.getTournamentId());
                            add.setCnAlias(child.getCnAlias());
                            add.setCnName(child.getCnName());
                            add.setLogo(child.getLogo());
                            add.setFollow(child.isFollow());
                            add.setSeasonId(child.getSeasonId());
                            add.setSportType(child.getSportType());
                            add.setLogoUrl(child.getLogoUrl());
                            add.setType(child.getType());
                            // For sport type 1, default matches get isEdit 0 and others get 1.
                            // Every other sport gets 1.
                            if (1==child.getSportType()) {
                                add.setIsEdit(mPresenter.isDefaultMatch(child.getCnAlias())?0:1);
                            } else {
                                add.setIsEdit(1);
                            }
                            dragAdapter.addData(add);
                        } else {
                            showToastMsgLong("该赛事已关注");
                        }
                    } else {
                        // A followed default match of sport type 1 cannot be unfollowed from here,
                        // and the tap is ignored with no message.
                        if(1==child.getSportType()){
                            if(mPresenter.isDefaultMatch(child.getCnAlias())){
                                return;
                            }
                        }
                        // The child is unticked only when its league is found in the grid.
                        // Otherwise the tap does nothing.
                        if (exitPosition >= 0) {
                            child.setFollow(!child.isFollow());
                            if (v != null) {
                                View selectView = v.findViewById(R.id.iv_selector);
                                selectView.setSelected(child.isFollow());
                            }
                            dragAdapter.remove(exitPosition);
                        }
                    }
                }
            }
        });

        expandListview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                MatchLib matchLib = expandAdapter.getChild(groupPosition, childPosition);
                if (matchLib != null) {
                    ActivityLauncher.matchLibDetailActivity(MatchLibActivity.this,
                            new MatchLibDetailParams(matchLib.getSportType(), String.valueOf(matchLib.getTournamentId()), String.valueOf(matchLib.getSeasonId())));
                }
                // Returning false leaves the list's default child-click handling in place after
                // the detail screen is opened.
                return false;
            }
        });

        // Login, logout and league-attention events all handle it the same way: leave edit mode
        // without saving, then reload both lists.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                updateEditMode(false);
                initData();
            }
        });

        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, new Observer<LogoutEvent>() {
            @Override
            public void onChanged(LogoutEvent logoutEvent) {
                updateEditMode(false);
                initData();
            }
        });

        LiveEventBus.get("KEY_MATCH_LIB_LEAGUE_ATTENTION", LeagueAttentionEvent.class)
                .observe(this, new Observer<LeagueAttentionEvent>() {
                    @Override
                    public void onChanged(LeagueAttentionEvent leagueAttentionEvent) {
                        updateEditMode(false);
                        initData();
                    }
                });

    }

    @Override
    protected void initData() {
        // Starts both requests at once. The page loader is hidden by the myHotMatchData observer.
        showPageLoading();
        mPresenter.getMyHotMatch();
        mPresenter.getLibGroup(tabGameTypeSelector.getCurrentSelected(), tabCountrySelector.getCurrentSelected());
    }

    @Override
    protected void processClick(View view) {

    }

    private void showDialog() {
        // When isChanged reports no change, edit mode ends without a prompt.
        if (!mPresenter.isChanged(dragAdapter.getData())) {
            updateEditMode(false);
            return;
        }
        // The dialog is created once and reused. The isShowing guard stops a second show on
        // repeated taps, and the listener is set again before each show.
        if (choiceDialog == null) {
            choiceDialog = new ChoiceDialog(getContext(), "是否保存此次编辑效果？");
        }
        if (choiceDialog.isShowing()) return;
        choiceDialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                // Cancel leaves edit mode without saving and asks the view model for the original
                // follow list through getOriginFollow.
                choiceDialog.dismiss();
                updateEditMode(false);
                mPresenter.getOriginFollow();
            }

            @Override
            public void sure() {
                // Save sends the grid's current order and contents. The rest of the flow runs in
                // the saveLibData observer.
                choiceDialog.dismiss();
                showDialogLoading();
                mPresenter.saveFollow(dragAdapter.getData());
            }
        });
        choiceDialog.show();
    }


    private void updateEditMode(boolean editMode) {
        // The button, the grid and the expandable list must always be switched together, so all
        // three places change the mode through this one method.
        tvEdit.setSelected(editMode);
        dragAdapter.setEditMode(editMode);
        expandAdapter.setEditMode(editMode);
    }

    /**
     * The order fixes the tab indices: index 0 and 1 are what sportType and the tab listener
     * select, and the index is passed to getLibGroup.
     */
    private List<String> createGameTypeTab() {
        ArrayList<String> data = new ArrayList<>();
        data.add("足球");
        data.add("篮球");
        return data;
    }

    /**
     * The region order fixes the indices sent to getLibGroup. The defaults 1 and 3 depend on
     * entries staying at these positions.
     */
    private List<String> createCountryTab() {
        ArrayList<String> data = new ArrayList<>();
        data.add("洲际");
        data.add("欧洲");
        data.add("亚洲");
        data.add("南美");
        data.add("北美");
        data.add("非洲");
        data.add("大洋");
        return data;
    }
}
