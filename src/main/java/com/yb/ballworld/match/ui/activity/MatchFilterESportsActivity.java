/*
 * Lets the user choose which leagues to keep for one match type and date. On open it requests the
 * filter entries through MatchListVM, and the observer in bindVM copies them into filterList,
 * which backs a two-column grid. Item taps, select-all and invert flip the selected flag on the
 * same MatchFilter objects, then redraw the grid and recount the summary. The summary also enables
 * or disables the buttons. Confirm stores the selected entries in MatchFilterManager under
 * matchType and selectDate, posts on the LiveEventBus channel named after matchType, and closes
 * the page.
 */
package com.yb.ballworld.match.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.skin.support.content.res.SkinCompatResources;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.baselib.widget.CommonTitleView;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.utils.ErrorUtil;
import com.yb.ballworld.common.utils.OnMultiClickListener;
import com.yb.ballworld.common.utils.StrUtil;
import com.yb.ballworld.common.utils.TimeUtil;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.base.BaseESportsActivity;
import com.yb.ballworld.match.manager.MatchFilterManager;
import com.yb.ballworld.match.model.MatchFilter;
import com.yb.ballworld.match.ui.adapter.MatchFilterRcvAdapter;
import com.yb.ballworld.match.vm.MatchListVM;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选赛事选择页面
 */
public class MatchFilterESportsActivity extends BaseESportsActivity {
    private PlaceholderView placeholderView;
    private CommonTitleView commonTitleView;
    private RecyclerView recyclerView;
    private MatchFilterRcvAdapter rcvAdapter;
    /**筛选的数据*/
    private List<MatchFilter> filterList = new ArrayList<>();
    private TextView allSelectTv, reverseSelectTv, selectResultTv, confirmBtn;
    /**
     * Falls back to the Dota code when the Intent carries no matchType. It also forms the suffix
     * of the event channel posted on confirm.
     */
    private int matchType = MatchEnum.DOTA.code;
    private MatchListVM matchListVM;
    /**
     * May be null or empty from the Intent until initData fills in today's date. Together with
     * matchType it keys the stored selection.
     */
    private String selectDate;

    public static void start(Activity activity, int matchType, String selectDate) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, MatchFilterESportsActivity.class);
        // Both extras are read back in getIntentData under the same keys.
        intent.putExtra("matchType", matchType);
        intent.putExtra("selectDate", selectDate);
        activity.startActivity(intent);
    }

    @Override
    protected void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // Passing the current field as the default keeps the Dota code when the extra is missing.
        matchType = intent.getIntExtra("matchType", matchType);
        selectDate = intent.getStringExtra("selectDate");
    }

    @Override
    public int getLayoutId() {
        return R.layout.match_activity_filter;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initVM() {
        matchListVM = getViewModel(MatchListVM.class);
    }

    @Override
    protected void initView() {
        commonTitleView = (CommonTitleView) findView(R.id.ctv_filter_title);
        recyclerView = (RecyclerView) findView(R.id.rcv_filter_list);
        placeholderView = (PlaceholderView) findView(R.id.pv_filter_placeholder);
        allSelectTv = (TextView) findView(R.id.tv_filter_all_select);
        reverseSelectTv = (TextView) findView(R.id.tv_filter_reverse_select);
        selectResultTv = (TextView) findView(R.id.tv_filter_select_result);
        confirmBtn = (TextView) findView(R.id.btn_filter_confirm);
        // The confirm background comes from the skin resources rather than the layout, so it
        // follows the active skin.
        confirmBtn.setBackground(SkinCompatResources.getDrawable(this, R.drawable.drawable_success_small_click_event));
        initRecyclerView();
    }

    @Override
    protected void initData() {
        // Shows the loading page before each request; the error page's retry listener also calls
        // this method. It relies on matchListVM having been set in initVM.
        showPageLoading();
        if (TextUtils.isEmpty(selectDate)) {
            // The defaulted date is kept in the field, so confirm later stores the selection under
            // this same date.
            selectDate = TimeUtil.getCurrentTime("yyyy-MM-dd");
        }
        // The result does not come back here; it arrives through the getMatchFilterListResult
        // observer in bindVM.
        matchListVM.getMatchFilterList(matchType, selectDate);
    }

    @Override
    protected void setListener() {
        commonTitleView.setOnLeftImgClickListener(view -> finish());
        // Selects every entry, then redraws and recounts. setResultTv will then disable this
        // button because everything is selected.
        allSelectTv.setOnClickListener(view -> {
            for (MatchFilter matchFilter : filterList) {
                matchFilter.setSelected(true);
            }
            updateRcv();
            setResultTv();
        });
        // Flips each entry one by one. For example, with entries A selected and B not, the result
        // is A unselected and B selected.
        reverseSelectTv.setOnClickListener(view -> {
            for (MatchFilter matchFilter : filterList) {
                matchFilter.setSelected(!matchFilter.isSelected());
            }
            updateRcv();
            setResultTv();
        });
        confirmBtn.setOnClickListener(view -> {
            // Collects only the selected entries into a new list. The MatchFilter objects inside
            // are the same ones shown in the grid.
            List<MatchFilter> tempList = new ArrayList<>();
            for (MatchFilter matchFilter : filterList) {
                if (matchFilter.isSelected()) {
                    tempList.add(matchFilter);
                }
            }
            MatchFilterManager.getInstance().setFilterList(matchType, selectDate, tempList);
            // Adding matchType to the channel name means only listeners for this match type
            // receive the change. The payload is just true.
            LiveEventBus.get("MATCH_FILTER_CHANGE" + matchType).post(true);
            finish();
        });
        placeholderView.setPageErrorRetryListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                initData();
            }
        });
    }

    @Override
    protected void bindVM() {
        // Success stops the loading page. A null result shows the empty page and leaves the
        // current list as it was.
        matchListVM.getMatchFilterListResult.observe(this, new LiveDataObserver<List<MatchFilter>>() {
            @Override
            public void onSuccess(List<MatchFilter> data) {
                hidePageLoading();
                if (data == null) {
                    showPageEmpty("暂无比赛数据");
                    return;
                }
                // Refills filterList in place instead of reassigning it, because initRecyclerView
                // handed this list object to the adapter. A non-null empty result clears it, and
                // updateRcv then shows the empty page.
                filterList.clear();
                filterList.addAll(data);
                updateRcv();
                setResultTv();
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // Shows the error page with its retry hook, using a message derived from errorMsg.
                showPageError(ErrorUtil.getMsg(errorMsg));
            }
        });
    }

    private void initRecyclerView() {
        // The adapter receives filterList itself, which later refreshes modify in place.
        rcvAdapter = new MatchFilterRcvAdapter(filterList);
        recyclerView.setAdapter(rcvAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getBaseContext(), 2));
        rcvAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores click positions outside the current list, such as a stale position after a
            // refresh.
            if (position < 0 || position >= filterList.size()) {
                return;
            }
            MatchFilter matchFilter = filterList.get(position);
            matchFilter.setSelected(!matchFilter.isSelected());
            updateRcv();
            setResultTv();
        });
    }

    /**
     * Redraws the whole grid and switches to the empty page whenever filterList has no entries.
     * This check runs after every toggle as well as after loading.
     */
    private void updateRcv() {
        if (rcvAdapter != null) {
            rcvAdapter.notifyDataSetChanged();
        }
        if (filterList.isEmpty()) {
            showPageEmpty("暂无比赛数据");
        }
    }

    /**
     * Counts selected leagues and sums getNumber over selected entries and over all entries. For
     * example, entries with numbers 4, 2 and 5, first and third selected, give matchLeagueNum 2,
     * matchNumber 9 and maxNumber 11, so the text reads 已选9/11场.
     */
    private void setResultTv() {
        int matchNumber = 0, maxNumber = 0, matchLeagueNum = 0;
        for (MatchFilter matchFilter : filterList) {
            if (matchFilter.isSelected()) {
                matchLeagueNum++;
                matchNumber += matchFilter.getNumber();
            }
            maxNumber += matchFilter.getNumber();
        }
        String threeStr = "已选"+ matchNumber + "/" + maxNumber +"场" ;
        // Styling runs from index 2, just after the two leading characters, to 2 plus the digit
        // count of matchNumber. For 9 that is 2 to 3, and for 12 it is 2 to 4, so the range
        // brackets the selected count.
        selectResultTv.setText(StrUtil.getSpannable(this, threeStr, R.color.color_skin_main_secondary, 2, String.valueOf(matchNumber).length() + 2));
        // Select-all is disabled once every entry is selected. An empty list also matches here,
        // because 0 equals the size 0.
        if (matchLeagueNum == filterList.size()) {
            allSelectTv.setEnabled(false);
        } else {
            allSelectTv.setEnabled(true);
        }
        // With nothing selected, both invert and confirm are disabled, so an empty selection can
        // never be confirmed.
        if (matchLeagueNum == 0) {
            reverseSelectTv.setEnabled(false);
            confirmBtn.setEnabled(false);
        } else {
            reverseSelectTv.setEnabled(true);
            confirmBtn.setEnabled(true);
        }
    }

    @Override
    protected void observeEvent() {

    }
}
