/*
 * Shows the odds history for one bookmaker and one odds type of a match. Match details arrive as
 * IndexParams in the intent extra, and the bookmaker list is read from the static map, keyed by a
 * type id left-padded to three digits. The header tabs change the odds type, and the Selector
 * changes the bookmaker. Each change, along with pull-to-refresh, the error retry and the
 * 60-second bus event, ends in load(), which asks IndexDetailVM for data. The indexDetailData
 * observer accepts a reply only if its tag equals the book id that is selected at that moment. The
 * strategy is chosen by match type and drives both the adapter rows and the column titles in
 * multTextView.
 */
package com.dq17.ballworld.score.ui.detail.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.dq17.ballworld.score.common.utils.MatchIndexUtil;
import com.dq17.ballworld.score.ui.detail.adapter.IndexDetailAdapter;
import com.dq17.ballworld.score.ui.detail.vm.IndexDetailVM;
import com.dq17.ballworld.score.ui.match.manager.FootballDataManager;
import com.dq17.ballworld.score.ui.match.score.adapter.BBIndexDetailStrategy;
import com.dq17.ballworld.score.ui.match.score.adapter.FBIndexDetailStrategy;
import com.dq17.ballworld.score.ui.match.score.adapter.IndexDetailStrategy;
import com.dq17.ballworld.score.ui.match.score.adapter.TBIndexDetailStrategy;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.base.event.TimeToRefreshScoreDataEvent;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.SmoothScrollLayoutManager;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshActivity;
import com.yb.ballworld.common.base.LifecycleHandler;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.widget.MultTextView;
import com.yb.ballworld.common.widget.Selector;
import com.yb.ballworld.common.widget.StyleString;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.IndexParams;
import com.yb.ballworld.score.data.MatchIndex;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 赔率详细界面
 *
 */
public class IndexDetailActivity extends BaseRefreshActivity {

    /**
     * Rebuilt whenever the odds type changes, and shared by the adapter and the header titles.
     */
    private IndexDetailStrategy strategy;

    //   数据， 以赔率类型进行缓存
    public static Map<String, List<MatchIndex>> map = new HashMap<>();
    private SmartRefreshLayout smartRefreshLayout;
    private PlaceholderView placeholder;
    private RecyclerView recyclerView;
    private Selector selector;
    private IndexDetailAdapter adapter;
    private IndexDetailVM indexDetailVM;
    private MultTextView<StyleString> multTextView;

    ImageView ivSaiqian;
    SmoothScrollLayoutManager manager;
    /**
     * Index of the first row that MatchIndexUtil.matchBefore accepts. A value of -1 means no such
     * row has been found, and the scroll listener then hides ivSaiqian.
     */
    int currentPosition = -1;
    /**
     * Runs the delayed empty-page callback in load(), tied to this activity's lifecycle.
     */
    LifecycleHandler handler = new LifecycleHandler(this);

    private IndexParams params;
    /**
     * Passes params under the "params" key, which initVM reads back. The detail match id is reset
     * after the launch request.
     */
    public static void start(Activity activity
            , IndexParams params
            , List<MatchIndex> matchIndexList
    ) {
        Intent intent = new Intent(activity, IndexDetailActivity.class);
        intent.putExtra("params", params);
        activity.startActivity(intent);
        //清除之前活动的 id
        FootballDataManager.getInstance().setDetailMatchId(0L);

    }

  private boolean isSaveInstanceState;
  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    isSaveInstanceState = true;
  }


    /**
     * If the extra is missing or of another type, params becomes an empty IndexParams, so later
     * code can call its getters without a null check on params itself.
     */
    @Override
    public void initVM() {
        indexDetailVM = getViewModel(IndexDetailVM.class);
        Intent intent = getIntent();
        if (intent != null) {
            Serializable objects = intent.getSerializableExtra("params");
            if (objects != null && objects instanceof IndexParams) {
                params = (IndexParams) objects;
            }
        }
        if (params == null) {
            params = new IndexParams();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_index_detail;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    /**
     * Order matters here: strategy must exist before the adapter is built and before the header
     * titles are set, and setBookList needs selector to be bound.
     */
    @Override
    protected void initView() {
        placeholder = findViewById(R.id.placeholder);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        TextView tv = findViewById(R.id.hostName);
        tv.setText(params.getHostName());
        tv = findViewById(R.id.guestName);
        tv.setText(params.getGuestName());
        ivSaiqian = findView(R.id.iv_saiqian);
        selector = findViewById(R.id.selecter);
        recyclerView = findViewById(R.id.recyclerView);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(false);
        initRefreshView();
        manager = new SmoothScrollLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        strategy = getStrategy();
        adapter = new IndexDetailAdapter(strategy);
        recyclerView.setAdapter(adapter);

        multTextView = findViewById(R.id.mult_title);
        multTextView.setTexts(strategy.getHeadTitle());
        setBookList(true);
    }

    /**
     * Converts the odds type with MatchIndexUtil.getTypeIdHalfToAll and left-pads the result to
     * three characters, for example "1" becomes "001" and "12" becomes "012". It returns null when
     * the map has no entry for that key.
     */
    List<MatchIndex> getMatchList() {
        String typeId = MatchIndexUtil.getTypeIdHalfToAll(params.getOddsType());
        while (typeId.length() < 3) {
            typeId = "0" + typeId;
        }

        return map.get(typeId);
    }

    /**
     * Rebuilds the bookmaker tabs from the current type's list. If the list is null or empty, the
     * selector stays empty. The selected position defaults to 0 and moves to the last entry whose
     * book name equals params' book name. Null entries are skipped when building titles.
     */
    void setBookList(boolean selectFirst) {
        selector.removeAllViews();
        if (getMatchList() != null && !getMatchList().isEmpty()) {
            List<String> titles = new ArrayList<>();
            int position = 0;
            for (int i = 0; i < getMatchList().size(); i++) {
                MatchIndex item = getMatchList().get(i);
                if (item != null) {
                    String bookName = item.getBookName();
                    if (params.getBookName().equals(bookName)) {
                        position = i;
                    }
                    titles.add(bookName);
                }
            }
            selector.setItems(titles);
            // The first build uses setSelectItem, while a rebuild after an odds-type click uses
            // setSelectItem2.
            if (selectFirst) {
                selector.setSelectItem(position);
            } else {
                selector.setSelectItem2(position);
            }
        }
    }

    /**
     * Match type 2 selects BBIndexDetailStrategy, match types 3 and 5 select
     * TBIndexDetailStrategy, and any other value selects FBIndexDetailStrategy. It uses the odds
     * type stored in params.
     */
    private IndexDetailStrategy getStrategy() {
        if (params.getMatchType() == 2) {
   strategy = new BBIndexDetailStrategy(this, params.getOddsType(), false, params.getMatchTime());
        } else if (params.getMatchType() == 5 || params.getMatchType() == 3) {
      strategy = new TBIndexDetailStrategy(this, params.getOddsType(), false, params.getMatchTime());
        } else {
      strategy = new FBIndexDetailStrategy(this, params.getOddsType(), false, params.getMatchTime());
        }

        return strategy;
    }

    /**
     * Same choice by match type, but for the given type. It also pushes the new strategy to the
     * adapter and the header, so it may only be called after initView has created both.
     */
    private IndexDetailStrategy getStrategy(String type) {
        if (params.getMatchType() == 2) {
  strategy = new BBIndexDetailStrategy(this, type, false, params.getMatchTime());
        } else if (params.getMatchType() == 5 || params.getMatchType() == 3) {
   strategy = new TBIndexDetailStrategy(this, type, false, params.getMatchTime());
        }else {
   strategy = new FBIndexDetailStrategy(this, type, false, params.getMatchTime());
        }
        adapter.setStrategy(strategy);
        multTextView.setTexts(strategy.getHeadTitle());
        return strategy;
    }

    @Override
    protected void onRefreshData() {
        load();
    }

    /**
     * Styles the four header tabs. Child i checks odds type i+1, except that child 3 checks type
     * 9. A tab is dark when params' odds type includes that type, and grey otherwise. Match type 1
     * uses the football labels. Every other match type uses handicap, win/loss and total labels
     * and hides the fourth tab.
     */
    @Override
    protected void bindEvent() {
        LinearLayout layout = findView(R.id.heads);
        String[] heads_football = new String[]{"让球", "胜平负", "大小", "角球"};
        String[] heads_bas = new String[]{"让分", "胜负", "总分", ""};
        String[] heads_table = new String[]{"让分", "胜负", "总分", ""};
        String[] heads_def = new String[]{"让分", "胜负", "总分", ""};
        for (int i = 0; i < layout.getChildCount(); i++) {
            final TextView tv = (TextView) layout.getChildAt(i);
            tv.setTextColor(0xff959db0);
            int type = i + 1;
            if (i == 3) {
                type = 9;
            }
            if (MatchIndexUtil.hasType(params.getOddsType(), type)) {
                tv.setTextColor(0xff333333);
            }
            if (params.getMatchType() == 1) {
                tv.setText(heads_football[i]);
            } else if (params.getMatchType() == 2) {
                tv.setText(heads_bas[i]);
                if (i == 3) {
                    tv.setVisibility(View.GONE);
                }
            } else if (params.getMatchType() == 5) {
                tv.setText(heads_table[i]);
                if (i == 3) {
                    tv.setVisibility(View.GONE);
                }
            } else {
                tv.setText(heads_def[i]);
                if (i == 3) {
                    tv.setVisibility(View.GONE);
                }
            }

            // The clicked column is read from the view's tag, not from the loop index, so each
            // header child's tag must be "0" to "3". params keeps the type built with the third
            // argument set to true, while the strategy gets the variant built with false. The
            // selector is then rebuilt for the new type before reloading.
            tv.setOnClickListener(view -> {
                for (int j = 0; j < layout.getChildCount(); j++) {
                    ((TextView) layout.getChildAt(j)).setTextColor(0xff959db0);
                }
                tv.setTextColor(0xff333333);
                int index = Integer.parseInt(tv.getTag().toString());
                if (index == 0) {
                    params.setOddsType(MatchIndexUtil.getType(1, params.isHalf(), true));
                    getStrategy(MatchIndexUtil.getType(1, params.isHalf(), false));
                } else if (index == 1) {
                    params.setOddsType(MatchIndexUtil.getType(2, params.isHalf(), true));
                    getStrategy(MatchIndexUtil.getType(2, params.isHalf(), false));
                } else if (index == 2) {
                    params.setOddsType(MatchIndexUtil.getType(3, params.isHalf(), true));
                    getStrategy(MatchIndexUtil.getType(3, params.isHalf(), false));
                } else if (index == 3) {
                    params.setOddsType(MatchIndexUtil.getType(9, params.isHalf(), true));
                    getStrategy(MatchIndexUtil.getType(9, params.isHalf(), false));
                }
                setBookList(false);
                showDialogLoading();
                load();
            });

        }

        findView(R.id.back).setOnClickListener(v -> {
            finish();
        });

        selector.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItem(int position) {
                showDialogLoading();
                load();
            }
        });
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogLoading();
                load();
            }
        });
        // The tag check drops stale replies. For example, if the user selects book A and then book
        // B, a late reply tagged with A's id no longer matches the selected B and is ignored.
        indexDetailVM.indexDetailData.observe(this, new Observer<LiveDataResult<List<MatchIndex>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MatchIndex>> result) {
                hideDialogLoading();
                hidePageLoading();
                smartRefreshLayout.finishRefresh();

                Object obj = result.getTag();
                if (obj == null || !(obj instanceof String)) {
                    return;
                }
                String bookId = (String) obj;
                MatchIndex matchIndex = getCurrentMatchIndex(selector.getCurrentSelected());
                if (matchIndex == null) {
                    return;
                }
                if (!matchIndex.getBookId().equals(bookId)) {
                    return;
                }
                if (result.isSuccessed()) {
                    List<MatchIndex> data = result.getData();
                    if (data == null || data.isEmpty() || data.size() <= 0) {
                        showPageEmpty(AppUtils.getString(R.string.no_data));
                    } else {
                        // Only the first row that matchBefore accepts gets the icon. The row
                        // before it, if there is one, is flagged with setFisertJS, and the row's
                        // index becomes the scroll target for ivSaiqian.
                        for (int i = 0; i < data.size(); i++) {
                            if (MatchIndexUtil.matchBefore(Integer.parseInt(data.get(i).getTypeId()))) {
                                data.get(i).setShowIcon(true);
                                if (i > 0) {
                                    data.get(i - 1).setFisertJS(true);
                                }
                                //  定义初始化滚动到指定位置
                                currentPosition = i;
                                break;
                            }
                        }
                        hidePageLoading();
                        adapter.setNewData(data);
                    }
                } else {
                    showPageEmpty(result.getErrorMsg());
                }
            }
        });
        /**
         * 60秒刷新赔率数据通知
         */
        LiveEventBus.get("KEY_REFRESH_RATE_60S", TimeToRefreshScoreDataEvent.class).observe(this, new Observer<TimeToRefreshScoreDataEvent>() {
            @Override
            public void onChanged(TimeToRefreshScoreDataEvent timeToRefreshScoreDataEvent) {
                if (timeToRefreshScoreDataEvent == null) {
                    return;
                }
                // Reloads the current selection silently, without showing the loading dialog.
                load();
            }
        });
        ivSaiqian.setOnClickListener(v -> {
            //实现recyclerView跳转到某个position，并置顶显示
            try {
                LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(mContext) {
                    @Override
                    protected int getVerticalSnapPreference() {
                        // SNAP_TO_START aligns the target row with the top of the list instead of
                        // scrolling it only until it is visible.
                        return LinearSmoothScroller.SNAP_TO_START;
                    }
                };
                linearSmoothScroller.setTargetPosition(currentPosition);
                manager.startSmoothScroll(linearSmoothScroller);
            } catch (Exception e) {
                e.printStackTrace();
            }

        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The button stays visible while the target row is at or below the last visible
                // row. For example, with currentPosition 20 and last visible row 12 the button
                // shows, and once the last visible row reaches 25 it hides.
                if (currentPosition == -1) {
                    ivSaiqian.setVisibility(View.GONE);
                    return;
                }
                try {
                    //找到某个Adapter中的第一个相见的Item的位置
                    int firstItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    //找到某个Adapter中的最后一个相见的Item的位置
                    int lastItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    if (currentPosition < lastItemPosition) {
                        ivSaiqian.setVisibility(View.GONE);
                    } else {
                        ivSaiqian.setVisibility(View.VISIBLE);

                    }
                } catch (Exception e) {
                }

            }
        });
    }

    @Override
    protected void initData() {
    load();
    }

    /**
     * Requests data for the selected entry using its match id, its book id and the type id from
     * getTypeId4Query for the half flag. The observer later compares the reply's tag with that
     * book id.
     */
    private void load() {
        MatchIndex matchIndex = getCurrentMatchIndex(selector.getCurrentSelected());
        if (matchIndex != null) {
      indexDetailVM.getIndexDetail(matchIndex.getMatchId(), matchIndex.getBookId(),
                    matchIndex.getTypeId4Query(params.isHalf()));
        } else {
            // With no valid selection, the list is cleared at once. One second later the loading
            // dialog is hidden and the empty page is shown, through the lifecycle-bound handler.
            adapter.setNewData(new LinkedList<>());
            handler.postDelayed(() -> {
                hideDialogLoading();
                showPageEmpty("暂无数据");
            }, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns null when the current type has no list, or when position is negative or past its
     * end, for example -1 when nothing is selected.
     */
    private MatchIndex getCurrentMatchIndex(int position) {
        if (getMatchList() == null) {
            return null;
        }
        if (position >= 0 &&
                getMatchList().size() > position) {
            return getMatchList().get(position);
        }
        return null;
    }

    @Override
    protected void processClick(View v) {

    }
}
